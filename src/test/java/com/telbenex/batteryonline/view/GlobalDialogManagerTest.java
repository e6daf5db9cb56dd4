package com.telbenex.batteryonline.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The test screens show and dismiss the loading dialog from handlers, often twice in a row. */
@RunWith(RobolectricTestRunner.class)
public class GlobalDialogManagerTest {
    @Test
    public void repeatedShowAndDismissLeaveOneDialogInTheLastState() {
        FragmentManager fm = Robolectric.setupActivity(Activity.class).getFragmentManager();
        GlobalDialogManager manager = GlobalDialogManager.getInstance();
        manager.getmLoadingDialog().setHintMsg("Testing");
        manager.show(fm);
        manager.show(fm);
        ShadowLooper.idleMainLooper();
        assertTrue(manager.getmLoadingDialog().getDialog().isShowing());

        manager.dismiss();
        manager.show(fm);
        ShadowLooper.idleMainLooper();
        assertTrue(manager.getmLoadingDialog().isAdded());

        manager.dismiss();
        manager.dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse(manager.getmLoadingDialog().isAdded());
    }
}
