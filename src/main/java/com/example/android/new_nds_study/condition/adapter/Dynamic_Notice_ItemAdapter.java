/*
 * Renders one notice's HTML content in a single row and serves as the nested list inside
 * Dynamic_NoticeAdapter. The notice is chosen by the position given to the constructor, while
 * setNoticeList supplies the list that position indexes into and triggers a redraw. The body is
 * parsed with Html.fromHtml, pictures are requested through a URLImageGetter given the same
 * TextView, and links become clickable.
 */
package com.example.android.new_nds_study.condition.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.mvp.bean.MainNoticeBean;
import com.example.android.new_nds_study.util.html.URLImageGetter;

import java.io.File;
import java.util.List;

public class Dynamic_Notice_ItemAdapter extends RecyclerView.Adapter<Dynamic_Notice_ItemAdapter.MyViewHolder>{

    private Context mContext;
    private List<MainNoticeBean.DataBean.ListBean> noticeList;
    private int mPosition;
    public Dynamic_Notice_ItemAdapter(Context context,int Position) {
        this.mContext = context;
        // This index into the list set later must be valid for that list, since onBindViewHolder
        // reads it directly.
        this.mPosition = Position;
    }

    //设置数据
    public void setNoticeList(List<MainNoticeBean.DataBean.ListBean> noticeList) {
        this.noticeList = noticeList;
        notifyDataSetChanged();
    }


    @Override
    public Dynamic_Notice_ItemAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建布局 设置View.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dynamic_recy_pop_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Dynamic_Notice_ItemAdapter.MyViewHolder holder, final int position) {


        // LinkMovementMethod lets taps on the link spans produced by fromHtml be handled instead
        // of ignored.
        holder.mTvContent.setMovementMethod(LinkMovementMethod.getInstance());//设置超链接可以跳转，也可以是点击事件 可以处理点击事件。
        // A new getter is made on every bind and given the TextView that shows the text; fromHtml
        // calls it for each img tag to get a drawable.
        URLImageGetter ReviewImgGetter = new URLImageGetter(mContext, holder.mTvContent);//这个方法可以处理html，让html显示在textview上。
        // The adapter position is ignored, so the notice at mPosition is always the one shown;
        // with a null tag handler, fromHtml skips tags it does not know but keeps their text.
        holder.mTvContent.setText(Html.fromHtml(noticeList.get(mPosition).getContent(), ReviewImgGetter, null));


    }

    private final String path = "/xinjiejiaoyu/sdcard/xinjiejiaoyu";
    final Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            String fileString;
            Drawable drawable = null;

            //file path
            fileString = path + String.valueOf(source.hashCode());
            Log.i("DEBUG", fileString + "");
            Log.i("DEBUG", source + "");
            if (new File(fileString).exists()) {
                Log.i("DEBUG", fileString + "  eixts");
                drawable = Drawable.createFromPath(fileString);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
            } else {
                Log.i("DEBUG", fileString + " Do not eixts");
            }
            return drawable;
        }
    };

    @Override
    public int getItemCount() {
        // One row: the content of notice mPosition.
        return noticeList==null?0:1;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvContent = (TextView) itemView.findViewById(R.id.mTvContent);
        }

    }
}
