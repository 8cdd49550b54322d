/*
 * Shows local file entries as rows with a type icon chosen from the file extension, plus the name,
 * extension, size and a formatted time. setNdSenceBeans stores the list and refreshes the view.
 * update refreshes after the caller changes the list obtained from getNdSenceBeans in place.
 * Tapping a row shows a loading indicator and then passes the position, name, image name and
 * extension to the DataAdaptLister.
 */
package com.example.android.new_nds_study.mine.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.NDSenceBean;
import com.example.android.new_nds_study.util.File_Data.DateUtils;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;

import java.util.List;

public class NDLocal_Data_Adapter extends RecyclerView.Adapter<NDLocal_Data_Adapter.MyViewHolder> {
    private List<NDSenceBean> ndSenceBeans;

    private Context context;
    /**
     * Holds the most recently inflated row view. It is used only inside onCreateViewHolder.
     */
    private View view;
    private DataAdaptLister ndt_sence_adapterLister;
    private final static String TAG="NDLocal_Data_Adapter";

    /**
     * The activity is kept as the context for inflating rows and for showing the loading
     * indicator.
     */
    public NDLocal_Data_Adapter(FragmentActivity fragmentActivity) {
        context =fragmentActivity;
    }


    //点击拿到这个item所在的position
    public void setClickListener(DataAdaptLister ndtCloudAdapterLister) {
        this.ndt_sence_adapterLister =ndtCloudAdapterLister;
    }
    public List<NDSenceBean> getNdSenceBeans() {
        return ndSenceBeans;
    }
    public void  setNdSenceBeans(List<NDSenceBean> ndSenceBeans){
        // Keeps the caller's list reference, so later in-place edits show up after update().
        this.ndSenceBeans=ndSenceBeans;
        notifyDataSetChanged();
    }
    /**
     * Redraws all rows without replacing the list, for use after the list returned by
     * getNdSenceBeans has been changed.
     */
    public void update(){
        notifyDataSetChanged();

    }
    @Override
    public NDLocal_Data_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view=LayoutInflater.from(context).inflate(R.layout.localdata_adapter,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final String filepath = ndSenceBeans.get(position).getExt();
        // The extension must be non-null and include its dot. Upper-casing it lets ".pdf" and
        // ".PDF" match the same branch. Extensions not listed clear the background here.
        String filepaths = filepath.toUpperCase();
        Log.i(TAG, "NDLocal0_Data_Adapter: " + ndSenceBeans.get(position) );
        if (filepaths.equals(".PPT") || filepaths.equals(".PPTX")) {
        holder.image_data.setBackgroundResource(R.mipmap.course_icon_ppt);
         }
        else if (filepaths.equals(".DOC") || filepaths.equals(".DOCX")) {
        holder.image_data.setBackgroundResource(R.mipmap.course_icon_word);
        }
        else if (filepaths.equals(".MP4")) {
        holder.image_data.setBackgroundResource(R.mipmap.course_icon_video);
         }

        else if (filepaths.equals(".JPG") || filepaths.equals(".BMP") || filepaths.equals(".GIF") ) {
        holder.image_data.setBackgroundResource(R.mipmap.course_icon_jpg);
         }
         else if(filepaths.equals(".XMIND")){
        holder.image_data.setBackgroundResource(R.mipmap.course_icon_http);
         }

         else if(filepaths.equals(".XML")||filepaths.equals(".TXT") || filepaths.equals(".XLSX")){
        holder.image_data.setBackgroundResource(R.mipmap.course_icon_excle);
         }
         else if (filepaths.equals(".PDF")) {
        holder.image_data.setBackgroundResource(R.mipmap.course_icon_pdf);
         }
         else {
        // Because holders are reused, clearing here also removes an icon left by a previously
        // bound row.
        holder.image_data.setBackgroundResource(0);
         }

        holder.data_tittle.setText(ndSenceBeans.get(position).getNdSence_itemBean().getName());
        holder.data_ext.setText(ndSenceBeans.get(position).getExt());
        holder.data_size.setText(ndSenceBeans.get(position).getDaxiao());
        // The integer division by 1000 drops the last three digits before formatting, so a time of
        // 1234567 becomes the string "1234" passed to DateUtils.timedate.
        String  times=   "" +ndSenceBeans.get(position).getTime()/1000L;
        String time = DateUtils.timedate(times);
        holder.data_time.setText(time);
        //点击ITEM事件
        holder.local_data_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The loading indicator is shown before the listener is called, on the same tap.
                LoadingUtil.showloading(context);
                String title =ndSenceBeans.get(position).getNdSence_itemBean().getName();
                String filepath=ndSenceBeans.get(position).getImage_name();
                String ext =ndSenceBeans.get(position).getExt();
                // setClickListener must have been called before any tap, since the listener is not
                // null-checked. The image name is passed as the filepath argument.
                ndt_sence_adapterLister.DataAdaptClick(position ,title,filepath,ext);


            }


        });
    }


    //item的总数
    @Override
    public int getItemCount() {

        // Reports zero rows until setNdSenceBeans has supplied a list.
        return ndSenceBeans ==null?0: ndSenceBeans.size();
    }



    /**
     * Caches the row's views once, so binding does no findViewById lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView data_tittle,data_ext,data_size,data_time;
        ImageView image_data;

        LinearLayout local_data_linear;
        public MyViewHolder(View itemView) {
            super(itemView);

           local_data_linear = (LinearLayout)itemView.findViewById(R.id.local_data_linear);
            image_data = (ImageView)itemView.findViewById(R.id.image_data);
            data_tittle = (TextView) itemView.findViewById(R.id.data_tittle);
            data_ext = (TextView)itemView.findViewById(R.id.data_ext);
            data_size = (TextView)itemView.findViewById(R.id.data_size);
            data_time = (TextView) itemView.findViewById(R.id.data_time);

        }
    }

    public interface DataAdaptLister {
        public void DataAdaptClick(int position,String title, String filepath, String ext);
    }
}
