/*
 * Shows the user's course notes as a paged, grouped grid where each group is a unit with a header
 * and its notes as children. ClassNotePresenter.getData fetches a page of groups, and
 * success(ClassNoteBean) appends it to listData and hands the whole list to DrawBoardCourseAdapt.
 * Clicking the header of a group whose notes are not loaded yet starts a per-unit request, and
 * success(MyNote_UnitBean) puts the reply into that group. editStatus switches child and
 * header-button clicks from being forwarded to the listener to selecting notes, which are gathered
 * in selectData. editStatus and updateDelete use the views and adapter built in onCreateView, so
 * they need that to have run first.
 */
package com.example.android.new_nds_study.note.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.mvp.presenter.ClassNotePresenter;
import com.example.android.new_nds_study.course.mvp.presenter.MyClassNoteUnitPresenter;
import com.example.android.new_nds_study.course.mvp.view.ClassNotePresenterListener;
import com.example.android.new_nds_study.note.mvp.bean.ClassNoteBean;
import com.example.android.new_nds_study.note.mvp.bean.MyNote_UnitBean;
import com.example.android.new_nds_study.note.mvp.view.MyClassNoteUnitPreserentListener;
import com.example.android.new_nds_study.note.myDrawBoard.DrawBoardCourseAdapt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NDMyCourseNoteFragment extends Fragment implements ClassNotePresenterListener, MyClassNoteUnitPreserentListener {

    private static final String TAG = "NDMyCourseNoteFragment";
    private SmartRefreshLayout refreshLayout;
    /**
     * Page size sent with every group request; page is 1-based and only moves forward in
     * success(ClassNoteBean).
     */
    private int limit=20;
    private int page=1;
    private ClassNotePresenter presenter;
    private String token;
    private String uid;
    /**
     * Groups in display order; the adapter's group positions are used as indexes into this list,
     * so it must match what was last passed to setCourseBoard.
     */
    private List<ClassNoteBean.DataBean.ListBean>listData= new ArrayList<>();
    private DrawBoardCourseAdapt drawadapt;
    /**
     * Index of the group a unit-note response belongs to, looked up again from the group that
     * asked when the response arrives (-1 once that group is no longer in the list).
     */
    private int currentUpdateIndex=-1;
    /**
     * Starts true, and onCreateView clears it before the first onResume, so that onResume does not
     * repeat the load onCreateView already started; onPause sets it again so a later return
     * reloads from page 1.
     */
    private boolean checks=true;
    /**
     * Mirrors edit mode so a recreated view keeps pull-to-refresh off while editing.
     */
    private boolean starts=false;
    private LinearLayout mLinear_Ac;
    /**
     * Notes selected across all groups, passed whole to the listener on every change; emptied when
     * editing ends and after updateDelete.
     */
    private List<ClassNoteBean.DataBean.ListBean.NoteListBean> selectData=new ArrayList<>();//选择的
    private boolean isEditing;
    /**
     * 开始编辑
     * @param isEditing true为编辑模式，false不为编辑模式
     */
    public void editStatus(boolean isEditing){
        this.isEditing=isEditing;
        if (this.isEditing){
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            starts=true;
            Log.i(TAG, "editStatus------" +starts);
            for (ClassNoteBean.DataBean.ListBean listDatum : listData) {
                listDatum.setAddType(1);
            }
            drawadapt.updateData();
        }else {
            starts=false;
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            for (ClassNoteBean.DataBean.ListBean.NoteListBean selectDatum : selectData) {
                selectDatum.setSelect(false);
            }
            for (ClassNoteBean.DataBean.ListBean listDatum : listData) {
                listDatum.setAddType(0);
            }
            selectData.clear();
            drawadapt.updateData();

        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=   inflater.inflate(R.layout.fragment_my_course_board, container, false);
        mLinear_Ac = view.findViewById(R.id.line_ac);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        if (starts){
            Log.i(TAG, "onCreateView: "+ isEditing);
            refreshLayout.setEnableRefresh(false);
        }
        // Only installs the pull-to-refresh listener; the first load comes from initData at the
        // end of this method.
        reflash();
        checks=false;
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initData();
            }

        });
        RecyclerView recyclerView = view.findViewById(R.id.baseboard_course);
        // Puts 10 px of space on every side of each cell.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect,view,parent,state);
                    outRect.left = 10;
                    outRect.right = 10;
                    outRect.bottom=10;
                    outRect.top=10;
            }
        });

        drawadapt = new DrawBoardCourseAdapt(getActivity());
        recyclerView.setAdapter(drawadapt);
        // Three columns per row, built from the same adapter the view shows.
        GroupedGridLayoutManager mLinearLayout = new GroupedGridLayoutManager(getActivity(), 3, drawadapt);

        recyclerView.setLayoutManager(mLinearLayout);
        drawadapt.setAdaptViewHolderClick(new DrawBoardCourseAdapt. DrawBoardCourseAdaptListener() {
            @Override
            public void DrawBoardCourse(int groupPosition,int childPosition) {
               // Positions come from the adapter and index straight into listData and the group's
               // note list.
               ClassNoteBean.DataBean.ListBean listBean =  listData.get(groupPosition);
               ClassNoteBean.DataBean.ListBean.NoteListBean noteListBean=listBean.getNote_list().get(childPosition);
                if (isEditing){//编辑状态
                 // The new selection state is the opposite of the current one. The course id is
                 // copied onto a note when it is selected, so the listener receives it with the
                 // note.
                 boolean  select= !noteListBean.isSelect();//true就是选中了
                 if (select){
                     noteListBean.setCourse_id(listBean.getCourse_id());
                     selectData.add(noteListBean);
                 }else {
                     selectData.remove(noteListBean);
                 }
                 noteListBean.setSelect(select);
                  // Decides the header state. Example: a group has 3 notes and 2 are selected, so
                  // addType is 1; selecting the third makes all three selected and sets addType to
                  // 2.
                  boolean isAllSelect=true;
                 for (ClassNoteBean.DataBean.ListBean.NoteListBean bean : listBean.getNote_list()) {
                     if (!bean.isSelect()){
                         isAllSelect=false;
                         break;
                     }
                 }
                 if (myCourseBoardFragmentLister!=null){
                     myCourseBoardFragmentLister.selectCourseDatas(selectData);
                 }
                 listBean.setAddType(isAllSelect?2:1);
                    drawadapt.updateHeader(groupPosition);
                    drawadapt.updateChild(groupPosition,childPosition);
                }else{//非编辑模式
                    // Outside edit mode, the group's course, unit and unit title are copied onto
                    // the note before it goes to the listener.
                    noteListBean.setCourse_id(listBean.getCourse_id());
                    noteListBean.setUnit_id(listBean.getUnit_id());
                    noteListBean.setTitle(listBean.getUnit_title());
                    if (myCourseBoardFragmentLister!=null){
                        myCourseBoardFragmentLister.clickItem(noteListBean);
                    }

                }
                Log.i(TAG, "onClick: "+groupPosition+".."+childPosition);
                drawadapt.notifyChildChanged(groupPosition,childPosition);
            }

            @Override
            public void AddTextViewClick(int groupPosition) {
                ClassNoteBean.DataBean.ListBean listBean = listData.get(groupPosition);
                if (isEditing) {//编辑状态
                    // A header button with addType 1 selects the whole group and one with addType
                    // 2 clears it; addType 0 does nothing here. A group whose notes are not loaded
                    // is left unchanged.
                    int addType = listBean.getAddType();
                    if (addType==1){
                        if (listBean.getNote_list()==null){
                            return;
                        }
                        //全选
                        for (ClassNoteBean.DataBean.ListBean.NoteListBean noteListBean : listBean.getNote_list()) {
                            noteListBean.setSelect(true);
                            noteListBean.setCourse_id(listBean.getCourse_id());
                            // The contains check keeps notes that were already selected one by one
                            // from being added twice.
                            if (!selectData.contains(noteListBean)){
                                selectData.add(noteListBean);
                            }
                        }
                        if (myCourseBoardFragmentLister!=null){
                            myCourseBoardFragmentLister.selectCourseDatas(selectData);
                        }
                        listBean.setAddType(2);
                        drawadapt.updateGroup(groupPosition);

                    }else if (addType==2){//取消
                        if (listBean.getNote_list()==null){
                            return;
                        }
                        for (ClassNoteBean.DataBean.ListBean.NoteListBean noteListBean : listBean.getNote_list()) {
                            noteListBean.setSelect(false);
                            if (selectData.contains(noteListBean)){
                                selectData.remove(noteListBean);
                            }
                        }
                        if (myCourseBoardFragmentLister!=null){
                            myCourseBoardFragmentLister.selectCourseDatas(selectData);
                        }
                        listBean.setAddType(1);

                        drawadapt.updateGroup(groupPosition);

                    }

                } else {//非编辑模式
                    if (myCourseBoardFragmentLister!=null){
                        myCourseBoardFragmentLister.clickAddTV(listBean);
                    }

                }
            }
        });
        drawadapt.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                ClassNoteBean.DataBean.ListBean listBean=listData.get(groupPosition);
                // A null note list means the unit has not been fetched yet. Once it has been
                // loaded, a header click only folds or unfolds the group.
                if (listBean.getNote_list()==null){
                    //加载该章节的笔记
                    String course_id = listBean.getCourse_id();
                    String unit_id = listBean.getUnit_id();
                    Log.i(TAG, "onHeaderClick: "+course_id+"==="+unit_id);
                    getUnitNote(course_id,unit_id,listBean);
                } else {
                    boolean folded = !listBean.isFolded();
                    listBean.setFolded(folded);
                    drawadapt.updateFolder(folded,groupPosition);
                }
            }
        });
        // The token and uid are read once here and reused for every later request, including the
        // unit requests.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        //初始化网络
        presenter = new ClassNotePresenter(this);
        //打开app请求网络
        initData();
        return view;
    }

    private void reflash() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over: page 1 and an empty list, which
                // success(ClassNoteBean) then fills again.
                page=1;
                listData.clear();
                initData();

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        checks=true;
        Log.i(TAG, "onPause: "+checks);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: "+checks);
        // Runs only after an onPause, because onCreateView clears the flag. It reloads from page 1
        // so changes made on other screens show up.
        if (checks){
            listData.clear();
            page=1;
            initData();
            checks=false;
        }

    }
    /**
     * Receives note clicks, header-button clicks outside edit mode, and the full selection after
     * each change; a null listener is skipped at every call.
     */
    private MyCourseBoardFragmentLister myCourseBoardFragmentLister;
    public interface MyCourseBoardFragmentLister{//接口
        void clickItem(ClassNoteBean.DataBean.ListBean.NoteListBean courseNoteBean);
        void clickAddTV(ClassNoteBean.DataBean.ListBean listBean);
        void selectCourseDatas(List<ClassNoteBean.DataBean.ListBean.NoteListBean> courseNoteBean);
    }
    public void setmyCourseBoardFragmentLister(MyCourseBoardFragmentLister myCourseBoardFragmentListers){
        myCourseBoardFragmentLister=myCourseBoardFragmentListers;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the group presenter created in onCreateView.
        presenter.detach();
    }

    private void initData() {
        //从网络获取课程消息
        presenter.getData(0, page, limit, token, uid);
    }

    /**
     * Each deleted note is removed from the first loaded group that contains it. Groups whose
     * notes were never fetched are skipped, and the whole selection is then dropped.
     */
    public void updateDelete(List<ClassNoteBean.DataBean.ListBean.NoteListBean> listBeans) {
        for (ClassNoteBean.DataBean.ListBean.NoteListBean deleteBean : listBeans) {
            for (ClassNoteBean.DataBean.ListBean listDatum : listData) {
                if (listDatum.getNote_list()==null){
                    continue;
                }
                if (listDatum.getNote_list().contains(deleteBean)){
                    listDatum.getNote_list().remove(deleteBean);
                    break;
                }

            }
        }
        selectData.clear();
        drawadapt.updateData();
    }

    private void getUnitNote(String course_id, String unit_id, final ClassNoteBean.DataBean.ListBean listBean) {
        // Each request keeps the group that asked, so its reply reaches that group even when other
        // headers were clicked meanwhile, and no group once a refresh has dropped it.
        MyClassNoteUnitPresenter presenter=new MyClassNoteUnitPresenter(myClassNoteUnitBean -> {
            // The index is read when the reply arrives, not when it was requested, so groups added
            // or cleared in between are accounted for. currentUpdateIndex is set here and read
            // right away in success(MyNote_UnitBean).
            currentUpdateIndex=listData.indexOf(listBean);
            success(myClassNoteUnitBean);
        });
        // Asks for page "1" with up to "50" notes of the unit, so a unit never gets more notes
        // than that from this request.
        presenter.getData(course_id,unit_id,"50","1",token);
    }

    @Override
    public void success(ClassNoteBean classNoteBean) {
        //请求成功
        List<ClassNoteBean.DataBean.ListBean>list=classNoteBean.getData().getList();
        // Example: the first page returns 20 groups, so page becomes 2 and the next load-more asks
        // for page 2.
        if (list!=null&&!list.isEmpty()){
            mLinear_Ac.setVisibility(View.GONE);
            // The page only advances when a non-empty list arrives, so the next load-more asks for
            // the following page.
            page++;
            listData.addAll(list);
            drawadapt.setCourseBoard(listData);
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }else {
            // An empty reply shows the placeholder only when nothing is loaded at all. For
            // example, an empty page 3 after 40 groups keeps the list on screen, and page stays at
            // 3.
            mLinear_Ac.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
            drawadapt.setCourseBoard(listData);
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void success(MyNote_UnitBean myClassNoteUnitBean) {
        //章节网络请求成功
        List<ClassNoteBean.DataBean.ListBean.NoteListBean> list=myClassNoteUnitBean.getData().getList();
        // The notes go into the group that asked for them, and that group is then shown unfolded.
        // A group a refresh has since dropped gets nothing.
        if (currentUpdateIndex==-1) return;
        // The fetched list replaces the null that marked the group as not loaded, so the next
        // header click folds the group instead of fetching again.
        listData.get(currentUpdateIndex).setNote_list(list);
      drawadapt.updateFolder(false,currentUpdateIndex);
    }
}
