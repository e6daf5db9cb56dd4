package com.telbenex.batteryonline.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The test screens' alert: what it shows and which button it reports. */
@RunWith(RobolectricTestRunner.class)
public class ChargeDialogTest {
    @Test
    public void showsTitleAndMessageAndCallsBackTheButtonPressed() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> pressed = new ArrayList<>();
        ChargeDialog dialog = new ChargeDialog(activity);
        dialog.setTitle("Tip").setMessage("Connect the clamps").setNegtive("OK")
                .setOnClickBottomListener(new ChargeDialog.OnClickBottomListener() {
                    @Override
                    public void onNegtiveClick() {
                        pressed.add("negtive");
                    }

                    @Override
                    public void onPositiveClick() {
                        pressed.add("positive");
                    }
                }).show();

        assertTrue(dialog.isShowing());
        assertEquals("Tip", dialog.titleTv.getText().toString());
        assertEquals(View.VISIBLE, dialog.titleTv.getVisibility());
        assertEquals("Connect the clamps", dialog.messageTv.getText().toString());
        assertEquals("OK", dialog.getNegtiveBn().getText().toString());
        // The second button is hidden until a screen shows it.
        assertEquals(View.GONE, dialog.getPositiveBn().getVisibility());

        dialog.getNegtiveBn().performClick();
        dialog.getPositiveBn().setVisibility(View.VISIBLE);
        dialog.getPositiveBn().performClick();
        assertEquals(Arrays.asList("negtive", "positive"), pressed);
    }
}
