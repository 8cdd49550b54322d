/*
 * Shows meeting and study records in a RecyclerView, one row per MeetRecordBean list entry, and
 * opens MeetingActivity when a row is tapped. The owner passes in the list and a notebook id
 * through setListData, which also rebinds every row. onBindViewHolder fills the title, type,
 * attendance and update time. The click handler then packs the row's ids, title and type, plus the
 * shared notebook id, into the Intent extras.
 */
package com.example.android.new_nds_study.note.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.note.activity.MeetingActivity;
import com.example.android.new_nds_study.note.mvp.bean.MeetRecordBean;

import java.util.List;

public class Meeting_RecordAdapter extends RecyclerView.Adapter<Meeting_RecordAdapter.MyViewHolder> {
    private Context mContext;
    private List<MeetRecordBean.DataBean.ListBean> mList;
    public static final String TAG = "Meeting_RecordAdapter";
    setData mListener;
    /**
     * Notebook id shared by every row; it is set only by setListData and copied into each launched
     * Intent as notebook_id.
     */
    private String notebook_ids;

    /**
     * Overwritten with the current login access token on each bind.
     */
    private String token;

    public Meeting_RecordAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list by reference and rebinds all rows; the notebook id is stored
     * alongside it so row clicks can forward it.
     */
    public void setListData(List<MeetRecordBean.DataBean.ListBean> list, String notebook_id) {
        this.mList = list;
        this.notebook_ids = notebook_id;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.meet_record_ada_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();

        holder.mTv_Title_Record.setText(mList.get(position).getTitle());

        // Type "1" marks a meeting, which shows the attendance line; type "2" marks study, which
        // hides it. The type must be non-null, since equals is called on it.
        String type = mList.get(position).getType();
        if (type.equals("1")) {
            holder.mTv_Type_Record.setText("类型：会议");
            holder.mTv_Stand_Record.setVisibility(View.VISIBLE);
        }
        if (type.equals("2")) {
            holder.mTv_Type_Record.setText("类型：学习");
            holder.mTv_Stand_Record.setVisibility(View.GONE);
        }

        // The text is set even when the line is hidden; for example, 12 participants at a rate of
        // 80 gives 出勤：12人（80%）.
        holder.mTv_Stand_Record.setText("出勤：" + mList.get(position).getParticipants_num() + "人"
                + "（" + mList.get(position).getAttendance_rate() + "%" + "）");

        holder.mTv_Update_Record.setText("更新：" + mList.get(position).getUpdated_at());

        // The lambda captures the bind-time position, so on a tap it reads mList at that index.
        holder.itemView.setOnClickListener(view -> {
            String digitalmeet_id = mList.get(position).getDigitalmeet_id();
            String mynotebooks_id = mList.get(position).getMynotebooks_id();
            Intent intent = new Intent(mContext, MeetingActivity.class);
            intent.putExtra("digitalmeet_id",digitalmeet_id);
            intent.putExtra("mynotebook_id",mynotebooks_id);
            intent.putExtra("notebook_id",notebook_ids);
            intent.putExtra("title",mList.get(position).getTitle());
            intent.putExtra("type",mList.get(position).getType());
            mContext.startActivity(intent);
        });


    }





    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows; otherwise there is one row per entry.
        return mList == null || mList.size() == 0
                ? 0 : mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTv_Update_Record;
        TextView mTv_Title_Record;
        TextView mTv_Stand_Record;
        TextView mTv_Type_Record;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTv_Title_Record = (TextView) itemView.findViewById(R.id.tv_title_record);
            mTv_Update_Record = (TextView) itemView.findViewById(R.id.tv_update_record);
            mTv_Stand_Record = (TextView) itemView.findViewById(R.id.tv_stand_record);
            mTv_Type_Record= (TextView) itemView.findViewById(R.id.tv_type_record);
        }
    }

    public void setClickListener(Meeting_RecordAdapter.setData mListener) {
        this.mListener = mListener;
    }

    public interface setData {
        void onItemClick(int position);
    }
}
