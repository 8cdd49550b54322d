// Stand-in for the QR scanner's CaptureActivity (com.yzq.zxinglibrary): shows the camera preview with a scan frame,
// decodes preview frames with ZXing core, and returns the text as the "codedContent" extra with RESULT_OK.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /** Part of the shorter preview side the scan frame covers. */
    private static final float FRAME_PART = 0.6f;

    private ZxingConfig config;
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler();
    private TextView hint;
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        if (config == null) config = new ZxingConfig();
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        if (config.isDecodeBarCode()) {
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_39);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);

        FrameLayout root = new FrameLayout(this);
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        root.addView(preview);
        root.addView(new FrameView(this));
        hint = new TextView(this);
        hint.setText("将二维码放入框内，即可自动扫描");
        hint.setTextColor(Color.WHITE);
        root.addView(hint, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera == null) throw new IllegalStateException("no camera");
            Camera.Parameters p = camera.getParameters();
            if (p.getSupportedFocusModes() != null
                    && p.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(p);
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            decodeThread = new HandlerThread("decode");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            hint.setText("无法打开相机");
            closeCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        final Camera.Size size = cam.getParameters().getPreviewSize();
        final Handler handler = decodeHandler;
        if (handler == null || data == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) onDecoded(text);
                        else if (camera != null) camera.setOneShotPreviewCallback(CaptureActivity.this);
                    }
                });
            }
        });
    }

    /** Decodes the scan frame (or the whole preview with full-screen scan) of an NV21 frame; null if none found. */
    private String decode(byte[] data, int width, int height) {
        int left = 0, top = 0, w = width, h = height;
        if (!config.isFullScreenScan()) {
            int side = (int) (Math.min(width, height) * FRAME_PART);
            left = (width - side) / 2;
            top = (height - side) / 2;
            w = h = side;
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top, w, h, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void onDecoded(String text) {
        if (done) return;
        done = true;
        if (config.isPlayBeep()) {
            new ToneGenerator(AudioManager.STREAM_MUSIC, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (config.isShake()) {
            try {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) vibrator.vibrate(200);
            } catch (SecurityException ignored) {
                // no VIBRATE permission
            }
        }
        setResult(RESULT_OK, new Intent().putExtra("codedContent", text));
        finish();
    }

    private int color(int res, int fallback) {
        return res == 0 ? fallback : getResources().getColor(res);
    }

    /** Dims the preview outside the scan frame and draws its border, corners and a moving scan line. */
    private class FrameView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int lineY;

        FrameView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth(), h = getHeight();
            int side = (int) (Math.min(w, h) * FRAME_PART);
            int l = (w - side) / 2, t = (h - side) / 2, r = l + side, b = t + side;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x60000000);
            canvas.drawRect(0, 0, w, t, paint);
            canvas.drawRect(0, b, w, h, paint);
            canvas.drawRect(0, t, l, b, paint);
            canvas.drawRect(r, t, w, b, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(color(config.getFrameLineColor(), Color.WHITE));
            canvas.drawRect(l, t, r, b, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color(config.getReactColor(), Color.GREEN));
            int c = side / 10, k = 8;
            canvas.drawRect(l, t, l + c, t + k, paint);
            canvas.drawRect(l, t, l + k, t + c, paint);
            canvas.drawRect(r - c, t, r, t + k, paint);
            canvas.drawRect(r - k, t, r, t + c, paint);
            canvas.drawRect(l, b - k, l + c, b, paint);
            canvas.drawRect(l, b - c, l + k, b, paint);
            canvas.drawRect(r - c, b - k, r, b, paint);
            canvas.drawRect(r - k, b - c, r, b, paint);
            paint.setColor(color(config.getScanLineColor(), Color.GREEN));
            lineY = lineY + 6 > side ? 0 : lineY + 6;
            canvas.drawRect(l + k, t + lineY, r - k, t + lineY + 4, paint);
            postInvalidateDelayed(20, l, t, r, b);
        }
    }
}
