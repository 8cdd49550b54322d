/*
 * Lists a user's course resources by merging files found in a local storage folder with entries
 * the server returns, and lets each row be opened, projected whole or by page, renamed, deleted or
 * uploaded. onCreateView scans the folder, which empties ndSenceBeans and refills it with local
 * files, then starts the server request; its response replaces local entries that have the same
 * name and appends the rest. The click handlers look rows up in ndSenceBeans by adapter position,
 * so the list and the adapter must change together. Photos from the camera or gallery are saved as
 * JPEG files, then uploaded through okhttp_upload. A successful upload, or editor event 11 or 12,
 * rescans the folder and reloads the server list.
 */
package com.example.android.new_nds_study.teacher.fragment.resource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.mine.activity.NDUpdateUserInfoActivity;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.NDAnnotationBean;
import com.example.android.new_nds_study.teacher.Bean.NDPushFileBean;
import com.example.android.new_nds_study.teacher.Bean.NDPushReturnBean;
import com.example.android.new_nds_study.teacher.Bean.NDSenceBean;
import com.example.android.new_nds_study.teacher.Bean.NDSence_ItemBean;
import com.example.android.new_nds_study.teacher.Bean.Query_CoursewareBean;
import com.example.android.new_nds_study.teacher.activity.NDCourse_imageActivity;
import com.example.android.new_nds_study.teacher.activity.NDCoursewareDetailActivity;
import com.example.android.new_nds_study.teacher.adapter.NDSpolit_Adapter;
import com.example.android.new_nds_study.teacher.adapter.NDT_Sence_Adapter;
import com.example.android.new_nds_study.teacher.utils.NDEditorPopupWindow;
import com.example.android.new_nds_study.teacher.utils.NDSplitPopupWindow;
import com.example.android.new_nds_study.util.Dialog.PushLoading_PopupWindow;
import com.example.android.new_nds_study.util.EventBusBean;
import com.example.android.new_nds_study.util.Log_Toas.ToastUtils;
import com.example.android.new_nds_study.util.PhotoUtils;
import com.example.android.new_nds_study.util.Singleton;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for the empty-area view data_relative, which opens the photo chooser.
 */
public class NDSenceFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "NDSenceFragment";
    private View view;
    private SmartRefreshLayout teacher_sence_refresh;
    private RelativeLayout data_relative;
    private Button photo_photograph, photo_album, photo_cancel;
    /**
     * Request codes passed to PhotoUtils and matched again in onActivityResult.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;
    private RecyclerView sence_recycler;
    private RelativeLayout sence_relative, sence_bg_relative;
    /**
     * Holds the last picked or pushed image URI; written by the gallery result and the push
     * handler.
     */
    private Uri cropImageUri;
    /**
     * The click handlers read the server ip from here on each click, while initData and uploads
     * use the ip field captured in onCreateView.
     */
    private Singleton singleton = Singleton.getInstance();
    /**
     * ip and uid are set once in onCreateView and go into every server URL and USRID header;
     * filetype is the MIME pattern last passed to okhttp_upload.
     */
    private String ip, uid, filetype;
    private PushLoading_PopupWindow pushLoading_popupwindow;
    private NDT_Sence_Adapter ndt_sence_adapter;
    /**
     * Shared row data for the adapter; entries with an ID came from the server, entries without
     * one came from the local folder scan.
     */
    private List<NDSenceBean> ndSenceBeans = new ArrayList<>();
    private Query_CoursewareBean query_coursewareBean;
    private LinearLayout sence_linear;
    private NDSplitPopupWindow ndSplitPopupWindow;
    /**
     * isclickposition carries the row chosen for split projection into itemClickListener; type is
     * the last projection type code sent.
     */
    private int isclickposition, type;
    /**
     * Set by getFile to the JPEG it writes and returned from there.
     */
    private File file;
    /**
     * Random six-digit number used to name a saved photo.
     */
    private int num;
    private SelectUnitLiveBean selectUnitLiveBean;
    private NDEditorPopupWindow editorPopupWindow;
    /**
     * Root folder on external storage that getAllFiles scans and getFile saves into.
     */
    private String path = Environment.getExternalStorageDirectory().getPath() + "/xinjiejiaoyu/Data";

    /**
     * Order matters: the user id and ip must be set before initData builds its URL and header, and
     * the folder scan runs before the server request so the response can merge over the local
     * entries.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The SelectUnitLiveBean from the host activity is passed on to every detail activity this
        // fragment starts.
        Intent intent = getActivity().getIntent();
        selectUnitLiveBean = (SelectUnitLiveBean) intent.getSerializableExtra("SelectUnitLiveBean");
        view = inflater.inflate(R.layout.fragment_sence, container, false);
        uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        // EventBus throws when the same subscriber registers twice, so the check keeps a
        // re-created view from failing; onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ip = singleton.getAllValueUdpBean().getIp();
        initView();
        // initView has already scanned once; because each top-level scan clears the list first,
        // this second scan yields the same list rather than doubling it.
        getAllFiles(path);
        initData();
        return view;
    }

    /**
     * Binds the views, sets up pull-to-refresh, row spacing and the adapter with its listener.
     */
    private void initView() {
        teacher_sence_refresh = view.findViewById(R.id.teacher_sence_refresh);
        sence_relative = view.findViewById(R.id.sence_relative);
        sence_bg_relative = view.findViewById(R.id.sence_bg_relative);
        sence_recycler = view.findViewById(R.id.sence_recycler);
        data_relative = view.findViewById(R.id.data_relative);
        sence_linear = view.findViewById(R.id.sence_linear);
        // The adapter is created further down, so this scan only fills ndSenceBeans; rows appear
        // after initData hands the list over.
        getAllFiles(path);
        data_relative.setOnClickListener(this);
        // Only pull-down refresh is enabled; it rescans the folder and refetches the server list.
        teacher_sence_refresh.setEnableLoadMore(false);
        teacher_sence_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getAllFiles(path);
                initData();
            }
        });
        //设置间隔
        sence_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each row gets a 10 px gap on all four sides, so two neighbouring rows sit 20 px
                // apart.
                outRect.left = 10;
                outRect.right = 10;
                outRect.bottom = 10;
                outRect.top = 10;
            }
        });
        // The adapter must exist before ndt_cloud_adapteronclick, which registers the listener on
        // it.
        ndt_sence_adapter = new NDT_Sence_Adapter(getActivity());
        sence_recycler.setAdapter(ndt_sence_adapter);
        ndt_cloud_adapteronclick();
        // Rows are laid out in one vertical column.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        sence_recycler.setLayoutManager(manager);
    }

    /**
     * Fetches the user's server entries with a GET carrying the USRID header and merges them into
     * ndSenceBeans. The response is a JSON object keyed by the uid; each array element is an
     * NDSenceBean whose info field is itself a JSON string holding the NDSence_ItemBean.
     */
    private void initData() {
        String selectURL = JsonURL.course_sence(ip);
        Map<String, String> headermap = new HashMap<>();
        headermap.put("USRID", uid);
        OkhttpUtil.okHttpGet(selectURL, null, headermap, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Log.i(TAG, "onParseResponse: " + string);
                    JSONObject jsonObject = new JSONObject(string);
                    // If the object has no key for this user the list is left as the scan built
                    // it, so only local files are shown.
                    if (jsonObject.has(uid)) {
                        JSONArray jsonArray = jsonObject.getJSONArray(uid);
                        for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                            Object ob = jsonArray.get(i1);
                            // Each element is parsed twice: once into the outer bean, then its
                            // info string into the item bean that carries the name and page count.
                            NDSenceBean ndSenceBean = new Gson().fromJson(ob.toString(), NDSenceBean.class);
                            String info = ndSenceBean.getInfo();
                            NDSence_ItemBean itemBean = new Gson().fromJson(info, NDSence_ItemBean.class);
                            ndSenceBean.setNdSence_itemBean(itemBean);
                            // At most one existing row with the same item name is removed before
                            // the new entry is appended, so a server entry replaces a local file
                            // of that name and moves to the end. Example: [a.jpg local, b.pdf
                            // local] plus server b.pdf gives [a.jpg local, b.pdf server]. Rows
                            // without an item bean are never matched.
                            for (int j = 0; j < ndSenceBeans.size(); j++) {
                                //判断请求得到的ndSenceBean跟ndSenceBeans里的名字是否相同
                                if (ndSenceBean.getNdSence_itemBean() != null && ndSenceBeans.get(j).getNdSence_itemBean() != null) {
                                    String name = ndSenceBeans.get(j).getNdSence_itemBean().getName();
                                    String name1 = ndSenceBean.getNdSence_itemBean().getName();
                                    if (name.equals(name1)) {
                                        ndSenceBeans.remove(j);
                                        break;
                                    }
                                }
                            }
                            ndSenceBeans.add(ndSenceBean);
                        }
                    }
                    // The view changes are posted to the UI thread; when the fragment is no longer
                    // attached the method returns without touching views.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return null;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty list shows the sence_linear placeholder; a non-empty one
                            // hides it and hands the whole list to the adapter.
                            if (ndSenceBeans.size() != 0) {
                                Log.i(TAG, "run: " + String.valueOf(ndSenceBeans));
                                if (sence_linear.getVisibility() == View.VISIBLE) {
                                    sence_linear.setVisibility(View.GONE);
                                }
                                ndt_sence_adapter.setallclassList(ndSenceBeans);
                                ndt_sence_adapter.update();
                            } else {
                                if (sence_linear.getVisibility() == View.GONE) {
                                    sence_linear.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                    teacher_sence_refresh.finishRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure still stops the refresh spinner, leaving the rows as they
                    // were.
                    teacher_sence_refresh.finishRefresh();
                }
                return null;
            }

            // A network failure only stops the spinner; rows from earlier loads stay.
            @Override
            public void onFailure(Call call, Exception e) {
                teacher_sence_refresh.finishRefresh();
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    /**
     * Registers one listener object for all row actions; imagefilepath and id are fields of that
     * object, so their values persist from one click to the next.
     */
    private void ndt_cloud_adapteronclick() {
        ndt_sence_adapter.setClickListener(new NDT_Sence_Adapter.NDT_Sence_AdapterLister() {
            // Holds the server file path built by the last whole-resource projection click.
            private String imagefilepath;
            private String id;

            // Opens a row. It builds a Query_CoursewareBean with courseware id "-1" and the row
            // name as title, then picks the viewer from the row's extension, compared in lower
            // case.
            @Override
            public void NDT_Sence_AdapterClick(int position) {
                Log.i(TAG, "NDT_Sence_AdapterClick: " + String.valueOf(ndSenceBeans));
                NDSenceBean dataBean = ndSenceBeans.get(position);
                // Each click replaces the fragment-level query_coursewareBean, which the async
                // callback below reads when it starts the activity.
                query_coursewareBean = new Query_CoursewareBean();
                Query_CoursewareBean.DataBean QuerydataBean = new Query_CoursewareBean.DataBean();
                QuerydataBean.setCourseware_id("-1");
                query_coursewareBean.setData(QuerydataBean);
                Query_CoursewareBean.DataBean.FrameBean frameBean = new Query_CoursewareBean.DataBean.FrameBean();
                query_coursewareBean.getData().setFrame(frameBean);
                query_coursewareBean.getData().setTitle(ndSenceBeans.get(position).getNdSence_itemBean().getName());
                // Server rows get a server URL made of the ip, /file/0/, the uid, the row ID,
                // /source and the extension; local rows use the absolute path stored by
                // getAllFiles as their file path.
                if (!TextUtils.isEmpty(ndSenceBeans.get(position).getID())) {
                    String filepath = "http://" + singleton.getAllValueUdpBean().getIp() + "/file/0/" + uid + "/" + dataBean.getID() + "/source" + dataBean.getExt();
                    query_coursewareBean.getData().setFilepath(filepath);
                } else {
                    String filepath = ndSenceBeans.get(position).getImage_name();
                    query_coursewareBean.getData().setFilepath(filepath);
                }

                // Encrypt carries the row ID, which is null for local rows.
                query_coursewareBean.getData().setEncrypt(ndSenceBeans.get(position).getID());
                // The frame path always uses the server form, even for a local row.
                String imagefilepath = "http://" + singleton.getAllValueUdpBean().getIp() + "/file/0/" + uid + "/" + dataBean.getID() + "/source" + dataBean.getExt();
                query_coursewareBean.getData().getFrame().setFilepath(imagefilepath);
                query_coursewareBean.getData().getFrame().setFilenumber(dataBean.getNdSence_itemBean().getPage());
                String filepathjson = "http://" + singleton.getAllValueUdpBean().getIp() + "/file/0/" + uid + "/" + dataBean.getID() + "/frame/comment.json";
                Log.i(TAG, "filepathjson---- " + filepathjson);
                // Filled by the callback below with one NDAnnotationBean per annotated page; an
                // ArrayList is serializable, so it can travel as an intent extra.
                List<NDAnnotationBean> list = new ArrayList<>();
                String ext = dataBean.getExt();
                String s = ext.toLowerCase();
                // Document types first fetch the frame comment.json to collect page annotations;
                // .jpg, .png and .mp4 open the image activity at once; any other extension opens
                // nothing.
                if (s.equals(".ppt") || s.equals(".pptx") || s.equals(".pdf") || s.equals(".doc") || s.equals(".docx")) {
                    OkhttpUtil.okHttpGet(filepathjson, new CallBackUtil() {
                        @Override
                        public Object onParseResponse(Call call, Response response) {
                            try {
                                String string = response.body().string();
                                // This exact body means the file has no annotations, so the detail
                                // activity opens with an empty list.
                                if (string.equals("Resource Not Found")) {
                                    Intent intent = new Intent(getContext(), NDCoursewareDetailActivity.class);
                                    intent.putExtra("CourseBean", query_coursewareBean);
                                    intent.putExtra("SelectUnitLiveBean", selectUnitLiveBean);
                                    intent.putExtra("sence", "sence");
                                    intent.putExtra("list", (Serializable) list);
                                    getActivity().startActivity(intent);
                                } else {
                                    Log.i(TAG, "HashMap---- " + string);
                                    HashMap<String, String> map = new HashMap<>();
                                    Gson gson = new Gson();
                                    // The body is read as a map from page key to annotation text.
                                    HashMap<String, String> hashMap = gson.fromJson(string, map.getClass());
                                    Set<String> set = hashMap.keySet();
                                    Log.i(TAG, "onParseResponse: " + set);
                                    for (String s : set) {
                                        NDAnnotationBean bb = new NDAnnotationBean();
                                        // The page number is every character of the key after the
                                        // first, so a key whose first character is followed by 12
                                        // gives page 12.
                                        bb.setAnnotation(Integer.parseInt(s.substring(1, s.length())));
                                        bb.setAnnotationS(hashMap.get(s));
                                        list.add(bb);
                                    }
                                    for (NDAnnotationBean bb : list) {
                                        Log.w("---------", "第" + bb.getAnnotation() + "页注释为===" + bb.getAnnotationS());
                                    }
                                    Intent intent = new Intent(getContext(), NDCoursewareDetailActivity.class);
                                    intent.putExtra("CourseBean", query_coursewareBean);
                                    intent.putExtra("SelectUnitLiveBean", selectUnitLiveBean);
                                    intent.putExtra("list", (Serializable) list);
                                    intent.putExtra("sence", "sence");
                                    Log.i(TAG, "query_coursewarebeans: " + list);
                                    getActivity().startActivity(intent);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        // A failed annotation request is ignored and no activity is started.
                        @Override
                        public void onFailure(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(Object response) {

                        }
                    });

                } else if (s.equals(".jpg") || s.equals(".png") || s.equals(".mp4")) {
                    // Images and video open NDCourse_imageActivity with the query bean only; no
                    // annotations are fetched.
                    Log.i(TAG, "putExtra---- " + s);
                    Intent intent = new Intent(getContext(), NDCourse_imageActivity.class);
                    intent.putExtra("CourseBean", query_coursewareBean);
                    intent.putExtra("SelectUnitLiveBean", selectUnitLiveBean);
                    intent.putExtra("sence", "sence");
                    getActivity().startActivity(intent);
                }
            }


            // Projects the whole resource over the websocket. The lower-cased extension picks the
            // type code: .png and .jpg 1, .mp4 2, .ppt and .pptx 3, .website 4, .pdf 5, .doc and
            // .docx 6, .xml 7, anything else 8. Example: ".PPTX" lowercases to ".pptx" and sends
            // type 3 with the server file path.
            @Override
            public void NDT_Sence_AllClick(int position) {
                NDSenceBean dataBean = ndSenceBeans.get(position);
                String ext = dataBean.getExt();
                String filepaths = ext.toLowerCase();
                Log.i(TAG, "NDT_Cloud_AllClick: " + ext);
                // The .website branch and the final else set no path, so imagefilepath keeps the
                // value from an earlier click.
                if (filepaths.equals(".png") || filepaths.equals(".jpg")) {
                    imagefilepath = "http://" + singleton.getAllValueUdpBean().getIp() + "/file/0/" + uid + "/" + dataBean.getID() + "/source" + dataBean.getExt();
                    type = 1;
                } else if (filepaths.equals(".mp4")) {
                    type = 2;
                    imagefilepath = "http://" + singleton.getAllValueUdpBean().getIp() + "/file/0/" + uid + "/" + dataBean.getID() + "/source" + dataBean.getExt();
                } else if (filepaths.equals(".ppt") || filepaths.equals(".pptx")) {
                    imagefilepath = "http://" + singleton.getAllValueUdpBean().getIp() + "/file/0/" + uid + "/" + dataBean.getID() + "/source" + dataBean.getExt();
                    type = 3;
                } else if (filepaths.equals(".website")) {
                    type = 4;
                } else if (filepaths.equals(".pdf")) {
                    imagefilepath = "http://" + singleton.getAllValueUdpBean().getIp() + "/file/0/" + uid + "/" + dataBean.getID() + "/source" + dataBean.getExt();
                    type = 5;
                } else if (filepaths.equals(".doc") || filepaths.equals(".docx")) {
                    imagefilepath = "http://" + singleton.getAllValueUdpBean().getIp() + "/file/0/" + uid + "/" + dataBean.getID() + "/source" + dataBean.getExt();
                    type = 6;
                } else if (filepaths.equals(".xml")) {
                    imagefilepath = "http://" + singleton.getAllValueUdpBean().getIp() + "/file/0/" + uid + "/" + dataBean.getID() + "/source" + dataBean.getExt();
                    type = 7;
                } else {
                    type = 8;
                }
                Log.i(TAG, "NDWebsocketPackageSendMessageUtil: " + dataBean.getID() + "---" + type + "----" + imagefilepath);
                // Sends 0 and "-1" as its first two arguments, while the split handler sends pos +
                // 1 and the row ID.
                NDWebsocketPackageSendMessageUtil.sendprojectionResource(0, "-1", type, 0, imagefilepath, dataBean.getID());
            }

            // Remembers the row, then opens the split popup; the row index reaches
            // itemClickListener only through isclickposition.
            @Override
            public void NDT_Sence_SplipClick(int position) {
                isclickposition = position;
                ndSplitPopupWindow = new NDSplitPopupWindow(getActivity(), itemClickListener);
                ndSplitPopupWindow.showAtLocation(sence_relative, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // The background is dimmed with a half-black colour while the popup shows and
                // cleared again on dismiss.
                sence_bg_relative.setBackgroundResource(R.color.black_50);
                ndSplitPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ndSplitPopupWindow.dismiss();
                        sence_bg_relative.setBackgroundResource(R.color.white_00);
                    }
                });
            }

            // Opens the rename popup for a row, passing its ID, or "1" for a local row, together
            // with its extension.
            @Override
            public void NDT_Sence_Editor(int position, String name) {
                if (ndSenceBeans.get(position).getID() != null) {
                    id = ndSenceBeans.get(position).getID();
                } else {
                    id = "1";
                }
                String ext = ndSenceBeans.get(position).getExt();
                NDSenceBean dataBean = ndSenceBeans.get(position);
                // The name loses its last '.' and what follows, and a name without a '.' is edited
                // whole. For example, "notes.v2.pdf" is edited as "notes.v2".
                String substring = name.lastIndexOf(".") >= 0 ? name.substring(0, name.lastIndexOf(".")) : name;
                editorPopupWindow = new NDEditorPopupWindow(getActivity(), dataBean, substring, id, ext);
                editorPopupWindow.showAtLocation(sence_relative, Gravity.CENTER, 0, 0);
                // The window is dimmed to half alpha until the popup is dismissed or editor event
                // 11 or 12 arrives.
                backgroundAlpha(0.5f);
                editorPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        editorPopupWindow.dismiss();
                        backgroundAlpha(1.0f);
                    }
                });
            }

            // Removes a row. Server rows are deleted with a POST carrying the USRID and RID
            // headers, and the row goes only when the body is exactly "Done"; local rows delete
            // the passed file and drop the row at once.
            @Override
            public void NDT_Sence_Delete(final int position, File file) {
                Log.i(TAG, "NDT_Sence_Delete: " + ndSenceBeans.get(position));
                // A non-null ID marks a server entry; rows built by getAllFiles never have one.
                if (ndSenceBeans.get(position).getID() != null) {
                    String id = ndSenceBeans.get(position).getID();
                    String selectURL = JsonURL.course_sence_detele(ip);
                    Map<String, String> headermap = new HashMap<>();
                    headermap.put("USRID", uid);
                    headermap.put("RID", id);
                    OkhttpUtil.okHttpPost(selectURL, null, headermap, new CallBackUtil() {
                        @Override
                        public Object onParseResponse(Call call, Response response) {
                            try {
                                String string = response.body().string();
                                Log.i(TAG, "Done: " + string);
                                // Any other body leaves the row in place and gives no message.
                                if (string.equals("Done")) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ndSenceBeans.remove(position);
                                            ndt_sence_adapter.notifyItemRemoved(position);
                                            ndt_sence_adapter.setallclassList(ndSenceBeans);
                                            // Rows after the removed one are rebound so the
                                            // positions they report match the shorter list.
                                            // Example: five rows, delete position 1, the list
                                            // becomes four and rows 1 to 3 are rebound.
                                            ndt_sence_adapter.notifyItemRangeChanged(position, ndSenceBeans.size() - position);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        public void onFailure(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(Object response) {

                        }

                        @Override
                        public void onProgress(float progress, long total) {
                            super.onProgress(progress, total);
                        }
                    });
                } else {
                    // The file is deleted only if it is a regular file that exists; the row is
                    // removed either way.
                    if (file.isFile() && file.exists()) {
                        file.delete();
                    }
                    ndSenceBeans.remove(position);
                    ndt_sence_adapter.notifyItemRemoved(position);
                    ndt_sence_adapter.setallclassList(ndSenceBeans);
                    ndt_sence_adapter.notifyItemRangeChanged(position, ndSenceBeans.size() - position);
                    ndt_sence_adapter.update();
                }
            }

            // Uploads a local row's file. The loading popup is created and shown first, because
            // the upload callbacks read and dismiss it.
            @Override
            public void NDT_Sence_push(int position, String name) {
                Log.i(TAG, "NDT_Sence_push: " + ndSenceBeans.get(position));
                File file = ndSenceBeans.get(position).getFile();
                String ext = ndSenceBeans.get(position).getExt();
                // A new loading popup replaces the field on every push, and the upload callbacks
                // use the newest one.
                popuwindow();
                pushLoading_popupwindow.showAtLocation(sence_relative, Gravity.CENTER, 0, 0);
                // This check is case-sensitive, so ".JPG" takes the pushfile route. An image that
                // fails to decode is not uploaded.
                if (ext.equals(".jpg") || ext.equals(".png")) {
                    cropImageUri = Uri.fromFile(file);
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, getActivity());
                    if (bitmap != null) {
                        showImages(bitmap, file);
                    }
                } else {
                    pushfile(file);
                }
            }
        });
    }

    /**
     * Creates a fresh loading popup without showing it; okhttp_upload expects
     * pushLoading_popupwindow to be set before its callbacks run.
     */
    private void popuwindow() {
        pushLoading_popupwindow = new PushLoading_PopupWindow(getActivity());

    }

    /**
     * Sets the alpha of the host activity's window: 0.5 dims it behind a popup, 1.0 restores it.
     */
    protected void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Subscribed on the main thread; events other than 11 and 12 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusBean event) {
        Log.i(TAG, "Subscribe------- " + event);
        // Both codes close the editor popup, restore the window brightness and rebuild the list.
        // editorPopupWindow must already have been created by NDT_Sence_Editor when either event
        // arrives.
        if (event.getWhat() == 11) {
            // Because this already runs on the main thread, runOnUiThread runs the runnable at
            // once, so both codes act the same.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    editorPopupWindow.dismiss();
                    backgroundAlpha(1.0f);
                    getAllFiles(path);
                    initData();
                }
            });
        } else if (event.getWhat() == 12) {
            editorPopupWindow.dismiss();
            backgroundAlpha(1.0f);
            getAllFiles(path);
            initData();
        }
    }

    /**
     * Only data_relative is handled; taps on it open the photo source chooser.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.data_relative:
                portrait();
                break;
        }
    }

    /**
     * Shows a bottom sheet with camera, album and cancel buttons over a dimmed window. Each button
     * dismisses it and restores the alpha, and the dismiss listener restores it again, which does
     * no harm.
     */
    public void portrait() {
        backgroundAlpha(0.5f);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.capturing_photos, null);
        photo_photograph = (Button) inflate.findViewById(R.id.photo_photograph);
        photo_album = (Button) inflate.findViewById(R.id.photo_album);
        photo_cancel = (Button) inflate.findViewById(R.id.photo_cancel);
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.pop_animstyle);
        // Focusable with a background drawable set, so a tap outside or the Back key dismisses the
        // sheet and fires the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(sence_relative, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            backgroundAlpha(1.0f);//弹退时还原亮度
        });
        photo_photograph.setOnClickListener(view -> {
            // Passing the fragment sends the result to this fragment's onActivityResult with
            // CODE_CAMERA_REQUEST.
            PhotoUtils.takePicturess(NDSenceFragment.this, CODE_CAMERA_REQUEST);//拍照获取图片
            popupWindow.dismiss();
            backgroundAlpha(1.0f);//弹退时还原亮度
        });
        photo_album.setOnClickListener(view -> {
            PhotoUtils.openPic(NDSenceFragment.this, CODE_GALLERY_REQUEST);//相册获取图片
            popupWindow.dismiss();
            backgroundAlpha(1.0f);//弹退时还原亮度
        });
        photo_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                backgroundAlpha(1.0f);//弹退时还原亮度

            }
        });

    }

    /**
     * Handles camera and gallery results only when they are RESULT_OK; each path turns the result
     * into a Bitmap, saves it with getFile and uploads it with showImages.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The loading popup is created here but not shown; upload progress and dismissal still
            // go to it.
            popuwindow();
            switch (requestCode) {
                case CODE_CAMERA_REQUEST://拍照完成回调
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // The camera returns only the small bitmap in the "data" extra, and that
                        // is what gets saved and uploaded.
                        if (data.hasExtra("data")) {
                            Bitmap bitmap = data.getParcelableExtra("data");
                            if (bitmap != null) {
                                File file = getFile(bitmap);
                                showImages(bitmap, file);
                            }
                        }
                    }
                    break;
                case CODE_GALLERY_REQUEST:
                    if (NDUpdateUserInfoActivity.hasSdcard()) {
                        try {
                            cropImageUri = data.getData();
                            Log.i(TAG, "onActivityResult: " + cropImageUri);
                            // MediaStore content URIs are resolved to a file path through the
                            // _data column; other URIs go through PhotoUtils.getPath before
                            // decoding.
                            if (String.valueOf(data.getData()).contains("content://media")) {
                                // 将图片Uri转换为真实路径
                                String realPathFromUri = getRealPathFromUri(getContext(), cropImageUri);
                                FileInputStream fis = new FileInputStream(realPathFromUri);
                                Bitmap bitmaps = BitmapFactory.decodeStream(fis);
                                fis.close();
                                if (bitmaps != null) {
                                    File file = getFile(bitmaps);
                                    showImages(bitmaps, file);
                                    Log.i(TAG, "TextUtils2---" + realPathFromUri + "----" + cropImageUri);
                                }

                            } else {
                                Uri newUri = Uri.fromFile(new File(PhotoUtils.getPath(NDSenceFragment.this.getActivity(), cropImageUri)));
                                Bitmap bitmaps = PhotoUtils.getBitmapFromUri(newUri, NDSenceFragment.this.getActivity());
                                if (bitmaps != null) {
                                    File file = getFile(bitmaps);
                                    showImages(bitmaps, file);
                                }
                                Log.i(TAG, "TextUtils1--- " + data.getData() + "----" + cropImageUri);
                            }
                        } catch (Exception e) {
                            // Any failure while resolving or decoding is logged and nothing is
                            // uploaded.
                            Log.i(TAG, "TextUtils3---");
                        }
                    } else {
                        // Without external storage the user sees a toast and nothing is read.
                        ToastUtils.showShort(getActivity(), "设备没有SD卡！");
                    }
                    break;
            }
        }

    }

    /**
     * Returns the _data column of the first row of a content query, the file path for MediaStore
     * URIs.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {"_data"};
            cursor = context.getContentResolver().query(contentUri, proj, null, null,
                    null);
            // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no _data
            // column.
            int column_index = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            // The cursor is closed in finally, so it is released when getString returns or when a
            // call throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Uploads any local file with the generic MIME pattern. The headers carry the user id, the
     * extension and the Gson JSON of a bean holding the file name.
     */
    private void pushfile(File file) {
        String name = file.getName();
        // The extension is everything from the last '.', so "lesson.pptx" sends EXT ".pptx". A
        // name without a dot sends an empty EXT.
        String substring = name.lastIndexOf(".") >= 0 ? name.substring(name.lastIndexOf("."), name.length()) : "";
        NDPushFileBean ndPushFileBean = new NDPushFileBean();
        ndPushFileBean.setName(name);
        String pushstring = new Gson().toJson(ndPushFileBean);
        // Chinese characters and punctuation in the JSON are escaped to backslash-u codes before
        // the JSON becomes the info header value.
        String binary = string2Unicode(pushstring);
        Log.i(TAG, "showImages: " + file + "----" + pushstring);
        String stringurl = JsonURL.course_sence_pushfile(ip);
        Map<String, String> headermap = new HashMap<>();
        headermap.put("USRID", uid);
        headermap.put("EXT", substring);
        // Example: a file named 课件.pdf sends EXT ".pdf" and an info value where each Chinese
        // character appears as a backslash-u code.
        headermap.put("info", binary);
        Log.i(TAG, "pushfile: " + ndPushFileBean.toString() + "-----" + pushstring + "-----" + binary);
        filetype = "file/*";
        {
            okhttp_upload(stringurl, file, filetype, headermap);
        }
    }

    /**
     * Uploads an image file with the image MIME pattern; the bitmap is only logged. Headers are
     * built as in pushfile.
     */
    private void showImages(Bitmap bitmap, File file) {
        String name = file.getName();
        // The file name must contain a '.', since lastIndexOf returns -1 and substring(-1) throws
        // otherwise.
        String substring = name.substring(name.lastIndexOf("."), name.length());
        NDPushFileBean ndPushFileBean = new NDPushFileBean();
        ndPushFileBean.setName(name);
        String pushfilestring = new Gson().toJson(ndPushFileBean);
        String binary = string2Unicode(pushfilestring);
        Log.i(TAG, "showImages: " + bitmap + "-----" + file + "----" + pushfilestring);
        String stringurl = JsonURL.course_sence_pushfile(ip);
        Map<String, String> headermap = new HashMap<>();
        headermap.put("USRID", uid);
        headermap.put("EXT", substring);
        headermap.put("info", binary);
        // Case-sensitive: only lower-case .jpg and .png are uploaded; files saved by getFile
        // always end in .jpg.
        if (substring.equals(".jpg") || substring.equals(".png")) {
            filetype = "image/*";
            okhttp_upload(stringurl, file, filetype, headermap);
        }
    }

    /**
     * Sends the file through OkhttpUtil with the given headers. Success dismisses the loading
     * popup and refreshes the list a second later; failure dismisses it and shows a toast.
     */
    private void okhttp_upload(String stringurl, File file, String filetype, Map<String, String> headermap) {
        OkhttpUtil.okHttpUploadFile(stringurl, file, null, filetype, null, headermap, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    NDPushReturnBean ndPushReturnBean = new Gson().fromJson(string, NDPushReturnBean.class);
                    // Any body that Gson turns into a non-null bean counts as success; an empty
                    // body parses to null, so the popup stays and no refresh happens.
                    if (ndPushReturnBean != null) {
                        if (pushLoading_popupwindow.isShowing()) {
                            pushLoading_popupwindow.dismiss();
                        }
                        Log.i(TAG, "ndPushReturnBean: " + ndPushReturnBean);
                        // Posting on the RecyclerView runs the refresh on the UI thread after 1000
                        // ms.
                        sence_recycler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread one second later, then rescans the folder
                                // and reloads the server list.
                                getAllFiles(path);
                                initData();
                                ndt_sence_adapter.update();
                            }
                        }, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            // The toast is skipped when the fragment is no longer attached.
            @Override
            public void onFailure(Call call, Exception e) {
                if (pushLoading_popupwindow.isShowing()) {
                    pushLoading_popupwindow.dismiss();
                }
                if (getActivity() != null) {
                    ToastUtils.showShort(getActivity(), "上传失败");
                }
            }

            @Override
            public void onResponse(Object response) {

            }

            // Progress values are forwarded to the loading popup on the UI thread.
            @Override
            public void onProgress(float progress, long total) {
                super.onProgress(progress, total);
                Log.i(TAG, "onProgress: " + progress);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The check is on a constant non-empty string, so it is always true and
                        // every progress value reaches the popup.
                        if (!TextUtils.isEmpty("1.0")) {
                            pushLoading_popupwindow.setprogress(progress);
                        }
                    }
                });
            }
        });
    }

    /**
     * 保存图片
     */
    public File getFile(Bitmap bitmap) {
        // Compresses the bitmap to JPEG at quality 70 in memory, picks a file, writes the bytes
        // there and returns it.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        String s_bitmap = bitmap.toString();
        // The name is chosen from the text after the last '.' of the bitmap's toString; only .jpg
        // or .png there selects a path built from that text.
        String substring = s_bitmap.substring(s_bitmap.lastIndexOf("."), s_bitmap.length());
        if (!TextUtils.isEmpty(substring)) {
            if (TextUtils.equals(substring, ".jpg") || TextUtils.equals(substring, ".png")) {
                String substring1 = s_bitmap.substring(s_bitmap.lastIndexOf("/"), s_bitmap.length());
                file = new File(substring1 + "/" + substring1);
            } else {
                // Math.random is in [0, 1), so (r * 9 + 1) * 100000 falls in [100000, 1000000) and
                // the cast gives a six-digit number. Example: r = 0.5 gives 550000, saved as
                // 550000.jpg in the scanned folder, so the next scan lists it as a local row.
                num = (int) ((Math.random() * 9 + 1) * 100000);
                file = new File(path + "/" + num + ".jpg");
            }
        }
        // The bytes are copied from a memory stream in 100 KB chunks; errors are only logged and
        // the file is still returned.
        try {
            // createNewFile's result is ignored and FileOutputStream truncates, so an existing
            // file with the same name is overwritten.
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            byte[] b = new byte[1024 * 100];
            int x = 0;
            while ((x = is.read(b)) != -1) {
                fos.write(b, 0, x);
            }
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return file;
    }

    /**
     * Adds one row per file under dirPath, recursing into subfolders so that nested files land in
     * the same flat list.
     */
    public void getAllFiles(String dirPath) {
        File f = new File(dirPath);
        Log.i(TAG, "getAllFiles: " + f);
        if (!f.exists()) {//不存在
            Log.i(TAG, "getAllFiles: 不存在");
            try {
                if (!f.exists()) {//判断保存路径是否存在
                    // If listFiles then returns null, the method returns with the list empty.
                    f.mkdirs();//创建该文件夹
                    path = f.getPath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "getAllFiles: 存在");
        // The list is emptied at the start of the top-level scan, so repeated scans do not stack
        // duplicate entries. Entries built here never get an ID, which is how the click handlers
        // tell local files from server files.
        if (f.getPath().equals(new File(path).getPath())) {
            ndSenceBeans.clear();
        }
        // listFiles gives no guaranteed order, so local rows may appear in any order.
        File[] files = f.listFiles();
        Log.i(TAG, "getAllFiles: " + files);
        if (files == null) {
            return;
        }
        // Subfolders are scanned with their absolute path, which differs from path, so the list is
        // not cleared again mid-scan. Example: path/a.jpg and path/sub/b.pdf give two rows.
        for (File _file : files) {

            if (_file.isFile()) {  //如果类型为文件
                String filePath = _file.getAbsolutePath();
                String name = _file.getName();
                //获取扩展名
                String ext = name.lastIndexOf(".") >= 0 ? name.substring(name.lastIndexOf(".")) : "";
                Log.i(TAG, "getAllFiles-----" + filePath + "----" + filePath + "_file=====" + _file);
                try {
                    NDSenceBean dataBean = new NDSenceBean();
                    // The extension keeps its case and dot: "photo.JPG" gives ".JPG", "README"
                    // gives "".
                    dataBean.setExt(ext);
                    dataBean.setFile(_file);
                    dataBean.setImage_name(filePath);
                    NDSence_ItemBean ndSence_itemBean = new NDSence_ItemBean();
                    ndSence_itemBean.setName(name);
                    dataBean.setNdSence_itemBean(ndSence_itemBean);
                    ndSenceBeans.add(dataBean);
                } catch (Exception e) {
                }
            } else if (_file.isDirectory()) {
                // Recursion depth follows the folder depth.
                getAllFiles(_file.getAbsolutePath());
            }
        }
        Log.i(TAG, "getAllFiles: " + ndSenceBeans);
    }

    /**
     * Returns the string with each character in U+4E00 to U+9FA5, or in a block accepted by
     * isChinesePunctuation, written as a backslash, "u" and its hex code; all other characters are
     * copied unchanged.
     */
    public static String string2Unicode(String string) {
        String codeResult = string;
        Pattern p = Pattern.compile("[0-9]*");
        p.matcher(codeResult);
        StringBuffer unicode = new StringBuffer();
        char c;
        for (int i = 0; i < codeResult.length(); i++) {
            // 取出每一个字符
            c = codeResult.charAt(i);
            p = Pattern.compile("[\u4E00-\u9FA5]");
            Matcher m2 = p.matcher(String.valueOf(c));
            Matcher m3 = m2.reset();
            // m3 is m2 after reset, so this tests the single character against the ideograph
            // range.
            if (m3.matches()) {//判断是不是汉字,是汉字的话,转换为unicode码
                // 转换为unicode
                unicode.append("\\u" + Integer.toHexString(c));
            } else if (isChinesePunctuation(c)) {//判断是中文符号,转换成unicode码
                unicode.append("\\u" + Integer.toHexString(c));
            } else {
                unicode.append(c);
            }
        }
        return unicode.toString();
    }

    /**
     * 判断某个字符是否为中文标点符号
     *
     * @param c 需要判断的字符
     * @return 是中文标点符号时为true
     */
    public static boolean isChinesePunctuation(char c) {
        // The blocks are wider than Chinese punctuation: General Punctuation holds curly quotes
        // and dashes, and Halfwidth and Fullwidth Forms holds fullwidth letters and digits, so
        // these return true too.
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS
                || ub == Character.UnicodeBlock.VERTICAL_FORMS) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Created with the fragment and handed to every split popup. pos is the chosen index inside
     * the popup; the row comes from isclickposition, set just before the popup opened.
     */
    private NDSpolit_Adapter.onItemClickListener itemClickListener = new NDSpolit_Adapter.onItemClickListener() {
        private String imagefilepath;

        @Override
        public void onClick(View view, int pos, NDSpolit_Adapter.MyViewHolder holder) {
            // The row must still exist at isclickposition, since the list can change while the
            // popup is open.
            NDSenceBean dataBean = ndSenceBeans.get(isclickposition);
            String substring = dataBean.getExt();
            Log.i(TAG, "NDT_Cloud_AllClick: " + substring);
            // The type code comes from NDCloudFragment.typeOf with the extension as stored, unlike
            // the lower-cased mapping in NDT_Sence_AllClick.
            type = NDCloudFragment.typeOf(substring);
            imagefilepath = "http://" + singleton.getAllValueUdpBean().getIp() + "/file/0/" + uid + "/" + dataBean.getID() + "/source" + dataBean.getExt();
            Log.i(TAG, "onClick: " + imagefilepath);
            // Sends pos + 1 with the row ID as both the second and last arguments, then closes the
            // popup and clears the dimmed background.
            NDWebsocketPackageSendMessageUtil.sendprojectionResource(pos + 1, dataBean.getID(), type, 0, imagefilepath, dataBean.getID());
            ndSplitPopupWindow.dismiss();
            sence_bg_relative.setBackgroundResource(R.color.white_00);
        }
    };

    /**
     * Unregisters from EventBus so no events reach this fragment after it is destroyed; the check
     * mirrors the one in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
