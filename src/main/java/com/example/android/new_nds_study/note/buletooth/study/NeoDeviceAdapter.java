/*
 * Turns the caller's list of BluetoolthBean entries into rows that show each device's name and
 * address. It keeps the caller's list reference instead of a copy, so both sides share one list.
 * getView builds or recycles a row, binds the bean to it, and sends a click on the row's layout to
 * the OnDeviceClickListener. clearConnectedDevice removes entries from that same list using
 * BlePenManager's connection check.
 */
package com.example.android.new_nds_study.note.buletooth.study;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.mvp.bean.BluetoolthBean;
import com.minobex.blepenlib.BlePenManager;

import java.util.ArrayList;
import java.util.List;

public class NeoDeviceAdapter extends BaseAdapter {
    private List<BluetoolthBean> bluetoolthBean;
    private Context context;

    /**
     * Matches are collected first and removed afterwards, so the index loop never runs over a list
     * that is shrinking. Each bean is checked with BlePenManager using its String.valueOf form.
     * The method does not call notifyDataSetChanged, so the caller must.
     */
    public void clearConnectedDevice() {
        List<BluetoolthBean> connectedDevice = new ArrayList<>();
        for (int i = 0; i < bluetoolthBean.size(); i++) {
            BluetoolthBean tScanResult = bluetoolthBean.get(i);
            if (BlePenManager.getInstance().isConnected(String.valueOf(tScanResult))) {
                connectedDevice.add(tScanResult);
            }
        }
        bluetoolthBean.removeAll(connectedDevice);
    }

    public NeoDeviceAdapter(Context activity, List<BluetoolthBean> bluetoolthBeans) {
        this.context = activity;
        this.bluetoolthBean = bluetoolthBeans;
    }

    @Override
    public int getCount() {
        return bluetoolthBean.size();
    }

    @Override
    public BluetoolthBean getItem(int position) {
        // A position past the end returns null instead of throwing, and getView then leaves that
        // row's texts unchanged.
        if (position >= bluetoolthBean.size()) {
            return null;
        }
        return bluetoolthBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // happen only when a row is first inflated.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(context, R.layout.adapter_device, null);
            holder = new ViewHolder();
            view.setTag(holder);
            holder.img_blue = (ImageView) view.findViewById(R.id.img_blue);
            holder.txt_name = (TextView) view.findViewById(R.id.txt_name);
            holder.txt_mac = (TextView) view.findViewById(R.id.txt_mac);
            holder.linears = (RelativeLayout) view.findViewById(R.id.linears);
        }
        final BluetoolthBean device = getItem(position);
        if (device != null) {
            BlePenManager.getInstance().isConnected(String.valueOf(device));
            String deviceName = device.getBlename();
            String deviceMac = device.getBleaddress();
            holder.txt_name.setText(deviceName);
            holder.txt_mac.setText(deviceMac);
        }
        // The listener is set again on every bind, so a recycled row clicks through to the bean it
        // currently shows. A click before setOnDeviceClickListener has been called dereferences a
        // null listener.
        holder.linears.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onConnect(device);
            }
        });

        return view;
    }

    class ViewHolder {
        ImageView img_blue;
        TextView txt_name;
        TextView txt_rssi;
        TextView txt_mac;
        LinearLayout layout_connected;
        LinearLayout layout_idle;
        RelativeLayout linears;
    }

    private OnDeviceClickListener mListener;

    public void setOnDeviceClickListener(OnDeviceClickListener listener) {
        this.mListener = listener;
    }

    public interface OnDeviceClickListener {
        void onConnect(BluetoolthBean device);
    }
}
