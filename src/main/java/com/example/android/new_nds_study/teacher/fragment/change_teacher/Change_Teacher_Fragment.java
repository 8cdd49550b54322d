/*
 * Lets a teacher choose the main teacher for a live unit. On creation it reads the access token
 * and the unit id and registers for EventBus. It then fetches the unit's online terminals, pairs
 * each teacher entry with the room entry of the same classroom, and lists the pairs with the
 * selected teacher's rows marked. Tapping a row stores its teacher and room ids; tapping the
 * confirm text sends them over the websocket and shows a success dialog that posts event 17. Event
 * 16 replaces the selection and reloads, and local_teacher drives the marking until onDestroy
 * clears it.
 */
package com.example.android.new_nds_study.teacher.fragment.change_teacher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.Change_teacher_Bean;
import com.example.android.new_nds_study.teacher.Bean.TeacherShowBean;
import com.example.android.new_nds_study.teacher.Bean.classroombean;
import com.example.android.new_nds_study.teacher.Bean.teacherbean;
import com.example.android.new_nds_study.teacher.adapter.Change_teacher_Recycler_adapter;
import com.example.android.new_nds_study.util.Dialog.Detail_Dialog;
import com.example.android.new_nds_study.util.EventBusBean;
import com.example.android.new_nds_study.util.Log_Toas.ToastUtils;
import com.example.android.new_nds_study.util.Singleton;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 更换主讲老师 Fragment
 */

public class Change_Teacher_Fragment extends Fragment {

	private static final String TAG = "Change_Teadher_Fragment";
	private View view;
	private RecyclerView change_teacher_recy;
	private String token;
	private String unit_id;
	private Singleton instance;
	private Change_teacher_Recycler_adapter change_teacher_recycler_adapter;
	private List<Change_teacher_Bean.DataBean.ListBean> list;
	private List<TeacherShowBean> teacherShowBeanList;
	private TextView chnage_teacher_text;
	/**
	 * Teacher id of the last tapped row; only the row click listener sets it, and the confirm tap
	 * sends it.
	 */
	private String teacher_id;
	private SmartRefreshLayout change_teacher_refresh;
	/**
	 * Room id of the last tapped row; it stays null until a row is tapped, and the confirm handler
	 * checks it before sending.
	 */
	private String room_id;
	/**
	 * Teacher picked in this fragment or received through event 16. While it is empty, the row
	 * marking follows Singleton's main teacher instead.
	 */
	private String local_teacher = "";

	@Override

	public View onCreateView(LayoutInflater inflater, ViewGroup container,

			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_change_teacher, container, false);
		token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
		// The hosting activity must carry a SelectUnitLiveBean extra under this key; without it
		// the next line throws, and every list request uses the unit id read here.
		SelectUnitLiveBean selectUnitLiveBean = (SelectUnitLiveBean) getActivity().getIntent().getSerializableExtra("SelectUnitLiveBean");
		unit_id = selectUnitLiveBean.getData().getUnit_id();
		instance = Singleton.getInstance();
		// EventBus throws when the same subscriber registers twice, so the check matters if the
		// view is created again while the fragment is still registered.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		initview();
		initdata();
		return view;

	}

	private void initview() {

		change_teacher_recy = (RecyclerView) view.findViewById(R.id.change_teacher_recy);
		chnage_teacher_text = (TextView) view.findViewById(R.id.change_teacher_text);
		change_teacher_refresh = (SmartRefreshLayout) view.findViewById(R.id.change_teacher_refresh);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		change_teacher_recy.setLayoutManager(linearLayoutManager);
		change_teacher_refresh.setEnableAutoLoadMore(false);


		// Empties the shown list first so stale rows disappear, then fetches again. finishRefresh
		// runs right away, so the spinner stops before the new data arrives.
		change_teacher_refresh.setOnRefreshListener(refreshLayout -> {


			if (teacherShowBeanList != null) {
				teacherShowBeanList.clear();
				if (change_teacher_recycler_adapter != null) {
					change_teacher_recycler_adapter.notifyDataSetChanged();
				}
			}
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					initdata();
				}
			});
			refreshLayout.finishRefresh();

		});

		// The listener only ends the load and fetches nothing more.
		change_teacher_refresh.setOnLoadMoreListener(refreshLayout -> {
			refreshLayout.finishLoadMore();
		});

	}

	/**
	 * Each call rebuilds teacherShowBeanList from scratch and installs a fresh adapter. It also
	 * binds the confirm text's click listener again, replacing the earlier one.
	 */
	private void initdata() {
		Log.i(TAG, " uint_id   " + unit_id);

		String url = JsonURL.online_terminal_lits(unit_id, token, "1,12");

		OkhttpUtil.okHttpGet(url, new CallBackUtil() {

			@Override
			public Object onParseResponse(Call call, Response response) {
				try {

					String body = response.body().string();
					Log.i(TAG, "onParseResponse: " + body);
					/**
					 * 拿到json数据解析
					 */
					Gson gson = new Gson();

					Change_teacher_Bean change_teacher_bean = gson.fromJson(body, Change_teacher_Bean.class);

					// Each entry carries a type: "0" is taken as a teacher and "2" as a room. Both
					// loops below skip entries of any other type.
					list = change_teacher_bean.getData().getList();

					teacherShowBeanList = new ArrayList<TeacherShowBean>();

					/**
					 * 老师的实例对象数组
					 */
					ArrayList<teacherbean> teacherlist = new ArrayList<>();

					for (Change_teacher_Bean.DataBean.ListBean ttt : list) {

						teacherbean teacherbean = new teacherbean();

						// A teacherbean is built for every entry, but only type "0" ones are kept.
						if (ttt.getType().equals("0")) {

							teacherbean.setTeacherroom(ttt.getClassroom());

							teacherbean.setTeachername(ttt.getName());

							teacherbean.setTeacherid(ttt.getId());

							teacherlist.add(teacherbean);

						}

						Log.i(TAG, "onParseResponse: " + teacherbean);

					}

					/**
					 *  课室的的实例对象数组
					 */

					ArrayList<classroombean> roomlist = new ArrayList<>();

					for (Change_teacher_Bean.DataBean.ListBean rrr : list) {

						classroombean classroombean = new classroombean();

						if (rrr.getType().equals("2")) {

							classroombean.setRoonclassroom(rrr.getClassroom());

							classroombean.setRoonname(rrr.getName());

							classroombean.setRoomid(rrr.getId());

							roomlist.add(classroombean);


						}

						Log.i(TAG, "onParseResponse: " + classroombean);

					}

					/**
					 * 老师和课室进行关联
					 */

					for (int i = 0; i < teacherlist.size(); i++) {

						String teacherroom = teacherlist.get(i).getTeacherroom();

						for (int j = 0; j < roomlist.size(); j++) {

							String roonclassroom = roomlist.get(j).getRoonclassroom();

							if (teacherroom.equals(roonclassroom)) {

								TeacherShowBean teacherShowBean = new TeacherShowBean();
								teacherShowBean.setRoom_classroom(roonclassroom);
								teacherShowBean.setRoom_id(roomlist.get(j).getRoomid());
								teacherShowBean.setRoom_name(roomlist.get(j).getRoonname());
								teacherShowBean.setTeacher_classroom(roonclassroom);
								teacherShowBean.setTeacher_id(teacherlist.get(i).getTeacherid());
								teacherShowBean.setTeacher_name(teacherlist.get(i).getTeachername());

								// A teacher picked here or sent by event 16 wins; otherwise rows
								// for Singleton's main teacher are marked. Example: local_teacher
								// "7" marks only rows whose teacher id is "7".
								if (!local_teacher.equals("")) {
									if (teacherlist.get(i).getTeacherid().equals(local_teacher)){
										teacherShowBean.setIs_radio(true);
									}else {
										teacherShowBean.setIs_radio(false);
									}
								}else {

									if (teacherlist.get(i).getTeacherid().equals(instance.getMain_teacher())) {
										teacherShowBean.setIs_radio(true);
									} else {
										teacherShowBean.setIs_radio(false);
									}
								}


								teacherShowBeanList.add(teacherShowBean);
							}

							Log.i(TAG, "onParseResponse: teacherShowBeanList::::" + teacherShowBeanList);


						}
					}

				

				} catch (IOException e) {
					e.printStackTrace();
				}

				// If the fragment is detached by the time the reply is parsed, getActivity is null
				// and nothing is shown.
				FragmentActivity activity = getActivity();
				if (activity == null) {
					return null;
				}
				// The adapter, the list and the item listener are set on the UI thread, and each
				// load replaces the previous adapter.
				activity.runOnUiThread(() -> {
					change_teacher_recycler_adapter = new Change_teacher_Recycler_adapter(activity);
					change_teacher_recycler_adapter.setTeacherShowBeanList(teacherShowBeanList);
					change_teacher_recy.setAdapter(change_teacher_recycler_adapter);
					// Only records the tapped pair; nothing is sent until the confirm text is
					// tapped.
					change_teacher_recycler_adapter.setOnItemClickListener((position, view) -> {
						teacher_id = teacherShowBeanList.get(position).getTeacher_id();
						room_id = teacherShowBeanList.get(position).getRoom_id();
					});
				});

				return null;

			}

			@Override
			public void onFailure(Call call, Exception e) {
				Log.e(TAG, "onFailure: ", e);
				FragmentActivity activity = getActivity();
				if (activity != null) {
					// A failed request only shows a toast asking the user to pull down to refresh.
					activity.runOnUiThread(() -> ToastUtils.showShort(activity, "加载失败，请下拉刷新重试"));
				}
			}

			@Override
			public void onResponse(Object response) {

			}

		});



		chnage_teacher_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// With no tapped row there is nothing to send, so the user is asked to choose a
				// teacher.
				if (room_id == null) {

					ToastUtils.showShort(getActivity(), "请选择主讲老师");

				} else if (room_id.length() > 38) {

					// only the first 38 characters of the room id are sent
					String substring = room_id.substring(0, 38);

					NDWebsocketPackageSendMessageUtil.sendchangeteacher(substring, teacher_id);
					// Remembering the sent teacher makes later reloads mark this teacher instead
					// of Singleton's main teacher.
					local_teacher = teacher_id;
					detail_dialog();

				}

			}

		});


	}

	/**
	 * With no thread mode given, EventBus calls this on the posting thread, which is why the
	 * reload below goes through runOnUiThread.
	 */
	@Subscribe

	public  void onEventMainThread(EventBusBean event){

		// Event 16 carries a teacher id as its object, and that id becomes the selection.
		if (event.getWhat() == 16) {

			Log.i(TAG, "Subscribe16------- " + event);

			local_teacher = (String) event.getObject();

			// The flags are set in place for immediate state, but initdata below rebuilds the list
			// from local_teacher anyway. Before the first list reply there is no list to mark.
			if (teacherShowBeanList == null) {
				return;
			}
			for (int i=0;i<teacherShowBeanList.size();i++){

				if (teacherShowBeanList.get(i).getTeacher_id().equals(local_teacher)){
					teacherShowBeanList.get(i).setIs_radio(true);
				}else {
					teacherShowBeanList.get(i).setIs_radio(false);
				}
			}


			FragmentActivity activity = getActivity();
			if (activity == null) {
				return;
			}
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					initdata();
				}
			});


		}
	}

	/**
	 * Success dialog. Its confirm button passes the chosen teacher on as event 17 only when
	 * local_teacher is non-empty, then closes the dialog.
	 */
	private void detail_dialog(){

		Detail_Dialog detail_dialog = new Detail_Dialog(getActivity(), R.style.CustomDialog);

		detail_dialog.setMsg("更换主讲老师成功");

		detail_dialog.setOnPositiveListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {



				if (!local_teacher.equals("")){

					EventBusBean eventBusBean17 = new EventBusBean();
					eventBusBean17.setWhat(17);
					eventBusBean17.setObject(local_teacher);
					EventBus.getDefault().post(eventBusBean17);

				}

				detail_dialog.dismiss();

			}

		});

		detail_dialog.show();

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resets the selection and unsubscribes, so no later event reaches this destroyed
		// fragment.
		local_teacher = "";
		if (EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}
}
