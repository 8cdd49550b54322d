/*
 * Shows open courses as cards with a picture, title, participant count and price. A tap asks
 * JudgeUserPresenter about this user and course, then success() opens NDEachClassActivity when
 * errcode is 0 and NDClassDetailsActivity otherwise. The token and uid are read from NDUserTool on
 * every bind and sent with that request. The tapped course's id and title reach success() through
 * shared fields, which are set in the presenter callback.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.activity.NDClassDetailsActivity;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.course.mvp.bean.JudgeUserBean;
import com.example.android.new_nds_study.course.mvp.bean.OpenClassBean;
import com.example.android.new_nds_study.course.mvp.presenter.JudgeUserPresenter;
import com.example.android.new_nds_study.course.mvp.view.JudgeUserPresenterListener;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import java.util.List;

public class OpenClassListRecyAdapter extends RecyclerView.Adapter<OpenClassListRecyAdapter.MyViewHolder>implements JudgeUserPresenterListener {

    private List<OpenClassBean.DataBean.ListBean> list;
    private Context context;
    private View view;
    /**
     * Overwritten on each bind with the current user's values, then sent with the presenter
     * request.
     */
    private String uid;
    private String token;
    private JudgeUserBean judgeUserBean;
    private int errcode;
    /**
     * Written on each bind and again in the click callback; success() reads it as set by the
     * callback.
     */
    private String course_id;
    private String title;
    private static final String TAG = "OpenClassListRecyAdapter";

    public OpenClassListRecyAdapter(Context context, List<OpenClassBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view= LayoutInflater.from(context).inflate(R.layout.openclass_list_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Fetched on every bind, so a row always uses the login held at bind time.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        // Logs only whether a token is present, never its value.
        LogUtil.i(TAG,"token:"+(token == null ? "null" : "***"));
        LogUtil.i(TAG,"uid是"+uid);

        String image_url = list.get(position).getPictures().toString();
        // Drops the first and last characters of the pictures' string form, then keeps the text
        // before the first ", ". For example, "[u1, u2]" gives "u1". A string shorter than two
        // characters makes substring throw.
        String substring = image_url.substring(1,image_url.length()-1).split(", ")[0];
        LogUtil.i(TAG,substring);
        Glide.with(context).load(substring)
                .centerCrop().transform(new GlideRoundTransform(context,5))
                .into(holder.image);

        holder.title.setText(list.get(position).getTitle());
        holder.peoplenum.setText(list.get(position).getExt().getStudent_num() + "人已参加");
        String price = list.get(position).getExt().getPrice();
        LogUtil.i(TAG,"price::::"+price);
        // Only the exact string "0.00" counts as free; a value such as "0" is shown as a price.
        if (price.equals("0.00")){
            // Restores the layout's own text colour, so a row recycled from a priced course does
            // not stay red.
            holder.price.setTextColor(holder.priceColors);
            holder.price.setText("免费");
        }else {
            holder.price.setTextColor(Color.parseColor("#ff0000"));
            holder.price.setText("\u00A5"+list.get(position).getExt().getPrice());
        }
        course_id = list.get(position).getId();

        LogUtil.i(TAG,"course是"+course_id);
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click keeps its own course id and title, and puts them into the shared
                // fields just before success() reads them.
                final String clickedTitle = list.get(position).getTitle();
                final String clickedId = list.get(position).getId();
                LogUtil.i(TAG,"course是"+clickedId);
                // A new presenter for each tap; its callback runs success() for the course that
                // was tapped.
                new JudgeUserPresenter(judgeUserBean -> {
                    course_id = clickedId;
                    title = clickedTitle;
                    OpenClassListRecyAdapter.this.success(judgeUserBean);
                }).getData(clickedId,uid,token);

            }
        });
    }

    @Override
    public int getItemCount() {

        // The list must not be null, since its size is read directly.
        return list.size();
    }
    static class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView title;
        TextView peoplenum;
        TextView message;
        TextView price;
        /**
         * The price view's colours as inflated, kept so free courses can be reset to them.
         */
        ColorStateList priceColors;
        LinearLayout cardview;
        public MyViewHolder(View itemView) {
            super(itemView);
             image = (ImageView) itemView.findViewById(R.id.image_open);
             title = (TextView) itemView.findViewById(R.id.title_open);
             message = (TextView) itemView.findViewById(R.id.message_open);
             peoplenum = (TextView) itemView.findViewById(R.id.peoplenum);
             price = (TextView) itemView.findViewById(R.id.price_textview);
             priceColors = price.getTextColors();
             cardview = (LinearLayout) itemView.findViewById(R.id.cardview);
        }
    }
    @Override
    public void success(JudgeUserBean judgeUserBean) {
        // Stored in a field, although it is used only within this call.
        errcode = judgeUserBean.getErrcode();
        String errmsg = judgeUserBean.getErrmsg();
        LogUtil.i(TAG,"errmsg是"+errmsg);
        LogUtil.i(TAG,"errcode是"+errcode);
        // Both branches pass the same course_id and title extras; only the target activity
        // differs.
        if (errcode == 0){
            Intent intent = new Intent(context, NDEachClassActivity.class);

            intent.putExtra("course_id",course_id);
            intent.putExtra("title",title);
            context.startActivity(intent);

        }else {
            Intent intent = new Intent(context, NDClassDetailsActivity.class);
            intent.putExtra("course_id",course_id);
            intent.putExtra("title",title);
            context.startActivity(intent);
        }

    }
}
