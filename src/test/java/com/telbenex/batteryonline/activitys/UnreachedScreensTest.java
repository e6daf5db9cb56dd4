/*
 * Robolectric tests that open screens reached only by ARouter route and check each one's single
 * job. The new-battery form must save and select a battery, and the car-series screen must pair
 * its tab strip with a pager. The table screen must show its head and rows, and the diagnosis
 * route must resolve to its activity. open navigates by route and builds whichever activity the
 * router started. click and pick drive the form and its picker dialog, idling the main looper
 * between steps, and firstCells reads rows after a scroll. The database is closed after each test.
 */
package com.telbenex.batteryonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.telbenex.batteryonline.ConstAct;
import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.bean.EnjoyBean;
import com.telbenex.batteryonline.db.DataLayerTest;
import com.telbenex.batteryonline.model.Demo;
import com.telbenex.batteryonline.zhenduan.DiagnosisMenuActivity;

import org.devio.hi.library.util.DataStoreUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The screens that no button opens: each by its route, doing its one job. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

    @After
    public void closeDatabase() throws Exception {
        new DataLayerTest().closeDatabase();
    }

    @Test
    public void batteryFilledInThroughThePickersIsSavedAndSelected() throws Exception {
        // Starting from -1 lets the last check prove that a new id was stored.
        DataStoreUtils.INSTANCE.putSyncData("select_batteryid", -1);
        Activity screen = open(ConstAct.NEWBATTERY);
        // The form is filled in order, since each picker opens from its field's click and pick
        // reads the picker currently open.
        click(screen, R.id.btn_newbattery);
        ((EditText) screen.findViewById(R.id.edit_battery_name)).setText("Van");
        click(screen, R.id.edit_battery_value);
        pick(screen, "24V");
        click(screen, R.id.edit_chenei);
        pick(screen, screen.getString(R.string.chenei_str1));
        click(screen, R.id.edit_battery_type);
        pick(screen, screen.getString(R.string.quick_dianchiselect_gel));
        click(screen, R.id.edit_battery_stand);
        pick(screen, "EN");
        ((EditText) screen.findViewById(R.id.edit_shuzi)).setText("600");
        click(screen, R.id.btn_quick_create);

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Saving runs off the main thread, so the list is polled up to 500 times, 10 ms apart,
        // until the row appears.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // The menu is hidden once the battery is created.
        assertEquals(View.GONE, screen.findViewById(R.id.rlMenu).getVisibility());
        // GEL is type key 1, inside the car 1, 24V voltage code 2.
        assertEquals("1/EN/600", DataStoreUtils.INSTANCE.getSyncData("select_batterytitle", ""));
        assertEquals("Van", DataStoreUtils.INSTANCE.getSyncData("select_batteryname", ""));
        assertEquals(1, (int) DataStoreUtils.INSTANCE.getSyncData("select_cheneiwai", 0));
        assertEquals("2", DataStoreUtils.INSTANCE.getSyncData("select_batteryvoltage", ""));
        assertTrue((int) DataStoreUtils.INSTANCE.getSyncData("select_batteryid", -1) > 0);
    }

    @Test
    public void carSeriesScreenShowsItsTabStripAndPager() {
        Activity screen = open(ConstAct.DOCHEXI);
        ViewGroup header = screen.findViewById(R.id.tab);
        // The first child of the tab container must be the tab strip itself.
        assertEquals(R.id.viewpagertab, header.getChildAt(0).getId());
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // One page per tab the demo names.
        assertEquals(Demo.INDICATOR_TRICK1.tabs().length, pager.getAdapter().getCount());
    }

    @Test
    public void tableShowsItsHeadAndRowsOnceLoaded() throws Exception {
        Activity screen = open(ConstAct.DUOLIETABLEACT);
        ViewGroup content = screen.findViewById(R.id.contentView);
        // The table loads asynchronously. Poll until content has a child, then idle once more so
        // the rows get bound.
        for (int i = 0; i < 500 && content.getChildCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        // Layout path: content holds a wrapper, the wrapper holds the table, and the table's child
        // 0 is the head and child 1 the row list.
        ViewGroup table = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        ViewGroup head = (ViewGroup) table.getChildAt(0);
        assertEquals("标题", ((TextView) head.getChildAt(0)).getText().toString());
        assertEquals("标题4", ((TextView) head.getChildAt(5)).getText().toString());
        XRecyclerView rows = (XRecyclerView) table.getChildAt(1);
        assertEquals("标题0", firstCells(rows, 0).get(0));
        // Scrolls to the last position and takes the first cell of the last row on screen.
        List<String> last = firstCells(rows, rows.getAdapter().getItemCount() - 1);
        assertEquals("标题14", last.get(last.size() - 1));
        // The latest dialog, shown during loading, must be closed once the table is filled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void diagnosisMenuOpensByItsRoute() {
        assertTrue(open(ConstAct.ZHENDUANACT) instanceof DiagnosisMenuActivity);
    }

    private static Activity open(String path) {
        // With no context given, the start is still recorded on the Robolectric application and
        // read back on the next line.
        ARouter.getInstance().build(path).navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // The class is loaded from the intent's component, so a route can be tested without
            // naming its activity. asSubclass throws ClassCastException if the target is not an
            // Activity.
            Class<? extends Activity> target =
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(target, started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the entry that reads {@code text} in the open picker. */
    private static void pick(Activity screen, String text) {
        // The picker is the framework DialogFragment under the tag "enjoy", found through the
        // activity's non-support FragmentManager.
        DialogFragment picker = (DialogFragment) screen.getFragmentManager().findFragmentByTag("enjoy");
        RecyclerView entries = picker.getDialog().findViewById(R.id.rv);
        List<EnjoyBean> data = ((BaseQuickAdapter<EnjoyBean, ?>) entries.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (text.equals(data.get(i).getDescription())) {
                // Scrolling first makes a view holder exist for position i;
                // findViewHolderForAdapterPosition gives null for positions that are not laid out.
                entries.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                entries.findViewHolderForAdapterPosition(i).itemView.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reached only when no entry's description equals the text exactly.
        fail("no picker entry " + text);
    }

    /** The first cell of each table row the list shows, after scrolling to {@code position}. */
    private static List<String> firstCells(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Only children that are ViewGroups whose first child is a TextView count as rows; any
            // other child of the list is skipped.
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildAt(0) instanceof TextView) {
                cells.add(((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
            }
        }
        return cells;
    }
}
