package com.example.android.new_nds_study.teacher.fragment.interactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android.new_nds_study.R;

/**
 * Binds LocalStudentsFragment's annotated fields. unbind() releases them again.
 */
public class LocalStudentsFragment_ViewBinding implements Unbinder {
  private LocalStudentsFragment target;

  @UiThread
  public LocalStudentsFragment_ViewBinding(final LocalStudentsFragment target, View source) {
    this.target = target;

    target.rv_students_online = Utils.findRequiredViewAsType(source, R.id.rv_students_online, "field 'rv_students_online'", RecyclerView.class);
    target.rv_students_selected = Utils.findRequiredViewAsType(source, R.id.rv_students_selected, "field 'rv_students_selected'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalStudentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_students_online = null;
    target.rv_students_selected = null;
    target.refreshLayout = null;
  }
}
