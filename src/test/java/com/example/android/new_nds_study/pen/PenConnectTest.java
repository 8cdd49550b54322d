package com.example.android.new_nds_study.pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.activity.NDDeviceListActivity;
import com.example.android.new_nds_study.note.activity.NDMyDrawBaseActivity;
import com.example.android.new_nds_study.note.buletooth.study.BlueToolthSingtion;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** From the board's Bluetooth button, find the pen in the device list, connect it, then disconnect it. */
public class PenConnectTest extends PenTestBase {

    @Test
    public void penIsFoundConnectedAndDisconnected() throws Exception {
        NDMyDrawBaseActivity board = Robolectric.buildActivity(NDMyDrawBaseActivity.class, meetingBoard()).setup().get();
        board.findViewById(R.id.draw_bluetooth).performClick();
        assertEquals("请打开蓝牙", ShadowToast.getTextOfLatestToast());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        board.findViewById(R.id.draw_bluetooth).performClick();
        ShadowActivity.IntentForResult open = shadowOf(board).getNextStartedActivityForResult();
        assertEquals(NDDeviceListActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(4, open.requestCode & 0xffff); // a fragment's request

        NDDeviceListActivity list = Robolectric.buildActivity(NDDeviceListActivity.class, open.intent).setup().get();
        // the pen in reach of the phone's scanner
        BluetoothDevice pen = ShadowBluetoothDevice.newInstance("9C:7B:D2:00:00:01");
        shadowOf(pen).setName("NWP-F121");
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(new ScanResult(pen, null, -50, 0));
        Button scan = list.findViewById(R.id.button_le_scan);
        shadowOf(Looper.getMainLooper()).idle();
        int bleScans = ShadowLog.getLogsForTag("Minobex_utils").size();
        scan.performClick();
        assertEquals("停止", scan.getText().toString());
        ListView devices = list.findViewById(R.id.list_device);
        waitFor(() -> devices.getAdapter().getCount() == 1);
        android.view.View row = devices.getAdapter().getView(0, null, devices);
        assertEquals("9C:7B:D2:00:00:01", ((android.widget.TextView) row.findViewById(R.id.txt_mac)).getText().toString());

        row.findViewById(R.id.linears).performClick();
        assertTrue(list.isFinishing());
        assertEquals("9C:7B:D2:00:00:01", MyApp.sp.getString("bluetoolth", null));
        waitFor(() -> BlueToolthSingtion.getInstance().isConnectStatus());
        assertTrue(BlueToolthSingtion.getInstance().isConnectStatus());
        assertEquals("连接成功...", ShadowToast.getTextOfLatestToast());
        // the BLE pen library scanned as well, and the connection ended its scan
        assertTrue(ShadowLog.getLogsForTag("Minobex_utils").size() > bleScans);

        // connected: the same button now disconnects the pen
        board.findViewById(R.id.draw_bluetooth).performClick();
        waitFor(() -> !BlueToolthSingtion.getInstance().isConnectStatus());
        assertEquals("连接已终止.", ShadowToast.getTextOfLatestToast());
        assertTrue(BlueToolthSingtion.getInstance().isScaning); // looks for the pen again
    }
}
