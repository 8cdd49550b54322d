package com.example.android.new_nds_study.teacher.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.NDPushFileBean;
import com.example.android.new_nds_study.teacher.Bean.NDSenceBean;
import com.example.android.new_nds_study.util.EventBusBean;
import com.example.android.new_nds_study.util.Singleton;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 教室盒子文件改名：盒子里的文件发 /info（USRID、RID、info 头），本地文件直接改名；
 * 改好发 EventBus 11，取消发 12
 */
public class NDEditorPopupWindow extends PopupWindow {

    public NDEditorPopupWindow(Activity context, NDSenceBean dataBean, String name, String id, String ext) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_editor, null);
        EditText editor_name = (EditText) view.findViewById(R.id.editor_name);
        editor_name.setText(name);
        view.findViewById(R.id.editor_cancel).setOnClickListener(v -> EventBus.getDefault().post(new EventBusBean(12, null)));
        view.findViewById(R.id.editor_ok).setOnClickListener(v -> {
            String newName = editor_name.getText().toString().trim();
            if (TextUtils.isEmpty(newName)) {
                Toast.makeText(context, "请输入名称", Toast.LENGTH_SHORT).show();
                return;
            }
            File file = dataBean.getFile();
            if (file != null) {
                File target = new File(file.getParentFile(), newName + ext);
                if ((target.exists() && !target.getPath().equalsIgnoreCase(file.getPath())) || !file.renameTo(target)) {
                    Toast.makeText(context, "改名失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                EventBus.getDefault().post(new EventBusBean(11, null));
                return;
            }
            NDPushFileBean info = new NDPushFileBean();
            info.setName(newName + ext);
            Map<String, String> headers = new HashMap<>();
            headers.put("USRID", NDUserTool.getInstance().getUserinfoBean().getUid());
            headers.put("RID", id);
            headers.put("info", toUnicode(new Gson().toJson(info)));
            String url = JsonURL.course_sence_editor(Singleton.getInstance().getAllValueUdpBean().getIp());
            OkhttpUtil.okHttpPost(url, null, headers, new CallBackUtil() {
                @Override
                public Object onParseResponse(Call call, Response response) {
                    EventBus.getDefault().post(new EventBusBean(11, null));
                    return null;
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    Toast.makeText(context, "改名失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Object response) {
                }
            });
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    /** 头里不能放中文：非 ASCII 字符写成 \\uXXXX */
    private static String toUnicode(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            sb.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        return sb.toString();
    }
}
