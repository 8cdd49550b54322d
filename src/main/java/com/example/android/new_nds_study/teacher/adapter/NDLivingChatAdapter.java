/*
 * Shows live chat messages, one colored line each, built as "sender:content". setData swaps the
 * list and redraws all rows. The sender name is the part of getFrom after ":", with the city added
 * in parentheses when present. The content depends on the message type t: the text for "1", a
 * fixed label 查看图片 for "2", and empty otherwise. Tapping a type "2" message passes its getC value
 * to the listener set through setAdapterClickListener.
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.mvp.bean.MyChatBean;

import java.util.List;

public class NDLivingChatAdapter extends RecyclerView.Adapter<NDLivingChatAdapter.UserViewHolder> {
    private static final String TAG = "MyQuestionAdapter";

    private Context mContext;
    private List<MyChatBean.DataBean.ListBean> beanList;

    public NDLivingChatAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<MyChatBean.DataBean.ListBean> list) {
        this.beanList = list;
        notifyDataSetChanged();
    }

    /**
     * Ids are just row positions, so an id does not follow a message when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Null until setAdapterClickListener is called; until then taps do nothing.
     */
    private onClickListener adapterClickListener;


    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.living_chat_adapter_item, parent, false);

        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {

        holder.tv_chat.setVisibility(View.VISIBLE);

        final MyChatBean.DataBean.ListBean bean = beanList.get(position);
        bean.getAct();

        String city = bean.getMsg().getCity();

        // Only a from value with exactly one ":" gives a name: "7:Tom" gives "Tom", while "Tom" or
        // "a:b:c" keep the default 陌生人.
        String[] split = bean.getFrom().split(":");

        String senderN = "陌生人";

        if (split.length == 2) {
            senderN = split[1];
        }
        // Final so that the click handler below can check the type when a tap happens.
        final String t = bean.getMsg().getT();

        String c = "";
        if (TextUtils.equals(t, "1")) {
            c = bean.getMsg().getC();
        } else if (TextUtils.equals(t, "2")) {
            c = "查看图片";
        }

        // With sender "Tom" and city "City", the sender part becomes "Tom(City)", and the first
        // span below colors all of it.
        if (city != null && city.length() > 0) {
            Log.i(TAG, "onBindViewHolder: " + city);
            senderN = senderN + "(" + city + ")";
        }

        // The colon comes right after senderN, so it falls in the content span, not the sender
        // span.
        String content = (senderN + ":" + c);
        SpannableString spannableString1 = new SpannableString(content);
        // Colors [0, senderN.length()); for "Tom:hi" that is indices 0 to 3.
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#F5DDB0")), 0, senderN.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The rest, indices 3 to 6 in "Tom:hi", is colored by type; any type other than "1" or "2"
        // leaves it in the TextView's own color.
        if (TextUtils.equals(t, "1")) {
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), senderN.length(), content.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (TextUtils.equals(t, "2")) {
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#5393FF")), senderN.length(), content.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }


        holder.tv_chat.setText(spannableString1);

        holder.tv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapterClickListener != null) {
                    // Only picture messages react to taps; text messages and other types ignore
                    // them.
                    if (TextUtils.equals(t, "2")) {
                        adapterClickListener.onClickPicture(bean.getMsg().getC());
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_chat;


        public UserViewHolder(View itemView) {

            super(itemView);

            tv_chat = (TextView) itemView.findViewById(R.id.tv_chat);
        }

    }

    public interface onClickListener {
        void onClickPicture(String uri);
    }

    public void setAdapterClickListener(onClickListener listener) {
        this.adapterClickListener = listener;
    }
}
