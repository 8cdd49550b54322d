/*
 * Holds two resource pages in a pager, the scene fragment at index 0 and the cloud fragment at
 * index 1. The two header buttons switch pages and swap the bordered and unbordered drawables on
 * their labels, and a question icon opens a bubble popup anchored under the cloud button.
 */
package com.example.android.new_nds_study.teacher.fragment.resource;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.myview.ViewPagerSlide;
import com.example.android.new_nds_study.teacher.adapter.MyFragmentPagerAdapter;
import com.example.android.new_nds_study.teacher.utils.BubblePopupWindow;

import java.util.ArrayList;

public class NDResourceFragment extends Fragment implements View.OnClickListener {
    private ViewPagerSlide resource_viewpager;
    private View view;
    private ArrayList<Fragment> fragmentList;
    private LinearLayout res_sance_linear;
    private TextView res_cloud_text;
    private TextView res_sance_text;
    private LinearLayout res_cloud_linear;
    private LayoutInflater inflaters;
    private BubblePopupWindow leftTopWindow;
    /**
     * Set to true before every setbagroubd call; setbagroubd changes nothing while it is false.
     */
    private boolean isclick;
    private SelectUnitLiveBean selectUnitLiveBean;
    private ImageView res_question_image;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_ndresource,container,false);
        selectUnitLiveBean= (SelectUnitLiveBean) getActivity().getIntent().getSerializableExtra("SelectUnitLiveBean");
        resource_viewpager=view.findViewById(R.id.resource_viewpager);
        res_sance_linear=view.findViewById(R.id.res_sance_linear);
        res_cloud_text=view.findViewById(R.id.res_cloud_text);
        res_sance_text=view.findViewById(R.id.res_sance_text);
        res_sance_linear.setOnClickListener(this);
        res_cloud_linear=view.findViewById(R.id.res_cloud_linear);
        res_cloud_linear.setOnClickListener(this);
        res_question_image=view.findViewById(R.id.res_question_image);
        res_question_image.setOnClickListener(this);
        // One bubble window is created here and reused; each question tap inflates a fresh bubble
        // view into it.
        leftTopWindow = new BubblePopupWindow(getActivity());
        inflaters= LayoutInflater.from(getContext());
        fragmentList = new ArrayList<>();
        NDSenceFragment ndSenceFragment = new NDSenceFragment();
        NDCloudFragment ndCloudFragment = new NDCloudFragment();
        // List order fixes the page indexes used in onClick: 0 is the scene page and 1 the cloud
        // page.
        fragmentList.add(ndSenceFragment);
        fragmentList.add(ndCloudFragment);
        // The child fragment manager makes this fragment own both pages, so they follow its
        // lifecycle.
        resource_viewpager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        resource_viewpager.setCurrentItem(0);
        // Returning false consumes nothing, so touches still reach the pager's own handling.
        resource_viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.res_sance_linear:
                resource_viewpager.setCurrentItem(0);
                isclick = true;
                // The scene tab passes 1, which gives the scene label the bordered drawable and
                // the cloud label the unbordered one; the cloud tab passes 0 for the reverse.
                setbagroubd(1,isclick);
                break;
            case R.id.res_cloud_linear:
                resource_viewpager.setCurrentItem(1);
                isclick = true;
                setbagroubd(0,isclick);
                break;
            case R.id.res_question_image:
                View bubbleView = inflaters.inflate(R.layout.layout_popup_view, null);
                leftTopWindow.setBubbleView(bubbleView);
                // The bubble is shown below the cloud button; 323.0F is passed through to
                // BubblePopupWindow.show as written.
                leftTopWindow.show(res_cloud_linear, Gravity.BOTTOM, 323.0F);
                break;
        }
    }

    private void setbagroubd(int i, boolean isclick) {
        // Only 0 and 1 with isclick true change anything; any other value leaves both labels as
        // they were.
        if (i == 0 && isclick == true){
            res_sance_text.setBackgroundResource(R.drawable.text_button_unborder);
            res_cloud_text.setBackgroundResource(R.drawable.text_button_border);
        }else if (i == 1 && isclick == true){
            res_sance_text.setBackgroundResource(R.drawable.text_button_border);
            res_cloud_text.setBackgroundResource(R.drawable.text_button_unborder);
        }
    }


}
