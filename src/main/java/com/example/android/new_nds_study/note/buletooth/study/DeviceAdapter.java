/*
 * Shows scanned pens in a list view, one row per BluetoolthBean with its name and MAC address.
 * setBluetoolthBean swaps in a list and refreshes. getView reuses rows through a ViewHolder kept
 * in the view tag. It binds a click on the row container that hands the shown bean to
 * OnDeviceClickListener.
 */
package com.example.android.new_nds_study.note.buletooth.study;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.mvp.bean.BluetoolthBean;
import com.minobex.blepenlib.BlePenManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 before any list is set.
     */
    private List<BluetoolthBean> bluetoolthBean =new ArrayList<>();
    private Context context;

    public DeviceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to it show up at the next refresh.
     */
    public void setBluetoolthBean(List<BluetoolthBean> bluetoolthBean) {
        this.bluetoolthBean = bluetoolthBean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bluetoolthBean.size();
    }

    @Override
    public BluetoolthBean getItem(int position) {
        // Positions past the end return null, and getView then leaves that row's text unchanged.
        if (position >= bluetoolthBean.size()) {
            return null;
        }
        return bluetoolthBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view already carries its ViewHolder in its tag, so only a new view is
        // inflated and looked up.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.adapter_device, null);
            holder = new ViewHolder();
            convertView.setTag(holder);

            holder.img_blue = (ImageView) convertView.findViewById(R.id.img_blue);
            holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.txt_mac = (TextView) convertView.findViewById(R.id.txt_mac);
            holder.linears = (RelativeLayout) convertView.findViewById(R.id.linears);
        }
        final BluetoolthBean bluetoolthBean1 = getItem(position);
        if (bluetoolthBean1 != null) {
            BlePenManager.getInstance().isConnected(String.valueOf(bluetoolthBean1));
            String name = bluetoolthBean1.getBlename();
            String mac = bluetoolthBean1.getBleaddress();

            holder.txt_name.setText(name);
            holder.txt_mac.setText(mac);
        }

        // The click handler is replaced on every bind, so a recycled row reports the bean it shows
        // now rather than the one it was built for.
        holder.linears.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mListener != null) {
                    mListener.onConnect(bluetoolthBean1);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView img_blue;
        TextView txt_name;
        TextView txt_mac;
        RelativeLayout linears;
    }

    /**
     * null until set, and clicks are ignored until then.
     */
    private OnDeviceClickListener mListener;

    public void setOnDeviceClickListener(OnDeviceClickListener listener) {
        mListener = listener;
    }

    /**
     * onConnect receives the clicked row's bean, which is null only for a row past the end of the
     * list.
     */
    public interface OnDeviceClickListener {
        void onConnect(BluetoolthBean bluetoolthBean);
    }
}
