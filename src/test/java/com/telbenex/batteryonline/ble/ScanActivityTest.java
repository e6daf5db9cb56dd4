/*
 * Drives ScanActivity under Robolectric against a simulated Tester, with a phone environment that
 * HomeTest.phone builds around it. The test checks that the device list holds exactly that tester,
 * and that tapping its row connects to it. The tap must also store the tester's mac under
 * lastAutoMac, set the shoudong flag, and write exactly the commands 0100 and 0b01, in that order.
 * tearDown winds the activity down and then ends the backend with HomeTest.endProcess.
 */
package com.telbenex.batteryonline.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.telbenex.batteryonline.HomeTest;
import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.server.BackendServer;
import com.telbenex.tester.Tester;

import org.devio.hi.library.util.DataStoreUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Scanning for a tester by hand (J4): the list shows it, a tap connects and greets it with 0100 and 0B01. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    private final Tester tester = new Tester();
    /**
     * Built from the tester when the test instance is created, so each test gets its own phone
     * environment.
     */
    private final BackendServer server = HomeTest.phone(tester, true);
    private ActivityController<ScanActivity> scan;

    @After
    public void tearDown() {
        // Assigned only inside the test, so tearDown relies on the test having built the activity.
        scan.pause().stop().destroy();
        HomeTest.endProcess(server);
    }

    @Test
    public void listsTheTesterAndConnectsOnTap() {
        scan = Robolectric.buildActivity(ScanActivity.class).setup();
        HomeTest.idle(1);
        ListView list = scan.get().findViewById(R.id.list_device);
        // One row means the scan found the tester and nothing else.
        assertEquals(1, list.getAdapter().getCount());
        BleDevice row = (BleDevice) list.getAdapter().getItem(0);
        assertEquals(tester.advertisedName, row.getName());

        // Robolectric does not lay out the list, so its rows are populated first; performItemClick
        // needs a child view at position 0 to click.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        HomeTest.idle(2);
        assertTrue(BleManager.getInstance().isConnected(row));
        assertEquals(tester.mac, DataStoreUtils.INSTANCE.getSyncData("lastAutoMac", ""));
        assertEquals(true, DataStoreUtils.INSTANCE.getSyncData("shoudong", false));
        // The message shows the actual command list if it fails; the commands are recorded as
        // lowercase hex strings.
        assertEquals(tester.commands.toString(), "[0100, 0b01]", tester.commands.toString());
    }
}
