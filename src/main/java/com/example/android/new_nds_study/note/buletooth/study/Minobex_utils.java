/*
 * Adapts the pen library's scan, connection and pen-stream callbacks into three listener
 * interfaces for the rest of the app. Scanning fills a bean list that holds each MAC once and
 * pushes it to the list listener. connect takes one of those beans, and a successful connection
 * stores the device, opens its pen stream and reports true to the status listener. Stream
 * coordinate events become MinobexBean points sent to the dot listener: state 17 for a stroke's
 * first point, 18 for following points and 20 for the pen lift. The callbacks call the listeners
 * directly, so each setter must run before the events it serves.
 */
package com.example.android.new_nds_study.note.buletooth.study;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import com.example.android.new_nds_study.note.mvp.bean.BluetoolthBean;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.minobex.blepenlib.BlePenManager;
import com.minobex.blepenlib.BlePenStreamManager;
import com.minobex.blepenlib.callback.BleGattCallback;
import com.minobex.blepenlib.callback.BlePenStreamCallback;
import com.minobex.blepenlib.callback.BleScanCallback;
import com.minobex.blepenlib.data.BleDevice;
import com.minobex.blepenlib.exception.BleException;

import java.util.ArrayList;
import java.util.List;

public class Minobex_utils {
    /**
     * Devices found so far, matched by MAC. Entries are only appended, never removed, so devices
     * from earlier scans remain. The list listener receives this same list object each time.
     */
    private List<BluetoolthBean> bluetoolthBeanList = new ArrayList<BluetoolthBean>();
    /**
     * Coordinates and force of the latest moving point, reused as the lift point when a stroke
     * ends.
     */
    private int endX;
    private int endY;
    private int endForce;
    /**
     * Set by a -26 pen-down event and cleared once the stroke's first -114 point is built. While
     * it is true, onCoordDraw forwards nothing.
     */
    private boolean isfirst;//第一个点

    public Minobex_utils() {
        // Builds the callbacks up front so startScan and connect always hand the library a
        // non-null callback.
        initListener();
    }

    private BleScanCallback mBleScanCallback;
    private BleGattCallback mBleGattCallback;
    private BlePenStreamCallback mBlePenStreamCallback;
    private BleDevice mBleDevice;
    private TstudypenListListener tstudypenListListener;
    private TstudypenDotListener tstudypenDotListener;
    private TstudypenConnectStatusListener tstudypenConnectStatusListener;

    private static final String TAG = "Minobex_utils";

    public void initListener() {
        mBlePenStreamCallback = new BlePenStreamCallback() {

            @Override
            public void onOpenPenStreamSuccess() {
                Log.i(TAG, "onOpenPenStreamSuccess: ");
                /**
                 * 打开手写流之后可以进行以后操作。
                 */
                BlePenStreamManager.getInstance().setStandMode();
            }


            @Override
            public void onOpenPenStreamFailure(BleException exception) {
                // mBleDevice was stored in onConnectSuccess before the stream was opened, so the
                // device disconnected here is the one whose stream failed.
                BlePenManager.getInstance().disconnect(mBleDevice);
                Log.i(TAG, "onOpenPenStreamFailure: " + exception.getDescription());
            }

            @Override
            public void onRemainBattery(int batteryRemainPercent) {
                Log.i(TAG, "onRemainBattery: " + batteryRemainPercent + "%");
            }

            @Override
            public void onMemoryFillLevel(int percent, int byteNum) {
                //存储空间使用率，0-100
                Log.i(TAG, "onMemoryFillLevel: " + percent + "%");

            }

            @Override
            public void onCoordDraw(int postType, String pageAddress, int nx, int ny, int force, int strokeNum, long timeMs) {
                // A fresh bean for each event; only the -25 and -114 branches fill it in.
                MinobexBean minobexBean = new MinobexBean();

                // Trace of one stroke: -26 sets isfirst and sends nothing; -114 at (10,20) sends
                // state 17 and records (10,20); -114 at (12,25) sends state 18 and records
                // (12,25); -25 then sends state 20 at (12,25) with that call's strokeNum.
                switch (postType) {

                    case -26:
                        //一划开始
                        isfirst = true;
                        break;
                    // The end values hold the last point seen, including a state-17 first point.
                    // They also keep their values from one stroke to the next.
                    case -25://一划结束，用最后一个点补发抬笔点
                        isfirst = false;
                        // The lift point uses the stored coordinates rather than this call's nx
                        // and ny.
                        minobexBean.x = endX;
                        minobexBean.Y = endY;
                        minobexBean.Force = endForce;
                        minobexBean.state = 20;
                        minobexBean.strokeNum = strokeNum;
                        minobexBean.Macaddress = pageAddress;
                        LogUtil.i(TAG, "打印的是X轴----" + minobexBean.x + "----Y轴----" + minobexBean.Y + "----状态----" + minobexBean.state);
                        break;
                }
                //写字过程（返回实时画线坐标）
                if (postType == -114) {
                    // The first moving point after pen-down becomes state 17 and clears isfirst,
                    // so the check below forwards it.
                    if (isfirst) {
                        minobexBean.x = nx;
                        minobexBean.Y = ny;
                        minobexBean.Force = force;
                        minobexBean.state = 17;
                        minobexBean.Macaddress = pageAddress;
                        minobexBean.strokeNum = strokeNum;
                        endX = (int) minobexBean.x;
                        endY = (int) minobexBean.Y;
                        endForce = minobexBean.Force;
                        LogUtil.i(TAG, "打印的是X轴----" + minobexBean.x + "----Y轴----" + minobexBean.Y + "----状态----" + minobexBean.state);
                        isfirst = false;

                    } else {
                        // Every later point in the stroke is state 18; isfirst is already false
                        // here.
                        minobexBean.x = nx;
                        minobexBean.Y = ny;
                        minobexBean.Force = force;
                        minobexBean.state = 18;
                        minobexBean.Macaddress = pageAddress;
                        minobexBean.strokeNum = strokeNum;
                        endX = (int) minobexBean.x;
                        endY = (int) minobexBean.Y;
                        endForce = minobexBean.Force;
                        isfirst = false;
                        LogUtil.i(TAG, "打印的是X轴----" + minobexBean.x + "----Y轴----" + minobexBean.Y + "----状态----" + minobexBean.state);
                    }
                }
                // The bean is forwarded whenever isfirst ends false. Events that leave isfirst
                // true, such as the -26 pen-down itself, are held back.
                if (!isfirst) {
                    tstudypenDotListener.getBluetoothDot(minobexBean);
                }
            }

            @Override
            public void onOffLineCoordDraw(int state, String pageAddress, int nX, int nY, int nForce, int strokeNum, long time, int offLineDataAllSize, int offLineDateCurrentSize) {
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device) {

            }

            @Override
            public void onWarnActiveReport(int warnFlag) {
                // Only flags 5 and 8 are logged; 0, 2 and any other value do nothing.
                switch (warnFlag) {
                    case 0:
                        break;
                    case 2:
                        break;
                    case 5: //低电量
                        LogUtil.i(TAG, "handleActiveReport: " + "电池电量低警告");
                        break;
                    case 8: //存储空间警告
                        LogUtil.i(TAG, "handleActiveReport: " + "存储空间警告");
                        break;
                }
            }

            @Override
            public void onNewSession(String hardVersion, String softVersion, String syncNum) {
            }

            @Override
            public void onCurrentTime(long penTime) {

            }
        };

        mBleScanCallback = new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                boolean flag = false;
                // Every entry is compared by MAC with no early exit; flag only records whether any
                // entry matched.
                for (BluetoolthBean bluetoolthBean : bluetoolthBeanList) {
                    if (bluetoolthBean.getBleaddress().equals(bleDevice.getMac())) {
                        flag = true;
                    }
                }
                // Each newly seen device triggers a push of the whole list, so the listener is
                // updated per discovery, not once per scan.
                if (flag == false) {

                    BluetoolthBean bluetoolthBean = new BluetoolthBean();
                    bluetoolthBean.setBlename(bleDevice.getName());
                    bluetoolthBean.setBleaddress(bleDevice.getMac());
                    bluetoolthBean.setKey(bleDevice.getKey());
                    bluetoolthBean.setTypt("minobex");
                    bluetoolthBeanList.add(bluetoolthBean);
                    Log.i(TAG, "onScanFinished设备名称----" + bluetoolthBean.toString());
                    tstudypenListListener.getBluetoothList(bluetoolthBeanList);

                }
            }

            @Override
            public void onScanFinished(List<BleDevice> list) {
                /**
                 * 得到所有的设备
                 */
                LogUtil.i(TAG, "onScanFinished" + list.size());

                // The library's final list may repeat devices already added during onScanning; the
                // same MAC check skips those.
                for (int i = 0; i < list.size(); i++) {
                    BleDevice bleDevice = list.get(i);
                    // 扫描过程中已加入的设备不再重复添加
                    boolean flag = false;
                    for (BluetoolthBean existing : bluetoolthBeanList) {
                        if (existing.getBleaddress().equals(bleDevice.getMac())) {
                            flag = true;
                        }
                    }
                    if (flag) {
                        continue;
                    }
                    BluetoolthBean bluetoolthBean = new BluetoolthBean();
                    bluetoolthBean.setBlename(bleDevice.getName());
                    bluetoolthBean.setBleaddress(bleDevice.getMac());
                    bluetoolthBean.setKey(bleDevice.getKey());
                    bluetoolthBean.setTypt("minobex");
                    bluetoolthBeanList.add(bluetoolthBean);
                }
                // The list is pushed once after the merge, even when nothing new was added.
                tstudypenListListener.getBluetoothList(bluetoolthBeanList);


            }
        };

        mBleGattCallback = new BleGattCallback() {


            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
            }


            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Stored before openPenStream so onOpenPenStreamFailure can disconnect this
                // device.
                mBleDevice = bleDevice;
                BlePenStreamManager.getInstance().openPenStream(bleDevice, mBlePenStreamCallback);
                // Success is reported as soon as the connection is up, before the pen stream
                // result arrives.
                tstudypenConnectStatusListener.getBluetoothStatus(true);

            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                // Every disconnect, active or not, is reported as false.
                tstudypenConnectStatusListener.getBluetoothStatus(false);
            }
        };
    }


    /**
     * 开启蓝牙扫描
     */
    public void startScan() {
        // Results arrive on mBleScanCallback, which fills bluetoolthBeanList and notifies the list
        // listener.
        BlePenManager.getInstance().scan(mBleScanCallback);
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        BlePenManager.getInstance().cancelScan();
    }

    /**
     * 连接设备
     */
    public void connect(BluetoolthBean bluetoolthBean) {
        // Connects by the bean's Bleaddress field; the outcome arrives on mBleGattCallback.
        BlePenManager.getInstance().connect(bluetoolthBean.Bleaddress, mBleGattCallback);
    }

    /**
     * 获取列表接口
     */
    public interface TstudypenListListener {
        /**
         * Receives the internal list itself, after each change during scanning and once more when
         * the scan finishes.
         */
        void getBluetoothList(List<BluetoolthBean> bluetoolthBeanList);
    }

    /**
     * 获取画点的接口
     */
    public interface TstudypenDotListener {
        /**
         * Called once for each forwarded point, with a newly built bean.
         */
        void getBluetoothDot(MinobexBean minobexBean);
    }

    /**
     * 获取连接接口
     */
    public interface TstudypenConnectStatusListener {
        /**
         * Receives true after a connection succeeds and false on any disconnect. A failed
         * connection attempt calls nothing.
         */
        void getBluetoothStatus(boolean isSuccess);
    }


    /**
     * Must be set before startScan, since the scan callbacks call it directly.
     */
    public void setTstudypenListListener(TstudypenListListener tstudypenListListener) {
        this.tstudypenListListener = tstudypenListListener;
    }

    /**
     * Must be set before a pen stream opens and coordinates start arriving.
     */
    public void setTstudypenDotListener(TstudypenDotListener tstudypenDotListener) {
        this.tstudypenDotListener = tstudypenDotListener;
    }

    /**
     * Must be set before connect, since the connection callbacks call it directly.
     */
    public void setTstudypenConnectStatusListener(TstudypenConnectStatusListener tstudypenConnectStatusListener) {
        this.tstudypenConnectStatusListener = tstudypenConnectStatusListener;
    }
}
