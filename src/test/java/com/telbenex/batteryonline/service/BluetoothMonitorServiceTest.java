/*
 * Creates BluetoothMonitorService under Robolectric, with background location granted, against the
 * phone that HomeTest.phone builds around a simulated Tester. link broadcasts an ACL connected or
 * disconnected intent for the tester's device and idles the main looper, so the service's receiver
 * has run before the test checks anything. statusText reads the text of the notification posted
 * with id 1. The tests check that the service starts in the foreground showing the disconnected
 * text, and that the notification follows each broadcast. They also check that after a disconnect
 * the first location fix is stored under jinduid and weiduid, and that a later fix does not
 * replace it.
 */
package com.telbenex.batteryonline.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.telbenex.batteryonline.HomeTest;
import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.server.BackendServer;
import com.telbenex.tester.Tester;

import org.devio.hi.library.util.DataStoreUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.Collections;

/** The background monitor (J5, J6): its connected/disconnected notification, and where the car was left. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothMonitorServiceTest {
    private final Tester tester = new Tester();
    private final BackendServer server = HomeTest.phone(tester, true);
    private final Context app = RuntimeEnvironment.getApplication();
    private ServiceController<BluetoothMonitorService> monitor;

    @Before
    public void setUp() {
        // Granted before the service is created, so it holds the permission from its first call
        // on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // Only create is run here; tearDown destroys the service after each test.
        monitor = Robolectric.buildService(BluetoothMonitorService.class).create();
    }

    @After
    public void tearDown() {
        monitor.destroy();
        HomeTest.endProcess(server);
    }

    private void link(String action) {
        // The device is looked up by the tester's mac, so the broadcast names the device the
        // service watches.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(tester.mac);
        app.sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String statusText() {
        // Reads the notification posted with id 1 and returns its EXTRA_TEXT.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void runsInTheForegroundAndPostsTheConnectedAndDisconnectedNotifications() {
        assertEquals(app.getString(R.string.disconnected), shadowOf(monitor.get()).getLastForegroundNotification()
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(app.getString(R.string.disconnected), statusText());
        link(BluetoothDevice.ACTION_ACL_CONNECTED);
        assertEquals(app.getString(R.string.connected), statusText());
        link(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        assertEquals(app.getString(R.string.disconnected), statusText());
    }

    @Test
    public void storesTheFirstFixAfterTheTesterDisconnects() throws Exception {
        link(BluetoothDevice.ACTION_ACL_CONNECTED);
        // The -1.0 default would come back if the key were unset, so 0.0 shows that a value was
        // stored while connected.
        assertEquals(0.0, DataStoreUtils.INSTANCE.getSyncData("jinduid", -1.0), 0);
        link(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        fix(48.1374, 11.5755);
        // A second fix arrives after the first; the assertions below show that only the first one
        // is kept.
        fix(50.0, 10.0);
        assertEquals(48.1374, DataStoreUtils.INSTANCE.getSyncData("jinduid", 0.0), 1e-9);
        assertEquals(11.5755, DataStoreUtils.INSTANCE.getSyncData("weiduid", 0.0), 1e-9);
    }

    /** Play services' fused provider (absent under Robolectric) hands the service's callback a fix. */
    private void fix(double latitude, double longitude) throws Exception {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The private locationCallback field is read by reflection, and a one-location result is
        // delivered to it directly, as the provider would.
        Field callback = BluetoothMonitorService.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        ((LocationCallback) callback.get(monitor.get())).onLocationResult(LocationResult.create(Collections.singletonList(location)));
    }
}
