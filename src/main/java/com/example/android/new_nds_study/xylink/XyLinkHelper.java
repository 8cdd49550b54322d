/*
 * Wraps the NemoSDK video-call SDK behind one shared instance that shows a VideoFragment inside a
 * host screen supplied through IXyLinkTarget. enterMeetingRoom logs in an external account. On
 * success, connectMeetingRoom registers this object as the SDK listener, gives the fragment its
 * arguments and places the call. SDK callbacks then show, update or tear down the fragment in the
 * target's container view, mostly by posting work through RxScheduler.doOnUiThread. The shared
 * state is isMeeting, isMinimized, mVideoFragment and callNumber, and exitMeetingRoom is the one
 * teardown path used by back press, lifecycle destroy, disconnect and kick-out.
 */
package com.example.android.new_nds_study.xylink;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ainemo.sdk.model.AIParam;
import com.ainemo.sdk.otf.ConnectNemoCallback;
import com.ainemo.sdk.otf.LoginResponseData;
import com.ainemo.sdk.otf.NemoSDK;
import com.ainemo.sdk.otf.NemoSDKListener;
import com.ainemo.sdk.otf.Roster;
import com.ainemo.sdk.otf.RosterWrapper;
import com.ainemo.sdk.otf.VideoInfo;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.example.android.new_nds_study.util.RxScheduler;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Wrapper for video meetings of XyLink SDK.
 * Strategies: Singleton
 */
public class XyLinkHelper implements LifecycleObserver, NemoSDKListener {

    /**
     * Single log tag used by every Log call in this helper, so all SDK and window events can be
     * filtered together.
     */
    private static final String TAG = "XyLinkHelper";

    /**
     * Created eagerly and paired with the private constructor, so every getInstance caller shares
     * the same fields and the same SDK listener registration.
     */
    private static final XyLinkHelper ourInstance = new XyLinkHelper();

    /**
     * The host is held weakly, so each accessor below returns null once the target is collected,
     * and each caller checks that null before touching views.
     */
    private WeakReference<IXyLinkTarget> targetReference;

    /**
     * Set true on CONNECTING and false on DISCONNECTED or exitMeetingRoom. Together with
     * isMinimized it decides whether a back press minimizes the window or leaves the meeting.
     */
    private boolean isMeeting = false;
    /**
     * True after minimizeMeetingWindow and false after maximizeMeetingWindow or exitMeetingRoom.
     */
    private boolean isMinimized = false;
    /**
     * Created lazily in connectMeetingRoom and reused until exitMeetingRoom sets it to null. The
     * SDK callbacks below call it directly, so they rely on connectMeetingRoom having run first.
     */
    private VideoFragment mVideoFragment;

    /**
     * Cleared at each connect and filled by onCallReceive. A non-null value with disconnect reason
     * STATUS_OK makes onCallStateChange return before exiting the room.
     */
    private String callNumber;

    /**
     * Integer codes matched against the SDK's videoStatus in onVideoStatusChange. For example,
     * status 3 equals VIDEO_STATUS_LOW_AS_REMOTE.getStatus() and produces the remote-network
     * toast.
     */
    public enum VideoStatus {
        /**
         * 正常状态
         */
        VIDEO_STATUS_NORMAL(0),
        /**
         * 本地网络不稳定
         */
        VIDEO_STATUS_LOW_AS_LOCAL_BW(1),
        /**
         * 本地系统资源不足
         */
        VIDEO_STATUS_LOW_AS_LOCAL_HARDWARE(2),
        /**
         * 对方网络不稳定
         */
        VIDEO_STATUS_LOW_AS_REMOTE(3),
        /**
         * 网络异常，请稍后再试
         */
        VIDEO_STATUS_NETWORK_ERROR(4),

        /**
         * Code 5 has no doc comment of its own; onVideoStatusChange maps it to the WiFi-signal
         * message.
         */
        VIDEO_STATUS_LOCAL_WIFI_ISSUE(5);

        private int status;


        /**
         * Each constant stores its own code, and getStatus returns it unchanged for comparison.
         */
        VideoStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Same-named methods receive SDK content and video-source events; this helper forwards those
     * events by calling them directly on mVideoFragment.
     */
    public interface CallListener {
        void onVideoWindowMaximize();

        void onContentStateChanged(ContentState contentState);

        void onNewContentReceive(Bitmap bitmap);

        void onVideoDataSourceChange(List<VideoInfo> list);
    }

    public static XyLinkHelper getInstance() {
        return ourInstance;
    }

    private XyLinkHelper() {

    }

    /**
     * Replaces any earlier target. The onDestroy teardown below fires only if the caller also adds
     * this object as an observer of the host's lifecycle.
     */
    public void setTargetActivity(final IXyLinkTarget target) {
        targetReference = new WeakReference<>(target);
    }

    /**
     * Empty handler; nothing is prepared on create.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner owner) {
    }

    /**
     * When the observed owner is destroyed the meeting is ended, so the SDK call and fragment are
     * not left attached to a dead screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        exitMeetingRoom();
    }

    /*------------------------------------ Helpers ------------------------------------ */


    private IXyLinkTarget getTarget() {
        // Both a missing reference and a collected target give null.
        if (targetReference == null || targetReference.get() == null) {
            return null;
        }

        return targetReference.get();
    }

    /**
     * Returns the target's FragmentActivity, which is used for toasts, orientation changes and the
     * soft keyboard.
     */
    private FragmentActivity getTargetActivity() {
        if (targetReference == null || targetReference.get() == null) {
            return null;
        }

        return targetReference.get().provideActivity();
    }

    /**
     * The container view whose id the fragment is added into and whose visibility tracks whether
     * the meeting window is shown.
     */
    private View getTargetContainerView() {
        if (targetReference == null || targetReference.get() == null) {
            return null;
        }

        return targetReference.get().provideContainerView();
    }

    /**
     * Fragment transactions for the meeting window all go through the target activity's support
     * fragment manager.
     */
    private FragmentManager getFragmentManager() {
        if (targetReference == null || targetReference.get() == null) {
            return null;
        }

        return targetReference.get().provideActivity().getSupportFragmentManager();
    }

    /* ============================== XyLink API: Public ============================== */

    /**
     * Log current user in and enter the specified meeting room.
     *
     * @param displayName   Name for log user in
     * @param externalId    UID for log user in
     * @param meetingNumber Number of the meeting to join
     */
    public void enterMeetingRoom(final String displayName,
                                 final String externalId,
                                 final String meetingNumber) {
        // Any blank argument is logged and the method returns before showing the loading indicator
        // or contacting the SDK.
        if (TextUtils.isEmpty(displayName) || TextUtils.isEmpty(externalId)
                || TextUtils.isEmpty(meetingNumber)) {
            Log.e(TAG, "loginExternalAccount() called with: displayName = ["
                    + displayName + "], externalUserId = [" + externalId
                    + "], meetingNumber = [" + meetingNumber + "]");
            return;
        }

        //第一个参数为昵称
        //第二个参数externalUserId为第三方系统的用户唯一id
        //第三个参数为SDK回调类，用于得到SDK登录的返回结果
        try {
            // The loading indicator is shown before the asynchronous login, and both onFailed and
            // onSuccess dismiss it.
            LoadingUtil.showloading(getTargetActivity());
            NemoSDK.getInstance().loginExternalAccount(displayName, externalId,
                    new ConnectNemoCallback() {
                        @Override
                        public void onFailed(int errorCode) {
                            LoadingUtil.dismissloading();
                            Log.e(TAG, "匿名登录失败，错误码：" + errorCode);

                            // The toast is posted through RxScheduler.doOnUiThread so it is shown
                            // on the UI thread whatever thread delivers the SDK callback, and the
                            // activity is looked up again at that time.
                            RxScheduler.doOnUiThread(() -> {
                                FragmentActivity activity = getTargetActivity();
                                if (activity != null) {
                                    Toast.makeText(activity, "匿名登录失败，错误码：" + errorCode, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onSuccess(LoginResponseData loginData, boolean isConnectToInternal) {
                            //登录成功后发起呼叫
                            LoadingUtil.dismissloading();
                            Log.i(TAG, "匿名登录成功，号码为：" + loginData);
                            StringBuilder msg = new StringBuilder("匿名登录成功");
                            try {
                                if (isConnectToInternal) {
                                    msg.append(", 需要探测网络");
                                }
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage());
                            }

                            // Login success is the only path that reaches connectMeetingRoom, so
                            // the listener registration and makeCall happen only for a logged-in
                            // account.
                            connectMeetingRoom(loginData.getCallNumber(), displayName, meetingNumber);
                        }

                        @Override
                        public void onNetworkTopologyDetectionFinished(LoginResponseData loginData) {
                            // Reports that network topology detection for the login has finished;
                            // only a log line and a toast result.
                            Log.i(TAG, "net detect onNetworkTopologyDetectionFinished 1");

                            RxScheduler.doOnUiThread(() -> {
                                FragmentActivity activity = getTargetActivity();
                                if (activity != null) {
                                    Toast.makeText(activity, "探测完成", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });

        } catch (Exception e) {
            // Exceptions thrown while starting the login are only printed; no callback runs for
            // them.
            e.printStackTrace();
        }

    }

    /**
     * Can be called even when no meeting is active. The UI steps are skipped when their pieces are
     * null, but hangup, listener removal and logout always run.
     */
    public void exitMeetingRoom() {
        final FragmentManager fragmentManager = getFragmentManager();
        if (null != fragmentManager
                && mVideoFragment != null && mVideoFragment.isAdded()) {
            // Hide and remove are committed as separate transactions with state loss allowed, so
            // teardown still proceeds after the host has saved its state; the screen then returns
            // to portrait.
            fragmentManager.beginTransaction().hide(mVideoFragment).commitAllowingStateLoss();
            fragmentManager.beginTransaction().remove(mVideoFragment).commitAllowingStateLoss();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The fragment's resource release methods run before the reference is dropped, so the next
        // connect builds a fresh fragment.
        if (mVideoFragment != null) {
            mVideoFragment.releaseUIResource();
            mVideoFragment.releaseResource();
            mVideoFragment.releaseSwitchResource();
            mVideoFragment.RecordVideoResource();
            mVideoFragment.MicPhoneResource();
        }

        mVideoFragment = null;
        isMeeting = false;
        isMinimized = false;

        NemoSDK.getInstance().hangup();
        // After this call SDK events no longer reach this helper until connectMeetingRoom
        // registers it again.
        NemoSDK.getInstance().setNemoSDKListener(null);
        NemoSDK.getInstance().logout();

        // The container is hidden and the target is notified last, after the SDK session has
        // ended.
        View containerView = getTargetContainerView();
        if (containerView != null) {
            containerView.setVisibility(View.GONE);
        }

        IXyLinkTarget target = getTarget();
        if (target != null) {
            target.onMeetingWindowDismiss();
        }
    }

    /**
     * Does nothing without both a fragment manager and a container view. The isMinimized flag and
     * the target callback are also skipped in that case.
     */
    public void maximizeMeetingWindow() {
        FragmentManager fragmentManager = getFragmentManager();
        final View containerView = getTargetContainerView();
        if (null == fragmentManager || null == containerView) {
            return;
        }

        containerView.setVisibility(View.VISIBLE);

        if (mVideoFragment != null) {
            // The fragment is re-added only when minimizeMeetingWindow removed it, and only that
            // re-add switches the screen back to landscape.
            if (!mVideoFragment.isAdded()) {
                fragmentManager.beginTransaction()
                        .add(containerView.getId(), mVideoFragment)
                        .show(mVideoFragment)
                        .commitAllowingStateLoss();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            // The fragment is told it was maximized even when it was never removed.
            mVideoFragment.onVideoWindowMaximize();
        }
        isMinimized = false;

        IXyLinkTarget target = getTarget();
        if (target != null) {
            target.onMeetingWindowMaximize();
        }
    }

    /**
     * Removes the fragment from the screen but keeps mVideoFragment and the SDK call alive, so
     * maximizeMeetingWindow can re-add the same instance.
     */
    private void minimizeMeetingWindow() {
        final FragmentManager fragmentManager = getFragmentManager();
        if (null != fragmentManager && mVideoFragment != null) {
            if (mVideoFragment.isAdded()) {
                fragmentManager.beginTransaction().hide(mVideoFragment).commitAllowingStateLoss();
                fragmentManager.beginTransaction().remove(mVideoFragment).commitAllowingStateLoss();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            View containerView = getTargetContainerView();
            if (containerView != null) {
                containerView.setVisibility(View.GONE);
            }
        }
        // Set even when there is no fragment manager or fragment, so a later back press will not
        // minimize again.
        isMinimized = true;


        IXyLinkTarget target = getTarget();
        if (target != null) {
            target.onMeetingWindowMinimize();
        }
    }

    /**
     * Returns true only during a meeting whose window is shown. For example, isMeeting=true and
     * isMinimized=false minimizes and returns true, while a second call returns false.
     */
    public boolean handleMinimizeMeetinWindow() {
        if (isMeeting && !isMinimized) {
            minimizeMeetingWindow();
            return true;
        }

        return false;
    }

    /**
     * Order matters: the target handles the back press itself first, then an open meeting is
     * minimized. Otherwise the meeting is exited and false is returned, so the caller carries on
     * with its own back handling.
     */
    public boolean handleBackPressed() {
        final IXyLinkTarget target = getTarget();
        if (target != null && target.handleBackPressedBySelf()) {
            target.handleBackPressed();
            return true;
        }

        if (handleMinimizeMeetinWindow()) {
            return true;
        }

        exitMeetingRoom();
        return false;
    }

    /* ============================== XyLink API: Implementation ============================== */

    private void connectMeetingRoom(final String myNumber,
                                    final String myName,
                                    final String meetingNumber) {
        // Registered before makeCall so the first call-state callbacks reach this object;
        // callNumber is reset so a value from an earlier call cannot suppress a disconnect.
        NemoSDK.getInstance().setNemoSDKListener(this);
        callNumber = null;

        if (mVideoFragment == null) {
            mVideoFragment = new VideoFragment();
        }

        // New arguments replace the fragment's earlier ones on each connect, carrying the meeting
        // number and display name.
        Bundle bundle = new Bundle();
        bundle.putString("meetingNumber", meetingNumber);
        bundle.putString("myDisplayName", myName);
        mVideoFragment.setArguments(bundle);

        NemoSDK.getInstance().setPortraitLandscape(false);
        // The same meeting number is used to dial and to request the recording URI.
        NemoSDK.getInstance().makeCall(meetingNumber, "");
        NemoSDK.getInstance().getRecordingUri(meetingNumber);
    }

    /**
     * The keyboard is hidden only when a view has focus, because its window token is needed for
     * the InputMethodManager call.
     */
    private void hideSoftKeyboard() {
        final Activity activity = getTargetActivity();
        if (activity == null) {
            return;
        }

        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus()
                            .getWindowToken(), 0);
        }
    }

    /**
     * Orientation changes are skipped when no target activity is available.
     */
    private void setRequestedOrientation(int orientation) {
        final Activity activity = getTargetActivity();
        if (activity == null) {
            return;
        }

        activity.setRequestedOrientation(orientation);
    }

    /* ============================== XyLinkSDK: SDK通知 ============================== */

    @Override
    public void onContentStateChanged(final ContentState contentState) {
        // Forwarded straight to the fragment without posting to the UI thread, unlike most
        // callbacks below.
        mVideoFragment.onContentStateChanged(contentState);
    }

    @Override
    public void onNewContentReceive(final Bitmap bitmap) {
        mVideoFragment.onNewContentReceive(bitmap);
    }

    @Override
    public void onCallFailed(int errorCode) {
        // Maps SDK error codes 1 to 4 to user messages. Any other code keeps the empty string,
        // which is still passed to Toast.
        RxScheduler.doOnUiThread(() -> {
            Log.e(TAG, "error code is " + errorCode);
            String errorCodeMessage = "";
            if (3 == errorCode) {
                errorCodeMessage = "密码错误";
            } else if (1 == errorCode) {
                errorCodeMessage = "无效终端号";
            } else if (2 == errorCode) {
                errorCodeMessage = "网络不可达";
            } else if (4 == errorCode) {
                errorCodeMessage = "私有云host设置错误";
            }

            final FragmentActivity activity = getTargetActivity();
            if (activity != null) {
                Toast.makeText(activity, errorCodeMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCallStateChange(final CallState callState, final String reason) {
        Log.i(TAG, "onCallStateChangeNemoSdk state==" + callState + "=reason==" + reason);

        // When the container or fragment manager is missing, the whole state change is dropped,
        // including DISCONNECTED.
        final View containerView = getTargetContainerView();
        final FragmentManager fragmentManager = getFragmentManager();
        if (null == fragmentManager || null == containerView) {
            return;
        }

        RxScheduler.doOnUiThread(() -> {
            // The container is made visible for every state; on DISCONNECTED, exitMeetingRoom
            // hides it again.
            containerView.setVisibility(View.VISIBLE);

            switch (callState) {
                case CONNECTING:
                    // Marks the meeting as running, which lets back presses minimize instead of
                    // exit.
                    isMeeting = true;
                    Log.i(TAG, "onCallStateChange --- 连接中");

                    hideSoftKeyboard();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    // Shows the fragment if it is already attached, or otherwise adds it into the
                    // container; CONNECTED repeats the same step.
                    if (mVideoFragment.isAdded()) {
                        fragmentManager.beginTransaction().show(mVideoFragment).commitAllowingStateLoss();
                    } else {
                        fragmentManager.beginTransaction().add(containerView.getId(), mVideoFragment)
                                .show(mVideoFragment)
                                .commitAllowingStateLoss();
                    }

                    // While connecting, the fragment shows its outgoing-call view; on CONNECTED it
                    // switches to the video view.
                    mVideoFragment.showOutgoingContainer();
                    break;

                case CONNECTED:
                    Log.i(TAG, "onCallStateChange --- 连接成功");

                    hideSoftKeyboard();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    if (mVideoFragment.isAdded()) {
                        fragmentManager.beginTransaction().show(mVideoFragment).commitAllowingStateLoss();
                    } else {
                        fragmentManager.beginTransaction().add(containerView.getId(), mVideoFragment)
                                .show(mVideoFragment)
                                .commitAllowingStateLoss();
                    }
                    mVideoFragment.showVideContainer();
                    break;

                case DISCONNECTED:
                    isMeeting = false;
                    Log.i(TAG, "onCallStateChange --- 连接断开 reason : " + reason);

                    String message = "";
                    if (reason.equals("CANCEL")) {
                        message = "call canceled";
                    }

                    // For BUSY the fragment is shown and this English toast appears.
                    // getErrorMessage("BUSY") then adds a second toast before the room is exited.
                    if (reason.equals("BUSY")) {
                        message = "the side is busy, please call later";
                        fragmentManager.beginTransaction().show(mVideoFragment).commitAllowingStateLoss();
                    }

                    final FragmentActivity activity = getTargetActivity();
                    if (activity != null && !TextUtils.isEmpty(message)) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }

                    // A normal STATUS_OK end after onCallReceive has stored a call number returns
                    // from the lambda, so exitMeetingRoom is not called.
                    if (callNumber != null && reason.equals("STATUS_OK")) {
                        Log.i(TAG, "mVideoFragment reason is==" + reason + "==callNumber==" + callNumber);
                        return;
                    }

                    // Unknown reasons map to an empty string, which suppresses this second toast;
                    // for example, SIGNAL_TIMEOUT gives the local-network message.
                    message = getErrorMessage(reason);
                    if (!TextUtils.isEmpty(message)
                            && (null != getTargetActivity())) {
                        Toast.makeText(getTargetActivity(), message, Toast.LENGTH_SHORT).show();
                    }

                    Log.i(TAG, "mVideoFragment reason is 222==" + reason + "==callNumber==" + callNumber);
                    Log.i(TAG, "onCallStateChange --- 连接断开，退出房间");

                    // Every other disconnect ends in a full teardown: hangup, logout, fragment
                    // removal and target notification.
                    exitMeetingRoom();
                    break;

                default:
                    break;
            }
        });
    }

    @Override
    public void onVideoDataSourceChange(final List<VideoInfo> videoInfos) {
        RxScheduler.doOnUiThread(() -> {
            // Video source lists are delivered to the fragment on the UI thread before they are
            // logged.
            mVideoFragment.onVideoDataSourceChange(videoInfos);
            Log.i(TAG, " onVideoDataSourceChange --- data : " + videoInfos.toString());
            Log.i(TAG, " onVideoDataSourceChange --- size : " + videoInfos.size());
        });
    }

    @Override
    public void onConfMgmtStateChanged(int state, String msg, boolean disableLocalMute) {
        // Conference-management state and the local-mute flag are passed unchanged to the fragment
        // on the UI thread.
        RxScheduler.doOnUiThread(() -> mVideoFragment.onConfMgmtStateChanged(state, msg, disableLocalMute));
    }

    @Override
    public void onRecordStatusNotification(int callIndex, boolean isRecord, String tip) {
        Log.i(TAG, "onRecordStatusNotification called");

        // Recording status for the given call index is relayed to the fragment on the UI thread.
        RxScheduler.doOnUiThread(() -> mVideoFragment.onRecordStatusNotification(callIndex, isRecord, tip));
    }

    @Override
    public void onKickOut(int code, int reason) {
        Log.i(TAG, "被踢了!!! code:" + code + ":reason:" + reason);
        // Being kicked out shows a long toast and then runs the same teardown as leaving the room.
        RxScheduler.doOnUiThread(() -> {
            FragmentActivity activity = getTargetActivity();
            if (null != activity) {
                Toast.makeText(activity, "账号在其他设备登录", Toast.LENGTH_LONG).show();
            }

            exitMeetingRoom();
        });
    }

    @Override
    public void onRosterChange(RosterWrapper roster) {
        Log.i(TAG, "onRosterChange called. roster.size=" + roster.getRosters().size());
        if (roster == null) {
            return;
        }
        // Each participant's device name and participant id is logged; nothing else uses the
        // roster.
        for (Roster r : roster.getRosters()) {
            Log.i(TAG, "onRosterChange deviceName=" + r.getDeviceName() + ", pid=" + r.getParticipantId());
        }
    }

    @Override
    public void onNetworkIndicatorLevel(int level) {
        Log.i(TAG, "onNetworkIndicatorLevel called. level=" + level);

        // The network level is passed to the fragment on the UI thread.
        RxScheduler.doOnUiThread(() -> mVideoFragment.onNetworkIndicatorLevel(level));
    }

    @Override
    public void onVideoStatusChange(int videoStatus) {
        Log.i(TAG, "onVideoStatusChange called. videoStatus=" + videoStatus);

        // Maps status codes 0 to 5 through VideoStatus. A status outside that range keeps the
        // empty message, which is still shown as a toast.
        RxScheduler.doOnUiThread(() -> {
            String message = "";
            if (videoStatus == VideoStatus.VIDEO_STATUS_NORMAL.getStatus()) {
                message = "网络正常";
            } else if (videoStatus == VideoStatus.VIDEO_STATUS_LOW_AS_LOCAL_BW.getStatus()) {
                message = "本地网络不稳定";
            } else if (videoStatus == VideoStatus.VIDEO_STATUS_LOW_AS_LOCAL_HARDWARE.getStatus()) {
                message = "系统忙，视频质量降低";
            } else if (videoStatus == VideoStatus.VIDEO_STATUS_LOW_AS_REMOTE.getStatus()) {
                message = "对方网络不稳定";
            } else if (videoStatus == VideoStatus.VIDEO_STATUS_NETWORK_ERROR.getStatus()) {
                message = "网络不稳定，请稍候";
            } else if (videoStatus == VideoStatus.VIDEO_STATUS_LOCAL_WIFI_ISSUE.getStatus()) {
                message = "WiFi信号不稳定";
            }

            Log.i(TAG, "onVideoStatusChange: " + message);
            FragmentActivity activity = getTargetActivity();
            if (activity != null) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onIMNotification(final int type, final String waitingTitle, final String waitingTemp) {
        Log.i(TAG, "onIMNotification called. type==" + waitingTitle + "==values=" + waitingTemp);

        RxScheduler.doOnUiThread(() -> {
            final FragmentActivity activity = getTargetActivity();
            // An exact "[]" payload gives the transfer-in-progress toast. Any other payload is
            // treated as a queue position.
            if ("[]".equals(waitingTemp)) {
                if (activity != null) {
                    Toast.makeText(activity, "正在转接中，请稍候", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Brackets are removed and double quotes become spaces. For example, ["3"] becomes
                // " 3 ", and the tip then reads with 3 users ahead.
                String num = waitingTemp.replace("[", "").replace("]", "")
                        .replace('"', ' ').replace('"', ' ');

                Log.i(TAG, "onIMNotification called. type==2" + num);

                String waitingTip = String.format("%s%s%s", "在您之前还有", num, "位用户正在等待");
                Log.i(TAG, "onIMNotification called. type==1" + waitingTip);

                if (activity != null) {
                    Toast.makeText(activity, waitingTip, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onCallReceive(String callName, String callNumber, int isDownGrade) {
        Log.i(TAG, "CallInfo nemoSDKDidReceiveCall is" + callName
                + "==number==" + callNumber + "==callIndex==" + isDownGrade);
        // Stores the incoming number in the field; onCallStateChange relies on it to tell a normal
        // STATUS_OK end apart from a failure.
        this.callNumber = callNumber;
    }

    @Override
    public void onDualStreamStateChange(int callIndex, NemoDualState state, int dualStreamMode, String errorCode) {
        // Dual-stream changes are only logged.
        Log.i(TAG, "nemoSDK onDualStreamStateChange is=::" + callIndex + "=state=" + state
                + "=mode=" + dualStreamMode + "=reason=" + errorCode);
    }

    @Override
    public void onAiFace(AIParam param, boolean self) {
        // Face-detection results are forwarded directly to the fragment without a UI-thread post.
        mVideoFragment.handleAiFaceChanged(param, self);
    }

    /* ============================== XyLinkSDK: Convert helpers ============================== */

    private String getErrorMessage(String reason) {
        // Converts the SDK's disconnect reason into a user message. Reasons not listed return an
        // empty string, which callers treat as nothing to show.
        String message = "";        //将SDK返回的断开原因转换成易于用户理解的提示
        //类似网络不可达，服务器断开等异常提示

        switch (reason) {
            case "NOT_LOGGED_IN":
                message = "系统未注册";
                break;
            // Both device-not-found reasons share one offline message.
            case "PEER_NOT_FOUND":
            case "PEER_DEVICE_NOT_FOUND":
                message = "对方不在线";
                break;
            //呼叫超时
            case "TIME_OUT":
                message = "对方没有应答";
                break;
            //用户占线
            case "BUSY":
                message = "对方忙";
                break;
            //无效的呼叫号码
            case "INVALID_NEMONO":
            case "INVALID_NUMBER":
                message = "无效呼叫号码";
                break;
            //密码错误
            case "INVALID_PASSWORD":
                message = "密码错误";
                break;
            // Local disconnect, signal timeout and media timeout are all reported as a local
            // network problem.
            case "LOCAL_NET_DISCONNECT":
            case "SIGNAL_TIMEOUT":
            case "MEDIA_TIMEOUT":
                message = "本地网络异常";
                break;
            case "PEER_NET_DISCONNECT":
                message = "对方网络中断";
                break;
            // All session-limit reasons collapse into one meeting-full message.
            case "APP_SESSION_EXCEED":
            case "CONF_SESSION_EXCEED":
            case "OFFICE_NEMO_SESSION_EXCEED":
            case "NORMAL_CONF_SESSION_EXCEED":
            case "LARGE_CONF_SESSION_EXCEED":
            case "NORMAL_OFFICE_NEMO_SESSION_EXCEED":
            case "NEN_NORMAL_CONF_SESSION_EXCEED":
                message = "您呼叫的会议已达最大支持人数";
                break;
            case "ALREADY_IN_CALL":
                message = "已经在通话中";
                break;
            case "SERVER_DISCONNECTED":
                message = "与服务器连接断开";
                break;
            case "其他":
                message = "呼叫失败，请稍后重试";
                break;
            default:
                break;
        }

        return message;
    }

}
