/*
 * Shows the entries of an EementClassBean as rows, each with a title and a type label, for a
 * course the user has not joined. Each tap only shows a long toast asking the user to join first,
 * so no navigation happens from here.
 */
package com.example.android.new_nds_study.course.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.mvp.bean.EementClassBean;
import com.example.android.new_nds_study.util.ClickUtil.NoDoubleClickListener;
import com.example.android.new_nds_study.util.Log_Toas.ToastUtils;

/***
 * 课程下部分的班级列表
 */
public class ElementFragmentRecycler_adapter extends RecyclerView.Adapter<ElementFragmentRecycler_adapter.MyViewHolder> {
    private static final String TAG = "LiveclassRecycler_adapter";
    private Context context;
    private View view;
    private EementClassBean list_live;
    private String begin;
    String course_id;

    public ElementFragmentRecycler_adapter(Context context, EementClassBean list_live, String course_id) {
        this.context = context;
        this.list_live = list_live;
        this.course_id = course_id;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.liverecy_item, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.liveclass_Title.setText(list_live.getData().getList().get(position).getTitle());
        String type = list_live.getData().getList().get(position).getType();
        // Type "1" is labelled as a unit and "2" as a live session. Any other value sets no label.
        if (type.equals("1")) {
            holder.type_text.setText("单元");
        } else if (type.equals("2")) {
            holder.type_text.setText("直播");
        }

        // The handler is written in onNoDoubleClick of NoDoubleClickListener rather than a plain
        // onClick.
        holder.item_linearlayout.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                ToastUtils.showLong(context, "您还不是该课程下的成员，请先参加");
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null bean yields zero rows. Otherwise the bean's data and its list must be non-null.
        return list_live == null ? 0 : list_live.getData().getList().size();
    }

    /**
     * The holder looks up the row container, title and type label once for each inflated row.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_linearlayout;
        TextView liveclass_Title;
        TextView type_text;

        public MyViewHolder(View itemView) {
            super(itemView);

            item_linearlayout = itemView.findViewById(R.id.item_linearlayout);
            liveclass_Title = itemView.findViewById(R.id.liveclass_title);
            type_text = itemView.findViewById(R.id.type_tv);
        }
    }


}
