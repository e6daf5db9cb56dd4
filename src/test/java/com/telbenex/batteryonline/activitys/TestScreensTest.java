/*
 * Robolectric tests that run the cranking, waveform and charging screens against the simulated
 * Tester, and that page and delete saved cranking results. Every screen opened is kept in screens
 * so tearDown can destroy it. tearDown also ends the server, clears each screen's static device
 * params and closes the database. connectThrough connects by way of the scan screen, and alert
 * waits for a screen's ChargeDialog and returns its message. The tests then confirm the dialog,
 * wait for the saved row in the adapter, and compare the command log from "0204" on. until comes
 * from SettingsScreensTest; some calls pass a second lambda that returns the log or the adapter
 * state.
 */
package com.telbenex.batteryonline.activitys;

import static com.telbenex.batteryonline.activitys.SettingsScreensTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.telbenex.batteryonline.HomeTest;
import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.ble.ScanActivity;
import com.telbenex.batteryonline.bean.ChargeTestBean;
import com.telbenex.batteryonline.bean.StartTestBean;
import com.telbenex.batteryonline.db.DataLayerTest;
import com.telbenex.batteryonline.server.BackendServer;
import com.telbenex.batteryonline.view.ChargeDialog;
import com.telbenex.batteryonline.viewmodel.StartTestDeleteViewModel;
import com.telbenex.tester.Tester;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.IntStream;

/** The cranking, waveform and charging tests (J7-J9) from their buttons with the tester, and the saved list (J14). */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Tester tester = new Tester();
    /**
     * JUnit makes a new instance for each test, so every test gets its own tester and server from
     * these initializers.
     */
    private final BackendServer server = HomeTest.phone(tester, true);
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        HomeTest.endProcess(server);
        // The device params live in static companions and outlive the activity. Resetting them
        // keeps a later test from starting with this test's device.
        StartTestAcitivty.Companion.setDeviceParams(null);
        WaveformAcitivty.Companion.setDeviceParams(null);
        ChargeAciticty.Companion.setDeviceParams(null);
        new DataLayerTest().closeDatabase();
    }

    /**
     * Built with no intent, the screen starts as the app would open it fresh. Its controller is
     * kept for tearDown.
     */
    private <T extends Activity> T open(Class<T> type) {
        ActivityController<T> screen = Robolectric.buildActivity(type).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Not connected yet, the button opens the scan screen; a tap on the tester there connects the test screen too. */
    private void connectThrough(View button) throws Exception {
        button.performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can take it
        // on the next line.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class, next).setup();
        screens.add(scan);
        HomeTest.idle(1);
        ListView list = scan.get().findViewById(R.id.list_device);
        // populateItems makes the ListView create its item views, which performItemClick needs.
        // The test then taps the first listed device.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        HomeTest.idle(3);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits for the screen's alert and gives its message. */
    private String alert(Callable<ChargeDialog> dialog) throws Exception {
        // The dialog is fetched again on every poll because the screen may create or replace it
        // after the click.
        until(() -> dialog.call() != null && dialog.call().isShowing(), tester.commands::toString);
        return dialog.call().getMessageTv().getText().toString();
    }

    @Test
    public void crankingTestSavesAndListsTheResultOf4703() throws Exception {
        StartTestAcitivty screen = open(StartTestAcitivty.class);
        View start = screen.findViewById(R.id.btn_start_test);
        connectThrough(start);
        // The first click only connected through the scan screen. This second click starts the
        // test on the now-connected screen.
        start.performClick();
        assertEquals(screen.getString(R.string.start_message_1), alert(screen::getDialog));
        screen.getDialog().getNegtiveBn().performClick();
        HomeTest.idle(4);
        // Polls the shared adapter until its first row holds the resting maximum of 12.62.
        until(() -> shown().get(0).getBatterymax().equals("12.62"), tester.commands::toString);
        StartTestBean saved = shown().get(0);
        assertEquals("9.85", saved.getBatterymin());
        // Worked: five samples after 12.62 lie below it (11.8, 9.85, 10.1, 11.9, 12.5), and 5 × 50
        // ms gives 250.
        assertEquals("250", saved.getStarttime()); // ms below the resting voltage, samples 50 ms apart
        assertEquals("0", saved.getStartstatus());
        assertEquals("12.62|11.8|9.85|10.1|11.9|12.5", saved.getBatteryvalue());
        // The log from the first "0204" to the end must be exactly these three commands, with
        // nothing sent after "0703".
        assertEquals(List.of("0204", "0701", "0703"), tester.commands.subList(tester.commands.indexOf("0204"), tester.commands.size()));
        HomeTest.idle(1);
        View list = screen.findViewById(R.id.charge_recycleview);
        // The list row shows the maximum with a capital V suffix.
        assertEquals("12.62V", text(list, R.id.tv_maxvolotagevalue));
        assertEquals(screen.getString(R.string.start_test_battery_status_2), text(list, R.id.tv_stand_status));
    }

    @Test
    public void crankingResultWhoseLowestVoltageReads4702IsSaved() throws Exception {
        tester.samples = new int[]{1262, 1180, 583, 1010, 1190, 1250}; // 5.83 V goes out as the bytes 47 02
        StartTestAcitivty screen = open(StartTestAcitivty.class);
        View start = screen.findViewById(R.id.btn_start_test);
        connectThrough(start);
        start.performClick();
        alert(screen::getDialog);
        screen.getDialog().getNegtiveBn().performClick();
        HomeTest.idle(4);
        until(() -> shown().get(0).getBatterymin().equals("5.83"), tester.commands::toString);
        assertEquals("12.62|11.8|5.83|10.1|11.9|12.5", shown().get(0).getBatteryvalue());
    }

    @Test
    public void aHalfSampleCompletedByAThreeBytePacketKeepsBothSamples() {
        StartTestAcitivty screen = open(StartTestAcitivty.class);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(Tester.NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        StartTestAcitivty.Companion.setReceive(true);
        // The first notification carries a single byte, half a sample. The second carries three
        // bytes, completing that sample and adding a whole one. The receive flag is set only
        // around the two calls, so the static state does not carry into other tests.
        screen.onCharacteristicChanged(new byte[]{(byte) 0xee}, notify);
        screen.onCharacteristicChanged(new byte[]{0x04, (byte) 0x9c, 0x04}, notify); // 12.62 V, then 11.80 V
        StartTestAcitivty.Companion.setReceive(false);
        // Each sample is kept as its voltage text followed by "|".
        assertEquals(List.of("12.62|", "11.8|"), screen.getValueList());
    }

    @Test
    public void highVoltageReplyShowsItsDialogAndStartsNothing() throws Exception {
        tester.voltageTooHigh = true;
        StartTestAcitivty screen = open(StartTestAcitivty.class);
        View start = screen.findViewById(R.id.btn_start_test);
        connectThrough(start);
        start.performClick();
        assertEquals(screen.getString(R.string.voltage_high_str), alert(screen::getDialog));
        screen.getDialog().getNegtiveBn().performClick();
        // After the high-voltage dialog is confirmed, twelve idle rounds pass with "0204" still
        // the last command sent, and the dialog is gone.
        HomeTest.idle(12);
        assertEquals("0204", tester.commands.get(tester.commands.size() - 1));
        assertFalse(screen.getDialog().isShowing());
    }

    @Test
    public void waveformStreamsIntoTheChartAndSavesTheTraceOnStop() throws Exception {
        WaveformAcitivty screen = open(WaveformAcitivty.class);
        View button = screen.findViewById(R.id.btn_start_test);
        connectThrough(button); // the test asked for before connecting starts once connected
        until(() -> screen.getChart().getData().getDataSetByIndex(0).getEntryCount() > 0, tester.commands::toString);
        HomeTest.idle(1);
        // The chart's range matches the highest and lowest of the default samples. Six distinct x
        // values mean each of the six samples got its own position.
        assertEquals(12.62f, screen.getChart().getData().getDataSetByIndex(0).getYMax(), 0.001f);
        assertEquals(9.85f, screen.getChart().getData().getDataSetByIndex(0).getYMin(), 0.001f);
        ILineDataSet trace = screen.getChart().getData().getDataSetByIndex(0);
        assertEquals(6, IntStream.range(0, trace.getEntryCount()).mapToObj(i -> trace.getEntryForIndex(i).getX()).distinct().count());

        // The second click stops the stream and saves the trace as the row with battery id
        // 1000002.
        button.performClick();
        until(() -> screen.getAdapter().mDatas.size() > 0 && screen.getAdapter().mDatas.get(0).getBatteryid() == 1000002);
        // Unlike the cranking result, the saved trace keeps the trailing "|".
        assertEquals("12.62|11.8|9.85|10.1|11.9|12.5|", screen.getAdapter().mDatas.get(0).getBatteryvalue());
        assertEquals(List.of("0204", "0501", "0502"), tester.commands.subList(tester.commands.indexOf("0204"), tester.commands.size()));
    }

    @Test
    public void chargingTestSavesTheVoltagesAndRippleOf4802() throws Exception {
        ChargeAciticty screen = open(ChargeAciticty.class);
        View button = screen.findViewById(R.id.btn_charge_test);
        connectThrough(button);
        button.performClick();
        assertEquals(screen.getString(R.string.charge_message_1), alert(screen::getDialog));
        screen.getDialog().getNegtiveBn().performClick();
        HomeTest.idle(4);
        // The charging test asks for a second confirmation after the first step before it measures
        // under load.
        assertEquals(screen.getString(R.string.charge_message_2), alert(screen::getDialog));
        screen.getDialog().getNegtiveBn().performClick();
        until(() -> screen.getAdapter().mDatas.size() > 0 && screen.getAdapter().mDatas.get(0).getNoLoadVoltage().equals("14.2"),
                () -> tester.commands + " " + screen.getAdapter().mDatas.get(0).getChargeStatus());
        ChargeTestBean saved = screen.getAdapter().mDatas.get(0);
        assertEquals(List.of("14.2", "13.95", "12"), List.of(saved.getNoLoadVoltage(), saved.getOnLoadVoltage(), saved.getRippleVoltage()));
        assertEquals(List.of("0204", "0801", "0802"), tester.commands.subList(tester.commands.indexOf("0204"), tester.commands.size()));
        HomeTest.idle(1);
        // Displayed with two decimals and a lower-case v, so "14.2" shows as "14.20v".
        assertEquals("14.20v", text(screen.findViewById(R.id.charge_recycleview), R.id.tv_kongzai_value));

        tester.noLoadCentivolts = 1380; // a second test: its row comes first, the first one moves to the second row
        button.performClick();
        alert(screen::getDialog);
        screen.getDialog().getNegtiveBn().performClick();
        HomeTest.idle(4);
        alert(screen::getDialog);
        screen.getDialog().getNegtiveBn().performClick();
        until(() -> screen.getAdapter().mDatas.size() == 2);
        HomeTest.idle(1);
        // The row built at layout position 2 must still show the first result's 14.20v after the
        // new test is added.
        View second = screen.getRecyclerView().getLayoutManager().findViewByPosition(2);
        assertEquals("14.20v", text(second, R.id.tv_kongzai_value));
    }

    private static List<StartTestBean> shown() {
        // The adapter is a static in the companion, so it is shared by every StartTestAcitivty
        // instance.
        return StartTestAcitivty.Companion.getAdapter().mDatas;
    }

    @Test
    public void savedResultsPageTenAtATimeAndSwipeDeleteRemovesARow() throws Exception {
        StartTestDeleteViewModel rows = new StartTestDeleteViewModel(app);
        // Eleven rows with seconds 10 to 20, so each test time differs and one more than a page is
        // stored.
        for (int i = 0; i < 11; i++) {
            rows.insert(new StartTestBean(0, 1000001, "2024-01-01 10:00:" + (10 + i), "12.5", "9.8", "310", "1", "85", "92", "12.5|9.8"));
        }
        DataLayerTest.await(rows.getAllStartBean(), stored -> stored.size() == 11);
        StartTestAcitivty screen = open(StartTestAcitivty.class);
        // The first load shows ten rows; onLoadMore brings in the eleventh.
        until(() -> shown().size() == 10);
        screen.onLoadMore();
        HomeTest.idle(1);
        assertEquals(11, shown().size());

        String deleted = shown().get(0).getTesttime();
        HomeTest.idle(1);
        // findViewById returns the first delete view in the list's view tree, which the test
        // expects to belong to the row whose time it noted.
        StartTestAcitivty.Companion.getRecyclerView().findViewById(R.id.tv_delete).performClick();
        until(() -> shown().size() == 10 && shown().stream().noneMatch(b -> b.getTesttime().equals(deleted)));
    }
}
