/*
 * Exercises FastBle's BleManager directly against the simulated Tester, the way the app joins it.
 * setUp enables Robolectric's Bluetooth adapter, initialises BleManager with the application and
 * starts the tester; all three must happen before any scan. scanAndConnect sets a scan rule that
 * filters by mac, with auto-connect off and a 30000 ms timeout. It records the scan result and the
 * gatt handed to the connect callback, then advances the main looper past the timeout. One test
 * connects using ConstAct.MACID, finds the notify and write characteristics of the fff0 service,
 * enables notify, writes a 0b0b poll through SendDataUtils and decodes the reply frame. The other
 * test shows that an unknown mac gives a null scan result and no connection.
 */
package com.telbenex.batteryonline.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.telbenex.batteryonline.ConstAct;
import com.telbenex.batteryonline.fragment.SendDataUtils;
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack;
import com.telbenex.tester.Tester;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The link to the tester as the app joins it: scan rule, scanAndConnect, notify, a command and its reply. */
@RunWith(RobolectricTestRunner.class)
public class TesterLinkTest {
    private final Tester tester = new Tester();
    /**
     * Each onScanFinished result is added here, and a scan that matched nothing adds null.
     */
    private final List<Object> scanned = new ArrayList<>();
    /**
     * Set only by onConnectSuccess, so it stays null when no connection was made.
     */
    private BluetoothGatt gatt;

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleManager.getInstance().init((Application) RuntimeEnvironment.getApplication());
        tester.start();
    }

    private void scanAndConnect(String mac) {
        BleManager.getInstance().initScanRule(new BleScanRuleConfig.Builder()
                .setAutoConnect(false).setDeviceMac(mac).setScanTimeOut(30000).build());
        BleManager.getInstance().scanAndConnect(new BleScanAndConnectCallback() {
            public void onScanStarted(boolean success) {}
            public void onScanning(BleDevice bleDevice) {}
            public void onScanFinished(BleDevice scanResult) { scanned.add(scanResult); }
            public void onStartConnect() {}
            public void onConnectFail(BleDevice bleDevice, BleException exception) {}
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt g, int status) { gatt = g; }
            public void onDisConnected(boolean active, BleDevice device, BluetoothGatt g, int status) {}
        });
        // Advances 31 s, one second past the scan timeout, so the scan has finished and every
        // callback has run even when no device matches.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
    }

    @Test
    public void placeholderMacFindsTheTesterAndA0b0bPollIsAnsweredWithItsVoltage() {
        // 1187 centivolts, that is 11.87 V, which the last assertion reads back out of the reply.
        tester.batteryCentivolts = 1187;
        scanAndConnect(ConstAct.MACID);
        BleDevice device = BleManager.getInstance().getAllConnectedDevice().get(0);
        assertEquals(tester.mac, device.getMac());

        BluetoothGattService service = null;
        // Picks the service whose UUID string contains fff0; if several matched, the last one
        // would win.
        for (BluetoothGattService s : gatt.getServices()) {
            if (s.getUuid().toString().contains("fff0")) service = s;
        }
        String notify = null, write = null;
        BluetoothGattCharacteristic notifying = null;
        for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
            // Notify is recognised by its NOTIFY bit among any others, while write requires the
            // properties to equal WRITE_NO_RESPONSE exactly, so a characteristic that also allows
            // other operations is not taken as the write one.
            if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) { notify = c.getUuid().toString(); notifying = c; }
            if (c.getProperties() == BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) write = c.getUuid().toString();
        }
        StringBuilder received = new StringBuilder();
        WriteandNotifyCallBack callBack = new WriteandNotifyCallBack() {
            public void writeSuccess(int current, int total, byte[] justWrite) {}
            public void writeFail() {}
            public void notifySuccess() {}
            public void notifyFailure() {}
            public void onCharacteristicChanged(byte[] data, BluetoothGattCharacteristic c) {
                // Each notification is appended as unspaced lowercase hex, so a reply split over
                // several packets joins into one frame string.
                received.append(HexUtil.formatHexString(data, false));
            }
        };
        String svc = service.getUuid().toString();
        // Notify is enabled and the looper idled before the write, so the reply is not sent before
        // anyone listens.
        SendDataUtils.INSTANCE.isOpenNotify(notifying, device, svc, notify, true, callBack);
        shadowOf(Looper.getMainLooper()).idle();
        SendDataUtils.INSTANCE.writeSendDataNew(device, svc, write, "0b0b", "", callBack);
        shadowOf(Looper.getMainLooper()).idle();

        // Hex layout as the assertions read it: characters 8–11 hold the reply code 4b0b,
        // characters 12–15 a little-endian 16-bit value, then a 2-byte CRC, with 0d0a at the end.
        String frame = received.toString();
        assertTrue(frame, frame.endsWith("0d0a"));
        assertEquals("4b0b", frame.substring(8, 12));
        // The CRC covers everything except the last 4 bytes (the CRC itself and 0d0a), and sits in
        // the 4 hex characters just before 0d0a.
        assertEquals(HexUtil.getCrcString(frame.substring(0, frame.length() - 8)), frame.substring(frame.length() - 8, frame.length() - 4));
        // 1187 is 0x04A3 and is sent as a3 04, so the low byte at 12–14 is moved behind the high
        // byte at 14–16: "04" + "a3" = "04a3" = 1187.
        assertEquals(1187, Integer.parseInt(frame.substring(14, 16) + frame.substring(12, 14), 16));
    }

    @Test
    public void aRememberedMacOfAnotherDeviceFindsNothing() {
        // A mac that the simulated tester does not have; after the 31 s idle the scan reports
        // exactly once, with null.
        scanAndConnect("11:22:33:44:55:66");
        assertEquals(1, scanned.size());
        assertNull(scanned.get(0));
        assertTrue(BleManager.getInstance().getAllConnectedDevice().isEmpty());
    }
}
