/*
 * Backs the device ListView with an in-memory list of BluetoothDevice objects kept in arrival
 * order. DeviceHandler adds devices and then calls notifyDataSetChanged, the activity clears the
 * list when a scan starts, and ItemClickListener reads a device back by its row position.
 */
package com.calnoria.lsc.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnoria.lsc.R;

import java.util.ArrayList;

public class BleListAdapter extends BaseAdapter {

	private ArrayList<BluetoothDevice> devices;
	private LayoutInflater inflater;
	private Context context;

	public BleListAdapter(Context context) {

		this.devices = new ArrayList<BluetoothDevice>();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Duplicates are skipped by comparing with equals against the list, so a device reported many
	 * times during one scan appears once; contains is a linear search.
	 */
	public void addDevice(BluetoothDevice device) {

		if (!devices.contains(device)) {
			this.devices.add(device);
		}
	}

	public BluetoothDevice getDevice(int position) {
		return this.devices.get(position);
	}

	public void clear() {
		this.devices.clear();
	}

	@Override
	public int getCount() {
		return this.devices.size();
	}

	@Override
	public Object getItem(int i) {
		return devices.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The row position doubles as the id, so ids change when the list is cleared.
		return i;
	}

	/**
	 * Reuses recycled rows through the ViewHolder stored in the view's tag. A null or empty name
	 * shows unknown in both labels; otherwise the row shows the name with the label device.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		ViewHolder viewHolder;
		// General ListView optimization code.
		if (view == null) {


			view = inflater.inflate(R.layout.listitem_device, null);
			viewHolder = new ViewHolder();
			viewHolder.addressView = view
					.findViewById(R.id.device_address);
			viewHolder.nameView = view
					.findViewById(R.id.device_name);
			viewHolder.heartNameView = view.
					findViewById(R.id.device_wear_heart_name);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		BluetoothDevice device = devices.get(i);
		final String deviceName = device.getName();
		if (deviceName != null && deviceName.length() > 0) {
			//显示设备名
			viewHolder.heartNameView.setText("device");
			viewHolder.nameView.setText(deviceName);
		}
		else
		{
			viewHolder.heartNameView.setText("unknown");
			viewHolder.nameView.setText("unknown");
		}
		viewHolder.addressView.setText(device.getAddress());
		return view;
	}

	static class ViewHolder {
		TextView nameView;
		TextView addressView;
		TextView heartNameView;
	}

}
