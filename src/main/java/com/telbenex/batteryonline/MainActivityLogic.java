/*
 * The constructor registers the page classes with HiFragmentTabView in tab order, gives each child
 * of the bottom row a click that selects the page at the same index, and opens the saved tab or
 * the first. select is the single path that changes tabs: it switches the fragment, then marks and
 * tints only the matching bottom child. Position is the key shared by both sides, so the bottom
 * row and pages must list the same tabs in the same order.
 */
package com.telbenex.batteryonline;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.devio.as.proj.biz_home.home.ChargeTestFragment;
import org.devio.as.proj.biz_home.home.QuickTestFragment;
import org.devio.as.proj.biz_home.home.SetingFragment;
import org.devio.as.proj.biz_home.home.StandTestDeleteFragment;
import org.devio.as.proj.biz_home.home.StartTestDeleteFragment;
import org.devio.as.proj.biz_home.home.WaveformTestDeleteFragment;
import org.devio.hi.ui.tab.HiFragmentTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab home's logic: the fragment area with one fragment per test and the settings, the bottom
 * row of tab labels that switches between them, and the red dot on the settings tab.
 */
public class MainActivityLogic {
    private static final String SAVED_CURRENT_ID = "SAVED_CURRENT_ID";
    private final ActivityProvider activityProvider;
    private final HiFragmentTabView fragmentTabView;
    private final ImageView hongdian;
    private final ViewGroup tabBottomLayout;
    /**
     * The order here is the tab order; the settings page stays last because setSelect picks the
     * final index.
     */
    private final List<Class<? extends Fragment>> pages = new ArrayList<>();

    public MainActivityLogic(ActivityProvider activityProvider, Bundle savedInstanceState) {
        this.activityProvider = activityProvider;
        pages.add(QuickTestFragment.class);
        pages.add(StandTestDeleteFragment.class);
        pages.add(StartTestDeleteFragment.class);
        pages.add(WaveformTestDeleteFragment.class);
        pages.add(ChargeTestFragment.class);
        pages.add(SetingFragment.class);
        fragmentTabView = activityProvider.findViewById(R.id.fragment_tab_view);
        fragmentTabView.setFragments(activityProvider.getSupportFragmentManager(), pages);
        hongdian = activityProvider.findViewById(R.id.iv_seting_hongdian2);
        tabBottomLayout = activityProvider.findViewById(R.id.tab_bottom_layout);
        // Child i selects page i, so the bottom row must not hold more children than there are
        // pages.
        for (int i = 0; i < tabBottomLayout.getChildCount(); i++) {
            final int index = i;
            tabBottomLayout.getChildAt(i).setOnClickListener(v -> select(index));
        }
        // Without a saved bundle the first page, the quick test, opens.
        int current = savedInstanceState == null ? 0 : savedInstanceState.getInt(SAVED_CURRENT_ID, 0);
        select(current);
    }

    private void select(int index) {
        fragmentTabView.setCurrentItem(index);
        for (int i = 0; i < tabBottomLayout.getChildCount(); i++) {
            View tab = tabBottomLayout.getChildAt(i);
            tab.setSelected(i == index);
            // A tab is either the label itself or a group whose first child is the label; any
            // other shape fails this cast.
            TextView label = (TextView) (tab instanceof TextView ? tab : ((ViewGroup) tab).getChildAt(0));
            // The selected tab gets the tint colour and every other tab the default colour, so
            // exactly one label stands out.
            label.setTextColor(activityProvider.getResources().getColor(
                    i == index ? R.color.tabBottomTintColor : R.color.tabBottomDefaultColor));
        }
    }

    /** Brings up the settings tab. */
    public void setSelect() {
        select(pages.size() - 1);
    }

    public ImageView getHongdian() {
        return hongdian;
    }

    public HiFragmentTabView getFragmentTabView() {
        return fragmentTabView;
    }

    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same key the constructor reads, so the open tab survives recreation.
        outState.putInt(SAVED_CURRENT_ID, fragmentTabView.getCurrentItem());
    }

    /**
     * The few Activity calls the logic needs; MainActivity satisfies them with its own inherited
     * Activity methods.
     */
    public interface ActivityProvider {
        <T extends View> T findViewById(@IdRes int id);

        Resources getResources();

        FragmentManager getSupportFragmentManager();

        String getString(@StringRes int resId);
    }
}
