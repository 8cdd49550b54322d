/*
 * Shows user rows from NDRespon_UserBean list entries, each with a round avatar, nickname, teacher
 * label, online-source label and creation time. setList replaces the list and redraws.
 * getItemCount caps the count at ten, so entries after the tenth are never bound. Glide loads the
 * avatar as a bitmap and wraps it in a circular drawable before showing it. A listener can be
 * stored through setClickListener, but binding attaches no click handlers.
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.NDRespon_UserBean;

import java.io.File;
import java.util.List;

public class NDT_Respon_Adapter extends RecyclerView.Adapter<NDT_Respon_Adapter.MyViewHolder> {
	private Context context;
	/**
	 * Holds the most recently inflated row and is overwritten by each onCreateViewHolder call.
	 */
	private View view;
	private NDT_Sence_AdapterLister ndt_sence_adapterLister;
	private List<NDRespon_UserBean.DataBean.ListBean> list;

	private static final String TAG = "ClassListRecyAdapter";

	public NDT_Respon_Adapter(FragmentActivity activity) {
		context = activity;
	}

	/**
	 * Only stores the listener; nothing in this adapter invokes it.
	 */
	public void setClickListener(NDT_Sence_AdapterLister ndtCloudAdapterLister) {
		ndt_sence_adapterLister = ndtCloudAdapterLister;
	}

	/**
	 * Returns the stored list reference, including entries beyond the ten that are shown.
	 */
	public List<NDRespon_UserBean.DataBean.ListBean> getList() {
		return list;
	}

	public void setList(List<NDRespon_UserBean.DataBean.ListBean> list) {
		// Stores the reference as given and redraws all rows.
		this.list = list;
		notifyDataSetChanged();
	}

	public void update() {
		this.notifyDataSetChanged();
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		view = LayoutInflater.from(context).inflate(R.layout.respon_recycler_item, parent, false);
		MyViewHolder holer = new MyViewHolder(view);
		return holer;
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {

		// Skipping both the memory and disk caches makes every bind fetch the avatar again. The
		// overridden setResource replaces Glide's plain bitmap display with a
		// RoundedBitmapDrawable set to circular, so the avatar appears round.
		Glide.with(context).load(list.get(position).getAvatar()).asBitmap().centerCrop().
				skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into
				(new BitmapImageViewTarget(holder.respon_recy_image) {
					@Override
					protected void setResource(Bitmap resource) {
						RoundedBitmapDrawable circularBitmapDrawable =
								RoundedBitmapDrawableFactory.create(context.getResources(),
										resource);
						circularBitmapDrawable.setCircular(true);
						holder.respon_recy_image.setImageDrawable(circularBitmapDrawable);
					}
				});
		holder.respon_recy_name.setText(list.get(position).getNickname());
		// Only an is_teacher value of 1 writes the teacher label. A value of 0, or any other
		// value, leaves it empty.
		holder.respon_recy_id.setText("");
		if (list.get(position).getIs_teacher() != 0) {
			if (list.get(position).getIs_teacher() == 1) {
				holder.respon_recy_id.setText("(老师)");
			}
		}
		// A client value of 1 shows the app-online label, and every other value, including 0,
		// shows the mini-program label.
		if (list.get(position).getClient() == 1) {
			holder.respon_recy_use.setText("APP在线");
		} else {
			holder.respon_recy_use.setText("小程序在线");
		}
		// created_at is shown exactly as received, without any date formatting.
		holder.respon_recy_time.setText(list.get(position).getCreated_at());
	}

	@Override
	public int getItemCount() {
		// Example: a list of 4 entries gives 4 rows, 25 entries give 10 rows, and a null list
		// gives 0 rows.
		if (list != null) {
			if (list.size() < 10) {
				return list != null ? list.size() : 0;
			} else {
				return 10;
			}
		} else {
			return list != null ? list.size() : 0;
		}
	}

	/**
	 * Declares the same callbacks as NDT_Sence_Adapter's listener under a separate type, so the
	 * two cannot be used in place of each other.
	 */
	public interface NDT_Sence_AdapterLister {

		void NDT_Sence_AdapterClick(int position);

		void NDT_Sence_SplipClick(int position);

		void NDT_Sence_AllClick(int position);

		void NDT_Sence_Editor(int position, String name);

		void NDT_Sence_Delete(int position, File name);

		void NDT_Sence_push(int position, String name);
	}

	/**
	 * Looks up the six row views once per holder; binding then only sets images and text.
	 */
	static class MyViewHolder extends RecyclerView.ViewHolder {
		LinearLayout respon_recy_linear;
		ImageView respon_recy_image;
		TextView respon_recy_name;
		TextView respon_recy_id;
		TextView respon_recy_use;
		TextView respon_recy_time;

		public MyViewHolder(View itemView) {
			super(itemView);
			respon_recy_linear = (LinearLayout) itemView.findViewById(R.id.respon_recy_linear);
			respon_recy_image = (ImageView) itemView.findViewById(R.id.respon_recy_image);
			respon_recy_name = (TextView) itemView.findViewById(R.id.respon_recy_name);
			respon_recy_id = (TextView) itemView.findViewById(R.id.respon_recy_id);
			respon_recy_use = (TextView) itemView.findViewById(R.id.respon_recy_use);
			respon_recy_time = (TextView) itemView.findViewById(R.id.respon_recy_time);

		}
	}
}
