/*
 * Shows the units of a course as a grouped list and opens whatever item the user taps.
 * onCreateView reads the course id from the hosting activity's intent, creates presenters that
 * report back to this fragment, and requests the unit list. success(ClassUnitBean[]) fills
 * listData and wires the adapter's tap callbacks. Each tap records a study entry and then
 * branches: courseware is downloaded and opened, or its remote path is handed to a viewer; quizzes
 * and assignments chain two presenter requests before starting their activities; pages are fetched
 * as JSON on a worker thread; and links open in a web activity. EventBus events 3 and 4 clear or
 * reload the list.
 */
package com.example.android.new_nds_study.course.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.activity.PictureDetailActivity;
import com.example.android.new_nds_study.course.activity.NDOnlineTextActivity;
import com.example.android.new_nds_study.course.activity.NDTestMentActivity;
import com.example.android.new_nds_study.course.activity.NDUnitWebActivity;
import com.example.android.new_nds_study.course.adapter.EementclassRecycler_adapter;
import com.example.android.new_nds_study.course.mvp.bean.Add_StudyRecordBean;
import com.example.android.new_nds_study.course.mvp.bean.ClassUnitBean;
import com.example.android.new_nds_study.course.mvp.bean.DownloadClassBean;
import com.example.android.new_nds_study.course.mvp.bean.OperationBean;
import com.example.android.new_nds_study.course.mvp.bean.OperationSubBean;
import com.example.android.new_nds_study.course.mvp.bean.QuizDetailsBean;
import com.example.android.new_nds_study.course.mvp.bean.Quiz_SubmissionBean;
import com.example.android.new_nds_study.course.mvp.presenter.AddStudyRecordPresenter;
import com.example.android.new_nds_study.course.mvp.presenter.ClassUnitPresenter;
import com.example.android.new_nds_study.course.mvp.presenter.OperationPresenter;
import com.example.android.new_nds_study.course.mvp.presenter.OperationSubPresenter;
import com.example.android.new_nds_study.course.mvp.presenter.QuizDetailPresenter;
import com.example.android.new_nds_study.course.mvp.presenter.QuizSubmissionPresenter;
import com.example.android.new_nds_study.course.mvp.view.ClassUnitPresenterlistener;
import com.example.android.new_nds_study.course.mvp.view.OperationPresenterLisnner;
import com.example.android.new_nds_study.course.mvp.view.OperationSubPresenterLisnner;
import com.example.android.new_nds_study.course.mvp.view.QuizDetailPresenterListener;
import com.example.android.new_nds_study.course.mvp.view.QuizSubmissionPresenterListener;
import com.example.android.new_nds_study.mine.activity.NDPageDetailActivity;
import com.example.android.new_nds_study.mine.mvp.bean.PageBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.note.mvp.view.AddStudyRecordPresenterListener;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.util.Dialog.PushLoading_PopupWindow;
import com.example.android.new_nds_study.util.EventBusBean;
import com.example.android.new_nds_study.util.File_Data.HttpDownloader;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程单元详细界面
 */
public class NDCourseEementFragment extends Fragment implements ClassUnitPresenterlistener, QuizDetailPresenterListener, QuizSubmissionPresenterListener, OperationPresenterLisnner, OperationSubPresenterLisnner, AddStudyRecordPresenterListener {

    private static final String TAG = "NDCourseEementFragment";
    private View view;
    private RecyclerView recyclerView;
    private ClassUnitPresenter classUnitPresenter;
    /**
     * Read from the "course_id" intent extra in onCreateView. It is the course key in every
     * presenter request and study record made here.
     */
    private String courses_id;
    /**
     * Success appends to this list rather than replacing it. The adapter is built over this same
     * instance, so clearing it in place and calling updateDatas empties the shown rows.
     */
    private List<ClassUnitBean> listData = new ArrayList<>();
    private EementclassRecycler_adapter eementclassRecycler_adapter;
    /**
     * Nothing changes this value, so every unit-list request asks for page 1.
     */
    private int page = 1;
    private QuizDetailPresenter quizDetailPresenter;
    private LinearLayout activity_eement;
    /**
     * Holds the quiz detail between the detail response and the submission response. The
     * submission is attached to it before it is passed to the test activity.
     */
    private QuizDetailsBean quizDetailsBean1;
    private LinearLayout eementlayout;
    private PushLoading_PopupWindow pushLoading_popupwindow;
    private String filepath;
    private String title;
    private String token;
    private QuizSubmissionPresenter quizSubmissionPresenter;
    private OperationPresenter operationPresenter;
    /**
     * Holds the assignment between its detail response and the user's submission response, as
     * quizDetailsBean1 does for quizzes.
     */
    private OperationBean operationBean1;
    private OperationSubPresenter operationSubPresenter;
    private AddStudyRecordPresenter addStudyRecordPresenter;
    /**
     * Fixed value passed to JsonURL.download_class along with the content id and token.
     */
    private int source = 2;
    /**
     * Passed as the second argument of the unit-list request.
     */
    private String items = "items";
    //答卷id
    private int content_id;
    /**
     * Download folder under the external storage root. getfilepath_ creates it before each
     * courseware download, and the file callback saves into it.
     */
    String path = Environment.getExternalStorageDirectory().getPath() + "/samplestudy/Download";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's own layout_ attributes are not applied.
        // The view is returned as the fragment's view.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.eementclassfragment_layout, null);
        // The hosting activity's intent supplies course_id here. The tap handlers later read its
        // "title" extra as the course title.
        Intent intent = getActivity().getIntent();

        // Guarded because registering the same subscriber twice makes EventBus throw. onCreateView
        // can run again for one instance, while unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        courses_id = intent.getStringExtra("course_id");
        Log.i(TAG, "onCreateView: " + courses_id + "---" + title);
        // The access token of the stored login is reused for every request this fragment makes.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        // Each presenter gets this fragment as its listener. Its result arrives in the matching
        // success or Sucess overload below.
        classUnitPresenter = new ClassUnitPresenter(this);
        quizDetailPresenter = new QuizDetailPresenter(this);
        quizSubmissionPresenter = new QuizSubmissionPresenter(this);
        operationPresenter = new OperationPresenter(this);
        operationSubPresenter = new OperationSubPresenter(this);
        addStudyRecordPresenter = new AddStudyRecordPresenter(this);
        initview(view);
        initData();
        return view;
    }

    private void initview(View view) {
        eementlayout = (LinearLayout) view.findViewById(R.id.eementlayout);
        activity_eement = (LinearLayout) view.findViewById(R.id.activity_eement);
        recyclerView = (RecyclerView) view.findViewById(R.id.eement_recycler);
    }

    private void initData() {
        // The response lands in success(ClassUnitBean[]). The loading indicator shown next is
        // dismissed there.
        classUnitPresenter.getData(courses_id, items, page, token);

        LoadingUtil.showloading(getActivity());
    }

    /**
     * 功能描述:
     * 接收eventbus数据进行初始化操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusBean eventBusBean) {
        //获取到的数据可以用eventBusBean对象进行接收
        if (eventBusBean.getWhat() == 3) {
            // Event 3 acts only while the rows are shown (empty view GONE). It brings back the
            // empty view and clears listData in place, so updateDatas on the shared list renders
            // nothing.
            if (activity_eement.getVisibility() == View.GONE) {
                activity_eement.setVisibility(View.VISIBLE);
                if (listData != null) {
                    listData.clear();
                }
                eementclassRecycler_adapter.updateDatas();
            }
        } else if (eventBusBean.getWhat() == 4) {
            // Event 4 reloads only while the empty view is visible, for example after an event 3
            // clear. Because success appends, a reload while rows are still held would add the
            // units a second time.
            if (activity_eement.getVisibility() == View.VISIBLE) {
                initData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the MAIN-thread subscriber from reaching views after destruction. Only the
        // unit-list presenter is detached here.
        EventBus.getDefault().unregister(this);
        classUnitPresenter.detach();
    }

    @Override
    public void success(ClassUnitBean[] classUnitBean) {
        // Dismisses the loading started in initData, then appends the received units.
        LoadingUtil.dismissloading();
        listData.addAll(Arrays.asList(classUnitBean));
        // An empty result leaves the empty view showing. Otherwise the empty view is hidden, and a
        // new layout manager and adapter over listData are set on each load.
        if (listData.size() != 0) {
            Log.i(TAG, TAG + listData.size());
            activity_eement.setVisibility(View.GONE);

            Log.i(TAG, "NDUserToolssssssssssss: " + NDUserTool.getInstance().getUserinfoBean().getTpuid_1());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            eementclassRecycler_adapter = new EementclassRecycler_adapter(getActivity(), listData);
            recyclerView.setAdapter(eementclassRecycler_adapter);
            eementclassRecycler_adapter.updateDatas();
            // Each callback gets the unit index (group) and the item index inside that unit
            // (child). Every branch also sends a study record for that unit through
            // getData_Course("1", ...), using the course title from the activity intent.
            eementclassRecycler_adapter.setEementadapterlinear(new EementclassRecycler_adapter.Eementadapterlinear() {
                @Override
                public void CheckViewholderlinear(int groupposition, int childposition) {
                    // Courseware item: its content id builds the download-info URL, and
                    // download_class_unit takes the flow from there.
                    int content_id = listData.get(groupposition).getItems().get(childposition).getContent_id();
                    Log.i(TAG, "CheckViewholderlinear: " + content_id);
                    String download_class_url = JsonURL.download_class(content_id, token, source);
                    download_class_unit(download_class_url);
                    int unit_id = listData.get(groupposition).getId();
                    String title_unit = listData.get(groupposition).getName();
                    String title_course = getActivity().getIntent().getStringExtra("title");
                    Log.i(TAG, "CheckViewholderlinear: " + courses_id + "--" + title_course +"---"+ title_unit + "---"  + unit_id);

                    addStudyRecordPresenter.getData_Course("1", courses_id, title_course, unit_id + "", title_unit, token);
                }

                @Override
                public void CheckViewQuizelinear(int groupposition, int childposition) {
                    int unit_id = listData.get(groupposition).getId();
                    String title_unit = listData.get(groupposition).getName();
                    String title_course = getActivity().getIntent().getStringExtra("title");
                    // Stored in the field, unlike the other branches. The quiz chain continues in
                    // success(QuizDetailsBean).
                    content_id = listData.get(groupposition).getItems().get(childposition).getContent_id();
                    Log.i(TAG, "CheckViewholderlinear: " + content_id);
                    quizDetailPresenter.getData(courses_id, content_id, token);
                    addStudyRecordPresenter.getData_Course("1", courses_id, title_course, unit_id + "", title_unit, token);
                }

                @Override
                public void CheckViewOperationlinear(int groupposition, int childposition) {
                    int unit_id = listData.get(groupposition).getId();
                    String title_unit = listData.get(groupposition).getName();
                    String title_course = getActivity().getIntent().getStringExtra("title");
                    int content_id = listData.get(groupposition).getItems().get(childposition).getContent_id();
                    // Starts the assignment chain. The response reaches Sucess(OperationBean),
                    // which then asks for the user's submission.
                    operationPresenter.getData(courses_id, content_id, token);
                    addStudyRecordPresenter.getData_Course("1", courses_id, title_course, unit_id + "", title_unit, token);
                }

                @Override
                public void CheckViewPagelinear(int groupposition, int childposition) {
                    int unit_id = listData.get(groupposition).getId();
                    String title_unit = listData.get(groupposition).getName();
                    String title_course = getActivity().getIntent().getStringExtra("title");
                    String page_url = listData.get(groupposition).getItems().get(childposition).getUrl();
                    Log.i(TAG, "CheckViewPagelinear: " + page_url);
                    // HttpURLConnection may not run on the main thread (Android throws
                    // NetworkOnMainThreadException), so the page JSON is fetched on a new thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getJsonByInternet(page_url);
                        }
                    }).start();
                    addStudyRecordPresenter.getData_Course("1", courses_id, title_course, unit_id + "", title_unit, token);
                }

                @Override
                public void CheckViewUrllinear(int groupposition, int childposition) {
                    int unit_id = listData.get(groupposition).getId();
                    String title_unit = listData.get(groupposition).getName();
                    String title_course = getActivity().getIntent().getStringExtra("title");
                    addStudyRecordPresenter.getData_Course("1", courses_id, title_course, unit_id + "", title_unit, token);
                    // The external URL is passed to NDUnitWebActivity under the "filepath" extra,
                    // next to the item's own title.
                    String external_url = listData.get(groupposition).getItems().get(childposition).getExternal_url();
                    String title = listData.get(groupposition).getItems().get(childposition).getTitle();
                    Intent intent = new Intent(getContext(), NDUnitWebActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("filepath", external_url);
                    startActivity(intent);
                }
            });

        } else {
            activity_eement.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 功能描述:下载中弹出框
     */
    private void popuwindow() {
        // A new popup is built for each successful courseware response, replacing the previous
        // reference.
        pushLoading_popupwindow = new PushLoading_PopupWindow(getActivity());
    }

    /**
     * 功能描述: 请求课件下载接口
     */
    private void download_class_unit(String download_class_url) {
        // onResponse casts its argument to DownloadClassBean, which matches what onParseResponse
        // returns. A null there means the body could not be read or the server returned a nonzero
        // errcode.
        OkhttpUtil.okHttpGet(download_class_url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String download_class_jason = response.body().string();
                    Gson gson = new Gson();
                    final DownloadClassBean downloadClassBean = gson.fromJson(download_class_jason, DownloadClassBean.class);
                    // An errcode of 0 is treated as success. Any other code shows the server's
                    // errmsg in a toast posted through runOnUiThread, and null is returned.
                    if (downloadClassBean.getErrcode() == 0) {
                        return downloadClassBean;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), downloadClassBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                e.printStackTrace();
                // onFailure runs on the main thread; the fragment may have left by then.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onProgress(float progress, long total) {
                super.onProgress(progress, total);
                Log.i(TAG, "onProgress: " + progress + "----" + total);
            }

            @Override
            public void onResponse(Object response) {
                DownloadClassBean downloadClassBean = (DownloadClassBean) response;
                Log.i(TAG, "onResponse1: " + downloadClassBean);
                // Proceeds only when a bean was parsed and its errmsg is exactly "OK". Otherwise a
                // toast is shown on the UI thread.
                if (downloadClassBean != null && downloadClassBean.getErrmsg().equals("OK")) {
                    popuwindow();
                    pushLoading_popupwindow.showAtLocation(eementlayout, Gravity.CENTER, 0, 0);
                    //文件路径
                    String filepaths = downloadClassBean.getData().getFilepath();
                    //文件类型
                    String filepath = filepaths.substring(filepaths.lastIndexOf("."), filepaths.length());
                    Log.i(TAG, "filepath-------" + filepath);
                    // The type is the text from the last dot, dot included: ".../lesson.mp4" gives
                    // ".mp4". Images and mp4 skip the download; the remote path goes to
                    // PictureDetailActivity and the popup is closed at once. A path with no dot
                    // makes lastIndexOf return -1, and substring then throws
                    // StringIndexOutOfBoundsException.
                    if (filepath.equals(".png") || filepath.equals(".jpg") || filepath.equals(".mp4")) {
                        if (pushLoading_popupwindow.isShowing()) {
                            pushLoading_popupwindow.dismiss();
                        }
                        Intent intent = new Intent(getContext(), PictureDetailActivity.class);
                        intent.putExtra("filepath", filepaths);
                        intent.putExtra("title", downloadClassBean.getData().getTitle());
                        getActivity().startActivity(intent);
                    } else {
                        Log.i(TAG, "success1: " + downloadClassBean.getData().getFilepath());
                        try {
                            String signal_file_name = downloadClassBean.getData().getFilepath();
                            // Splits at the last slash. For "/files/My Notes.pdf", file_name is
                            // "My Notes.pdf" and end_str keeps "/files/". With no slash,
                            // fileposition is -1, so the whole string becomes the name and end_str
                            // is empty.
                            int fileposition = signal_file_name.lastIndexOf("/");
                            //文件名
                            String file_name = signal_file_name.substring(fileposition + 1);
                            //链接地址+文件
                            String end_str = signal_file_name.substring(0, fileposition + 1);
                            Log.i(TAG, "onResponse---- " + file_name + "--end_str----" + end_str);
                            try {
                                // Only the name is encoded, so the directory slashes stay intact.
                                // URLEncoder turns spaces into "+", which the replace maps to
                                // "%20" for a URL path, so "My Notes.pdf" becomes
                                // "My%20Notes.pdf". The unencoded file_name stays the local save
                                // name.
                                String file_name_encode = URLEncoder.encode(file_name, "utf-8").replace("+", "%20");
                                end_str = end_str + file_name_encode;
                                Log.i(TAG, "--end_str----- " + end_str);
                                download(end_str, file_name);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), "课件不存在", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }


    /**
     * 功能描述: 课件下载以文件名设置保存路径
     *
     * @param end_str  编译之后的下载链接
     * @param file_name 文件名
     */
    private void download(String end_str, String file_name) {
        // The folder must exist before the file callback writes path/file_name into it.
        getfilepath_();
        Log.i(TAG, "download:----- " + path);
        // Saves the response body as file_name inside path. On completion the popup is closed and
        // the file opens through a chooser.
        OkhttpUtil.okHttpDownloadFile(end_str, new CallBackUtil.CallBackFile(path,file_name) {
            @Override
            public void onFailure(Call call, Exception e) {
                e.printStackTrace();
                // onFailure runs on the main thread; the fragment may have left by then.
                if (pushLoading_popupwindow.isShowing()) {
                    pushLoading_popupwindow.dismiss();
                }
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "下载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(final File response) {
                Log.i(TAG, "onResponse1231---- " + response);
                // Moves to the UI thread to dismiss the popup and start the chooser. The File is
                // rebuilt from the returned file's toString, which is its path.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (pushLoading_popupwindow.isShowing()) {
                            pushLoading_popupwindow.dismiss();
                        }
                        File file = new File(response.toString());
                        openFile(getContext(), file);
                    }
                });

            }

            @Override
            public void onProgress(float progress, long total) {
                super.onProgress(progress, total);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty("100")) {
                            if (pushLoading_popupwindow.isShowing()) {
                                pushLoading_popupwindow.dismiss();
                            }
                        } else {
                            pushLoading_popupwindow.setprogressup(progress);
                        }

                    }
                });
            }

        });
    }

    /**
     * 功能描述: 创建下载的path
     */
    private void getfilepath_() {
        // mkdirs also creates missing parent folders. Its boolean result is not checked, and path
        // is set to the File's own getPath form.
        File f = new File(path);
        Log.i(TAG, "getAllFiles: " + f);
        try {
            if (!f.exists()) {
                f.mkdirs();
                path = f.getPath();
                Log.i(TAG, "下载路径----+ " + path);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 功能描述:PageBean接口数据
     *
     * @param path
     */
    public String getJsonByInternet(String path) {
        int code;
        String jsonString = null;
        HttpURLConnection urlConnection = null;
        try {
            // Trims the page URL and opens a plain GET connection. Only status 200 is handled;
            // other codes and any exception end with at most a stack trace.
            URL url = new URL(path.trim());
            urlConnection = (HttpURLConnection) url.openConnection();
            code = urlConnection.getResponseCode();
            if (200 == code) {
                InputStream inputStream = urlConnection.getInputStream();
                String Page_jasondata = readData(inputStream, "UTF-8");
                Gson gson = new Gson();
                PageBean pageBean = gson.fromJson(Page_jasondata, PageBean.class);
                String body = pageBean.getBody();
                // Html.fromHtml renders the body's HTML as styled text, and String.valueOf
                // flattens it. The bean therefore carries tag-free text into NDPageDetailActivity
                // under "pagedetail".
                String bodys = String.valueOf(Html.fromHtml(body));
                pageBean.setBody(bodys);
                Intent intent = new Intent(getActivity(), NDPageDetailActivity.class);
                intent.putExtra("pagedetail", pageBean);
                startActivity(intent);
                Log.i(TAG, "getJsonByInternet: " + pageBean);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs whether parsing succeeded or threw, so the connection is always released.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return jsonString;
    }

    /**
     * 功能描述: InputStream 转换为字符串
     *
     * @param inSream 数据流
     * @param charsetName
     * @return
     * @throws Exception
     */
    public static String readData(InputStream inSream, String charsetName) throws Exception {
        // Collects the whole stream in 1 KB chunks until read returns -1, then decodes all bytes
        // at once. A multibyte UTF-8 character split across two chunks therefore still decodes
        // correctly.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inSream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        byte[] data = outStream.toByteArray();//网页的二进制数据
        outStream.close();
        inSream.close();
        return new String(data, charsetName);
    }

    @Override
    public void success(QuizDetailsBean quizDetailsBean) {
        // Quiz chain, step 2: keeps the detail and requests the submission using the detail's own
        // id. A null detail ends the chain here.
        if (quizDetailsBean != null) {
            quizDetailsBean1 = quizDetailsBean;
            int content_id = quizDetailsBean.getId();
            quizSubmissionPresenter.getData(courses_id, content_id, token);
            Log.i(TAG, "quizDetailsBean " + quizDetailsBean.toString());

        }
    }

    @Override
    public void success(Quiz_SubmissionBean quiz_submissionBean) {
        // Quiz chain, step 3: attaches the submission to the stored detail and passes the combined
        // bean to NDTestMentActivity as "listdata".
        Log.i(TAG, "Quiz_SubmissionBean: " + quiz_submissionBean.toString());
        quizDetailsBean1.setQuiz_submissionBean(quiz_submissionBean);
        Intent intent = new Intent(getContext(), NDTestMentActivity.class);
        intent.putExtra("listdata", quizDetailsBean1);
        startActivity(intent);
    }

    @Override
    public void Sucess(OperationBean operationBean) {
        Log.i(TAG, "OperationBean____ " + operationBean);
        // Assignment chain, step 2: keeps the assignment and requests the submission for the user
        // id returned by getTpuid_1. A null bean ends the chain.
        if (operationBean != null) {
            operationBean1 = operationBean;
            int content_id = operationBean.getId();
            String id_1 = NDUserTool.getInstance().getUserinfoBean().getTpuid_1();
            operationSubPresenter.getData(courses_id, content_id, id_1, token);
        }
    }

    @Override
    public void Sucess(OperationSubBean operationSubBean) {
        // Assignment chain, step 3: attaches the submission to the stored assignment and opens
        // NDOnlineTextActivity with the combined bean as "online_text_entry".
        if (operationSubBean != null) {
            operationBean1.setOperationSubBean(operationSubBean);
            Log.i(TAG, "OperationSubBean:___ " + operationBean1.toString());

            Intent intent = new Intent(getContext(), NDOnlineTextActivity.class);
            intent.putExtra("online_text_entry", operationBean1);
            startActivity(intent);
        }
    }

    @Override
    public void success(Add_StudyRecordBean add_studyRecordBean) {
        // The study-record result is only logged; no UI reacts to it.
        Log.i(TAG, "添加学习记录 " + add_studyRecordBean.getErrmsg());
    }

    public class downloadMP3Thread extends Thread{

        @Override
        public void run() {
            String signal_file_name = filepath;
            int fileposition = signal_file_name.lastIndexOf("/");
            //文件名
            String file_name = signal_file_name.substring(fileposition + 1);
            //链接地址+文件
            String end_str = signal_file_name.substring(0, fileposition + 1);
            String file_name_encode = "";
            try{
                file_name_encode = URLEncoder.encode(file_name, "utf-8");
            }catch (Exception e){
                e.printStackTrace();
            }
            end_str = end_str + file_name_encode;
            LogUtil.i(TAG, "endstr----" + end_str);

            HttpDownloader httpDownloader = new HttpDownloader();

            //文件夹
            String dirpath = "student";
            //文件名,或课件标题名
            String file_name2 = title;

            int i = httpDownloader.downloadFiles(end_str, dirpath, file_name2);
            Log.i(TAG, "run: " + i);
            String path = Environment.getExternalStorageDirectory() + File.separator;
            File file = new File(path+dirpath+File.separator+file_name2);
            Log.i(TAG, "run: " + file);
            openFile(getContext(), file);
        }
    }

    private void openFile(Context context, File file) {
        // FileProvider turns the file into a content URI under the given authority. The read and
        // write grant flags let the chosen app open it without direct storage access.
        Uri uri = FileProvider.getUriForFile(context, "com.example.android.new_nds_study", file);
        Intent myIntent = new Intent(Intent.ACTION_VIEW);
        String mime = "";
        // The MIME type is looked up from the URI's extension, so "report.pdf" gives
        // "application/pdf". An unknown extension yields null, and the intent then carries no
        // type.
        String fileSuffix = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        mime = myMime.getMimeTypeFromExtension(fileSuffix);
        myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        myIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        myIntent.setDataAndType(uri, mime);
        LogUtil.i(TAG,"下载的文件路径" + myIntent);
        // The chooser lets the user pick which installed app views the file.
        startActivity(Intent.createChooser(myIntent, "标题"));
    }
}
