/*
 * Robolectric tests that drive MainActivityNew against a simulated Tester and a local
 * BackendServer. setUp enables Bluetooth and location, grants permissions and stores the values
 * the home reads to connect by itself. Each test then advances the main looper with idle or
 * waitFor and checks icons, dialogs, stored values and the commands the tester received. tearDown
 * destroys the activity, and endProcess resets the static state that would otherwise leak into the
 * next test. LauncherTest reuses phone, idle and endProcess.
 */
package com.telbenex.batteryonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.clj.fastble.BleManager;
import com.telbenex.batteryonline.server.BackendServer;
import com.telbenex.batteryonline.view.ChargeDialog;
import com.telbenex.batteryonline.view.CommonMaterialDialog;
import com.telbenex.tester.Tester;

import org.devio.as.proj.common.http.ApiFactory;
import org.devio.hi.library.util.DataStoreUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** The home screen (J1-J3): it opens, connects by itself to the last tester, shows its battery, reconnects after a drop,
 * and checks the tester's firmware against the server's. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Always granted by phone; the set includes POST_NOTIFICATIONS along with both location
     * permissions.
     */
    static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS};
    /**
     * Granted only when phone is asked to; the permission tests deny this set afterwards.
     */
    static final String[] BLUETOOTH = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT};

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh tester and command log.
     */
    final Tester tester = new Tester();
    BackendServer server;
    ActivityController<MainActivityNew> home;

    /** A phone with Bluetooth and location on, the tester switched on, the vendor's server up. */
    public static BackendServer phone(Tester tester, boolean bluetoothGranted) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(LOCATION);
        if (bluetoothGranted) {
            shadowOf(app).grantPermissions(BLUETOOTH);
        }
        // The tester is started before the server, so it is running by the time the home scans.
        tester.start();
        // Returned so the caller can shut the server down, either in endProcess or mid-test.
        return new BackendServer().start();
    }

    /** What the app's statics keep beyond one screen (as on a device after the process ends). */
    public static void endProcess(BackendServer server) {
        // server stays null if phone failed in setUp.
        if (server != null) server.shutdown();
        System.clearProperty(ApiFactory.SERVER_PROPERTY);
        // The companion's timers outlive the destroyed activity in the same JVM, so they are
        // cancelled here rather than firing into the next test.
        if (MainActivityNew.Companion.getTimer() != null) MainActivityNew.Companion.getTimer().cancel();
        if (MainActivityNew.Companion.getTimer3() != null) MainActivityNew.Companion.getTimer3().cancel();
        // Companion fields are put back to one fixed state, so each test starts alike.
        MainActivityNew.Companion.setDeviceParams(null);
        MainActivityNew.Companion.setRequestVersionFlag(true);
        // BleManager is a singleton shared across tests, so connections and scans are ended here.
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().cancelScan();
    }

    /**
     * Advances the main looper's clock, running every task due within that time; idle(5) runs
     * delayed work up to 5 s ahead.
     */
    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the main looper (up to 30 s of its time, letting other threads work) until done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 300 rounds of 100 ms give 30 s of looper time. On timeout it returns silently, so
        // callers test the condition again.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Real sleep lets HTTP and tester threads run and post their results to the main
            // looper.
            Thread.sleep(10);
        }
    }

    @Before
    public void setUp() {
        // opensConnectedToTheLastTesterAndShowsItsBattery expects this level to show
        // main_battery_pic_2.
        tester.batteryLevel = 1;
        server = phone(tester, true);
        DataStoreUtils.INSTANCE.putSyncData("isopenble", true);
        // With this MAC stored, the home connects to the tester on its own, without a scan choice.
        DataStoreUtils.INSTANCE.putSyncData("lastAutoMac", tester.mac);
    }

    @After
    public void tearDown() {
        // home is null when a test failed before building it.
        if (home != null) home.pause().stop().destroy();
        endProcess(server);
    }

    int bleIcon() {
        ImageView icon = home.get().findViewById(R.id.nav_bar).findViewById(R.id.nav_bar_title);
        // Returns the resource id the drawable was built from, so tests compare against R.mipmap
        // constants.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensConnectedToTheLastTesterAndShowsItsBattery() {
        home = Robolectric.buildActivity(MainActivityNew.class).setup();
        idle(5);
        assertEquals(R.mipmap.ble_connnect_1, bleIcon());
        // containsAll ignores order and repeats; the message prints the full command log on
        // failure.
        assertTrue(tester.commands.toString(), tester.commands.containsAll(java.util.Arrays.asList("0b06", "0100", "0b01", "0b08", "0b0b", "0203", "0301")));
        ImageView battery = home.get().findViewById(R.id.iv_12);
        assertEquals(View.VISIBLE, battery.getVisibility());
        assertEquals(R.mipmap.main_battery_pic_2, shadowOf(battery.getDrawable()).getCreatedFromResId());
        // The tester's MAC is expected under the key "B21:00".
        assertEquals(tester.mac, DataStoreUtils.INSTANCE.getSyncData("B21:00", ""));
    }

    @Test
    public void reconnectsAfterTheLinkDrops() {
        home = Robolectric.buildActivity(MainActivityNew.class).setup();
        idle(5);
        tester.drop();
        // idle without a duration runs only work already due, so the disconnected state is checked
        // before any reconnect delay passes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.ble_unconnnect_1, bleIcon());
        assertEquals(false, DataStoreUtils.INSTANCE.getSyncData("connected", true));

        idle(5);
        assertEquals(R.mipmap.ble_connnect_1, bleIcon());
        // Two 0b01 commands: one at the first connect and one on the reconnect.
        assertEquals(2, Collections.frequency(tester.commands, "0b01"));
    }

    /** The home opened without the Bluetooth permission, never granted before: the dialog it shows. */
    private Dialog openHomeWithoutBluetoothPermission() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(BLUETOOTH);
        // Together with the denial, this makes the app treat the permission as never granted.
        DataStoreUtils.INSTANCE.putSyncData("isopenble", false);
        home = Robolectric.buildActivity(MainActivityNew.class).setup();
        idle(3);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void withoutBluetoothPermissionItAsksInsteadOfScanning() {
        Dialog dialog = openHomeWithoutBluetoothPermission();
        assertTrue(dialog instanceof CommonMaterialDialog && dialog.isShowing());
        assertEquals(home.get().getString(R.string.ble_is_noopen_tishi2), ((CommonMaterialDialog) dialog).getMessageTv().getText().toString());
        // No command reached the tester and no device is connected, so no scan or connect took
        // place.
        assertTrue(tester.commands.isEmpty());
        assertTrue(BleManager.getInstance().getAllConnectedDevice().isEmpty());

        ((CommonMaterialDialog) dialog).positiveBn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first requested permission is checked, by its BLUETOOTH prefix.
        assertTrue(shadowOf(home.get()).getLastRequestedPermission().requestedPermissions[0].startsWith("android.permission.BLUETOOTH"));
    }

    @Test
    public void aBluetoothGrantMadeInTheAppsSystemSettingsIsTakenUp() {
        ((CommonMaterialDialog) openHomeWithoutBluetoothPermission()).positiveBn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest ask = shadowOf(home.get()).getLastRequestedPermission();
        // -1 is PackageManager.PERMISSION_DENIED for each of the three permissions; the app
        // answers by opening its system settings page.
        home.get().onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{-1, -1, -1}); // denied for good
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home.get()).getNextStartedActivity().getAction());

        // Stopping, granting, then restarting mimics the user leaving for settings and coming
        // back.
        home.pause().stop();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BLUETOOTH); // on the app's settings page
        home.restart().start().resume();
        // Six seconds gives the resumed home time to reconnect.
        idle(6);
        assertEquals(R.mipmap.ble_connnect_1, bleIcon());
    }

    /** The home connected: whether its firmware check offered the update (dialog and badge). */
    private boolean updateOffered() throws InterruptedException {
        home = Robolectric.buildActivity(MainActivityNew.class).setup();
        String update = home.get().getString(R.string.ble_gujian_gengxin);
        BooleanSupplier shown = () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof ChargeDialog && dialog.isShowing()
                    && update.equals(((ChargeDialog) dialog).getNegtiveBn().getText().toString());
        };
        // If the dialog never shows, this waits the full 30 s, so tests expecting false are slow.
        waitFor(shown);
        // Both the dialog and the stored "hongdian" flag are needed for a true result.
        return shown.getAsBoolean() && DataStoreUtils.INSTANCE.getSyncData("hongdian", false);
    }

    @Test
    public void aNewerFirmwareOnTheServerIsOffered() throws Exception {
        // Server [1, 1, 5] against tester [1, 1, 4] differs at the third part, 5 > 4, so the
        // update is offered.
        server.getFirmware().put("1", new BackendServer.Firmware("BK100", "1.1.5", new byte[16])); // the tester has 1.1.4
        assertTrue(updateOffered());
    }

    @Test
    public void theTestersOwnVersionOnTheServerIsNotOffered() throws Exception {
        server.getFirmware().put("1", new BackendServer.Firmware("BK100", "1.1.4", new byte[16]));
        assertFalse(updateOffered());
    }

    @Test
    public void theTestersOwnVersionWithATwoDigitPartIsNotOffered() throws Exception {
        // Parts compare as numbers, so 10 is ten and [1, 10, 2] equals itself; no update is
        // offered.
        tester.mcuVersion = "1.10.2";
        server.getFirmware().put("1", new BackendServer.Firmware("BK100", "1.10.2", new byte[16]));
        assertFalse(updateOffered());
    }

    /** The server cannot be reached: the version bundled for the model (BK100: 1.1.4) decides. */
    @Test
    public void withTheServerDownTheBundledVersionDecides() throws Exception {
        tester.mcuVersion = "1.1.3";
        // The server is shut down before the home opens, so the check cannot reach it; tester [1,
        // 1, 3] is older than bundled [1, 1, 4].
        server.shutdown();
        assertTrue(updateOffered());
    }
}
