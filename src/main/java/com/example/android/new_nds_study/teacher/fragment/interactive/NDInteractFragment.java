/*
 * Lets the teacher pick up to eight students or sub-centres across two tabs, then start an
 * interaction on the side screen and optionally project it onto a main-screen area, all by sending
 * websocket messages. The child tab fragments add and remove picks through a shared controller
 * into one static list, and each change refreshes the count label and enables or disables the two
 * buttons. Starting interaction or projection first asks the server for a live channel over HTTP.
 * Projection then shows a screen-picker overlay whose choice sends the main-screen messages. Two
 * flags, isInteracting and isProjecting, decide which messages a click sends and what the buttons
 * read.
 */
package com.example.android.new_nds_study.teacher.fragment.interactive;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.course.DiscussInfoBean;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.Onlin_eterminal_listbean;
import com.example.android.new_nds_study.util.CommonBackground;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.example.android.new_nds_study.util.Singleton;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageMessageUtil;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements OnClickListener so the fragment itself can serve as the listener for the overlay's
 * screen and cancel views, which ButterKnife does not bind.
 */
public class NDInteractFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "NDInteractFragment";

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private Unbinder unbinder;
    /**
     * Read from the host activity's intent in onViewCreated; getLiveRoomNumber takes the unit id
     * and the first classroom id from it.
     */
    private SelectUnitLiveBean selectUnitLiveBean;
    /**
     * Channel returned by the projection request; postInteractMainScreen puts it into its
     * messages. It stays empty until a projection request succeeds.
     */
    private String liveRoom = "";

    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.btn_interact)
    TextView btn_interact;
    @BindView(R.id.btn_interact_projection)
    TextView btn_interact_projection;

    private RemoteStudentsFragment remoteStudentsFragment;
    private LocalStudentsFragment localStudentsFragment;
    private View view_projection_selector;
    /**
     * Static, so every instance shares it; onViewCreated clears it. It keeps picks in the order
     * they were added, and contains/remove depend on the bean's equality.
     */
    private static List<Onlin_eterminal_listbean.DataBean.ListBean> container = new ArrayList<>();

    private final int MAX_COUNT = 8;
    /**
     * With 3 picks and MAX_COUNT 8 this gives "已选3/8人", 6 chars; the span in updateSelectedCounts
     * covers index 2 up to length-3, i.e. only the "3".
     */
    private String TEXT_COUNTS_FORMATTER = "已选%d/%d人";

    /**
     * Set once a side-screen interaction message has been sent; while true, the controller refuses
     * any change to the selection.
     */
    private boolean isInteracting = false;
    /**
     * Only meaningful while interacting; it decides whether ending also sends the main-screen
     * finish message.
     */
    private boolean isProjecting = false;

    Singleton singleton = Singleton.getInstance();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ndinteract, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The intent must carry this extra, since getLiveRoomNumber dereferences it without a null
        // check.
        selectUnitLiveBean = (SelectUnitLiveBean) getActivity().getIntent()
                .getSerializableExtra("SelectUnitLiveBean");
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Clearing the shared list drops picks kept from an earlier view; updateSelectedCounts(0)
        // then shows 0/8 and disables both buttons until something is picked.
        container.clear();
        updateSelectedCounts(0);
    }

    private void initView() {
        // Both child fragments get the same controller, so picks from either tab end up in the one
        // shared list.
        ArrayMap<String, Fragment> pages = new ArrayMap<>();
        localStudentsFragment = new LocalStudentsFragment();
        localStudentsFragment.setSelectedListController(controller);
        remoteStudentsFragment = new RemoteStudentsFragment();
        remoteStudentsFragment.setSelectedListController(controller);
        pages.put("学员", localStudentsFragment);
        pages.put("分中心", remoteStudentsFragment);

        InteractivePagerAdapter pagerAdapter = new InteractivePagerAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Border colours for enabled and disabled states match the text colours in colorInteract,
        // so a disabled button looks faded as a whole.
        CommonBackground bgInteract = new CommonBackground.Builder()
                .stateEnable(
                        new CommonBackground.DrawableBuilder()
                                .borderWidth(1)
                                .borderColor("#FFBF23")
                                .build(),
                        new CommonBackground.DrawableBuilder()
                                .borderWidth(1)
                                .borderColor("#FFDF88")
                                .build()
                )
                .build();
        // ColorStateList takes the first matching state set; the empty set at the end is the
        // fallback.
        ColorStateList colorInteract = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_enabled},
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{}
                },
                new int[]{
                        Color.parseColor("#FFBF23"),
                        Color.parseColor("#FFDF88"),
                        Color.parseColor("#FFBF23")
                }
        );
        btn_interact.setTextColor(colorInteract);
        btn_interact.setBackground(bgInteract);

        CommonBackground bgInteractProjection = new CommonBackground.Builder()
                .stateEnable(
                        new CommonBackground.DrawableBuilder()
                                .solid("#FFBF23")
                                .build(),
                        new CommonBackground.DrawableBuilder()
                                .solid("#FFDF88")
                                .build()
                )
                .build();
        btn_interact_projection.setTextColor(Color.parseColor("#FFFFFF"));
        btn_interact_projection.setBackground(bgInteractProjection);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_interact, R.id.btn_interact_projection})
    public void onClick(View view) {
        // The two buttons toggle by passing the negated flag; the overlay ids arrive only after
        // attachScreenSelectorView has set this fragment as their listener.
        switch (view.getId()) {
            case R.id.btn_interact:
                postInteract(!isInteracting);
                break;
            case R.id.btn_interact_projection:
                postInteractProjection(!isProjecting);
                break;
            case R.id.tv_cancel:
                showProjectionSelector(false);
                break;
            case R.id.tv_screen_whole:
                // "0" asks for the whole screen and "1"–"3" for single areas; each choice sends
                // its messages and then closes the overlay.
                postInteractMainScreen("0");
                showProjectionSelector(false);
                break;
            case R.id.tv_screen_1:
                postInteractMainScreen("1");
                showProjectionSelector(false);
                break;
            case R.id.tv_screen_2:
                postInteractMainScreen("2");
                showProjectionSelector(false);
                break;
            case R.id.tv_screen_3:
                postInteractMainScreen("3");
                showProjectionSelector(false);
                break;
        }
    }

    /**
     * When not yet interacting, it sends the side-screen message before the main-screen one and
     * sets isInteracting, so one pick starts both. Either way the messages carry liveRoom, which
     * the projection request has just stored, and isProjecting ends up true.
     */
    private void postInteractMainScreen(String srn) {
        if (isInteracting) {
            Log.d(TAG, "发送主屏投屏消息");
            String s = NDWebsocketPackageMessageUtil.interactMainScreen(srn, getNLList(), liveRoom);
            NDWebsocketPackageSendMessageUtil.sendMessage(s);
        } else {
            Log.d(TAG, "发送主屏互动消息");
            String s = NDWebsocketPackageMessageUtil.interactSideScreen(getNLList(), liveRoom);
            String s1 = NDWebsocketPackageMessageUtil.interactMainScreen(srn, getNLList(), liveRoom);
            NDWebsocketPackageSendMessageUtil.sendMessage(s);
            NDWebsocketPackageSendMessageUtil.sendMessage(s1);
            isInteracting = true;
        }

        isProjecting = true;
        updateBottomViewStatus();
    }

    /**
     * Starting waits for the channel request; the flags change only in onSuccess, after a
     * non-empty channel, so a failure just logs and leaves the UI as it was. This branch uses the
     * channel directly and does not store it in liveRoom.
     */
    private void postInteract(boolean interact) {
        if (interact) {
            Log.d(TAG, "发送辅屏互动消息");

            getLiveRoomNumber(new GetLiveRoomCallback() {
                @Override
                public void onSuccess(String liveRoomNumber) {
                    if (TextUtils.isEmpty(liveRoomNumber)) {
                        Log.e(TAG, "房间号为空!!!");
                        return;
                    }

                    String str = NDWebsocketPackageMessageUtil.interactSideScreen(getNLList(), liveRoomNumber);
                    NDWebsocketPackageSendMessageUtil.sendMessage(str);
                    isInteracting = true;
                    updateBottomViewStatus();
                }

                @Override
                public void onFailed() {
                    Log.e(TAG, "房间号为空!!!");
                }
            });
        } else {

            // Ending while projecting sends both finish messages, side then main; both flags are
            // then cleared and updateBottomViewStatus restores the count view.
            if(isProjecting){ //发送结束主屏
                Log.d(TAG, "发送结束主屏互动消息");
                String s = NDWebsocketPackageMessageUtil.finishInteractSideScreen();
                String s1 = NDWebsocketPackageMessageUtil.finishInteractMainScreen();
                NDWebsocketPackageSendMessageUtil.sendMessage(s);
                NDWebsocketPackageSendMessageUtil.sendMessage(s1);
            }else { //发送结束辅屏互动
                Log.d(TAG, "发送结束辅屏互动消息");
                String str = NDWebsocketPackageMessageUtil.finishInteractSideScreen();
                NDWebsocketPackageSendMessageUtil.sendMessage(str);
            }

            isInteracting = false;
            isProjecting = false;
            updateBottomViewStatus();
        }
    }

    /**
     * Projecting only fetches and stores the channel and shows the picker; the main-screen
     * messages go out when a screen is chosen. Withdrawing does something only while interacting:
     * it sends the cancel message and clears isProjecting, and the interaction stays on.
     */
    private void postInteractProjection(boolean project) {
        if (project) {

            getLiveRoomNumber(new GetLiveRoomCallback() {
                @Override
                public void onSuccess(String liveRoomNumber) {
                    if (TextUtils.isEmpty(liveRoomNumber)) {
                        Log.e(TAG, "房间号为空!!!");
                        return;
                    }

                    liveRoom = liveRoomNumber;
                    showProjectionSelector(true);
                }

                @Override
                public void onFailed() {
                    Log.e(TAG, "房间号为空!!!");
                }
            });

        } else {
            if (isInteracting) {
                Log.d(TAG, "发送撤下主屏消息");
                String str = NDWebsocketPackageMessageUtil.cancelInteractMainScreen();
                NDWebsocketPackageSendMessageUtil.sendMessage(str);
                isProjecting = false;
                updateBottomViewStatus();
            }
        }
    }

    /**
     * Shows a loading dialog and posts a JSON body with activity_id, classroom_id and the
     * constants platform 3 and live_type 3, with the login token in the query. Every path
     * dismisses the dialog before calling back. It needs a logged-in user and at least one
     * classroom, because of get(0).
     */
    private void getLiveRoomNumber(final GetLiveRoomCallback callback) {
        LoadingUtil.showloading(getContext());

        String token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        String url = String.format(Locale.getDefault(), "%s/v1/live/stream/apply?token=%s", API.apiurl(), token);
        JsonObject object = new JsonObject();
        String unit_id = selectUnitLiveBean.getData().getUnit_id();
        String classroomId = selectUnitLiveBean.getData().getClassroom().get(0).getId();
        object.addProperty("activity_id", unit_id);
        object.addProperty("classroom_id", classroomId);
        object.addProperty("platform", 3);
        object.addProperty("live_type", 3);
        String json = object.toString();
        OkhttpUtil.okHttpPostJson(url, json, new CallBackUtil<DiscussInfoBean>() {
            @Override
            public DiscussInfoBean onParseResponse(Call call, Response response) {
                // Returns null on a non-success status, a missing body or a parse exception;
                // onResponse treats null as a failure.
                DiscussInfoBean result = null;
                if (response != null && response.isSuccessful() && response.body() != null) {
                    try {
                        String string = response.body().string();
                        Gson gson = new Gson();
                        result = gson.fromJson(string, DiscussInfoBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return result;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                LoadingUtil.dismissloading();

                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onResponse(DiscussInfoBean response) {
                LoadingUtil.dismissloading();

                if (response == null) {
                    if (callback != null) {
                        callback.onFailed();
                    }
                    return;
                }

                // Success needs errcode 0 and a data object. The channel itself may still be
                // empty, which is why both callers check it.
                if (response.getErrcode() == 0 && response.getData() != null) {
                    DiscussInfoBean.Data data = response.getData();
                    String channel = data.getLive_channel();
                    if (callback != null) {
                        callback.onSuccess(channel);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            }
        });
    }

    /**
     * Each pick becomes "id:name", and the classroom entry "room_id:classroom_name" from the
     * singleton always comes last. With two picks the list holds three entries.
     */
    private List<String> getNLList() {
        List<String> stus = new ArrayList<>();
        for (Onlin_eterminal_listbean.DataBean.ListBean bean : container) {
            String uid = bean.getId();
            String name = bean.getName();
            stus.add(uid+":"+name);
        }
        String room = singleton.getAllValueUdpBean().getRoom_id() + ":" + singleton.getAllValueUdpBean().getClassroom_name();
        stus.add(room);
        return stus;
    }

    private void showProjectionSelector(boolean show) {
        if (show) {
            attachScreenSelectorView();
        } else {
            detachScreenSelectorView();
        }
    }

    /**
     * The overlay is inflated once and reused. It is added to the content view only when not
     * already attached, so repeated calls never add it twice. Listeners are set again and the
     * entry animation replays on every call.
     */
    private void attachScreenSelectorView() {
        ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);

        if (view_projection_selector == null) {
            view_projection_selector = getLayoutInflater().inflate(R.layout.layout_blackboard_projection_screen_selector, viewGroup, false);
        }

        if (!view_projection_selector.isAttachedToWindow()) {
            viewGroup.addView(view_projection_selector);
        }

        View tv_screen_whole = view_projection_selector.findViewById(R.id.tv_screen_whole);
        View tv_screen_1 = view_projection_selector.findViewById(R.id.tv_screen_1);
        View tv_screen_2 = view_projection_selector.findViewById(R.id.tv_screen_2);
        View tv_screen_3 = view_projection_selector.findViewById(R.id.tv_screen_3);
        View tv_cancel = view_projection_selector.findViewById(R.id.tv_cancel);

        tv_screen_whole.setOnClickListener(this);
        tv_screen_1.setOnClickListener(this);
        tv_screen_2.setOnClickListener(this);
        tv_screen_3.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        List<View> views = new ArrayList<>();
        views.add(tv_screen_whole);
        views.add(tv_screen_1);
        views.add(tv_screen_2);
        views.add(tv_screen_3);
        createSelectorViewAnimator(views, tv_cancel).start();
    }

    private void detachScreenSelectorView() {
        ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);

        // The null and attachment checks make repeated cancels or screen picks harmless.
        if (view_projection_selector != null && view_projection_selector.isAttachedToWindow()) {
            viewGroup.removeView(view_projection_selector);
        }
    }

    /**
     * The backdrop fades from fully transparent to black at alpha 0xe6. ArgbEvaluator blends each
     * channel separately; interpolating the packed int directly would give wrong colours. Each
     * screen view starts shifted onto the cancel view's centre and slides back to its layout
     * position, all together over 300 ms.
     */
    private AnimatorSet createSelectorViewAnimator(List<View> views, View baseOn) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator bgColorAnim = ObjectAnimator.ofInt(view_projection_selector, "backgroundColor", 0x00ffffff, 0xe6000000);
        bgColorAnim.setEvaluator(new ArgbEvaluator());

        ArrayList<Animator> animators = new ArrayList<>();
        animators.add(bgColorAnim);

        for (View screen : views) {
            Point point = computeTranslation(screen, baseOn);
            animators.add(ObjectAnimator.ofFloat(screen, "translationX", point.x, 0));
            animators.add(ObjectAnimator.ofFloat(screen, "translationY", point.y, 0));
        }

        animatorSet.playTogether(animators);
        animatorSet.setDuration(300);

        return animatorSet;
    }

    /**
     * Gives the offset from the view's centre to baseOn's centre, from layout positions relative
     * to their parents. Example: baseOn at left 100, width 200 has centre 200; a view at left 300,
     * width 100 has centre 350; x is -150, so it starts 150 px to the left.
     */
    private Point computeTranslation(View view, View baseOn) {
        int tX = baseOn.getLeft() + baseOn.getWidth() / 2;
        int tY = baseOn.getTop() + baseOn.getHeight() / 2;

        int fX = view.getLeft() + view.getWidth() / 2;
        int fY = view.getTop() + view.getHeight() / 2;

        return new Point(tX - fX, tY - fY);
    }

    /**
     * The label updates only up to MAX_COUNT, which canAdd already enforces. The buttons are
     * enabled exactly when at least one pick exists.
     */
    private void updateSelectedCounts(int num) {
        if (num <= MAX_COUNT) {
            String text = String.format(TEXT_COUNTS_FORMATTER, num, MAX_COUNT);
            SpannableString spannableText = new SpannableString(text);
            spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBF23")), 2, text.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_count.setText(spannableText);
        }
        btn_interact.setEnabled(num > 0);
        btn_interact_projection.setEnabled(num > 0);
    }

    /**
     * The label shows the interacting text only while isInteracting is set. Otherwise it falls
     * back to the selection count, which also re-derives the buttons' enabled state.
     */
    private void updateBottomViewStatus() {
        if (isInteracting) {
            String text = "互动中";
            SpannableString spannableText = new SpannableString(text);
            spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBF23")), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_count.setText(spannableText);

            btn_interact.setText("结束互动");

            if (isProjecting) {
                // While interacting, the projection button toggles between withdrawing the main
                // screen and projecting, matching postInteractProjection's two branches.
                btn_interact_projection.setText("撤下大屏");
            } else {
                btn_interact_projection.setText("投屏");
            }

        } else {

            updateSelectedCounts(container.size());

            btn_interact.setText("互动");
            btn_interact_projection.setText("互动并投屏");
        }
    }

    /**
     * Adding is refused at eight picks, during an interaction, or for a bean already present, and
     * any accepted change refreshes the count. removeFromContainer applies no check itself;
     * canRemove is there for callers to consult.
     */
    private SelectedListController controller = new SelectedListController() {
        @Override
        public void addToContainer(Onlin_eterminal_listbean.DataBean.ListBean bean) {
            if (canAdd()) {
                if (!container.contains(bean)) {
                    container.add(bean);
                    updateSelectedCounts(container.size());
                }
            }
        }

        @Override
        public void removeFromContainer(Onlin_eterminal_listbean.DataBean.ListBean bean) {
            container.remove(bean);
            updateSelectedCounts(container.size());
        }

        @Override
        public boolean canAdd() {
            return container.size() < MAX_COUNT && !isInteracting;
        }

        @Override
        public boolean canRemove() {
            return !isInteracting;
        }
    };

    /**
     * Implemented by the anonymous controller above and handed to both child fragments so they can
     * change the shared selection.
     */
    public interface SelectedListController {
        void addToContainer(Onlin_eterminal_listbean.DataBean.ListBean bean);

        void removeFromContainer(Onlin_eterminal_listbean.DataBean.ListBean bean);

        boolean canAdd();

        boolean canRemove();
    }

    /**
     * onSuccess may receive an empty string, so implementations check it before use.
     */
    public interface GetLiveRoomCallback {
        void onSuccess(String liveRoomNumber);

        void onFailed();
    }
}
