/*
 * Robolectric tests that launch the share screen from an intent holding a navigation title and one
 * serializable extra, then read back its text views or the intent it starts. open builds and fully
 * sets up the activity from that intent, and text reads a view's text by id. Each call to open
 * gives a fresh activity, so one test can check several kinds of result in turn. The extra's key
 * decides what the screen renders: a start-test bean, a charge-test bean, or PNG bytes for the
 * picture case.
 */
package com.telbenex.batteryonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.bean.ChargeTestBean;
import com.telbenex.batteryonline.bean.StartTestBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

/** J16: the share screen shows the text built for the kind of result handed to it (ARouter's inject). */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * The title goes under "navtitile" as spelled. The second key ("starttestbean",
     * "chargetestbean" or "sharebitmap") picks which branch the screen takes. setup() runs create,
     * start and resume, so the views are filled before the test reads them.
     */
    private ShareActivity open(String title, String key, Serializable bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("navtitile", title).putExtra(key, bean);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    private String text(ShareActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void eachKindOfResultGetsItsOwnText() {
        // Traced through the assertions: "12.5" and "9.8" come back with a lower-case v, "310"
        // with ms, and status "1" maps to the first start-test status string.
        StartTestBean crank = new StartTestBean(0, 1000001, "2024-01-01 10:00:00", "12.5", "9.8", "310", "1", "85", "92", "12.5|9.8");
        ShareActivity a = open("Cranking test", "starttestbean", crank);
        assertEquals("[" + a.getString(R.string.if_start_test) + "]", text(a, R.id.tv_title));
        String value = text(a, R.id.tv_value);
        assertTrue(value, value.contains(":12.5v") && value.contains(":9.8v") && value.contains(":310ms")
                && value.endsWith(a.getString(R.string.start_test_battery_status_1)));

        // The same bean under the waveform title: the bracketed title follows the title passed in,
        // and the text ends on the lowest voltage instead of a status.
        a = open(a.getString(R.string.nav_wave_test), "starttestbean", crank);
        assertEquals("[" + a.getString(R.string.nav_wave_test) + "]", text(a, R.id.tv_title));
        assertTrue(text(a, R.id.tv_value).endsWith(":9.8v"));

        // Charge voltages come out with a capital V and the ripple with mV. Here status "1" maps
        // to charge status string 2, not 1.
        ChargeTestBean charge = new ChargeTestBean(0, 100002, "2024-01-01 10:00:00", "1", "13.2", "14.1", "120", "1");
        a = open("Charging test", "chargetestbean", charge);
        value = text(a, R.id.tv_value);
        assertTrue(value, value.contains(":13.2V") && value.contains(":14.1V") && value.contains(":120mV")
                && value.endsWith(a.getString(R.string.charge_test_battery_status_2)));
    }

    @Test
    public void pictureButtonSharesThePictureThroughTheMediaStore() {
        // A real 20x10 bitmap compressed to PNG gives bytes the screen can decode. A byte[] is
        // Serializable, so the same open helper carries it.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ShareActivity a = open("Charging test", "sharebitmap", png.toByteArray());
        a.findViewById(R.id.btn_share_picture).performClick();
        // The click starts a chooser, and the send intent sits inside it as EXTRA_INTENT. The test
        // unwraps it before checking the action, the type and the stream.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://media/"));
    }
}
