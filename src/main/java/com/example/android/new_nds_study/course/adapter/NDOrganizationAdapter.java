/*
 * Shows the user's organizations as a list of names through QuickAdapter, which inflates rows with
 * getLayoutId and fills them with convert. Tapping a name reports its position to the onItemClick
 * listener, if one is set.
 */
package com.example.android.new_nds_study.course.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.log_in.mvp.bean.UserinfoBean;
import com.example.android.new_nds_study.teacher.adapter.QuickAdapter;
import com.example.android.new_nds_study.xylink.utils.TextUtils;

import java.util.List;

public class NDOrganizationAdapter extends QuickAdapter<UserinfoBean.PermissionBean.OrganizationBean> {


    public NDOrganizationAdapter(List<UserinfoBean.PermissionBean.OrganizationBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every row uses the same layout, whatever the view type.
        return R.layout.organization_item;
    }

    @Override
    public void convert(VH holder, UserinfoBean.PermissionBean.OrganizationBean data, int position) {


        TextView tvOrganization = (TextView) holder.getView(R.id.tv_organization);

        // A null entry or an empty name clears the view's text.
        if (data != null && !TextUtils.isEmpty(data.getName()))
            tvOrganization.setText(data.getName());
        else
            tvOrganization.setText("");

        // The listener is read when the click happens, so one set after binding still gets taps.
        tvOrganization.setOnClickListener(view -> {

            if (listener != null)
                listener.onItemClick(position);
        });


    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    public onItemClick listener;

    public interface onItemClick {
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(onItemClick listener) {
        this.listener = listener;
    }
}
