/*
 * Tests the Bluetooth LE scan screen, opened from a dashboard tile. found feeds fake scan results
 * to the screen's scan callbacks, and the tests check which devices are listed, what tapping one
 * broadcasts, and when scanning stops. Scan state is read both from the activity's scanning flag
 * and from whether any LE scan callback is still registered with the shadow adapter.
 */
package com.calnoria.lsc.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calnoria.lsc.R;
import com.calnoria.lsc.home.HomeDashboardActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BleConnectActivityTest {

    /**
     * Builds a device for the address, names it, and delivers it with RSSI -50 and an empty scan
     * record to each LE scan callback the activity registered; idling the main looper lets any
     * results posted there reach the list.
     */
    private static BluetoothDevice found(BleConnectActivity activity, String name, String address) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(activity.bluetoothAdapter).getLeScanCallbacks()) {
            callback.onLeScan(device, -50, new byte[0]);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return device;
    }

    private static ActivityController<BleConnectActivity> openScan() {
        HomeDashboardActivity dashboard = Robolectric.setupActivity(HomeDashboardActivity.class);
        dashboard.findViewById(R.id.ll2).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(BleConnectActivity.class.getName(), intent.getComponent().getClassName());
        // The scan screen is built from the exact intent the tile started, so any extras it
        // carries reach the screen.
        return Robolectric.buildActivity(BleConnectActivity.class, intent).setup();
    }

    @Test
    public void listsTheWearableAndHandsItOnWhenTapped() {
        BleConnectActivity activity = openScan().get();
        BluetoothDevice wearable = found(activity, "HRV_A1B2", "00:11:22:33:44:55");
        // Only the first of the three devices is expected to be listed, so these two check that
        // the screen filters what it shows.
        found(activity, "Headset", "00:11:22:33:44:66");
        found(activity, "A_bc", "00:11:22:33:44:77");

        ListView list = activity.listView;
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("HRV_A1B2", ((TextView) row.findViewById(R.id.device_name)).getText().toString());
        assertEquals("00:11:22:33:44:55", ((TextView) row.findViewById(R.id.device_address)).getText().toString());

        // The tap is expected to broadcast TAG_RESULT_BLE_DEVICE_ACTION with the device under
        // "device"; the test reads it as the last broadcast sent.
        list.performItemClick(row, 0, 0);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent result = sent.get(sent.size() - 1);
        assertEquals("TAG_RESULT_BLE_DEVICE_ACTION", result.getAction());
        assertEquals(wearable, result.getParcelableExtra("device"));
        // The finish is checked after 300 ms of main-looper time, so a finish delayed by up to
        // that long still passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanStopsAfterFiveSecondsOrWhenTheScreenCloses() {
        ActivityController<BleConnectActivity> scan = openScan();
        BleConnectActivity activity = scan.get();
        assertTrue(activity.scanning);
        // Moving the clock forward by SCAN_TIMEOUT_MS must stop the scan: scanning becomes false,
        // the callbacks are removed and ll is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BleConnectActivity.SCAN_TIMEOUT_MS));
        assertFalse(activity.scanning);
        assertTrue(shadowOf(activity.bluetoothAdapter).getLeScanCallbacks().isEmpty());
        assertEquals(View.GONE, activity.ll.getVisibility());

        // A STATE_ON broadcast must restart scanning through BluetoothOnReceiver, and destroying
        // the screen must then leave no scan callback behind.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.scanning);
        scan.destroy();
        assertTrue(shadowOf(activity.bluetoothAdapter).getLeScanCallbacks().isEmpty());
    }
}
