/*
 * Lists the resource files of a unit, showing each one's title, its size in MB and an icon picked
 * from the extension of its file path. A tap chooses between two activities by the extension of
 * the title, not of the path, so the icon and the screen that opens can differ. Video and image
 * titles open NDUnitWebActivity, and every other title opens NDDownloadLinkActivity. Both
 * activities receive the same "title" and "filepath" extras.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.NDDownloadLinkActivity;
import com.example.android.new_nds_study.course.activity.NDUnitWebActivity;
import com.example.android.new_nds_study.course.mvp.bean.UnitBean;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import java.util.List;

public class UnitRecycler_adapter extends RecyclerView.Adapter<UnitRecycler_adapter.MyViewHolder> {

    View view;
    private final Context context;
    private List<UnitBean.DataBean.ListBean> list1;
    String filepath;
    private static final String TAG = "UnitRecycler_adapter";

    public UnitRecycler_adapter(Context context, List<UnitBean.DataBean.ListBean> list1) {
        this.context = context;
        this.list1 = list1;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = LayoutInflater.from(context).inflate(R.layout.unitfadapter, parent, false);

        return new MyViewHolder(view);
    }

    //将数据绑定在holder布局中
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.title.setText(list1.get(position).getTitle());

        String finalType = list1.get(position).getFilepath().toString();
        /**
         * getFilesize() 的单位为 KB
         * 除以 1024 换算为 MB
         * 然后格式化为保留两位小数的形式
         */
        int kb = list1.get(position).getFilesize();
        // Float division keeps the fraction; for example, 2560 KB becomes 2.5 and is shown as
        // "2.50M", while 100 KB becomes about 0.098 and is shown as "0.10M".
        float MB_ff = ((float) kb / (float) 1024);
        String size_ff = String.format("%.2f", MB_ff);
        holder.size.setText(size_ff + "M");

        //获取最后一个 . 的位置
        int daidaa = finalType.lastIndexOf(".");
        //获取 . 及后面的字符 即文件类型
        String type = finalType.substring(daidaa);
        // Captured for the click listener, which reads the title and file path from this entry.
        final UnitBean.DataBean.ListBean listBean = list1.get(position);
        LogUtil.i("UnitRecycler_adapter" + "资源的URL", listBean.getFilepath());

        if (type.toLowerCase().equals(".ppt") || type.toLowerCase().equals(".pptx")) {
            holder.iv_item.setImageResource(R.mipmap.big_ppt);
        } else if (type.toLowerCase().equals(".doc") || type.toLowerCase().equals(".docx")) {
            holder.iv_item.setImageResource(R.mipmap.big_word);
        } else if (type.toLowerCase().equals(".xml") || type.toLowerCase().equals(".xls")) {
            holder.iv_item.setImageResource(R.mipmap.big_xml);

        } else if (type.toLowerCase().equals(".pdf")) {
            holder.iv_item.setImageResource(R.mipmap.big_pdf);

        } else if (type.toLowerCase().equals(".mp4")) {
            holder.iv_item.setImageResource(R.mipmap.big_mp4);

        } else if (type.toLowerCase().equals(".png") || type.toLowerCase().equals(".jpg")
                || type.toLowerCase().equals(".jpeg") || type.toLowerCase().equals(".bmp")|| type.toLowerCase().equals(".gif")) {

            // Image types and unrecognised extensions end up with the same icon.
            holder.iv_item.setImageResource(R.mipmap.big_png);

        } else {
            holder.iv_item.setImageResource(R.mipmap.big_png);

        }

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取标题
                String str = list1.get(position).getTitle().toString();
                //获取最后一个 . 的位置
                int daidaa = str.lastIndexOf(".");
                //获取 . 及后面的字符 即文件类型
                final String type = daidaa < 0 ? "" : str.substring(daidaa);
                final String title = listBean.getTitle();
                final String filepath = listBean.getFilepath();
                Log.i(TAG, "filepath: " + filepath);

                // Only mp4 and the five image extensions open the web view; ppt, doc, pdf, xls and
                // everything else go to the download screen.
                if (type.toLowerCase().equals(".mp4") || type.toLowerCase().equals(".jpg")
                        || type.toLowerCase().equals(".png") || type.toLowerCase().equals(".jpeg")
                        || type.toLowerCase().equals(".gif") || type.toLowerCase().equals(".bmp")) {


                    Intent i = new Intent(context, NDUnitWebActivity.class);
                    i.putExtra("filepath", filepath);
                    Log.i(TAG, "filepath----- " + filepath);

                    i.putExtra("title", title);
                    context.startActivity(i);
                } else {
                    Intent i = new Intent(context, NDDownloadLinkActivity.class);
                    i.putExtra("title", title);
                    i.putExtra("filepath", filepath);
                    context.startActivity(i);
                }
            }
        });
    }


    @Override
    public int getItemCount() {

        // list1 must not be null, since its size is read directly.
        return list1.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        TextView title;
        TextView type;
        TextView size;
        ImageView iv_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.linearlayout_item);
            iv_item = itemView.findViewById(R.id.imageView_item);
            title = itemView.findViewById(R.id.title_item);
            type = itemView.findViewById(R.id.type_item);
            size = itemView.findViewById(R.id.size_item);
        }
    }


}
