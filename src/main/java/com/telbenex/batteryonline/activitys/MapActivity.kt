/*
 * Shows the user's live position on one of two maps and marks a saved car position with a distance
 * label. The saved position is set from the latest fix when the "bleconnetseivce" bus emits null,
 * and cleared when it emits a device. onCreate wires the views, both location sources, the
 * notification channel and the bus observer. Each fix, from onLocationChanged for AMap or
 * locationCallback for the fused client, updates latitude/longitude, creates the car marker on
 * first need, recomputes currentDistance and rewrites the info window. Tapping that window opens a
 * transport-mode dialog. The nav bar also starts a camera capture into a temp file and opens a
 * picture viewer.
 */
package com.telbenex.batteryonline.activitys

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.MapView
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.amap.api.navi.AmapPageType
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.SphericalUtil
import com.telbenex.batteryonline.CommonUtils
import com.telbenex.batteryonline.ConstAct
import com.telbenex.batteryonline.MainActivityNew
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.ble.BleConnetDeviceParams

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar

/**
 * Hosts two map backends: the AMap MapView and a Google SupportMapFragment. The "maptypes" value
 * picks one: 0 shows fragment_1 and takes fixes from the fused client; 1 shows fragment_2 and
 * takes fixes from the AMap client. Both draw a car marker at the saved position (lastLatitude,
 * lastLongitude), labelled with the distance from the current fix.
 */
@Route(path = ConstAct.DOMAP)
class MapActivity : AppCompatActivity(),AMapLocationListener , OnMapReadyCallback {
    /**
     * flag is cleared after the first AMap fix, so the AMap camera is centred only once. flag2
     * does the same for the Google map, which leaves later panning to the user.
     */
    var flag = true
    var flag2 = true
    /**
     * Last value from the bus. A non-null value is treated as connected, and null as disconnected.
     */
    var deviceParams: BleConnetDeviceParams? = null
    /**
     * Most recent fix from whichever client ran last; both clients write here. The bus observer
     * copies these into the saved position on null and zeroes them on a device.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    private lateinit var aMap: AMap
    private lateinit var mMap: GoogleMap
    private lateinit var mMapView: MapView
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback
    private var locationListener: LocationListener? = null
    private var locationManager: LocationManager? = null

    /**
     * Null until the first successful AMap fix; the AMap info-window click does nothing until it
     * is set. currenLang2 plays the same role for fused fixes.
     */
    var currenLang: LatLng? = null
    var currenLang2: com.google.android.gms.maps.model.LatLng? = null
    var currenStr: String? = null
    /**
     * Metres from the current fix to the saved position, written by both location paths.
     */
    var currentDistance: Float = 0f

    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    /**
     * Only the camera and location codes are handled in onRequestPermissionsResult. The
     * notification result is not acted on there, because both notification methods re-check the
     * permission each time.
     */
    private val REQUEST_LOCATION_PERMISSION = 1001
    private val REQUEST_NOTIFY_PERMISSION = 1002
    private val REQUEST_CAMERA_PERMISSION = 100  // 任意值，通常用于权限请求的请求码
    private val REQUEST_IMAGE_CAPTURE = 200
    private var rotateAnimation: RotateAnimation? = null
    /**
     * Angle the previous compass animation ended at, so the next animation starts from there and
     * does not jump back to 0.
     */
    private var lastBearing: Float = 0f
    /**
     * AMap car marker and its Google counterpart. Each stays null until initMarker or initMarker2
     * creates it, and fixes create it lazily when it is missing.
     */
    private var marker: Marker? = null
    private var marker2: com.google.android.gms.maps.model.Marker? = null
    var nav_bar: HiNavigationBar? = null
    var mapFragment: SupportMapFragment? = null
    companion object{
        /**
         * A saved position is persisted under "jinduid"/"weiduid". A lastLatitude of exactly 0.0
         * means no saved position, and every marker and distance step is skipped. These live in
         * the companion, so they are shared by all instances.
         */
        var lastLatitude:Double=0.0
        var lastLongitude:Double=0.0
        var isgoogle:Boolean=false
        /**
         * Written by showTransportModeDialog2 just before navigating to "/telbenex/googlemap". It
         * sits in the companion, so the value is not passed in the route.
         */
        var types:Int=0
    }
    var fragment_1 : FrameLayout?=null
    var fragment_2 : FrameLayout?=null
    var con_switch : ConstraintLayout?=null
    var con_switch2 : ConstraintLayout?=null
    var iv_pic : ImageView?=null
    /**
     * Absolute path of the temp file from the latest createImageFile call. It is saved in
     * onSaveInstanceState and restored in onCreate, so onActivityResult can still find the file if
     * the activity was recreated while the camera app ran.
     */
    private var currentPhotoPath: String? = null
    /**
     * Runs asynchronously after getMapAsync in onCreate, so mMap is uninitialised until then.
     * Other code therefore checks isInitialized before touching mMap.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // 启用缩放手势
        mMap.uiSettings.isZoomGesturesEnabled = true
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            mMap.isMyLocationEnabled = true
        } else {
            // Without a location permission the method stops here, so neither the saved-position
            // marker nor fused updates are set up on this call. In mode 0 the permission is
            // requested, and fused updates start once it is granted.
            if(DataStoreUtils.getSyncData("maptypes",0)==0){
                requestLocationPermission()
            }
            return
        }
         // requestLocationPermission checks only fine location. With fine granted it starts fused
         // updates at once; with only coarse granted it asks again.
         var temp:Int=DataStoreUtils.getSyncData("maptypes",0)!!
        if(temp==0){
            requestLocationPermission()
        }
        // Only the latitude is reloaded here, and 0.0 skips marker creation. Fixes that arrive
        // later create the marker if it is still missing.
        lastLatitude = DataStoreUtils.getSyncData("jinduid", 0.toDouble()) as Double
        if (lastLatitude!=0.toDouble()) {
            initMarker2()
        }

    }

    /**
     * Adds the Google car marker at the saved position. It returns early until onMapReady has set
     * mMap. It is called from onMapReady and from the fused callback when marker2 is null. The
     * placeholder title and snippet are overwritten on every fused fix.
     */
    fun initMarker2() {
        if(!::mMap.isInitialized){
            return
        }

        val savedPosition = com.google.android.gms.maps.model.LatLng(lastLatitude, lastLongitude)
        val markerOptions = MarkerOptions().position(savedPosition)
            .icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(resources, R.mipmap.iv_car_1)))
            .title("Marker in Sydney")
            .snippet("Click for more info")

        marker2 = mMap.addMarker(markerOptions)
        mMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: com.google.android.gms.maps.model.Marker): View? {
                return null // 返回 null 使用默认的 InfoWindow 布局
            }

            // Inflated anew each time the window is shown, so it reads the title and snippet the
            // fused callback last wrote.
            override fun getInfoContents(marker: com.google.android.gms.maps.model.Marker): View? {
                // 加载自定义的视图
                val view = LayoutInflater.from(this@MapActivity).inflate(R.layout.custom_info_window, null)

                // 获取视图中的控件
                val title = view.findViewById<TextView>(R.id.title)
                val snippet = view.findViewById<TextView>(R.id.snippet)

                // 设置数据
                title.text = marker.title
                snippet.text = marker.snippet
                return view
            }
        })
        // Ignored until the first fused fix has set currenLang2.
        mMap.setOnInfoWindowClickListener(){
            // InfoWindow 被点击时的处理
            if(currenLang2!=null){
                showTransportModeDialog2()
            }
        }
    }

    /**
     * The order matters here. DataStoreUtils.init must precede every getSyncData call.
     * mMapView.onCreate must precede reading mMapView.map. The AMap privacy calls must precede
     * initLocation, which constructs the AMap client.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_new_map)
        currentPhotoPath = savedInstanceState?.getString("currentPhotoPath")
        // Must run before the first getSyncData below.
        DataStoreUtils.init(this)
        con_switch = findViewById<View>(R.id.con_switch) as ConstraintLayout
        con_switch2 = findViewById<View>(R.id.con_switch2) as ConstraintLayout

         fragment_1 = findViewById<FrameLayout>(R.id.fragment_1)
         fragment_2 = findViewById<FrameLayout>(R.id.fragment_2)
        iv_pic = findViewById<View>(R.id.iv_pic) as ImageView
         // temp holds the mode read at creation. It is reused at the end of onCreate to start the
         // AMap client, so later switch clicks do not change it.
         var temp:Int=DataStoreUtils.getSyncData("maptypes",0)!!
        if(temp==0){
            fragment_1!!.visibility=View.VISIBLE
            fragment_2!!.visibility=View.GONE
        }else{
            fragment_1!!.visibility=View.GONE
            fragment_2!!.visibility=View.VISIBLE
        }
        // Switching to the Google view stops AMap fixes and starts fused updates, asking for fine
        // location first if needed. It persists 0, so the next onCreate and onMapReady pick the
        // same mode.
        con_switch!!.setOnClickListener {
            Log.i("data","click")
            fragment_1!!.visibility=View.VISIBLE
            fragment_2!!.visibility=View.GONE
               mLocationClient?.stopLocation()
            requestLocationPermission()
            DataStoreUtils.putSyncData("maptypes",0)

        }
        // The reverse switch. mLocationClient has already been built by initLocation, because
        // onCreate finishes before any click can arrive. The fused callback is removed and 1 is
        // persisted.
        con_switch2!!.setOnClickListener {
            fragment_1!!.visibility=View.GONE
            fragment_2!!.visibility=View.VISIBLE
            mLocationClient?.startLocation()
            fusedLocationClient.removeLocationUpdates(locationCallback!!)
            DataStoreUtils.putSyncData("maptypes",1)

        }
          mMapView = findViewById(R.id.mapView)
          mapFragment = supportFragmentManager.findFragmentById(R.id.map2) as SupportMapFragment
          mapFragment!!.getMapAsync(this)
          // Must be assigned here, since the con_switch2 click and onDestroy both use it without a
          // check.
          fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // 创建位置请求
        locationRequest = LocationRequest.create().apply {
            interval = 5000 // 设置位置更新间隔为 5000 毫秒
            fastestInterval = 1000 // 设置最快位置更新间隔为 1000 毫秒
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY // 设置高精度位置
        }
        // 创建位置回调
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // 获取最新的位置信息
                for (location in locationResult.locations) {
                    // 更新位置信息到 Marker
                    if(!::mMap.isInitialized){
                        return
                    }
                    latitude = location.latitude
                    longitude = location.longitude
                    currenLang2 = com.google.android.gms.maps.model.LatLng(latitude,longitude)
                    // Distance labelling runs only when a saved position exists. The marker is
                    // created on the first fix that needs it.
                    if (lastLatitude!=0.toDouble()) {
                        if(marker2==null){
                            initMarker2()
                        }
                         val savedPosition = com.google.android.gms.maps.model.LatLng(lastLatitude, lastLongitude)
                        currentDistance = SphericalUtil.computeDistanceBetween(currenLang2, savedPosition).toFloat()
                        // Example: 2345.0 m gives 2.345, formatted as "2.3" plus nav_text2. 850.7
                        // m gives "850" plus nav_text3, because toInt truncates. String.format
                        // uses the default locale, so the decimal separator can be a comma.
                        val str: String = if (currentDistance >= 1000) {
                            val one = currentDistance/1000.toDouble();
                            String.format("%.1f" + resources.getString(R.string.nav_text2), one)
                        } else {
                            currentDistance.toInt().toString() + resources.getString(R.string.nav_text3)
                        }
                        // The position is reset to the saved point on each fix, and showInfoWindow
                        // redraws the window so the new snippet appears.
                        marker2!!.position = savedPosition
                        marker2!!.title=resources.getString(R.string.nav_text1)
                        marker2!!.snippet = str
                        marker2!!.showInfoWindow()
                    }
                    val  cameraPosition: CameraPosition = CameraPosition.Builder()
                        .target(currenLang2)
                        .zoom(12.0f)
                        .build()

                    // Centres at zoom 12 on the first fix only.
                    if(flag2){
                        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                        flag2=false
                    }
                }
            }
        }
        val navBar = findViewById<HiNavigationBar>(R.id.nav_bar)
        nav_bar=navBar
        val drawableBack = resources.getDrawable(R.mipmap.nav_back)
        // The back image finishes this activity.
        navBar!!.addLeftImageView(drawableBack, R.id.nav_bar_title).setOnClickListener {
            finish()
        }
        // The camera button reaches requestCameraPermission only when CommonUtils.isFastClick()
        // returns true.
        val drawableMap = getDrawable(R.drawable.ic_take_photo)
        if(drawableMap!=null){
            navBar!!.addRightImageView2(drawableMap,R.id.nav_bar_title2).setOnClickListener {
                if (CommonUtils.isFastClick()) {
                    requestCameraPermission()
                }
            }
        }
        val drawablePic = getDrawable(R.drawable.look_pic)
        if(drawablePic!=null){
            // Opens the picture-viewer route under the same isFastClick gate.
            navBar!!.addRightImageView(drawablePic,R.id.nav_bar_title).setOnClickListener {
                if (CommonUtils.isFastClick()) {
                    ARouter.getInstance()
                        .build("/telbenex/lookpic")
                        .navigation(this)
                }
            }
        }
        // MapView needs its lifecycle forwarded. onCreate is called here, and onResume, onPause,
        // onSaveInstanceState and onDestroy are forwarded below.
        mMapView.onCreate(savedInstanceState)
        createNotificationChannel()
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Posts the disconnected notification first; the bus observer may replace it straight away
        // with the connected one.
        updateNotification()

        val channel =
            LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java)
        // A device means connected: the saved position is cleared in memory and storage, and both
        // markers are hidden. Null means disconnected: the current fix becomes the saved car
        // position and the markers reappear. For example, a null arriving while at a fix (a, b)
        // stores a in jinduid and b in weiduid. After a connect zeroes latitude, a null arriving
        // before any new fix returns early and saves nothing.
        channel.observe(this) {
            deviceParams = it
            if(it!=null){
                sendNotification()
                latitude = 0.0
                longitude = 0.0
                lastLatitude = 0.0
                lastLongitude = 0.0
                DataStoreUtils.putSyncData("jinduid",latitude)
                DataStoreUtils.putSyncData("weiduid",longitude)
                marker?.isVisible=false
                marker2?.isVisible=false
            }else{
                updateNotification()
                if(latitude==0.0)
                    return@observe
                lastLatitude=latitude
                lastLongitude=longitude
                DataStoreUtils.putSyncData("jinduid",latitude)
                DataStoreUtils.putSyncData("weiduid",longitude)
                marker?.isVisible=true
                marker2?.isVisible=true
            }
        }
        // Guarded so aMap is taken from the MapView only once.
        if (!::aMap.isInitialized) {
            aMap = mMapView.map
        }
        val myLocationStyle = MyLocationStyle()

        // 定位蓝点的显示模式
        myLocationStyle.myLocationType(6)
        // 定位间隔 2 秒
        myLocationStyle.interval(2000)
        aMap.setMyLocationStyle(myLocationStyle)
        aMap.isMyLocationEnabled = true

        aMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.zoomTo(12.0f))
        //设置比例尺可见
        aMap.uiSettings.isScaleControlsEnabled = true
        aMap.uiSettings.isZoomControlsEnabled =
            false // Ensure the default zoom controls are not shown
        // Every camera move passes the current bearing to the compass image.
        aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: com.amap.api.maps.model.CameraPosition?) {
                var bearing = aMap.cameraPosition.bearing
                startIvCompass(bearing);
            }

            override fun onCameraChangeFinish(cameraPosition: com.amap.api.maps.model.CameraPosition?) {
            }
        })

        requestNotifyPermission()
        // Builds and configures the AMap client without starting it. It starts here only in mode
        // 1, or later through con_switch2.
        initLocation()
        if(temp==1){
            mLocationClient?.startLocation()
        }
         // lastLongitude is read only here, while onMapReady reads only jinduid.
         lastLatitude = DataStoreUtils.getSyncData("jinduid", 0.toDouble()) as Double
         lastLongitude = DataStoreUtils.getSyncData("weiduid", 0.toDouble()) as Double
        // initMarker needs aMap, which was assigned above.
        if (lastLatitude!=0.toDouble()) {
            initMarker()
        }
    }
    /**
     * When the permission is already granted, the camera starts at once. Otherwise the answer
     * arrives in onRequestPermissionsResult under REQUEST_CAMERA_PERMISSION.
     */
    private fun requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 请求相机权限
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
        } else {
           startCamera()
        }
    }
    /**
     * The temp file is created first, and its FileProvider URI is passed as EXTRA_OUTPUT, so the
     * camera app writes the full image there. If createImageFile throws, only a toast is shown and
     * no intent is sent.
     */
    private fun startCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (ex: IOException) {
            // Error occurred while creating the File
            Toast.makeText(this, "无法创建图片文件", Toast.LENGTH_SHORT).show()
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            val photoURI: Uri = FileProvider.getUriForFile(
                this,
                "com.telbenex.batteryonline.fileprovider",  // 注意：应该与你的应用的 package name 和 FileProvider 配置的 authority 相匹配
                photoFile
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE)
        }
    }
    /**
     * Unlike startCamera, this sets no file and no EXTRA_OUTPUT. If no camera app exists, the
     * exception is swallowed and nothing happens.
     */
    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            // Start the image capture intent
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
        } catch (e: ActivityNotFoundException) {
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each request asks for a single permission, so only grantResults[0] is checked. An empty
        // array, as from a cancelled request, counts as denied.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                startCamera()
            } else {
                // Permission denied
                Toast.makeText(this, "相机权限被拒绝", Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == REQUEST_LOCATION_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationUpdates()
            }
        }
    }

    /**
     * Runs for every result code, including cancel. A cancelled capture leaves the temp file at 0
     * bytes, and that empty file is deleted. currentPhotoPath was set by createImageFile before
     * the intent started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // 删除未写入内容的空照片文件
            if(File(currentPhotoPath!!).length()==0.toLong()){
                File(currentPhotoPath!!).delete()
            }
            Log.i("bitmap","bitmap")
        }
    }

    /**
     * The timestamp is only a prefix; createTempFile appends digits, so two captures in the same
     * second still get distinct names. If getExternalFilesDir returns null, createTempFile falls
     * back to the system temp directory. Setting currentPhotoPath is a side effect that
     * onActivityResult relies on.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File{
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "$timeStamp"
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",   /* suffix */
            storageDir /* directory */
        )
        currentPhotoPath = image.absolutePath
        return image
    }

    /**
     * Writes to a fixed name in the Pictures directory, so each call overwrites the previous file.
     * Only an IOException from the stream is caught and reported by toast.
     */
    private fun saveBitmapToFile(bitmap: Bitmap) {
        try {
            val externalFilesDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val photoPath=externalFilesDir!!.path + "/"+"1"+".png"
            // 例如：/storage/emulated/0/Android/data/com.example.yourapp/files/Pictures
            val photoFile = File(photoPath)

            // 将 Bitmap 保存到文件
            val fos = FileOutputStream(photoFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()

            Log.d("保存图片", "Bitmap 保存成功，路径: $currentPhotoPath")

            // 提示用户保存成功
            Toast.makeText(this, "图片已保存至：$currentPhotoPath", Toast.LENGTH_LONG).show()
        } catch (e: IOException) {
            Log.e("保存图片", "保存 Bitmap 失败", e)
            Toast.makeText(this, "保存图片失败", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * AMap counterpart of initMarker2. It is called from onCreate when a saved position exists,
     * and from onLocationChanged when marker is still null. Unlike initMarker2, it opens the info
     * window immediately.
     */
    fun initMarker() {

        val latlng = LatLng(lastLatitude, lastLongitude)
        val markerOption = com.amap.api.maps.model.MarkerOptions()
        markerOption.position(latlng)
        markerOption.icon(
                    com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(resources,
                            R.mipmap.iv_car_1))
                )
        markerOption.title("title")
        markerOption.snippet("details")
        marker = aMap.addMarker(markerOption)
        // getInfoWindow returns null, so AMap keeps its default frame and fills it from
        // getInfoContents. That view is inflated anew on each show, with the latest title and
        // snippet.
        aMap.setInfoWindowAdapter(object : AMap.InfoWindowAdapter{
            override fun getInfoContents(marker: Marker): View? {
                // 加载自定义的视图
                val view = LayoutInflater.from(this@MapActivity).inflate(R.layout.custom_info_window, null)

                // 获取视图中的控件
                val title = view.findViewById<TextView>(R.id.title)
                val snippet = view.findViewById<TextView>(R.id.snippet)

                // 设置数据
                title.text = marker.title
                snippet.text = marker.snippet
                return view
            }
            // 返回 null 时由 getInfoContents 提供内容
            override fun getInfoWindow(marker: Marker): View? {
                return null
            }
        })
        // Ignored until the first AMap fix, because the dialog uses currenLang as the route start.
        aMap.setOnInfoWindowClickListener() {
            // InfoWindow 被点击时的处理
            if(currenLang!=null){
                showTransportModeDialog()
            }
        }
        marker!!.showInfoWindow()
    }
    /**
     * Checks fine location only. On a grant, onRequestPermissionsResult calls
     * startLocationUpdates.
     */
    private fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 请求位置权限
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION_PERMISSION)
        } else {
            startLocationUpdates()
        }
    }
    /**
     * The answer is not handled. sendNotification and updateNotification each skip posting while
     * the permission is missing.
     */
    private fun requestNotifyPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // 请求通知权限
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_NOTIFY_PERMISSION)
        }
    }
    // 启动位置更新
    private fun startLocationUpdates() {

        // A SecurityException, thrown if the permission is missing when the request is made, is
        // only printed, and no updates start.
        try {
            // 使用 FusedLocationProviderClient 请求位置更新
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
        } catch (e: SecurityException) {
            e.printStackTrace()
            // 处理位置权限丢失的情况
        }
    }
    /**
     * Builds an AMap route page from the current AMap fix to the saved position, with an empty
     * waypoint list. Item 0 selects driving, 1 walking and 2 riding. The start and end names come
     * from string resources.
     */
    private fun showTransportModeDialog() {
        val titles = arrayOf(resources.getString(R.string.nav_text4), resources.getString(R.string.nav_text5),resources.getString(R.string.nav_text6))
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.nav_text7))
        val list: ArrayList<Poi> = ArrayList()
        val start = Poi(resources.getString(R.string.nav_text8), currenLang, "B000A816R1")
        val end = Poi(resources.getString(R.string.nav_text9), LatLng(lastLatitude,lastLongitude), "B000A816R2")
        builder.setItems(titles) { dialog, which ->
            when (which) {
                0 -> {
                    val mAmapNaviParams2: AmapNaviParams =
                        AmapNaviParams(start, list, end, AmapNaviType.DRIVER, AmapPageType.ROUTE)
                    AmapNaviPage.getInstance()
                        .showRouteActivity(applicationContext, mAmapNaviParams2, null)
                }
                1 -> {
                    val mAmapNaviParams3: AmapNaviParams =
                        AmapNaviParams(start, list, end, AmapNaviType.WALK, AmapPageType.ROUTE)
                    AmapNaviPage.getInstance()
                        .showRouteActivity(applicationContext, mAmapNaviParams3, null)
                }
                2->{
                    val mAmapNaviParams4: AmapNaviParams =
                        AmapNaviParams(start, list, end, AmapNaviType.RIDE, AmapPageType.ROUTE)
                    AmapNaviPage.getInstance()
                        .showRouteActivity(applicationContext, mAmapNaviParams4, null)
                }
            }
        }
        builder.setNegativeButton(resources.getString(R.string.cancel)) { dialog, id ->
            dialog.dismiss()
        }
        // 创建并显示对话框
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }
    /**
     * Opens the "/telbenex/googlemap" route for any item. Only the companion value types differs:
     * item 0 sets 0, item 1 sets 2 and item 2 sets 1.
     */
    private fun showTransportModeDialog2() {

        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        val titleView: View = getLayoutInflater().inflate(R.layout.custom_title, null)
        val titleView_text: TextView =titleView.findViewById(R.id.title_text)
        val tv_distance: TextView =titleView.findViewById(R.id.title_text1)
        val iv_right: ImageView =titleView.findViewById(R.id.title_image)
        titleView_text.text= resources.getString(R.string.nav_text7)

        val titles = arrayOf(resources.getString(R.string.nav_text4), resources.getString(R.string.nav_text5),resources.getString(R.string.nav_text6))
        builder.setCustomTitle(titleView);
        builder.setItems(titles) { _, which ->
            when (which) {
                0 -> {
                    types=0
                    ARouter.getInstance()
                        .build("/telbenex/googlemap")
                        .navigation()
                }
                1 -> {
                    types=2
                    ARouter.getInstance()
                        .build("/telbenex/googlemap")
                        .navigation()
                }
                2->{
                    types=1
                    ARouter.getInstance()
                        .build("/telbenex/googlemap")
                        .navigation()
                }
            }
        }
        builder.setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ ->
            dialog.dismiss()
        }
        // 创建并显示对话框
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }
    /**
     * The bearing is mirrored so the image turns against the map. Example: bearing 30 gives 330; a
     * following bearing of 45 animates from 330 to 315. fillAfter keeps the end angle after the
     * animation finishes.
     */
    private fun startIvCompass(bearing: Float) {
        var bearing=360-bearing
        rotateAnimation = RotateAnimation(lastBearing, bearing, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation!!.fillAfter = true
        val imageView: ImageView = findViewById(R.id.customCompass)
        imageView.startAnimation(rotateAnimation)
        lastBearing=bearing
    }

    /**
     * Sets an absolute rotation property over 200 ms. startIvCompass, by contrast, uses a view
     * animation that only transforms drawing.
     */
    private fun updateCompassRotation(degrees: Float) {
        val compassImageView: ImageView = findViewById(R.id.customCompass)
        compassImageView.animate()
            .rotation(degrees)
            .setDuration(200) // 动画持续时间（毫秒）
            .start()
    }
    /**
     * Configures continuous high-accuracy fixes every 2000 ms, with address data and mock
     * locations disallowed. This activity is the listener, so fixes arrive in onLocationChanged
     * once startLocation is called.
     */
    private fun initLocation() {
        mLocationClient = AMapLocationClient(applicationContext)

        mLocationClient!!.setLocationListener(this)

        mLocationOption = AMapLocationClientOption()
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        mLocationOption!!.isNeedAddress = true
        mLocationOption!!.isOnceLocation = false
        mLocationOption!!.isWifiActiveScan = false
        mLocationOption!!.isMockEnable = false
        mLocationOption!!.interval = 2000
        mLocationClient!!.setLocationOption(mLocationOption)
    }

    /**
     * errorCode 0 marks a usable fix. Any other code is read and discarded, and no state changes.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
       if(amapLocation!=null){
           if (amapLocation.errorCode == 0) {
               //可在其中解析amapLocation获取相应内容。
               val locationType: Int = amapLocation.locationType//获取当前定位结果来源，如网络定位结果，详见定位类型表
               latitude = amapLocation.latitude //获取纬度
               longitude = amapLocation.longitude //获取经度
               val accuracy: Float = amapLocation.accuracy //获取精度信息
               val aoiName: String? = amapLocation.aoiName //获取当前定位点的AOI信息
               currenStr=aoiName
               currenLang = LatLng(latitude, longitude)
               if (lastLatitude!=0.toDouble()) {
                   if(marker==null){
                       initMarker()
                   }
                   val latlng = LatLng(lastLatitude, lastLongitude)
                   // Straight-line distance in metres, labelled with the same formatting as the
                   // fused path.
                   currentDistance = AMapUtils.calculateLineDistance(currenLang, latlng)
                   val str: String = if (currentDistance >= 1000) {
                       val one = currentDistance/1000.toDouble();
                       String.format("%.1f" + resources.getString(R.string.nav_text2), one)
                   } else {
                       currentDistance.toInt().toString() + resources.getString(R.string.nav_text3)
                   }
                   marker!!.position = latlng
                   marker!!.setTitle(resources.getString(R.string.nav_text1))
                   marker!!.snippet = str
                   marker!!.showInfoWindow()
               }
               val  cameraPosition: com.amap.api.maps.model.CameraPosition=
                    com.amap.api.maps.model.CameraPosition.Builder()
                       .target(currenLang)
                       .zoom(12.0f)
                       .build()
               // Centres the AMap camera at zoom 12 on the first successful fix only.
               if(flag){
                   aMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.newCameraPosition(cameraPosition))
                   flag=false
               }

           } else {
               //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
               amapLocation.errorCode
               amapLocation.errorInfo
           }
       }
    }
    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("currentPhotoPath", currentPhotoPath)
        mMapView.onSaveInstanceState(outState)
    }

    /**
     * Stops and destroys the AMap client, removes the fused callback and destroys the MapView.
     * fusedLocationClient is always assigned in onCreate, so the removal cannot hit an
     * uninitialised lateinit.
     */
    override fun onDestroy() {
        super.onDestroy()
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        fusedLocationClient.removeLocationUpdates(locationCallback)
        mMapView.onDestroy()
    }
    /**
     * The channel id must match the one used in sendNotification and updateNotification. Below API
     * 26 no channel is created.
     */
    private fun createNotificationChannel() {
        // 在 Android 8.0 及更高版本中，通知渠道是必要的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Channel Name"
            val descriptionText = "Channel Description"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("channel_id_example", name, importance).apply {
                description = descriptionText
            }
            // 注册通道
            val notificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
    /**
     * Posts the connected text under id 1, the same id updateNotification uses, so each replaces
     * the other instead of stacking. Tapping it opens MainActivityNew in a cleared task. Nothing
     * is posted without POST_NOTIFICATIONS.
     */
    private fun sendNotification() {
        val intent = Intent(this, MainActivityNew::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(this, "channel_id_example")
            .setSmallIcon(R.drawable.ic_stat_name)
            .setContentTitle(resources.getString(R.string.app_name))
            .setContentText(resources.getString(R.string.connected))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)  // 自动取消通知
        // 发送通知
        with(NotificationManagerCompat.from(this)) {
            // notificationId 是此通知的唯一ID
            if (ActivityCompat.checkSelfPermission(
                    this@MapActivity,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            notify(1, builder.build())
        }
    }
    /**
     * Same as sendNotification except for the disconnected text. It is called from onCreate and
     * whenever the bus emits null.
     */
    private fun updateNotification() {
        val intent = Intent(this, MainActivityNew::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        val builder = NotificationCompat.Builder(this, "channel_id_example")
            .setSmallIcon(R.drawable.ic_stat_name)
            .setContentTitle(resources.getString(R.string.app_name))
            .setContentText(resources.getString(R.string.disconnected))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)  // 自动取消通知

        // 发送通知（使用相同的 notificationId 以更新现有的通知）
        with(NotificationManagerCompat.from(this)) {
            if (ActivityCompat.checkSelfPermission(
                    this@MapActivity,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            notify(1, builder.build())
        }
    }
}
