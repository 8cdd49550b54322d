/*
 * Receives websocket messages with one callback per incoming message kind, such as sign-in, chat,
 * sync, debate, quiz and class state. Every callback except FORCE_LOGOUT is a default method that
 * hands this and its arguments to the static method of the same name in
 * ReciveTextListenerDefaults. All of those bodies are empty, so an implementation overrides only
 * the events it cares about and ignores the rest. FORCE_LOGOUT is the only abstract method, so
 * every implementation must handle it, and a lambda can implement the interface.
 */
package com.example.android.new_nds_study.websocket;

import com.example.android.new_nds_study.course.mvp.bean.NDMessageBean;

/**
 *
 * websocket返回值分发接口
 * ReciveTextListenerDefaults是默认实现类
 */
public interface ReciveTextListener {
    /**
     * 全局广播
     */
    default void GLOBAL() {
        // Passing this lets a shared default know which listener it runs for. The same pattern
        // repeats for every default below.
        ReciveTextListenerDefaults.GLOBAL(this);
    }

    /**
     * 直播删除
     */
    default void LIVEDELETE() {
        ReciveTextListenerDefaults.LIVEDELETE(this);
    }
    /**
     * 签到开始
     */
    default void SIGN(String sign_id) {
        ReciveTextListenerDefaults.SIGN(this, sign_id);
    }

    /**
     * 签到结束
     */
    default void NOSIGN() {
        ReciveTextListenerDefaults.NOSIGN(this);
    }

    /**
     * 发送聊天消息、点赞、取消点赞
     */
    default void NDCHAT(NDMessageBean ndMessageBean) {
        ReciveTextListenerDefaults.NDCHAT(this, ndMessageBean);
    }

    /**
     * 返回聊天消息的ETAG
     * @param type 消息类型
     * @param etag 消息标识
     * @param stat 发送状态，失败成功之类
     */
    default void NDCHAT_ETAG(String type, String stat, String etag) {
        // The parameter order is type, stat, etag, which differs from the order of the tags above.
        // All three are Strings, so mixing them up still compiles.
        ReciveTextListenerDefaults.NDCHAT_ETAG(this, type, stat, etag);
    }

    /**
     * 点了赞
     * @param zan_to Etag
     */
    default void ZANME(String zan_to) {
        ReciveTextListenerDefaults.ZANME(this, zan_to);
    }

    /**
     * 取消点赞
     */
    default void CANCELZANME(String zan_to) {
        ReciveTextListenerDefaults.CANCELZANME(this, zan_to);
    }

    /**
     * 同步开始
     * @param scn 同步信息
     */
    default void SYNC_STAR(NDMessageBean.ContentModel.scnmodel scn) {
        // The sync callbacks get only the scnmodel part of the message, while SCREEN_RESPONSE
        // below gets the full NDMessageBean.
        ReciveTextListenerDefaults.SYNC_STAR(this, scn);
    }

    /**
     * 同步结束
     */
    default void SYNC_END() {
        ReciveTextListenerDefaults.SYNC_END(this);
    }
    /**
     * 白板同步
     * @param scn 同步信息
     */
    default void SYNC_BOARD(NDMessageBean.ContentModel.scnmodel scn) {
        ReciveTextListenerDefaults.SYNC_BOARD(this, scn);
    }

    /**
     * 白板取消同步
     */
    default void SYNCBOARD_END() {
        ReciveTextListenerDefaults.SYNCBOARD_END(this);
    }


    /**
     * 连麦开始（对端，非连麦方）
     * @param stus 发送连麦的学生
     * @param rid 连麦房间id
     */
    default void INTERACT_START(String[] stus, String rid) {
        // stus arrives as an array here, while the sending side's sendinteractbegin takes a List.
        ReciveTextListenerDefaults.INTERACT_START(this, stus, rid);
    }

    /**
     * 连麦结束（对端，非连麦方）
     */
    default void INTERACT_END() {
        ReciveTextListenerDefaults.INTERACT_END(this);
    }

    /**
     * 同步信息
     * @param ndMessageBean 收到的消息
     */
    default void SCREEN_RESPONSE(NDMessageBean ndMessageBean) {
        ReciveTextListenerDefaults.SCREEN_RESPONSE(this, ndMessageBean);
    }

    /**
     * 辩论开始
     * @param rid 辩论id
     * @param isSupport 学生是否是正方
     */
    default void DEBATE_BEGIN(String rid, boolean isSupport) {
        // DEBATE_CONTINUE below carries only rid. A listener that needs the side during later
        // rounds has to keep the isSupport value from this call.
        ReciveTextListenerDefaults.DEBATE_BEGIN(this, rid, isSupport);
    }

    /**
     * 开始辩论新一轮
     * @param rid 辩论id
     */
    default void DEBATE_CONTINUE(String rid) {
        ReciveTextListenerDefaults.DEBATE_CONTINUE(this, rid);
    }

    /**
     * 辩论结束
     */
    default void DEBATE_END() {
        ReciveTextListenerDefaults.DEBATE_END(this);
    }

    /**
     * 全体视频开课
     */
    default void ALLVIDEO_START(NDMessageBean.ContentModel needPushmsg) {
        ReciveTextListenerDefaults.ALLVIDEO_START(this, needPushmsg);
    }

    /**
     * 全体视频结束
     */
    default void ALLVIDEO_END() {
        ReciveTextListenerDefaults.ALLVIDEO_END(this);
    }

    /**
     * 测验开始
     */
    default void QUIZ_BEGIN(String quiz_id) {
        ReciveTextListenerDefaults.QUIZ_BEGIN(this, quiz_id);
    }

    /**
     * 测验停止
     */
    default void QUIZ_STOP() {
        ReciveTextListenerDefaults.QUIZ_STOP(this);
    }

    /**
     * 分组讨论开始
     * @param isParticipation 参与与否
     * @param discussList 分组列表
     */
    default void DISCUSS_START(boolean isParticipation, String[] discussList) {
        // isParticipation and discussList arrive together, so a listener can tell whether the
        // current user takes part without searching the list.
        ReciveTextListenerDefaults.DISCUSS_START(this, isParticipation, discussList);
    }

    /**
     * 分组讨论结束
     */
    default void DISCUSS_END() {
        ReciveTextListenerDefaults.DISCUSS_END(this);
    }

    /**
     * 讨论板（头脑风暴）开始
     */
    default void DOODL_BEGIN() {
        // Begin is spelled DOODL_BEGIN and end DOODLE_END. An override must use these exact names,
        // or it adds a new method instead of overriding; @Override catches that.
        ReciveTextListenerDefaults.DOODL_BEGIN(this);
    }

    /**
     * 讨论板（头脑风暴）结束
     */
    default void DOODLE_END() {
        ReciveTextListenerDefaults.DOODLE_END(this);
    }

    /**
     * 下课
     */
    default void AFTER_CLASS() {
        ReciveTextListenerDefaults.AFTER_CLASS(this);
    }

    /**
     * 成员上线
     */
    default void MEMBER_ONLINE(NDMessageBean ndMessageBean) {
        ReciveTextListenerDefaults.MEMBER_ONLINE(this, ndMessageBean);
    }

    /**
     * 成员掉线
     */
    default void MEMBER_OUTLINE(NDMessageBean ndMessageBean) {
        ReciveTextListenerDefaults.MEMBER_OUTLINE(this, ndMessageBean);
    }

    /**
     * 提问面板（Q&A）刷新
     */
    default void QUESTION_LISTREFRESH() {
        ReciveTextListenerDefaults.QUESTION_LISTREFRESH(this);
    }

    /**
     * 换老师
     */
    default void CHANGE_TEACHER(NDMessageBean.ContentModel sMessage) {
        ReciveTextListenerDefaults.CHANGE_TEACHER(this, sMessage);
    }

    /**
     * websocket心跳注册成功
     */
    default void REGISTERSUCCESS() {
        ReciveTextListenerDefaults.REGISTERSUCCESS(this);
    }

    /**
     * 换主讲老师
     */
    default void SEND_MAINTEACHER() {
        ReciveTextListenerDefaults.SEND_MAINTEACHER(this);
    }

    /**
     * 屏幕状态
     */
    default void SCREEN_STATUS() {
        ReciveTextListenerDefaults.SCREEN_STATUS(this);
    }

    /**
     * 收到表情
     */
    default void RECIEVEEMOTICON(String etag) {
        ReciveTextListenerDefaults.RECIEVEEMOTICON(this, etag);
    }

    /**
     * 一卷到底
     */
    default void UNITSTART() {
        ReciveTextListenerDefaults.UNITSTART(this);
    }

    /**
     * 强制登出
     */
    void FORCE_LOGOUT();
}
