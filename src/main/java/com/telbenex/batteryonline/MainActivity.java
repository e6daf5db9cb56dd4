/*
 * onCreate sets the layout and hands it to MainActivityLogic, passing this activity as the
 * ActivityProvider through which the logic finds views, resources and the fragment manager.
 * onSaveInstanceState forwards the bundle so the logic can store the current tab, which its
 * constructor reads back after the activity is recreated.
 */
package com.telbenex.batteryonline;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telbenex.batteryonline.common.HiBaseActivity;

/**
 * The old tab home: the test fragments and the settings as tabs (MainActivityLogic).
 */
@Route(path = ConstAct.SHOUYEACT)
public class MainActivity extends HiBaseActivity implements MainActivityLogic.ActivityProvider {
    private MainActivityLogic activityLogic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activityLogic = new MainActivityLogic(this, savedInstanceState);
    }

    public MainActivityLogic getActivityLogic() {
        return activityLogic;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        activityLogic.onSaveInstanceState(outState);
    }
}
