package com.example.android.new_nds_study.teacher.fragment.blackboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android.new_nds_study.R;

/**
 * Binds NDBlackboardFragment's annotated fields and its four button clicks. unbind() releases them again.
 */
public class NDBlackboardFragment_ViewBinding implements Unbinder {
  private NDBlackboardFragment target;

  private View btnProjectionView;
  private View btnChangeSelectedView;
  private View btnCancelAllView;
  private View btnOpenboardView;

  @UiThread
  public NDBlackboardFragment_ViewBinding(final NDBlackboardFragment target, View source) {
    this.target = target;

    View view;
    target.rl_page1 = Utils.findRequiredViewAsType(source, R.id.rl_page1, "field 'rl_page1'", RelativeLayout.class);
    target.rv_students_online1 = Utils.findRequiredViewAsType(source, R.id.rv_students_online1, "field 'rv_students_online1'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_counts = Utils.findRequiredViewAsType(source, R.id.tv_counts, "field 'tv_counts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_projection, "field 'btn_projection' and method 'onClick'");
    target.btn_projection = Utils.castView(view, R.id.btn_projection, "field 'btn_projection'", TextView.class);
    btnProjectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_students_online_selected1 = Utils.findRequiredViewAsType(source, R.id.rv_students_online_selected1, "field 'rv_students_online_selected1'", RecyclerView.class);
    target.rl_page2 = Utils.findRequiredViewAsType(source, R.id.rl_page2, "field 'rl_page2'", RelativeLayout.class);
    target.rv_students_online_selected2 = Utils.findRequiredViewAsType(source, R.id.rv_students_online_selected2, "field 'rv_students_online_selected2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_selected, "method 'onClick'");
    btnChangeSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_all, "method 'onClick'");
    btnCancelAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_openboard, "method 'onClick'");
    btnOpenboardView = view;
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
    NDBlackboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_page1 = null;
    target.rv_students_online1 = null;
    target.swipeRefreshLayout = null;
    target.tv_counts = null;
    target.btn_projection = null;
    target.rv_students_online_selected1 = null;
    target.rl_page2 = null;
    target.rv_students_online_selected2 = null;

    btnProjectionView.setOnClickListener(null);
    btnProjectionView = null;
    btnChangeSelectedView.setOnClickListener(null);
    btnChangeSelectedView = null;
    btnCancelAllView.setOnClickListener(null);
    btnCancelAllView = null;
    btnOpenboardView.setOnClickListener(null);
    btnOpenboardView = null;
  }
}
