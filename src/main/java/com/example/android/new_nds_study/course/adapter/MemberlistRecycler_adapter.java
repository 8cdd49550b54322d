/*
 * Shows each member of one MemberlistBean as a row with an avatar, which the SimpleDraweeView
 * loads from the parsed URI, and a nickname. The bean is fixed in the constructor and no method
 * here replaces it. Rows are counted and read from memberlistbean.getData().getList().
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.mvp.bean.MemberlistBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class MemberlistRecycler_adapter extends RecyclerView.Adapter<MemberlistRecycler_adapter.MyViewHolder> {
    private Context context;
    private View view;
    private MemberlistBean memberlistbean;
    private static final String TAG = "MemberlistRecycler_adapter";

    public MemberlistRecycler_adapter(Context context, MemberlistBean memberlistbean) {
        this.context=context;
        this.memberlistbean=memberlistbean;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.memberlistadapter_item, parent, false);
        return new MyViewHolder(view);
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The avatar string is parsed as a URI and passed to the SimpleDraweeView, which loads the
        // image.
        holder.menber_icon.setImageURI(Uri.parse(memberlistbean.getData().getList().get(position).getAvatar()));
        holder.menber_nickname.setText(memberlistbean.getData().getList().get(position).getNickname());

    }

    @Override
    public int getItemCount() {
        // Only a null list is turned into 0 rows. memberlistbean and getData() must be non-null or
        // this throws.
        return memberlistbean.getData().getList() == null ? 0 :memberlistbean.getData().getList().size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout member_item;
        TextView menber_nickname;
        SimpleDraweeView menber_icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            menber_nickname=itemView.findViewById(R.id.menber_nickname);
            menber_icon=itemView.findViewById(R.id.member_icon);
            member_item=itemView.findViewById(R.id.member_item);
        }
    }
}
