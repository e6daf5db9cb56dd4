// Stand-in for FastBle's BleManager: scans, connects, enables notifications, writes, sets the MTU and
// reads the RSSI through Android's Bluetooth LE API, and delivers every callback on the main thread.
// A rule MAC that is not a full Bluetooth address (the app stores "B3:00" while it knows no tester)
// filters nothing, so such a scan still finds the testers around.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long CONNECT_TIMEOUT = 10000;

    private Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private BluetoothAdapter adapter;
    private BleScanRuleConfig rule = new BleScanRuleConfig.Builder().build();
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private Scan scan;
    private final Map<String, Connection> connections = new LinkedHashMap<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** Starts the manager afresh for this application: no scan, no connection, the default rule. */
    public void init(Application app) {
        context = app;
        main = new Handler(Looper.getMainLooper());
        rule = new BleScanRuleConfig.Builder().build();
        scan = null;
        scanState = BleScanState.STATE_IDLE;
        connections.clear();
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager != null ? manager.getAdapter() : null;
    }

    public Context getContext() {
        return context;
    }

    public void initScanRule(BleScanRuleConfig config) {
        rule = config;
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    // ---------------------------------------------------------------- scanning

    public void scan(BleScanCallback callback) {
        startScan(new Scan() {
            @Override
            void started(boolean success) {
                callback.onScanStarted(success);
            }

            @Override
            void found(BleDevice device) {
                callback.onScanning(device);
            }

            @Override
            void finished() {
                callback.onScanFinished(new ArrayList<>(devices.values()));
            }
        });
    }

    public void scanAndConnect(BleScanAndConnectCallback callback) {
        startScan(new Scan() {
            @Override
            void started(boolean success) {
                callback.onScanStarted(success);
            }

            @Override
            void found(BleDevice device) {
                callback.onScanning(device);
                stopScan(this);
            }

            @Override
            void finished() {
                BleDevice first = devices.isEmpty() ? null : devices.values().iterator().next();
                callback.onScanFinished(first);
                if (first != null) {
                    connect(first, callback);
                }
            }
        });
    }

    public void cancelScan() {
        if (scan != null) {
            stopScan(scan);
        }
    }

    private void startScan(Scan s) {
        BluetoothLeScanner scanner = isBlueEnable() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null || scan != null) {
            main.post(() -> s.started(false));
            return;
        }
        scan = s;
        s.rule = rule;
        scanState = BleScanState.STATE_SCANNING;
        main.post(() -> s.started(true));
        scanner.startScan(null, new ScanSettings.Builder().build(), s);
        if (rule.getScanTimeOut() > 0) {
            main.postDelayed(s.timeout, rule.getScanTimeOut());
        }
    }

    private void stopScan(Scan s) {
        if (scan != s) {
            return;
        }
        scan = null;
        scanState = BleScanState.STATE_IDLE;
        main.removeCallbacks(s.timeout);
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(s);
        }
        main.post(s::finished);
    }

    private abstract class Scan extends ScanCallback {
        final Map<String, BleDevice> devices = new LinkedHashMap<>();
        final Runnable timeout = () -> stopScan(this);
        BleScanRuleConfig rule;

        abstract void started(boolean success);

        abstract void found(BleDevice device);

        abstract void finished();

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            if (scan != this || devices.containsKey(device.getAddress()) || !matches(result)) {
                return;
            }
            String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
            BleDevice bleDevice = new BleDevice(device, name != null ? name : device.getName(), result.getRssi());
            devices.put(device.getAddress(), bleDevice);
            main.post(() -> found(bleDevice));
        }

        @Override
        public void onScanFailed(int errorCode) {
            stopScan(this);
        }

        private boolean matches(ScanResult result) {
            String mac = rule.getDeviceMac();
            // Only a rule MAC that is a valid Bluetooth address filters devices here. FastBle
            // compares any non-empty rule MAC with each device's address, ignoring case. So in
            // FastBle a partial value such as "B3:00" keeps no device at all.
            if (mac != null && BluetoothAdapter.checkBluetoothAddress(mac.toUpperCase())
                    && !mac.equalsIgnoreCase(result.getDevice().getAddress())) {
                return false;
            }
            UUID[] uuids = rule.getServiceUuids();
            if (uuids == null || Arrays.stream(uuids).allMatch(u -> u == null)) {
                return true;
            }
            List<ParcelUuid> advertised = result.getScanRecord() != null ? result.getScanRecord().getServiceUuids() : null;
            if (advertised == null) {
                return false;
            }
            for (UUID uuid : uuids) {
                if (uuid != null && advertised.contains(new ParcelUuid(uuid))) {
                    return true;
                }
            }
            return false;
        }
    }

    // ---------------------------------------------------------------- connections

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        // An invalid or missing address is reported through onConnectFail with a null device, and
        // onStartConnect is never posted. FastBle's connect(String) passes the MAC straight to
        // getRemoteDevice, which throws IllegalArgumentException for an invalid address.
        if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac.toUpperCase())) {
            main.post(() -> callback.onConnectFail(null, new BleException(BleException.ERROR_CODE_OTHER, "not a device address: " + mac)));
            return null;
        }
        BluetoothDevice device = adapter.getRemoteDevice(mac.toUpperCase());
        return connect(new BleDevice(device, device.getName(), 0), callback);
    }

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        main.post(callback::onStartConnect);
        if (!isBlueEnable()) {
            main.post(() -> callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth is off")));
            return null;
        }
        Connection connection = new Connection(bleDevice, callback);
        BluetoothGatt gatt = bleDevice.getDevice().connectGatt(context, rule.isAutoConnect(), connection,
                BluetoothDevice.TRANSPORT_LE);
        if (connection.gatt == null) {
            connection.gatt = gatt;
        }
        if (gatt == null) {
            connection.fail("connectGatt returned null");
        } else {
            main.postDelayed(connection.timeout, CONNECT_TIMEOUT);
        }
        return gatt;
    }

    public void disconnect(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
        if (connection != null) {
            connection.disconnect();
        }
    }

    public void disconnectAllDevice() {
        for (Connection connection : new ArrayList<>(connections.values())) {
            connection.disconnect();
        }
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> list = new ArrayList<>();
        for (Connection connection : connections.values()) {
            list.add(connection.device);
        }
        return list;
    }

    public boolean isConnected(BleDevice bleDevice) {
        return bleDevice != null && connections.containsKey(bleDevice.getMac());
    }

    // ---------------------------------------------------------------- operations on a connection

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        Connection connection = connections.get(bleDevice.getMac());
        BluetoothGattCharacteristic characteristic = characteristic(connection, uuidService, uuidNotify);
        if (characteristic == null || !connection.gatt.setCharacteristicNotification(characteristic, true)) {
            main.post(() -> callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "cannot notify " + uuidNotify)));
            return;
        }
        connection.notifyCallbacks.put(characteristic.getUuid(), callback);
        BluetoothGattDescriptor cccd = characteristic.getDescriptor(CCCD);
        if (cccd == null) {
            main.post(callback::onNotifySuccess);
        } else if (!writeDescriptor(connection.gatt, cccd, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            connection.notifyCallbacks.remove(characteristic.getUuid());
            main.post(() -> callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "CCCD write refused")));
        }
    }

    public boolean stopNotify(BleDevice bleDevice, String uuidService, String uuidNotify) {
        Connection connection = connections.get(bleDevice.getMac());
        BluetoothGattCharacteristic characteristic = characteristic(connection, uuidService, uuidNotify);
        if (characteristic == null) {
            return false;
        }
        connection.notifyCallbacks.remove(characteristic.getUuid());
        connection.gatt.setCharacteristicNotification(characteristic, false);
        BluetoothGattDescriptor cccd = characteristic.getDescriptor(CCCD);
        return cccd == null || writeDescriptor(connection.gatt, cccd, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
    }

    /** Sends data in packets of (MTU - 3) bytes, each after the previous one is written. */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
        BluetoothGattCharacteristic characteristic = characteristic(connection, uuidService, uuidWrite);
        if (characteristic == null || data == null) {
            main.post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "cannot write " + uuidWrite)));
            return;
        }
        // Packets are split by the negotiated MTU minus 3. For example, 50 bytes at the default
        // MTU of 23 become 20, 20 and 10, while at MTU 185 they go as one packet. FastBle instead
        // splits by its split-write size, 20 bytes by default, whatever the MTU.
        int size = connection.mtu - 3;
        List<byte[]> packets = new ArrayList<>();
        for (int i = 0; i < data.length; i += size) {
            packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + size)));
        }
        connection.writeNext(characteristic, packets, 0, callback);
    }

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        Connection connection = connections.get(bleDevice.getMac());
        if (connection == null) {
            main.post(() -> callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_OTHER, "not connected")));
            return;
        }
        // No operation timeout exists here, nor for notify, write or readRssi, so a request the
        // device never answers calls no callback. FastBle fails such a request with a timeout
        // after its operate timeout.
        connection.mtuCallback = callback;
        // Any requested value goes to requestMtu unchecked. FastBle's setMtu rejects a value above
        // 512 or below 23 through onSetMTUFailure before asking the system.
        if (!connection.gatt.requestMtu(mtu)) {
            connection.mtuCallback = null;
            main.post(() -> callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_GATT, "requestMtu refused")));
        }
    }

    public void readRssi(BleDevice bleDevice, BleRssiCallback callback) {
        Connection connection = connections.get(bleDevice.getMac());
        if (connection == null) {
            main.post(() -> callback.onRssiFailure(new BleException(BleException.ERROR_CODE_OTHER, "not connected")));
            return;
        }
        connection.rssiCallback = callback;
        if (!connection.gatt.readRemoteRssi()) {
            connection.rssiCallback = null;
            main.post(() -> callback.onRssiFailure(new BleException(BleException.ERROR_CODE_GATT, "readRemoteRssi refused")));
        }
    }

    private static BluetoothGattCharacteristic characteristic(Connection connection, String service, String uuid) {
        if (connection == null || service == null || uuid == null) {
            return null;
        }
        BluetoothGattService gattService = connection.gatt.getService(UUID.fromString(service));
        return gattService == null ? null : gattService.getCharacteristic(UUID.fromString(uuid));
    }

    @SuppressWarnings("deprecation")
    private static boolean writeDescriptor(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, byte[] value) {
        if (Build.VERSION.SDK_INT >= 33) {
            return gatt.writeDescriptor(descriptor, value) == BluetoothGatt.GATT_SUCCESS;
        }
        descriptor.setValue(value);
        return gatt.writeDescriptor(descriptor);
    }

    /** One device's GATT connection and the callbacks waiting on it; GATT events arrive here. */
    private class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new LinkedHashMap<>();
        final Runnable timeout = () -> fail("connect timed out");
        BluetoothGatt gatt;
        boolean connected;
        boolean closed;
        boolean activeDisconnect;
        int mtu = 23;
        BleMtuChangedCallback mtuCallback;
        BleRssiCallback rssiCallback;
        Runnable pendingWrite;

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        void fail(String why) {
            if (closed) {
                return;
            }
            close();
            // Every connect failure carries ERROR_CODE_TIMEOUT here, including refused service
            // discovery and bad connection states. FastBle reports those with a GATT exception and
            // uses its timeout exception only for the connect timeout.
            main.post(() -> callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_TIMEOUT, why)));
        }

        void disconnect() {
            activeDisconnect = true;
            gatt.disconnect();
            if (!closed) {
                lost(BluetoothGatt.GATT_SUCCESS);
            }
        }

        void close() {
            closed = true;
            main.removeCallbacks(timeout);
            if (connections.get(device.getMac()) == this) {
                connections.remove(device.getMac());
            }
            if (gatt != null) {
                gatt.close();
            }
        }

        void lost(int status) {
            close();
            boolean active = activeDisconnect;
            main.post(() -> callback.onDisConnected(active, device, gatt, status));
        }

        void writeNext(BluetoothGattCharacteristic characteristic, List<byte[]> packets, int index, BleWriteCallback cb) {
            byte[] packet = packets.get(index);
            pendingWrite = () -> {
                main.post(() -> cb.onWriteSuccess(index + 1, packets.size(), packet));
                if (index + 1 < packets.size()) {
                    writeNext(characteristic, packets, index + 1, cb);
                }
            };
            if (!writeCharacteristic(characteristic, packet)) {
                pendingWrite = null;
                main.post(() -> cb.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "write refused")));
            }
        }

        @SuppressWarnings("deprecation")
        private boolean writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value) {
            int type = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
                    ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                    : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
            if (Build.VERSION.SDK_INT >= 33) {
                return gatt.writeCharacteristic(characteristic, value, type) == BluetoothGatt.GATT_SUCCESS;
            }
            characteristic.setWriteType(type);
            characteristic.setValue(value);
            return gatt.writeCharacteristic(characteristic);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (closed) {
                return;
            }
            gatt = g;
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                if (!g.discoverServices()) {
                    fail("service discovery refused");
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                if (connected) {
                    lost(status);
                } else {
                    fail("connection state " + newState + ", status " + status);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (closed || connected) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail("service discovery failed: " + status);
                return;
            }
            connected = true;
            main.removeCallbacks(timeout);
            connections.put(device.getMac(), this);
            main.post(() -> callback.onConnectSuccess(device, g, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            Runnable next = pendingWrite;
            pendingWrite = null;
            // If the device reports a packet as failed, the write ends silently here: neither
            // callback runs and no later packet is sent. FastBle reports such a status through
            // onWriteFailure.
            if (next != null && status == BluetoothGatt.GATT_SUCCESS) {
                next.run();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            BleNotifyCallback cb = notifyCallbacks.get(characteristic.getUuid());
            if (cb != null) {
                byte[] data = value.clone();
                main.post(() -> cb.onCharacteristicChanged(data));
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(g, characteristic, characteristic.getValue());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            BleNotifyCallback cb = notifyCallbacks.get(descriptor.getCharacteristic().getUuid());
            if (cb == null || !Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                main.post(cb::onNotifySuccess);
            } else {
                notifyCallbacks.remove(descriptor.getCharacteristic().getUuid());
                main.post(() -> cb.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "CCCD write failed: " + status)));
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            BleMtuChangedCallback cb = mtuCallback;
            mtuCallback = null;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mtu = newMtu;
            }
            if (cb != null) {
                main.post(status == BluetoothGatt.GATT_SUCCESS ? () -> cb.onMtuChanged(newMtu)
                        : () -> cb.onSetMTUFailure(new BleException(BleException.ERROR_CODE_GATT, "MTU status " + status)));
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            BleRssiCallback cb = rssiCallback;
            rssiCallback = null;
            if (cb != null) {
                main.post(status == BluetoothGatt.GATT_SUCCESS ? () -> cb.onRssiSuccess(rssi)
                        : () -> cb.onRssiFailure(new BleException(BleException.ERROR_CODE_GATT, "RSSI status " + status)));
            }
        }
    }
}
