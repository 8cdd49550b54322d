/*
 * Binds a list of course units into a grouped RecyclerView. Each unit is one group with a header
 * showing its name, its items as children and, when it has more than four items, a footer that
 * toggles between the collapse and expand labels. The expanded state is stored on each
 * ClassUnitBean through isCheck/setCheck, so it survives rebinding and view reuse. A footer tap
 * flips that flag and calls notifyDataSetChanged, which makes getChildrenCount switch between a
 * cap of four and the full item count. Child rows pick an icon from the item's type and pass taps,
 * with their group and child positions, to the Eementadapterlinear callback.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.mvp.bean.ClassUnitBean;

import java.util.List;

/***
 * 课程页面单元的adapter
 */
public class EementclassRecycler_adapter extends GroupedRecyclerViewAdapter {
    private static final String TAG = "Eementclass_adapter";
    public Context context;
    /**
     * The caller's list is held by reference, and the expand flag is written back into its beans;
     * after the caller changes the list, updateDatas refreshes the view.
     */
    public List<ClassUnitBean> listData;
    private ImageView eement_imageview;
    private TextView eement_textitem;
    private RelativeLayout eement_item_layout;
    boolean check = false;//用来记录是否详情
    /**
     * Receives taps on File, Quiz, Assignment, ExternalUrl, ExternalTool and Page rows, so it must
     * be set through setEementadapterlinear before the user can tap such a row.
     */
    public EementclassRecycler_adapter.Eementadapterlinear eementadapterlinear;

    public EementclassRecycler_adapter(Context context, List<ClassUnitBean> listData) {
        super(context);
        this.context = context;
        this.listData = listData;
    }

    public void setEementadapterlinear(EementclassRecycler_adapter.Eementadapterlinear eementlinear) {
        this.eementadapterlinear = eementlinear;
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups rather than an exception.
        return listData == null ? 0 : listData.size();
    }


    //更新数据
    public void updateDatas() {
        notifyDataSetChanged();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An expanded group shows every item. A null item list counts as zero children in both
        // branches.
        if (listData.get(groupPosition).isCheck()) {
            return listData.get(groupPosition).getItems() == null ? 0 : listData.get(groupPosition).getItems().size();
        } else {
            int num = 0;
            if (listData.get(groupPosition).getItems() == null) {
                num = 0;
            } else {
                num = listData.get(groupPosition).getItems().size();
            }
            // While collapsed, at most four children show: a unit with 7 items shows 4, and one
            // with 3 items shows all 3.
            int res = Math.min(num, 4);
            return res;
        }


    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header, including groups with no items.
        return true;
    }

    /**
     * The expand/collapse footer appears once a group has more than 4 items, which is when the
     * collapsed cap in getChildrenCount hides some. Groups with null items get no footer.
     */
    @Override
    public boolean hasFooter(int groupPosition) {
        List<ClassUnitBean.ItemsBean> items = listData.get(groupPosition).getItems();
        if (items == null) {
            return false;
        } else {
            boolean hasMore = items.size() > 4 ? true : false;
            return hasMore;
        }
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.eementfragmentitemtext;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.eementfootview;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.eementfragmentitemrecycler;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, final int groupPosition) {
        // The header row only shows the unit's name and has no click handling.
        TextView eement_tittle = holder.get(R.id.eement_tittle);
        eement_tittle.setText(listData.get(groupPosition).getName());

    }

    @Override
    public void onBindFooterViewHolder(final BaseViewHolder holder, final int finalGroupPosition) {
        final TextView eement_footview = holder.get(R.id.eement_footview);
        LinearLayout footview_layout = holder.get(R.id.footview_layout);
        if (listData.get(finalGroupPosition).getItems() == null || listData.get(
                finalGroupPosition).getItems().equals("[]")) {
            return;
        }
        // The label and arrow are restored from the stored flag on every bind, because footer
        // holders are reused across groups.
        boolean expanded = listData.get(finalGroupPosition).isCheck();
        eement_footview.setText(expanded ? "收起" : "展开");
        eement_footview.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                context.getResources().getDrawable(expanded ? R.drawable.evaluate_fold : R.drawable.evaluate_unfold),
                null);

        // The listener is installed again on each bind so that it captures the group position this
        // footer is currently bound to.
        footview_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The label and arrow are set at once for immediate feedback, then the flag is
                // flipped and a full refresh recounts children. With 6 items, the first tap sets
                // check to true and shows 6 children; the next tap sets it to false and shows 4
                // again.
                if (!listData.get(finalGroupPosition).isCheck()) {
                    eement_footview.setText("收起");
                    eement_footview.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            context.getResources().getDrawable(R.drawable.evaluate_fold),
                            null);
                    listData.get(finalGroupPosition).setCheck(true);
                    notifyDataSetChanged();
                } else if (listData.get(finalGroupPosition).isCheck()) {
                    eement_footview.setText("展开");
                    eement_footview.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            context.getResources().getDrawable(R.drawable.evaluate_unfold),
                            null);
                    listData.get(finalGroupPosition).setCheck(false);
                    notifyDataSetChanged();
                }

            }
        });


    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, final int childPosition) {
        // These fields are overwritten on every bind and so refer only to the most recently bound
        // row. The click listeners therefore rely on the captured final positions rather than on
        // these fields.
        eement_item_layout = holder.get(R.id.eement_item_layout);
        eement_textitem = holder.get(R.id.eement_textitem);
        eement_imageview = holder.get(R.id.eement_imageview);
        if (listData.get(groupPosition).getItems() == null || listData.get(groupPosition).getItems().equals("[]")) {
            eement_item_layout.setVisibility(View.GONE);
        } else {
            if (listData.get(groupPosition).getItems().get(childPosition) != null) {
                eement_textitem.setText(listData.get(groupPosition).getItems().get(childPosition).getTitle());
                //这里做判断，相应的icon图标并且点击事件
                if (listData.get(groupPosition).getItems().get(childPosition).getType().equals("File")) {
                    eement_imageview.setBackgroundResource(R.mipmap.course_data);
                    eement_item_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // File items go to CheckViewholderlinear.
                            eementadapterlinear.CheckViewholderlinear(groupPosition, childPosition);
                            //查看文件
                        }
                    });
                } else if (listData.get(groupPosition).getItems().get(childPosition).getType().equals("Quiz")) {
                    eement_imageview.setBackgroundResource(R.mipmap.online_test);
                    eement_item_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            eementadapterlinear.CheckViewQuizelinear(groupPosition, childPosition);
                        }
                    });
                } else if (listData.get(groupPosition).getItems().get(childPosition).getType().equals("SubHeader")) {
                    // SubHeader and Discussion rows get a listener that does nothing. This
                    // replaces any listener left on a reused row from an item of a different type.
                    eement_imageview.setBackgroundResource(R.mipmap.content_copy);
                    eement_item_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else if (listData.get(groupPosition).getItems().get(childPosition).getType().equals("Discussion")) {
                    eement_imageview.setBackgroundResource(R.mipmap.online_discuss);
                    eement_item_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else if (listData.get(groupPosition).getItems().get(childPosition).getType().equals("Assignment")) {
                    eement_imageview.setBackgroundResource(R.mipmap.online_task);
                    eement_item_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            eementadapterlinear.CheckViewOperationlinear(groupPosition, childPosition);
                        }
                    });
                } else if (listData.get(groupPosition).getItems().get(childPosition).getType().equals("ExternalUrl")) {
                    // ExternalUrl and ExternalTool share the link icon and the URL callback.
                    eement_imageview.setBackgroundResource(R.mipmap.unit_icon_link);
                    eement_item_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            eementadapterlinear.CheckViewUrllinear(groupPosition, childPosition);
                        }
                    });
                } else if (listData.get(groupPosition).getItems().get(childPosition).getType().equals("ExternalTool")) {
                    eement_imageview.setBackgroundResource(R.mipmap.unit_icon_link);
                    eement_item_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            eementadapterlinear.CheckViewUrllinear(groupPosition, childPosition);
                        }
                    });
                } else if (listData.get(groupPosition).getItems().get(childPosition).getType().equals("Page")) {
                    eement_imageview.setBackgroundResource(R.mipmap.ucontent);
                    eement_item_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            eementadapterlinear.CheckViewPagelinear(groupPosition, childPosition);
                        }
                    });
                }
            }
        }
    }

    //接口
    public interface Eementadapterlinear {
        /**
         * Each callback receives the group index into listData and the child index into that
         * unit's items.
         */
        void CheckViewholderlinear(int groupPosition, int childPosition);

        //作业
        void CheckViewOperationlinear(int groupPosition, int childPosition);

        //网页
        void CheckViewUrllinear(int groupPosition, int childPosition);


        //测验
        void CheckViewQuizelinear(int groupPosition, int childPosition);

        //页面
        void CheckViewPagelinear(int groupPosition, int childPosition);


    }
}
