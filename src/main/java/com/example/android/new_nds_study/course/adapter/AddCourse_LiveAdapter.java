/*
 * A RecyclerView adapter that shows one row per string in a list, each inflated from the popup
 * item layout. Every row shows the same fixed text whatever its string holds. Tapping a row's text
 * passes the row position to the registered listener and then rebinds all rows. setList replaces
 * the list and refreshes; an unset list shows no rows.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;

import java.util.List;

public class AddCourse_LiveAdapter extends RecyclerView.Adapter<AddCourse_LiveAdapter.Course_eva> {
    private final String TAG = "Coures_evaAdapter";

    private Context context;
    private View view;
    private onItemClickListener onItemClickListener;
    private List<String> lists;


    public AddCourse_LiveAdapter(Context context) {
        this.context = context;
    }

    public List<String> getList() {
        return lists;
    }
    public void setList(List<String> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }


    @Override
    public AddCourse_LiveAdapter.Course_eva onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.addcourse_or_live_item_pop, parent, false);
        return new Course_eva(view);
    }

    @Override
    public void onBindViewHolder(final AddCourse_LiveAdapter.Course_eva holder, final int position) {
        // The entry at this position is only logged; the text set below does not depend on it.
        Log.i(TAG, "Course_eva: " + lists.get(position));
        holder.tv_addlive.setText("夕拾");
        holder.tv_addlive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound. A listener must be
                // registered through setOnItemClickListener before any tap, because it is called
                // here without a null check.
                onItemClickListener.onClick(position);
                // Rebinds every row once the listener has run, so the list is shown as it stands
                // after the callback.
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickListener(AddCourse_LiveAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return lists == null ? 0 : lists.size();

    }

    class Course_eva extends RecyclerView.ViewHolder {

        TextView tv_addlive;

        Course_eva(View view) {

            super(view);
            tv_addlive = (TextView) view.findViewById(R.id.tv_addlive);
        }
    }

    public interface onItemClickListener {
        void onClick(int position);
    }
}
