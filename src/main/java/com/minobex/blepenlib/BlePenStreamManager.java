/*
 * Runs one session with a Bluetooth LE pen through BlePenManager. It queues hex commands and sends
 * them through a main-looper Handler, one write at a time, with each next write started from the
 * write callback. It checks the CRC of each notification, then dispatches it by command byte into
 * coordinate, pen-info, clock, mode and firmware-update handlers, which report to
 * BlePenStreamCallback or BleUpdateCallback. openPenStream must run before anything else, because
 * it creates the write and notify callbacks, the command list and the loss-tracking queues, and
 * only then schedules notification enabling. A firmware update goes download, app-location query,
 * then either package writes or an IAP command, disconnect, rescan, reconnect and re-notify,
 * sharing reBootConnect and packageCurrentItem across those steps. The coordinate decoders keep
 * pen-down, page, timestamp, package and frame counters in fields that carry over from one packet
 * to the next.
 */
package com.minobex.blepenlib;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.minobex.blepenlib.callback.BleCheckVersionCallback;
import com.minobex.blepenlib.callback.BleDownLoadCallback;
import com.minobex.blepenlib.callback.BleGattCallback;
import com.minobex.blepenlib.callback.BleNotifyCallback;
import com.minobex.blepenlib.callback.BlePenStreamCallback;
import com.minobex.blepenlib.callback.BleScanCallback;
import com.minobex.blepenlib.callback.BleUpdateCallback;
import com.minobex.blepenlib.callback.BleWriteCallback;
import com.minobex.blepenlib.crccalc.Crc8;
import com.minobex.blepenlib.crccalc.CrcCalculator;
import com.minobex.blepenlib.data.BleDevice;
import com.minobex.blepenlib.exception.BleException;
import com.minobex.blepenlib.update.Updater;
import com.minobex.blepenlib.utils.BleLog;
import com.minobex.blepenlib.utils.HexUtil;
import com.minobex.blepenlib.utils.SharedPreferencesUtil;
import com.minobex.blepenlib.utils.ThreadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Single shared instance: created eagerly, cleared by closePenStream, and rebuilt by getInstance
 * on the next call after that.
 */
public class BlePenStreamManager {
    private static BlePenStreamManager mBlePenStreamManager = new BlePenStreamManager();
    /**
     * Bound to the main looper, so enqueueing, writing, resend checks, scanning and reconnect
     * steps all run on the main thread in message order.
     */
    private MyHandle mHandle;
    /**
     * Message kinds for mHandle: a 200 ms resend check, appending a command to cmdList, writing
     * one command, enabling notifications, scanning for the rebooted pen, and connecting to it by
     * MAC.
     */
    private static final int MSG_TIME_200 = 0;
    private static final int MSG_WRITE_ADD = 1;
    private static final int MSG_WRITE_EXECUTE = 2;
    private static final int MSG_NOTIFY_WHAT = 3;
    private static final int MSG_SCAN_DELAY = 4;
    private static final int MSG_CONNECT = 5;

    private static final String TAG = "BlePenStreamManager_tag";
    private BleDevice mBleDevice;
    /**
     * One entry per firmware package, filled by the download callback in updata. Each SparseArray
     * holds that package's hex write messages under keys 0 to size-1, and writeFirmware and
     * handlePenExpert read them by those keys.
     */
    private ArrayList<SparseArray<String>> mPackageList;
    private BlePenStreamCallback mBlePenStreamCallback;
    private BleWriteCallback bleWriteCallback;
    private BleNotifyCallback bleNotifyCallback;
    private BleUpdateCallback mBleUpdateCallback;
    /**
     * Set false each time a command beginning with "0242" is written and set true by
     * handlePenExpert; the delayed MSG_TIME_200 check resends that command only while it is still
     * false.
     */
    private boolean response;
    /**
     * Parses BASE_TIME_LONG into epoch milliseconds in the device's default time zone, and formats
     * decoded timestamps for the logs.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);
    /**
     * Running timestamp in epoch milliseconds. Pen-down sets it, and each decoded point or error
     * entry then adds its tick count times 4 ms.
     */
    private long timeLong;
    private boolean isPenDown = false;
    private int mFrameNum = -1;//初始化帧数
    /**
     * Last accepted 5-bit package number (0..31); -1 until the first coordinate packet after
     * openPenStream.
     */
    private int mPackageNum = -1;
    /**
     * FIFO of hex commands waiting to be written. The head is the command in flight, and only the
     * write callback removes it, so writes never overlap.
     */
    private LinkedList<String> cmdList;
    private boolean rewritten;//队首命令是否已因写失败重发过
    /**
     * Index into mPackageList of the firmware package being written; reaching size means the
     * restart command has been queued.
     */
    private int packageCurrentItem;
    /**
     * Index the pen asks to receive next, taken from the latest 0xC2 reply and used as the resend
     * start.
     */
    private int expertNum;
    /**
     * Last decoded page address as "section.shelf.book.page". It is attached to later stroke and
     * point callbacks until the next address option arrives.
     */
    private String pageAddres;
    private int strokeNum;
    private boolean hoverMode;
    private String mHardVersion;
    private String mSoftVersion;
    private String mPenSyncNum;
    //协议版本 1旧协议 2新协议
    private int penVersion = 2;
    //重启连接
    private String mBleDeviceKey;
    /**
     * Read back from SharedPreferences when the pen reboots for an update; scan results and
     * connect callbacks are matched against this MAC.
     */
    private String mBleDeviceMac;
    /**
     * True from the IAP reply until the update ends; a notify success while it is set resumes the
     * update instead of starting a new session.
     */
    private boolean reBootConnect = false;//重启连接
    /**
     * Failed scan, connect or disconnect rounds during a reboot reconnect; the fourth failure ends
     * the update with code 2, and notify success resets it to 0.
     */
    private int reBootConnectCount = 0;
    //打开连接第一次用来获取离线数据大小
    private boolean openFirstCMD;//打开连接第一次获取笔信息
    /**
     * Offline progress: the total comes from the first pen-info reply, and the current size grows
     * by 8 for each decoded option while not in hover mode.
     */
    private int offLineDataAllSize;
    private int offLineDateCurrentSize;
    /**
     * True while offline progress is below the total; it routes points to onOffLineCoordDraw
     * instead of onCoordDraw.
     */
    private boolean isOfflineData;//是否是离线数据
    //丢帧计算
    private boolean consequent;//周期内连续 false 为不连续
    private long rightCount;//正确
    private long errorCount;//丢帧
    //新协议
    private int mX;
    private int mY;
    private int mForceNum;
    /**
     * Package number the V2 decoder will analyze next, used to replay buffered packets in order
     * once lost ones arrive.
     */
    private int mExpertAnalyzeNum;//这是待解析包的序号
    /**
     * V2 packets that arrived ahead of a gap, parked until mExpertAnalyzeNum reaches their package
     * number.
     */
    private ConcurrentLinkedQueue<byte[]> concurrentDataLinkedQueue;
    /**
     * Package numbers missing in the current window; handleResponseData reports them to the pen,
     * and each leaves once its packet is analyzed.
     */
    private ConcurrentLinkedQueue<Integer> concurrentLostNumLinkedQueue;
    private ConcurrentLinkedQueue<Integer> concurrentLostNumSendLinkedQueue;

    //悬停模式 {02 10 00 D4}
    private static final String HOVER_MODE = "021000D4";
    //接触模式 {02 12 00 FE}
    private static final String STAND_MODE = "021200FE";
    //清除离线缓存 {02 17 00 BF}
    private static final String CLRAR_MEMORY_CACHE = "021700BF";
    //获取current RTC值 {02 15 00 95}
    private static final String GET_PEN_RTC = "02150095";
    //设置rtc值 {02 16 04 xx xx xx xx xx}
    private static final String SET_PEN_RTC = "021604";
    //丢包上报 {02 1F cc pp... xx}
    private static final String SET_PAG_NUM = "021F";
    //获取当前笔设置的sync参数/pencode
    private static final String PEN_SYN_NUM = "02140080";
    //重启笔端
    private static final String PEN_RESTART_APP = "020300BC";
    //获取pen端硬件信息
    private static final String PEN_INFO = "0218007C";
    //获取APP所在地址
    private static final String GET_APP_LOCTION = "0208002B";
    //发送IAP信息
    private static final String SET_PEN_IAP = "02000083";
    //设置boot进入升级模式
    private static final String SET_BOOT_INIT = "024201003C";

    /**
     * Epoch of the pen clock: pen times are seconds after this local time, and setPenRTC sends the
     * same offset back.
     */
    private static final String BASE_TIME_LONG = "2018-01-01 00:00:00 000";

    /**
     * Handler on the main looper so queued commands and reconnect steps are serialized on one
     * thread.
     */
    private BlePenStreamManager() {
        mHandle = new MyHandle(Looper.getMainLooper());
    }

    /**
     * Locks on the class so only one thread can rebuild the instance after closePenStream has set
     * it to null.
     */
    public static BlePenStreamManager getInstance() {
        synchronized (BlePenStreamManager.class) {
            if (mBlePenStreamManager == null) {
                mBlePenStreamManager = new BlePenStreamManager();
            }
        }
        return mBlePenStreamManager;
    }

    //获取笔端硬件信息
    public void getPenInfo() {
        // The 100 ms delay puts this request behind the 10 ms sync-number request sent in the same
        // notify success, so the sync number is requested first and can be set by the time
        // handPenInfoData calls onNewSession.
        Message message = Message.obtain();
        message.what = MSG_WRITE_ADD;
        message.obj = PEN_INFO;
        if (mHandle != null)
            mHandle.sendMessageDelayed(message, 100);
    }
    //设置悬停模式
    public void setHoverMode() {
        // Command methods only post MSG_WRITE_ADD; the Handler appends to cmdList on the main
        // thread and the write callback chains the writes. A command is dropped when cmdList is
        // null.
        Message message = Message.obtain();
        message.what = MSG_WRITE_ADD;
        message.obj = HOVER_MODE;
        if (mHandle != null)
            mHandle.sendMessageDelayed(message, 10);
    }
    //设置接触模式
    public void setStandMode() {
        Message message = Message.obtain();
        message.what = MSG_WRITE_ADD;
        message.obj = STAND_MODE;
        if (mHandle != null)
            mHandle.sendMessageDelayed(message, 10);
    }
    //清除离线数据
    public void clearMemoryCache() {
        Message message = Message.obtain();
        message.what = MSG_WRITE_ADD;
        message.obj = CLRAR_MEMORY_CACHE;
        if (mHandle != null)
            mHandle.sendMessageDelayed(message, 10);
    }
    //读取笔编码sync_pencode
    public void getPenSyncNum() {
        Message message = Message.obtain();
        message.what = MSG_WRITE_ADD;
        message.obj = PEN_SYN_NUM;
        if (mHandle != null)
            mHandle.sendMessageDelayed(message, 10);
    }
    //读取笔端时间
    public void getPenRTC() {
        Message message = Message.obtain();
        message.what = MSG_WRITE_ADD;
        message.obj = GET_PEN_RTC;
        if (mHandle != null)
            mHandle.sendMessageDelayed(message, 10);
    }
    //设置笔端时间
    public void setPenRTC(long nowTime) {
        Message message = Message.obtain();
        message.what = MSG_WRITE_ADD;
        try {
            // Parses the base each time; a ParseException skips the send entirely because the
            // message is posted inside the try.
            long baseTime = simpleDateFormat.parse(BASE_TIME_LONG).getTime();
            // Seconds since the base plus one. For example, nowTime 10,000 ms after the base gives
            // 10 + 1 = 11.
            long setTime = ((nowTime - baseTime) / 1000) + 1;
            long temp = setTime;
            byte[] b = new byte[4];
            // Writes the value as 4 little-endian bytes, lowest byte first: 11 becomes 0B 00 00
            // 00. Bits above 32 are dropped.
            for (int i = 0; i < b.length; i++) {
                b[i] = new Long(temp & 0xff).byteValue();// 将最低位保存在最低位
                temp = temp >> 8; // 向右移8位
            }
            String timeRTC = HexUtil.formatHexString(b, false);
            // CRC-8 ITU over the header and time bytes, appended as two hex digits; a single-digit
            // result is padded with a leading zero so the frame stays byte-aligned.
            CrcCalculator crcCalc = new CrcCalculator(Crc8.Crc8Itu);
            byte[] timeRTCArray = HexUtil.hexStringToBytes(SET_PEN_RTC + timeRTC);
            long calc = crcCalc.Calc(timeRTCArray, 0, timeRTCArray.length);
            String crcHex = Long.toHexString(calc);
            if (crcHex.length() == 1) {
                crcHex = "0" + crcHex;
            }
            message.obj = SET_PEN_RTC + timeRTC + crcHex;
            if (mHandle != null)
                mHandle.sendMessageDelayed(message, 10);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    //重启笔端
    public void restartApplication() {
        Message message = Message.obtain();
        message.what = MSG_WRITE_ADD;
        message.obj = PEN_RESTART_APP;
        if (mHandle != null)
            mHandle.sendMessageDelayed(message, 10);
    }

    //检查固件更新
    public void checkVersion(boolean testCheckUpdate, BleCheckVersionCallback bleCheckVersionCallback) {
        // Does nothing until a pen-info reply has set both versions, or when no callback is given.
        if (mSoftVersion != null && mHardVersion != null) {
            // The query carries the current soft and hard version strings; the test flag switches
            // to the test endpoint and release channel.
            String checkUrl = "http://203.0.113.10:83/Main/Down?pentype=TD-602&prrv=Official&version=" + mSoftVersion
                    + "&hversion=" + mHardVersion;
            if (testCheckUpdate) {
                checkUrl = "http://203.0.113.10:83/Main/TestDown?pentype=TD-602&prrv=OfficialTest&version="
                        + mSoftVersion + "&hversion=" + mHardVersion;
            }
            if (bleCheckVersionCallback != null) {
                Updater.check(checkUrl, bleCheckVersionCallback);
            }
        }
    }

    //开启固件更新
    public void updata(String downloadUrl, BleUpdateCallback bleUpdateCallback) {
        // Starts the update only with a non-empty URL and a callback, and keeps the callback for
        // every later stage.
        if (!TextUtils.isEmpty(downloadUrl) && bleUpdateCallback != null) {
            mBleUpdateCallback = bleUpdateCallback;
            bleUpdateCallback.onUpdateStart();
            bleUpdateCallback.onUpdating(1, "1、下载解压缩", 0);
            Updater.downloadAndUnzip(downloadUrl, new BleDownLoadCallback() {
                @Override
                public void onDownLoadFirmware(ArrayList packageList) {
                    // Once packages are ready, the update continues by asking the pen where its
                    // application runs; handleAppLocation picks the next step from the reply.
                    if (packageList != null && packageList.size() > 0) {
                        mPackageList = packageList;
                        getApplicationLocation();
                        bleUpdateCallback.onUpdating(2, "2、进入boot并重启", 0);
                    } else {
                        bleUpdateCallback.onUpdateFinished(1, "2、下载解压缩失败");
                    }
                }
            });
        } else {
            Log.d(TAG, "updata: url/callback为null");
        }
    }

    //开启写入固件包信息
    private void writeFirmware(int currentItem) {
        if (mPackageList != null && mPackageList.size() > 0) {
            int size = mPackageList.size();
            mBleUpdateCallback.onUpdating(3, "3、写入固件信息:" + currentItem + "/" + size, 100 * currentItem / size);
            SparseArray<String> headerArray = mPackageList.get(currentItem);
            if (headerArray != null) {
                int headerSize = headerArray.size();
                // Reads keys 0 to size-1 with get(i), which relies on the package's keys being
                // consecutive from 0.
                for (int i = 0; i < headerSize; i++) {
                    String writeMessage = headerArray.get(i);
                    Message message = Message.obtain();
                    message.what = MSG_WRITE_ADD;
                    message.obj = writeMessage;
                    if (mHandle != null)
                        mHandle.sendMessageDelayed(message, 0);
                }
            }
        }
    }

    //发送pen_iap
    private void setPenIAP() {
        Message message = Message.obtain();
        message.what = MSG_WRITE_ADD;
        message.obj = SET_PEN_IAP;
        if (mHandle != null)
            mHandle.sendMessageDelayed(message, 10);
    }

    //发送APP所在地址
    private void getApplicationLocation() {
        Message message = Message.obtain();
        message.what = MSG_WRITE_ADD;
        message.obj = GET_APP_LOCTION;
        if (mHandle != null)
            mHandle.sendMessageDelayed(message, 10);
    }

    //设置boot进入升级模式
    private void setBootInit() {
        Message message = Message.obtain();
        message.what = MSG_WRITE_ADD;
        message.obj = SET_BOOT_INIT;
        if (mHandle != null)
            mHandle.sendMessageDelayed(message, 10);
    }

    /**
     * 实时打点
     */
    public void openPenStream(BleDevice bleDevice, BlePenStreamCallback blePenStreamCallback) {
        // Starts a session: it stores the device, resets counters and queues, builds both BLE
        // callbacks, then enables notifications 200 ms later. Nothing can be written before this
        // has run, because cmdList is null until then.
        this.mBleDevice = bleDevice;
        //保存下来以便重启连接时使用
        String key = bleDevice.getKey();
        String mac = bleDevice.getMac();
        // Key and MAC are saved so the reboot reconnect in handlePenIAP can find the same pen
        // after the connection drops.
        SharedPreferencesUtil.getInstance(BlePenManager.getInstance().getContext()).putSP("bleDeviceKey", key);
        SharedPreferencesUtil.getInstance(BlePenManager.getInstance().getContext()).putSP("bleDeviceMac", mac);
        // mPackageNum goes back to -1 so the first V2 packet reseeds the expected number instead
        // of being counted against the last session.
        isPenDown = false;
        mPackageNum = -1;
        reBootConnect = false;
        // Fresh loss queues drop any gaps or buffered packets left over from an earlier session.
        concurrentDataLinkedQueue = new ConcurrentLinkedQueue();
        concurrentLostNumLinkedQueue = new ConcurrentLinkedQueue();
        concurrentLostNumSendLinkedQueue = new ConcurrentLinkedQueue();
        packageCurrentItem = 0;
        mBlePenStreamCallback = blePenStreamCallback;
        cmdList = new LinkedList();
        rewritten = false;
        bleWriteCallback = new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                Log.d("MinobexBle__tag", "onWriteSuccess: " + HexUtil.formatHexString(justWrite, true));
                // On success it clears the retry flag, removes the head that was just written, and
                // schedules the new head if there is one, so the list drains one write at a time.
                rewritten = false;
                if (cmdList != null && cmdList.size() > 0)
                    cmdList.remove();
                //如果处于发送状态继续发送
                if (cmdList != null && cmdList.size() > 0) {
                    String cmd = cmdList.getFirst();
                    Message message = Message.obtain();
                    message.what = MSG_WRITE_EXECUTE;
                    message.obj = cmd;
                    mHandle.sendMessageDelayed(message, 1);
                }
            }

            @Override
            public void onWriteFailure(BleException exception) {
                // Failure retries the head once. The first failure sets rewritten and rewrites the
                // same command; a second failure removes it, clears the flag and moves on to the
                // next command. With [A, B], for example, two failures on A drop A, and then B is
                // written.
                BleLog.d("onWrite Failure " + exception.getDescription());
                //队首命令重发一次仍失败就丢掉，免得笔断开后一直重发
                if (rewritten && cmdList != null && cmdList.size() > 0)
                    cmdList.remove();
                rewritten = !rewritten;
                if (cmdList != null && cmdList.size() > 0) {
                    String cmd = cmdList.getFirst();
                    Message message = Message.obtain();
                    message.what = MSG_WRITE_EXECUTE;
                    message.obj = cmd;
                    mHandle.sendMessageDelayed(message, 2);
                    BleLog.d("onWrite Failure and delaed 10 reWrite" + exception.getDescription());
                }
            }
        };
        bleNotifyCallback = new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                // Notify success starts the session: it clears the reconnect counter and offline
                // flag and lets the next pen-info reply set the offline total.
                BleLog.d("bleNotifyCallback onNotifySuccess: ");
                mBlePenStreamCallback.onOpenPenStreamSuccess();
                openFirstCMD = true;//打开笔获取笔信息
                reBootConnectCount = 0;
                isOfflineData = false;
                // After a reboot reconnect it re-asks for the app location, which leads to package
                // writing. Otherwise it reads the sync number and pen info for a new session.
                if (reBootConnect) {
                    //发送APP所在地址
                    getApplicationLocation();
                } else {
                    getPenSyncNum();
                    //获取笔端信息
                    getPenInfo();
                }
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                BleLog.d("onNotifyFailure " + exception.toString());
                mBlePenStreamCallback.onOpenPenStreamFailure(exception);
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                // The formatted string is discarded; every notification goes straight to
                // handleBLEData.
                HexUtil.formatHexString(data, true);
                handleBLEData(data);
            }
        };
        // Notification enabling is delayed 200 ms and done on the Handler, using the device and
        // callbacks set just above.
        mHandle.sendEmptyMessageDelayed(MSG_NOTIFY_WHAT, 200);
    }

    /**
     * 模拟数据模拟离线
     */
    private void dataFormAssets() {
        ThreadManager.getThreadPollProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream open = BlePenManager.getInstance().getContext().getAssets().open("pen.txt");
                    InputStreamReader inputstreamreader = new InputStreamReader(open);
                    BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
                    String str = "";
                    while ((str = bufferedreader.readLine()) != null) {
                        Log.d(TAG, "onNotifySuccess:readfromFile str " + str.replace(" ", ""));
                        byte[] bytes = HexUtil.hexStringToBytes(str.replace(" ", ""));
                        String hexString = HexUtil.formatHexString(bytes, true);
                        Log.d(TAG, "onNotifySuccess:readfromFile hexString " + hexString);
                        handleBLEData(bytes);
                        Thread.sleep(1);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 关闭实时打点
     */
    public boolean closePenStream() {
        // Ends the session: it clears the packages and drops the command list, so later command
        // posts are ignored, then stops notifications. It returns the stopNotify result, or false
        // when no device was opened.
        openFirstCMD = false;
        if (mPackageList != null) {
            mPackageList.clear();
        }
        if (cmdList != null) {
            cmdList.clear();
            cmdList = null;
        }
        // Clearing the singleton makes the next getInstance call build a new manager with fresh
        // state and a new Handler.
        mBlePenStreamManager = null;
        boolean b = false;
        if (mBleDevice != null)
            b = BlePenManager.getInstance().stopNotify(mBleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb");
        return b;
    }

    public BlePenStreamCallback getBlePenStreamCallback() {
        return mBlePenStreamCallback;
    }

    /*****************解析数据*************************/
    //解析数据
    private synchronized void handleBLEData(byte[] penData) {
        if (penData.length < 2) {
            BleLog.d("ignore handleBLEData penData.length < 2");
            return;
        }
        BleLog.d("handleBLEData: " + HexUtil.formatHexString(penData, true));
        CrcCalculator crcCalc = new CrcCalculator(Crc8.Crc8Itu);
        long calc = crcCalc.Calc(penData, 0, penData.length - 1);
        // Compares the received CRC as an unsigned byte with the computed value; for example, a
        // trailing 0xA5 is 165, not -91.
        int srcCrc = penData[penData.length - 1] & 0xFF;
        if (srcCrc != calc) {
            BleLog.d("ignore handleBLEData: crc-->" + calc + "         srcCrc-->" + srcCrc);
            return;
        }
        //进入payLoad数据段
        //具体命令
        switch (penData[1] & 0xff) {
            case 0x94://读取Sync_pencode :命令返回
                handPenSyncNumData(penData);
                break;
            case 0x98://读取PEN_INFO命令返回
                handPenInfoData(penData);
                break;
            case 0x92://设置接触模式
                handStanderCoorData(penData);
                break;
            case 0x90://悬停模式
                handHoverCoordData(penData);
                break;
            case 0xC2://固件写入期望序号
                handlePenExpert(penData);
                break;
            case 0x9C://主动上报
                handleActiveReport(penData);
                break;
            case 0x9F://坐标数据
                // With the V1 protocol, 0x9F is decoded and no reply is sent. Otherwise control
                // falls through into 0xDF, so both commands reach the V2 decoder, which replies
                // only for 0xDF.
                if (penVersion == 1){
                    handleCoordDataV1(penData);
                    return;
                }
            case 0xDF://坐标数据，需应答
                //协议版本为1则使用1协议
                if (penVersion == 1){
                    // For V1 it still sends a loss report after decoding, so the pen gets a reply
                    // to 0xDF.
                    handleCoordDataV1(penData);
                    //手动模拟应答
                    handleResponseData();
                }else {
                    handleCoordDataV2(penData);
                }
                break;
            case 0x82://解析固件写入结果
                handlePenWriteResult(penData);
                break;
            case 0x80://解析IAP返回
                handlePenIAP(penData);
                break;
            case 0x88://解析APP地址
                handleAppLocation(penData);
                break;
            case 0x83://解析重启命令
                handlePenReStart(penData);
                break;
            case 0x95://获取RTC
                handGetPenRTC(penData);
                break;
            case 0x96://设置RTC的结果
                handSetPenRTCResult(penData);
                break;
            case 0x97://删除离线缓存的结果
                handDelectMemoryResult(penData);
                break;
            default:
                break;
        }
    }

    /**
     * Restart reply: it disconnects every device first, then treats result 0x06 as a finished
     * update and anything else as failure code 4. On success it uploads a log only when both the
     * soft version and the sync number are known.
     */
    private void handlePenReStart(byte[] penData) {
        if (penData.length < 5) {
            BleLog.d("ignore handlePenReStart payloadDataLength<5");
            return;
        }
        BlePenManager.getInstance().disconnectAllDevice();
        int resultCode = penData[3] & 0xFF;
        if (resultCode == 0x06) {
            reBootConnect = false;
            BleLog.d("OTA升级成功");
            if (mBleUpdateCallback != null)
                mBleUpdateCallback.onUpdateFinished(0, "OTA升级成功");
            if (!TextUtils.isEmpty(mSoftVersion) && !TextUtils.isEmpty(mPenSyncNum)) {
                Updater.uploadUpdateLog(mSoftVersion, mPenSyncNum);
            }
        } else {
            BleLog.d("OTA升级失败");
            if (mBleUpdateCallback != null)
                mBleUpdateCallback.onUpdateFinished(4, "OTA升级失败");
        }
    }

    /**
     * Handles the pen's expected-index reply during a package write. It cancels the pending resend
     * check, marks the command as answered, and re-queues the current package from the expected
     * index to its end. Between queued messages it sleeps 10 ms on the calling thread.
     */
    private void handlePenExpert(byte[] penData) {
        //解析expert
        int payloadDataLength = penData.length;
        if (payloadDataLength < 5) {
            BleLog.d("ignore handlePenIAP payloadDataLength<5");
            return;
        }
        mHandle.removeMessages(MSG_TIME_200);
        expertNum = penData[3] & 0xFF;
        Log.d(TAG, "handlePenExpert: expertNum" + expertNum);
        // For packages before the last, expected index 5 or 133 means nothing is re-queued. For
        // the last package, the no-resend value is the package size plus 5; with 20 messages that
        // is 25.
        if (packageCurrentItem < mPackageList.size() - 1) {
            SparseArray<String> headerArray = mPackageList.get(packageCurrentItem);
            int headerSize = headerArray.size();
            response = true;
            if (5 != expertNum && expertNum != 133) {
                // Re-queues messages from expertNum onward. An index at or beyond the package size
                // queues nothing, because the loop never runs.
                for (int i = expertNum; i < headerSize; i++) {
                    String writeMessage = headerArray.get(i);
                    Message message = Message.obtain();
                    message.what = MSG_WRITE_ADD;
                    message.obj = writeMessage;
                    mHandle.sendMessageDelayed(message, 1);
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            SparseArray<String> headerArray = mPackageList.get(packageCurrentItem);
            int headerSize = headerArray.size();
            response = true;
            if (expertNum != headerSize + 5) {
                for (int i = expertNum; i < headerSize; i++) {
                    String writeMessage = headerArray.get(i);
                    Message message = Message.obtain();
                    message.what = MSG_WRITE_ADD;
                    message.obj = writeMessage;
                    mHandle.sendMessageDelayed(message, 1);
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    //解析固件写入结果
    private void handlePenWriteResult(byte[] penData) {
        if (penData.length < 5) {
            BleLog.d("ignore handlePenWriteResult payloadDataLength<5");
            return;
        }
        int resultCode = penData[3] & 0xFF;
        if (resultCode == 0x06) {
            //判断是最后一个包restart
            int size = mPackageList.size();
            // After the last package succeeds, the index moves past the end and the pen is told to
            // restart; its 0x83 reply ends the update. For example, with 3 packages the restart is
            // sent after package index 2.
            if (packageCurrentItem == size - 1) {
                BleLog.d("updata last package restart application");
                packageCurrentItem++;
                mBleUpdateCallback.onUpdating(4, "4、笔端重启", 100);
                restartApplication();
            } else {
                if (packageCurrentItem < size - 1) {
                    packageCurrentItem++;
                    writeFirmware(packageCurrentItem);
                    BleLog.d("updata package position: " + packageCurrentItem);
                }
            }
        } else if (resultCode == 0x0F) {
            //写入失败
            mBleUpdateCallback.onUpdateFinished(4, "OTA升级失败");
        }
    }

    //断开后扫描重连
    private void handlePenIAP(byte[] penData) {
        if (penData.length < 4) {
            BleLog.d("ignore handlePenIAP payloadDataLength<4");
            return;
        }
        BlePenManager.getInstance().disconnect(mBleDevice);
        mBleDeviceKey = SharedPreferencesUtil.getInstance(BlePenManager.getInstance().getContext()).getSP("bleDeviceKey");
        mBleDeviceMac = SharedPreferencesUtil.getInstance(BlePenManager.getInstance().getContext()).getSP("bleDeviceMac");
        reBootConnect = true;
        mHandle.sendEmptyMessageDelayed(MSG_SCAN_DELAY, 1000);
    }
    //处理进入boot返回
    private void handleAppLocation(byte[] penData) {
        if (penData.length < 5) {
            BleLog.d("ignore handleAppLocation payloadDataLength<5");
            return;
        }
        int resultCode = penData[3] & 0xFF;
        if (resultCode == 0x01) {
            packageCurrentItem = 0;
            writeFirmware(packageCurrentItem);
        } else if (resultCode == 0x02) {
            setPenIAP();
        }
    }

    //丢失上报
    private void handleResponseData() {
        Message message = Message.obtain();
        message.what = MSG_WRITE_ADD;
        StringBuffer stringBuffer = new StringBuffer();
        // The next expected number wraps within 5 bits: mPackageNum 31 reports 00, and -1 also
        // reports 00.
        String hexString = Integer.toHexString((mPackageNum + 1) & 0x1F);
        if (hexString.length() == 1) {
            hexString = "0" + hexString;
        }
        CrcCalculator crcCalc = new CrcCalculator(Crc8.Crc8Itu);
        if (concurrentLostNumLinkedQueue == null) {
            // With no loss queue, the count covers only the expected-number byte, so the report is
            // "021F0100" plus the CRC when mPackageNum is 31.
            String lengthHex = Integer.toHexString((byte) 1 & 0x1F);
            if (lengthHex.length() == 1) {
                lengthHex = "0" + lengthHex;
            }
            stringBuffer.append(SET_PAG_NUM);
            stringBuffer.append(lengthHex);
            stringBuffer.append(hexString);
        } else {
            int size = concurrentLostNumLinkedQueue.size();
            Log.d(TAG, "handleResponseData: lostListSize--->" + size);
            // Count is one for the expected number plus one per lost entry, masked to 5 bits, so
            // 31 lost entries would wrap the count to 0.
            String lengthHex = Integer.toHexString((byte) (size + 1) & 0x1F);
            if (lengthHex.length() == 1) {
                lengthHex = "0" + lengthHex;
            }
            stringBuffer.append(SET_PAG_NUM);
            stringBuffer.append(lengthHex);
            stringBuffer.append(hexString);
            Iterator<Integer> iterator = concurrentLostNumLinkedQueue.iterator();
            while (iterator.hasNext()) {
                Integer next = iterator.next();
                String nextHex = Integer.toHexString(next & 0x1F);
                if (nextHex.length() == 1) {
                    nextHex = "0" + nextHex;
                }
                stringBuffer.append(nextHex);
            }
        }
        byte[] bytes = HexUtil.hexStringToBytes(stringBuffer.toString());
        long calc = crcCalc.Calc(bytes, 0, bytes.length);
        String crcHex = Long.toHexString(calc);
        if (crcHex.length() == 1) {
            crcHex = "0" + crcHex;
        }
        stringBuffer.append(crcHex);
        message.obj = stringBuffer.toString();
        if (mHandle != null)
            mHandle.sendMessageDelayed(message, 1);
    }

    /**
     * The length byte is read signed, so a declared length above 127 is negative and passes the
     * check. Result 0 is success and anything else is failure; both are only logged.
     */
    private void handSetPenRTCResult(byte[] penData) {
        int payloadDataLength = penData.length;
        int payloadLength = penData[2];
        if (payloadDataLength < 4 + payloadLength) {
            BleLog.d("ignore handSetPenRTCResult payloadDataLength<payloadLength+4");
            return;
        }
        int resultCode = penData[3] & 0xFF;
        if (resultCode == 0x00) {
            //设置时间成功
            BleLog.d("handSetPenRTCResult: 设置时间成功");
        } else {
            //设置时间失败
            BleLog.d("handSetPenRTCResult: 设置时间失败");
        }
    }

    /**
     * Pen time is 4 little-endian bytes of seconds after BASE_TIME_LONG, converted to epoch ms and
     * passed to onCurrentTime. For example, 3C 00 00 00 is 60 s, so the result is base + 60,000
     * ms.
     */
    private void handGetPenRTC(byte[] penData) {
        int payloadDataLength = penData.length;
        int payloadLength = penData[2];
        if (payloadDataLength < 4 + payloadLength) {
            BleLog.d("ignore handGetPenRTC payloadDataLength<payloadLength+4");
            return;
        }
        int index = 3;
        long time1 = penData[index++] & 0xFF;
        long time2 = (penData[index++] & 0xFF) << 8;
        long time3 = (penData[index++] & 0xFF) << 16;
        long time4 = (penData[index++] & 0XFF) << 24;
        timeLong = (time1 + time2 + time3 + time4) * 1000;
        String formatTime;
        try {
            long baseTime = simpleDateFormat.parse(BASE_TIME_LONG).getTime();
            timeLong += baseTime;
            mBlePenStreamCallback.onCurrentTime(timeLong);
            formatTime = simpleDateFormat.format(new Date(timeLong));
            BleLog.d("handleCoordDataV1: get formatTime" + formatTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Event code in byte 3: 4 reports a pen-side disconnect through onDisConnected(false, device),
     * 5 and 8 are passed on as warnings, 1 is only logged, and other codes are ignored.
     */
    private synchronized void handleActiveReport(byte[] penData) {
        int payloadDataLength = penData.length;
        int payloadLength = penData[2];
        if (payloadDataLength < 4 + payloadLength) {
            BleLog.d("ignore handleActiveReport payloadDataLength<payloadLength+4");
            return;
        }
        switch (penData[3]) {
            case 1://设备启动
                BleLog.d("handleActiveReport: 设备启动");
                break;
            case 4://断开蓝牙连接
                BleLog.d("handleActiveReport: 断开蓝牙连接");
                mBlePenStreamCallback.onDisConnected(false, mBleDevice);
                break;
            case 5:
                mBlePenStreamCallback.onWarnActiveReport(5);
                break;
            case 8:
                mBlePenStreamCallback.onWarnActiveReport(8);
                break;
        }
    }

    /**
     * The mode reply only switches hoverMode, which turns off offline progress counting while
     * hovering.
     */
    private void handHoverCoordData(byte[] penData) {
        hoverMode = true;
    }

    private void handStanderCoorData(byte[] penData) {
        hoverMode = false;
    }

    /**
     * Any clear-memory reply long enough to pass the check zeros the offline total and marks later
     * points as live; the result byte is not read.
     */
    private void handDelectMemoryResult(byte[] penData) {
        int payloadDataLength = penData.length;
        int payloadLength = penData[2];
        if (payloadDataLength < 4 + payloadLength) {
            BleLog.d("ignore handDelectMemoryResult payloadDataLength<payloadLength+4");
            return;
        }
        offLineDataAllSize = 0;
        isOfflineData = false;
    }

    /**
     * Needs at least 18 bytes. Bytes 3 through length-2 become one char each by unsigned value, so
     * the CRC byte is excluded, and the result is kept for onNewSession and the update log.
     */
    private void handPenSyncNumData(byte[] penData) {
        int payloadDataLength = penData.length;
        if (payloadDataLength < 3 + 15) {
            BleLog.d("ignore handDelectMemoryResult payloadDataLength<18");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 3; i < payloadDataLength - 1; i++) {
            char u1 = (char) (penData[i] & 0xFF);
            stringBuilder.append(u1);
        }
        mPenSyncNum = stringBuilder.toString();
        Log.d(TAG, "handPenSyncNumData: " + mPenSyncNum);

    }

    /**
     * Pen info: a declared payload length of 10 puts the data at byte 3, and 12 puts it at byte 5.
     * The data is battery, memory, a 4-byte little-endian offline length, two soft-version bytes
     * and two hard-version bytes.
     */
    private synchronized void handPenInfoData(byte[] penData) {
        int payloadDataLength = penData.length;
        int payloadLength = penData[2];
        if (payloadDataLength < 4 + payloadLength) {
            BleLog.d("ignore handleActiveReport payloadDataLength<payloadLength+4");
            return;
        }
        int index = 0;
        if (payloadLength == 10) {
            index = 3;
        } else if (payloadLength == 12) {
            index = 5;
        }
        BleLog.d("handPenInfoData: " + HexUtil.formatHexString(penData, true));
        //电池电量
        int batteryNum = 0;
        //剩余内存容量
        int memoryNum = 0;
        //离线数据长度
        int offLineDataLength = 0;
        batteryNum = penData[index++] & 0XFF;
        memoryNum = penData[index++] & 0xFF;
        mBlePenStreamCallback.onRemainBattery(batteryNum);
        long man1 = penData[index++] & 0xFF;
        long man2 = (penData[index++] & 0XFF) << 8;
        long man3 = (penData[index++] & 0XFF) << 16;
        long man4 = (penData[index++] & 0XFF) << 24;
        offLineDataLength = (int) (man1 + man2 + man3 + man4);
        mBlePenStreamCallback.onMemoryFillLevel(memoryNum, offLineDataLength);
        // Only the first info reply after notify success sets the offline total, so later info
        // requests cannot restart offline progress.
        if (openFirstCMD) {
            offLineDataAllSize = offLineDataLength;
            offLineDateCurrentSize = 0;
        }

        //同一字节：高4位次版本号，低4位修订号
        int softVersion1 = (penData[index] & 0xF0) >> 4;
        int softVersion2 = penData[index++] & 0xF;
        int softVersion3 = penData[index++] & 0xFF;
        mSoftVersion = new StringBuffer()
                .append(softVersion3)
                .append(".")
                .append(softVersion1)
                .append(".")
                .append(softVersion2).toString();
        //版本不低于1.6.0使用新协议
        if (softVersion3 > 1 || (softVersion3 == 1 && softVersion1 >= 6)) {
            penVersion=2;
        }else {
            penVersion=1;
        }
        //hardVersion
        int hardVersion1 = penData[index++] & 0xFF;
        int hardVersion2 = (penData[index] & 0xF0) >> 4;
        int hardVersion3 = penData[index++] & 0xF;
        mHardVersion = new StringBuffer()
                .append(hardVersion3)
                .append(".")
                .append(hardVersion2)
                .append(".")
                .append(hardVersion1).toString();
        // Session start goes to the app with both versions and whatever sync number has arrived,
        // which may still be null.
        mBlePenStreamCallback.onNewSession(mHardVersion,mSoftVersion,mPenSyncNum);

        BleLog.d("handPenInfoData: batteryNum-->" + batteryNum + "   memoryNum" + memoryNum + "    offLineDataLength" + offLineDataLength);

        openFirstCMD = false;
    }
    //旧协议
    private synchronized void handleCoordDataV1(byte[] payloadData) {
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);
        }
        int payloadDataLength = payloadData.length;
        int payloadLength = payloadData[2];
        if (payloadDataLength < 4 + payloadLength) {
            BleLog.d("ignore handleCoordDataV1 payloadDataLength<payloadLength+4");
            return;
        }
        int i = 3;
        // Package number is the first payload byte shifted right by 3. For 0x2C, for example, the
        // package is 5 and the low bits, 4, make the first option a point.
        int currentPackageNum = (payloadData[i] & 0xFF) >> 3;
        // An out-of-sequence number is only logged; the packet is still decoded. Only an exact
        // repeat of the last number is dropped.
        if ((mPackageNum + 1) % 32 != currentPackageNum) {
            BleLog.d("ignore handleCoordDataV1 lastPackageNum -->" + mPackageNum + "   currentPackageNum-->" + currentPackageNum);
        }
        if (mPackageNum == currentPackageNum) {
            BleLog.d("ignore handleCoordDataV1 mPackageNum == packageNum  重复询问" + currentPackageNum);
            return;
        }
        mPackageNum = currentPackageNum;
        Log.d(TAG, "handleCoordDataV1:mPackageNum " + mPackageNum);
        while (i < payloadLength + 3) {
            int currentOption = payloadData[i++] & 0x07;
            // Every option counts 8 bytes toward offline progress while a total is pending and not
            // in hover mode. Once the count passes the total, later points go to the live callback
            // and the total resets to 0.
            if (offLineDataAllSize > 0 && !hoverMode) {
                offLineDateCurrentSize += 8;
                BleLog.d("handleCoordDataV1: offLineDateCurrentSize" + offLineDateCurrentSize + "         offLineDataAllSize" + offLineDataAllSize);
                isOfflineData = offLineDateCurrentSize <= offLineDataAllSize;
                if (!isOfflineData)
                    offLineDataAllSize = 0;
            }
            switch (currentOption) {
                //笔落下
                case 0x01:
                    BleLog.d("handleCoordDataV1: penDown");
                    // Pen-down: stroke number, then 4 little-endian bytes of seconds after the
                    // base, which become the stroke's start time in epoch ms.
                    strokeNum = payloadData[i++] & 0xFF;
                    long time1 = payloadData[i++] & 0xFF;
                    long time2 = (payloadData[i++] & 0xFF) << 8;
                    long time3 = (payloadData[i++] & 0xFF) << 16;
                    long time4 = (payloadData[i++] & 0XFF) << 24;
                    timeLong = (time1 + time2 + time3 + time4) * 1000;
                    String formatTime;
                    try {
                        long baseTime = simpleDateFormat.parse(BASE_TIME_LONG).getTime();
                        BleLog.d("handleCoordDataV1: baseTime--->" + baseTime + "   解析timeLong" + timeLong);
                        timeLong += baseTime;
                        formatTime = simpleDateFormat.format(new Date(timeLong));
                        BleLog.d("handleCoordDataV1: strokeNum--->" + strokeNum + "    formatTime" + formatTime);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    isPenDown = true;
                    if (isOfflineData) {
                        mBlePenStreamCallback.onOffLineCoordDraw((byte) 0xe6, "", 0, 0, 0, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                    } else {
                        mBlePenStreamCallback.onCoordDraw((byte) 0xe6, "", 0, 0, 0, strokeNum, timeLong);
                    }
                    break;
                case 0x02:
                    BleLog.d("handleCoordDataV1: 系列编码 02:--->");
                    if (isOfflineData) {
                        mBlePenStreamCallback.onOffLineCoordDraw((byte) 0xe8, pageAddres, 0, 0, 0, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                    } else {
                        mBlePenStreamCallback.onCoordDraw((byte) 0xe8, pageAddres, 0, 0, 0, strokeNum, timeLong);
                    }
                    // Series code: it re-reports the current page with a 0xe8 event and skips its
                    // 2 data bytes.
                    i += 2;
                    break;
                case 0x03:
                    BleLog.d("handleCoordDataV1:应用页地址 ");
                    byte data1 = payloadData[i++];
                    byte data2 = payloadData[i++];
                    byte data3 = payloadData[i++];
                    // Page address is packed in 12-bit fields: page is data1 plus the low nibble
                    // of data2 shifted 8, book is the high nibble of data2 plus data3 shifted 4,
                    // and shelf and section take their low byte plus the low nibble of the next
                    // byte. For example, 05 10 00 gives page 5 and book 1.
                    int page = (data1 & 0XFF) + ((data2 & 0XF) << 8);
                    int book = ((data2 & 0xF0) >> 4) + ((data3 & 0XFF) << 4);
                    byte data4 = payloadData[i++];
                    byte data5 = payloadData[i++];
                    byte data6 = payloadData[i++];
                    byte data7 = payloadData[i++];
                    int shelf = ((data5 & 0XF) << 8) + (data4 & 0XFF);
                    int section = ((data7 & 0XF) << 8) + (data6 & 0XFF);
                    pageAddres = String.format("%s.%s.%s.%s", String.valueOf(section), String.valueOf(shelf), String.valueOf(book), String.valueOf(page));
                    BleLog.d("handleCoordDataV1   pageAddres==" + pageAddres);
                    break;
                case 0x04:
                    rightCount++;
                    float z = rightCount / (float) (rightCount + errorCount);
                    String s = rightCount + "/ " + (rightCount + errorCount) + "  " + z;
                    BleLog.d("handleCoordDataV1: 页内地址");
                    //低6位为帧号，高2位为压力值低位
                    int frameNum = payloadData[i] & 0X3F;
                    //不连续
                    if (frameNum == 0) {
                        //连续
                        if (mFrameNum == 63) {
                            consequent = true;
                        } else {
                            consequent = false;
                        }
                    } else {
                        if (frameNum == mFrameNum + 1) {
                            consequent = true;
                        } else {
                            consequent = false;
                        }
                    }
                    if (!consequent) {
                        BleLog.d("handleCoordDataV1: 丢帧 lastFrame: " + mFrameNum + "    frameNum" + frameNum);
                    }
                    mFrameNum = frameNum;
                    // Force is 10 bits: the frame byte's top 2 bits are the low bits, plus the
                    // next byte shifted 2. For example, 0xC1 then 0x02 gives frame 1 and force 3 +
                    // 8 = 11.
                    int forceNum = ((payloadData[i] & 0XC0) >> 6) + ((payloadData[i + 1] & 0XFF) << 2);
                    i += 2;
                    // Tick counts 4 ms steps from the previous point.
                    long time = payloadData[i++] & 0XFF;
                    byte x1 = payloadData[i++];
                    byte x2 = payloadData[i++];
                    byte y1 = payloadData[i++];
                    byte y2 = payloadData[i++];
                    // The coordinates arrive low byte first. Putting the high byte first into the
                    // big-endian buffer gives unsigned 16-bit values: x1 = 0x34 and x2 = 0x12 give
                    // x = 4660.
                    ByteBuffer byteBuffer = ByteBuffer.allocate(8);
                    byteBuffer.put(x2).put(x1).put(y2).put(y1);
                    int x = byteBuffer.getShort(0) & 0xFFFF;
                    int y = byteBuffer.getShort(2) & 0xFFFF;
                    timeLong += time * 4;
                    formatTime = simpleDateFormat.format(new Date(timeLong));
                    BleLog.d("handleCoordDataV1   x=" + x + "   y=" + y + "   frameNum: ==" + frameNum + "    strokeNum===" + strokeNum + "   forceNum===" + forceNum + " formatTime" + formatTime);
                    // A point arriving without a pen-down event (for example after a lost packet)
                    // first emits a synthetic 0xe6 start with the current stroke and time.
                    if (isOfflineData) {
                        if (!isPenDown) {
                            mBlePenStreamCallback.onOffLineCoordDraw((byte) 0xe6, "", 0, 0, 0, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                            isPenDown = true;
                        }
                        mBlePenStreamCallback.onOffLineCoordDraw((byte) 0x8e, pageAddres, x, y, forceNum, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                    } else {
                        if (!isPenDown) {
                            mBlePenStreamCallback.onCoordDraw((byte) 0xe6, "", 0, 0, 0, strokeNum, timeLong);
                            isPenDown = true;
                        }
                        mBlePenStreamCallback.onCoordDraw((byte) 0x8e, pageAddres, x, y, forceNum, strokeNum, timeLong);
                    }
                    break;
                // Decode failure: frame byte, error code, then a tick. It emits a 0xe8 event with
                // zero coordinates and advances the time by tick × 4 ms.
                case 0x05:
                    frameNum = payloadData[i++] & 0X3F;
                    //不连续
                    if (frameNum == 0) {
                        //连续
                        if (mFrameNum == 63) {
                            consequent = true;
                        } else {
                            consequent = false;
                        }
                    } else {
                        if (frameNum == mFrameNum + 1) {
                            consequent = true;
                        } else {
                            consequent = false;
                        }
                    }
                    if (!consequent) {
                        BleLog.d("handleCoordDataV1: 丢帧 lastFrame: " + mFrameNum + "    frameNum" + frameNum);
                    }
                    mFrameNum = frameNum;
                    errorCount++;
                    String errorMsg = "";
                    byte error = payloadData[i++];
                    switch (error) {
                        case 0x01:
                            errorMsg = "解码失败(0)";
                            break;
                        case 0x02:
                            errorMsg = "解码错误(非0)";
                            break;
                        case 0x05:
                            errorMsg = "非点阵纸";
                            break;
                    }
                    if (isOfflineData) {
                        mBlePenStreamCallback.onOffLineCoordDraw((byte) 0xe8, pageAddres, 0, 0, 0, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                    } else {
                        mBlePenStreamCallback.onCoordDraw((byte) 0xe8, pageAddres, 0, 0, 0, strokeNum, timeLong);
                    }
                    time = payloadData[i++] & 0XFF;
                    timeLong += time * 4;
                    formatTime = simpleDateFormat.format(new Date(timeLong));
                    BleLog.d("handleCoordDataV1   errorMsg=" + errorMsg + "   frameNum: ==" + frameNum + "    strokeNum===" + strokeNum + " formatTime" + formatTime);
                    break;
                // V1 reports no relative offsets; the 3 data bytes are skipped.
                case 0x06:
                    BleLog.d("handleCoordDataV1: 06 页内相对偏移地址:--->");
                    i += 3;
                    break;
                case 0x07:
                    // Pen-up reports 0xe7 with the page in use so far, then reads the 7-byte
                    // address that follows and stores it for the next stroke.
                    BleLog.d("handleCoordDataV1: penUp:--->");
                    if (isOfflineData) {
                        mBlePenStreamCallback.onOffLineCoordDraw((byte) 0xe7, pageAddres, 0, 0, 0, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                    } else {
                        mBlePenStreamCallback.onCoordDraw((byte) 0xe7, pageAddres, 0, 0, 0, strokeNum, timeLong);
                    }
                    isPenDown = false;
                    BleLog.d("handleCoordDataV1:penUp 应用页地址 ");
                    byte data11 = payloadData[i++];
                    byte data12 = payloadData[i++];
                    byte data13 = payloadData[i++];
                    int page1 = (data11 & 0XFF) + ((data12 & 0XF) << 8);
                    int book1 = ((data12 & 0xF0) >> 4) + ((data13 & 0XFF) << 4);
                    byte data14 = payloadData[i++];
                    byte data15 = payloadData[i++];
                    byte data16 = payloadData[i++];
                    byte data17 = payloadData[i++];
                    int shelf1 = ((data15 & 0XF) << 8) + (data14 & 0XFF);
                    int section1 = ((data17 & 0XF) << 8) + (data16 & 0XFF);
                    pageAddres = String.format("%s.%s.%s.%s", String.valueOf(section1), String.valueOf(shelf1), String.valueOf(book1), String.valueOf(page1));
                    BleLog.d("handleCoordDataV1   pageAddres==" + pageAddres);
                    break;
                default:
                    break;
            }
        }
    }

    //新协议
    private synchronized void handleCoordDataV2(byte[] penData) {
        BleLog.d("handleCoordDataV2: " + HexUtil.formatHexString(penData, true));
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);
        }
        int payloadDataLength = penData.length;
        int payloadLength = penData[2] & 0XFF;
        if (payloadDataLength < 4 + payloadLength) {
            BleLog.d("ignore handleCoordDataV2 payloadDataLength<payloadLength+4");
            return;
        }
        int fileManageDataPosition = 3;
        //当前包号
        int packageNum = (penData[fileManageDataPosition] & 0xFF) >> 3;
        //当前包号与历史相同表示命令重复 直接剔除
        if (mPackageNum == packageNum) {
            BleLog.d("ignore handleCoordDataV2 mPackageNum == packageNum  重复询问" + packageNum);
            if ((penData[1] & 0xFF) == 0xDF) {
                handleResponseData();
            }
            return;
        }
        // The first packet of a session seeds the previous number as one less, modulo 32, so
        // nothing is counted as lost: 0 seeds 31 and 7 seeds 6.
        if (mPackageNum == -1) {
            if (packageNum == 0) {
                mPackageNum = 31;
            } else {
                mPackageNum = (packageNum - 1) % 32;
            }
        }
        int expertNum = (mPackageNum + 1) % 32;
        //包号循环修正
        int packageNumRevise;
        // Numbers below the expected one are treated as having wrapped past 31. For example,
        // expected 30 and received 1 gives 33, so 30, 31 and 0 are recorded as lost.
        if (packageNum < expertNum) {
            packageNumRevise = packageNum + 32;
        } else {
            packageNumRevise = packageNum;
        }
        //在[S,S+16]范围内记录丢失的包号
        if (expertNum <= packageNumRevise && packageNumRevise <= expertNum + 16) {
            if (expertNum != packageNum) {
                for (int lostPackageNum = expertNum; lostPackageNum < packageNumRevise; lostPackageNum++) {
                    int lostNum = lostPackageNum % 32;
                    if (!concurrentLostNumLinkedQueue.contains(lostNum)) {
                        concurrentLostNumLinkedQueue.add(lostNum);
                        Log.d(TAG, "handleCoordDataV2: lost add" + lostNum);
                        Iterator<Integer> iterator = concurrentLostNumLinkedQueue.iterator();
                        while (iterator.hasNext()) {
                            Log.d(TAG, "handleCoordDataV2: lost list " + String.valueOf(iterator.next()));
                        }
                    }
                }
            }
            mPackageNum = packageNum;
        }
        //需应答的包上报丢包列表
        if ((penData[1] & 0xFF) == 0xDF) {
            handleResponseData();
        }
        // With no gaps, the packet is decoded at once and the next package to analyze follows it.
        if (concurrentLostNumLinkedQueue.isEmpty()) {
            //连续段解析
            handleCoordDataV2Analyze(penData);
            Log.d(TAG, "handleCoordDataV2: concurrentLostNumLinkedQueue.isEmpty()   mExpertAnalyzeNum" + mExpertAnalyzeNum);
            mExpertAnalyzeNum = (packageNum + 1) % 32;
        } else if (packageNum == mExpertAnalyzeNum) {
            Log.d(TAG, "handleCoordDataV2: packageNum-->" + packageNum + "      mExpertAnalyzeNum-->" + mExpertAnalyzeNum);
            handleCoordDataV2Analyze(penData);
            //已解析的包从丢失列表移除
            if (concurrentLostNumLinkedQueue.contains(packageNum)) {
                concurrentLostNumLinkedQueue.remove(packageNum);
                Log.d(TAG, "handleCoordDataV2:   lost list remove  mExpertAnalyzeNum-->" + mExpertAnalyzeNum);
            }
            mExpertAnalyzeNum = (mExpertAnalyzeNum + 1) % 32;

            // Replay looks only at the head of the buffer and stops at the first packet whose
            // number is not the next expected.
            byte[] newPenData = concurrentDataLinkedQueue.peek();
            //刚刚丢失包又收到的情况 需要逐次从缓存中进行获取
            if (newPenData != null) {
                int temPackageNum = (newPenData[3] & 0xFF) >> 3;
                while (mExpertAnalyzeNum == temPackageNum) {
                    handleCoordDataV2Analyze(newPenData);
                    //继续解析并删除缓存
                    concurrentDataLinkedQueue.poll();
                    Log.d(TAG, "handleCoordDataV2: concurrentLostNumLinkedQueue.poll() mExpertAnalyzeNum:" + mExpertAnalyzeNum);
                    mExpertAnalyzeNum = (mExpertAnalyzeNum + 1) % 32;
                    //继续拿取下一个缓存包
                    newPenData = concurrentDataLinkedQueue.peek();
                    if (newPenData != null) {
                        temPackageNum = (newPenData[3] & 0xFF) >> 3;
                    }

                }
            }
        } else {
            //存入缓存待后续解析
            concurrentDataLinkedQueue.offer(penData);
            Log.d(TAG, "handleCoordDataV2: concurrentDataLinkedQueue.offer 存储  " + mPackageNum);
        }
    }

    //具体解析数据
    private synchronized void handleCoordDataV2Analyze(byte[] payloadData) {
        int payloadLength = payloadData[2] & 0XFF;
        int i = 3;
        Log.d(TAG, "handleCoordDataV2:mPackageNum--->" + mPackageNum);
        while (i < payloadLength + 3) {
            int currentOption = payloadData[i++] & 0x07;
            if (offLineDataAllSize > 0 && !hoverMode) {
                offLineDateCurrentSize += 8;
                BleLog.d("handleCoordDataV2: offLineDateCurrentSize" + offLineDateCurrentSize + "         offLineDataAllSize" + offLineDataAllSize);
                isOfflineData = offLineDateCurrentSize <= offLineDataAllSize;
                if (!isOfflineData)
                    offLineDataAllSize = 0;
            }
            switch (currentOption) {
                //笔落下选项
                case 0x01:
                    BleLog.d("handleCoordDataV2: penDown");
                    strokeNum = payloadData[i++] & 0xFF;
                    // V2 pen-down adds a frame byte and a 4 ms offset tick before the 4-byte
                    // seconds.
                    mFrameNum = payloadData[i++] & 0xFF;
                    int offsetTimee = payloadData[i++] & 0xFF;
                    long time1 = payloadData[i++] & 0xFF;
                    long time2 = (payloadData[i++] & 0xFF) << 8;
                    long time3 = (payloadData[i++] & 0xFF) << 16;
                    long time4 = (payloadData[i++] & 0XFF) << 24;
                    // For example, 60 s and offset 5 give 60,000 + 20 = 60,020 ms, before the base
                    // time is added.
                    timeLong = (time1 + time2 + time3 + time4) * 1000 + offsetTimee * 4;
                    String formatTime;
                    try {
                        long baseTime = simpleDateFormat.parse(BASE_TIME_LONG).getTime();
                        BleLog.d("handleCoordDataV2: baseTime--->" + baseTime + "   解析timeLong" + timeLong);
                        timeLong += baseTime;
                        formatTime = simpleDateFormat.format(new Date(timeLong));
                        BleLog.d("handleCoordDataV2: strokeNum--->" + strokeNum + "    formatTime" + formatTime);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    isPenDown = true;
                    if (isOfflineData) {
                        mBlePenStreamCallback.onOffLineCoordDraw((byte) 0xe6, "", 0, 0, 0, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                    } else {
                        mBlePenStreamCallback.onCoordDraw((byte) 0xe6, "", 0, 0, 0, strokeNum, timeLong);
                    }
                    break;
                //系列编码
                case 0x02:
                    BleLog.d("handleCoordDataV2: 系列编码 02:--->");
                    if (isOfflineData) {
                        mBlePenStreamCallback.onOffLineCoordDraw((byte) 0xE8, pageAddres, 0, 0, 0, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                    } else {
                        mBlePenStreamCallback.onCoordDraw((byte) 0xE8, pageAddres, 0, 0, 0, strokeNum, timeLong);
                    }
                    i += 2;
                    break;
                //应用页地址
                case 0x03:
                    BleLog.d("handleCoordDataV2:应用页地址 ");
                    byte data1 = payloadData[i++];
                    byte data2 = payloadData[i++];
                    byte data3 = payloadData[i++];
                    int page = (data1 & 0XFF) + ((data2 & 0XF) << 8);
                    int book = ((data2 & 0xF0) >> 4) + ((data3 & 0XFF) << 4);
                    byte data4 = payloadData[i++];
                    byte data5 = payloadData[i++];
                    byte data6 = payloadData[i++];
                    byte data7 = payloadData[i++];
                    int shelf = ((data5 & 0XF) << 8) + (data4 & 0XFF);
                    int section = ((data7 & 0XF) << 8) + (data6 & 0XFF);
                    pageAddres = String.format("%s.%s.%s.%s", String.valueOf(section), String.valueOf(shelf), String.valueOf(book), String.valueOf(page));
                    BleLog.d("handleCoordDataV2   pageAddres==" + pageAddres);
                    break;
                //页内绝对地址
                case 0x04:
                    //i已越过操作码，操作码高5位为重复次数（取值范围是0-31），首项固定为1次
                    int length4 = payloadData[i - 1] >> 3 & 0x1F;
                    if (i - 1 == 3) {
                        length4 = 1;
                    }
                    Log.d(TAG, "handleCoordDataV2  length4: " + String.valueOf(length4));
                    String s = HexUtil.formatHexString(payloadData, true);
                    Log.d(TAG, "handleCoordDataV2 hexString: " + s);
                    for (int j = 0; j < length4; j++) {
                        BleLog.d("handleCoordDataV2: 页内绝对地址次数" + j);
                        //压力值10位：低8位 + 下一字节低2位
                        mForceNum = (payloadData[i] & 0XFF) + ((payloadData[i + 1] & 0X3) << 8);
                        i++;
                        long time = payloadData[i++] >> 2 & 0X3F;
                        byte x1 = payloadData[i++];
                        byte x2 = payloadData[i++];
                        byte y1 = payloadData[i++];
                        byte y2 = payloadData[i++];
                        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
                        byteBuffer.put(x2).put(x1).put(y2).put(y1);
                        mX = byteBuffer.getShort(0) & 0xFFFF;
                        mY = byteBuffer.getShort(2) & 0xFFFF;
                        timeLong += time * 4;
                        formatTime = simpleDateFormat.format(new Date(timeLong));
                        BleLog.d("handleCoordDataV2   x=" + mX + "   y=" + mY + "    strokeNum===" + strokeNum + "   mForceNum===" + mForceNum + " formatTime" + formatTime);
                        if (isOfflineData) {
                            if (!isPenDown) {
                                mBlePenStreamCallback.onOffLineCoordDraw((byte) 0xe6, "", 0, 0, 0, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                                isPenDown = true;
                            }
                            mBlePenStreamCallback.onOffLineCoordDraw((byte) 0x8e, pageAddres, mX, mY, mForceNum, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                        } else {
                            if (!isPenDown) {
                                mBlePenStreamCallback.onCoordDraw((byte) 0xe6, "", 0, 0, 0, strokeNum, timeLong);
                                isPenDown = true;
                            }
                            mBlePenStreamCallback.onCoordDraw((byte) 0x8e, pageAddres, mX, mY, mForceNum, strokeNum, timeLong);
                        }
                        // The loop top counted the option once; each extra repeat adds another 8
                        // to offline progress, so repeats are counted like separate options.
                        if (j != 0) {
                            if (offLineDataAllSize > 0 && !hoverMode) {
                                offLineDateCurrentSize += 8;
                                BleLog.d("handleCoordDataV2: offLineDateCurrentSize" + offLineDateCurrentSize + "         offLineDataAllSize" + offLineDataAllSize);
                                isOfflineData = offLineDateCurrentSize <= offLineDataAllSize;
                                if (!isOfflineData)
                                    offLineDataAllSize = 0;
                            }
                        }


                    }
                    break;
                //解码失败
                case 0x05:
                    // Each decode-failure entry is 2 bytes, an error code and a tick; it only
                    // advances the time and logs, with no callback.
                    int length5 = payloadData[i - 1] >> 3 & 0x1F;
                    if (i - 1 == 3) {
                        length5 = 1;
                    }
                    Log.d(TAG, "handleCoordDataV2  解码失败次数: " + String.valueOf(length5));
                    for (int j = 0; j < length5; j++) {
                        String errorMsg = "";
                        byte error = payloadData[i++];
                        switch (error) {
                            case 0x01:
                                errorMsg = "解码失败(0)";
                                break;
                            case 0x02:
                                errorMsg = "解码错误(非0)";
                                break;
                            case 0x05:
                                errorMsg = "非点阵纸";
                                break;
                        }
                        long time = payloadData[i++] & 0XFF;
                        timeLong += time * 4;
                        formatTime = simpleDateFormat.format(new Date(timeLong));
                        BleLog.d("handleCoordDataV2   errorMsg=" + errorMsg + "    strokeNum===" + strokeNum + " formatTime" + formatTime);
                        if (j != 0) {
                            if (offLineDataAllSize > 0 && !hoverMode) {
                                offLineDateCurrentSize += 8;
                                BleLog.d("handleCoordDataV2: offLineDateCurrentSize" + offLineDateCurrentSize + "         offLineDataAllSize" + offLineDataAllSize);
                                isOfflineData = offLineDateCurrentSize <= offLineDataAllSize;
                                if (!isOfflineData)
                                    offLineDataAllSize = 0;
                            }
                        }
                    }
                    break;
                //页内相对偏移地址
                case 0x06:
                    // Each relative point is 4 bytes: the same force and tick pair, then signed x
                    // and y deltas added to the last absolute point. For example, mX 1000 plus a
                    // delta byte 0xFE gives 998.
                    int length6 = payloadData[i - 1] >> 3 & 0x1F;
                    if (i - 1 == 3) {
                        length6 = 1;
                    }
                    Log.d(TAG, "handleCoordDataV2  相对地址次数: " + String.valueOf(length6));

                    for (int j = 0; j < length6; j++) {
                        BleLog.d("handleCoordDataV2: 06 页内相对偏移地址:--->" + j);
                        mForceNum = (payloadData[i] & 0XFF) + ((payloadData[i + 1] & 0X3) << 8);
                        i++;
                        long time = payloadData[i++] >> 2 & 0X3F;
                        timeLong += time * 4;
                        formatTime = simpleDateFormat.format(new Date(timeLong));
                        int offsetX = payloadData[i++];
                        int offsetY = payloadData[i++];
                        mX += offsetX;
                        mY += offsetY;
                        BleLog.d("handleCoordDataV2   x=" + mX + "   y=" + mY + "    strokeNum===" + strokeNum + "   mForceNum===" + mForceNum + " formatTime" + formatTime);
                        if (isOfflineData) {
                            if (!isPenDown) {
                                mBlePenStreamCallback.onOffLineCoordDraw((byte) 0xe6, "", 0, 0, 0, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                                isPenDown = true;
                            }
                            mBlePenStreamCallback.onOffLineCoordDraw((byte) 0x8e, pageAddres, mX, mY, mForceNum, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                        } else {
                            if (!isPenDown) {
                                mBlePenStreamCallback.onCoordDraw((byte) 0xe6, "", 0, 0, 0, strokeNum, timeLong);
                                isPenDown = true;
                            }
                            mBlePenStreamCallback.onCoordDraw((byte) 0x8e, pageAddres, mX, mY, mForceNum, strokeNum, timeLong);
                        }
                        if (j != 0) {
                            if (offLineDataAllSize > 0 && !hoverMode) {
                                offLineDateCurrentSize += 8;
                                BleLog.d("handleCoordDataV2: offLineDateCurrentSize" + offLineDateCurrentSize + "         offLineDataAllSize" + offLineDataAllSize);
                                isOfflineData = offLineDateCurrentSize <= offLineDataAllSize;
                                if (!isOfflineData)
                                    offLineDataAllSize = 0;
                            }
                        }

                    }
                    break;
                case 0x07:
                    BleLog.d("handleCoordDataV2: penUp:--->");
                    if (isOfflineData) {
                        mBlePenStreamCallback.onOffLineCoordDraw((byte) 0xe7, pageAddres, 0, 0, 0, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                    } else {
                        mBlePenStreamCallback.onCoordDraw((byte) 0xe7, pageAddres, 0, 0, 0, strokeNum, timeLong);
                    }
                    // V2 pen-up carries 5 bytes: a 16-bit little-endian frame count, then failure,
                    // error and not-page counts. The frame count is added to mFrameNum modulo 256,
                    // and unlike V1 no page address follows.
                    isPenDown = false;
                    //frame
                    byte fram1 = payloadData[i++];
                    byte fram2 = payloadData[i++];
                    int failureCount = payloadData[i++] & 0xFF;
                    int errorCount = payloadData[i++] & 0xFF;
                    int notPageCount = payloadData[i++] & 0xFF;
                    int frameCount = (fram1 & 0xFF) + ((fram2 & 0xFF) << 8);
                    mFrameNum = frameCount + mFrameNum;
                    mFrameNum = mFrameNum & 0xFF;
                    Log.d(TAG, "handleCoordDataV2:  frameCount:" + frameCount + "    mFrameNum:" + mFrameNum + "  failureCount" + failureCount + "   errorCount" + errorCount + "   notPageCount" + notPageCount);
                    break;
                default:
                    Log.d(TAG, "handleCoordDataV2: default ");
                    break;
            }
        }
    }

    /**
     * Runs every queued step on the main looper: command queueing and writing, resend checks,
     * notification enabling, and the scan-and-connect sequence after a pen reboot.
     */
    class MyHandle extends Handler {

        MyHandle(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Enables notifications on the pen service with bleNotifyCallback; the same
                // message is reused after a reboot reconnect.
                case MSG_NOTIFY_WHAT:
                    Log.d(TAG, "MSG_NOTIFY_WHAT: " + System.currentTimeMillis());
                    BlePenManager.getInstance().notify(mBleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb", bleNotifyCallback);
                    break;
                case MSG_TIME_200:
                    //无回复则重发
                    if (!response) {
                        String value = (String) msg.obj;
                        Message message = Message.obtain();
                        message.what = MSG_WRITE_EXECUTE;
                        message.obj = value;
                        sendMessageDelayed(message, 1);
                    }
                    break;
                case MSG_WRITE_ADD:
                    String hex = (String) msg.obj;
                    if (cmdList != null) {
                        cmdList.add(hex);
                        BleLog.d("onWrite add :" + hex);
                        // Starts a write only when this command is the sole entry; otherwise the
                        // write callback picks it up after the earlier ones finish. If cmdList is
                        // null the command is dropped.
                        if (cmdList.size() == 1) {
                            Message message = Message.obtain();
                            message.what = MSG_WRITE_EXECUTE;
                            message.obj = hex;
                            sendMessageDelayed(message, 1);
                        }
                    }
                    break;
                case MSG_WRITE_EXECUTE:
                    String cmd = (String) msg.obj;
                    // Writes the command bytes to the pen's write characteristic; the result
                    // arrives in bleWriteCallback, which removes the head or retries.
                    BlePenManager.getInstance().write(mBleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff3-0000-1000-8000-00805f9b34fb", HexUtil.hexStringToBytes(cmd), bleWriteCallback);
                    // Only "0242" commands get a response timeout; handlePenExpert clears it on
                    // the pen's 0xC2 reply.
                    if (cmd.startsWith("0242")) {
                        response = false;
                        Message message0 = Message.obtain();
                        message0.what = MSG_TIME_200;
                        message0.obj = cmd;
                        sendMessageDelayed(message0, 200);
                    }
                    break;
                case MSG_SCAN_DELAY:
                    //扫描回调功能
                    if (!reBootConnect) {
                        return;
                    }
                    BlePenManager.getInstance().scan(new BleScanCallback() {
                        @Override
                        public void onScanFinished(List<BleDevice> scanResultList) {
                            // When the scan ends without the saved MAC, it rescans after 500 ms,
                            // up to 3 times; the fourth miss reports failure code 2. A found
                            // device was already handled in onScanning.
                            int size = scanResultList.size();
                            boolean resultAvailable = false;
                            for (int i = 0; i < size; i++) {
                                BleDevice bleDevice = scanResultList.get(i);
                                if (bleDevice.getMac().equals(mBleDeviceMac)) {
                                    resultAvailable = true;
                                }
                            }
                            if (!resultAvailable) {
                                reBootConnectCount++;
                                if (reBootConnectCount > 3) {
                                    mBleUpdateCallback.onUpdateFinished(2, "进入boot并重启重连失败");
                                } else {
                                    mHandle.sendEmptyMessageDelayed(MSG_SCAN_DELAY, 500);
                                }
                            }
                        }

                        @Override
                        public void onScanStarted(boolean success) {
                            Log.d(TAG, "onScanStarted: ");
                        }

                        @Override
                        public void onScanning(final BleDevice bleDevice) {
                            // Stops scanning at the first match and connects after 2 s, by MAC.
                            if (bleDevice.getMac().equals(mBleDeviceMac)) {
                                BlePenManager.getInstance().cancelScan();
                                Message message = Message.obtain();
                                message.what = MSG_CONNECT;
                                message.obj = bleDevice.getMac();
                                mHandle.sendMessageDelayed(message, 2000);
                                Log.d(TAG, "onScanning and connecting: " + bleDevice.getMac());
                            }
                        }
                    });
                    break;
                case MSG_CONNECT:
                    String mac = (String) msg.obj;
                    Log.d(TAG, "connecting : " + mac);
                    if (mac != null) {
                        BlePenManager.getInstance().connect(mac, new BleGattCallback() {
                            @Override
                            public void onStartConnect() {
                                Log.d(TAG, "onStartConnect: ");
                            }

                            @Override
                            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                                // Connect failures for the saved pen count toward the same limit
                                // and retry the scan after 3 s.
                                if (bleDevice.getMac().equals(mBleDeviceMac)) {
                                    Log.d(TAG, "onConnectFail: " + bleDevice.getMac());
                                    reBootConnectCount++;
                                    if (reBootConnectCount > 3) {
                                        mBleUpdateCallback.onUpdateFinished(2, "进入boot并重启重连失败");
                                    } else {
                                        mHandle.sendEmptyMessageDelayed(MSG_SCAN_DELAY, 3000);
                                    }
                                }
                            }

                            @Override
                            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                                Log.d(TAG, "onConnectSuccess: " + bleDevice.getMac() + "   --->" + System.currentTimeMillis());
                                // After connecting, notifications are enabled 5 s later;
                                // reBootConnect stays set, so notify success continues the update
                                // with an app-location query.
                                if (mBlePenStreamCallback != null) {
                                    mHandle.sendEmptyMessageDelayed(MSG_NOTIFY_WHAT, 5000);
                                    reBootConnect = true;
                                }
                            }

                            @Override
                            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                                Log.d(TAG, "onDisConnected: " + bleDevice.getMac());
                                // A drop of the saved pen during a reboot reconnect counts as an
                                // attempt and rescans after 3 s, until the limit is passed.
                                if (bleDevice.getMac().equals(mBleDeviceMac)) {
                                    //若重启连接再次连接
                                    if (reBootConnect) {
                                        reBootConnectCount++;
                                        if (reBootConnectCount > 3) {
                                            mBleUpdateCallback.onUpdateFinished(2, "进入boot并重启重连失败");
                                        } else {
                                            mHandle.sendEmptyMessageDelayed(MSG_SCAN_DELAY, 3000);
                                        }
                                    }
                                }
                            }
                        });
                    }
                    break;

            }

        }
    }


}
