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
    void GLOBAL();

    /**
     * 直播删除
     */
    void LIVEDELETE();
    /**
     * 签到开始
     */
    void SIGN(String sign_id);

    /**
     * 签到结束
     */
    void NOSIGN();

    /**
     * 发送聊天消息、点赞、取消点赞
     */
    void NDCHAT(NDMessageBean ndMessageBean);

    /**
     * 返回聊天消息的ETAG
     * @param type 消息类型
     * @param etag 消息标识
     * @param stat 发送状态，失败成功之类
     */
    void NDCHAT_ETAG(String type, String stat, String etag);

    /**
     * 点了赞
     * @param zan_to Etag
     */
    void ZANME(String zan_to);

    /**
     * 取消点赞
     */
    void CANCELZANME(String zan_to);

    /**
     * 同步开始
     * @param scn 同步信息
     */
    void SYNC_STAR(NDMessageBean.ContentModel.scnmodel scn);

    /**
     * 同步结束
     */
    void SYNC_END();
    /**
     * 白板同步
     * @param scn 同步信息
     */
    void SYNC_BOARD(NDMessageBean.ContentModel.scnmodel scn);

    /**
     * 白板取消同步
     */
    void SYNCBOARD_END();


    /**
     * 连麦开始（对端，非连麦方）
     * @param stus 发送连麦的学生
     * @param rid 连麦房间id
     */
    void INTERACT_START(String[] stus, String rid);

    /**
     * 连麦结束（对端，非连麦方）
     */
    void INTERACT_END();

    /**
     * 同步信息
     * @param ndMessageBean 收到的消息
     */
    void SCREEN_RESPONSE(NDMessageBean ndMessageBean);

    /**
     * 辩论开始
     * @param rid 辩论id
     * @param isSupport 学生是否是正方
     */
    void DEBATE_BEGIN(String rid, boolean isSupport);

    /**
     * 开始辩论新一轮
     * @param rid 辩论id
     */
    void DEBATE_CONTINUE(String rid);

    /**
     * 辩论结束
     */
    void DEBATE_END();

    /**
     * 全体视频开课
     */
    void ALLVIDEO_START(NDMessageBean.ContentModel needPushmsg);

    /**
     * 全体视频结束
     */
    void ALLVIDEO_END();

    /**
     * 测验开始
     */
    void QUIZ_BEGIN(String quiz_id);

    /**
     * 测验停止
     */
    void QUIZ_STOP();

    /**
     * 分组讨论开始
     * @param isParticipation 参与与否
     * @param discussList 分组列表
     */
    void DISCUSS_START(boolean isParticipation, String[] discussList);

    /**
     * 分组讨论结束
     */
    void DISCUSS_END();

    /**
     * 讨论板（头脑风暴）开始
     */
    void DOODL_BEGIN();

    /**
     * 讨论板（头脑风暴）结束
     */
    void DOODLE_END();

    /**
     * 下课
     */
    void AFTER_CLASS();

    /**
     * 成员上线
     */
    void MEMBER_ONLINE(NDMessageBean ndMessageBean);

    /**
     * 成员掉线
     */
    void MEMBER_OUTLINE(NDMessageBean ndMessageBean);

    /**
     * 提问面板（Q&A）刷新
     */
    void QUESTION_LISTREFRESH();

    /**
     * 换老师
     */
    void CHANGE_TEACHER(NDMessageBean.ContentModel sMessage);

    /**
     * websocket心跳注册成功
     */
    void REGISTERSUCCESS();

    /**
     * 换主讲老师
     */
    void SEND_MAINTEACHER();

    /**
     * 屏幕状态
     */
    void SCREEN_STATUS();

    /**
     * 收到表情
     */
    void RECIEVEEMOTICON(String etag);

    /**
     * 一卷到底
     */
    void UNITSTART();

    /**
     * 强制登出
     */
    void FORCE_LOGOUT();
}
