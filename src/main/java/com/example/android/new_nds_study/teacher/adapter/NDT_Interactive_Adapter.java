/*
 * Shows interactive features as a list of named rows, each with an icon that reflects the bean's
 * click flag, and passes row taps to a listener. Data arrives through setNdtInteractiveBeans,
 * which redraws. A changed flag on a bean shows its new icon after update().
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.NDTInteractiveBean;

import java.util.List;

public class NDT_Interactive_Adapter extends RecyclerView.Adapter<NDT_Interactive_Adapter.MyViewHolder> {
    private static final String TAG = "ClassListRecyAdapter";
    
    private Context context;
    /**
     * This field is public, so it can be assigned directly as well as through setClickListener.
     */
    public NDT_Interactive_AdapterLister ndt_interactive_adapterLister = null;
    private View view;
    private List<NDTInteractiveBean> ndtInteractiveBeans;
    /**
     * Only the activity is kept, as the context for inflation; rows appear once a list is set.
     */
    public NDT_Interactive_Adapter(FragmentActivity activity) {
        context = activity;

    }

    public void setClickListener(final NDT_Interactive_AdapterLister ndt_cloud_adapterLister) {

        this.ndt_interactive_adapterLister = ndt_cloud_adapterLister;
    }

    public void update() {
        this.notifyDataSetChanged();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.interactive_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.inter_title.setText(ndtInteractiveBeans.get(position).getName());
        // Both branches set the image, so a recycled row never keeps its earlier item's icon. A
        // true flag shows icon_hover and a false flag shows icon_normal.
        if (ndtInteractiveBeans.get(position).isIscclick()){
            holder.mImageNormal.setImageResource(R.mipmap.icon_hover);
        }else {
            holder.mImageNormal.setImageResource(R.mipmap.icon_normal);

        }
        holder.interactive_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row's root view, not the tapped LinearLayout, together with the
                // position captured at bind time.
                ndt_interactive_adapterLister.onClick(holder.itemView, position, holder);

            }
        });

    }

    @Override
    public int getItemCount() {
        return ndtInteractiveBeans == null ? 0 : ndtInteractiveBeans.size();
    }

    /**
     * Returns the adapter's own list object, so flag changes made through it take effect on the
     * next update().
     */
    public List<NDTInteractiveBean> getNdtInteractiveBeans() {
        return ndtInteractiveBeans;
    }

    /**
     * Swaps the list reference and redraws; passing null empties the view.
     */
    public void setNdtInteractiveBeans(List<NDTInteractiveBean> ndtInteractiveBeans) {
        this.ndtInteractiveBeans = ndtInteractiveBeans;
        notifyDataSetChanged();
    }


    public  interface NDT_Interactive_AdapterLister {
       void onClick(View view, int position, MyViewHolder holder);

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout interactive_linear;
        TextView inter_title;

        ImageView mImageNormal;

        public MyViewHolder(View itemView) {
            super(itemView);
            mImageNormal = itemView.findViewById(R.id.mImageNormal);
            interactive_linear=itemView.findViewById(R.id.interactive_linear);
            inter_title=itemView.findViewById(R.id.inter_title);

        }

    }


}
