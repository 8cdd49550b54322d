/*
 * Binds NDSenceBean scene items to the ndt_sence_adapter layout, the same row layout
 * NDT_Local_Adapter uses. setallclassList stores the list and redraws. onBindViewHolder sets an
 * icon from the extension, switches between two row sections depending on whether the bean has an
 * ID, and fills in the title. Taps on the row, split and all sections and on the edit, delete and
 * push controls go to the listener with the bound position. A bean without an item bean gets an
 * empty title and an empty edit name. Row taps are forwarded only for beans that have an ID.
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
 * Lists scene items. Each row shows an icon chosen by file extension and a title, and forwards
 * row, split, all, edit, delete and push taps to the listener set through setClickListener.
 */
public class NDT_Sence_Adapter extends RecyclerView.Adapter<NDT_Sence_Adapter.MyViewHolder> {
	private Context context;
	/**
	 * Holds the most recently inflated row and is replaced by each onCreateViewHolder call.
	 */
	private View view;
	private NDT_Sence_AdapterLister ndt_sence_adapterLister;
	private List<NDSenceBean> list;

	/**
	 * Tag for the upper-cased extension logged on every bind.
	 */
	private static final String TAG = "ClassListRecyAdapter";

	public NDT_Sence_Adapter(FragmentActivity activity) {
		context = activity;
	}

	public void setClickListener(NDT_Sence_AdapterLister ndtCloudAdapterLister) {
		ndt_sence_adapterLister = ndtCloudAdapterLister;
	}

	/**
	 * Returns the stored reference itself, so callers can change it and then call update().
	 */
	public List<NDSenceBean> getList() {
		return list;
	}

	public void setallclassList(List<NDSenceBean> list) {
		// Kept by reference; in-place changes made later need update() before they appear.
		this.list = list;
		notifyDataSetChanged();
	}

	public void update() {
		// Rebinds every visible row, refreshing both the displayed values and the positions
		// captured by the click handlers.
		this.notifyDataSetChanged();
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflates the same row layout as NDT_Local_Adapter, so both adapters share the view IDs
		// looked up in MyViewHolder.
		view = LayoutInflater.from(context).inflate(R.layout.ndt_sence_adapter, parent, false);
		MyViewHolder holer = new MyViewHolder(view);
		return holer;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		// getExt() must not be null, because toUpperCase is called on it. Upper-casing makes the
		// extension checks ignore case.
		String filepath = list.get(position).getExt();
		String filepaths = filepath.toUpperCase();

		Log.i(TAG, "onBindViewHolder: " + filepaths);
		// Example: ".mp3" becomes ".MP3" and gets the mp3 icon. Extensions not listed here clear
		// the background.
		if (filepaths.equals(".PPT") || filepaths.equals(".PPTX")) {
			holder.courseware_image.setBackgroundResource(R.mipmap.course_icon_ppt);
		} else if (filepaths.equals(".DOC") || filepaths.equals(".DOCX")) {
			holder.courseware_image.setBackgroundResource(R.mipmap.course_icon_word);
		} else if (filepaths.equals(".MP4")) {
			holder.courseware_image.setBackgroundResource(R.mipmap.course_icon_video);
		}else if (filepaths.equals(".MP3")) {
			// Only this adapter maps .MP3 to an icon. In NDT_Local_Adapter an .mp3 row falls
			// through to the cleared background.
			holder.courseware_image.setBackgroundResource(R.mipmap.live_icon_mp3);
		} else if (filepaths.equals(".JPG") || filepaths.equals(".BMP") || filepaths.equals(".GIF")) {
			holder.courseware_image.setBackgroundResource(R.mipmap.course_icon_jpg);
		} else if (filepaths.equals(".XMIND")) {
			holder.courseware_image.setBackgroundResource(R.mipmap.course_icon_http);
		} else if (filepaths.equals(".XML") || filepaths.equals(".TXT")) {
			holder.courseware_image.setBackgroundResource(R.mipmap.course_icon_excle);
		} else if (filepaths.equals(".PDF")) {
			holder.courseware_image.setBackgroundResource(R.mipmap.course_icon_pdf);
		} else {
			// Resource 0 removes the background, so a recycled holder does not keep the previous
			// row's icon.
			holder.courseware_image.setBackgroundResource(0);
		}
		// A non-null ID shows the first section and hides the second, and a null ID does the
		// reverse. Both views are set each time because holders are reused.
		if(list.get(position).getID()!=null){
			holder.courseware_first_linear.setVisibility(View.VISIBLE);
			holder.courseware_second_linear.setVisibility(View.GONE);
		}else {
			holder.courseware_first_linear.setVisibility(View.GONE);
			holder.courseware_second_linear.setVisibility(View.VISIBLE);
		}
		// Writing an empty string when the item bean is missing also clears a title left over from
		// a recycled holder.
		if(list.get(position).getNdSence_itemBean()==null){
			holder.courseware_title.setText("");
		}else {
			holder.courseware_title.setText(list.get(position).getNdSence_itemBean().getName());
		}

		// Taps on the item area are ignored for beans without an ID, which are the rows showing
		// the second section.
		holder.courseware_item_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(list.get(position).getID()!=null){
					ndt_sence_adapterLister.NDT_Sence_AdapterClick(position);
				}
			}
		});
		// Split and all taps are forwarded for every row, whether or not the bean has an ID.
		holder.courseware_spilt_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ndt_sence_adapterLister.NDT_Sence_SplipClick(position);
			}
		});
		holder.courseware_all_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ndt_sence_adapterLister.NDT_Sence_AllClick(position);
			}
		});
		// The bean is read again at tap time using the bind-time position, so the list must not
		// shrink without a rebind through update() or setallclassList.
		holder.btn_editor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Edit receives the displayed title, falling back to an empty string when there is
				// no item bean. Push, by contrast, receives the image name.
				String name = list.get(position).getNdSence_itemBean() == null ? "" : list.get(position).getNdSence_itemBean().getName();
				ndt_sence_adapterLister.NDT_Sence_Editor(position, name);
			}
		});

		holder.btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Delete only passes the bean's File on to the listener; removing the item is left
				// to the listener.
				File file = list.get(position).getFile();
				ndt_sence_adapterLister.NDT_Sence_Delete(position, file);
			}
		});
		holder.push_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = list.get(position).getImage_name();
				ndt_sence_adapterLister.NDT_Sence_push(position, name);
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list, before setallclassList is called, yields zero rows, so binding never sees a
		// null list.
		return list == null ? 0 : list.size();
	}

	/**
	 * Row callbacks, each receiving the position the row was bound with. The listener must be set
	 * before the first tap, because the handlers call it directly.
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
	 * Looks up every row view once per holder, so binding only sets values and listeners.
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
			courseware_spilt_image = (ImageView) itemView.findViewById(R.id.courseware_spilt_image);
			courseware_all_image = (ImageView) itemView.findViewById(R.id.courseware_all_image);
			courseware_push_image = (ImageView) itemView.findViewById(R.id.courseware_push_image);
			courseware_title = (TextView) itemView.findViewById(R.id.courseware_title);
			courseware_swipeLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipe);
			btn_delete = (Button) itemView.findViewById(R.id.btn_delete);
			btn_editor = (Button) itemView.findViewById(R.id.btn_editor);
			push_linear = (LinearLayout) itemView.findViewById(R.id.push_linear);

		}
	}
}
