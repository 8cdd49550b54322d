package com.example.android.new_nds_study.course.utils;

import android.content.pm.ActivityInfo;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.myview.ViewPagerSlide;

/**
 * 描述：竖屏、横屏的切换
 */

public class AcrossUtils {
    private ActivityDetailActivity context;

    public AcrossUtils(ActivityDetailActivity context) {
        this.context = context;
    }

    /**
     * Switches to landscape full screen: hides the surrounding panels and stretches the player and
     * surface to fill their parent. Any panel may be null and is then skipped, but
     * dn_livesurfaceView and player_relative must not be null.
     */
    public void isacross_H(RelativeLayout sign_relate, RelativeLayout details_debate, RelativeLayout headRelaSreen, XTabLayout mTabLayout, ViewPagerSlide mViewPager, SurfaceView dn_livesurfaceView, RelativeLayout player_relative, int player_relative_height){
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // 设置sign_relate为GONE
            if (sign_relate!=null){
                sign_relate.setVisibility(View.GONE);
            }
            // 设置详情上的注释与主播为GONE
            if (details_debate!=null){
                details_debate.setVisibility(View.GONE);
            }
            // 设置头的相对布局为GONE
            if (headRelaSreen!=null){
                headRelaSreen.setVisibility(View.GONE);
            }
            // 设置xtablayou页面为GONE
            if (mTabLayout!=null){
                mTabLayout.setVisibility(View.GONE);
            }
            // 设置mViewPager为GONE
            if (mViewPager!=null){
                mViewPager.setVisibility(View.GONE);
            }
            // Both LayoutParams objects are changed in place and then set again, so the views lay
            // out again at the new size.
            ViewGroup.LayoutParams lp = dn_livesurfaceView.getLayoutParams();
            ViewGroup.LayoutParams layoutParams = player_relative.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            System.out.println(lp.width);
            player_relative.setLayoutParams(layoutParams);
            dn_livesurfaceView.setLayoutParams(lp);
    }


    /**
     * Returns to portrait: shows the hidden panels, tabs and pager again and sets both player views back to
     * player_relative_height, a pixel height as LayoutParams expect.
     */
    public void isacross_S(RelativeLayout sign_relate, RelativeLayout details_debate, RelativeLayout headRelaSreen, XTabLayout mTabLayout, ViewPagerSlide mViewPager, SurfaceView dn_livesurfaceView, RelativeLayout player_relative, int player_relative_height){
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (sign_relate!=null){
                sign_relate.setVisibility(View.VISIBLE);
            }
            if (details_debate!=null){
                details_debate.setVisibility(View.VISIBLE);
            }
            if (headRelaSreen!=null){
                headRelaSreen.setVisibility(View.VISIBLE);
            }
            // 设置xtablayou页面为VISIBLE
            if (mTabLayout!=null){
                mTabLayout.setVisibility(View.VISIBLE);
            }
            // 设置mViewPager为VISIBLE
            if (mViewPager!=null){
                mViewPager.setVisibility(View.VISIBLE);
            }

            ViewGroup.LayoutParams lp = dn_livesurfaceView.getLayoutParams();
            ViewGroup.LayoutParams layoutParams = player_relative.getLayoutParams();
            layoutParams.height = player_relative_height;
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.height = player_relative_height;
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            System.out.println(lp.width);
            player_relative.setLayoutParams(layoutParams);
            dn_livesurfaceView.setLayoutParams(lp);

    }
}
