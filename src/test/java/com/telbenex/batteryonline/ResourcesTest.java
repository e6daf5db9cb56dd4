/*
 * Inflates the list row layout under Robolectric and checks that the views found by R's ids have
 * the expected widget types and that the app name string resolves, so the compiled resources and
 * the R constants agree.
 */
package com.telbenex.batteryonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resource pipeline: aapt's APK carries the ids that the first commit's R.java names. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void layoutInflatesWithTheIdsOfRJavaAndStringsResolve() {
        Context context = RuntimeEnvironment.getApplication();
        // A null root inflates the row detached, so each findViewById below searches only this
        // row's own view tree.
        View row = View.inflate(context, R.layout.item_main_plv, null);
        assertTrue(row.findViewById(R.id.tv_content) instanceof TextView);
        assertTrue(row.findViewById(R.id.iv_xuanzhong) instanceof ImageView);
        assertTrue(row.findViewById(R.id.iv_county1) instanceof ImageView);
        assertEquals("BatteryOnline", context.getString(R.string.app_name));
    }
}
