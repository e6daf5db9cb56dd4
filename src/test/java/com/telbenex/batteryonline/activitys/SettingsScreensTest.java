/*
 * Runs the settings-related activities under Robolectric against a Tester that answers over
 * Bluetooth LE and a local BackendServer that answers HTTP. Each test turns on the shadow
 * Bluetooth adapter, binds FastBle's BleManager to the new Application and starts the tester.
 * connect scans and connects through FastBle and returns the parameters the screens receive on the
 * "bleconnetseivce" bus channel. Asynchronous work such as tester replies, server answers and Room
 * queries is waited for with until, which idles the main looper and polls a condition. After each
 * test the opened screens are destroyed, the server is shut down, and the Room singleton is closed
 * and cleared so the next Application opens its own database.
 */
package com.telbenex.batteryonline.activitys;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.ble.BleConnetDeviceParams;
import com.telbenex.batteryonline.bean.ChargeTestBean;
import com.telbenex.batteryonline.bean.StandTestBean;
import com.telbenex.batteryonline.bean.StartTestBean;
import com.telbenex.batteryonline.viewmodel.ChargeTestViewModel;
import com.telbenex.batteryonline.viewmodel.StandTestViewDeleteModel;
import com.telbenex.batteryonline.viewmodel.StartTestDeleteViewModel;
import com.telbenex.batteryonline.server.BackendServer;
import com.telbenex.batteryonline.view.CommonDialog;
import com.telbenex.tester.Tester;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.RoomDatabase;

import org.devio.hi.library.language.LanguagesManager;
import org.devio.hi.library.util.DataStoreUtils;
import org.devio.hi.library.util.LiveDataNoLifeCyleBus;
import org.devio.hi.ui.title.HiNavigationBar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** The settings screens' jobs with the tester and server stand-ins: firmware update, display mode, language, about,
 * rename, feedback, delete data, report. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class SettingsScreensTest {
    /**
     * JUnit creates a new instance of the class for each test, so every test gets its own Tester
     * and a freshly started server.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Tester tester = new Tester();
    private final BackendServer server = new BackendServer().start();
    /** The screens a test opened: destroyed after it, so they stop listening on the app's buses. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        // Bluetooth is switched on in the shadow adapter, and BleManager is initialised again with
        // this test's Application instead of an earlier one that has since been discarded.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleManager.getInstance().init(app);
        tester.start();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        server.shutdown();
        // BatteryRoomDatabase keeps its database in a static field, which outlives the test's
        // Application. It is closed if a test opened it and then set to null, so the next test
        // builds a database bound to its own Application.
        Field instance = Class.forName("com.telbenex.batteryonline.db.BatteryRoomDatabase").getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        RoomDatabase db = (RoomDatabase) instance.get(null);
        if (db != null) {
            db.close();
        }
        instance.set(null, null);
    }

    @Test
    public void aboutShowsTheTestersTextAndTheCompanyFromTheServer() throws Exception {
        // The tester's about text, which the screen's device name has to start with once the
        // tester's reply arrives.
        tester.aboutText = "KONNWEI BK100 V1.2";
        Map<String, String> company = new HashMap<>();
        company.put("blename", "BK100");
        company.put("cname", "Telbenex CN");
        company.put("ename", "Telbenex");
        company.put("logo", "");
        company.put("officialwebsite", "http://127.0.0.1/site");
        company.put("manual", "");
        // A customer entry the server returns; its blename matches the device name stored below.
        server.getCustomers().add(company);
        DataStoreUtils.INSTANCE.putSyncData("bk_device_name", "BK100");

        // The connection parameters travel to the about screen as the "deviceparams" extra.
        Intent intent = new Intent(app, AboutActivity.class).putExtra("deviceparams", connect());
        AboutActivity about = open(AboutActivity.class, intent);
        TextView name = about.findViewById(R.id.device_name);
        TextView english = about.findViewById(R.id.tv_englishname);
        // The wait ends only when both the tester's reply and the server's answer have been shown.
        // startsWith allows for more text after the about string.
        until(() -> name.getText().toString().startsWith("KONNWEI BK100 V1.2") && "Telbenex".contentEquals(english.getText()));
        assertEquals("Telbenex CN", ((TextView) about.findViewById(R.id.tv_chinaname)).getText().toString());
        // The website from the customer entry is stored under aboutwebsite1.
        assertEquals("http://127.0.0.1/site", DataStoreUtils.INSTANCE.getSyncData("aboutwebsite1", ""));
    }

    @Test
    public void renameReachesTheTesterAndReturnsOk() throws Exception {
        ChangeBleActivity screen = open(ChangeBleActivity.class, null);
        // postValue delivers through the main looper, so the looper is idled before the screen
        // uses the connection.
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams.class).postValue(connect());
        shadowOf(getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.et_blename)).setText("My tester");
        screen.findViewById(R.id.btn_jiaozhuncca).performClick();
        // The dialog appears once the tester has answered the rename, and by then the tester holds
        // the advertised name checked next.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("My tester", tester.advertisedName);
        // Closing the dialog ends the screen with RESULT_OK and sets the changeble flag.
        screen.getDialog().getNegtiveBn().performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(DataStoreUtils.INSTANCE.getSyncData("changeble", false));
    }

    @Test
    public void feedbackNeedsAnEmailThenReachesTheServer() throws Exception {
        FeedbackActivity screen = open(FeedbackActivity.class, null);
        EditText question = screen.findViewById(R.id.et_suggest_problem);
        question.setText("The tester does not find my battery");
        screen.findViewById(R.id.btn_submit).performClick();
        // Without an email the submit shows str_feedback_4 and sends nothing to the server.
        assertEquals(app.getString(R.string.str_feedback_4), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_mail)).setText("me@example.com");
        screen.findViewById(R.id.btn_submit).performClick();
        // The success toast str_feedback_8 appears after the server has answered. By then it holds
        // exactly one feedback entry and the question field has been cleared.
        until(() -> app.getString(R.string.str_feedback_8).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.getFeedback().size());
        assertEquals("me@example.com", server.getFeedback().get(0).get("email"));
        assertEquals("", question.getText().toString());
    }

    @Test
    public void deletingStandDataClearsTheTesterAndOnlyTheStandTable() throws Exception {
        // One record on the tester, which deleting stand data must remove.
        tester.records.add(new Tester.Record(7, 100, 80, new byte[0]));
        // One stand row and one cranking row go in. The inserts run asynchronously, so the wait
        // below confirms each table holds one row before the screen opens.
        new StandTestViewDeleteModel(app).insert(new StandTestBean(0, 1, "t", "80", "1", "480", "12.6", "4.1", "90", "c47f51001234", "0"));
        new StartTestDeleteViewModel(app).insert(new StartTestBean(0, 1000001, "t", "11.9", "9.8", "0.8", "1", "0", "0", "12.5"));
        until(() -> count("stand_test_table") == 1 && count("start_test_table") == 1);
        // The stored mac is the same as the stand row's last value.
        DataStoreUtils.INSTANCE.putSyncData("macids", "c47f51001234");
        DeleteDataActivity screen = open(DeleteDataActivity.class, null);
        BleConnetDeviceParams params = connect();
        // Notifications are turned on here, because the delete screen only writes and would not
        // turn them on itself.
        openNotify(params);
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams.class).postValue(params);
        shadowOf(getMainLooper()).idle();

        ListView list = screen.findViewById(R.id.spring_listview);
        // Item 1 of the list is the stand data, the choice the confirmation dialog then acts on.
        list.performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();
        ((CommonDialog) ShadowDialog.getLatestDialog()).positiveBn.performClick();
        until(() -> tester.records.isEmpty() && count("stand_test_table") == 0);
        // The last command the tester received is 0a03.
        assertEquals("0a03", tester.commands.get(tester.commands.size() - 1));
        // The cranking table keeps its row, so the deletion touched the stand table alone.
        assertEquals(1, count("start_test_table"));
    }

    @Test
    public void reportShowsAndWritesTheLatestResultOfEachTest() throws Exception {
        StandTestViewDeleteModel stands = new StandTestViewDeleteModel(app);
        stands.insert(new StandTestBean(0, 3, "2024-05-01 10:00:00", "80", "1", "480", "12.40", "4.1", "90", "c47f51001234", "0"));
        // Waiting after the first stand insert makes sure it is stored before the second, so the
        // second is the later row the report has to show.
        until(() -> count("stand_test_table") == 1);
        stands.insert(new StandTestBean(0, 3, "2024-05-02 10:00:00", "85", "1", "510", "12.61", "4.0", "92", "c47f51001234", "0"));
        new StartTestDeleteViewModel(app).insert(new StartTestBean(0, 1000001, "2024-05-03 10:00:00", "11.9", "9.8", "0.8", "1", "0", "0", "12.5"));
        new ChargeTestViewModel(app).insert(new ChargeTestBean(0, 3, "2024-05-01 09:00:00", "0", "12.6", "14.2", "0.1", "1"));
        until(() -> count("stand_test_table") == 2 && count("start_test_table") == 1 && count("charge_test_table") == 1);
        // Battery id 3 matches the stand and charge rows.
        DataStoreUtils.INSTANCE.putSyncData("select_batteryid", 3);
        ShareReportActivity screen = open(ShareReportActivity.class, null);
        TextView voltage = screen.findViewById(R.id.tv_status4);
        TextView time = screen.findViewById(R.id.tv_starttime);
        TextView charge = screen.findViewById(R.id.tv_charge2);
        // The second callable builds the failure message from the three texts last seen.
        until(() -> "12.61V".contentEquals(voltage.getText()) && "2024-05-03 10:00:00".contentEquals(time.getText())
                && "14.2V".contentEquals(charge.getText()), () -> voltage.getText() + " " + time.getText() + " " + charge.getText());

        // The right title writes the report to 1.txt under ShareReportActivity.rootXMLPath.
        screen.findViewById(R.id.nav_bar_right_title).performClick();
        String report = new String(Files.readAllBytes(new File(ShareReportActivity.rootXMLPath, "1.txt").toPath()));
        // Each value ends its own line after a colon. 9.8V comes from the cranking row's second
        // value.
        assertTrue(report, report.contains(":12.61V\n") && report.contains(":9.8V\n") && report.contains(":14.2V\n"));
    }

    @Test
    public void newerFirmwareIsOfferedDownloadedAndTransferredPageByPage() throws Exception {
        // Byte i is i*7+1 cut to 8 bits, so neighbouring bytes differ; for example byte 37 is 260,
        // stored as 4.
        byte[] rom = new byte[300];
        for (int i = 0; i < rom.length; i++) {
            rom[i] = (byte) (i * 7 + 1);
        }
        server.getFirmware().put("1", new BackendServer.Firmware("BK100", "1.1.5", rom)); // the tester has 1.1.4
        SetingActivity screen = open(SetingActivity.class, null);
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams.class).postValue(connect());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // 0301 goes out 500 ms after notify opens
        // The offer dialog shows the update string followed by the server's version.
        until(() -> screen.getDialog() != null && screen.getDialog().isShowing()
                && (app.getString(R.string.ble_gujian_needgengxin) + "1.1.5").contentEquals(screen.getDialog().messageTv.getText()));

        screen.getDialog().positiveBn.performClick();
        // The 300 bytes travel in 128-byte pages, so three pages give 384 bytes, the last page
        // carrying 84 bytes beyond the image.
        until(() -> tester.firmware.size() == 3 * 128, () -> tester.commands.toString());
        until(() -> { // the result is asked 5 s after the last page
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "00".equals(tester.updateResult) && screen.getDialog().isShowing()
                    && app.getString(R.string.ble_gujian_upgraded).contentEquals(screen.getDialog().messageTv.getText());
        }, () -> tester.commands.toString());
        // Only the first 300 received bytes are compared, which leaves the rest of the last page
        // out of the check.
        assertArrayEquals(rom, Arrays.copyOf(tester.firmware.toByteArray(), rom.length));
        // Starting at the first 0302 come 0303 and then one 0304 for each of the three pages.
        assertEquals(Arrays.asList("0302", "0303", "0304", "0304", "0304"), tester.commands.subList(
                tester.commands.indexOf("0302"), tester.commands.indexOf("0302") + 5));
        assertEquals("1.1.5", ((TextView) screen.findViewById(R.id.tv_device_name)).getText().toString());
    }

    @Test
    public void firmwareUpdateFromTheSettingsRowShowsTheNewVersion() throws Exception {
        // 200 bytes take two pages.
        server.getFirmware().put("1", new BackendServer.Firmware("BK100", "1.1.5", new byte[200]));
        SetingActivity screen = open(SetingActivity.class, null);
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams.class).postValue(connect());
        // A second of looper time lets the delayed 0301 request go out after notifications open.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.relative_otaupdate).performClick();
        TextView version = screen.findViewById(R.id.tv_device_name);
        // The row downloads what the server offers and sends it to the tester. Each try moves the
        // clock one second ahead, so the result request made 5 s after the last page is reached.
        until(() -> { // the row downloads what the server offers and sends it; the result is asked 5 s after
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "00".equals(tester.updateResult) && screen.getDialog().isShowing();
        }, () -> tester.commands.toString());
        // The version row shows the server's version after the update succeeds.
        assertEquals("1.1.5", version.getText().toString());
    }

    @Test
    public void displayModeReachesTheTesterAndARefusalIsShown() throws Exception {
        SetingActivity screen = open(SetingActivity.class, null);
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams.class).postValue(connect());
        shadowOf(getMainLooper()).idle();
        Button metric = screen.findViewById(R.id.btn_gongzhi);
        metric.performClick();
        // The metric button sets the tester's mode to 01 and turns its own text to seting_color_4.
        until(() -> "01".equals(tester.displayMode));
        assertEquals(app.getColor(R.color.seting_color_4), metric.getCurrentTextColor());

        // From here the tester refuses the mode change.
        tester.displayModeRefused = true;
        screen.findViewById(R.id.btn_yingzhi).performClick();
        // A refusal shows str_setting_4, and the tester's mode stays 01.
        until(() -> app.getString(R.string.str_setting_4).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("01", tester.displayMode);
    }

    @Test
    public void choosingALanguageRecreatesSettingsInIt() throws Exception {
        // Changing the language changes the process-wide default locale. It is restored in
        // finally, so later tests in the same JVM keep their language.
        Locale before = Locale.getDefault();
        try {
            // Built here instead of through open, because the controller is needed again after the
            // screen recreates itself.
            ActivityController<SetingActivity> settings = Robolectric.buildActivity(SetingActivity.class).setup();
            screens.add(settings);
            settings.get().findViewById(R.id.relative_language).performClick();
            Intent pick = shadowOf(settings.get()).getNextStartedActivityForResult().intent;
            MulitableLanguageActivity languages = open(MulitableLanguageActivity.class, pick);
            ListView list = languages.findViewById(R.id.spring_listview);
            View chinese = null;
            // Only the list's laid-out children are searched for the row whose text is 简体中文.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tv_content);
                if (name != null && "简体中文".contentEquals(name.getText())) {
                    chinese = list.getChildAt(i);
                }
            }
            list.performItemClick(chinese, list.getPositionForView(chinese), 0);
            // Choosing a language returns RESULT_OK and finishes the picker.
            assertEquals(Activity.RESULT_OK, shadowOf(languages).getResultCode());
            assertTrue(languages.isFinishing());

            // The picker's result is handed back to settings, and idling lets the settings screen
            // recreate itself in the new language.
            shadowOf(settings.get()).receiveResult(pick, Activity.RESULT_OK, null);
            shadowOf(getMainLooper()).idle();
            SetingActivity shown = settings.get();
            // Both the title and the language row's label now show the chosen language.
            assertEquals("设置", ((HiNavigationBar) shown.findViewById(R.id.nav_bar)).getTitle().getText().toString());
            assertEquals("语言", ((TextView) ((ViewGroup) shown.findViewById(R.id.relative_language)).getChildAt(0)).getText().toString());
        } finally {
            LanguagesManager.setSystemLanguage(app);
            Locale.setDefault(before);
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the screen through create, start and resume. A null intent lets Robolectric
        // supply a default one.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        // Each controller is kept so tearDown can destroy it.
        screens.add(screen);
        return screen.get();
    }

    /** The rows of a table as its view model lists them (stand, cranking or charge). */
    private int count(String table) throws InterruptedException {
        // The view model is chosen by table name; any name other than the stand or start table
        // falls back to the charge table.
        LiveData<? extends List<?>> rows = table.equals("stand_test_table") ? new StandTestViewDeleteModel(app).getAllWords()
                : table.equals("start_test_table") ? new StartTestDeleteViewModel(app).getAllStartBean()
                : new ChargeTestViewModel(app).getAllChargeTest();
        List<Integer> sizes = new ArrayList<>();
        Observer<List<?>> observer = l -> sizes.add(l.size());
        ((LiveData<List<?>>) rows).observeForever(observer);
        // Up to 100 rounds of idling and a 10 ms sleep, about one second, wait for the query's
        // first emission.
        for (int i = 0; i < 100 && sizes.isEmpty(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        ((LiveData<List<?>>) rows).removeObserver(observer);
        // Returns the size of the latest emission, or -1 if none came, which simply fails the
        // callers' until conditions.
        return sizes.isEmpty() ? -1 : sizes.get(sizes.size() - 1);
    }

    /** Connects to the tester as the app does and gives the parameters the screens receive. */
    private BleConnetDeviceParams connect() {
        // One-slot arrays let the anonymous callback hand back the connected device and GATT.
        BluetoothGatt[] gatt = new BluetoothGatt[1];
        BleDevice[] device = new BleDevice[1];
        // Scanning is restricted to the tester's mac, with no auto-connect and a 30 s timeout.
        BleManager.getInstance().initScanRule(new BleScanRuleConfig.Builder()
                .setAutoConnect(false).setDeviceMac(tester.mac).setScanTimeOut(30000).build());
        BleManager.getInstance().scanAndConnect(new BleScanAndConnectCallback() {
            public void onScanStarted(boolean success) {}
            public void onScanning(BleDevice bleDevice) {}
            public void onScanFinished(BleDevice scanResult) {}
            public void onStartConnect() {}
            public void onConnectFail(BleDevice bleDevice, BleException exception) {}
            public void onConnectSuccess(BleDevice d, BluetoothGatt g, int status) { device[0] = d; gatt[0] = g; }
            public void onDisConnected(boolean active, BleDevice d, BluetoothGatt g, int status) {}
        });
        // Idling 31 s of looper time runs past the 30 s scan timeout, so scanning and connecting
        // are finished before the GATT is read. If the connection failed, gatt[0] stays null and
        // the next line throws.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
        BluetoothGattService service = gatt[0].getService(Tester.SERVICE);
        BluetoothGattCharacteristic notify = service.getCharacteristic(Tester.NOTIFY);
        // The parameters carry the device, the notify characteristic, the service and notify UUIDs
        // as strings, and the tester's write UUID.
        return new BleConnetDeviceParams(device[0], notify, service.getUuid().toString(),
                notify.getUuid().toString(), Tester.WRITE.toString());
    }

    /** Turns notifications on, as the screens that only write (delete data) find them. */
    private static void openNotify(BleConnetDeviceParams p) {
        // The callbacks do nothing; idling afterwards lets the notify request complete.
        BleManager.getInstance().notify(p.getmDevice(), p.getmServiceUuid(), p.getmNotifyUUID(),
                new com.clj.fastble.callback.BleNotifyCallback() {
                    public void onNotifySuccess() {}
                    public void onNotifyFailure(BleException exception) {}
                    public void onCharacteristicChanged(byte[] data) {}
                });
        shadowOf(getMainLooper()).idle();
    }

    /** Idles the main looper (replies, HTTP answers, Room) until the condition holds. */
    static void until(Callable<Boolean> done) throws Exception {
        // With no description supplied, a timeout reports an empty "seen" text.
        until(done, () -> "");
    }

    static void until(Callable<Boolean> done, Callable<String> seen) throws Exception {
        // The condition is checked after each idle and before each sleep, for up to 1000 rounds of
        // 10 ms, at least ten seconds in total. On timeout the failure message includes what seen
        // returns.
        for (int i = 0; i < 1000; i++) {
            shadowOf(getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("never reached " + seen.call());
    }
}
