/*
 * Binds NDCoursewareActivity's return button, title and grid fields to views found by id, and
 * routes return clicks to onViewClicked. unbind nulls those fields and removes the click listener,
 * and may be called only once.
 */
package com.example.android.new_nds_study.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android.new_nds_study.R;

public class NDCoursewareActivity_ViewBinding implements Unbinder {
  private NDCoursewareActivity target;

  private View courseReturnView;

  @UiThread
  public NDCoursewareActivity_ViewBinding(NDCoursewareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NDCoursewareActivity_ViewBinding(final NDCoursewareActivity target, View source) {
    this.target = target;

    View view;
    // Throws, with this field-and-method description in the message, if the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.course_return, "field 'courseReturn' and method 'onViewClicked'");
    target.courseReturn = Utils.castView(view, R.id.course_return, "field 'courseReturn'", ImageView.class);
    courseReturnView = view;
    // Repeated taps in quick succession are filtered by ButterKnife's debouncing listener before
    // onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.coursewareTitle = Utils.findRequiredViewAsType(source, R.id.courseware_title, "field 'coursewareTitle'", TextView.class);
    target.coursewareRecy = Utils.findRequiredViewAsType(source, R.id.courseware_recy, "field 'coursewareRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NDCoursewareActivity target = this.target;
    // Guards against a second unbind: target is null after the first call, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseReturn = null;
    target.coursewareTitle = null;
    target.coursewareRecy = null;

    // Detaches the listener so the return view no longer refers to the activity.
    courseReturnView.setOnClickListener(null);
    courseReturnView = null;
  }
}
