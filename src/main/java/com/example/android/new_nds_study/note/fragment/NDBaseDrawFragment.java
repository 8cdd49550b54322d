/*
 * Hosts a page-sized drawing board that takes strokes from a connected pen, restores saved notes
 * from local files or downloads, and writes the board back as a note file plus a JPEG cover that
 * are handed to DrawPresenter. The Bundle arguments choose the note, notebook, meeting and unit
 * ids, and these decide both the note id and the local folder each save uses. Pen points come in
 * through the BlueToolthSingtion dot listener, are scaled to board pixels, and are either drawn at
 * once or buffered in storkList while a note loads. A pen page that differs from currentPage saves
 * the old page, then loads the new page's background and data. Several presenter callbacks named
 * success fill the history drawer, report save results and answer note lookups. All these flows
 * share note_id, currentPage, panelbytes and baseFragmentLister, so each sets them in a fixed
 * order before it clears the board.
 */
package com.example.android.new_nds_study.note.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDMarcTool;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.activity.PictureDetailActivity;
import com.example.android.new_nds_study.note.activity.NDDeviceListActivity;
import com.example.android.new_nds_study.note.adapter.DrawAdapter;
import com.example.android.new_nds_study.note.adapter.MeetMessageAdapter;
import com.example.android.new_nds_study.note.buletooth.study.BlueToolthSingtion;
import com.example.android.new_nds_study.note.buletooth.study.MinobexBean;
import com.example.android.new_nds_study.note.mvp.bean.Draw_bean;
import com.example.android.new_nds_study.note.mvp.bean.LookPagerBean;
import com.example.android.new_nds_study.note.mvp.bean.MeetingQuerySignalBean;
import com.example.android.new_nds_study.note.mvp.bean.MySelectMeetBean;
import com.example.android.new_nds_study.note.mvp.bean.NoteBean;
import com.example.android.new_nds_study.note.mvp.presenter.DrawPresenter;
import com.example.android.new_nds_study.note.mvp.presenter.MeetDrawPresenter;
import com.example.android.new_nds_study.note.mvp.presenter.MeetingQuerySignalPresenter;
import com.example.android.new_nds_study.note.mvp.presenter.NotePresenter;
import com.example.android.new_nds_study.note.mvp.presenter.TimeNotePresenter;
import com.example.android.new_nds_study.note.mvp.view.DrawPresenterListener;
import com.example.android.new_nds_study.note.mvp.view.MeetingQuerySignalPresenterListener;
import com.example.android.new_nds_study.note.mvp.view.NotePresenter_Listner;
import com.example.android.new_nds_study.note.mvp.view.SelectMeetDrawPresenterListener;
import com.example.android.new_nds_study.note.mvp.view.TimeNotePresenterListener;
import com.example.android.new_nds_study.util.Course.DrawParaseUtil;
import com.example.android.new_nds_study.util.Course.DrawingPopupWindow;
import com.example.android.new_nds_study.util.DownLoad.DownloadUtil;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.PaletteView;
import com.example.android.new_nds_study.util.SharePopupWindow;
import com.example.android.new_nds_study.websocket.WebSocketUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 随堂记的实现
 * <p>
 * 包含网络获取笔记，
 * <p>
 * 课程直播的绘图等
 */
@SuppressWarnings("ALL")
public class NDBaseDrawFragment extends Fragment implements DrawPresenterListener,
        MeetingQuerySignalPresenterListener,
        SelectMeetDrawPresenterListener, TimeNotePresenterListener, NotePresenter_Listner {


    private static final String TAG = "NDBaseDrawFragment";
    protected RelativeLayout mRelaToobar;
    protected RelativeLayout mRelaBootom;
    protected boolean isactivity;
    protected String unit_id;
    protected String course_id;
    protected DrawerLayout mFragmentBaseDraw;
    protected ImageView mDrawBuleTooth;
    protected ImageView mNoteitemImg;
    /**
     * Board size in pixels, worked out in initView to keep the 0.704 width-to-height ratio.
     * drawPoint uses it to scale pen coordinates.
     */
    protected double width, height;
    protected PaletteView draw_paletteview;
    protected ImageView mDrawSave;
    protected Platform wechats;
    protected Platform wechatmoments;
    protected View mView;
    protected MediaPlayer mediaPlayer;              //音频播放器
    protected ImageView midea_play;
    protected ImageView media_close;
    protected SeekBar seekBar;
    protected CardView mImageCardview;
    protected SharePopupWindow sharePopupWindow;
    protected LinearLayout media_linear;
    /**
     * Guards for the two pen hit boxes in drawPoint, so that holding the pen inside a box opens
     * the share popup or the media bar only once. clicks is reset when the share popup is
     * dismissed. click is reset by the media close button and by newPage.
     */
    protected boolean clicks;
    protected boolean click;
    protected RecyclerView mRecyclerHistory;

    /**
     * 课程笔记的网络数据
     */

    protected boolean sendData;
    protected NotePresenter notePresenter;
    /**
     * Page number and page size passed to the note list presenters. Neither is changed in this
     * class, so each list request asks for the first 50 entries.
     */
    protected int data_page = 1;
    protected int limit = 50;
    protected String token, uid;
    protected TimeNotePresenter timenote_presenter;
    protected DrawingPopupWindow drawingPopupWindow;
    protected DrawPresenter drawPresenter;
    protected DrawAdapter drawAdapter;


    protected String note_id;           //笔记Id
    protected String note_url;          //笔记文件url
    protected String mynotebook_id;     //教材Id 品字形最小id
    protected String notebook_id;       //教材Id 一般ppt  比如一章10页
    protected String digitalmeet_id;    //视频会议Id
    protected String page_id;           //页面Id
    protected String updated_at;
    protected String title;
    private String drawtype;
    protected String substring;
    /**
     * Zero-based page index kept as a string. Lookups in lookPagerBean add one to it, so "0"
     * matches the list entry whose page is 1. It stays null until a pen page switch, a history
     * pick or getCurrentNote_ids sets it.
     */
    protected String currentPage;
    /**
     * Loop condition for myThread. Pausing, closing the media bar or switching page sets it false,
     * and that ends the progress loop.
     */
    protected boolean canUpdateProgress = true;
    /**
     * True when the next tap on the play button should start playback, and false while audio is
     * playing.
     */
    protected boolean medias = true;
    /**
     * Non-null only after paraseFromByte has loaded a stored note. getNoteDataFile reads it to
     * leave out the header, so it must be cleared whenever the board is reset to a new blank note.
     */
    private byte[] panelbytes;
    /**
     * Page metadata parsed from the notebook's local JSON file by loadAllpage. It is null until a
     * load succeeds. Page switching, background lookup and media playback all do nothing useful
     * without it.
     */
    private LookPagerBean lookPagerBean;
    /**
     * Callback of the most recent saveToServer call. Only one is kept, so a save started before an
     * earlier save's response arrives takes over the remotesavesuccess that response triggers.
     */
    protected BaseFragmentLister baseFragmentLister;
    protected boolean isUseBook = false;
    /**
     * Pen points received while drawOver is false. They are replayed from the first stroke start
     * once drawing is allowed again.
     */
    protected List<MinobexBean> storkList = new ArrayList<>();
    /**
     * Latched true by the first pen point with state 17. Earlier points are ignored, so drawing
     * never starts in the middle of a stroke.
     */
    boolean haveStart = false;
    private String page;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: initdata fills sendData and the ids, initView needs sendData and
        // creates draw_paletteview, and toRegister needs both.
        mView = inflater.inflate(R.layout.fragment_base_draw, container, false);
        initdata();
        initView();
        chkPermissions();
        initBlueToothListener();
        toRegister(note_url);
        return mView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1 && requestCode == 1) {
            // Unsaved strokes are saved under the old note id before the new notebook is applied.
            // The switch waits for the local save to finish, not for the upload response.
            if (draw_paletteview.needSave()) {
                saveToServer(note_id, new BaseFragmentLister() {
                    @Override
                    public void localsavesuccess() {
                        resultGetCode(data);
                    }

                    @Override
                    public void remotesavesuccess() {

                    }
                });
            } else {
                resultGetCode(data);
            }
        }

    }

    private void resultGetCode(Intent data) {
        // The returned extras replace both notebook ids, so later note ids and background lookups
        // follow the chosen book.
        mynotebook_id = data.getStringExtra("mynotebook_id");
        notebook_id = data.getStringExtra("notebook_id");
        Log.i(TAG, "onActivityResult: " + mynotebook_id + "---" + notebook_id);

        // The background flag is cleared before clear(), and panelbytes so that the next save
        // writes a header. Page metadata is reloaded before page index "0" is looked up.
        isUseBook = true;
        draw_paletteview.useBg = false;
        panelbytes = null;
        draw_paletteview.clear();
        loadAllpage(notebook_id);
        String bg_path = getSameFileFromPage("0");
        setboardviewbg(bg_path);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initdata() {
        // getArguments must hold a Bundle. A null Bundle would throw on the first getString.
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        isactivity = bundle.getBoolean("isactivity");
        unit_id = bundle.getString("unit_id");
        course_id = bundle.getString("course_id");
        sendData = bundle.getBoolean("sendData");
        drawtype = bundle.getString("draw_type");
        note_id = bundle.getString("note_id");
        note_url = bundle.getString("note_url");
        mynotebook_id = bundle.getString("mynotebook_id");
        notebook_id = bundle.getString("notebook_id");
        digitalmeet_id = bundle.getString("digitalmeet_id");
        page_id = bundle.getString("page_id");
        updated_at = bundle.getString("updated_at");
        // NDUserTool must already hold a logged-in user, because both uid and the access token are
        // read from it without null checks.
        uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        page = bundle.getString("page");

        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        Log.i(TAG, "initdata:title " + title);
        Log.i(TAG, "initdata:isactivity " + isactivity);
        Log.i(TAG, "initdata:unit_id " + unit_id);
        Log.i(TAG, "initdata:course_id " + course_id);
        Log.i(TAG, "initdata:sendData " + sendData);
        Log.i(TAG, "initdata:note_id " + note_id);
        Log.i(TAG, "initdata:note_url " + note_url);
        Log.i(TAG, "initdata:mynotebook_id " + mynotebook_id);
        Log.i(TAG, "initdata:notebook_id " + notebook_id);
        Log.i(TAG, "initdata:digitalmeet_id " + digitalmeet_id);
        Log.i(TAG, "initdata:page_id " + page_id);
        // currentPage is not read from the Bundle, so this always logs null when the fragment is
        // created.
        Log.i(TAG, "initdata:currentPage " + currentPage);
        Log.i(TAG, "initdata:updated_at " + updated_at);
        Log.i(TAG, "initdata:page " + page);

    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void toRegister(String note_url) {

        // With no note url this is a new note: it gets an id built from the current ids and
        // background number 0. After a 500 ms delay the board is registered, drawOver is set true
        // so pen points draw at once, and the pen listener is attached again.
        if (note_url == null) {
            note_id = getCurrentNote_ids();
            draw_paletteview.setbackgroune_num(0);
            new Handler().postDelayed(new Runnable() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void run() {
                    draw_paletteview.toRgister();
                    draw_paletteview.drawOver = true;
                    initBlueToothListener();

                }
            }, 500);
        } else {
            // While a stored note downloads, drawOver stays false so that incoming pen points go
            // into storkList instead of being drawn over a board that is still loading.
            draw_paletteview.drawOver = false;
            downloadNoteData(note_url);
            initBlueToothListener();

        }
        // Only a board tied to a notebook gets a page background. It uses the page argument when
        // one is given and page "0" otherwise.
        if (notebook_id != null) {
            loadAllpage(notebook_id);
            if (page != null) {
                String bg_path = getSameFileFromPage(page);
                setboardviewbg(bg_path);
            } else {
                String bg_path = getSameFileFromPage("0");
                setboardviewbg(bg_path);
            }
        }
    }

    public void setSendData(boolean send) {
        draw_paletteview.setSendData(send);
    }

    private void loadAllpage(String notebooks_id) {
        // The file is read from <external storage>/xinjiejiaoyu/meet_note/<id>/<id>.txt. If it
        // cannot be read, the IOException is only printed and lookPagerBean keeps whatever value
        // it had before.
        File appDir = new File(Environment.getExternalStorageDirectory(), "xinjiejiaoyu");
        String path = appDir.getAbsolutePath() + "/meet_note/" + notebooks_id + "/" + notebooks_id + ".txt";
        Log.i(TAG, "loadAllpage: " + path);
        try {
            BufferedReader bfr = new BufferedReader(new FileReader(path));
            String line = bfr.readLine();
            StringBuilder sb = new StringBuilder();
            while (line != null) {
                sb.append(line);
                sb.append("\n");
                line = bfr.readLine();
            }
            bfr.close();
            Gson gson = new Gson();
            // Lines are joined with newlines before parsing, so the whole file must be one JSON
            // document that matches LookPagerBean.
            lookPagerBean = gson.fromJson(sb.toString(), new TypeToken<LookPagerBean>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        draw_paletteview = (PaletteView) mView.findViewById(R.id.draw_paletteview);//画笔
        draw_paletteview.setSendData(sendData);

        mFragmentBaseDraw = (DrawerLayout) mView.findViewById(R.id.fragment_basedraw);
        mRelaToobar = (RelativeLayout) mView.findViewById(R.id.rela_toobar);
        mRelaBootom = (RelativeLayout) mView.findViewById(R.id.rela_bootom);
        mNoteitemImg = (ImageView) mView.findViewById(R.id.noteitem_img);
        media_linear = (LinearLayout) mView.findViewById(R.id.media_linear);
        mRecyclerHistory = (RecyclerView) mView.findViewById(R.id.recycler_history);
        seekBar = (SeekBar) mView.findViewById(R.id.main_sb);
        // Only the release of the thumb seeks the player, and only by a user drag. mediaPlayer
        // must exist by then, which playVideo ensures once the media bar is shown.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                mediaPlayer.seekTo(seekBar.getProgress());
            }
        });

        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;

        // The board is fitted to the screen at a width-to-height ratio of 0.704. For example, on a
        // 1080 by 1920 screen 1920 times 0.704 is about 1351.7, which is more than 1080, so the
        // width stays 1080 and the height becomes about 1534.1.
        if (height * 0.704 > width) {
            width = width;
            height = width / 0.704;
        } else {
            height = height;
            width = height * 0.704;
        }

        // Setting the fields on the existing layout params resizes the board, because the view
        // keeps that same params object.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) draw_paletteview.getLayoutParams();
        linearParams.height = (int) height;
        linearParams.width = (int) width;
        // The history drawer is locked closed against swipes, so it opens only through
        // showHistoryList.
        mFragmentBaseDraw.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawPresenter = new DrawPresenter(this);
        timenote_presenter = new TimeNotePresenter(this);
        notePresenter = new NotePresenter(this);

    }


    /**
     * 初始化笔记id
     */
    private String getCurrentNote_ids() {
        String uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        String note_id;
        // A null page counts as "1". The meeting and notebook forms append the page plus one, so
        // meeting m1, user u9 and page "3" give "meet_m1_u9_4".
        if (currentPage == null) {
            currentPage = "1";
        }
        int i = Integer.parseInt(currentPage) + 1;
        if (digitalmeet_id != null) {
            note_id = "meet_" + digitalmeet_id + "_" + uid + "_" + i;
        } else if (mynotebook_id != null) {
            note_id = "note_" + mynotebook_id + "_" + uid + "_" + i;
        } else {
            // When isUseBook is set, this branch uses currentPage without adding one. Otherwise
            // the note gets a random UUID, which is different on every call.
            if (isUseBook) {
                note_id = "note_" + mynotebook_id + "_" + uid + "_" + currentPage;
                return note_id;
            }
            note_id = getMyUUID();
        }

        return note_id;
    }


    protected String getMyUUID() {
        UUID uuid = UUID.randomUUID();
        String uniqueId = uuid.toString();
        Log.d("debug", "----->UUID" + uuid);
        return uniqueId;
    }


    /**
     * Dims or restores the whole activity window. The value is an alpha from 0.0 to 1.0;
     * shareWeachat uses 0.5 and the dismiss listener 1.
     */
    protected void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 清空画板
     */
    protected void deleteDraw() {
        // Clearing panelbytes makes the next save write a header again, as for a new note.
        panelbytes = null;
        draw_paletteview.clear();
        draw_paletteview.registerAct();
        draw_paletteview.update_info();
    }

    /**
     * 返回上一步画笔
     */
    protected void returnDraw() {
        draw_paletteview.undo();
    }

    /**
     * 橡皮擦
     */
    protected void eraserDraw() {
        draw_paletteview.setMode(PaletteView.Mode.ERASER);
    }


    /**
     * 画板关闭并保存
     */
    protected void closeclassDraw() {
        // When there are unsaved strokes, the screen closes only after the upload reports success
        // in success(Draw_bean). A failed upload leaves the board open.
        if (draw_paletteview.needSave()) {
            saveToServer(note_id, new BaseFragmentLister() {
                @Override
                public void localsavesuccess() {

                }

                @Override
                public void remotesavesuccess() {
                    if (isactivity) {
                        getActivity().finish();
                    } else {
                        remove();
                    }
                }
            });
        } else {
            if (isactivity) {
                getActivity().finish();
            } else {
                remove();
            }
        }
    }

    /**
     * 移除当前画板 fragment
     */
    private void remove() {
        Log.i(TAG, "remove: remove");
        // When hosted as an activity, remove does nothing; the activity is finished instead.
        if (!isactivity) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this);
            manager.popBackStack();
            transaction.commit();
        }
    }


    public void saveImageData(Bitmap bmp) {
        // Shows a toast with the result of NDMarcTool.saveImageToGallery.
        boolean b = NDMarcTool.saveImageToGallery(getActivity(), bmp);
        String info;
        if (b) {
            info = "下载成功";
        } else {
            info = "下载失败";
        }
        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void connectBlueTooth() {
        // Tapping the button while connected disconnects the pen. While not connected it opens the
        // device list. With Bluetooth off it only shows a toast.
        BluetoothAdapter blueadapter = BluetoothAdapter.getDefaultAdapter();
        if (!blueadapter.isEnabled()) {
            Toast.makeText(getActivity(), "请打开蓝牙", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean connectStatus = BlueToolthSingtion.getInstance().isConnectStatus();
        if (connectStatus) {
            BlueToolthSingtion.getInstance().disconnectBlueTooth();
        } else {
            startActivityForResult(new Intent(getActivity(), NDDeviceListActivity.class), 4);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initBlueToothListener() {
        // Attaches the listener that feeds pen points into the board and the connection state into
        // the link icon. It is attached again after each note load path in toRegister.
        BlueToolthSingtion.getInstance().SetDotListener(new BlueToolthSingtion.NeoSmartDotListener() {
            @Override
            public void getpoint(MinobexBean minobexBean) {
                Log.i(TAG, "getpoint-=-----: 3");
                // The lock is the listener object itself, so points delivered on different threads
                // update storkList, haveStart and the board one at a time.
                synchronized (this) {
                    Log.i(TAG, "getpoint-=-----: i:");

                    if (minobexBean.getState() == 17) {
                        haveStart = true;
                    }
                    if (haveStart) {
                        // The pen's page number must parse as an int. It is turned back into a
                        // string so that it can be compared with currentPage.
                        int cur_int = Integer.parseInt(minobexBean.getPageNum());
                        String cur_page = cur_int + "";

                        // A different pen page only switches the board when a notebook and its
                        // page list are loaded; without the list the points go on this board.
                        // drawOver is set false first, so points arriving during the switch are
                        // buffered.
                        if (notebook_id != null && lookPagerBean != null && !cur_page.equals(currentPage)) {     //说明当前页面不对
                            draw_paletteview.drawOver = false;
                            newPage(currentPage, cur_page);
                        }

                        // When drawing is allowed, buffered points are replayed from the first
                        // stroke start (state 17) onward, and earlier moves are dropped. For
                        // example, a buffer of states 18, 18, 17, 18, 20 is drawn from the third
                        // entry. The buffer is then emptied and the new point drawn.
                        if (draw_paletteview.drawOver) {
                            boolean canDraw = false;
                            for (int i = 0; i < storkList.size(); i++) {
                                Log.i(TAG, "getpoint: i:" + i);
                                MinobexBean bean = storkList.get(i);
                                if (bean.getState() == 17) {
                                    canDraw = true;
                                }
                                if (canDraw) {
                                    Log.i(TAG, "getpoint: getbean:" + bean.getState());
                                    drawPoint(bean);
                                }
                            }
                            storkList.clear();
                            drawPoint(minobexBean);
                        } else {
                            Log.i(TAG, "getpoint: addbean:");
                            storkList.add(minobexBean);
                        }

                    }
                }
            }

            @Override
            public void getConnectStatus(boolean status) {
                fixConnectImage(status);
            }
        });
    }

    private void drawPoint(MinobexBean minobexBean) {
        // Pen coordinates start at 1 and are scaled so that 1 to 90 on x and 1 to 127 on y span
        // the board. For example, x = 45 on a 1080-wide board gives 44 / 89 × 1080 ≈ 534.
        float new_x = (float) ((minobexBean.getX() - 1) / 89.0f * width);
        float new_y = (float) ((minobexBean.getY() - 1) / 126.0f * height);
        Log.i(TAG, "drawPoint--------- " + new_x + "--------" + new_y);
        // State 17 starts a stroke, 18 continues it and 20 ends it. Points with any other state
        // are not drawn.
        if (minobexBean.getState() == 17) {

            draw_paletteview.touchBegin(new_x, new_y);
            // A stroke starting inside either box is still drawn; it also opens the share popup or
            // the media bar. The share box is tested first, so x values from 570 to 620 never
            // reach the media branch.
            if (new_x >= 570 && new_x <= 620 && new_y >= 1425 && new_y <= 1475) {
                if (!clicks) {
                    shareWeachat();
                    clicks = true;
                }

            } else if (new_x >= 457 && new_x <= 1425 && new_y >= 1425 && new_y <= 1475) {
                if (!click) {
                    // The play and close listeners are set up again each time the media box is hit
                    // after a reset.
                    midea_play = (ImageView) mView.findViewById(R.id.midea_plays);
                    midea_play.setBackgroundResource(R.mipmap.reminisce_icon_play);
                    midea_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (medias) {
                                midea_play.setBackgroundResource(R.mipmap.reminisce_icon_close);
                                play();
                                medias = false;
                                canUpdateProgress = true;
                            } else {
                                pause();
                                midea_play.setBackgroundResource(R.mipmap.reminisce_icon_play);
                                medias = true;
                                canUpdateProgress = false;
                            }
                        }
                    });
                    media_close = (ImageView) mView.findViewById(R.id.media_close);
                    media_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing stops the progress loop and releases the player. Resetting
                            // medias and click lets the next hit on the media box set up a fresh
                            // player.
                            canUpdateProgress = false;
                            media_linear.setVisibility(View.GONE);
                            if (mediaPlayer != null) {
                                mediaPlayer.stop();
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                            medias = true;
                            click = false;
                        }
                    });
                    playVideo();
                    click = true;
                }
            }

        } else if (minobexBean.getState() == 18) {
            draw_paletteview.touchMove(new_x, new_y);
        } else if (minobexBean.getState() == 20) {
            draw_paletteview.touchEnd(new_x, new_y);
        }
    }

    protected void fixConnectImage(boolean connect) {
        // For the "class" drawing type, the icon lives in the drawing popup and is updated only
        // while that popup exists. Other types use mDrawBuleTooth, which is not assigned in this
        // class.
        if ("class".equals(drawtype)) {
            if (drawingPopupWindow != null) {
                if (connect) {
                    drawingPopupWindow.conenctImage.setImageResource(R.drawable.drawing_icon_link_hover);
                } else {
                    drawingPopupWindow.conenctImage.setImageResource(R.drawable.drawing_icon_link_normal);
                }
            }
        } else {
            if (connect) {
                mDrawBuleTooth.setImageResource(R.drawable.drawing_icon_link_hover);
            } else {
                mDrawBuleTooth.setImageResource(R.drawable.drawing_icon_link_normal);
            }
        }
    }

    /**
     * 跳转到新页面了；此时要做几件事情
     * 1 判断画板是否需要保存。
     * 2 画板 clear() 并移出之前数据
     * 3 获取新页的id，与背景图片
     * 4 加载新页的数据
     *
     * @param new_num 新页的数字
     */
    private void newPage(String current_page, String new_num) {
        // Without page metadata no page switch happens, and the current note and currentPage stay
        // as they were.
        if (lookPagerBean == null) {
            return;
        }
        // currentPage is set to the old page first, so that the note id used to save the outgoing
        // board belongs to that page and not to the new one.
        currentPage = current_page;

        // Any audio for the old page is stopped and released, and the hit-box guard is reset,
        // before the board changes.
        canUpdateProgress = false;
        media_linear.setVisibility(View.GONE);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        medias = true;
        click = false;
        if (draw_paletteview.needSave()) {

            note_id = getCurrentNote_ids();
            saveBoardData();
        }

        // The clear happens on the calling thread after getNoteDataFile has already taken the
        // panel data, so the save is not affected by it.
        draw_paletteview.clear();
        currentPage = new_num;
        getCurrentPage_id();

        String bg_path = getSameFileFromPage(new_num);
        setboardviewbg(bg_path);

        // After panelbytes is reset, the new page counts as a fresh note until findLocalBoardData
        // or a download restores stored data.
        if (panelbytes != null) {
            panelbytes = null;
        }
        note_id = getCurrentNote_ids();
        findLocalBoardData(note_id);
    }

    private void findLocalBoardData(String n_id) {
        // The local copy is looked up as <note id>.txt in the folder named by localDataName().
        // When the folder or the file is missing, the server is asked for the note instead, and
        // the answer arrives in success(MeetingQuerySignalBean).
        File exitData = NDMarcTool.findExitData(localDataName());

        if (exitData != null) {
            File dataFile = new File(exitData, n_id + ".txt");       //数据的名字
            if (dataFile.exists()) {
                try {
                    byte[] localByte = NDMarcTool.getBytearray(dataFile.getAbsolutePath());
                    // An unreadable file gives a blank board on which drawing is allowed at once.
                    // A read that throws leaves the board blank, with drawOver unchanged.
                    if (localByte == null) {
                        note_id = getCurrentNote_ids();
                        draw_paletteview.toRgister();
                        draw_paletteview.drawOver = true;
                    } else {
                        paraseFromByte(localByte);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                MeetingQuerySignalPresenter presenter = new MeetingQuerySignalPresenter(this);
                presenter.getData(token, n_id);
            }
        } else {

            MeetingQuerySignalPresenter presenter = new MeetingQuerySignalPresenter(this);
            presenter.getData(token, n_id);

        }
    }

    @Override
    public void success(MeetingQuerySignalBean bean) {
        // A total of 0 means the page has no stored note: a fresh id is built and drawing is
        // allowed at once. Otherwise the first list entry gives both the id and the file to
        // download.
        if (bean.getData().getTotal() == 0) {

            note_id = getCurrentNote_ids();        //如果服务器没获取到数组 需要自己生成Id
            draw_paletteview.toRgister();
            draw_paletteview.drawOver = true;
        } else {
            String note_url = bean.getData().getList().get(0).getNote_url();
            note_id = bean.getData().getList().get(0).getNote_id();
            downloadNoteData(note_url);
        }

    }

    /**
     * 加载笔记数据
     */

    protected void downloadNoteData(String note_url) {
        // Each download goes to the same path in the app cache dir, so a later download replaces
        // the earlier file.
        String path = getActivity().getCacheDir().getAbsolutePath() + File.separator + "draw_load";

        DownloadUtil.get().download(note_url, path, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final String path) {
                // The finished file is read on a new thread, and the parsed bytes are applied back
                // on the UI thread inside paraseByte. A failed download leaves the board as it is.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        paraseByte(path);
                    }
                }).start();
            }

            @Override
            public void onDownloading(int progress) {
                LogUtil.i("down_thing_progress", "");
            }

            @Override
            public void onDownloadFailed() {

            }
        });

    }

    private void paraseByte(String path) {
        try {
            InputStream inputStream = new FileInputStream(path);

            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();

            int ch;
            // The file is copied one byte at a time into memory, and the whole note is then passed
            // on as a single array.
            while ((ch = inputStream.read()) != -1) {
                bytestream.write(ch);
            }
            inputStream.close();

            final byte[] program = bytestream.toByteArray();

            bytestream.close();
            // getActivity() must still be non-null when the read finishes. It is not checked here.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    paraseFromByte(program);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("down_thing_progress", "" + e);
        }

    }

    private void paraseFromByte(byte[] program) {
        // Storing the loaded bytes marks the board as restored from a stored note, so the next
        // save writes the panels without a new header. The same bytes are also sent over the
        // WebSocket.
        panelbytes = program;
        draw_paletteview.parasePlay(program);
        mFragmentBaseDraw.closeDrawer(Gravity.RIGHT);
        WebSocketUtil.getInstance().sendByteStr(program);
    }

    private void setboardviewbg(String path) {
        Log.i(TAG, "setboardviewbg: " + path);
        // The decoded bitmap becomes the board's view background. The path may be null when
        // getSameFileFromPage found no match.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Drawable drawable = new BitmapDrawable(bitmap);
        draw_paletteview.setBackground(drawable);
    }

    /**
     * 根据页码从当前 notebook_id 的本地目录中找到背景图片的路径
     */
    public String getSameFileFromPage(String page) {
        // The page index is zero-based and the page list is one-based, so page "0" looks up
        // entries whose page is 1. Each match also passes its image name to the board through
        // changeboardbg.
        int page_temp = Integer.parseInt(page);
        String new_str = String.valueOf(page_temp + 1);

        String meet_note_path = Environment.getExternalStorageDirectory() + "/xinjiejiaoyu/meet_note/" + notebook_id;

        File file = new File(meet_note_path);
        File[] subFile = file.listFiles();
        String imagename = null;
        if (lookPagerBean != null && lookPagerBean.getData().getList() != null) {
            for (LookPagerBean.DataBean.ListBean listBean : lookPagerBean.getData().getList()) {
                if (new_str.equals("" + listBean.getPage())) {
                    imagename = listBean.getBackground_image();
                    draw_paletteview.changeboardbg(imagename);
                    Log.i(TAG, "getSameFileFromPage: " + imagename);
                }

            }
            // Returns the first file in the notebook folder whose name is contained in the matched
            // background image name. When no list entry matched, a toast is shown once for each
            // file in the folder, and null is returned.
            for (int i = 0; subFile != null && i < subFile.length; i++) {
                String filename = subFile[i].getName();
                Log.i(TAG, "getSameFileFromPage-------" + filename);

                if (imagename != null) {
                    if (imagename.contains(filename)) {
                        String picpath = meet_note_path + "/" + filename;
                        return picpath;
                    }
                } else {
                    Toast.makeText(getActivity(), "找不到背景图片", Toast.LENGTH_SHORT).show();
                }
            }


        }
        return null;
    }

    protected void getCurrentPage_id() {
        // Like getSameFileFromPage, this adds one to the zero-based currentPage. When nothing
        // matches, page_id keeps its previous value.
        int page_temp = Integer.parseInt(currentPage);
        String new_str = String.valueOf(page_temp + 1);
        if (lookPagerBean == null) {
            Toast.makeText(getActivity(), "找不到背景图片", Toast.LENGTH_SHORT).show();
        } else {
            for (LookPagerBean.DataBean.ListBean listBean : lookPagerBean.getData().getList()) {
                if (new_str.equals("" + listBean.getPage())) {
                    page_id = "" + listBean.getPage_id();
                }

            }
        }
    }


    /**
     * 跳转下一页时保存board数据
     */
    protected void saveBoardData() {
        saveToServer(note_id, new BaseFragmentLister() {
            @Override
            public void localsavesuccess() {

            }

            @Override
            public void remotesavesuccess() {

            }
        });
    }

    /**
     * 保存到服务器
     */
    private void saveToServer(String note_id, BaseFragmentLister lister) {
        // The lister is kept in a field, because remotesavesuccess is called later from
        // success(Draw_bean), not from the save thread.
        baseFragmentLister = lister;
        getNoteDataFile(note_id);
    }

    protected interface BaseFragmentLister {

        void localsavesuccess();

        void remotesavesuccess();
    }

    /**
     * 获取笔记数据文件及其图片文件
     */

    private void getNoteDataFile(final String note_id) {
        // The panel list, the cover image, the page id and whether a header is written are taken
        // here on the calling thread, before the caller goes on to clear the board and switch the
        // page. Only writing and uploading happen on the worker thread.
        final String fileName = localDataName();
        File appDir = NDMarcTool.creaAlbum(fileName);
        final List<byte[]> panelList = draw_paletteview.getAllData();
        final String note_path = appDir.getAbsolutePath() + File.separator + note_id + ".txt";
        File new_note = new File(note_path);
        // An old file with the same note id is deleted, because DrawParaseUtil.addFile is called
        // to add each part in turn and the note must start empty.
        if (new_note.exists()) {
            new_note.delete();
        }
        // The cover JPEG is built on the calling thread from the board's current bitmap, before
        // the board can be cleared.
        final File noteImageData = getNoteImageDataFile(note_id, fileName);
        final String pageId = page_id;
        final boolean restored = panelbytes != null;
        new Thread(new Runnable() {
            @Override
            public void run() {

                byte[] header = draw_paletteview.headerbyte();
                // A note that was never restored gets the board header first. A restored note
                // contains only its panels.
                if (!restored) {
                    DrawParaseUtil.addFile(header, note_path);
                }

                for (int i = 0; i < panelList.size(); i++) {
                    byte[] panelData = panelList.get(i);
                    DrawParaseUtil.addFile(panelData, note_path);
                }
                File note_file = new File(note_path);

                RequestBody note_body = RequestBody.create(MediaType.parse("applicaiton/otcet-stream"), note_file);
                MultipartBody.Part notefile = MultipartBody.Part.createFormData("notefile", note_file.getName(), note_body);

                RequestBody cover_body = RequestBody.create(MediaType.parse("applicaiton/otcet-stream"), noteImageData);
                MultipartBody.Part coverfile = MultipartBody.Part.createFormData("coverfile", noteImageData.getName(), cover_body);
                drawPresenter.getData(course_id, token, unit_id, note_id, pageId, null, mynotebook_id, digitalmeet_id, notefile, coverfile);
                // localsavesuccess runs on the UI thread once drawPresenter.getData has returned,
                // and only while the fragment is still attached. Its callers use it to go on
                // clearing or switching the board.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            baseFragmentLister.localsavesuccess();
                        }
                    });
                }
            }
        }).start();

    }

    private File getNoteImageDataFile(String note_id, String fileName) {

        File appDir = NDMarcTool.creaAlbum(fileName);
        Bitmap bmp = draw_paletteview.buildBitmap();
        String cover_path = appDir.getAbsolutePath() + File.separator + note_id + ".jpg";
        File cover_file = new File(cover_path);
        try {
            FileOutputStream fos = new FileOutputStream(cover_file);

            // The cover is written at JPEG quality 30. If writing fails, null is returned, and
            // that null becomes the coverfile part in getNoteDataFile.
            bmp.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return cover_file;
    }

    private String localDataName() {
        // The folder name for local notes uses the first non-null of unit_id, digitalmeet_id and
        // mynotebook_id. When all three are null, each call returns a new random name, so a save
        // and a later lookup use different folders.
        if (unit_id != null) {
            return unit_id;
        } else if (digitalmeet_id != null) {
            return digitalmeet_id;
        } else if (mynotebook_id != null) {
            return mynotebook_id;
        }
        return getMyUUID();
    }

    @Override
    public void success(Draw_bean draw_bean) {
        // Only errcode 0 counts as saved and passes the result on to the stored lister. Any other
        // code only shows a failure toast.
        if (draw_bean.getErrcode() == 0) {
            baseFragmentLister.remotesavesuccess();
            Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
        }
        LogUtil.i("NDBaseDrawFragment", "成功！！！" + draw_bean.toString());
    }

    /**
     * 展示笔记列表
     */
    protected void showHistoryList() {
        // Toggles the right drawer, and asks for a fresh list only when opening it. course_id must
        // be non-null. "0" selects the timed-note or meeting list by draw type, and any other
        // course lists notes by unit_id.
        if ((mFragmentBaseDraw.isDrawerOpen(Gravity.RIGHT))) {
            mFragmentBaseDraw.closeDrawer(Gravity.RIGHT);
        } else {
            mFragmentBaseDraw.openDrawer(Gravity.RIGHT);
            if (course_id.equals("0")) {
                if ("class".equals(drawtype)) {
                    timenote_presenter.getData(course_id, limit, data_page, 1, token);
                } else {
                    //直播的笔记列表获取
                    MeetDrawPresenter presenter = new MeetDrawPresenter(this);
                    presenter.getData(token, mynotebook_id, digitalmeet_id);
                }

            } else {
                notePresenter.getData(unit_id, data_page, uid, limit, token);
            }
        }
    }

    /**
     * 课程的笔记列表
     */
    @Override
    public void success(final NoteBean noteBean) {
        LogUtil.i("NDBaseDrawFragment", "成功的方法是什么" + noteBean.getData().getTotal());

        // The layout manager and adapter are rebuilt for each response, and taps on an item go to
        // clickHistoryItem with the same NoteBean.
        LinearLayoutManager managers = new LinearLayoutManager(getActivity());
        managers.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerHistory.setLayoutManager(managers);
        drawAdapter = new DrawAdapter(getActivity(), noteBean, course_id, unit_id);
        mRecyclerHistory.setAdapter(drawAdapter);
        drawAdapter.setOnItemClickListener(new DrawAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                clickHistoryItem(noteBean, pos);
            }
        });

    }

    protected void seavedraw() {
        // The current board is saved, if needed, before the blank note is started. The switch
        // waits for the local save, not for the upload response.
        if (draw_paletteview.needSave()) {
            saveToServer(note_id, new BaseFragmentLister() {
                @Override
                public void localsavesuccess() {
                    clickHistoryItemAdd();
                }

                @Override
                public void remotesavesuccess() {

                }
            });
        } else {
            clickHistoryItemAdd();
        }
    }

    /**
     * A new blank note gets a fresh random id. Clearing panelbytes makes its save write a header.
     */
    private void clickHistoryItemAdd() {
        panelbytes = null;
        draw_paletteview.clear();
        note_id = getMyUUID();
        draw_paletteview.registerAct();
        draw_paletteview.update_info();
        mFragmentBaseDraw.closeDrawer(Gravity.RIGHT);
    }

    private void clickHistoryItem(final NoteBean noteBean, int pos) {
        final NoteBean.DataBean.ListBean listBean = noteBean.getData().getList().get(pos);
        String temp_id = listBean.getNote_id();
        // Tapping the note already on the board does nothing. For a notebook note, the id is
        // rebuilt from currentPage before saving, so the outgoing board is saved under its own
        // page.
        if (temp_id.equals(note_id)) {
            return;
        }
        if (mynotebook_id != null) {
            note_id = getCurrentNote_ids();
        }
        if (draw_paletteview.needSave()) {
            saveToServer(note_id, new BaseFragmentLister() {
                @Override
                public void localsavesuccess() {
                    clickHistoryItemClear(listBean);
                }

                @Override
                public void remotesavesuccess() {

                }
            });
        } else {
            clickHistoryItemClear(listBean);
        }
    }

    private void clickHistoryItemClear(final NoteBean.DataBean.ListBean bean) {

        String temp_id = bean.getNote_id();
        // The page is taken from the last "_" part of the note id. For example, "note_b7_u9_4"
        // gives "4". An id with fewer than three parts gets "1111".
        String[] split = temp_id.split("_");
        if (split.length > 2) {
            currentPage = split[split.length - 1];
        } else {
            currentPage = "1111";
        }
        draw_paletteview.clear();
        String note_url = bean.getNote_url();
        Log.i(TAG, "savesuccess----- " + note_url);
        note_id = temp_id;
        // The download completes after this method returns, so the background set below is applied
        // before the strokes arrive.
        downloadNoteData(note_url);
        if (mynotebook_id != null) {
            String bg_path = getSameFileFromPage(currentPage);
            setboardviewbg(bg_path);
        }

    }

    /**
     * 直播的笔记列表
     */
    @Override
    public void success(MySelectMeetBean mySelectMeetBean) {
        Log.i(TAG, "mySelectMeetBean: " + mySelectMeetBean.getErrmsg());
        // Only a response whose errmsg is exactly "OK" fills the list. Of the adapter's callbacks,
        // only a tap switches the note.
        if (mySelectMeetBean.getErrmsg().equals("OK")) {
            final List<MySelectMeetBean.DataBean.ListBean> beanList = mySelectMeetBean.getData().getList();
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            MeetMessageAdapter adapter = new MeetMessageAdapter(getActivity());
            mRecyclerHistory.setLayoutManager(manager);
            mRecyclerHistory.setAdapter(adapter);
            adapter.setData(beanList);
            adapter.setClickListener(new MeetMessageAdapter.setData() {
                private String temp_id;

                @Override
                public void onItemClick(int position, String page, String content, String note_id) {

                }

                @Override
                public void onLongItemClick(int position) {

                }

                @Override
                public void onItemTapClick(int position, String page, String content, String note_id, String note_url) {
                    clickGujingHistoryItem(beanList, position);
                }
            });
        }
    }

    private void clickGujingHistoryItem(List<MySelectMeetBean.DataBean.ListBean> beanList, int position) {
        final MySelectMeetBean.DataBean.ListBean bean = beanList.get(position);
        String temp_id = bean.getNote_id();
        // A meeting note is switched like a course note, but it also takes its page_id from the
        // list entry and does not change currentPage or the background.
        if (temp_id.equals(note_id)) {
            return;
        }
        if (draw_paletteview.needSave()) {
            saveToServer(note_id, new BaseFragmentLister() {
                @Override
                public void localsavesuccess() {
                    clickGujingHistoryItemClear(bean);
                }

                @Override
                public void remotesavesuccess() {

                }
            });
        } else {
            clickGujingHistoryItemClear(bean);
        }
    }

    private void clickGujingHistoryItemClear(MySelectMeetBean.DataBean.ListBean bean) {
        draw_paletteview.clear();
        String note_url = bean.getNote_url();
        note_id = bean.getNote_id();
        page_id = "" + bean.getPage_id();
        downloadNoteData(note_url);
    }


    private View.OnClickListener ShareWeachats = new View.OnClickListener() {

        //为弹出窗口实现监听类
        public void onClick(View v) {
            // R.id.fp_cancel falls into default. Every branch ends with the dismiss after the
            // switch, which triggers the dismiss listener set in shareWeachat.
            switch (v.getId()) {
                case R.id.sharetoWeixin:
                    shareWechat();
                    sharePopupWindow.dismiss();
                    break;
                case R.id.sharetoquan:
                    shareWechatMoments();
                    sharePopupWindow.dismiss();
                    break;
                case R.id.fp_cancel:
                    sharePopupWindow.dismiss();
                default:
                    break;
            }
            sharePopupWindow.dismiss();
        }

    };


    protected void shareWeachat() {
        sharePopupWindow = new SharePopupWindow(getActivity(), ShareWeachats);
        sharePopupWindow.showAtLocation(mFragmentBaseDraw, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
        // Dismissing restores the window alpha and clears both hit-box guards, so the pen can open
        // the popup or the media bar again.
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                click = false;
                clicks = false;
            }
        });
    }

    private void shareWechatMoments() {
        OnekeyShare oks = new OnekeyShare();

        oks.disableSSOWhenAuthorize();
        // Shares the board's current bitmap as an image through ShareSDK's moments platform.
        // shareWechat does the same for chats.
        Platform.ShareParams platform = new Platform.ShareParams();
        platform.setShareType(Platform.SHARE_IMAGE);
        platform.setImageData(draw_paletteview.buildBitmap());
        wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatmoments.share(platform);

    }

    private void shareWechat() {
        OnekeyShare oks = new OnekeyShare();

        oks.disableSSOWhenAuthorize();
        Platform.ShareParams platform = new Platform.ShareParams();
        platform.setShareType(Platform.SHARE_IMAGE);
        platform.setImageData(draw_paletteview.buildBitmap());
        wechats = ShareSDK.getPlatform(Wechat.NAME);
        wechats.share(platform);

    }


    protected void chkPermissions() {
        // Runtime permissions exist from API 23. Only the permissions currently denied are
        // requested, using request code 0x1002.
        if (Build.VERSION.SDK_INT >= 23) {
            int gpsPermissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            int writeExternalPermissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (gpsPermissionCheck == PackageManager.PERMISSION_DENIED ||
                    writeExternalPermissionCheck == PackageManager.PERMISSION_DENIED) {
                ArrayList<String> permissions = new ArrayList<String>();
                if (gpsPermissionCheck == PackageManager.PERMISSION_DENIED)
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                if (writeExternalPermissionCheck == PackageManager.PERMISSION_DENIED)
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                requestPermissions(permissions.toArray(new String[permissions.size()]), 0x1002);
            }
        }
    }


    /**
     * Requires a player created by playVideo. The play button is wired only after the media box is
     * hit, and that also calls playVideo.
     */
    void play() {
        mediaPlayer.start();
    }

    private void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 将播放信息 设置到控件
     */
    protected void playVideo() {
        String videourl = null;
        // A board opened from a note url has no page, and one without a notebook no page list:
        // there is no video to find.
        if (currentPage == null || lookPagerBean == null) {
            Toast.makeText(getActivity(), "音视频为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The media url comes from the page list entry for currentPage plus one. When several
        // entries match, the last match is used.
        int page_temp = Integer.parseInt(currentPage);
        String new_str = String.valueOf(page_temp + 1);
        Log.i(TAG, "playVideo: " + lookPagerBean.getData().getList());
        if (lookPagerBean.getData().getList() != null) {
            for (LookPagerBean.DataBean.ListBean listBean : lookPagerBean.getData().getList()) {
                if (new_str.equals("" + listBean.getPage())) {
                    videourl = listBean.getVideo();
                    Log.i(TAG, "playVideo: " + videourl);
                }
            }
        }
        if (videourl != null) {
            // The extension decides the path: ".mp3" plays in the built-in bar, ".mp4" opens
            // PictureDetailActivity with the url, and any other extension does nothing.
            substring = videourl.substring(videourl.lastIndexOf("."), videourl.length());
            Log.i(TAG, "videourl------- " + substring);
            if (substring.equals(".mp3")) {
                media_linear.setVisibility(View.VISIBLE);
                // Only one player exists at a time. A hit while the player is still alive reuses
                // it and does not reload the url.
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Preparation is asynchronous. The seek bar's maximum is set to the duration
                    // in milliseconds, and the progress thread starts, only in onPrepared.
                    try {
                        //设置声音资源的路径
                        mediaPlayer.setDataSource(videourl);
                        //异步缓冲
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        //准备就绪时调用的方法
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            int duration = mediaPlayer.getDuration();
                            seekBar.setMax(duration);
                            new myThread().start();
                        }
                    });
                }
            } else if (substring.equals(".mp4")) {

                Intent intent = new Intent(getActivity(), PictureDetailActivity.class);
                intent.putExtra("filepath", videourl);
                startActivity(intent);
            }

        } else {
            Toast.makeText(getActivity(), "音视频为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 通过子线程完成进度的自动更新
     */
    class myThread extends Thread {
        @Override
        public void run() {
            // Until canUpdateProgress turns false, the loop copies the player position into the
            // seek bar without any pause between updates.
            super.run();
            //判断进度条是否小于最大值
            while (seekBar.getProgress() <= seekBar.getMax() && canUpdateProgress) {
                //更新当前的播放进度
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
            }
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onDestroyView() {
        Log.i(TAG, "onDestroyView: 销毁");
        // An embedded board removes itself from the host's fragment manager and pops the back
        // stack.
        if (!isactivity) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this);
            manager.popBackStack();
            transaction.commit();
        }
        // The dot listener is cleared, so pen points no longer reach this board after its view is
        // gone.
        BlueToolthSingtion.getInstance().SetDotListener(null);
        if (mediaPlayer != null) {
            // The player is stopped and released only while it is playing. A paused or unprepared
            // player is left as it is.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        super.onDestroyView();
    }
}
