/*
 * Shows group members in a popup list, with a rounded avatar and a name in each row. Two lists are
 * passed in and read at the same index: the avatar comes from the uid in the id-bean list, and the
 * name comes from the name list. The row count follows the name list alone, so the id list must
 * hold at least as many entries. Taps go to an optional listener that receives the view, the
 * holder's current adapter position and the holder itself. updata() re-binds all rows after the
 * caller changes either list.
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.content.Context;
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
import com.example.android.new_nds_study.teacher.Bean.NDGroup_User_Id_Bean;
import com.example.android.new_nds_study.teacher.Bean.NDGroup_User_List_Bean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;

import java.util.List;

public class NDGroup_User_Pop_Recycler_adapter extends RecyclerView.Adapter<NDGroup_User_Pop_Recycler_adapter.MyViewHolder> {
    private static final String TAG = "Template_Recycler_adapter";
    private Context context;
    // 声明自定义的监听接口
    public onItemClickListener onItemClickListener = null;
    /**
     * Index-aligned with ndGroup_user_list_bean: entry i supplies the uid used for row i's avatar.
     */
    private List<NDGroup_User_Id_Bean.DataBean.ListBean> ndGroup_user_id_bean;
    private List<NDGroup_User_List_Bean> ndGroup_user_list_bean;

    public NDGroup_User_Pop_Recycler_adapter(Context context, List<NDGroup_User_Id_Bean.DataBean.ListBean> ndGroup_user_id_bean, List<NDGroup_User_List_Bean> group_user_list_bean) {
        this.context = context;
        this.ndGroup_user_id_bean = ndGroup_user_id_bean;
        this.ndGroup_user_list_bean = group_user_list_bean;
    }

    // 点击事件的接口
    public interface onItemClickListener {

        // 参数v为触发的视图，position为视图的position，modelHolder为视图中的holder
        void onClick(View v, int position, NDGroup_User_Pop_Recycler_adapter.MyViewHolder modelHolder);

    }

    public void updata() {
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.ndgroup_user_pop_recycler_item, parent, false);
        NDGroup_User_Pop_Recycler_adapter.MyViewHolder viewHolder = new NDGroup_User_Pop_Recycler_adapter.MyViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The avatar source is built from the member's uid by NDUserTool.getHeaderImage and then
        // loaded asynchronously by Glide into the row's image view.
        String headerImage = NDUserTool.getHeaderImage(ndGroup_user_id_bean.get(position).getUid());
        // centerCrop fills the view before GlideRoundTransform rounds the corners; Glide also
        // cancels any earlier load into a recycled image view.
        Glide.with(context)
                .load(headerImage)
                .centerCrop()
                .transform(new GlideRoundTransform(context, 7))
                .into(holder.nd_gp_pop_image);
        // The name comes from the second list at the same position as the uid above.
        holder.nd_gp_pop_name.setText(ndGroup_user_list_bean.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at tap time, so the listener gets the row's
                    // current position rather than the bound one; it is RecyclerView.NO_POSITION
                    // (-1) while the row is being removed.
                    onItemClickListener.onClick(v, holder.getAdapterPosition(), holder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the name list only, and a null name list gives zero rows.
        return ndGroup_user_list_bean == null ? 0 : ndGroup_user_list_bean.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout nd_gp_pop_linear;
        public LinearLayout nd_gp_pop_contorl;
        public ImageView nd_gp_pop_image;
        public TextView nd_gp_pop_name;
        public TextView pop_remote_line;

        public MyViewHolder(View itemView) {

            super(itemView);

            this.nd_gp_pop_linear = (LinearLayout) itemView.findViewById(R.id.nd_gp_pop_linear);
            this.nd_gp_pop_contorl = (LinearLayout) itemView.findViewById(R.id.nd_gp_pop_contorl);
            this.nd_gp_pop_image = (ImageView) itemView.findViewById(R.id.nd_gp_pop_image);
            this.nd_gp_pop_name = (TextView) itemView.findViewById(R.id.nd_gp_pop_name);
        }

    }

    /**
     * Replaces any earlier listener; passing null stops taps from being delivered.
     */
    public void setOnItemClickListener(NDGroup_User_Pop_Recycler_adapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
