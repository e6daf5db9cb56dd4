/*
 * Builds a car-selection screen with a navigation bar, a header and a tab strip taken from one
 * Demo constant, and a ViewPager with one ChexiFragment page per tab title. onCreate sets the
 * content view first, then wires the header, the tab strip and the pager adapter in that order.
 */
package com.telbenex.batteryonline.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telbenex.batteryonline.ConstAct;
import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.common.HiBaseActivity;
import com.telbenex.batteryonline.fragment.ChexiFragment;
import com.telbenex.batteryonline.model.Demo;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.devio.hi.library.util.HiRes;
import org.devio.hi.ui.title.HiNavigationBar;

@Route(path = ConstAct.DOCHEXI)
public class ChexiActivity extends HiBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chexi);
        // Demo.valueOf throws IllegalArgumentException if no constant has this name, so the screen
        // would fail to open.
        Demo demo = getDemo();
        initNavView();
        ViewGroup vgHeader = (ViewGroup) findViewById(R.id.tab);
        // The layout is inflated with attachToRoot false, so its layout params come from vgHeader,
        // and it is then added explicitly.
        vgHeader.addView(LayoutInflater.from(this).inflate(demo.layoutResId, vgHeader, false));

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        demo.setup(viewPagerTab);

        FragmentPagerItems.Creator creator= FragmentPagerItems.with(this);
        int[] tabs= demo.tabs();
        // Each int is a string resource id. Every page uses the same ChexiFragment class and
        // differs only in its title, so three ids give three pages of the same fragment.
        for (int tab:tabs)
        {
            creator.add(FragmentPagerItem.of(getString(tab),ChexiFragment.class));

        }

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), creator.create());
        viewPager.setAdapter(adapter);
        // The tab strip reads its titles from the pager's adapter, so setAdapter must run before
        // this call.
        viewPagerTab.setViewPager(viewPager);
    }
    private void initNavView() {
        HiNavigationBar navigationBar= findViewById(R.id.nav_bar);
        navigationBar.setBackgroundColor(HiRes.INSTANCE.getColor(R.color.color_title_green));
        navigationBar.setTitle("Choose cars");
        navigationBar.setTitleColor(HiRes.INSTANCE.getColor(R.color.white));
        navigationBar.addLeftImageView(getResources().getDrawable(R.mipmap.nav_back),R.id.nav_bar_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private Demo getDemo() {
        return Demo.valueOf("INDICATOR_TRICK1");

    }
}
