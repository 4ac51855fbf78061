/*
 * Scans for Bluetooth LE devices for a fixed time and lists those whose names pass a filter, so
 * the user can pick one. onCreate wires the views, the list adapter and a DeviceHandler, registers
 * a receiver for adapter state changes and starts a scan through setScanning. A scan posts a
 * StopScanRunnable, clears the list and hands ScanCallback to the adapter. Each result travels
 * from ScanCallback to DeviceFoundRunnable on the UI thread, then to onDeviceFound and
 * DeviceHandler, which filters it and adds it to the list. The public scanning flag is shared
 * state: startScanUi sets it, resetScanUi clears it, and results that arrive while it is false are
 * dropped.
 */
package com.calnoria.lsc.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calnoria.lsc.R;

public class BleConnectActivity extends Activity implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

	/**
	 * Length of one scan: setScanning posts the stop task with this delay, so a scan started at
	 * time t ends at t plus 5000 ms unless it is stopped earlier.
	 */
	public static final long SCAN_TIMEOUT_MS = 5000;// 5 seconds

	/** view*/
	public ListView listView;
	public BleListAdapter bleListAdapter;
	public CardView cardView;
	public TextView txtView;
	public LinearLayout ll;

	public BluetoothAdapter bluetoothAdapter = null;
	/**
	 * Read on the UI thread by DeviceFoundRunnable and written only by startScanUi and
	 * resetScanUi.
	 */
	public boolean scanning = false;
	public Handler stopScanHandler;//Handler to stop scanning
	public ImageView imgScanDeviceBg;
	public ImageView imgScanDeviceView;
	public LinearLayout linLayout;

	/*
	 * 用于接收扫描到的设备并在handler中显示在列表中
	 */
	public Handler deviceHandler;

	/**
	 * Message codes for DeviceHandler: 101 carries a BluetoothDevice in obj, and 102, sent by
	 * FinishRunnable, makes it finish the activity.
	 */
	public static final int MSG_DEVICE_FOUND = 101;
	public static final int MSG_FINISH = 102;

	/**
	 * The same callback object goes to both startLeScan and stopLeScan, because the adapter
	 * identifies the scan to stop by that object.
	 */
	@SuppressLint("NewApi")
	public BluetoothAdapter.LeScanCallback scanCallback = new ScanCallback(BleConnectActivity.this);
	public BluetoothOnReceiver bluetoothOnReceiver = new BluetoothOnReceiver(BleConnectActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bleconnect);

		initViews();
		initList();
		initHandler();
		// Registered before Bluetooth is switched on, so the resulting state-change broadcast is
		// not missed; onDestroy unregisters it.
		registerReceiver(bluetoothOnReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
		// Open the Bluetooth switch
		if (!bluetoothAdapter.isEnabled()) {
			bluetoothAdapter.enable();
		}
		setScanning(true);
	}


	void initViews() {
		ll = findViewById(R.id.ll);
		listView = findViewById(R.id.listView);
		txtView = findViewById(R.id.txtView);

		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		stopScanHandler = new Handler();
		imgScanDeviceBg = findViewById(R.id.img_scan_device_bg);
		imgScanDeviceView = findViewById(R.id.img_scan_device_view);
		imgScanDeviceView.setOnClickListener(this);
	}

	void initList() {

		bleListAdapter = new BleListAdapter(this);
		listView.setAdapter(bleListAdapter);
		listView.setOnItemClickListener(new ItemClickListener(BleConnectActivity.this));
	}



	@SuppressLint("HandlerLeak")
	void initHandler() {
		deviceHandler = new DeviceHandler(BleConnectActivity.this);
	}





	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_scan_device_view:
			setScanning(true);
			break;
		default:
			break;
		}
	}

	/**
	 * 设备扫描回调
	 */
	void onDeviceFound(BluetoothDevice device) {
		//扫描到的设备交给handler1显示在列表中
		Message msg = new Message();
		// This already runs on the UI thread; the device goes through deviceHandler as
		// MSG_DEVICE_FOUND so that name filtering and list updates live in one place.
		msg.what = MSG_DEVICE_FOUND;
		msg.obj = device;
		deviceHandler.sendMessage(msg);
	}



	@SuppressLint("NewApi")
	public void setScanning(boolean enable){
		if (enable) {
			if (!bluetoothAdapter.isEnabled()) {
				bluetoothAdapter.enable();
				return;// turning on takes a while: bluetoothOnReceiver scans once it is on
			}
			// Each started scan schedules its own stop, and onDestroy removes any that are still
			// pending; startScanUi then empties the list before startLeScan, so the list shows
			// only devices from the current scan.
			stopScanHandler.postDelayed(new StopScanRunnable(BleConnectActivity.this), SCAN_TIMEOUT_MS);
			//开始扫描
			startScanUi();
			bluetoothAdapter.startLeScan(scanCallback);
		}
		else {
			//手动停止扫描
			resetScanUi();
			bluetoothAdapter.stopLeScan(scanCallback);
		}
	}

	/**
	 * Shared by the manual stop path and StopScanRunnable: it hides the loading layout, clears the
	 * scanning flag so late results are dropped, and re-enables the scan button.
	 */
	void resetScanUi() {
		hideLoading();
		scanning = false;
		imgScanDeviceView.setEnabled(true);
		imgScanDeviceView.clearAnimation();
	}



	void startScanUi() {
		//清空设备列表
		bleListAdapter.clear();
		scanning = true;
		//扫描过程中给按钮可点击，不可再次点击
		imgScanDeviceView.setEnabled(false);
	}

	@Override
	public void onRefresh() {
		//重新扫描
		setScanning(true);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Stops the scan and drops the pending stop and finish tasks, so none of them runs against
		// a destroyed activity.
		setScanning(false);
		unregisterReceiver(bluetoothOnReceiver);
		stopScanHandler.removeCallbacksAndMessages(null);
		deviceHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Back key: if the loading layout is hidden, the activity finishes; otherwise only the layout
	 * is hidden, and the scan is stopped first when the status text reads scanning. The key is
	 * reported as not consumed in both branches.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if(!ll.isShown()){
				finish();
				System.out.println("认证 3333 no show?");
				return false;
			}else{
				if(txtView.getText().toString().trim().equals("scanning")){
					setScanning(false);
					ll.setVisibility(View.GONE);
				}else if(txtView.getText().toString().trim().equals("connecting")){
					ll.setVisibility(View.GONE);
				}else{
					ll.setVisibility(View.GONE);
				}
			}
			return false;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	public void hideLoading(){
		this.ll.setVisibility(View.GONE);
	}


}
