/*
 * Shows a screen where the user scans for pens and picks one to connect to, using the shared
 * BlueToolthSingtion instance for scanning and connecting. onCreate turns off automatic linking
 * and registers a list listener, and initView then builds the button, the receivers and the list
 * adapter. The scan button toggles between startscan and stopNeo. Picking a device saves its
 * address, starts a connection and closes the screen. onDestroy cancels discovery, unregisters the
 * receiver and calls stopNeo.
 */
package com.example.android.new_nds_study.note.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.buletooth.study.BlueToolthSingtion;
import com.example.android.new_nds_study.note.buletooth.study.DeviceAdapter;
import com.example.android.new_nds_study.note.mvp.bean.BluetoolthBean;
import com.minobex.blepenlib.BlePenManager;

import java.util.ArrayList;
import java.util.List;

@TargetApi(21)
public class NDDeviceListActivity extends Activity implements View.OnClickListener {
    public static final String TAG = "NDDeviceListActivity";

    /**
     * Process-wide singleton whose deviceList is shared with this screen and emptied here before
     * each new scan.
     */
    private BlueToolthSingtion blueToolthSingtion;
    DeviceAdapter mDeviceAdapter;
    private ListView listView_device;
    private BluetoothAdapter mBtAdapter;
    private Animation operatingAnim;

    ArrayList<String> temp = new ArrayList<>();

    Button scanLEButton;

    /**
     * Mirrors the scan button's state and starts false, so the first tap starts a scan.
     */
    boolean isScanning = false;

    private static final int REQUEST_CODE_PERMISSION_LOCATION = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list);
        blueToolthSingtion = BlueToolthSingtion.getInstance();
        blueToolthSingtion.setAutomaticLink(false);
        blueToolthSingtion.setPenListListener(new BlueToolthSingtion.NeoSmartPenListListener() {
            @Override
            public void getBluetoothList(final List<BluetoolthBean> bluetoolthBean) {
                Log.i(TAG, "getBluetoothList: 搜到新设备" + bluetoolthBean.toString());
                // mDeviceAdapter is created in initView, which runs after this listener is
                // registered, so initView must finish before the first list callback arrives.
                mDeviceAdapter.setBluetoolthBean(bluetoolthBean);
                // The click listener is set again on every list update, and each device tap goes
                // through connect.
                mDeviceAdapter.setOnDeviceClickListener(new DeviceAdapter.OnDeviceClickListener() {
                    @Override
                    public void onConnect(BluetoolthBean address) {
                        connect(address);
                    }
                });
            }
        });
        initView();

        // Called at creation so this screen starts in the not-scanning state that isScanning
        // assumes.
        blueToolthSingtion.stopNeo();
        BlePenManager.getInstance().enableLog(true); // Boolean  是否记录log


    }


    private void connect(BluetoolthBean bluetoolthBean) {
        // Stores the chosen address under the key "bluetoolth", and commit writes it synchronously
        // before the connection starts.
        MyApp.sp.edit().putString("bluetoolth", bluetoolthBean.getBleaddress()).commit();

        // "minobex" devices connect through connectscan and every other type through
        // Neoconnectscan. The screen closes only when a connection is started; otherwise it stays
        // open.
        if (bluetoolthBean.getTypt().equals("minobex")) {
            if (BlePenManager.getInstance().isConnected(String.valueOf(bluetoolthBean))) {
            } else {
                blueToolthSingtion.connectscan(bluetoolthBean);
                this.finish();
            }
        } else {
            if (BlePenManager.getInstance().isConnected(String.valueOf(bluetoolthBean))) {
            } else {
                blueToolthSingtion.Neoconnectscan(bluetoolthBean);
                this.finish();

            }
        }
    }

    private void initView() {


        scanLEButton = (Button) findViewById(R.id.button_le_scan);
        scanLEButton.setOnClickListener(this);

        // 注册广播接收器 这是搜索到一个蓝牙设备后的反馈
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // The same receiver is registered for two actions and unregistered once in onDestroy.
        this.registerReceiver(mReceiver, filter);
        // 注册更新广播
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        this.registerReceiver(mReceiver, filter);

        // 获取本地蓝牙适配器
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        // 获取可配对的设备列表
        mBtAdapter.getBondedDevices();
        // 初始化旋转动画
        operatingAnim = AnimationUtils.loadAnimation(NDDeviceListActivity.this,
                R.anim.rotate);
        // A linear interpolator keeps the rotation at a constant speed instead of easing in and
        // out.
        operatingAnim.setInterpolator(new LinearInterpolator());

        listView_device = (ListView) findViewById(R.id.list_device);
        mDeviceAdapter = new DeviceAdapter(this);
        listView_device.setAdapter(mDeviceAdapter);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
        }

        this.unregisterReceiver(mReceiver);
        blueToolthSingtion.stopNeo();
    }

    @Override
    public void onClick(View v) {
        switch ((v.getId())) {

            case R.id.button_le_scan:

                // Worked case: the first tap sets true, clears old results, scans and shows "停止".
                // The second tap sets false, calls stopNeo and restores the label.
                isScanning = !isScanning;
                if (isScanning) {
                    temp.clear();
                    // Emptying the singleton's list keeps devices from an earlier scan out of the
                    // new results.
                    blueToolthSingtion.deviceList.clear();

                    blueToolthSingtion.startscan();
                    scanLEButton.setText("停止");

                } else {
                    blueToolthSingtion.stopNeo();
                    scanLEButton.setText(R.string.button_le_scan);
                }
                break;


        }

    }

    /**
     * 广播接收器 1.当搜索到一个蓝牙设备后 2.搜索完成后
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Found and finished broadcasts are ignored here. Device results reach the screen only
        // through the list listener set in onCreate.
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };


    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 2 is the location request. A grant needs no action, and a denial shows a toast only
        // when the system reports that a rationale should be shown.
        if (requestCode == REQUEST_CODE_PERMISSION_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                //判断是否需要 向用户解释，为什么要申请该权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION))
                    Toast.makeText(this, "自Android 6.0开始需要打开位置权限才可以搜索到Ble设备"  , Toast.LENGTH_LONG).show();
            }
        }
    }

}
