// Stand-in for FastBle's BleScanAndConnectCallback: a scan under the rule that connects to the first device found.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

public abstract class BleScanAndConnectCallback extends BleGattCallback {
    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    /** The device the scan found, or null when the scan timed out without one. */
    public abstract void onScanFinished(BleDevice scanResult);
}
