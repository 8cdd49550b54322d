/*
 * Finds and drives NeoLab smart pens. Android BLE scanning builds a list of nearby devices, and
 * the NeoLab PenCtrl object connects to one of them by address. Pen output then comes back two
 * ways. Connection and offline-data messages arrive as app broadcasts, which handleMsg turns into
 * toasts, log lines and connect-status callbacks. Each written dot arrives through the SDK dot
 * listener and is repackaged as a MinobexBean. Scan results, dots and status changes go to three
 * listeners set from outside, which are called without null checks, so they must be set before
 * scanning, connecting or writing.
 */
package com.example.android.new_nds_study.note.buletooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.note.buletooth.study.MinobexBean;
import com.example.android.new_nds_study.note.mvp.bean.BluetoolthBean;

import java.util.ArrayList;
import java.util.List;

import kr.neolab.sdk.ink.structure.Dot;
import kr.neolab.sdk.pen.PenCtrl;
import kr.neolab.sdk.pen.penmsg.IPenDotListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NeoSmartPen_utils {

    private PenClientCtrl penClientCtrl;
    private BroadcastReceiver mBroadcastReceiver;
    private static final String TAG = "NeoSmartPen_utils";
    /**
     * Set by scanNeo. stopNeo only acts once this scanner field is non-null.
     */
    BluetoothLeScanner mLeScanner;
    BluetoothAdapter mBtAdapter;
    /**
     * Addresses already reported in the current scan. stopNeo clears it, so the next scan reports
     * every device afresh.
     */
    ArrayList<String> temp=new ArrayList<String>();
    /**
     * Holds the bean built for the latest scan result, and each result replaces it.
     */
    private BluetoolthBean bluetoolthBean;
    private NeosmartpenListListener neosmartpenListListener;
    /**
     * Cumulative scan list handed to the list listener. The same list object is passed every time.
     */
    private List<BluetoolthBean> bluetoolthBeanList = new ArrayList<>();
    private NeosmartpenDotListener neosmartpenDotListener;
    private NeosmartpenConnectStatusListener neosmartpenConnectStatusListener;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NeoSmartPen_utils() {
        penClientCtrl = PenClientCtrl.getInstance(MyApp.getContext());
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only pen-message broadcasts are handled. The other five filtered actions reach
                // onReceive and are ignored.
                if ("action_pen_message".equals(action)) {
                    String penAddress = intent.getStringExtra("pen_address");
                    // A missing message_type yields 0, which matches no case in handleMsg and so
                    // is ignored.
                    int penMsgType = intent.getIntExtra("message_type", 0);
                    String content = intent.getStringExtra("content");
                    handleMsg(penAddress, penMsgType, content);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("action_pen_message");
        intentFilter.addAction("action_pen_dot");
        intentFilter.addAction("action_offline_strokes");
        intentFilter.addAction("write_page_changed");
        intentFilter.addAction("symbol_action");
        intentFilter.addAction("firmware_update");

        MyApp.getContext().registerReceiver(mBroadcastReceiver, intentFilter);

        // Field initializers run before the constructor body, so mPenReceiveDotListener, declared
        // further down, is already built when it is handed to PenCtrl.
        mPenCtrl = PenCtrl.getInstance();
        mPenCtrl.setDotListener(mPenReceiveDotListener);
    }

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void scanNeo(){
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        mLeScanner = mBtAdapter.getBluetoothLeScanner();
        // When the adapter is disabled, no scan starts and no listener is told. The caller gets no
        // error.
        if(!mBtAdapter.isEnabled()){
            return;
        }
        // Each result goes to mScanCallback, which filters the devices and accumulates them.
        mLeScanner.startScan(mScanCallback);
}
   @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void stopNeo(){
       Log.i(TAG, "stopNeo: 开始断开蓝牙");
        // mLeScanner is null until scanNeo has run, so a stop before any scan does nothing, not
        // even clearing the lists.
        if (mLeScanner != null){
            Log.i(TAG, "stopNeo: 进行断开蓝牙");
            mLeScanner.stopScan(mScanCallback);
            // Clearing the seen addresses and the list means the next scan reports every device
            // again, starting from an empty list.
            temp.clear();
            bluetoolthBeanList.clear();
        }
    }
    /**
     * Only types 2 and 4 reach the status listener, as true and false. Types 1 and 3 only show a
     * toast, and type 5 and unlisted codes do nothing. The remaining cases parse JSON content for
     * logging or a toast, and a parse error is printed and ends the case without a callback.
     */
    private void handleMsg(String penAddress, int penMsgType, String content){
        Log.i(TAG, "penAddress="+penAddress+",handleMsg : " + penMsgType+"content："+content);
        switch (penMsgType) {
            case 1:
                Util.showToast(MyApp.getContext(), "正在连接...");
                break;
            case 2:
                Util.showToast(MyApp.getContext(), "连接成功...");
                neosmartpenConnectStatusListener.getBluetoothStatus(true);
                break;
            case 3:
                Util.showToast(MyApp.getContext(), "连接失败了...");
                break;
            case 4:
                Util.showToast(MyApp.getContext(), "连接已终止.");
                neosmartpenConnectStatusListener.getBluetoothStatus(false);
                break;
            case 5:
                break;
            case 48: // 离线笔记列表
                // content is a JSON array whose objects each need int section_id, owner_id and
                // note_id. A bad entry stops the loop there, with the earlier entries already
                // logged.
                JSONArray jarr;
                try {
                    jarr = new JSONArray(content);
                    for (int i = 0; i < jarr.length(); i++) {
                        JSONObject jobj = jarr.getJSONObject(i);
                        int section = jobj.getInt("section_id");
                        int owner = jobj.getInt("owner_id");
                        int note = jobj.getInt("note_id");
                        Log.i(TAG, "offline(" + (i + 1) + ") note => sectionId : " + section + ", ownerId : " + owner + ", noteId : " + note);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 84: // 笔已连接到其他应用
                // The empty default keeps the toast shown when content has no packageName, and
                // both %s slots then print nothing.
                String connected_Appname = "";
                try {
                    JSONObject json = new JSONObject(content);
                    connected_Appname =  json.getString("packageName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Util.showToast(MyApp.getContext(), String.format("钢笔当前连接到%s应用程序。如果要继续，请从%s应用程序断开钢笔连接...", connected_Appname, connected_Appname));
                break;
            case 50: // 离线数据传输进度
                try {
                    JSONObject json = new JSONObject(content);
                    // Progress is only logged: total 1000 and received 250 log just those two
                    // numbers, and no listener sees them.
                    int total = json.getInt("total_size");
                    int progress = json.getInt("received_size");
                    Log.i(TAG, "offline data send status => total : " + total + ", progress : " + progress);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 53: // 离线数据文件已生成
                try {
                    // The generated file's ids and path are only logged, and nothing here reads
                    // the file.
                    JSONObject json = new JSONObject(content);
                    int section = json.getInt("section_id");
                    int owner = json.getInt("owner_id");
                    int note = json.getInt("note_id");
                    int pageId = json.getInt("page_id");
                    String path = json.getString("file_path");
                    Log.i(TAG, "offline data file created => sectionId : " + section + ", ownerId : " + owner + ", noteId : " + note + ", pageId : " + pageId + " filePath : " + path);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * BLE扫描回调
     */
    private ScanCallback mScanCallback = new ScanCallback() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onScanResult(int callbackType, ScanResult result) {

            super.onScanResult(callbackType, result);
            // A fresh bean is built for every callback, even for repeat results that are dropped
            // below.
            BluetoothDevice device = result.getDevice();
            bluetoolthBean = new BluetoolthBean();
            bluetoolthBean.setBlename(result.getDevice().getName());
            bluetoolthBean.setBleaddress(result.getDevice().getAddress());
            if(result != null)
            {

                String mAddress ="设备名称:"+ bluetoolthBean.getBlename()+"\nMAC:"+bluetoolthBean.getBleaddress();
                // A result is dropped when its address was already seen in this scan, or when the
                // device reports no name or no address, so unnamed devices never appear in the
                // list.
                if (temp.contains(device.getAddress()) || bluetoolthBean.getBleaddress()==null || bluetoolthBean.getBlename()==null)
                {
                    return;
                }else {
                    //去重后加入数组
                    temp.add(device.getAddress());
                    bluetoolthBean.setBlename(result.getDevice().getName());
                    bluetoolthBean.setBleaddress(result.getDevice().getAddress());
                    // Every kept device is tagged NeoSmart, since no name or service filter is
                    // applied. BlueToolthSingtion uses this tag to choose the Neo connect path.
                    bluetoolthBean.setTypt("NeoSmart");
                    bluetoolthBeanList.add(bluetoolthBean);
                    Log.i(TAG, "onScanFinished设备名称-- --" + bluetoolthBean.toString());
                    // The whole accumulated list is sent, not just the new device. After three
                    // distinct devices the listener gets a list of three, the same list object
                    // each time.
                    neosmartpenListListener.getBluetoothList(bluetoolthBeanList);
                }
            }
        }
    };

    /**
     * 画点
     */
    private IPenDotListener mPenReceiveDotListener = new IPenDotListener()
    {
        // Converts the SDK dot into the same MinobexBean type the other pen produces, with the page
        // id turned into a string.
        public void onReceiveDot(String mac_address, Dot dot)
        {
            Log.i(TAG, "NeoSampleService onReceiveDot mac_address="+mac_address + "dotType="+ dot.dotType+" ,pressure="+ dot.pressure + ",x="+ dot.getX() + ",y="+dot.getY() +"pageid="+ dot.pageId);
             MinobexBean minobexBean = new MinobexBean();
             minobexBean.setX(dot.getX());
             minobexBean.setY(dot.getY());
             minobexBean.setForce(dot.getPressure());
             minobexBean.setState(dot.dotType);
             minobexBean.setMacaddress(mac_address);
             minobexBean.setPageNum(""+dot.pageId);
             // This is called with no null check, so a dot listener must be set before a pen
             // writes.
             neosmartpenDotListener.getBluetoothDot(minobexBean);
             Log.i(TAG, "打印———— "+minobexBean.toString());
        }
    };

    private PenCtrl mPenCtrl;
    public void connect(BluetoolthBean bluetoolthBean){

        String add = bluetoolthBean.getBleaddress();
        Log.i(TAG, "connect: ===="+add);
        // LE mode is set on every call, just before connecting to the address taken from the
        // scanned bean.
        mPenCtrl.setLeMode(true);
        mPenCtrl.connect(add);
    }
    public void disconect(){
        // Takes no address and calls disconnect on the same PenCtrl that connect uses.
        mPenCtrl.disconnect();
    }

    public void setNeosmartpenListListener(NeosmartpenListListener neosmartpenListListener) {
        this.neosmartpenListListener = neosmartpenListListener;
    }
    public void setNeosmartpenDotListener(NeosmartpenDotListener neosmartpenDotListener) {
        this.neosmartpenDotListener = neosmartpenDotListener;
    }

    public void setNeosmartpenConnectStatusListener(NeosmartpenConnectStatusListener neosmartpenConnectStatusListener) {
        this.neosmartpenConnectStatusListener = neosmartpenConnectStatusListener;
    }
    public interface  NeosmartpenListListener{
        /**
         * Receives the cumulative scan list each time a new device is kept.
         */
        void getBluetoothList(List<BluetoolthBean> bluetoolthBean);
    }
    public interface  NeosmartpenDotListener{
        void getBluetoothDot(MinobexBean minobexBean);
    }
    public interface  NeosmartpenConnectStatusListener{
        /**
         * Gets true after a message of type 2 and false after type 4.
         */
        void getBluetoothStatus(boolean status);
    }
}
