/*
 * Renders the shake-lottery list from a Shake_List_Bean.DataBean. Each row shows an activity's
 * name, status and duration, plus a horizontal, page-snapping carousel of its prizes. Every bind
 * gives the row a new Shake_item_Recycler_adapter over that entry's prizes, a new PagerSnapHelper
 * and a new horizontal LinearLayoutManager. When there is more than one prize, a scroll listener
 * also keeps a page counter up to date. The start, settings and delete buttons forward position,
 * holder and status (and, for the last two, apptype) to the listener registered with
 * setOnItemClickListener.
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.Shake_List_Bean;
import com.example.android.new_nds_study.teacher.utils.NestRecyclerView;

import java.util.List;
import java.util.Locale;

public class Shake_Recycler_adapter extends RecyclerView.Adapter<Shake_Recycler_adapter.MyViewHolder> {
    private onItemClickListener onItemClickListener;
    private static final String TAG = "Quiz_Recycler_adapter";
    private Context context;
    private Shake_List_Bean.DataBean data;
    /**
     * Each onCreateViewHolder call overwrites this, so it holds only the most recently inflated
     * row.
     */
    private View view;
    private float mLastY = 0;
    private boolean isTopToBottom = false;
    private boolean isBottomToTop = false;
    private int lastVisibleItemPosition;

    private int firstVisibleItemPosition;
    public Shake_Recycler_adapter(Context context, Shake_List_Bean.DataBean data){
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.shake_recl_adapter, parent,false);
        MyViewHolder m = new MyViewHolder(view);
        return m;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.title_text.setText(data.getList().get(position).getName());
        final int status = data.getList().get(position).getStatus();
        // The default colors are restored before the status branches, so a recycled row that
        // turned blue for status 2 does not keep that color.
        holder.type_text.setTextColor(holder.type_text_colors);
        // Statuses 1, 2 and 3 each set both the button text and the status label. Any other value
        // sets neither, so the row keeps the texts from its previous bind.
        if (status == 1 ){
            holder.begin_shake.setText("开始摇一摇");
            holder.type_text.setText("未开始");
        }else if (status == 2){
            holder.begin_shake.setText("进行中");
            holder.type_text.setText("进行中");
            holder.type_text.setTextColor(Color.BLUE);
        }else if (status ==3){
            holder.begin_shake.setText("查看中奖名单");
            holder.type_text.setText("已结束");
        }

        int duration = data.getList().get(position).getDuration();
        // Integer division truncates. For example, a duration of 25000 shows as 2, and any value
        // below 10000 shows as 0.
        holder.time_text.setText("摇奖时长：" + duration/10000);
        final int apptype = data.getList().get(position).getApptype();
        final List<Shake_List_Bean.DataBean.ListBean.PrizesBean> prizes = data.getList().get(position).getPrizes();
       // A new nested adapter is created on each bind, so a recycled row's carousel always shows
       // this entry's prizes.
       final Shake_item_Recycler_adapter shake_recycler_adapter = new Shake_item_Recycler_adapter(context, prizes);
        holder.item_recl.setAdapter(shake_recycler_adapter);

        final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // attachToRecyclerView throws IllegalStateException if the list already has a fling
        // listener, and a recycled row keeps the one from its previous bind. Clearing it first
        // lets the new PagerSnapHelper attach. Scroll listeners from earlier binds are removed
        // too, before the snap helper adds its own, so they stop writing to this row's counter.
        holder.item_recl.setOnFlingListener(null);
        holder.item_recl.clearOnScrollListeners();
        pagerSnapHelper.attachToRecyclerView(holder.item_recl);

        // Setting a new layout manager on each bind starts the carousel at its first prize, which
        // matches the 1/N counter text set below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.item_recl.setLayoutManager(linearLayoutManager);

        // The count comes from the nested adapter, so a null prizes list gives 0 and the counter
        // is hidden.
        final int itemCount = shake_recycler_adapter.getItemCount();
        if (itemCount > 1) {
            holder.tv_item_count.setVisibility(View.VISIBLE);
            holder.tv_item_count.setText(String.format(Locale.getDefault(),"%d/%d",1,itemCount));
            holder.item_recl.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // 滚动停止时，更新显示的序号
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Only the idle state updates the text, so it changes once per settled
                        // swipe. findTargetSnapPosition is called with a velocity of 1 on both
                        // axes, and its result is printed as it is, next to itemCount.
                        int position = pagerSnapHelper.findTargetSnapPosition(recyclerView.getLayoutManager(), 1, 1);
                        holder.tv_item_count.setText(String.format(Locale.getDefault(),"%d/%d", position, itemCount));
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }else {
            holder.tv_item_count.setVisibility(View.GONE);
        }



        // These listeners call onItemClickListener without a null check, so it must be set before
        // any tap. status and apptype are the values read at bind time.
        holder.begin_shake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onbeginClick(v, position, holder,status);
            }
        });
        holder.set_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onsetclick(v, position, holder,status,apptype);
            }
        });
        holder.del_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.ondelclick(v, position, holder,status,apptype);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A non-null bean must also have a non-null list, because getList().size() is called
        // without a guard.
        if (data != null){
            return data.getList().size();
        }
        return 0;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
       TextView type_text;
       ColorStateList type_text_colors;
       TextView title_text;
       TextView time_text,begin_shake;
       NestRecyclerView item_recl;
       TextView tv_item_count;
        ImageView set_image,del_image;
        public MyViewHolder(View itemView) {
            super(itemView);
            set_image = itemView.findViewById(R.id.set_image);
            del_image = itemView.findViewById(R.id.del_image);
           type_text = itemView.findViewById(R.id.type_text);
           // Captured before any bind so that onBindViewHolder can reset the status label's color.
           type_text_colors = type_text.getTextColors();
           title_text = itemView.findViewById(R.id.title_text);
           time_text = itemView.findViewById(R.id.time_text);
            begin_shake = itemView.findViewById(R.id.begin_shake);

              item_recl = itemView.findViewById(R.id.shake_recl_iten_recl);
              tv_item_count = itemView.findViewById(R.id.tv_item_count);
        }
    }

    public void setOnItemClickListener(Shake_Recycler_adapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Each button callback receives the row's status, so the implementer can choose the action
     * (for example, starting or showing winners) without reading the list again.
     */
    public  interface onItemClickListener{
        void onbeginClick(View view, int position, MyViewHolder holder,int status);
        void onitem_recy_scroll();
        void ondelclick(View view, int position, MyViewHolder holder,int status,int apptype);
        void onsetclick(View view, int position, MyViewHolder holder,int status,int apptype);
    }
}
