/*
 * A RecyclerView adapter that lists courses from ClassListBean, showing the cover, title,
 * participant count and a joined label. A tap reads the token and uid from the app's
 * SharedPreferences and asks a new JudgeUserPresenter about that row's course. The presenter's
 * callback copies the tapped row's values into the adapter fields and then calls success. success
 * then shows a not-published toast, opens NDEachClassActivity with the course extras, or opens
 * NDClassDetailsActivity with only course_id and title. The list is passed in at construction, and
 * updateDatas rebinds rows after it changes.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.NDClassDetailsActivity;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.course.mvp.bean.ClassListBean;
import com.example.android.new_nds_study.course.mvp.bean.JudgeUserBean;
import com.example.android.new_nds_study.course.mvp.presenter.JudgeUserPresenter;
import com.example.android.new_nds_study.course.mvp.view.JudgeUserPresenterListener;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ClassListRecyAdapter extends RecyclerView.Adapter<ClassListRecyAdapter.MyViewHolder> implements JudgeUserPresenterListener {
    private Context context;
    private View view;
    private static final String TAG = "ClassListRecyAdapter";
    /**
     * These fields are shared by every row and hold the values of whichever tap's callback ran
     * last. premium is stored as text.
     */
    private String description, title, cover, course_id, errcode, published,premium;
    /**
     * Package-private and not copied, so edits to the caller's list show only after updateDatas.
     */
    List<ClassListBean.DataBean.ListBean> list;

    public ClassListRecyAdapter(FragmentActivity activity, List<ClassListBean.DataBean.ListBean> list) {
        context = activity;
        this.list = list;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, message, peoplenum, addok;
        SimpleDraweeView image;
        LinearLayout classlist;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.image_classlist);
            title = (TextView) itemView.findViewById(R.id.title_classlist);
            message = (TextView) itemView.findViewById(R.id.message_classlist);
            peoplenum = (TextView) itemView.findViewById(R.id.peoplenum_classlist);
            addok = (TextView) itemView.findViewById(R.id.addok_classlist);
            classlist = (LinearLayout) itemView.findViewById(R.id.classlist);
        }
    }

    @Override
    public ClassListRecyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.classlist_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Call this after changing the list given to the constructor. It rebinds every row.
     */
    public void updateDatas() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ClassListRecyAdapter.MyViewHolder holder, final int position) {
        // The cover is center-cropped and passed through GlideRoundTransform with 7.
        Glide.with(context)
                .load(list.get(position).getCover())
                .centerCrop()
                .transform(new GlideRoundTransform(context, 7))
                .into(holder.image);
        holder.title.setText(list.get(position).getTitle());
        holder.peoplenum.setText(list.get(position).getStudent_num() + "人已参加");
        // The joined label is removed from the layout (GONE) for identity 0 and shown for any
        // other identity.
        if (list.get(position).getIdentity() == 0) {
            holder.addok.setVisibility(View.GONE);
        } else {
            holder.addok.setVisibility(View.VISIBLE);
        }
        holder.classlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp = MyApp.sp;
                // getString returns null for a key that is not stored. Such a null is passed on to
                // the presenter unchanged.
                String token = sp.getString("token", null);
                String uid = sp.getString("uid", null);
                LogUtil.i(TAG, "uid是" + uid);
                // Each tap keeps its own row, and puts its values into the shared fields just
                // before success reads them.
                final ClassListBean.DataBean.ListBean item = list.get(position);
                LogUtil.i(TAG, "course是" + item.getCourse_id());
                // Each tap gets its own presenter, with a lambda as listener instead of this
                // adapter, so the callback can reach the tapped row's item.
                new JudgeUserPresenter(judgeUserBean -> {
                    description = item.getDescription();
                    title = item.getTitle();
                    cover = item.getCover();
                    published = item.getPublished();
                    course_id = item.getCourse_id();
                    // String.valueOf turns the premium value into text for the intent extra.
                    premium = String.valueOf(item.getPremium());
                    ClassListRecyAdapter.this.success(judgeUserBean);
                }).getData(item.getCourse_id(), uid, token);

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public void success(JudgeUserBean judgeUserBean) {
        Log.i(TAG, "success: "+judgeUserBean.toString());
        int errcode = judgeUserBean.getErrcode();
        String errmsg = judgeUserBean.getErrmsg();
        LogUtil.i(TAG, "errmsg是" + errmsg);
        LogUtil.i(TAG, "errcode是" + errcode);
        // Only errcode 0 leads to the course screen. Any other code opens the details screen.
        if (errcode == 0) {
            //判断课程是否已发布
            if (published.equals("0")){
                Toast.makeText(context, "该课程暂未发布", Toast.LENGTH_SHORT).show();
            }else{
                Intent intent = new Intent(context, NDEachClassActivity.class);
                intent.putExtra("course_id", course_id);
                intent.putExtra("title", title);
                intent.putExtra("description", description);
                intent.putExtra("cover", cover);
                // The receiving screen must read this extra under the key exactly as spelled here.
                intent.putExtra("prenium",premium);

                context.startActivity(intent);
            }

        } else {
            // The details screen gets only course_id and title, without description, cover or
            // premium.
            Intent intent = new Intent(context, NDClassDetailsActivity.class);
            intent.putExtra("course_id", course_id);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }
}
