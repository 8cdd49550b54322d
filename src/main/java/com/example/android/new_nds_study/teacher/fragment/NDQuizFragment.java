/*
 * Drives the teacher's quiz screen for one unit. It fetches the quiz list over HTTP into a
 * RecyclerView, and an item tap swaps the list for a web page that either runs the quiz or shows
 * past results. Running a quiz is a three-state button held in begin_text_type. Its moves to "end"
 * and "explain" happen in the HTTP callbacks of beginquiz and close_quiz, alongside websocket
 * messages. Picker and popup choices travel through the shared Singleton (newval, openvalue)
 * rather than as return values. initview and initwebview must run before initdata, because the
 * list callback and item taps use the views they look up.
 */
package com.example.android.new_nds_study.teacher.fragment;

import android.os.Bundle;
import android.os.Handler;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.Quiz_time_listbean;
import com.example.android.new_nds_study.teacher.Bean.Quizlist_bean;
import com.example.android.new_nds_study.teacher.adapter.Quiz_Recycler_adapter;
import com.example.android.new_nds_study.teacher.utils.BaseWebview;
import com.example.android.new_nds_study.teacher.utils.IsOPpenAllpopup;
import com.example.android.new_nds_study.teacher.utils.SelectQuizTimePopuwindow;
import com.example.android.new_nds_study.teacher.utils.SelectQuizTimlListePopuwindow;
import com.example.android.new_nds_study.util.Dialog.Detail_Dialog;
import com.example.android.new_nds_study.util.Log_Toas.ToastUtils;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.example.android.new_nds_study.util.Singleton;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class NDQuizFragment extends Fragment {
    private View view;
    private LinearLayout quiiz_lin;
    private RecyclerView quizrecy;
    /**
     * The most recently loaded quiz list. Every pos handed to initclicklistener, beginquiz and
     * close_quiz indexes into its list, so a refresh that replaces it changes what those positions
     * point at.
     */
    private Quizlist_bean.DataBean data;
    private ImageView quiz_return;
    private BaseWebview quiz_web;
    private SmartRefreshLayout quiz_refresh;
    private RelativeLayout quiz_web_rela;
    private static final String TAG = "NDQuizFragment";
    /**
     * Read once in onCreateView and reused, together with token and course_id, in every request
     * URL built here.
     */
    private String unit_id;
    private String token;
    private RelativeLayout set_time_rela;
    private TextView set_time_text;
    private TextView begin_text;
    private String course_id;
    private TextView agian_text;
    /**
     * Result records fetched by look_quiz_result. They are written in the parse callback and read
     * later by the runnables and the picker confirm handler that it posts.
     */
    private Quiz_time_listbean.DataBean quiz_time_listData;
    private static boolean haveAnswered = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_quizn, container, false);
        // The token and the unit and course ids are read before any view setup, because initdata
        // builds its URL from them. The activity intent must carry a SelectUnitLiveBean under this
        // key; otherwise the cast gives null and the next line throws.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        SelectUnitLiveBean selectUnitLiveBean = (SelectUnitLiveBean) getActivity().getIntent().getSerializableExtra("SelectUnitLiveBean");
        unit_id = selectUnitLiveBean.getData().getUnit_id();
        course_id = selectUnitLiveBean.getData().getCourse_id();
        // Order matters: initview sets the layout manager and initwebview finds the web-page views
        // before initdata's callback can fill the list or an item tap can use them.
        initview(view);
        initwebview();
        initdata();
        return view;
    }

    /**
     * Looks up the web-page panel views and wires their listeners. It is called again from each
     * item tap, which restores the view fields that the return button clears and registers these
     * listeners again on the same views.
     */
    private void initwebview() {
        quiz_web_rela = (RelativeLayout) view.findViewById(R.id.quiz_web_rela);
        quiz_return = (ImageView) view.findViewById(R.id.quiiz_return);
        quiz_web = (BaseWebview) view.findViewById(R.id.quiz_web);
        set_time_rela = (RelativeLayout) view.findViewById(R.id.set_time_rela);
        set_time_text = (TextView) view.findViewById(R.id.set_time_text);
        begin_text = (TextView) view.findViewById(R.id.begin_text);
        agian_text = (TextView) view.findViewById(R.id.agian_text);
        // The restart button stays hidden until close_quiz succeeds and moves the button to state
        // 3.
        agian_text.setVisibility(View.GONE);


        quiz_refresh = (SmartRefreshLayout) view.findViewById(R.id.quiz_refresh);
        quiz_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving is refused while a quiz is running (state 2), so the end request has to
                // succeed first.
                if (begin_text_type == 2) {
                    ToastUtils.showShort(getActivity(), "请先结束本次测验");
                } else {
                    // Both item handlers call initwebview before touching these fields, so the
                    // next tap looks the views up again after they are cleared here.
                    quiz_return = null;
                    quiz_web = null;
                    set_time_rela = null;
                    set_time_text = null;
                    begin_text = null;

                    agian_text = null;

                    // Swaps back to the list panel and resets the button to state 1 for the next
                    // quiz.
                    quiiz_lin.setVisibility(View.VISIBLE);
                    quiz_web_rela.setVisibility(View.GONE);
                    begin_text_type = 1;
                }
            }
        });


        /**
         * 刷新
         */
        quiz_refresh.setEnableAutoLoadMore(false);
        // finishRefresh runs right after initdata starts its request, so the spinner stops before
        // the new list arrives; the adapter is replaced later, in the callback.
        quiz_refresh.setOnRefreshListener(refreshlayout -> {
            initdata();
            refreshlayout.finishRefresh();
        });
        // The list comes from a single request, so load-more only ends the gesture.
        quiz_refresh.setOnLoadMoreListener(refreshlayout -> {
            refreshlayout.finishLoadMore();
        });

        quiz_web.setonlick(new BaseWebview.onclick() {
            @Override
            public void quizSelectNum(String s) {
                // The page reports a 1-based question number, and the websocket message carries it
                // 0-based: "3" is sent as "2".
                int number = Integer.parseInt(s);
                int index = number - 1;
                NDWebsocketPackageSendMessageUtil.sendquizpage("" + index);
            }
        });
    }

    private void initview(View view) {
        // A vertical linear list; the adapter is attached later by initdata's callback.
        quiiz_lin = (LinearLayout) view.findViewById(R.id.quiiz_lin);
        quizrecy = (RecyclerView) view.findViewById(R.id.quiz_recy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        quizrecy.setLayoutManager(linearLayoutManager);
    }

    private void initdata() {
        // Requests the quiz list for this unit. Pull-to-refresh calls this again, and the adapter
        // is then replaced wholesale.
        String url = JsonURL.quizlist(unit_id, token);
        Log.i(TAG, "initdata");
        OkhttpUtil.okHttpGet(url, new CallBackUtil<Quizlist_bean.DataBean>() {
            @Override
            public Quizlist_bean.DataBean onParseResponse(Call call, Response response) {
                // This local shadows the field, which is only assigned in onResponse. A read error
                // leaves the result null, onResponse ignores a null result, and the previous list
                // stays on screen.
                Quizlist_bean.DataBean data = null;
                try {
                    String json = response.body().string();
                    Log.i(TAG, "onParseResponse: " + json);
                    Quizlist_bean quiz_bean = new Gson().fromJson(json, Quizlist_bean.class);
                    data = quiz_bean.getData();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return data;
            }

            // A failed request leaves the current list and adapter untouched.
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Quizlist_bean.DataBean response) {
                if (response == null) {
                    return;
                }
                data = response;
                // A new adapter is built on each load, so the item listeners below are registered
                // again every time.
                Quiz_Recycler_adapter quiz_recycler_adapter = new Quiz_Recycler_adapter(getActivity(), data);
                quizrecy.setAdapter(quiz_recycler_adapter);
                quiz_recycler_adapter.setOnItemClickListener(new Quiz_Recycler_adapter.onItemClickListener() {
                    @Override
                    public void onbeginClick(View view, int pos, Quiz_Recycler_adapter.MyViewHolder holder) {
                        // initwebview runs first so that view fields cleared by the return button
                        // are looked up again before they are used below.
                        initwebview();
                        String quiz_type = data.getList().get(pos).getQuiz_type();
                        String quiz_id = data.getList().get(pos).getQuiz_id();

                        // Quiz type "1" starts with open value "1" directly. Any other type first
                        // asks through a popup whether to use "1" or "0".
                        if (!quiz_type.equals("1")) {
                            final IsOPpenAllpopup isOPpenAllpopup = new IsOPpenAllpopup(getActivity());
                            isOPpenAllpopup.showAtLocation(view, Gravity.CENTER, 0, 0);

                            // The window is dimmed to 0.7 alpha while the popup shows. The OK
                            // handler and the dismiss listener both set it back to 1.0.
                            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                            lp.alpha = 0.7f;
                            getActivity().getWindow().setAttributes(lp);

                            // The popup's controls are reached through the class as static fields,
                            // not through the instance. Each row and radio stores its value in the
                            // Singleton and keeps the two radios mutually exclusive.
                            IsOPpenAllpopup.allopen_linear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Singleton.getInstance().setOpenvalue("1");
                                    if (!IsOPpenAllpopup.allopenradio.isChecked()) {
                                        IsOPpenAllpopup.allopenradio.setChecked(true);
                                    }
                                    if (IsOPpenAllpopup.classradio.isChecked()) {
                                        IsOPpenAllpopup.classradio.setChecked(false);
                                    }
                                }
                            });

                            // Same pattern as the row above, with value "0". The radio handlers
                            // below repeat both rows, so a tap on a radio itself behaves the same
                            // as a tap on its row.
                            IsOPpenAllpopup.class_linear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Singleton.getInstance().setOpenvalue("0");
                                    if (!IsOPpenAllpopup.classradio.isChecked()) {
                                        IsOPpenAllpopup.classradio.setChecked(true);
                                    }
                                    if (IsOPpenAllpopup.allopenradio.isChecked()) {
                                        IsOPpenAllpopup.allopenradio.setChecked(false);
                                    }
                                }
                            });

                            IsOPpenAllpopup.allopenradio.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Singleton.getInstance().setOpenvalue("1");
                                    if (!IsOPpenAllpopup.allopenradio.isChecked()) {
                                        IsOPpenAllpopup.allopenradio.setChecked(true);
                                    }
                                    if (IsOPpenAllpopup.classradio.isChecked()) {
                                        IsOPpenAllpopup.classradio.setChecked(false);
                                    }
                                }
                            });


                            IsOPpenAllpopup.classradio.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Singleton.getInstance().setOpenvalue("0");
                                    if (!IsOPpenAllpopup.classradio.isChecked()) {
                                        IsOPpenAllpopup.classradio.setChecked(true);
                                    }
                                    if (IsOPpenAllpopup.allopenradio.isChecked()) {
                                        IsOPpenAllpopup.allopenradio.setChecked(false);
                                    }
                                }
                            });


                            // The value read here is whatever the last row or radio tap stored in
                            // the Singleton. The quiz page loads, the button resets to state 1,
                            // the start, restart and time listeners are bound for this position,
                            // and the popup closes.
                            IsOPpenAllpopup.ok_text.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String openvalue = Singleton.getInstance().getOpenvalue();
                                    String url = JsonURL.teacher_quizmessage(false, token, course_id, quiz_type, quiz_id, unit_id);
                                    quiz_web.loadUrl(url);
                                    begin_text_type = 1;
                                    begin_text.setText("开始");
                                    agian_text.setVisibility(View.GONE);
                                    initclicklistener(pos, openvalue);
                                    isOPpenAllpopup.dismiss();
                                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                                    lp.alpha = 1.0f;
                                    getActivity().getWindow().setAttributes(lp);
                                }
                            });
                            isOPpenAllpopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                                    lp.alpha = 1.0f;
                                    getActivity().getWindow().setAttributes(lp);
                                }
                            });

                        } else {
                            // Same setup as the popup's OK path, with the open value fixed to "1".
                            String url = JsonURL.teacher_quizmessage(false, token, course_id, quiz_type, quiz_id, unit_id);
                            quiz_web.loadUrl(url);
                            begin_text_type = 1;
                            begin_text.setText("开始");
                            agian_text.setVisibility(View.GONE);
                            initclicklistener(pos, "1");
                        }
                    }

                    @Override
                    public void onlookClick(View view, int pos, Quiz_Recycler_adapter.MyViewHolder holder) {
                        initwebview();
                        // An attempted count of "0" means there is nothing to show, so a message
                        // dialog opens instead of the result request.
                        String attempted = data.getList().get(pos).getAttempted();
                        if (!attempted.equals("0")) {

                            String quiz_id = data.getList().get(pos).getQuiz_id();
                            look_quiz_result(quiz_id);
                        } else {//弹窗
                            detail_dialog();
                        }
                    }
                });
            }
        });
    }

    /**
     * An informational dialog whose only button dismisses it.
     */
    private void detail_dialog() {
        Detail_Dialog detail_dialog = new Detail_Dialog(getActivity(), R.style.CustomDialog);
        detail_dialog.setMsg("本测验调查暂还未开启，暂无提交时数据");
        detail_dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detail_dialog.dismiss();
            }
        });
        detail_dialog.show();
    }

    private void look_quiz_result(String quiz_id) {
        // Fetches the result records for one quiz. All the work happens in onParseResponse, which
        // posts its view changes with runOnUiThread and returns null, so onResponse has nothing to
        // do.
        String url = JsonURL.quiz_time_list(quiz_id, token, unit_id, course_id);
        Log.i(TAG, "look_quiz_result");
        OkhttpUtil.okHttpGet(url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String s = response.body().string();
                    Quiz_time_listbean quiz_time_listbean = new Gson().fromJson(s, Quiz_time_listbean.class);

                    quiz_time_listData = quiz_time_listbean.getData();
                    Log.i(TAG, "onParseResponse: " + s);
                } catch (IOException e) {
                    e.printStackTrace();
                    quiz_time_listData = null;
                }
                if (quiz_time_listData != null && !quiz_time_listData.getList().isEmpty()) {
                    // With exactly one record, its result page opens directly. More records show
                    // the record picker first, and an empty list shows nothing.
                    FragmentActivity activity = getActivity();
                    // If the fragment is no longer attached, there is no activity to post to, so
                    // nothing is shown.
                    if (activity == null) {
                        return null;
                    }
                    if (quiz_time_listData.getList().size() == 1) {
                        //直接弹结果页,不弹popuwindow
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Uses this record's own course and unit ids, which shadow the
                                // fields, together with the quiz_id passed in.
                                quiz_web_rela.setVisibility(View.VISIBLE);
                                quiiz_lin.setVisibility(View.GONE);
                                String code = quiz_time_listData.getList().get(0).getCode();
                                String course_id = quiz_time_listData.getList().get(0).getCourse_id();
                                quiz_time_listData.getList().get(0).getQuiz_id();
                                String unit_id = quiz_time_listData.getList().get(0).getUnit_id();
                                String url = JsonURL.techer_look_result(token, course_id, quiz_id, unit_id, code);
                                Log.i(TAG, "onParseResponse: load result page");
                                quiz_web.loadUrl(url);
                            }
                        });
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //弹popuwindow
                                SelectQuizTimlListePopuwindow selectQuizTimlListePopuwindow = new SelectQuizTimlListePopuwindow(activity, quiz_time_listData);
                                Singleton.getInstance().setNewval(SelectQuizTimlListePopuwindow.numberpacker.getValue());
                                selectQuizTimlListePopuwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                                // Cancel only closes the popup; no result page is loaded and the
                                // list stays visible.
                                SelectQuizTimlListePopuwindow.concel_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        selectQuizTimlListePopuwindow.dismiss();
                                    }
                                });

                                SelectQuizTimlListePopuwindow.confirm_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //点击确定之后弹出结果页
                                        quiz_web_rela.setVisibility(View.VISIBLE);
                                        quiiz_lin.setVisibility(View.GONE);
                                        // newval is used as an index into the record list. It is
                                        // set to this picker's value when the picker opens and
                                        // follows it as it moves.
                                        int newval = Singleton.getInstance().getNewval();
                                        // newval shares its Singleton slot with the set-time
                                        // picker. Each picker seeds the slot when it opens, so the
                                        // value read here comes from this picker.
                                        String code = quiz_time_listData.getList().get(newval).getCode();
                                        String course_id = quiz_time_listData.getList().get(newval).getCourse_id();
                                        String quiz_id = quiz_time_listData.getList().get(newval).getQuiz_id();
                                        String unit_id = quiz_time_listData.getList().get(newval).getUnit_id();
                                        String url = JsonURL.techer_look_result(token, course_id, quiz_id, unit_id, code);
                                        quiz_web.loadUrl(url);

                                        selectQuizTimlListePopuwindow.dismiss();
                                    }
                                });

                                SelectQuizTimlListePopuwindow.numberpacker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                                    @Override
                                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                        Log.i(TAG, "onValueChange: newval++" + newVal);

                                        Singleton.getInstance().setNewval(newVal);
                                    }
                                });
                            }
                        });
                    }
                }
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
     * Changed only by the item taps and the return button (to 1), beginquiz's success callback (to
     * 2) and close_quiz's success callback (to 3).
     */
    private int begin_text_type = 1;

    // The duration last confirmed in the set-time picker. 0 means no time limit.
    private int quiz_duration = 0;

    //begin_text_type    1.开始  2.结束  3.讲解
    private void initclicklistener(int pos, String open) {
        // Shows the web panel and binds the three controls for the quiz at pos with the chosen
        // open value. The listeners capture pos and open, so they stay tied to this quiz until the
        // next item tap binds them again.
        quiiz_lin.setVisibility(View.GONE);
        quiz_web_rela.setVisibility(View.VISIBLE);


        begin_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (begin_text_type == 2) {
                    // State 2 ends the running quiz. close_quiz dismisses the loading indicator in
                    // both of its callbacks.
                    LoadingUtil.showloading(getActivity());
                    close_quiz(pos);


                } else if (begin_text_type == 1) {
                    // In state 1 a null entry skips the time check and starts anyway. An entry
                    // outside its open window shows a toast, and nothing is sent.
                    Quizlist_bean.DataBean.ListBean bean = data.getList().get(pos);
                    if (bean != null) {
                        if (!isAvailable(bean)) {
                            ToastUtils.showShort(getActivity(), "当前不可用");
                            return;
                        }
                    }
                    LoadingUtil.showloading(getActivity());
                    beginquiz(pos, open);

                } else if (begin_text_type == 3) {
                    // State 3 reloads the quiz page with the first flag true instead of false and
                    // sends the post message over the websocket. No HTTP request is made, and the
                    // state stays 3.
                    String quiz_type = data.getList().get(pos).getQuiz_type();
                    String quiz_id = data.getList().get(pos).getQuiz_id();
                    String url = JsonURL.teacher_quizmessage(true, token, course_id, quiz_type, quiz_id, unit_id);

                    quiz_web.loadUrl(url);

                    NDWebsocketPackageSendMessageUtil.sendquizpost();
                }
            }
        });

        agian_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restart repeats the state-1 check and calls beginquiz without showing the
                // loading indicator. beginquiz's callbacks dismiss it anyway and move the button
                // to state 2.
                Quizlist_bean.DataBean.ListBean bean = data.getList().get(pos);
                if (bean != null) {
                    if (!isAvailable(bean)) {
                        ToastUtils.showShort(getActivity(), "当前不可用");
                        return;
                    }
                }
                beginquiz(pos, open);
            }
        });

        set_time_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new time picker is built on each tap. After confirming, the label reads
                // 时长：15分钟 for 15, or 时长：不限时 for 0.
                final SelectQuizTimePopuwindow popuwindow = new SelectQuizTimePopuwindow(getActivity());
                // Seeds the shared newval, so confirming without moving the picker keeps its
                // starting value. This is the same Singleton slot the record picker uses.
                Singleton.getInstance().setNewval(popuwindow.numberpacker.getValue());

                popuwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                popuwindow.concel_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popuwindow.dismiss();
                    }
                });
                popuwindow.confirm_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int newval = Singleton.getInstance().getNewval();
                        // Stored for beginquiz, which reads it only when the start request
                        // succeeds; changing it after that does not affect the running quiz.
                        quiz_duration = newval;

                        if (newval == 0) {
                            set_time_text.setText("时长：不限时");
                        } else {
                            set_time_text.setText("时长：" + newval + "分钟");
                        }

                        popuwindow.dismiss();
                    }
                });
                popuwindow.numberpacker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        Log.i(TAG, "onValueChange: newval++" + newVal);
                        Singleton.getInstance().setNewval(newVal);
                    }
                });
            }
        });
    }

    /**
     * 判断当前时间是否在测验的开启时间之后、锁止时间之前（未设置的时间不作限制）
     */
    private boolean isAvailable(Quizlist_bean.DataBean.ListBean bean) {
        // Null returns false. The shown callers only call this with a non-null entry.
        if (bean == null) {
            return false;
        }
        boolean isOpen = false;
        String unlock = bean.getQuiz_unlock_at();
        String lock = bean.getQuiz_lock_at();

        // Times are parsed as local wall-clock time with this pattern. A string in any other
        // format throws ParseException and makes the quiz unavailable.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        // Both bounds are exclusive. With unlock at 10:00:00 and lock at 11:00:00, a check at
        // exactly 10:00:00 or 11:00:00 returns false, and one at 10:30:00 returns true.
        if (!TextUtils.isEmpty(unlock) && !TextUtils.isEmpty(lock)) {
            try {
                long t_unlock = sdf.parse(unlock).getTime();
                long t_lock = sdf.parse(lock).getTime();

                long t_now = System.currentTimeMillis();
                if (t_unlock < t_now && t_now < t_lock) {
                    isOpen = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                isOpen = false;
            }
        } else if (!TextUtils.isEmpty(unlock)) {
            try {
                long t_unlock = sdf.parse(unlock).getTime();

                long t_now = System.currentTimeMillis();
                if (t_unlock < t_now) {
                    isOpen = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                isOpen = false;
            }

        } else if (!TextUtils.isEmpty(lock)) {
            try {
                long t_lock = sdf.parse(lock).getTime();
                long t_now = System.currentTimeMillis();
                if (t_now < t_lock) {
                    isOpen = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                isOpen = false;
            }

        } else {
            // Neither time is set, so the quiz is open at any moment.
            isOpen = true;
        }
        return isOpen;
    }

    /**
     * Loads the quiz page first, then posts the start request with status "1" and the open value.
     * The page loads whether or not the request succeeds.
     */
    private void beginquiz(int pos, String open) {

        String quiz_id = data.getList().get(pos).getQuiz_id();
        String quiz_type = data.getList().get(pos).getQuiz_type();
        String url = JsonURL.teacher_quizmessage(false, token, course_id, quiz_type, quiz_id, unit_id);
        quiz_web.loadUrl(url);
        url = JsonURL.begin_clode_quiz(unit_id, quiz_id, "1", token, open);

        OkhttpUtil.okHttpPost(url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                // Nothing is parsed from the body; onResponse uses no data from it.
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                LoadingUtil.dismissloading();
                if (getActivity() != null) {
                    ToastUtils.showShort(getActivity(), "网络错误，请重试");
                }
            }

            @Override
            public void onResponse(Object response) {
                // newval is the duration last confirmed in the set-time picker.
                int newval = quiz_duration;
                int duration;
                // The confirmed duration times 1000 is sent as a string: 5 becomes "5000", and 0
                // (no limit) becomes "0".
                duration = newval * 1000;
                String time = "";
                time = "" + duration;
                NDWebsocketPackageSendMessageUtil.sendquizjoin(time, quiz_id);
                // The loading indicator and state 2 are only set once the server answers.
                // onFailure dismisses the loading indicator and shows an error, keeping the state.
                LoadingUtil.dismissloading();
                begin_text.setText("结束");
                agian_text.setVisibility(View.GONE);
                begin_text_type = 2;

            }
        });

    }

    /**
     * Sends the end message over the websocket right away, then waits 3000 ms before posting the
     * close request with status "2" and open value "0". The button moves to state 3 only once that
     * request succeeds.
     */
    private void close_quiz(int pos) {
        final String[] url = new String[1];
        String quiz_id = data.getList().get(pos).getQuiz_id();
        String quiz_type = data.getList().get(pos).getQuiz_type();
        url[0] = JsonURL.begin_clode_quiz(unit_id, quiz_id, "2", token, "0");
        NDWebsocketPackageSendMessageUtil.sendquizend();
        // The Handler is created on the thread of the end-button tap, so the delayed post is
        // queued on that thread's looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.okHttpPost(url[0], new CallBackUtil() {
                    @Override
                    public Object onParseResponse(Call call, Response response) {
                        return null;
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        // On failure the button stays in state 2. Another tap on end sends the end
                        // message again and waits another 3000 ms.
                        LoadingUtil.dismissloading();
                        if (getActivity() != null) {
                            ToastUtils.showShort(getActivity(), "网络错误，请重试");
                        }
                    }

                    @Override
                    public void onResponse(Object response) {
                        // On success, the loading indicator shown by the end button is dismissed
                        // here.
                        LoadingUtil.dismissloading();
                        begin_text.setText("讲解");
                        // The restart button becomes visible only in state 3.
                        agian_text.setVisibility(View.VISIBLE);
                        begin_text_type = 3;
                    }
                });
            }
        }, 3000);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips destroy when the return button has already cleared the field.
        if (quiz_web != null) {
            quiz_web.destroy();
            quiz_web = null;
        }
    }
}
