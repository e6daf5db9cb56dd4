/*
 * Robolectric tests of the saved-result list adapters for stand, quick, charge, start and wave
 * results. Each test fills an adapter with its notifyDataSetChanged(list) overload, then creates
 * and binds a row the way RecyclerView would, and reads that row's TextViews by id. The shared
 * Calls listener records what the adapter hands back when share or delete is clicked, so
 * shareAndDelete can check that the very row and bean come back. Two tests bind one holder twice,
 * to two different rows, to check that nothing set by the first bind is left in the view.
 */
package com.telbenex.batteryonline.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.bean.ChargeTestBean;
import com.telbenex.batteryonline.bean.QuickTestBean;
import com.telbenex.batteryonline.bean.StandTestBean;
import com.telbenex.batteryonline.bean.StartTestBean;
import com.telbenex.batteryonline.model.ChargeRecycleViewHolder;
import com.telbenex.batteryonline.callback.OnButtonClickListener;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The saved-results lists: a row shows its bean's values and hands that bean to share and delete. */
@RunWith(RobolectricTestRunner.class)
public class ResultAdaptersTest {
    /**
     * A real Activity taken through setup, so layout inflation and getString resolve the app's
     * resources; JUnit builds a new instance, and so a new context, for each test.
     */
    private final Context context = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Only passed to onCreateViewHolder as the inflation parent; it is never attached or laid out.
     */
    private final ViewGroup parent = new FrameLayout(context);

    /**
     * Test listener that keeps the last share and the last delete; the two test-click callbacks
     * are ignored.
     */
    static class Calls<T> implements OnButtonClickListener<T> {
        View shared;
        T sharedBean;
        T deleted;

        public void onTestClick() {
        }

        public void onTestClickWave(View view) {
        }

        /**
         * Both the view and the bean are kept, so that assertSame can check identity and not just
         * equality.
         */
        public void onShareClick(View itemView, T bean) {
            shared = itemView;
            sharedBean = bean;
        }

        public void OnDelete(T bean) {
            deleted = bean;
        }
    }

    /** Creates and binds the row at position, as RecyclerView does. */
    @SuppressWarnings("unchecked")
    private <VH extends RecyclerView.ViewHolder> View row(RecyclerView.Adapter<VH> adapter, int position) {
        // The view type is asked for this position, so an adapter that varies its layout by
        // position inflates the one it would use for that row.
        VH holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Share must hand over this exact row view and the bound bean; delete must hand over that same
     * bean.
     */
    private static <T> void shareAndDelete(View row, Calls<T> calls, T bean) {
        row.findViewById(R.id.iv_share).performClick();
        assertSame(row, calls.shared);
        assertSame(bean, calls.sharedBean);
        row.findViewById(R.id.tv_delete).performClick();
        assertSame(bean, calls.deleted);
    }

    @Test
    public void standRowShowsItsReadingsUnderTheChosenStandard() {
        Calls<StandTestBean> calls = new Calls<>();
        StandRecyclerViewAdapterDelete adapter = new StandRecyclerViewAdapterDelete(context, calls);
        // The bean holds the readings 540, 12.60, 4.20 and 90, which the row is expected to show
        // with the suffixes V, mΩ and %; its "4" goes with the expected
        // stand_test_battery_status_4 text.
        StandTestBean bean = new StandTestBean(0, 1, "2024-05-01 10:00", "85", "4", "540", "12.60", "4.20", "90", "EN", "0");
        // The standard label shown in tv_temp_cca comes from this adapter field, not from the
        // bean, so it must be set before binding.
        adapter.CCA = "EN";
        adapter.notifyDataSetChanged(new ArrayList<>(Arrays.asList(bean)));
        View row = row(adapter, 0);
        assertEquals("2024-05-01 10:00", text(row, R.id.textview_stand_time));
        assertEquals("540 EN 12.60V 4.20mΩ 90%", text(row, R.id.textview_cca) + " " + text(row, R.id.tv_temp_cca) + " "
                + text(row, R.id.textview_voltage) + " " + text(row, R.id.textview_resistance) + " " + text(row, R.id.textview_electricity));
        assertEquals(context.getString(R.string.stand_test_battery_status_4), text(row, R.id.tv_stand_status));
        shareAndDelete(row, calls, bean);
    }

    @Test
    public void quickRowsFollowTheHeaderAndATimedOutTestShowsDashes() {
        Calls<QuickTestBean> calls = new Calls<>();
        // Built with both extra arguments null; the click listener is supplied afterwards through
        // setClickCallBack.
        QuickRecyclerViewAdapter adapter = new QuickRecyclerViewAdapter(context, null, null);
        adapter.setClickCallBack(calls);
        // Header row at position 0, filled with "1"s; only the rows after it are bound and
        // checked.
        QuickTestBean head = new QuickTestBean(0, 1000000, "1", "1", "1", "1", "1", "1", "1", "1", "1", "1");
        QuickTestBean bean = new QuickTestBean(0, 1000000, "0", "EN", "500", "2024-05-01 10:00", "75", "1", "480", "12.40", "5.10", "80");
        // A timed-out result with status "-1" and time "--"; its row is expected to show "--" for
        // the reading, "--V" for the voltage and "--" for the status.
        QuickTestBean timedOut = new QuickTestBean(0, 1000000, "0", "CCA", "10000", "--", "0", "-1", "0", "0", "0", "0");
        adapter.notifyDataSetChanged(new ArrayList<>(Arrays.asList(head, bean, timedOut)));
        // Position 1 is the first real result, behind the header.
        View row = row(adapter, 1);
        assertEquals("480 EN 12.40V 5.10mΩ 80%", text(row, R.id.textview_cca) + " " + text(row, R.id.tv_temp_cca) + " "
                + text(row, R.id.textview_voltage) + " " + text(row, R.id.textview_resistance) + " " + text(row, R.id.textview_electricity));
        assertEquals(context.getString(R.string.stand_test_battery_status_1), text(row, R.id.tv_stand_status));
        shareAndDelete(row, calls, bean);
        // Each row(adapter, 2) call creates and binds a fresh holder, so the three texts come from
        // three separate views.
        assertEquals("-- --V --", text(row(adapter, 2), R.id.textview_cca) + " " + text(row(adapter, 2), R.id.textview_voltage)
                + " " + text(row(adapter, 2), R.id.tv_stand_status));
    }

    @Test
    public void aTimedOutTestOnARecycledRowShowsNoStatusOfTheRowBefore() {
        QuickRecyclerViewAdapter adapter = new QuickRecyclerViewAdapter(context, null, null);
        adapter.setClickCallBack(new Calls<>());
        QuickTestBean head = new QuickTestBean(0, 1000000, "1", "1", "1", "1", "1", "1", "1", "1", "1", "1");
        // A poor result with status "5", whose bind is expected to restyle the status text and
        // image.
        QuickTestBean bad = new QuickTestBean(0, 1000000, "0", "EN", "500", "2024-05-01 10:00", "20", "5", "180", "11.20", "15.10", "10");
        QuickTestBean timedOut = new QuickTestBean(0, 1000000, "0", "CCA", "10000", "--", "0", "-1", "0", "0", "0", "0");
        adapter.notifyDataSetChanged(new ArrayList<>(Arrays.asList(head, bad, timedOut)));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        TextView status = holder.itemView.findViewById(R.id.tv_stand_status);
        // The status colour as freshly inflated, captured before any bind.
        int plain = status.getCurrentTextColor();
        adapter.onBindViewHolder(holder, 1);
        // Binding the timed-out row onto the same holder is what recycling does: its bind has to
        // restore the plain colour and clear the image that the "5" row set.
        adapter.onBindViewHolder(holder, 2);
        assertEquals(plain, status.getCurrentTextColor());
        assertNull(((ImageView) holder.itemView.findViewById(R.id.iv_stand_status)).getDrawable());
    }

    @Test
    public void chargeRowShowsItsVoltagesAndResult() {
        Calls<ChargeTestBean> calls = new Calls<>();
        ChargeRecyclerViewAdapter adapter = new ChargeRecyclerViewAdapter(context, calls);
        // The "300" field is expected to show as "300mV", and the last field "2" goes with the
        // expected charge_test_battery_status_3 text.
        ChargeTestBean bean = new ChargeTestBean(0, 100002, "2024-05-01 10:00", "0", "12.6", "14.2", "300", "2");
        adapter.notifyDataSetChanged(new ArrayList<>(Arrays.asList(bean)));
        View row = row(adapter, 0);
        assertEquals("300mV", text(row, R.id.tv_bowen_value));
        assertEquals(context.getString(R.string.charge_test_battery_status_3), text(row, R.id.tv_stand_status));
        shareAndDelete(row, calls, bean);
    }

    @Test
    public void theEmptyTablesRowShowsNoVerdictLeftInItsView() {
        ChargeRecyclerViewAdapter adapter = new ChargeRecyclerViewAdapter(context, new Calls<>());
        adapter.notifyDataSetChanged(new ArrayList<>(Arrays.asList(new ChargeTestBean(0, 100002, "2024-05-01 10:00", "0", "12.6", "14.2", "300", "2"))));
        // One holder is kept and bound twice, first to a real result and then to the placeholder.
        ChargeRecycleViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        // the last row deleted: the screen lists its placeholder (zero readings, status -1), bound to the same view
        adapter.notifyDataSetChanged(new ArrayList<>(Arrays.asList(new ChargeTestBean(0, 100002, "", "0", "0", "0", "0", "-1"))));
        adapter.onBindViewHolder(holder, 0);
        // The placeholder row shows "--" and no status image, even though the same view last
        // showed a verdict.
        assertEquals("--", text(holder.itemView, R.id.tv_stand_status));
        assertNull(((ImageView) holder.itemView.findViewById(R.id.iv_stand_status)).getDrawable());
    }

    @Test
    public void startAndWaveRowsShowTheirVoltages() {
        Calls<StartTestBean> calls = new Calls<>();
        // The bean holds the maximum 12.6, the minimum 9.8, the time 450 and a pipe-separated
        // voltage list in its last field.
        StartTestBean bean = new StartTestBean(0, 1000001, "2024-05-01 10:00", "12.6", "9.8", "450", "1", "0", "1", "12.6|9.8|11.9|");
        StartRecyclerViewAdapter start = new StartRecyclerViewAdapter(context, calls);
        start.notifyDataSetChanged(new ArrayList<>(Arrays.asList(bean)));
        View row = row(start, 0);
        // The three values are expected with their V, V and ms suffixes.
        assertEquals("12.6V 9.8V 450ms", text(row, R.id.tv_maxvolotagevalue) + " " + text(row, R.id.tv_min_value) + " " + text(row, R.id.tv_start_time));
        assertEquals(context.getString(R.string.start_test_battery_status_1), text(row, R.id.tv_stand_status));
        shareAndDelete(row, calls, bean);

        // The same bean and listener are reused, so the share and delete checks compare against
        // the same objects.
        WaveRecyclerViewAdapter wave = new WaveRecyclerViewAdapter(context, calls);
        wave.notifyDataSetChanged(new ArrayList<>(Arrays.asList(bean)));
        row = row(wave, 0);
        // The wave holder binds the lowest voltage to the view with id tv_start_time.
        assertEquals("12.6V 9.8V", text(row, R.id.tv_maxvolotagevalue) + " " + text(row, R.id.tv_start_time));
        shareAndDelete(row, calls, bean);
    }
}
