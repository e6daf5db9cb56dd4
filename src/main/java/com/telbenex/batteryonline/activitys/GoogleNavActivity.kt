/*
 * Runs turn-by-turn guidance inside an embedded navigation fragment. onCreate wires the back
 * button and asks NavigationApi for a navigator asynchronously. When it is ready, the listener
 * stores the navigator and makes the map follow the device only if a location permission is
 * granted. It then calls startNavigation, which sets a single waypoint and begins guidance.
 * onDestroy stops guidance only if a navigator was ever assigned, since an error path leaves it
 * unset.
 */
package com.telbenex.batteryonline.activitys

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.libraries.navigation.NavigationApi
import com.google.android.libraries.navigation.Navigator
import com.google.android.libraries.navigation.RoutingOptions
import com.google.android.libraries.navigation.SupportNavigationFragment
import com.google.android.libraries.navigation.Waypoint
import com.telbenex.batteryonline.ConstAct
import com.telbenex.batteryonline.R

import org.devio.hi.ui.title.HiNavigationBar

 /**
  * Guides the user to MapActivity.lastLatitude and MapActivity.lastLongitude using the travel mode in
  * MapActivity.types.
  */
 @Route(path = ConstAct.GOOGLEMAP)
 class GoogleNavActivity : AppCompatActivity() {
    private var mNavFragment: SupportNavigationFragment? = null
    private lateinit var navigator: Navigator
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_nav)
        val navigationBar = findViewById<HiNavigationBar>(R.id.main_navi_bar)
        val drawable = resources.getDrawable(R.mipmap.nav_back)
        navigationBar.addLeftImageView(drawable, R.id.nav_bar_title).setOnClickListener {
            finish()
        }
        NavigationApi.getNavigator(this,
            object : NavigationApi.NavigatorListener {
                override fun onNavigatorReady(googleNavigator: Navigator?) {
                    // Assigning the lateinit field here is what makes it safe to use in
                    // startNavigation and onDestroy. The assertion throws if the SDK passes null.
                    navigator = googleNavigator!!
                    // The fragment comes from the layout. The nullable cast followed by the
                    // assertion throws if that id is missing or of another type.
                    mNavFragment = supportFragmentManager.findFragmentById(
                        R.id.navigation_fragment
                    ) as SupportNavigationFragment?
                    mNavFragment!!.getMapAsync { googleMap ->
                        if (ActivityCompat.checkSelfPermission(
                                this@GoogleNavActivity,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED && 
                            ActivityCompat.checkSelfPermission(
                                this@GoogleNavActivity,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // Without either location permission, the map just does not follow the
                            // device. Navigation still starts, because startNavigation is called
                            // outside this map callback.
                            return@getMapAsync
                        }
                        googleMap.followMyLocation(0)
                    }
                    // This call runs right after the map request, without waiting for the map to
                    // be ready. The navigator is already assigned at this point, which is all
                    // startNavigation needs.
                    startNavigation()
                }

                // On an error the navigator stays unassigned, so the screen shows a message and
                // closes.
                override fun onError(errorCode: Int) {
                    Toast.makeText(this@GoogleNavActivity, "Navigation unavailable ($errorCode)", Toast.LENGTH_LONG).show()
                    finish()
                }
            })
    }

    private fun startNavigation() {
        // The destination is read from static fields on MapActivity, so it is whatever that screen
        // last stored there.
        val waypoint = Waypoint.builder().setLatLng(MapActivity.lastLatitude, MapActivity.lastLongitude).build()
        val travelMode: Int = MapActivity.types
        val routingOptions = RoutingOptions()
        routingOptions.travelMode(travelMode)
        routingOptions.routingStrategy(0)
        // The destination is set before guidance starts, so guidance follows the route to this
        // waypoint with the chosen travel mode.
        navigator.setDestination(waypoint, routingOptions)
        navigator.startGuidance()
    }

    override fun onDestroy() {
        // the navigator is only set once the navigation API is ready
        if (::navigator.isInitialized) {
            // Guidance is stopped here so it does not keep running after this screen is gone.
            navigator.stopGuidance()
        }
        super.onDestroy()
    }
}
