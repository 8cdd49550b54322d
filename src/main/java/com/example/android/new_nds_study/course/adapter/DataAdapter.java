/*
 * Lists course materials by title and gives each row a coloured badge based on the file extension
 * in its filepath. The extension is everything from the last "." onward, compared
 * case-insensitively against groups for ppt, doc, spreadsheet, pdf and mp4. Paths with no "." and
 * extensions that match no group both get the jpg badge. Only rows whose path has a "." get a
 * click handler, which calls the listener registered through setClickListener. That listener must
 * be set before such a row is tapped.
 */
package com.example.android.new_nds_study.course.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.mvp.bean.Data_Bean;

public  class DataAdapter extends RecyclerView.Adapter<DataAdapter.MyViewHolder> {
    private Context context;
    private Data_Bean dataBean;
    private View view;
    private DataAdaptLister dataAdaptLister;

    /**
     * Receives the tapped row's position, title and filepath, plus the extension exactly as it
     * appears in the path, dot included (for example ".PDF").
     */
    public interface  DataAdaptLister{
        void DataAdaptClick( int position ,String title,String filepath,String extension);
    }

    public void setClickListener(DataAdaptLister dataAdaptLister1){
       this.dataAdaptLister=dataAdaptLister1;
    }

    public DataAdapter(Context context, Data_Bean dataBean) {
        this.context = context;
        this.dataBean = dataBean;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.datafragment_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(DataAdapter.MyViewHolder holder, final int position) {

        holder.data_text.setText(dataBean.getData().getList().get(position).getTitle());

        String filepath = dataBean.getData().getList().get(position).getFilepath().toString();
        Log.i("DataAdapter","onBindViewHolder: "+filepath);
        // This is the last dot anywhere in the path, so "notes.final.pdf" gives ".pdf" but
        // "dir.v2/file" gives ".v2/file". A result of -1 means the path has no dot at all.
        int daidaa = filepath.lastIndexOf(".");
        if(daidaa ==-1){

            //TODO 无后缀名则为图片类型===>jpg
            holder.data_toal.setBackgroundResource(R.drawable.textview_border_png);
            holder.data_toal.setText("jpg");
            holder.data_toal.setTextColor(context.getResources().getColor(R.color.jpg));
            // Removes a listener left on a recycled holder from an earlier row, so rows without an
            // extension do nothing when tapped.
            holder.item.setOnClickListener(null);

        } else {
            // The substring keeps the leading dot, and each test lower-cases it, so ".PPTX"
            // matches the ppt group while the badge shows a fixed lower-case label.
            String str = filepath.substring(daidaa);
            //TODO 截取后缀名===>.ppt
            if (str.toLowerCase().equals(".ppt") || str.toLowerCase().equals(".pptx")) {
                holder.data_toal.setBackgroundResource(R.drawable.textview_border_ppt);
                holder.data_toal.setText("ppt");
                holder.data_toal.setTextColor(context.getResources().getColor(R.color.ppt));

            } else if (str.toLowerCase().equals(".doc") || str.toLowerCase().equals(".docx")) {
                holder.data_toal.setBackgroundResource(R.drawable.textview_border_word);
                holder.data_toal.setText("doc");
                holder.data_toal.setTextColor(context.getResources().getColor(R.color.word));

            } else if (str.toLowerCase().equals(".xml") || str.toLowerCase().equals(".xls") || str.toLowerCase().equals(".xlsx")) {
                // The spreadsheet extensions and ".xml" share the excel style, and all of them
                // show the label "xml".
                holder.data_toal.setBackgroundResource(R.drawable.textview_border_excel);
                holder.data_toal.setText("xml");
                holder.data_toal.setTextColor(context.getResources().getColor(R.color.excel));

            } else if (str.toLowerCase().equals(".pdf")) {
                holder.data_toal.setBackgroundResource(R.drawable.textview_border_pdf);
                holder.data_toal.setText("pdf");
                holder.data_toal.setTextColor(context.getResources().getColor(R.color.pdf));

            } else if (str.toLowerCase().equals(".mp4")) {
                holder.data_toal.setBackgroundResource(R.drawable.textview_border_mp4);
                holder.data_toal.setText("mp4");
                holder.data_toal.setTextColor(context.getResources().getColor(R.color.mp4));

            } else {
                //其他类型的文件
                holder.data_toal.setBackgroundResource(R.drawable.textview_border_png);
                // Any other extension, such as ".zip" or ".png", gets the same jpg badge as a path
                // with no dot. Unlike that case, it still gets a click handler below.
                holder.data_toal.setText("jpg");
                holder.data_toal.setTextColor(context.getResources().getColor(R.color.jpg));

            }


            // Kept in a final variable so the click handler reads the entry that was bound here.
            final Data_Bean.DataBean.ListBean listBean = dataBean.getData().getList().get(position);


            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title = listBean.getTitle();
                    String filepath = listBean.getFilepath();

                  // Passes str, the original-case extension rather than a lower-cased one. The
                  // listener field is read at click time, so it must be set by then.
                  dataAdaptLister.DataAdaptClick(position,title,filepath,str);



                }
            });
        }
    }


    @Override
    public int getItemCount() {
       // Both branches return the list size, and both need getData() and getList() to be non-null.
       if(dataBean.getData().getList().size()==0){
           return 0;

       }else{
           return dataBean.getData().getList().size();
       }

    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView data_text, data_toal;
        LinearLayout item;

        public MyViewHolder(View itemView) {
            super(itemView);
            data_text = (TextView) itemView.findViewById(R.id.data_text);
            item = (LinearLayout) itemView.findViewById(R.id.data_linear);
            data_toal = (TextView) itemView.findViewById(R.id.data_toal);
        }
    }
}
