package com.example.android.new_nds_study.course.utils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.widget.Toast;

import com.example.android.new_nds_study.Service.BackgroundVideoRecorder;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.course.mvp.bean.NDMessageBean;
import com.example.android.new_nds_study.note.hw.NDSrtpHelper;
import com.example.android.new_nds_study.note.hw.NV21Convertor;
import com.example.android.new_nds_study.note.hw.Util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;

/**
 * 描述：打开大视屏
 */

public class Big_videoUtil {
    private static final String TAG = "Big_videoUtil";
    private ActivityDetailActivity context;
    //编码相关
    private MediaCodec mMediaCodec;
    Camera mCamera;//相机
    NV21Convertor mConvertor;
    private int pushStatus=0;//默认是没有推流的 为0  推流为1
    /**
     * Zero means no stop is pending; bigVideo_start resets it to 0 once a push begins.
     */
    private long overpushTime=0;//上个大视屏停止推流的时间，
    BlockingQueue<byte[]> dataQueue;;
    private NDSrtpHelper oneSrtpHelp;
    boolean started = false;//判断可不可以开始推流

    public Big_videoUtil(ActivityDetailActivity context) {
        this.context = context;
    }


    /**
     * 打开大视屏
     */
    @SuppressLint("ResourceAsColor")
    public void bigVideo_start(final NDMessageBean.ContentModel msg) {
        // Ignores repeat calls while pushStatus is 1. If the last stop was under 8000 ms ago, the
        // service start waits for the remainder: a stop 3000 ms ago gives a 5000 ms delay.
        Log.i(TAG, "bigVideo_start: 111111111"+Thread.currentThread());
        //如果上一次是开始 ，那么不处理
        if (pushStatus==1){return;}
        //对数据进行处理，这里不写，得到普通的端口，ip等数据
        if (msg==null){return;}
        long currTime=System.currentTimeMillis();//获取第一次拿到的时间
        //判断是不是第一次开启大视屏,获取当前时间，和上一个关闭时间比较，大于8秒就立即开启  小于8秒延时
        if (overpushTime==0){
            bigVideo_work(msg);
        }else{
            if (currTime-overpushTime>8000){//直接执行
                bigVideo_work(msg);
            }else if(currTime-overpushTime<=8000){//延时执行
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "bigVideo_start: 22222222222"+Thread.currentThread());
                        bigVideo_work(msg);

                    }
                }, 8000-(currTime-overpushTime));
            }
        }
        // Set right away even when the start is delayed, so further calls during the wait are
        // ignored.
        pushStatus=1;
        Toast.makeText(context, "大视阵开始推流", Toast.LENGTH_SHORT).show();
        overpushTime=0;//开启后 将计时器置0
    }

    /**
     * Passes ip and port to BackgroundVideoRecorder as extras named ip and port; msg must be
     * non-null.
     */
    public void  bigVideo_work(NDMessageBean.ContentModel msg){
        //设置ip  端口号
        int port=msg.getPort();
        String ip=msg.getIp();
        context.startService(new Intent(context,BackgroundVideoRecorder.class).putExtra("ip",ip).putExtra("port",port));
    }

    /**
     * 关闭大视屏
     */
    public void bigVideo_stop() {
        // Does nothing unless pushing; the stop time recorded below drives the 8-second wait in
        // bigVideo_start.
        Log.i(TAG, "bigVideo_stop: "+"大视阵结束--"+pushStatus);
        if (pushStatus==0){return;}
        // The toast is posted to the main looper so it can be shown when this runs on another
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {

                Toast.makeText(context, "大视阵停止推流", Toast.LENGTH_LONG).show();
            }
        });

        pushStatus=0;
        overpushTime=System.currentTimeMillis();//获取关闭的时间
        context.stopService(new Intent(context,BackgroundVideoRecorder.class));
    }



    /**
     * 对视频数据的处理
     */
    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        // Latest SPS/PPS output, prefixed to each key frame; stays empty until the encoder emits
        // one.
        byte[] mPpsSps = new byte[0];

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (data == null) {
                return;
            }
            Log.i(TAG, "onPreviewFrame: 拿到视屏刘"+data.length);
            ByteBuffer[] inputBuffers = mMediaCodec.getInputBuffers();
            ByteBuffer[] outputBuffers = mMediaCodec.getOutputBuffers();
            byte[] bytes = new byte[data.length];
            Camera.Size size = mCamera.getParameters().getPreviewSize(); //获取预览大小
            final int w = size.width;  //宽度
            final int h = size.height;
            if (getDgree() == 0) {
                data = Util.rotateNV21Degree90(data, w, h);
            }
            try {
                // The timeout is in microseconds, so this blocks the preview callback for up to 5
                // seconds.
                int bufferIndex = mMediaCodec.dequeueInputBuffer(5000000);
                if (bufferIndex >= 0) {
                    inputBuffers[bufferIndex].clear();
                    mConvertor.convert(data, inputBuffers[bufferIndex]);
                    // Length is the converter's write position; the timestamp is System.nanoTime()
                    // converted to microseconds.
                    mMediaCodec.queueInputBuffer(bufferIndex, 0, inputBuffers[bufferIndex].position(), System.nanoTime() / 1000, 0);
                    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                    // Timeout 0 only polls; the loop drains every output ready now and stops on
                    // any negative status.
                    int outputBufferIndex = mMediaCodec.dequeueOutputBuffer(bufferInfo, 0);
                    while (outputBufferIndex >= 0) {
                        ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                        byte[] outData = new byte[bufferInfo.size];
                        outputBuffer.get(outData);

                        // Tests for the start code 00 00 00 01 followed by the NAL header byte;
                        // 103 marks SPS and 101 a key frame.
                        if (outData[0] == 0 && outData[1] == 0 && outData[2] == 0 && outData[3] == 1 && outData[4] == 103) {
                            //minetype: video/avc (H.264)
                            //sps/pps
                            mPpsSps = outData;
                        } else if (outData[0] == 0 && outData[1] == 0 && outData[2] == 0 && outData[3] == 1 && outData[4] == 101) {
                            //key frame
                            byte[] keyframe = new byte[mPpsSps.length + outData.length];
                            // The key frame is sent as SPS/PPS followed by the frame, so a
                            // receiver can start decoding at any key frame.
                            System.arraycopy(mPpsSps, 0, keyframe, 0, mPpsSps.length);
                            System.arraycopy(outData, 0, keyframe, mPpsSps.length, outData.length);
                            outData = keyframe;
                        }
                        //创建了一个阻塞式队列，存储获得的数据。
                        synchronized (this) {
                            dataQueue.put(outData);
                            try {
                                synchronized (this) {
                                    //当有数据时，取出然后发送
                                    while (dataQueue.size() > 0) {
                                        Log.i("sendMsg size after", String.valueOf(dataQueue.size()));
                                        byte[] data_take = dataQueue.take();
                                        oneSrtpHelp.sendMsg(data_take, data_take.length);
                                        Log.i("sendMsg num", String.valueOf(data_take.length));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Every output buffer must be released back to the codec, or the encoder
                        // runs out of buffers.
                        mMediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                        outputBufferIndex = mMediaCodec.dequeueOutputBuffer(bufferInfo, 0);
                    }
                } else {
                    Log.e("easypusher", "No buffer available !");
                }
            } catch (Exception e) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                String stack = sw.toString();
                Log.e("save_log", stack);
                e.printStackTrace();
            } finally {
                // Hands the array back to the camera even after an error, since with-buffer
                // callbacks only fill buffers that were added.
                mCamera.addCallbackBuffer(data);
            }
        }
    };
    /**
     * Stops the camera first, then the SRTP helper; each step is skipped when its object is null.
     */
    public synchronized void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallbackWithBuffer(null);
        }
        if (oneSrtpHelp != null) {
            oneSrtpHelp.deInitSure();
        }
        started = false;
    }
    /**
     * Errors from release or deInitSure are swallowed; mCamera is nulled so a second call does
     * nothing.
     */
    public synchronized void destroyCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            try {
                mCamera.release();
                oneSrtpHelp.deInitSure();
            } catch (Exception e) {
            }
            mCamera = null;
        }
    }
    /**
     * Maps display rotation to degrees and adds 180, so ROTATION_90 gives 270 and an unknown value
     * gives 180.
     */
    private int getDgree() {
        int rotation = context.getWindowManager().getDefaultDisplay().getRotation();
        Log.i(TAG, "getDgree: " + rotation + "------");
        int degree = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
            default:
                break;
        }
        degree += 180;
        return degree;
    }

}
