/*
 * Robolectric tests that drive the standard battery test and the collection plan against a
 * simulated Tester behind the BackendServer from HomeTest.phone. Each test opens the home screen,
 * lets it connect, and presses the battery button. It then builds the stand screen from the intent
 * that button started, and that screen exchanges hex commands the tester logs in tester.commands.
 * Results are checked on screen (getCurrentdatalist, the adapters) and in the Room table, read
 * through StandTestViewDeleteModel's LiveData. setUp stores the preferences the home needs to
 * connect on its own; tearDown destroys both screens, ends the server and drops the database
 * singleton.
 */
package com.telbenex.batteryonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.RoomDatabase;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telbenex.batteryonline.ConstAct;
import com.telbenex.batteryonline.HomeTest;
import com.telbenex.batteryonline.MainActivityNew;
import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.bean.StandTestBean;
import com.telbenex.batteryonline.server.BackendServer;
import com.telbenex.batteryonline.view.CaijiDialog;
import com.telbenex.batteryonline.viewmodel.StandTestViewDeleteModel;
import com.telbenex.tester.Tester;

import org.devio.hi.library.util.DataStoreUtils;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The standard battery test (J10) and the data collection planned on the tester (J13), from the home's battery button. */
@RunWith(RobolectricTestRunner.class)
public class StandTestScreenTest {
    /**
     * The tester's readings and flags are set in each test before openStand, so the screen sees
     * them from its first exchange.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Tester tester = new Tester();
    private BackendServer server;
    /**
     * Both controllers stay null until openStand runs, which is why tearDown checks them before
     * destroying.
     */
    private ActivityController<MainActivityNew> home;
    private ActivityController<StandTestActicity> stand;

    @Before
    public void setUp() {
        server = HomeTest.phone(tester, true);
        // Bluetooth on, the tester's address as the auto-connect target, and a selected battery in
        // the type/standard/value form. Together these let the home connect without a scan and
        // give the stand screen a standard to test.
        DataStoreUtils.INSTANCE.putSyncData("isopenble", true);
        DataStoreUtils.INSTANCE.putSyncData("lastAutoMac", tester.mac);
        DataStoreUtils.INSTANCE.putSyncData("select_batterytitle", "1/CCA/540");
    }

    @After
    public void tearDown() throws Exception {
        // The stand screen is destroyed before the home because it was opened on top of it.
        if (stand != null) stand.pause().stop().destroy();
        if (home != null) home.pause().stop().destroy();
        HomeTest.endProcess(server);
        // The database class keeps its instance in a static INSTANCE field. Closing it and setting
        // it back to null through reflection makes the next test build a fresh database instead of
        // reusing this one.
        Field instance = Class.forName("com.telbenex.batteryonline.db.BatteryRoomDatabase").getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        RoomDatabase db = (RoomDatabase) instance.get(null);
        if (db != null) db.close();
        instance.set(null, null);
    }

    /** Home connected to the tester, its battery button pressed: the stand screen it opens. */
    private StandTestActicity openStand() {
        home = Robolectric.buildActivity(MainActivityNew.class).setup();
        HomeTest.idle(5);
        home.get().findViewById(R.id.iv_btn_1).performClick();
        // Robolectric records started activities on the application rather than running them, so
        // the test checks the target and builds the stand screen itself.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StandTestActicity.class.getName(), started.getComponent().getClassName());
        stand = Robolectric.buildActivity(StandTestActicity.class, started).setup();
        HomeTest.idle(3);
        return stand.get();
    }

    private void pressTest(StandTestActicity screen) throws Exception {
        // The test button may be missing until the screen finishes its setup, so wait for it
        // before clicking.
        until(() -> screen.findViewById(R.id.btn_stand_test) != null);
        screen.findViewById(R.id.btn_stand_test).performClick();
        HomeTest.idle(3);
    }

    /**
     * Polls up to 300 times, 10 ms apart (about 3 s), draining the main looper before each check
     * so posted callbacks run first. It throws AssertionError if the condition never holds.
     */
    private static void until(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("never reached");
    }

    @Test
    public void aStandardTestSavesTheReadingsOf4603() throws Exception {
        // Values are in tester units: 1262 centivolts is saved as "12.62", and 450 internal
        // resistance as "4.50", both divided by 100.
        tester.batteryCentivolts = 1262;
        tester.cca = 540;
        tester.internalResistance = 450;
        tester.soc = 85;
        tester.soh = 92;
        tester.status = 1;
        tester.progress = 100;
        StandTestActicity screen = openStand();
        pressTest(screen);
        // the list shows the finished test: the tester keeps it as a record, which the download brings in
        String mac = tester.mac.replace(":", "").toLowerCase();
        until(() -> screen.getCurrentdatalist().size() == 1 && mac.equals(screen.getCurrentdatalist().get(0).getBatterystand()));
        assertEquals("540", screen.getCurrentdatalist().get(0).getCcavalue());

        // containsAll ignores order and repeats. The message argument prints the whole command log
        // if the check fails.
        assertTrue(tester.commands.toString(), tester.commands.containsAll(java.util.Arrays.asList("0601", "0603", "0a01", "0a02")));
        List<StandTestBean> rows = rows();
        // Two rows: the one the screen saved under "CCA" and the downloaded record under the
        // address. The filter picks the screen's row.
        assertEquals(2, rows.size());
        StandTestBean row = rows.stream().filter(r -> r.getBatterystand().equals("CCA")).findFirst().get();
        assertEquals("12.62", row.getBatteryvoltage());
        assertEquals("540", row.getCcavalue());
        assertEquals("4.50", row.getBatteryinternalresistance());
        assertEquals("85", row.getBatteryelectriccharge());
        assertEquals("92", row.getBaifenprogress());
        assertEquals("1", row.getBatterystatus());
        assertEquals("CCA", row.getBatterystand());
    }

    @Test
    public void clampsNotConnectedShowsTheMessageAndSavesNothing() throws Exception {
        // With the clamps reported as not connected, the exchange stops after "0601": "0603" is
        // never sent and no row is saved.
        tester.clampConnected = false;
        StandTestActicity screen = openStand();
        pressTest(screen);

        assertEquals(screen.getString(R.string.stand_test_xian_no), ShadowToast.getTextOfLatestToast());
        assertTrue(tester.commands.contains("0601"));
        assertTrue(!tester.commands.contains("0603"));
        // An extra idle gives any late save time to land before the rows are counted.
        HomeTest.idle(3);
        assertEquals(0, rows().size());
    }

    @Test
    public void aTimedOutTestShowsTheMessageAndAsksForTheRecordsAgain() throws Exception {
        StandTestActicity screen = openStand();
        // Clearing the log means the later check sees only what was sent after the timeout.
        tester.commands.clear();
        // Posting the message directly triggers the timeout path without waiting for the real
        // timer.
        screen.getHandler().sendEmptyMessage(97); // what the test timer posts when the tester stays silent
        HomeTest.idle(3);
        assertEquals(screen.getString(R.string.str_request_timeout), ShadowToast.getTextOfLatestToast());
        assertTrue(tester.commands.toString(), tester.commands.contains("0203"));
    }

    @Test
    public void aPlanIsSentAndItsRecordsAreSavedOnce() throws Exception {
        // Samples are in centivolts. The record stores them joined by "|" with trailing zeros
        // dropped, so 1250 becomes "12.5".
        tester.samples = new int[]{1262, 1250, 1241};
        StandTestActicity screen = openStand();
        plan(screen);
        assertEquals(1, tester.plans.size());
        assertEquals(screen.getString(R.string.stand_dialog_7), ShadowToast.getTextOfLatestToast());
        // With the plan stored, clicking the collect button again brings the tester's record into
        // the list. It shows up as the address in the first row's batterystand.
        screen.findViewById(R.id.btn_liji).performClick();
        HomeTest.idle(3);
        String mac = tester.mac.replace(":", "").toLowerCase();
        until(() -> mac.equals(screen.getCurrentdatalist().get(0).getBatterystand())); // listed

        Thread.sleep(1000); // the next plan starts a second later
        plan(screen);
        assertEquals(2, tester.plans.size());
        screen.findViewById(R.id.btn_liji).performClick();
        HomeTest.idle(3);
        // Two plans and two downloads must leave exactly two address rows. A record fetched a
        // second time is not stored again.
        until(() -> screen.getAdapter().getItemCount() >= 2);
        HomeTest.idle(3);

        List<StandTestBean> rows = new ArrayList<>();
        for (StandTestBean row : rows()) {
            if (mac.equals(row.getBatterystand())) rows.add(row); // the tester's rows, as the screen lists them
        }
        assertEquals(2, rows.size());
        for (StandTestBean row : rows) {
            assertEquals("12.62|12.5|12.41", row.getBatteryelectriccharge());
        }
        // the list shows them (a record's hex time where the stand rows hold numbers)
        until(() -> screen.getAdapter().getItemCount() == 2 && screen.getRecyclerView().getLayoutManager().getChildCount() >= 2);
    }

    @Test
    public void theCollectionScreenListsThePlanTheTesterHolds() throws Exception {
        plan(openStand());
        // Navigating with the application context lets Robolectric record the start, and the test
        // then builds the collection screen from it.
        ARouter.getInstance().build(ConstAct.DOCAIJI).navigation(app);
        CaijiActivity caiji = Robolectric.buildActivity(CaijiActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        HomeTest.waitFor(() -> caiji.getAdapter().getItemCount() == 1);
        assertEquals(1, caiji.getAdapter().getItemCount());
        // The collection screen's exchange must end with "0b06" followed only by "0b03". The
        // sublist runs from the last "0b06" to the end of the log.
        assertEquals(tester.commands.toString(), java.util.Arrays.asList("0b06", "0b03"),
                tester.commands.subList(tester.commands.lastIndexOf("0b06"), tester.commands.size()));
        assertEquals("0", caiji.getList().get(0).getIsopen()); // on
    }

    @Test
    public void aPlanWhoseBytesRead4601IsListedToo() throws Exception {
        openStand();
        // starts at 0x66000146 s (March 2024), one hour every 5 minutes, off: its first bytes read 46 01
        tester.plans.add("46010066" + "80ee3600" + "e0930400" + "00");
        ARouter.getInstance().build(ConstAct.DOCAIJI).navigation(app);
        CaijiActivity caiji = Robolectric.buildActivity(CaijiActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        HomeTest.waitFor(() -> caiji.getAdapter().getItemCount() == 1);
        assertEquals(1, caiji.getAdapter().getItemCount());
        // The listed start time is the plan's start value written as a decimal string.
        assertEquals(String.valueOf(0x66000146), caiji.getList().get(0).getTesttime());
    }

    /** Collect now: the plan dialog (automatic start, one hour every minute) submitted. */
    private void plan(StandTestActicity screen) {
        // The collect button opens the CaijiDialog, and its negative button submits the plan with
        // the dialog's preset values. The idles let the dialog appear and the commands go out.
        screen.findViewById(R.id.btn_liji).performClick();
        HomeTest.idle(1);
        CaijiDialog dialog = (CaijiDialog) ShadowDialog.getLatestDialog();
        dialog.getNegtiveBn().performClick();
        HomeTest.idle(3);
    }

    private List<StandTestBean> rows() throws InterruptedException {
        // A fresh view model over all rows is observed with observeForever, since the test has no
        // lifecycle owner. It waits up to 100 rounds of 10 ms for a first emission and returns the
        // latest list. If nothing was emitted, seen.get(-1) throws.
        LiveData<List<StandTestBean>> all = new StandTestViewDeleteModel(app).getAllWords();
        List<List<StandTestBean>> seen = new ArrayList<>();
        Observer<List<StandTestBean>> observer = seen::add;
        all.observeForever(observer);
        for (int i = 0; i < 100 && seen.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        all.removeObserver(observer);
        return seen.get(seen.size() - 1);
    }
}
