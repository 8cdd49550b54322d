/*
 * Combines the Minobex and Neo pen helpers behind one eagerly created instance. The private
 * constructor builds both helpers and wires their callbacks. Scan batches from either helper are
 * merged into deviceList by address, an auto-connect to the saved device is tried, and the full
 * list goes to the list listener. Dots from either pen update currentPage and reach the dot
 * listener, and status changes update connectStatus and stop scanning on connect. The instance is
 * created when the class loads, so MyApp's context must exist by the first getInstance call,
 * because the Neo helper registers a receiver on it.
 */
package com.example.android.new_nds_study.note.buletooth.study;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.note.buletooth.NeoSmartPen_utils;
import com.example.android.new_nds_study.note.mvp.bean.BluetoolthBean;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class BlueToolthSingtion {

    private Minobex_utils minobex_utils;
    private NeoSmartPen_utils neoSmartPen_utils;

    private NeoSmartPenListListener neoSmartPenListListener;
    private NeoSmartDotListener neoSmartDotListener;

    /**
     * 單例模式
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private BlueToolthSingtion() {

        // Instance field initializers, such as deviceList and AutomaticLink set to true, run
        // before this body even though they are declared further down, so the helper callbacks can
        // use them.
        MinobexPenSetting();
        NeoSmartPenSetting();
    }
    /**
     * null until the first dot arrives. After that it holds the page number string of the most
     * recent dot from either pen.
     */
    public String currentPage=null;

    public String getCurrentPage() {
        return currentPage;
    }
    public void setCurrentPage(String page) {
        currentPage=page;
    }
    public void setConnectStatus(boolean b) {
        connectStatus=b;
    }
    /**
     * Mirrors the last status either helper reported, so both pens share this one flag.
     */
    public boolean connectStatus=false;
    public boolean isConnectStatus() {
        return connectStatus;
    }
    public boolean isScaning;
    public List<BluetoolthBean> deviceList = new ArrayList<>();

    /**
     * Built during class loading, so both helpers exist before any caller can reach them.
     */
    private static BlueToolthSingtion instance = new BlueToolthSingtion();

    /**
     * On by default. When false, checkExistBluetooth skips auto-connecting.
     */
    private boolean AutomaticLink = true;

    public boolean isAutomaticLink() {
        return AutomaticLink;
    }

    public void setAutomaticLink(boolean automaticLink) {
        AutomaticLink = automaticLink;
    }

    public static BlueToolthSingtion getInstance() {
        return instance;
    }

    /**
     * Scans for both pen types. isScaning records the request only. scanNeo may return without
     * scanning when Bluetooth is off.
     */
    public void startscan(){
        isScaning=true;
        neoSmartPen_utils.scanNeo();
        minobex_utils.startScan();
    }

    /**
     * Stops both scans. deviceList is kept, so devices found earlier stay listed after stopping.
     */
    public void stopNeo(){
        isScaning=false;
        neoSmartPen_utils.stopNeo();
        minobex_utils.stopScan();
    }

    /*
    断开链接
     */
    public void disconnectBlueTooth(){
        neoSmartPen_utils.disconect();
    }

    /**
     * Routes to the Minobex helper. checkExistBluetooth uses it for devices not tagged NeoSmart.
     */
    public void connectscan(BluetoolthBean bluetoolthBean){
        minobex_utils.connect(bluetoolthBean);
    }

    public void Neoconnectscan(BluetoolthBean bluetoolthBean){
        neoSmartPen_utils.connect(bluetoolthBean);
    }

    private void MinobexPenSetting(){
        minobex_utils=new Minobex_utils();
        minobex_utils.setTstudypenConnectStatusListener(new Minobex_utils.TstudypenConnectStatusListener() {
            @Override
            public void getBluetoothStatus(boolean b) {
                // A Minobex connection stops both scans. Unlike the Neo path, a disconnect does
                // not restart scanning.
                if(b)  stopNeo();

                // The null check lets the page listener be set after construction, or left unset.
                if(neoSmartDotListener!=null)
                    neoSmartDotListener.getConnectStatus(b);
                setConnectStatus(b);
            }
        });
        minobex_utils.setTstudypenDotListener(new Minobex_utils.TstudypenDotListener() {
            @Override
            public void getBluetoothDot(MinobexBean minobexBean) {
                // The page is recorded even when no dot listener is set.
                setCurrentPage(minobexBean.getPageNum());
                if(neoSmartDotListener!=null)
                    neoSmartDotListener.getpoint(minobexBean);
            }
        });
        minobex_utils.setTstudypenListListener(new Minobex_utils.TstudypenListListener() {
            @Override
            public void getBluetoothList(List<BluetoolthBean> bluetoolthBean) {

                /*
                按地址去重后，批量添加到原数组
                 */
                for(BluetoolthBean subbean:bluetoolthBean){
                    // A device is added only if no entry in deviceList shares its address. Because
                    // this list grows during the batch, repeats inside one batch are dropped too:
                    // with deviceList holding A and B and a batch of A, B, C, only C is added.
                    boolean canAdd =true;
                    for(BluetoolthBean bean:deviceList){
                        if(bean.getBleaddress().equals(subbean.getBleaddress()))
                            canAdd=false;
                    }
                    if(canAdd){
                        deviceList.add(subbean);
                    }
                }
                // Runs after every batch, so while scanning continues, a listed saved device
                // receives a connect call on each batch.
                checkExistBluetooth();//自动连接上次所使用的设备
                if(neoSmartPenListListener!=null)
                neoSmartPenListListener.getBluetoothList(deviceList);
            }
        });
    }

    private void NeoSmartPenSetting(){
        neoSmartPen_utils=new NeoSmartPen_utils();
        neoSmartPen_utils.setNeosmartpenConnectStatusListener(new NeoSmartPen_utils.NeosmartpenConnectStatusListener() {
            @Override
            public void getBluetoothStatus(boolean b) {
                if(b){
                    stopNeo();
                }
                else {
                    // A Neo disconnect restarts both scans through startscan, so the list keeps
                    // filling and auto-connect can run again.
                    startscan();
                }
                if(neoSmartDotListener!=null)
                neoSmartDotListener.getConnectStatus(b);
                setConnectStatus(b);
            }
        });
        neoSmartPen_utils.setNeosmartpenDotListener(new NeoSmartPen_utils.NeosmartpenDotListener() {
            @Override
            public void getBluetoothDot(MinobexBean minobexBean) {
                setCurrentPage(minobexBean.getPageNum());
                if(neoSmartDotListener!=null)
                neoSmartDotListener.getpoint(minobexBean);
            }
        });
        neoSmartPen_utils.setNeosmartpenListListener(new NeoSmartPen_utils.NeosmartpenListListener() {
            @Override
            public void getBluetoothList(List<BluetoolthBean> list) {

                Log.i(TAG, "getBluetoothList: Neo Pen 搜索到新设备");

                /*
                按地址去重后，批量添加到原数组
                 */
                for(BluetoolthBean subbean:list){
                    // Same merge as the Minobex batch. The Neo helper sends its whole cumulative
                    // list each time, so most entries are already present and only new addresses
                    // are added.
                    boolean canAdd =true;
                    for(BluetoolthBean bean:deviceList){
                        if(bean.getBleaddress().equals(subbean.getBleaddress()))
                            canAdd=false;
                    }
                    if(canAdd){
                        deviceList.add(subbean);
                    }
                }
                checkExistBluetooth();//自动连接上次所使用的设备
                if(neoSmartPenListListener!=null)
                neoSmartPenListListener.getBluetoothList(deviceList);
            }
        });
    }
    private static final String TAG = "BlueToolthSingtion";


    /**
     * Does nothing when auto-link is off or no address is saved under "bluetoolth". Otherwise it
     * connects the first listed device with that address and stops. Devices tagged "NeoSmart" use
     * the Neo helper, all others use Minobex.
     */
    private void checkExistBluetooth(){
        if(!isAutomaticLink())return;//未开启自动连接时不进行自动链接
        // A null default here means no address was ever saved, and then nothing connects.
        String mybaseurl = MyApp.sp.getString("bluetoolth", null);
        if(mybaseurl!=null){//已经存过值
            for(BluetoolthBean bluetoolthBean:deviceList)
            {
                // Addresses are compared exactly, so the saved string must match the bean's
                // address as stored.
                if(bluetoolthBean.getBleaddress().equals(mybaseurl)){
                    if(bluetoolthBean.getTypt().equals("NeoSmart")){
                        Neoconnectscan(bluetoolthBean);
                    }else {
                        connectscan(bluetoolthBean);
                    }
                    return;
                }
            }
        }
    }




    public void setPenListListener(NeoSmartPenListListener neoSmartPenListListener){
        this.neoSmartPenListListener = neoSmartPenListListener;
    }

    public void SetDotListener(NeoSmartDotListener neoSmartDotListener){
        this.neoSmartDotListener = neoSmartDotListener;
    }
    public interface  NeoSmartPenListListener{
        /**
         * Always receives deviceList itself, the merged list from both pens.
         */
        void getBluetoothList(List<BluetoolthBean> bluetoolthBeanList);
    }

    public interface  NeoSmartDotListener{
        /**
         * getpoint receives dots from both pens in the same bean type, and getConnectStatus
         * receives each status change.
         */
        void getpoint(MinobexBean minobexBean);
        void getConnectStatus(boolean b);
    }
}
