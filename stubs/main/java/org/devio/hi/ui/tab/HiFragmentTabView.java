// Stand-in for the hi library's fragment tab view (the content area of the old tab home): holds one
// fragment per tab, creates each when its tab is first selected, shows the selected one and hides
// the others, and reports the fragment on show. A new fragment is added hidden and then shown, so it
// too learns that it is shown (onHiddenChanged(false)), as the tab fragments expect before they talk
// to the tester.
package org.devio.hi.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class HiFragmentTabView extends FrameLayout {
    private FragmentManager fragmentManager;
    private final List<Class<? extends Fragment>> pages = new ArrayList<>();
    private int currentItem = -1;
    private Fragment currentFragment;

    public HiFragmentTabView(Context context) {
        this(context, null);
    }

    public HiFragmentTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getId() == View.NO_ID) {
            setId(View.generateViewId());
        }
    }

    /** The fragment class of each tab, in tab order. */
    public void setFragments(FragmentManager fragmentManager, List<Class<? extends Fragment>> pages) {
        this.fragmentManager = fragmentManager;
        this.pages.clear();
        this.pages.addAll(pages);
        currentItem = -1;
        currentFragment = null;
    }

    public void setCurrentItem(int position) {
        if (position == currentItem || position < 0 || position >= pages.size()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        String tag = "hi_tab:" + getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = fragmentManager.getFragmentFactory()
                    .instantiate(getContext().getClassLoader(), pages.get(position).getName());
            transaction.add(getId(), fragment, tag).hide(fragment).commitNowAllowingStateLoss();
            transaction = fragmentManager.beginTransaction();
        }
        transaction.show(fragment);
        transaction.commitNowAllowingStateLoss();
        currentItem = position;
        currentFragment = fragment;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
