// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter): a RecyclerView adapter made of groups,
// each an optional header, its children and an optional footer, with group-level notify calls and click listeners.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;
    private OnHeaderClickListener headerClickListener;
    private OnChildClickListener childClickListener;
    /** Children counts as last reported to the RecyclerView, to know how many a group had before a change. */
    private int[] shownChildren = new int[0];

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    @Override
    public int getItemCount() {
        int groups = getGroupCount();
        shownChildren = new int[groups];
        int count = 0;
        for (int g = 0; g < groups; g++) {
            shownChildren[g] = getChildrenCount(g);
            count += groupSize(g);
        }
        return count;
    }

    private int groupSize(int g) {
        return (hasHeader(g) ? 1 : 0) + getChildrenCount(g) + (hasFooter(g) ? 1 : 0);
    }

    private int groupStart(int g) {
        int pos = 0;
        for (int i = 0; i < g; i++) pos += groupSize(i);
        return pos;
    }

    private int childStart(int g) {
        return groupStart(g) + (hasHeader(g) ? 1 : 0);
    }

    /** {type, group, child} of an adapter position, or null if out of range. */
    private int[] locate(int position) {
        int pos = position;
        for (int g = 0; g < getGroupCount(); g++) {
            if (hasHeader(g)) {
                if (pos == 0) return new int[]{TYPE_HEADER, g, -1};
                pos--;
            }
            int children = getChildrenCount(g);
            if (pos < children) return new int[]{TYPE_CHILD, g, pos};
            pos -= children;
            if (hasFooter(g)) {
                if (pos == 0) return new int[]{TYPE_FOOTER, g, -1};
                pos--;
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at == null ? TYPE_CHILD : at[0];
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int[] at = locate(position);
        if (at == null) return;
        if (at[0] == TYPE_HEADER) {
            holder.itemView.setOnClickListener(headerClickListener == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] now = locate(holder.getAdapterPosition());
                    if (now != null && headerClickListener != null) {
                        headerClickListener.onHeaderClick(GroupedRecyclerViewAdapter.this, holder, now[1]);
                    }
                }
            });
            onBindHeaderViewHolder(holder, at[1]);
        } else if (at[0] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, at[1]);
        } else {
            holder.itemView.setOnClickListener(childClickListener == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] now = locate(holder.getAdapterPosition());
                    if (now != null && childClickListener != null) {
                        childClickListener.onChildClick(GroupedRecyclerViewAdapter.this, holder, now[1], now[2]);
                    }
                }
            });
            onBindChildViewHolder(holder, at[1], at[2]);
        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyHeaderChanged(int groupPosition) {
        if (groupPosition < getGroupCount() && hasHeader(groupPosition)) {
            notifyItemChanged(groupStart(groupPosition));
        }
    }

    public void notifyChildChanged(int groupPosition, int childPosition) {
        if (groupPosition < getGroupCount() && childPosition < getChildrenCount(groupPosition)) {
            notifyItemChanged(childStart(groupPosition) + childPosition);
        }
    }

    public void notifyChildrenChanged(int groupPosition) {
        if (groupPosition < getGroupCount()) {
            notifyItemRangeChanged(childStart(groupPosition), getChildrenCount(groupPosition));
        }
    }

    public void notifyGroupChanged(int groupPosition) {
        if (groupPosition < getGroupCount()) {
            notifyItemRangeChanged(groupStart(groupPosition), groupSize(groupPosition));
        }
    }

    public void notifyChildrenRemoved(int groupPosition) {
        syncChildren(groupPosition);
    }

    public void notifyChildrenInserted(int groupPosition) {
        syncChildren(groupPosition);
    }

    /** Tells the RecyclerView how a group's children count changed since it last asked. */
    private void syncChildren(int g) {
        if (g >= getGroupCount() || g >= shownChildren.length) {
            notifyDataSetChanged();
            return;
        }
        int before = shownChildren[g];
        int now = getChildrenCount(g);
        shownChildren[g] = now;
        int start = childStart(g);
        if (now > before) notifyItemRangeInserted(start + before, now - before);
        else if (now < before) notifyItemRangeRemoved(start + now, before - now);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        headerClickListener = listener;
        notifyDataSetChanged();
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        childClickListener = listener;
        notifyDataSetChanged();
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }
}
