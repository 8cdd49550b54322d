/*
 * Binds a list of NDSenceBean items to rows of the ndt_sence_adapter layout in a RecyclerView. The
 * caller stores the list with setallclassList and the tap listener with setClickListener.
 * onBindViewHolder then reads each bean's extension, ID, title, image name and file. It shows one
 * of two row sections depending on whether the bean has an ID, picks an icon from the extension,
 * and hands push, edit and delete taps to the listener together with the bound position. The
 * listener must be set before any of those taps arrive, because the handlers call it directly.
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.myview.SwipeMenuLayout;
import com.example.android.new_nds_study.teacher.Bean.NDSenceBean;

import java.io.File;
import java.util.List;

/**
 * Lists locally stored scene items. Each row shows an icon chosen by file extension and a title,
 * and forwards push, edit and delete taps to the listener set through setClickListener.
 */
public class NDT_Local_Adapter extends RecyclerView.Adapter<NDT_Local_Adapter.MyViewHolder> {
	private Context context;
	/**
	 * Holds the row most recently inflated by onCreateViewHolder. Each new holder overwrites it,
	 * so it does not refer to any particular row.
	 */
	private View view;
	//架构Lister,实现点击事件
	private NDT_Local_AdapterLister ndt_sence_adapterLister;
	//数据是使用List数组形式保存
	List<NDSenceBean> ndSenceBeans ;
	/**
	 * Tag for the upper-cased extension logged on every bind.
	 */
	private static final String TAG = "ClassListRecyAdapter";

	public NDT_Local_Adapter(FragmentActivity activity) {
		context = activity;
	}
	//监听
	public void setClickListener(NDT_Local_AdapterLister ndtLocalAdapterLister) {
		ndt_sence_adapterLister = ndtLocalAdapterLister;
	}

	/**
	 * Returns the same list reference that was passed to setallclassList, so changes made through
	 * it show only after update() runs.
	 */
	public List<NDSenceBean> getNdSenceBeans() {
		return ndSenceBeans;
	}
	//设置数据
	public void setallclassList(List<NDSenceBean> ndSenceBeans) {
		// The list is kept by reference, so a caller that changes it in place afterwards must call
		// update() to redraw the rows.
		this.ndSenceBeans = ndSenceBeans;
		notifyDataSetChanged();
	}

	/**
	 * Redraws every visible row from the current list contents.
	 */
	public void update() {
		notifyDataSetChanged();
	}
	//创建ViewHolder,然后填充Item的布局,并返回ViewHolder实例
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false so the parent supplies the layout params while RecyclerView
		// attaches the row itself.
		view = LayoutInflater.from(context).inflate(R.layout.ndt_sence_adapter, parent, false);
		MyViewHolder holer = new MyViewHolder(view);
		return holer;
	}
	//绑定数据，即将当前position下的文件，赋值给相对应的文件，并调用RecycleView的Lister
	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		// getExt() must not be null because toUpperCase is called on it. Upper-casing makes the
		// comparisons below ignore case.
		String filepath = ndSenceBeans.get(position).getExt();
		String filepaths = filepath.toUpperCase();
		// A bean with a non-null ID shows the first section and hides the second, and a null ID
		// does the reverse. Both branches set both views because a recycled holder may still carry
		// the other state.
		if(ndSenceBeans.get(position).getID()!=null){
			holder.courseware_first_linear.setVisibility(View.VISIBLE);
			holder.courseware_second_linear.setVisibility(View.GONE);
		}else {
			holder.courseware_first_linear.setVisibility(View.GONE);
			holder.courseware_second_linear.setVisibility(View.VISIBLE);
		}

		Log.i(TAG, "onBindViewHolder: " + filepaths);
		// Example: ".docx" becomes ".DOCX" and gets the word icon. Extensions not listed here
		// clear the background.
		if (filepaths.equals(".PPT") || filepaths.equals(".PPTX")) {
			holder.courseware_image.setBackgroundResource(R.mipmap.course_icon_ppt);
		}else if(filepaths.equals(".DOC")||filepaths.equals(".DOCX")){
			holder.courseware_image.setBackgroundResource(R.mipmap.course_icon_word);
		}else if (filepaths.equals(".MP4")) {
			holder.courseware_image.setBackgroundResource(R.mipmap.course_icon_video);
		}else if (filepaths.equals(".JPG")||filepaths.equals(".BMP")||filepaths.equals(".GIF")) {
			holder.courseware_image.setBackgroundResource(R.mipmap.course_icon_jpg);
		}else if (filepaths.equals(".XMIND")) {
			holder.courseware_image.setBackgroundResource(R.mipmap.course_icon_http);
		}else if (filepaths.equals(".XML")||filepaths.equals(".TXT")) {
			holder.courseware_image.setBackgroundResource(R.mipmap.course_icon_excle);
		}else if (filepaths.equals(".PDF")) {
			holder.courseware_image.setBackgroundResource(R.mipmap.course_icon_pdf);
		}else {
			holder.courseware_image.setBackgroundResource(0);
		}
		// Every bean in this list needs a non-null item bean, because its name is read directly
		// for the title.
		holder.courseware_title.setText(ndSenceBeans.get(position).getNdSence_itemBean().getName());

		// Each handler captures the bind-time position and looks the bean up again when tapped.
		// After the list changes, rows must be rebound through update() or setallclassList so the
		// positions match the list.
		holder.push_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Push passes the bean's image name, not the displayed title.
				String name = ndSenceBeans.get(position).getImage_name();
				ndt_sence_adapterLister.NDT_Local_push(position,name);
			}
		});

		holder.btn_editor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = ndSenceBeans.get(position).getImage_name();
				ndt_sence_adapterLister.NDT_Local_Editor(position,name);
			}
		});
		holder.btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Delete only passes the bean's File to the listener; this adapter does not remove
				// the item or the file itself.
				File file = ndSenceBeans.get(position).getFile();
				ndt_sence_adapterLister.NDT_Local_Delete(position,file);
			}
		});
	}

	@Override
	public int getItemCount() {
		// Before setallclassList is called the list is null, which yields zero rows, so
		// onBindViewHolder never runs against a null list.
		return ndSenceBeans == null ? 0 : ndSenceBeans.size();
	}
	//定义Lister的方法
	public interface NDT_Local_AdapterLister {
		void NDT_Local_Editor(int position, String name);
		void NDT_Local_Delete(int position,File name);
		void NDT_Local_push(int position,String name);
	}

	/**
	 * Looks up the row views once per holder, so binding only sets values and listeners.
	 */
	static class MyViewHolder extends RecyclerView.ViewHolder {
		LinearLayout courseware_first_linear;
		LinearLayout courseware_item_linear;
		LinearLayout courseware_spilt_linear;
		LinearLayout courseware_all_linear;
		LinearLayout courseware_second_linear;
		ImageView courseware_image;
		ImageView courseware_spilt_image;
		ImageView courseware_all_image;
		TextView courseware_title;
		SwipeMenuLayout courseware_swipeLayout;
		Button btn_delete;
		Button btn_editor;
		LinearLayout push_linear;
		ImageView courseware_push_image;
		public MyViewHolder(View itemView) {
			super(itemView);
			courseware_first_linear = (LinearLayout) itemView.findViewById(R.id.courseware_first_linear);
			courseware_item_linear = (LinearLayout) itemView.findViewById(R.id.courseware_item_linear);
			courseware_spilt_linear = (LinearLayout) itemView.findViewById(R.id.courseware_spilt_linear);
			courseware_all_linear = (LinearLayout) itemView.findViewById(R.id.courseware_all_linear);
			courseware_second_linear = (LinearLayout) itemView.findViewById(R.id.courseware_second_linear);
			courseware_image = (ImageView) itemView.findViewById(R.id.courseware_image);
			push_linear = (LinearLayout) itemView.findViewById(R.id.push_linear);
			courseware_spilt_image = (ImageView) itemView.findViewById(R.id.courseware_spilt_image);
			courseware_all_image = (ImageView) itemView.findViewById(R.id.courseware_all_image);
			courseware_push_image = (ImageView) itemView.findViewById(R.id.courseware_push_image);
			courseware_title = (TextView) itemView.findViewById(R.id.courseware_title);
			courseware_swipeLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipe);
			btn_delete = (Button) itemView.findViewById(R.id.btn_delete);
			btn_editor = (Button) itemView.findViewById(R.id.btn_editor);

		}
	}
}
