/*
 * Holds three boolean flags for a websocket sync-message event, each set and read through its own
 * accessor pair; setCount writes the send flag that getsend returns.
 */
package com.example.android.new_nds_study.util.Course;

/**
 * Description:ws推送事件：同步消息
 */

public class SyncMessageWsEvent {

    private boolean send;
    private boolean submitQuiz;
    private boolean submittalk;

    public boolean getsend() {
        return send;
    }

    public void setCount(boolean send) {
        this.send = send;
    }

    public boolean getsubmitQuiz() {
        return submitQuiz;
    }

    public void setSubmitQuiz(boolean submitQuiz) {
        this.submitQuiz = submitQuiz;
    }

    public boolean getsubmittalk() {
        return submittalk;
    }

    public void setSubmittalk(boolean submittalk) {
        this.submittalk = submittalk;
    }
}
