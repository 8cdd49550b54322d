/*
 * Shows whatever the classroom is currently syncing, driven by calls from outside the fragment.
 * syncResource picks between a single Glide image and a horizontal paged list of courseware
 * frames; the frames are fetched by SunchTwoPresenter, which reports back through success.
 * syncPanel and drawPanel replay whiteboard bytes into two PaletteViews, and syncnull shows the
 * empty-activity item. These paths share state: courseware_id (last rid handled), page (zero-based
 * page), currentPath (frame-path template) and the list widgets. onCreateView must have run first,
 * because the sync methods fall back to view.findViewById.
 */
package com.example.android.new_nds_study.course.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.adapter.SunchRecycler_adapter;
import com.example.android.new_nds_study.course.mvp.bean.SunchTWO_Bean;
import com.example.android.new_nds_study.course.mvp.presenter.SunchTwoPresenter;
import com.example.android.new_nds_study.course.mvp.view.SunchTwoPresenterListener;
import com.example.android.new_nds_study.util.PagingScrollHelper;
import com.example.android.new_nds_study.util.PaletteView;
import com.example.android.new_nds_study.util.Singleton;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

public class NDSunchFragment extends Fragment implements  SunchTwoPresenterListener, PagingScrollHelper.onPageChangeListener{
    private static final String TAG = "NDSunchFragment";
    private RecyclerView synch_recycler;
    private SunchRecycler_adapter sunchRecycler_adapter;

    private String token;
    private SunchTwoPresenter sunchTwoPresenter;
    /**
     * room and status come from the arguments and are used only to pick the empty-state text in
     * onCreateView.
     */
    private String room;
    private String status;
    private String unit_id;
    /**
     * The rid from the most recent syncResource call that got past the mp4, "-1" and same-rid
     * checks. A later call with the same rid reuses the already loaded frames instead of fetching
     * again.
     */
    private String courseware_id;
    /**
     * Zero-based page index kept as a string; syncResource sets it from the one-based pg, so "3"
     * becomes "2".
     */
    private String page;
    private ArrayList<String> filepaths;
    /**
     * The frame-path template with one "%d", set by success; while it is null, syncResource does
     * not scroll the list for a repeated rid.
     */
    private String currentPath;

    private View view;
    private PaletteView panelView;
    private PaletteView draw_paletteview;
    private TextView no_activity;
    private ImageView synch_imag;
    private LinearLayout activity_item;
    private RecyclerView.ItemDecoration itemDecoration;
    private RecyclerView.LayoutManager layoutManager;
    // 可复位的分割线，主要作用是新的分割线设置前清空上一张分割线
    private RecyclerView.ItemDecoration lastItemDecoration = null;
    /**
     * Built once in onCreateView and reused by every success call, so the list always ends up with
     * this horizontal manager.
     */
    private LinearLayoutManager hLinearLayoutManager = null;
    // 水平分割线
    private DividerItemDecoration hDividerItemDecoration = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sunch_fragment, container, false);

        Singleton singleton = Singleton.getInstance();

        /*--------获取 activity.传过来的值---------------*/
        Bundle bundle = getArguments();
        // The arguments bundle must hold room and status; unit_id is read as well.
        room = bundle.getString("room");
        status = bundle.getString("status");
        unit_id = bundle.getString("unit_id");

        /*-----------------URL.的token信息--------------*/
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();

        hLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // 创建一个水平方向的Divider
        hDividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);

        no_activity = view.findViewById(R.id.no_activity);
        synch_imag = view.findViewById(R.id.synch_imag);
        activity_item = view.findViewById(R.id.activity_item);
        synch_recycler = (RecyclerView) view.findViewById(R.id.synch_recycler);
        panelView = (PaletteView) view.findViewById(R.id.sunch_paletteview);
        draw_paletteview = (PaletteView) view.findViewById(R.id.draw_paletteview);
        // The sync palette starts disabled; syncPanel repeats this when it has to look the view up
        // again.
        panelView.setEnabled(false);
        //判断是否进入课堂和课表
        if (singleton.getAllValueUdpBean() != null
                && (TextUtils.equals(room, singleton.getAllValueUdpBean().getRoom_id()) || !"1".equals(status))) {
            no_activity.setText("暂时没有同步内容哦");
        }


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void success(SunchTWO_Bean sunchTWO_bean) {
        // With no frame, only a toast is shown and the existing list, currentPath and page stay
        // unchanged.
        if (sunchTWO_bean.getData().getFrame() == null) {
            Toast.makeText(getActivity(), "暂无同步资源", Toast.LENGTH_SHORT).show();
        } else {
            ArrayList<String> list_path = new ArrayList<>();
            String filepath = sunchTWO_bean.getData().getFrame().getFilepath();
            int filenumber = sunchTWO_bean.getData().getFrame().getFilenumber();
            // The template is split around the literal "%d" and rebuilt once per index. For
            // example, ".../%d.png" with filenumber 3 gives ".../0.png", ".../1.png" and
            // ".../2.png".
            String[] split = filepath.split("%d");
            for (int i = 0; i < filenumber; i++) {
                list_path.add(split[0] + i + split[1]);
            }
            filepaths = list_path;
            // This manager is replaced at the setLayoutManager call below by hLinearLayoutManager,
            // which is the one that stays.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            synch_recycler.setLayoutManager(linearLayoutManager);
            sunchRecycler_adapter = new SunchRecycler_adapter(getActivity(), list_path);
            synch_recycler.setAdapter(sunchRecycler_adapter);

            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            // attachToRecyclerView throws IllegalStateException if the RecyclerView already has an
            // OnFlingListener. That would happen on a second success call, because the previous
            // snap helper is still attached, so the listener is cleared first.
            synch_recycler.setOnFlingListener(null);
            pagerSnapHelper.attachToRecyclerView(synch_recycler);

            /*-------水平滑动效果---RecyclerView中滑动Item居中-----*/

            layoutManager = hLinearLayoutManager;
            itemDecoration = hDividerItemDecoration;

            synch_recycler.setLayoutManager(layoutManager);
            // Removing the previous decoration keeps repeated success calls from stacking
            // dividers; on the first call lastItemDecoration is still null.
            synch_recycler.removeItemDecoration(lastItemDecoration);
            synch_recycler.addItemDecoration(itemDecoration);
            lastItemDecoration = itemDecoration;


            filepaths = list_path;
            /*-------------allValue画板查询位置后进行滑动页面------------*/
            if (page != null) {
                synch_recycler.scrollToPosition(Integer.parseInt(page));
            }
            // Stored last, so syncResource only scrolls a list by this template after one has
            // actually been built.
            currentPath = filepath;
        }
    }

    /**
     * Visibility changes are posted to the main looper, but parasePlay runs at once on the calling
     * thread and does not wait for them. Locking on the fragment serializes it with drawPanel's
     * replay.
     */
    public void syncPanel(byte[] panel) {
        Handler mainHandler = new Handler(Looper.getMainLooper());//获取主线程的Handler;
        // 更新UI一定要在主线程中。
        Log.i(TAG, "syncPanel: 进了画板数据");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (panelView != null) {
                    panelView.setVisibility(View.VISIBLE);
                } else {
                    // If the field is null, the view is looked up again from the root view and
                    // disabled like in onCreateView.
                    panelView = (PaletteView) view.findViewById(R.id.sunch_paletteview);
                    panelView.setEnabled(false);
                    panelView.setVisibility(View.VISIBLE);
                }

                if (synch_recycler != null) {
                    synch_recycler.setVisibility(View.GONE);
                }
                if (activity_item != null) {
                    activity_item.setVisibility(View.GONE);
                }
                if (synch_imag != null) {
                    synch_imag.setVisibility(View.GONE);
                }
            }
        });
        synchronized (this) {
            panelView.parasePlay(panel);
        }
    }

    /**
     * Same pattern as syncPanel but for the second PaletteView. The sync palette's visibility is
     * left as it is.
     */
    public void drawPanel(byte[] panel) {
        Log.i(TAG, "drawPanel: 进了画板数据");
        Handler mainHandler = new Handler(Looper.getMainLooper());//获取主线程的Handler;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (draw_paletteview != null) {
                    draw_paletteview.setVisibility(View.VISIBLE);
                } else {
                    draw_paletteview = (PaletteView) view.findViewById(R.id.draw_paletteview);
                    draw_paletteview.setEnabled(false);
                    draw_paletteview.setVisibility(View.VISIBLE);
                }

                if (synch_recycler != null) {
                    synch_recycler.setVisibility(View.GONE);
                }
                if (activity_item != null) {
                    activity_item.setVisibility(View.GONE);
                }
                if (synch_imag != null) {
                    synch_imag.setVisibility(View.GONE);
                }
            }
        });
        synchronized (this) {
            draw_paletteview.parasePlay(panel);
        }
    }

    public void syncResource(String rid, String urlPath, String pg) {
        // The check is on the suffix "mp4" without a dot, so "x.mp4" or "x.MP4" returns before
        // page or courseware_id change.
        boolean ismp4 = urlPath.toLowerCase().endsWith("mp4");
        if (ismp4)
            return;
        // A rid of "-1" is ignored entirely.
        if (rid.equals("-1")) {
            return;
        } else {
            // The one-based pg is turned into a zero-based index, so "5" gives page "4". A null pg
            // keeps the previous page.
            if (pg != null) {
                int i = Integer.valueOf(pg);
                i--;
                page = i + "";
            }
            // For the rid handled last time, nothing is fetched: an image is shown directly, or
            // the list built earlier is scrolled.
            if (rid.equals(courseware_id)) {
                // The extension is the last dot-separated piece, upper-cased, so "a/b.jpeg" gives
                // "JPEG".
                String[] split = urlPath.split("\\.");
                String lastS = split[split.length - 1].toUpperCase();
                if (lastS.equals("PNG") || lastS.equals("JPG") || lastS.equals("JPEG")) {
                    if (panelView != null) {
                        panelView.setVisibility(View.GONE);
                    }
                    if (synch_recycler != null) {
                        synch_recycler.setVisibility(View.GONE);
                    }
                    if (activity_item != null) {
                        activity_item.setVisibility(View.GONE);
                    }
                    if (synch_imag != null) {
                        synch_imag.setVisibility(View.VISIBLE);
                    } else {
                        synch_imag = view.findViewById(R.id.synch_imag);
                        synch_imag.setVisibility(View.VISIBLE);
                    }
                    Glide.with(getActivity()).load(urlPath).into(synch_imag);

                    return;
                } else if (currentPath != null) {
                    if (panelView != null) {
                        panelView.setVisibility(View.GONE);
                    }
                    if (synch_recycler != null) {
                        synch_recycler.setVisibility(View.VISIBLE);
                    } else {
                        synch_recycler = (RecyclerView) view.findViewById(R.id.synch_recycler);
                        synch_recycler.setVisibility(View.VISIBLE);
                    }
                    if (activity_item != null) {
                        activity_item.setVisibility(View.GONE);
                    }
                    if (synch_imag != null) {
                        synch_imag.setVisibility(View.GONE);
                    }
                    // realpath is built only for the log, for example ".../%d.png" with page "4"
                    // gives ".../4.png".
                    String[] split1 = currentPath.split("%d");
                    String realpath = split1[0] + page + split1[1];
                    Log.i(TAG, realpath);
                    synch_recycler.scrollToPosition(Integer.parseInt(page));
                }
                return;
            } else {
                // A new rid is treated the same way for images. Anything else triggers a fresh
                // frame fetch.
                String[] split = urlPath.split("\\.");
                String lastS = split[split.length - 1].toUpperCase();
                if (lastS.equals("PNG") || lastS.equals("JPG") || lastS.equals("JPEG")) {
                    if (panelView != null) {
                        panelView.setVisibility(View.GONE);
                    }
                    if (synch_recycler != null) {
                        synch_recycler.setVisibility(View.GONE);
                    }
                    if (activity_item != null) {
                        activity_item.setVisibility(View.GONE);
                    }
                    if (synch_imag != null) {
                        synch_imag.setVisibility(View.VISIBLE);
                    } else {
                        synch_imag = view.findViewById(R.id.synch_imag);
                        synch_imag.setVisibility(View.VISIBLE);
                    }
                    Glide.with(getActivity()).load(urlPath).into(synch_imag);

                } else {
                    if (panelView != null) {
                        panelView.setVisibility(View.GONE);
                    }
                    if (synch_recycler != null) {
                        synch_recycler.setVisibility(View.VISIBLE);
                    } else {
                        synch_recycler = (RecyclerView) view.findViewById(R.id.synch_recycler);
                        synch_recycler.setVisibility(View.VISIBLE);
                    }
                    if (activity_item != null) {
                        activity_item.setVisibility(View.GONE);
                    }
                    if (synch_imag != null) {
                        synch_imag.setVisibility(View.GONE);
                    }
                    // The earlier presenter is detached before a new one replaces the field, the
                    // same cleanup onDestroy does.
                    if (sunchTwoPresenter != null) {
                        sunchTwoPresenter.detach();
                    }
                    sunchTwoPresenter = new SunchTwoPresenter(this);
                    // The frames arrive in success, which builds the list and scrolls to the page
                    // set above.
                    sunchTwoPresenter.getData(rid, token);

                }
                // Recorded for images and fetched courseware alike, so the next call with this rid
                // takes the same-rid branch.
                courseware_id = rid;
                return;
            }
        }
    }

    @Override
    public void onPageChange(int index) {

    }

    /**
     * Shows only the activity item, hiding the sync palette, the list and the image. The drawing
     * palette's visibility is not touched.
     */
    public void syncnull() {
        if (panelView != null) {
            panelView.setVisibility(View.GONE);
        }
        if (synch_recycler != null) {
            synch_recycler.setVisibility(View.GONE);
        }
        if (activity_item != null) {
            activity_item.setVisibility(View.VISIBLE);
        } else {
            activity_item = view.findViewById(R.id.activity_item);
            activity_item.setVisibility(View.VISIBLE);
        }
        if (synch_imag != null) {
            synch_imag.setVisibility(View.GONE);
        }
    }

    /**
     * Banner ImageLoader that casts the path to String and loads it with Glide.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load((String) path).into(imageView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter most recently created by syncResource, if one was created.
        if (sunchTwoPresenter!= null){
            sunchTwoPresenter.detach();
        }
    }
}
