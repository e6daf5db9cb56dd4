// Stand-in for the battery tester (the Bluetooth LE device), on Robolectric's Bluetooth shadows.
// It advertises its name and the fff0 service, accepts a GATT connection, offers fff0 with a notify
// characteristic (fff1, with its CCCD) and a write-without-response one (fff2), collects the frames
// the app writes (header 2424, length LE16, command, data, CRC16, 0d0a) and answers each command
// with the reply frame built from its public state, in notifications of (MTU - 3) bytes.
//
// Use: set the public fields, start(); the phone's adapter must be on
// (shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)). commands lists what it received.
package com.telbenex.tester;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.clj.fastble.utils.HexUtil;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class Tester {
    public static final UUID SERVICE = uuid16(0xfff0);
    public static final UUID NOTIFY = uuid16(0xfff1);
    public static final UUID WRITE = uuid16(0xfff2);
    static final UUID CCCD = uuid16(0x2902);

    /** A stored stand-test record, answered in 4a01 (its id) and 4a02 (all fields). */
    public static class Record {
        public int id;
        public int timeSeconds;
        public int tempMin;
        public int tempMax;
        public int multiple;
        public int percent;
        public byte[] data = new byte[0];

        public Record(int id, int timeSeconds, int percent, byte[] data) {
            this.id = id;
            this.timeSeconds = timeSeconds;
            this.percent = percent;
            this.data = data;
        }
    }

    // Identity (advertised name, MAC) and the 4301 / 4201 / 4203 answers.
    public String advertisedName = "KONNWEI BK100";
    public String mac = "C4:7F:51:00:12:34";
    public int rssi = -55;
    public String deviceName = "BK100";
    public String iapVersion = "1.1.4";
    public String mcuVersion = "1.1.4";
    public String flashVersion = "1.0.0";
    public int mcuPageSize = 128;
    public int flashSize = 64;
    public String aboutText = "KONNWEI BK100 V1.1";
    public boolean updateRequired;
    // Display mode (0b07: "01" gongzhi, "00" yingzhi) as last set, and whether the tester refuses the switch.
    public String displayMode;
    public boolean displayModeRefused;
    // Vehicle battery (4b0b, 4b08), in hundredths of a volt; level 0 is low.
    public int batteryCentivolts = 1262;
    public int batteryLevel = 2;
    public boolean showBattery = true;
    public boolean cutOff;
    // Tests: 4204 voltage limit, 4601 clamp state, 4602 quick / 4603 stand results, 4703 cranking,
    // 4802 charging, and the samples streamed after 4501 / 4701 and collected by the plans (hundredths of a volt).
    public int maxVoltage = 3000;
    public boolean voltageTooHigh;
    public boolean clampConnected = true;
    public int cca = 540;
    public int internalResistance = 450;
    public int status = 0;
    public int soc = 85;
    public int soh = 92;
    public int progress = 0xff;
    public int[] samples = {1262, 1180, 985, 1010, 1190, 1250};
    public int crankResult = 0;
    public int chargeType = 1;
    public int noLoadCentivolts = 1420;
    public int loadCentivolts = 1395;
    public int ripple = 12;
    public final List<Record> records = new ArrayList<>();
    /** The collection plans of the last 0b02, as sent (LE hex, 13 bytes each: start s, total ms, interval ms, on flag). */
    public final List<String> plans = new ArrayList<>();

    /** Firmware pages received by the update (0304), in order, and the result the app reported (0305). */
    public final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
    public String updateResult;

    /** The commands received, as lower-case hex (e.g. "0b01"), in order. */
    public final List<String> commands = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothDevice device;

    public void start() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(advertisedName);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        ScanResult result = new ScanResult(device, advertisement(), rssi, SystemClock.elapsedRealtimeNanos());
        scanner.addScanResult(result);
        for (ScanCallback callback : scanner.getScanCallbacks()) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    private ScanRecord advertisement() {
        byte[] name = advertisedName.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        ad.write(new byte[]{2, 0x01, 0x06, 3, 0x03, (byte) 0xf0, (byte) 0xff}, 0, 7);
        ad.write(name.length + 1);
        ad.write(0x09);
        ad.write(name, 0, name.length);
        return ScanRecord.parseFromBytes(ad.toByteArray());
    }

    private static UUID uuid16(int id) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", id));
    }

    private Link link;

    /** A phone's connectGatt reached this device: offer the service and connect. */
    private void accept(BluetoothGatt gatt) {
        link = new Link(gatt);
    }

    /** The link drops (the tester is switched off or out of range); it still advertises. */
    public void drop() {
        Link dropped = link;
        main.post(() -> dropped.shadow.notifyDisconnection(mac));
    }

    /** One GATT connection: sits between the shadow GATT and the phone's callback. */
    private class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final ShadowBluetoothGatt shadow;
        final BluetoothGattCallback phone;
        final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
        boolean notifying;
        int mtu = 23;

        Link(BluetoothGatt gatt) {
            this.gatt = gatt;
            shadow = shadowOf(gatt);
            phone = shadow.getGattCallback();
            BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(notify);
            service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            shadow.addDiscoverableService(service);
            shadow.allowCharacteristicNotification(notify);
            shadow.setGattCallback(this);
            main.post(() -> shadow.notifyConnection(mac));
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            phone.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            phone.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            phone.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            mtu = newMtu;
            phone.onMtuChanged(g, newMtu, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int value, int status) {
            phone.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] packet = characteristic.getValue();
            incoming.write(packet, 0, packet.length); // before the phone's callback, which may write the next packet
            phone.onCharacteristicWrite(g, characteristic, status);
            String hex = HexUtil.formatHexString(incoming.toByteArray());
            while (hex != null && hex.length() >= 8) {
                if (!hex.startsWith("2424")) {
                    incoming.reset(); // not a frame (e.g. the debug text "ATRVER"): dropped
                    return;
                }
                int length = word(hex, 4) * 2;
                if (hex.length() < length) {
                    return;
                }
                String frame = hex.substring(0, length);
                hex = hex.substring(length);
                incoming.reset();
                byte[] rest = HexUtil.hexStringToBytes(hex);
                incoming.write(rest, 0, rest.length);
                if (length >= 20 && frame.endsWith("0d0a")
                        && frame.substring(length - 8, length - 4).equals(HexUtil.getCrcString(frame.substring(0, length - 8)))) {
                    String command = frame.substring(8, 12);
                    commands.add(command);
                    answer(command, frame.substring(12, length - 8));
                }
            }
        }

        /** Sends a reply frame in notifications of (MTU - 3) bytes. */
        void send(String command, String data) {
            byte[] frame = HexUtil.sendWriteData(command, data);
            stream(frame);
        }

        void stream(byte[] bytes) {
            for (int i = 0; i < bytes.length; i += mtu - 3) {
                byte[] chunk = Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + mtu - 3));
                main.post(() -> {
                    if (notifying && shadow.isConnected()) {
                        notify.setValue(chunk);
                        phone.onCharacteristicChanged(gatt, notify, chunk);
                    }
                });
            }
        }

        void answer(String command, String data) {
            switch (command) {
                case "0201":
                    send("4201", text(aboutText, 18));
                    break;
                case "0203":
                    send("4203", updateRequired ? "01" : "00");
                    break;
                case "0204":
                    send("4204", "00" + le(maxVoltage, 2) + "0000" + (voltageTooHigh ? "01" : "00"));
                    break;
                case "0301":
                    send("4301", text(deviceName, 10) + text(iapVersion, 10) + text(mcuVersion, 10)
                            + text(flashVersion, 10) + le(mcuPageSize, 2) + le(flashSize, 2));
                    break;
                case "0302":
                    firmware.reset();
                    send("4302", "00");
                    break;
                case "0303":
                    send("4303", "00");
                    break;
                case "0304":
                    byte[] page = HexUtil.hexStringToBytes(data.substring(6));
                    firmware.write(page, 0, page.length);
                    send("4304", "00" + data.substring(2, 6));
                    break;
                case "0305":
                    updateResult = data;
                    break;
                case "0501":
                    send("4501", samples.length > 0 ? "00" : "02");
                    streamSamples();
                    break;
                case "0502":
                    send("4502", "00");
                    break;
                case "0601":
                    send("4601", clampConnected ? "00" : "01");
                    break;
                case "0602":
                    send("4602", le(batteryCentivolts, 2) + le(cca, 2) + le(internalResistance, 2)
                            + le(status, 1) + le(soc, 1) + le(soh, 1));
                    break;
                case "0603":
                    send("4603", le(batteryCentivolts, 2) + le(cca, 2) + le(internalResistance, 2)
                            + le(soc, 1) + le(soh, 1) + le(status, 1) + le(progress, 1));
                    if (progress < 0xfd) { // a finished test is kept as a record: status, CCA, whole volts, whole mΩ
                        Record r = new Record(records.stream().mapToInt(x -> x.id).max().orElse(0) + 1,
                                (int) (System.currentTimeMillis() / 1000), internalResistance / 100, new byte[0]);
                        r.tempMin = status;
                        r.tempMax = cca;
                        r.multiple = batteryCentivolts / 100;
                        records.add(r);
                    }
                    break;
                case "0701":
                    if (samples.length == 0) {
                        send("4702", "");
                    } else {
                        send("4701", "");
                        streamSamples();
                    }
                    break;
                case "0703":
                    send("4703", crankingSummary());
                    break;
                case "0801":
                    send("4801", "");
                    break;
                case "0802":
                    send("4802", le(chargeType, 1) + le(noLoadCentivolts, 2) + le(loadCentivolts, 2)
                            + le(ripple, 2) + le(status, 1));
                    break;
                case "0a01":
                    StringBuilder ids = new StringBuilder(le(records.size(), 2) + mac.replace(":", "").toLowerCase());
                    for (Record r : records) {
                        ids.append(le(r.id, 4));
                    }
                    send("4a01", ids.toString());
                    break;
                case "0a02":
                    send("4a02", recordsAsked(data));
                    break;
                case "0a03":
                    records.removeIf(r -> data.startsWith("ffffffff") || data.startsWith(le(r.id, 4)));
                    break;
                case "0b01":
                    send("4b01", "00");
                    break;
                case "0b02":
                    plans.clear();
                    for (int i = 0; i + 26 <= data.length(); i += 26) {
                        plans.add(data.substring(i, i + 26));
                    }
                    send("4b02", "00");
                    break;
                case "0b03":
                    send("4b03", String.join("", plans));
                    break;
                case "0b04":
                    send("4b04", collected());
                    break;
                case "0b05":
                case "0b06":
                    send("4" + command.substring(1), "00");
                    break;
                case "0b09":
                    send("4b09", plans.stream().anyMatch(this::collecting) ? "01" : "00");
                    break;
                case "0b0a":
                    plans.replaceAll(p -> collecting(p) ? p.substring(0, 24) + "00" : p);
                    send("4b0a", "00");
                    break;
                case "0b08":
                    send("4b08", cutOff ? "01" : "00");
                    break;
                case "0b0b":
                    send("4b0b", le(batteryCentivolts, 2) + le(batteryLevel, 1) + (showBattery ? "01" : "00"));
                    break;
                case "0b07":
                    if (!displayModeRefused) {
                        displayMode = data;
                    }
                    send("4b07", displayModeRefused ? "01" : "00");
                    break;
                case "0c02":
                    int n = word(data, 0) & 0xff;
                    advertisedName = new String(HexUtil.hexStringToBytes(data.substring(2, 2 + 2 * n)), StandardCharsets.UTF_8);
                    send("4c02", "00");
                    break;
                default:
                    break; // 0100, 0602/0603 acks of other flows...: no reply
            }
        }

        /** A running test measures over time: one sample per notification, 50 ms apart, after the reply. */
        void streamSamples() {
            for (int i = 0; i < samples.length; i++) {
                byte[] sample = HexUtil.hexStringToBytes(le(samples[i], 2));
                main.postDelayed(() -> stream(sample), 50L * (i + 1));
            }
        }

        /** 4b04: the count, then one record a plan: its start time, its interval, the value count and the samples. */
        String collected() {
            StringBuilder out = new StringBuilder(le(plans.size(), 2));
            for (String plan : plans) {
                out.append(plan, 0, 8).append(plan, 16, 24).append(le(samples.length, 4));
                for (int s : samples) {
                    out.append(le(s, 2));
                }
            }
            return out.toString();
        }

        /** A plan is collecting while it is on and its start lies less than its total time back. */
        boolean collecting(String plan) {
            long now = System.currentTimeMillis() / 1000;
            long start = le32(plan, 0);
            return plan.endsWith("01") && start <= now && now < start + le32(plan, 8) / 1000;
        }

        String crankingSummary() {
            int max = Arrays.stream(samples).max().orElse(0);
            int min = Arrays.stream(samples).min().orElse(0);
            // The crank time in ms: how long the samples (50 ms apart) stay below the resting voltage, the first.
            int crankMs = 50 * (int) Arrays.stream(samples).filter(s -> s < samples[0]).count();
            return le(max, 2) + le(min, 2) + le(crankMs, 2) + le(crankResult, 1) + le(soc, 2) + le(soh, 2);
        }

        /** 4a02: the count, then each asked record as the app reads it: a length word, then
         * id, time, min and max temperature, multiple, percent, 8 spare bytes and the data; the length
         * counts 8 bytes more than the record, and records stand 10 bytes apart. */
        String recordsAsked(String data) {
            int count = word(data, 0);
            List<Record> asked = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                String id = data.substring(4 + 8 * i, 12 + 8 * i);
                for (Record r : records) {
                    if (le(r.id, 4).equals(id)) {
                        asked.add(r);
                    }
                }
            }
            StringBuilder out = new StringBuilder(le(asked.size(), 2));
            for (Record r : asked) {
                String body = le(r.id, 4) + le(r.timeSeconds, 4) + le(r.tempMin, 2) + le(r.tempMax, 2)
                        + le(r.multiple, 2) + le(r.percent, 1) + "0000000000000000" + (r.data.length > 0 ? HexUtil.formatHexString(r.data, false) : "");
                if (out.length() > 4) {
                    out.append("00000000000000000000"); // the app reads the next record 10 bytes on
                }
                out.append(le(body.length() / 2 + 2 + 8, 2)).append(body);
            }
            return out.toString();
        }
    }

    static String le(int value, int bytes) {
        return HexUtil.formatHexString(HexUtil.intduoBytes(value, bytes, ByteOrder.LITTLE_ENDIAN));
    }

    /** The 4-byte little-endian number at a hex offset. */
    static long le32(String hex, int at) {
        byte[] b = HexUtil.hexStringToBytes(hex.substring(at, at + 8));
        return (b[0] & 0xffL) | (b[1] & 0xffL) << 8 | (b[2] & 0xffL) << 16 | (b[3] & 0xffL) << 24;
    }

    static int word(String hex, int at) {
        byte[] b = HexUtil.hexStringToBytes(hex.substring(at, Math.min(hex.length(), at + 4)));
        return b.length < 2 ? b[0] & 0xff : (b[0] & 0xff) | (b[1] & 0xff) << 8;
    }

    /** Text as UTF-8 hex, padded with 00 bytes to a fixed width. */
    static String text(String value, int width) {
        return HexUtil.formatHexString(Arrays.copyOf(value.getBytes(StandardCharsets.UTF_8), width), false);
    }
}
