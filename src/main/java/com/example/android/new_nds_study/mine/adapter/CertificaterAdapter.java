/*
 * Shows a list of certificates as RecyclerView cards with an image, a remark title and an
 * acquisition time, plus download and share buttons. The owner supplies rows through
 * setCertificater and registers a CerAdaptLister through setClickListener. On each bind,
 * onBindViewHolder reads the screen size to cap the image, loads the image with Glide and wires
 * each button to the listener with the row's position. Until a list is set, getItemCount reports
 * no rows.
 */
package com.example.android.new_nds_study.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.mine.mvp.bean.CertificateBean;

import java.util.List;

public class CertificaterAdapter extends RecyclerView.Adapter<CertificaterAdapter.Course_eva> {
    private Context context;
    private View view;
     List<CertificateBean.DataBean.ListBean> certificateBeans;
    private  CerAdaptLister cerAdaptLister;

    /**
     * Clicks on either button call this listener without a null check, so it has to be set before
     * the rows can be tapped.
     */
    public void setClickListener(CerAdaptLister cerAdaptListe) {
        this.cerAdaptLister = cerAdaptListe;
    }

    public CertificaterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws every row; passing null or an empty list leaves the
     * adapter with zero rows.
     */
    public void setCertificater(List<CertificateBean.DataBean.ListBean> listdata) {
        certificateBeans = listdata;
        notifyDataSetChanged();

    }

    @Override
    public CertificaterAdapter.Course_eva onCreateViewHolder(ViewGroup parent, int viewType) {

        view = LayoutInflater.from(context).inflate(R.layout.certificate_adapter, parent, false);
        CertificaterAdapter.Course_eva holder = new CertificaterAdapter.Course_eva(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CertificaterAdapter.Course_eva holder, final int position) {

        //得到屏幕的宽高
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;
        // Pixels are converted to dp. For example, 1080 px at density 3.0 gives 360. The image
        // caps below are set from the pixel sizes, since the view expects pixels.
        int screenWidth = (int) (width / density);// 屏幕宽度(dp)
        int screenHeight = (int) (height / density);// 屏幕高度(dp)

        holder.cer_title.setText(certificateBeans.get(position).getRemark());
        holder.cer_time.setText("获取时间："+ certificateBeans.get(position).getCreated_at());
        // The image is capped at 80% of the screen width and 30% of its height in pixels, e.g. 864
        // by 576 on a 1080 by 1920 screen. FIT_XY then stretches the picture to the view's bounds.
        holder.cer_image.setMaxWidth((int) (width * 0.80));
        holder.cer_image.setMaxHeight((int) (height * 0.30));
        // 图片拉伸填满控件
        holder.cer_image.setScaleType(ImageView.ScaleType.FIT_XY);

        Glide.with(context).load(certificateBeans.get(position).getCert_image()).into(holder.cer_image);
        holder.cer_title.setText(certificateBeans.get(position).getRemark());
        holder.cer_time.setText("获取时间："+certificateBeans.get(position).getCreated_at());

        Glide.with(context).load(certificateBeans.get(position).getCert_image()).into(holder.cer_image);
        // Both listeners capture the position passed to this bind, so a callback reports the index
        // the row had when it was last bound.
        holder.download_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cerAdaptLister.DownlownClick(position);
            }
        });
        holder.share_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cerAdaptLister.ShareWeach(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (certificateBeans != null && certificateBeans.size() > 0) {
            return certificateBeans.size();
        }
        return 0;
    }

    class Course_eva extends RecyclerView.ViewHolder {
        ImageView cer_image;
        ImageView share_image;
        ImageView download_image;
        TextView cer_title;
        TextView cer_time;

        Course_eva(View view) {
            super(view);
            cer_image = view.findViewById(R.id.certificate_image);
            share_image = view.findViewById(R.id.share_img);
            download_image = view.findViewById(R.id.download_img);
            cer_title = view.findViewById(R.id.certificate_title);
            cer_time = view.findViewById(R.id.certificate_time);
        }

    }

    /**
     * Callbacks from the row buttons: DownlownClick for the download icon and ShareWeach for the
     * share icon. Each receives the row's index in the list given to setCertificater.
     */
    public interface CerAdaptLister {
        void DownlownClick(int position);

        void ShareWeach(int position);
    }

}
