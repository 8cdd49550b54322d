package com.example.android.new_nds_study.teacher.fragment.interactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android.new_nds_study.R;

/**
 * Binds NDInteractFragment's annotated fields and its two button clicks. unbind() releases them again.
 */
public class NDInteractFragment_ViewBinding implements Unbinder {
  private NDInteractFragment target;

  private View btnInteractView;
  private View btnInteractProjectionView;

  @UiThread
  public NDInteractFragment_ViewBinding(final NDInteractFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_interact, "field 'btn_interact' and method 'onClick'");
    target.btn_interact = Utils.castView(view, R.id.btn_interact, "field 'btn_interact'", TextView.class);
    btnInteractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_interact_projection, "field 'btn_interact_projection' and method 'onClick'");
    target.btn_interact_projection = Utils.castView(view, R.id.btn_interact_projection, "field 'btn_interact_projection'", TextView.class);
    btnInteractProjectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NDInteractFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tv_count = null;
    target.btn_interact = null;
    target.btn_interact_projection = null;

    btnInteractView.setOnClickListener(null);
    btnInteractView = null;
    btnInteractProjectionView.setOnClickListener(null);
    btnInteractProjectionView = null;
  }
}
