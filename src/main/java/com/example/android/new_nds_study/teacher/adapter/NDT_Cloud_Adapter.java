/*
 * Shows cloud files as swipeable rows. Each row has an icon chosen from the file path's extension,
 * the file's title and three tap areas, and taps are reported to a registered
 * NDT_Cloud_AdapterLister. Data arrives through setallclassList, which swaps in the list and
 * redraws; until then the adapter reports zero rows. The listener must be set before taps happen,
 * because each click calls it directly. Callbacks carry only the row position, so the receiver
 * finds the item through getList().
 */
package com.example.android.new_nds_study.teacher.adapter;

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
import com.example.android.new_nds_study.myview.SwipeMenuLayout;
import com.example.android.new_nds_study.teacher.Bean.NDT_Cloud_Bean;

import java.util.List;

public class NDT_Cloud_Adapter extends RecyclerView.Adapter<NDT_Cloud_Adapter.MyViewHolder> {
    private static final String TAG = "ClassListRecyAdapter";
    
    private Context context;
    private NDT_Cloud_AdapterLister ndt_cloud_adapterLister = null;
    private View view;
    private List<NDT_Cloud_Bean.DataBean.ListBean> list;
    /**
     * Only the activity is kept, as the context for inflation; the list is supplied later.
     */
    public NDT_Cloud_Adapter(FragmentActivity activity) {
        context = activity;

    }

    /**
     * Registers the click callbacks. Register them before rows can be tapped.
     */
    public void setClickListener(final NDT_Cloud_AdapterLister ndt_cloud_adapterLister) {

        this.ndt_cloud_adapterLister = ndt_cloud_adapterLister;
    }

    public void update() {
        this.notifyDataSetChanged();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.ndt_cloud_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The icon is chosen from the file path, while the label comes from the title, so the two
        // can disagree.
        String filename = list.get(position).getFilepath();
        // file names without an extension get no type icon
        int dotIndex = filename.lastIndexOf(".");
        // Takes the text from the last dot to the end, dot included. For example,
        // "notes/plan.v2.pptx" gives ".pptx", which becomes ".PPTX" and selects the PPT icon. A
        // path such as "a/b.c/file", whose last dot is in a folder name, gives ".c/file", which
        // matches no branch.
        String str_size = dotIndex >= 0 ? filename.substring(dotIndex, filename.length()) : "";
        // Upper-casing makes the match ignore case, so ".Pdf" and ".PDF" both pick the PDF icon.
        String filep_typ = str_size.toUpperCase();
        Log.i(TAG, "onBindViewHolder: "+filep_typ);
        // When no branch matches, the background is cleared, so a recycled row does not keep the
        // icon from whatever file it showed before.
        if (filep_typ.equals(".PPT") || filep_typ.equals(".PPTX")) {
            // The icon is set as the view's background, not its image content, and that is the
            // property the final branch clears.
            holder.courseware_image.setBackgroundResource(R.mipmap.course_icon_ppt);
        } else if (filep_typ.equals(".DOC") || filep_typ.equals(".DOCX")|| filep_typ.equals(".MTS")) {
            holder.courseware_image.setBackgroundResource(R.mipmap.course_icon_word);
        } else if (filep_typ.equals(".MP4")) {
            holder.courseware_image.setBackgroundResource(R.mipmap.course_icon_video);
        } else if (filep_typ.equals(".MP3")) {
            holder.courseware_image.setBackgroundResource(R.mipmap.live_icon_mp3);
        } else if (filep_typ.equals(".PIC")||filep_typ.equals(".JPG")||filep_typ.equals(".BMP")||filep_typ.equals(".GIF")) {
            holder.courseware_image.setBackgroundResource(R.mipmap.course_icon_jpg);
        } else if (filep_typ.equals(".XMIND")) {
            holder.courseware_image.setBackgroundResource(R.mipmap.course_icon_http);
        }else if (filep_typ.equals(".XML")) {
            holder.courseware_image.setBackgroundResource(R.mipmap.course_icon_excle);
        }else if (filep_typ.equals(".PDF")) {
            holder.courseware_image.setBackgroundResource(R.mipmap.course_icon_pdf);
        } else {
            holder.courseware_image.setBackgroundResource(0);
        }
        //文件的名字
        holder.courseware_title.setText(list.get(position).getTitle());

        // The three tap areas in one row each go to a different callback, and all three are keyed
        // by the position captured at bind time.
        holder.courseware_item_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ndt_cloud_adapterLister.NDT_Cloud_AdapterClick(position);
            }
        });
        holder.courseware_spilt_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ndt_cloud_adapterLister.NDT_Cloud_SplipClick(position);
            }
        });
        holder.courseware_all_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ndt_cloud_adapterLister.NDT_Cloud_AllClick(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Returns zero until setallclassList has supplied a list.
        return list == null ? 0 : list.size();
    }

    /**
     * Returns the same list object the adapter draws from, so changes made through it appear after
     * update().
     */
    public List<NDT_Cloud_Bean.DataBean.ListBean> getList() {
        return list;
    }

    /**
     * Replaces the backing list by reference and redraws at once; passing null empties the view.
     */
    public void setallclassList(List<NDT_Cloud_Bean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }



    /**
     * Each method receives the adapter position of the tapped row, and which method fires depends
     * on which of the row's three areas was tapped.
     */
    public  interface NDT_Cloud_AdapterLister {
        void NDT_Cloud_AdapterClick(int position);
        void NDT_Cloud_SplipClick(int position);
        void NDT_Cloud_AllClick(int position);
    }

    /**
     * Caches the row's views once per holder so that binding does not look them up again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout courseware_first_linear,courseware_item_linear,courseware_spilt_linear,courseware_all_linear,courseware_second_linear;
        ImageView courseware_image , courseware_spilt_image, courseware_all_image, courseware_push_image;
        TextView courseware_title;
        SwipeMenuLayout courseware_swipeLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            courseware_first_linear=itemView.findViewById(R.id.courseware_first_linear);
            courseware_item_linear=itemView.findViewById(R.id.courseware_item_linear);
            courseware_spilt_linear=itemView.findViewById(R.id.courseware_spilt_linear);
            courseware_all_linear=itemView.findViewById(R.id.courseware_all_linear);
            courseware_second_linear=itemView.findViewById(R.id.courseware_second_linear);
            courseware_image=itemView.findViewById(R.id.courseware_image);
            courseware_spilt_image=itemView.findViewById(R.id.courseware_spilt_image);
            courseware_all_image=itemView.findViewById(R.id.courseware_all_image);
            courseware_push_image=itemView.findViewById(R.id.courseware_push_image);
            courseware_title=itemView.findViewById(R.id.courseware_title);
            courseware_swipeLayout=itemView.findViewById(R.id.swipe);
        }

    }


}
