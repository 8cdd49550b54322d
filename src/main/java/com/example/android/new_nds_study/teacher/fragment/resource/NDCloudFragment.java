/*
 * Shows a pull-to-refresh vertical list of cloud courseware for the unit named in the host
 * activity's intent. Each row can be opened, projected full screen, or projected to one split
 * region. onCreateView reads the token and unit id, wires the adapter callbacks, and calls
 * initData; teacher_Cloud_URL then posts the request and Teacher_Cloud_Return fills listData and
 * hands it to the adapter. Tapping a row fetches the courseware details, and query_coursewarebeans
 * chooses the detail screen or the image screen. Full-screen and split projection both send a
 * websocket message whose type comes from typeOf. They share listData, type, and isclickposition,
 * which is written when the split popup opens and read when an option in it is chosen.
 */
package com.example.android.new_nds_study.teacher.fragment.resource;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.NDAnnotationBean;
import com.example.android.new_nds_study.teacher.Bean.NDT_Cloud_Bean;
import com.example.android.new_nds_study.teacher.Bean.Query_CoursewareBean;
import com.example.android.new_nds_study.teacher.activity.NDCourse_imageActivity;
import com.example.android.new_nds_study.teacher.activity.NDCoursewareDetailActivity;
import com.example.android.new_nds_study.teacher.adapter.NDSpolit_Adapter;
import com.example.android.new_nds_study.teacher.adapter.NDT_Cloud_Adapter;
import com.example.android.new_nds_study.teacher.utils.NDSplitPopupWindow;
import com.example.android.new_nds_study.util.Log_Toas.ToastUtils;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class NDCloudFragment extends Fragment {
    private static final String TAG = "NDCloudFragment";
    /**
     * limit, page, orderby, sortby, status and related go into the list URL unchanged; only page
     * ever changes, reset to 1 before each load and raised by one after each non-empty reply.
     */
    int limit=0;
    int page=1;
    String orderby="position";
    String sortby="asc";
    int status=1;
    int related=1;
    private RecyclerView teacher_cloud_recycler;
    private SmartRefreshLayout teacher_cloud_refresh;
    private View view;
    private NDT_Cloud_Adapter ndt_cloud_adapter;
    private LinearLayoutManager manager;
    private RelativeLayout cloud_bg_relative, cloud_relative;
    private SelectUnitLiveBean selectUnitLiveBean;
    private String unit_id;
    private NDSplitPopupWindow ndSplitPopupWindow;
    String token;
    private int type;
    /**
     * Index into listData of the row whose split button opened the popup; itemClickListener reads
     * it later, so it must be written before the popup is shown.
     */
    private int isclickposition;
    /**
     * Rows currently shown; the adapter is handed this list, and the positions its callbacks
     * report index into it, so the two must stay in step.
     */
    private List<NDT_Cloud_Bean.DataBean.ListBean> listData = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_cloud,container,false);
        // The token is read once here and reused by every later request this fragment makes.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        // The host activity's intent must carry a SelectUnitLiveBean extra, or the next line
        // fails; this same bean is later updated on full-screen projection and passed on to the
        // detail screens.
        selectUnitLiveBean = (SelectUnitLiveBean) getActivity().getIntent().getSerializableExtra("SelectUnitLiveBean");
        Log.i(TAG, "selectUnitLiveBeans: "+selectUnitLiveBean);
        unit_id = selectUnitLiveBean.getData().getUnit_id();
        teacher_cloud_refresh = view.findViewById(R.id.teacher_cloud_refresh);
        cloud_bg_relative = view.findViewById(R.id.cloud_bg_relative);
        cloud_relative = view.findViewById(R.id.cloud_relative);
        // With load-more off, requests after the first come only from pull-to-refresh.
        teacher_cloud_refresh.setEnableLoadMore(false);
        teacher_cloud_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes Teacher_Cloud_Return clear listData before adding the
                // reply, so rows are not shown twice.
                page=1;
                initData();
            }
        });
        teacher_cloud_recycler = view.findViewById(R.id.teacher_cloud_recycler);
        teacher_cloud_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets 10 px on every side, so two neighbouring items end up 20 px
                // apart.
                outRect.left = 10;
                outRect.right = 10;
                outRect.bottom = 10;
                outRect.top = 10;
            }
        });
        ndt_cloud_adapter = new NDT_Cloud_Adapter(getActivity());
        teacher_cloud_recycler.setAdapter(ndt_cloud_adapter);
        // Callbacks are attached before the first load; until a reply arrives listData is empty
        // and no rows exist to click.
        ndt_cloud_adapteronclick();
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        teacher_cloud_recycler.setLayoutManager(manager);
        page=1;
        initData();
        return view;
    }

    private void ndt_cloud_adapteronclick() {
        ndt_cloud_adapter.setClickListener(new NDT_Cloud_Adapter.NDT_Cloud_AdapterLister() {
            // Elapsed-realtime stamp of the most recent full-screen projection, kept inside this
            // listener.
            private long times;

            @Override
            public void NDT_Cloud_AdapterClick(int position) {
                // A plain row tap fetches the courseware record; what opens next is decided in
                // query_coursewarebeans.
                String courseware_id = listData.get(position).getCourseware_id();
                teacher_Cloud_Courseware_URL(courseware_id, token);
            }

            @Override
            public void NDT_Cloud_AllClick(int position) {
                String courseware_id = listData.get(position).getCourseware_id();
                String title = listData.get(position).getTitle();
                // The suffix runs from the last dot, e.g. "Lesson.PPTX" gives ".PPTX", which
                // typeOf maps to 3. A title without a dot gives "" and type 8.
                String substring = title.lastIndexOf(".") < 0 ? "" : title.substring(title.lastIndexOf("."), title.length());
                Log.i(TAG, "NDT_Cloud_AllClick: " + substring);
                type = typeOf(substring);
                String filepath = listData.get(position).getFilepath();
                String encrypt = listData.get(position).getEncrypt();
                /**资源投屏*/
                NDWebsocketPackageSendMessageUtil.sendprojectionResource(0, courseware_id, type, 0, filepath,encrypt);
                Log.i(TAG, "NDT_Cloud_AllClick-courseware_id" + courseware_id + "type----" + type + "filepath--------" + filepath +"encrypt----"+encrypt);
                Log.i(TAG, "点击第" + position + "全屏");
                // elapsedRealtime counts from boot, including deep sleep, and is not wall-clock
                // time; it is stored in the shared bean as the ppt start time, so screens later
                // opened with this bean carry it.
                times = SystemClock.elapsedRealtime();
                Log.i(TAG, "NDT_Cloud_SplipClick: "+times);
                selectUnitLiveBean.getData().setPptstart_time(times);
            }

            @Override
            public void NDT_Cloud_SplipClick(int position) {
                // Stored before the popup opens, because the popup's option callback only gets the
                // option position, not the row.
                isclickposition = position;
                // itemClickListener is a field initializer, so it has already been set when the
                // fragment was constructed and is non-null here; a new popup is built on every
                // tap.
                ndSplitPopupWindow = new NDSplitPopupWindow(getActivity(), itemClickListener);
                ndSplitPopupWindow.showAtLocation(cloud_relative, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // The backdrop is dimmed while the popup is up and reset to white_00 both on
                // dismiss and after an option is chosen.
                cloud_bg_relative.setBackgroundResource(R.color.black_50);
                ndSplitPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ndSplitPopupWindow.dismiss();
                        cloud_bg_relative.setBackgroundResource(R.color.white_00);
                    }
                });
            }
        });
    }

    /**
     * The projection type of a file extension, compared lowercased: 1 image, 2 video, 3 ppt/pptx,
     * 4 website, 5 pdf, 6 doc/docx, 7 xml, 8 anything else. For example, ".PPTX" gives 3.
     */
    static int typeOf(String ext) {
        // ext must not be null; matching is exact after lowercasing, so ".jpeg" or ".mov" fall
        // through to 8.
        String filepaths = ext.toLowerCase();
        if (filepaths.equals(".png") || filepaths.equals(".jpg")) {
            return 1;
        } else if (filepaths.equals(".mp4")) {
            return 2;
        } else if (filepaths.equals(".ppt") || filepaths.equals(".pptx")) {
            return 3;
        } else if (filepaths.equals(".website")) {
            return 4;
        } else if (filepaths.equals(".pdf")) {
            return 5;
        } else if (filepaths.equals(".doc") || filepaths.equals(".docx")) {
            return 6;
        } else if (filepaths.equals(".xml")) {
            return 7;
        } else {
            return 8;
        }
    }

    /**
     * 分割项点击显示
     */
    private NDSpolit_Adapter.onItemClickListener itemClickListener = new NDSpolit_Adapter.onItemClickListener() {
        @Override
        public void onClick(View view, int pos, NDSpolit_Adapter.MyViewHolder holder) {
            // The row comes from isclickposition, set when the popup opened; pos is only the split
            // option, e.g. pos 2 sends region 3 below.
            String courseware_id = listData.get(isclickposition).getCourseware_id();
            String title = listData.get(isclickposition).getTitle();
            String substring = title.lastIndexOf(".") < 0 ? "" : title.substring(title.lastIndexOf("."), title.length());
            Log.i(TAG, "NDT_Cloud_AllClick: " + substring);
            type = typeOf(substring);
            String filepath = listData.get(isclickposition).getFilepath();
            String encrypt = listData.get(isclickposition).getEncrypt();
            /**资源投屏*/
            NDWebsocketPackageSendMessageUtil.sendprojectionResource(pos+1, courseware_id, type, 0, filepath,encrypt);
            Log.i(TAG, "NDT_Cloud_AllClick-courseware_id" + courseware_id + "type----" + type + "filepath--------" + filepath +"encrypt----"+encrypt);
            Log.i(TAG, "点击第" + pos + "全屏");
            // Dismissing also fires the OnDismissListener set when the popup opened, which resets
            // the same background.
            ndSplitPopupWindow.dismiss();
            cloud_bg_relative.setBackgroundResource(R.color.white_00);
        }
    };

    private void teacher_Cloud_Courseware_URL(String courseware_id, String token) {
        // GET for one courseware record; everything happens in onParseResponse, while onFailure
        // and onResponse are empty, so a failed request opens nothing and shows nothing.
        String Courseware_URL = JsonURL.Teacher_Cloud_Courseware_URL(courseware_id, token);
        Log.i(TAG, "Courseware_URL-----: courseware " + courseware_id);
        OkhttpUtil.okHttpGet(Courseware_URL, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    // The response body can be read only once, so its text is parsed right here.
                    String courseware_return = response.body().string();
                    Query_CoursewareBean query_coursewareBean = new Gson().fromJson(courseware_return, Query_CoursewareBean.class);
                    query_coursewarebeans(query_coursewareBean);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Returning null leaves onResponse with nothing to do; the next screen has already
                // been chosen by query_coursewarebeans.
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
            }
        });
    }

    /**
     * 课件详情
     *
     * @param query_coursewareBean
     */
    private void query_coursewarebeans(Query_CoursewareBean query_coursewareBean) {
        // Empty annotation list, sent as the "list" extra when the record has no comment file.
        List<NDAnnotationBean> list = new ArrayList<>();
        // Any errcode other than 0 opens no screen; such a reply may carry no data.
        if (query_coursewareBean.getErrcode() == 0) {
            String filepath = query_coursewareBean.getData().getFilepath();
            // The suffix runs from the last dot of the file path, e.g. "res/Pic.JPG" gives ".jpg"
            // and so the image screen when frame is null.
            String substring = filepath.lastIndexOf(".") < 0 ? "" : filepath.substring(filepath.lastIndexOf("."), filepath.length());
            String s = substring.toLowerCase();
            // A non-null frame always leads to the detail screen, whatever the extension;
            // otherwise only .jpg and .png open the image screen, and any other type opens
            // nothing.
            if (query_coursewareBean.getData().getFrame() != null) {
                String commentfilepath = query_coursewareBean.getData().getCommentfilepath();
                if (!TextUtils.isEmpty(commentfilepath)) {
                    Log.w("--------key", commentfilepath);
                    // The detail screen opens only after the annotation file has been fetched and
                    // parsed; a failed fetch reaches the empty onFailure and opens nothing.
                    OkhttpUtil.okHttpGet(commentfilepath, new CallBackUtil<List<NDAnnotationBean>>() {
                        @Override
                        public List<NDAnnotationBean> onParseResponse(Call call, Response response) {
                            List<NDAnnotationBean> result = null;
                            try {
                                result = new ArrayList<>();
                                String string = response.body().string();
                                HashMap<String, String> map = new HashMap<>();
                                // 默认返回的是map
                                Gson gson = new Gson();
                                // Passing HashMap.class makes Gson build a HashMap from the
                                // top-level JSON object; a body that is not an object throws and
                                // is caught below.
                                HashMap<String, String> hashMap = gson.fromJson(string, map.getClass());
                                Set<String> set = hashMap.keySet();
                                Log.i(TAG, "onParseResponse: " + set);
                                // Each key is read as one leading character and then a page
                                // number, e.g. key "p3" with value "intro" gives annotation 3 with
                                // text "intro"; the list follows HashMap key order, not page
                                // order.
                                for (String key : set) {
                                    NDAnnotationBean bb = new NDAnnotationBean();
                                    bb.setAnnotation(Integer.parseInt(key.substring(1, key.length())));
                                    bb.setAnnotationS(hashMap.get(key));
                                    result.add(bb);
                                }
                            } catch (Exception e) {
                                // Any failure, whether reading the body, parsing the JSON, or a
                                // key whose remainder is not an integer, yields null, which
                                // onResponse turns into a toast.
                                result = null;
                            }
                            return result;
                        }

                        @Override
                        public void onFailure(Call call, Exception e) {
                        }

                        @Override
                        public void onResponse(List<NDAnnotationBean> response) {
                            // null means parsing failed; the toast is shown and no screen is
                            // opened.
                            if (response == null) {
                                ToastUtils.showShort(getActivity(), "资源异常");
                                return;
                            }
                            for (NDAnnotationBean bb : response) {
                                Log.w("---------", "第" + bb.getAnnotation() + "页" + "   注释为===" + bb.getAnnotationS());
                            }

                            Intent intent = new Intent(getContext(), NDCoursewareDetailActivity.class);
                            intent.putExtra("CourseBean", query_coursewareBean);
                            intent.putExtra("SelectUnitLiveBean", selectUnitLiveBean);
                            // The cast holds because onParseResponse builds an ArrayList.
                            intent.putExtra("list", (Serializable) response);
                            // The cloud paths send "cloud" under "sence"; the image path below
                            // sends "sence" instead.
                            intent.putExtra("sence","cloud");
                            Log.i(TAG, "query_coursewarebeans: "+response);
                            getActivity().startActivity(intent);
                        }
                    });
                } else {
                    // With a frame but no comment file, the detail screen opens at once with the
                    // empty list.
                    Intent intent = new Intent(getContext(), NDCoursewareDetailActivity.class);
                    intent.putExtra("CourseBean", query_coursewareBean);
                    intent.putExtra("SelectUnitLiveBean", selectUnitLiveBean);
                    intent.putExtra("list", (Serializable) list);
                    intent.putExtra("sence","cloud");
                    getActivity().startActivity(intent);
                }
            } else if (s.equals(".jpg") || s.equals(".png")) {
                Intent intent = new Intent(getContext(), NDCourse_imageActivity.class);
                intent.putExtra("CourseBean", query_coursewareBean);
                intent.putExtra("SelectUnitLiveBean", selectUnitLiveBean);
                intent.putExtra("sence","sence");
                getActivity().startActivity(intent);

            }
        }
    }

    /**
     * 网络请求
     */
    private void initData() {
        // Sends the current field values, so page must already be set, to 1 for a fresh load.
        teacher_Cloud_URL(unit_id,token,limit,page,orderby,sortby,status,related);
    }

    private void teacher_Cloud_URL(String unit_id, String token, int limit, int page, String orderby, String sortby, int status, int related) {
        String selectURL = JsonURL.Teacher_Cloud_URL(unit_id, token, limit, page, orderby, sortby, status, related);
        Log.i(TAG, "teacher_Cloud_URL: unit "+unit_id);
        // The query travels in the URL; a parsed bean goes from onParseResponse through onResponse
        // into Teacher_Cloud_Return.
        OkhttpUtil.okHttpPost(selectURL, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    NDT_Cloud_Bean ndt_cloud_bean = new Gson().fromJson(string, NDT_Cloud_Bean.class);
                    Log.i(TAG, "onParseResponse: "+ndt_cloud_bean);
                    return ndt_cloud_bean;
                } catch (IOException e) {
                    e.printStackTrace();
                    // After a read error the spinner is stopped here and null is returned, so
                    // onResponse skips the reply.
                    teacher_cloud_refresh.finishRefresh();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Both indicators are finished so a failed request does not leave the refresh
                // spinner running.
                teacher_cloud_refresh.finishLoadMore();
                teacher_cloud_refresh.finishRefresh();
            }

            @Override
            public void onResponse(Object response) {
                // null comes from a read error, already handled in onParseResponse.
                if (response != null) {
                    Teacher_Cloud_Return((NDT_Cloud_Bean) response);
                }
            }
        });
    }

    /**
     * Handles one page of the list request on the main thread; only errcode 0 changes the list.
     */
    private void Teacher_Cloud_Return(NDT_Cloud_Bean ndt_cloud_bean) {
        // A non-zero errcode leaves the rows as they are and finishes neither indicator.
        if (ndt_cloud_bean.getErrcode() == 0) {
            List<NDT_Cloud_Bean.DataBean.ListBean> list = ndt_cloud_bean.getData().getList();
            if (list!=null){
                // Page 1 marks a fresh load: e.g. after a refresh a reply of 5 rows replaces the
                // old rows with those 5, and page becomes 2.
                if (page==1){
                    if (listData!=null){
                        listData.clear();
                    }
                }
                // An empty page tells the layout there is no more data; the adapter is told too,
                // since a refresh may just have dropped the rows it shows.
                if (list.size() == 0) {
                    ndt_cloud_adapter.setallclassList(listData);
                    teacher_cloud_refresh.finishRefresh();
                    teacher_cloud_refresh.finishLoadMoreWithNoMoreData();
                } else {
                    // page advances only after a reply that had rows, so an empty reply asks for
                    // the same page next time.
                    page++;
                    listData.addAll(list);
                    FragmentActivity activity = getActivity();
                    // If the fragment is no longer attached, it stops here, before touching the
                    // adapter or the indicators.
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ndt_cloud_adapter.setallclassList(listData);
                        }
                    });
                    teacher_cloud_refresh.finishLoadMore();
                    teacher_cloud_refresh.finishRefresh();
                }
            }else {
                teacher_cloud_refresh.finishLoadMore();
                teacher_cloud_refresh.finishRefresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only logs; no requests are cancelled and no state is released here.
        Log.e(TAG, "云盘onDestroy: ");
    }
}
