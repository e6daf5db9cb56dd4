/*
 * Runs MapActivity and the screens it opens under Robolectric, with a parked position stored in
 * DataStoreUtils before each test. Location fixes are handed straight to onLocationChanged, and
 * connection changes are set on the "bleconnetseivce" channel of LiveDataNoLifeCyleBus. Steps that
 * the Google map would start are reached by calling private methods through reflection. The camera
 * is played by writing bytes to the file that the capture intent's output URI names and then
 * returning a result.
 */
package com.telbenex.batteryonline.activitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.Marker;
import com.google.android.libraries.navigation.NavigationApi;
import com.google.android.libraries.navigation.Navigator;
import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.ble.BleConnetDeviceParams;
import com.telbenex.batteryonline.fragment.ImageDialogFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.devio.hi.library.util.DataStoreUtils;
import org.devio.hi.library.util.LiveDataNoLifeCyleBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The map of where the car was left (AMap's map: Google's needs Play services, which Robolectric
 * has not), navigation to it, and the parking photo.
 */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {
    /**
     * The Application Robolectric made for this test; its shadow records activities started
     * through it, such as the navigation screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storedPosition() {
        // Map type 1 and the parked position that MapActivity reads: the marker test shows jinduid
        // as the latitude (30.0) and weiduid as the longitude (120.0).
        DataStoreUtils.INSTANCE.putSyncData("maptypes", 1);
        DataStoreUtils.INSTANCE.putSyncData("jinduid", 30.0);
        DataStoreUtils.INSTANCE.putSyncData("weiduid", 120.0);
    }

    @Test
    public void markerStandsAtTheStoredPositionWithTheDistanceFromTheFix() throws Exception {
        MapActivity map = Robolectric.setupActivity(MapActivity.class);

        // A fix 0.01 degrees of latitude north of the parked spot is about 1.11 km away (one
        // degree is roughly 111 km), and the snippet shows "1.1km". The next fix, 0.001 degrees
        // away or about 111 m, shows "111m", so both the kilometre form and the metre form are
        // checked.
        map.onLocationChanged(fix(30.01, 120.0));
        // The private field "marker" is read by reflection, since the activity gives no other
        // access to it.
        Marker marker = (Marker) field(map, "marker");
        assertEquals(30.0, marker.getPosition().latitude, 1e-9);
        assertEquals(120.0, marker.getPosition().longitude, 1e-9);
        assertEquals("1.1km", marker.getSnippet());
        // The marker fetched above is checked again, so the new distance has to be written into
        // that same marker object.
        map.onLocationChanged(fix(30.001, 120.0));
        assertEquals("111m", marker.getSnippet());
    }

    @Test
    public void disconnectStoresTheFixAndConnectClearsIt() {
        MapActivity map = Robolectric.setupActivity(MapActivity.class);
        map.onLocationChanged(fix(31.5, 121.25));

        // A null value counts as a disconnect. The assertions follow at once without idling the
        // looper, so the last fix (31.5, 121.25) must already be stored when setValue returns.
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams.class).setValue(null);
        assertEquals(31.5, DataStoreUtils.INSTANCE.getSyncData("jinduid", 0.0), 1e-9);
        assertEquals(121.25, DataStoreUtils.INSTANCE.getSyncData("weiduid", 0.0), 1e-9);

        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams.class)
                .setValue(new BleConnetDeviceParams(null, "fff0", "fff1", "fff2"));
        // The default of 1.0 means that reading 0.0 proves the key was written as zero, not just
        // missing.
        assertEquals(0.0, DataStoreUtils.INSTANCE.getSyncData("jinduid", 1.0), 0);
        assertEquals(0.0, MapActivity.Companion.getLastLatitude(), 0);
    }

    @Test
    public void travelModeOpensGuidanceToTheStoredPosition() throws Exception {
        MapActivity map = Robolectric.setupActivity(MapActivity.class);
        // Google's info window opens this dialog; its map does not run here
        Method dialog = MapActivity.class.getDeclaredMethod("showTransportModeDialog2");
        dialog.setAccessible(true);
        dialog.invoke(map);
        // The latest dialog Robolectric saw is the travel-mode list just shown.
        AlertDialog modes = (AlertDialog) ShadowDialog.getLatestDialog();
        modes.getListView().performItemClick(null, 1, 1); // walk

        // The application's shadow records the intent even though the map activity started it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GoogleNavActivity.class.getName(), started.getComponent().getClassName());
        // The navigation screen is built from the very intent the map started, so the destination
        // it carries reaches it.
        Robolectric.buildActivity(GoogleNavActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // A one-slot array lets the anonymous listener hand the navigator back, since a captured
        // local must be effectively final.
        Navigator[] navigator = new Navigator[1];
        NavigationApi.getNavigator(map, new NavigationApi.NavigatorListener() {
            @Override
            public void onNavigatorReady(Navigator ready) {
                navigator[0] = ready;
            }

            @Override
            public void onError(int errorCode) {
            }
        });
        // The listener is answered on the main looper, so it has to be idled before navigator[0]
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30.0, navigator[0].getDestination().getLatitude(), 1e-9);
        assertEquals(120.0, navigator[0].getDestination().getLongitude(), 1e-9);
        // In the Navigation SDK's travel modes, 2 is walking, which matches list item 1.
        assertEquals(2, navigator[0].getRoutingOptions().getTravelMode());
        assertTrue(navigator[0].isGuidanceRunning());
    }

    @Test
    public void takenPhotoIsWhatTheLookPicScreenShows() throws Exception {
        // Both permissions are granted up front, so the camera icon's click starts the capture
        // intent directly, as shoot expects.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        MapActivity map = Robolectric.setupActivity(MapActivity.class);
        // The bytes begin with JPEG's start-of-image marker followed by three more bytes, enough
        // to tell this file apart by its content.
        byte[] jpeg = {(byte) 0xff, (byte) 0xd8, 1, 2, 3};
        shoot(map, jpeg);
        shoot(map, new byte[0]); // cancelled: its empty file is dropped

        // The camera icon's parent holds the bar's right-hand icons. The loop clicks any child
        // whose id is nav_bar_title.
        ViewGroup rightIcons = (ViewGroup) map.findViewById(R.id.nav_bar_title2).getParent();
        Thread.sleep(1100); // CommonUtils.isFastClick drops a second click within a second
        for (int i = 0; i < rightIcons.getChildCount(); i++) {
            if (rightIcons.getChildAt(i).getId() == R.id.nav_bar_title) {
                rightIcons.getChildAt(i).performClick(); // the "look" icon
            }
        }
        // This intent is started from the activity itself, so the map's own shadow is asked this
        // time.
        Intent look = shadowOf(map).getNextStartedActivity();
        LookPicActivity screen = Robolectric.buildActivity(LookPicActivity.class, look).setup().get();
        RecyclerView photos = screen.findViewById(R.id.recyclerView);
        // Only the first shot's file remains; the cancelled one was removed.
        assertEquals(1, photos.getAdapter().getItemCount());
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The photo click shows its dialog through a fragment transaction, which needs the main
        // looper idled before the fragment can be found by its "image" tag.
        shadowOf(Looper.getMainLooper()).idle();
        ImageDialogFragment shown = (ImageDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("image");
        assertArrayEquals(jpeg, Files.readAllBytes(new File(shown.requireArguments().getString("image_path")).toPath()));
    }

    @Test
    public void aPhotoCancelledAfterTheScreenWasRecreatedLeavesNoEmptyFile() throws Exception {
        // The controller is kept so the same screen can be recreated, and get() then returns the
        // new instance.
        ActivityController<MapActivity> screen = Robolectric.buildActivity(MapActivity.class).setup();
        // the camera icon's photo file (its content URI is left out: FileProvider keeps the first test's folders)
        Method photoFile = MapActivity.class.getDeclaredMethod("createImageFile");
        photoFile.setAccessible(true);
        // This creates the empty photo file in the pictures folder, as the camera icon would
        // before launching the camera.
        photoFile.invoke(screen.get());
        screen.recreate(); // the phone turned while the camera app was open
        shadowOf(screen.get()).callOnActivityResult(200, Activity.RESULT_CANCELED, null); // REQUEST_IMAGE_CAPTURE
        // The new instance has to remove the file the old instance created, leaving the pictures
        // folder with zero files.
        assertEquals(0, screen.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles().length);
    }

    /** The camera icon, then the camera app writing bytes to the file of the photo's content URI. */
    private void shoot(MapActivity map, byte[] bytes) throws Exception {
        Thread.sleep(1100); // CommonUtils.isFastClick drops a second click within a second
        map.findViewById(R.id.nav_bar_title2).performClick();
        // The click must have started the capture intent for a result, which is what its action is
        // checked against.
        Intent capture = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is named by the URI's last path segment inside the pictures folder, so the URI
        // is expected to end in the file name.
        Files.write(new File(map.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).toPath(), bytes);
        // Any bytes return RESULT_OK; an empty array returns RESULT_CANCELED, which plays a camera
        // that was closed after its file was made.
        shadowOf(map).receiveResult(capture, bytes.length > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
    }

    private static AMapLocation fix(double latitude, double longitude) {
        // Only the provider, latitude and longitude are set, since they are all that
        // onLocationChanged is checked against here.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        return fix;
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on the runtime class itself, so a field
        // inherited from a superclass would throw NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
