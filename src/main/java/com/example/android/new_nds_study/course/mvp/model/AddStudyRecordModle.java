/*
 * Builds a JSON study-record payload, posts it with RetrofitManagerAPI.Add_StudyRecord and the
 * token, and forwards the returned Add_StudyRecordBean to the listener. The two entry points
 * differ only in payload shape: getData_Course sends item1 for the course and item2 for the unit,
 * while getData_Live sends item1 alone. Each call rebuilds the json and requestBody fields before
 * posting, so those fields hold only the latest request's body.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.Add_StudyRecordBean;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.view.AddStudyRecordModleListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddStudyRecordModle {

    private static final String TAG = "AddStudyRecordModle";
    /**
     * Reassigned by each getData_ method just before its request is made.
     */
    private RequestBody requestBody;
    private String json;

    /**
     * Example: type "x", course "7"/"Math" and unit "3"/"Intro" give
     * {"type":"x","item1":{"id":"7","title":"Math"},"item2":{"id":"3","title":"Intro"}}, key order
     * aside; the ids are put as strings, so they serialize quoted.
     */
    public void getData_Course(String type,String course_id,String course_title,String unit_id,String unit_title,String token, final AddStudyRecordModleListener addStudyRecordModleListener) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            JSONObject jsonObject_item1=new JSONObject();
            jsonObject_item1.put("id",course_id);
            jsonObject_item1.put("title", course_title);
            jsonObject.put("item1",jsonObject_item1);
            JSONObject jsonObject_item2=new JSONObject();
            jsonObject_item2.put("id",unit_id);
            jsonObject_item2.put("title", unit_title);
            jsonObject.put("item2",jsonObject_item2);

            // Serialized only after both nested objects are attached, so the string carries the
            // whole tree.
            json = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as UTF-8 JSON; the token is passed to the API helper separately.
        requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);

        RetrofitManagerAPI.Add_StudyRecord(requestBody,token,new BaseObserver<Add_StudyRecordBean>() {
            @Override
            public void success(Add_StudyRecordBean addStudyRecordBean) {
                if (addStudyRecordModleListener != null) {
                    addStudyRecordModleListener.success(addStudyRecordBean);
                    // This log runs after the listener call and only when a listener was given.
                    LogUtil.i(TAG,"打印数据---"+addStudyRecordBean.getErrmsg()+addStudyRecordBean.getErrcode());
                }
            }

            @Override
            public void failure(int code) {
            }
        });
    }

    /**
     * Same as getData_Course without item2; for example
     * {"type":"x","item1":{"id":"7","title":"Math"}}.
     */
    public void getData_Live(String type,String course_id,String course_title,String token, final AddStudyRecordModleListener addStudyRecordModleListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            JSONObject jsonObject_item1=new JSONObject();
            jsonObject_item1.put("id",course_id);
            jsonObject_item1.put("title", course_title);
            jsonObject.put("item1",jsonObject_item1);
            json = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Encoded the same way as the course variant.
        requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);

        RetrofitManagerAPI.Add_StudyRecord(requestBody,token,new BaseObserver<Add_StudyRecordBean>() {
            @Override
            public void success(Add_StudyRecordBean addStudyRecordBean) {
                if (addStudyRecordModleListener != null) {
                    addStudyRecordModleListener.success(addStudyRecordBean);
                    LogUtil.i(TAG,"打印数据---"+addStudyRecordBean.getErrmsg()+addStudyRecordBean.getErrcode());
                }
            }

            // As in getData_Course, a failure is not passed on.
            @Override
            public void failure(int code) {
            }
        });
    }
}
