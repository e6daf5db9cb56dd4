package org.devio.as.proj.biz_home.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.clj.fastble.BleManager;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.telbenex.batteryonline.ConstAct;
import com.telbenex.batteryonline.HomeTest;
import com.telbenex.batteryonline.MainActivity;
import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.bean.QuickTestBean;
import com.telbenex.batteryonline.bean.StandTestBean;
import com.telbenex.batteryonline.db.DataLayerTest;
import com.telbenex.batteryonline.server.BackendServer;
import com.telbenex.batteryonline.view.ChargeDialog;
import com.telbenex.batteryonline.viewmodel.QucikTestDeleteModel;
import com.telbenex.tester.Tester;

import org.devio.hi.library.util.DataStoreUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** The old tab home: its route, its tabs, a quick test from QuickTestFragment to its saved row and share dialog,
 * and the battery tab's history download and firmware check on connecting. */
@RunWith(RobolectricTestRunner.class)
public class TabHomeTest {

    private ActivityController<MainActivity> controller;
    private BackendServer server;

    /** The buses, the tester's link, the server and the database are process-wide: the fragments' observers,
     * link and rows must not outlive the test (the link ends first, as its callbacks may open the database). */
    @After
    public void closeTabHome() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        HomeTest.endProcess(server);
        shadowOf(Looper.getMainLooper()).idle();
        new DataLayerTest().closeDatabase();
    }

    private MainActivity openTabHome() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(ConstAct.SHOUYEACT).navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, started).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The tab home connects to the tester as its connect callback does after a scan. */
    private static void connect() {
        BleManager.getInstance().initScanRule(new BleScanRuleConfig.Builder()
                .setAutoConnect(false).setDeviceMac(ConstAct.MACID).setScanTimeOut(30000).build());
        BleManager.getInstance().scanAndConnect(new BleConnectCallback());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    }

    /** The battery tab, shown, its Bluetooth icon tapped and the tester connected as the scan screen leaves it
     * (its mac id stored, the first command pending), or connected on the first tab before the battery tab
     * opens; the server serves the tester's firmware 1.1.4. */
    private StandTestDeleteFragment connectBatteryTab(Tester tester, boolean connectFirst) {
        DataStoreUtils.INSTANCE.putSyncData("first_start", false);
        DataStoreUtils.INSTANCE.putSyncData("update1", false);
        DataStoreUtils.INSTANCE.putSyncData("macids", tester.mac.replace(":", "").toLowerCase());
        DataStoreUtils.INSTANCE.putSyncData("issendfirstcommand", true);
        server = new BackendServer().start();
        server.getFirmware().put("1", new BackendServer.Firmware("BK100", "1.1.4", new byte[16]));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        tester.start();
        MainActivity activity = openTabHome();
        if (connectFirst) {
            connect();
        }
        ((ViewGroup) activity.findViewById(R.id.tab_bottom_layout)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StandTestDeleteFragment stand = (StandTestDeleteFragment) activity.getActivityLogic().getFragmentTabView().getCurrentFragment();
        if (!connectFirst) {
            stand.requireView().findViewById(R.id.nav_bar_stand).findViewById(R.id.nav_bar_title).performClick();
            connect();
        }
        return stand;
    }

    /** The battery tab's rows as they change, once the download (0A01, then 0A02) has brought in the given count. */
    private static List<List<StandTestBean>> downloadedRows(StandTestDeleteFragment stand, Tester tester, int count) throws InterruptedException {
        List<List<StandTestBean>> seen = new ArrayList<>();
        stand.mStandTestViewViewDeleteModel.getAllWords().observeForever(seen::add);
        HomeTest.waitFor(() -> !seen.isEmpty() && seen.get(seen.size() - 1).size() == count);
        assertEquals(tester.commands.toString(), List.of("0a01", "0a02"),
                tester.commands.stream().filter(c -> c.startsWith("0a")).collect(Collectors.toList()));
        return seen;
    }

    @Test
    public void theHistoryDownloadSavesTheTestersRecordsOnceAndACurrentFirmwareSetsNoBadge() throws Exception {
        Tester tester = new Tester();
        tester.records.add(new Tester.Record(7, 1700000000, 80, new byte[]{1, 2}));
        tester.records.add(new Tester.Record(8, 1700000600, 75, new byte[]{3, 4}));
        StandTestDeleteFragment stand = connectBatteryTab(tester, false);
        List<List<StandTestBean>> seen = downloadedRows(stand, tester, 2);
        List<StandTestBean> rows = seen.get(seen.size() - 1);
        assertEquals(2, rows.size());
        StandTestBean first = rows.stream().filter(r -> r.getBaifenprogress().equals("07000000")).findFirst().get();
        assertEquals("80", first.getBatteryinternalresistance());
        assertEquals("0102", first.getBatteryelectriccharge());
        assertEquals(tester.mac.replace(":", "").toLowerCase(), first.getBatterystand());
        assertEquals(View.GONE, ((MainActivity) stand.requireActivity()).getActivityLogic().getHongdian().getVisibility());

        // A second download asks for nothing: both records are stored.
        DataStoreUtils.INSTANCE.putSyncData("issendfirstcommand", true);
        stand.sendGetLastData();
        HomeTest.waitFor(() -> tester.commands.lastIndexOf("0a01") > tester.commands.indexOf("0a01"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, Collections.frequency(tester.commands, "0a02"));
        assertEquals(2, seen.get(seen.size() - 1).size());
    }

    @Test
    public void theBatteryTabOpenedOnAConnectedTesterDownloadsItsRecordsAndKeepsTheLink() throws Exception {
        Tester tester = new Tester();
        tester.records.add(new Tester.Record(7, 1700000000, 80, new byte[]{1, 2}));
        downloadedRows(connectBatteryTab(tester, true), tester, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(1, BleManager.getInstance().getAllConnectedDevice().size());
    }

    @Test
    public void aTesterOlderThanTheServersFirmwareShowsTheUpdateBadgeOnTheTabHome() throws Exception {
        Tester tester = new Tester();
        tester.mcuVersion = "1.1.3";
        StandTestDeleteFragment stand = connectBatteryTab(tester, false);
        View badge = ((MainActivity) stand.requireActivity()).getActivityLogic().getHongdian();
        HomeTest.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertTrue(badge.isShown());
        assertTrue(DataStoreUtils.INSTANCE.getSyncData("hongdian", false));

        // The update prompt shows its picture and message, and its Update button brings up the settings tab.
        ChargeDialog prompt = stand.getDialog();
        assertTrue(prompt.isShowing());
        assertEquals(stand.getString(R.string.ble_gujian_needgengxin), prompt.messageTv.getText().toString());
        assertTrue(prompt.iv_ota3.getDrawable() != null);
        prompt.getNegtiveBn().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SetingFragment.class, ((MainActivity) stand.requireActivity()).getActivityLogic()
                .getFragmentTabView().getCurrentFragment().getClass());
    }

    @Test
    public void eachTabShowsItsFragmentAndSetSelectBringsUpTheSettings() {
        // Not a first start: the battery tab does not store its default battery profile.
        DataStoreUtils.INSTANCE.putSyncData("first_start", false);
        MainActivity activity = openTabHome();
        ViewGroup tabs = activity.findViewById(R.id.tab_bottom_layout);
        Class<?>[] expected = {QuickTestFragment.class, StandTestDeleteFragment.class, StartTestDeleteFragment.class,
                WaveformTestDeleteFragment.class, ChargeTestFragment.class, SetingFragment.class};
        for (int i = 0; i < expected.length; i++) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.getActivityLogic().getFragmentTabView().getCurrentFragment();
            assertEquals(expected[i], shown.getClass());
            assertTrue(shown.isVisible());
        }
        tabs.getChildAt(0).performClick();
        activity.getActivityLogic().setSelect();
        assertEquals(SetingFragment.class, activity.getActivityLogic().getFragmentTabView().getCurrentFragment().getClass());
    }

    @Test
    public void aQuickTestSavesItsRowAndTheShareDialogShowsIt() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Tester tester = new Tester();
        tester.cca = 480;
        tester.batteryCentivolts = 1262;
        tester.status = 2;
        tester.start();
        MainActivity activity = openTabHome();
        QuickTestFragment quick = (QuickTestFragment) activity.getActivityLogic().getFragmentTabView().getCurrentFragment();

        connect();

        RecyclerView list = activity.findViewById(R.id.quick_recycleview);
        View header = list.getLayoutManager().findViewByPosition(1);
        ((EditText) header.findViewById(R.id.edit_battery_type)).setText(activity.getString(R.string.quick_dianchiselect_putong));
        ((EditText) header.findViewById(R.id.edit_battery_stand)).setText("CCA");
        ((EditText) header.findViewById(R.id.edit_shuzi)).setText("500");
        header.findViewById(R.id.btn_quick_test).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(tester.commands.toString(), tester.commands.containsAll(List.of("0601", "0602")));
        List<List<QuickTestBean>> seen = new ArrayList<>();
        new QucikTestDeleteModel(activity.getApplication()).getAllQuickBean().observeForever(seen::add);
        HomeTest.waitFor(() -> !seen.isEmpty() && !seen.get(seen.size() - 1).isEmpty());
        List<QuickTestBean> rows = seen.get(seen.size() - 1);
        assertEquals(1, rows.size());
        QuickTestBean row = rows.get(0);
        assertEquals("480", row.getCcavalue());
        assertEquals("12.62", row.getBatteryvoltage());
        assertEquals("85 92 2", row.getBatteryelectriccharge() + " " + row.getBaifenprogress() + " " + row.getBatterystatus()); // SOC, SOH, status

        quick.onShareClick(list.getLayoutManager().findViewByPosition(2), row);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareStandTestDialog);
        String text = ((ShareStandTestDialog) share).getShareText();
        assertTrue(text, text.contains("12.62V") && text.contains("CCA:480") && text.contains("12V"));
    }
}
