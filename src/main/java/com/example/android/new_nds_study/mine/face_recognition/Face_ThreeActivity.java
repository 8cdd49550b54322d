/*
 * Shows the three captured face photos and uploads them one after another. initData gathers the
 * paths, taking right from the intent and front and left from MyApp.sp. It previews them and
 * overwrites each file with a JPEG recompressed to about 50 KB. A submit click sends the front
 * file through Face_UploadPresenter, and each success callback advances the counter num to send
 * left and then right. The third answer decides between the success screen and an error toast, and
 * after a good upload a status request refreshes the face record kept in NDUserTool.
 */
package com.example.android.new_nds_study.mine.face_recognition;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.log_in.mvp.bean.UserinfoBean;
import com.example.android.new_nds_study.mine.activity.NDSettingActivity;
import com.example.android.new_nds_study.mine.mvp.bean.Face_GetSatusBean;
import com.example.android.new_nds_study.mine.mvp.bean.Face_UploadBean;
import com.example.android.new_nds_study.mine.mvp.presenter.Face_UploadPresenter;
import com.example.android.new_nds_study.mine.mvp.view.Face_UploadPresenterListener;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.util.Dialog.CustomDialog;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements Face_UploadPresenterListener so that Face_UploadPresenter reports each upload result
 * to success.
 */
public class Face_ThreeActivity extends AppCompatActivity implements View.OnClickListener, Face_UploadPresenterListener {
    private static final String TAG = "Face_ThreeActivity";
    private ImageView mIvFaceRightReturn;
    private ImageView mIvFaceFront;
    private ImageView mIvFaceLeft;
    private ImageView mIvFaceRight;
    private Button mBtnFaceSubmit;
    private TextView mTvNewTakephoto;
    private String front_path, left_path, right_path;
    private String uid;
    private String token;
    private Face_UploadPresenter presenter;
    private Dialog progressDialog;
    private File front_file;
    private File left_file;
    private File right_file;
    /**
     * Counts the uploads finished in the current submit: 0 until front answers, 1 after front, 2
     * after left. success sets it back to 0 when the chain ends, either way, so a new submit
     * starts from front again.
     */
    int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face__three);
        initView();
        initData();
    }

    private void initData() {
        // Both user values come from NDUserTool and are sent with every upload and with the status
        // request.
        uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        Intent intent = getIntent();
        right_path = intent.getStringExtra("right_path");
        front_path = MyApp.sp.getString("front_path", null);
        left_path = MyApp.sp.getString("left_path", null);
        presenter = new Face_UploadPresenter(this);
        // These are full-size decodes used only for display; a null path or an unreadable file
        // gives a null bitmap and an empty view.
        Bitmap leftbmp = BitmapFactory.decodeFile(left_path);
        Bitmap rightbmp = BitmapFactory.decodeFile(right_path);
        Bitmap frontbmp = BitmapFactory.decodeFile(front_path);
        mIvFaceFront.setImageBitmap(frontbmp);
        mIvFaceLeft.setImageBitmap(leftbmp);
        mIvFaceRight.setImageBitmap(rightbmp);

        // compressImage recycles its bitmap, so the displayed ones are decoded separately
        front_file = compressImage(BitmapFactory.decodeFile(front_path), front_path);
        // Each call overwrites the photo at its own path, so the recompressed files, not the
        // captured originals, are what gets uploaded.
        left_file = compressImage(BitmapFactory.decodeFile(left_path), left_path);
        right_file = compressImage(BitmapFactory.decodeFile(right_path), right_path);

    }

    private void initView() {
        mIvFaceRightReturn = (ImageView) findViewById(R.id.iv_face_right_return);
        mIvFaceFront = (ImageView) findViewById(R.id.iv_face_front);
        mIvFaceLeft = (ImageView) findViewById(R.id.iv_face_left);
        mIvFaceRight = (ImageView) findViewById(R.id.iv_face_right);
        mBtnFaceSubmit = (Button) findViewById(R.id.btn_face_submit);
        mTvNewTakephoto = (TextView) findViewById(R.id.tv_new_takephoto);
        mIvFaceFront.setOnClickListener(this);
        mIvFaceLeft.setOnClickListener(this);
        mIvFaceRight.setOnClickListener(this);
        mBtnFaceSubmit.setOnClickListener(this);
        mIvFaceRightReturn.setOnClickListener(this);
        mTvNewTakephoto.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_face_submit:

                // All three uploads use the form field name "face"; the side is told apart only by
                // the "front", "left" or "right" argument given to the presenter.
                RequestBody front_body = RequestBody.create(MediaType.parse("applicaiton/otcet-stream"), front_file);
                MultipartBody.Part frontfile = MultipartBody.Part.createFormData("face", front_file.getName(), front_body);
                Log.i(TAG, "onClick: " + front_file.getAbsolutePath());

                // The dialog stays up until the right upload returns.
                progressDialog = new Dialog(this, R.style.progress_dialog);
                progressDialog.setContentView(R.layout.progress);
                progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                TextView msg = (TextView) progressDialog
                        .findViewById(R.id.id_tv_loadingmsg);
                msg.setTextSize(14);
                msg.setText("正在提交..");
                progressDialog.show();
                // front first; left and right follow in success()
                presenter.getData(uid, token, "front", frontfile);

                break;
            case R.id.iv_face_right_return:
                FaceReturn();
                break;

            case R.id.tv_new_takephoto:
                // CLEAR_TOP closes every screen above an existing front step in this task and,
                // without FLAG_ACTIVITY_SINGLE_TOP, starts that step again; this screen also
                // finishes itself.
                startActivity(new Intent(this, Face_FrontActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
        }
    }


    /**
     * @Description 质量压缩
     */

    public static File compressImage(Bitmap image, String path) {

        // Re-encodes image as JPEG, lowering quality by 10 from 100 until the size in whole
        // kilobytes is at most 50 or quality reaches 0, so the loop runs at most ten times.
        // Because length/1024 truncates, anything under 52,224 bytes passes. Example: 180 KB at
        // 100, 120 KB at 90, 60 KB at 80 and 45 KB at 70 stops at quality 70. The bytes are then
        // written over path and the bitmap is recycled.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos); // 质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩, 0表示压缩到最小)

        while (baos.toByteArray().length / 1024 > 50 && options > 0) {  //循环判断如果压缩后图片是否大于50kb,大于继续压缩

            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);

            int length = baos.toByteArray().length;

        }

        // Write errors are only printed, and the same File object is returned either way.
        File file = new File(path);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // After this call the passed bitmap can no longer be drawn or compressed by the caller.
        recycleBitmap(image);
        return file;//把压缩的文件返回出去
    }

    /**
     * Recycles each non-null bitmap that is not already recycled, and returns at once for a null
     * array, so repeating a call on the same bitmap has no effect.
     */
    public static void recycleBitmap(Bitmap... bitmaps) {
        if (bitmaps == null) {
            return;
        }
        for (Bitmap bm : bitmaps) {
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }

    /**
     * Decodes path downsampled from the shorter side: a bounds-only pass reads the size, then
     * inSampleSize becomes the shorter side divided by 100, truncated. Example: 3000×4000 gives
     * 30, which the decoder may round down to a power of two (16). A shorter side of 150 gives 1,
     * and 100 or less keeps the default 2.
     */
    public Bitmap setImageCompress(String path) {


        //采样率压缩
        //采样率
        int inSampleSize = 2;
        //句柄
        Bitmap bm = null;

        //获取图片文件的信息
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(path, options);
//        获取相片高度
        int height = options.outHeight;
//        获取相片宽度
        int width = options.outWidth;

        int selectSize = Math.min(height, width);
        if (selectSize > 100) {
            float temp = (selectSize / 100.0f);
            inSampleSize = (int) temp;
        }

        //采样率
        options.inSampleSize = inSampleSize;

        options.inJustDecodeBounds = false;
        bm = BitmapFactory.decodeFile(path, options);
        Log.w("TAG", "size: " + bm.getByteCount() + " width: " + bm.getWidth() + " heigth:" + bm.getHeight());

        return bm;
    }


    @Override
    public void success(Face_UploadBean uploadBean) {

        // Only the third response's errmsg is checked; the front and left responses advance the
        // chain whatever they hold. A failed request (null) ends the chain with a message.
        if (uploadBean == null) {
            num = 0;
            progressDialog.dismiss();
            Toast.makeText(this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
        } else if (num == 0) {
            // num is advanced before the left file is sent, so the left answer is handled by the
            // next branch.
            num = 1;
            RequestBody left_body = RequestBody.create(MediaType.parse("applicaiton/otcet-stream"), left_file);
            MultipartBody.Part leftfile = MultipartBody.Part.createFormData("face", left_file.getName(), left_body);
            presenter.getData(uid, token, "left", leftfile);
        } else if (num == 1) {
            // Same step for right: moving num to 2 first makes the final answer reach the branch
            // that checks errmsg.
            num = 2;
            RequestBody right_body = RequestBody.create(MediaType.parse("applicaiton/otcet-stream"), right_file);
            MultipartBody.Part rightfile = MultipartBody.Part.createFormData("face", right_file.getName(), right_body);
            presenter.getData(uid, token, "right", rightfile);
        } else if (num == 2) {
            // If the last errmsg is not "OK", num is already 0, the progress dialog is closed and a
            // message is shown.
            num = 0;
            Log.i(TAG, "success: " + uploadBean.getErrmsg() + "---------------");
            if ("OK".equals(uploadBean.getErrmsg())) {
                // The status request's result goes only to NDUserTool; nothing in this screen
                // reads it.
                initNeWorkGetFaceStatus(token);
                progressDialog.dismiss();
                startActivity(new Intent(this, Face_UploadSuccessActivity.class));
                finish();
            } else {
                progressDialog.dismiss();
                Toast.makeText(this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void initNeWorkGetFaceStatus(String token) {
        // JsonURL builds the status address from the access token.
        String url = JsonURL.getFaceStatus_URL(token);
        OkhttpUtil.okHttpGet(url, new CallBackUtil() {
            // onFailure and onResponse do nothing, so a failed request leaves the stored face
            // record as it was.
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

            }

            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Face_GetSatusBean getSatusBean = new Gson().fromJson(string, Face_GetSatusBean.class);
                    Log.i(TAG, "onParseResponse: " + getSatusBean.getErrmsg());
                    // The cached record is replaced only when errmsg is "OK" and data is present.
                    // A new FacesBean then carries status, upstatus and updated_at from the reply.
                    if ("OK".equals(getSatusBean.getErrmsg())){
                        if (getSatusBean.getData() != null) {

                            int status = getSatusBean.getData().getStatus();
                            int upstatus = getSatusBean.getData().getUpstatus();
                            String updated_at = getSatusBean.getData().getUpdated_at();
                            Log.i(TAG, "success: " + status);
                            UserinfoBean.FacesBean bean = new UserinfoBean.FacesBean();
                            bean.setStatus(status);
                            bean.setUpstatus(upstatus);
                            bean.setUpdated_at(updated_at);
                            NDUserTool.getInstance().getUserinfoBean().setFaces(bean);
                        }
                    }

                } catch (Exception e) {
                    // Any read or parse error, including a null body or malformed JSON, is printed
                    // and otherwise ignored.
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Same exit dialog as the capture steps: cancelling only closes it, while confirming opens
     * settings and finishes this screen.
     */
    public void FaceReturn() {
        final CustomDialog customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.setTitle("退出人脸识别");
        customDialog.setMsg("返回后将重新设置人脸拍照");
        customDialog.setOnNegateListener((v) -> {
            customDialog.dismiss();

        });
        customDialog.setOnPositiveListener((v) -> {
            Intent intent = new Intent(this, NDSettingActivity.class);
            startActivity(intent);
            customDialog.dismiss();
            finish();
        });
        customDialog.show();
    }
}
