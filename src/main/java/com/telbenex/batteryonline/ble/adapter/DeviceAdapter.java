/*
 * Keeps the list of Bluetooth devices shown on the device screen and builds one row per device.
 * Rows are matched by mac address: adding a device first drops any entry with the same mac, and
 * the two clear methods remove entries by whether BleManager reports them connected at that
 * moment. Each row's layout is chosen from the live connection state when the row is drawn. The
 * row's buttons forward the device to the one registered listener. None of the mutators refresh
 * the list view, so callers must call notifyDataSetChanged afterwards.
 */
package com.telbenex.batteryonline.ble.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.telbenex.batteryonline.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Scanned and connected BLE devices. A connected device shows its disconnect and detail buttons,
 * any other its connect button.
 */
public class DeviceAdapter extends android.widget.BaseAdapter {

    private Context context;
    /**
     * Kept in insertion order, so rows appear in the order devices were added.
     */
    private List<BleDevice> bleDeviceList = new ArrayList<>();
    /**
     * May be null; button taps are then ignored.
     */
    private OnDeviceClickListener mListener;

    public DeviceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Hands out the adapter's own list, so a change made through it changes the rows on the next
     * redraw.
     */
    public List<BleDevice> getBleDeviceList() {
        return bleDeviceList;
    }

    /** Replaces an entry with the same mac, so a device is listed once. */
    public void addDevice(BleDevice bleDevice) {
        // Removing before adding moves a re-seen device to the end: with [A, B], adding a new A
        // gives [B, A].
        removeDevice(bleDevice);
        bleDeviceList.add(bleDevice);
    }

    private void removeDevice(BleDevice bleDevice) {
        // Walks backwards so that remove(i) only shifts entries already checked; every entry with
        // the mac is removed, not only the first.
        for (int i = bleDeviceList.size() - 1; i >= 0; i--) {
            if (bleDevice.getMac().equals(bleDeviceList.get(i).getMac())) {
                bleDeviceList.remove(i);
            }
        }
    }

    /**
     * Connection state is read now, so a device that connects after this call stays in the list.
     */
    public void clearConnectedDevice() {
        for (int i = bleDeviceList.size() - 1; i >= 0; i--) {
            if (BleManager.getInstance().isConnected(bleDeviceList.get(i))) {
                bleDeviceList.remove(i);
            }
        }
    }

    /**
     * Removes every entry BleManager does not report as connected; this is the complement of
     * clearConnectedDevice.
     */
    public void clearScanDevice() {
        for (int i = bleDeviceList.size() - 1; i >= 0; i--) {
            if (!BleManager.getInstance().isConnected(bleDeviceList.get(i))) {
                bleDeviceList.remove(i);
            }
        }
    }

    @Override
    public int getCount() {
        return bleDeviceList.size();
    }

    @Override
    public BleDevice getItem(int position) {
        return bleDeviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an id does not follow a device once entries before it are
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already holds its ViewHolder in its tag, so the lookups run only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_device, null);
            holder = new ViewHolder();
            holder.txt_name = convertView.findViewById(R.id.txt_name);
            holder.txt_mac = convertView.findViewById(R.id.txt_mac);
            holder.layout_idle = convertView.findViewById(R.id.layout_idle);
            holder.layout_connected = convertView.findViewById(R.id.layout_connected);
            holder.btn_connect = convertView.findViewById(R.id.btn_connect);
            holder.btn_disconnect = convertView.findViewById(R.id.btn_disconnect);
            holder.btn_detail = convertView.findViewById(R.id.btn_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BleDevice bleDevice = getItem(position);
        // Read on each bind, so a row changes its buttons only when the list is redrawn after the
        // device connects or disconnects.
        boolean isConnected = BleManager.getInstance().isConnected(bleDevice);
        holder.txt_name.setText(bleDevice.getName());
        holder.txt_mac.setText(bleDevice.getMac());
        holder.layout_idle.setVisibility(isConnected ? View.GONE : View.VISIBLE);
        holder.layout_connected.setVisibility(isConnected ? View.VISIBLE : View.GONE);

        // The listeners are set again on every bind so that a recycled row reports the device it
        // now shows, not the one it first showed.
        holder.btn_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onConnect(bleDevice);
                }
            }
        });
        holder.btn_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onDisConnect(bleDevice);
                }
            }
        });
        holder.btn_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onDetail(bleDevice);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView txt_name;
        TextView txt_mac;
        LinearLayout layout_idle;
        LinearLayout layout_connected;
        Button btn_connect;
        Button btn_disconnect;
        Button btn_detail;
    }

    public interface OnDeviceClickListener {
        void onConnect(BleDevice bleDevice);

        void onDisConnect(BleDevice bleDevice);

        void onDetail(BleDevice bleDevice);
    }

    public void setOnDeviceClickListener(OnDeviceClickListener listener) {
        this.mListener = listener;
    }
}
