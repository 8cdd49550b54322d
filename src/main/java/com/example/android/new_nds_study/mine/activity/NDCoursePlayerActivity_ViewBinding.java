/*
 * Binds NDCoursePlayerActivity's return button and player fields to views found by id, and wires
 * the button to onViewClicked. unbind clears the fields and the listener, and may be called only
 * once.
 */
package com.example.android.new_nds_study.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android.new_nds_study.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class NDCoursePlayerActivity_ViewBinding implements Unbinder {
  private NDCoursePlayerActivity target;

  private View courseplayerReturnView;

  @UiThread
  public NDCoursePlayerActivity_ViewBinding(NDCoursePlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NDCoursePlayerActivity_ViewBinding(final NDCoursePlayerActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout lacks this id; castView
    // also checks the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.courseplayer_return, "field 'courseplayerReturn' and method 'onViewClicked'");
    target.courseplayerReturn = Utils.castView(view, R.id.courseplayer_return, "field 'courseplayerReturn'", ImageView.class);
    courseplayerReturnView = view;
    // The debouncing wrapper drops rapid repeat clicks before calling finish through
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.jcPlayer = Utils.findRequiredViewAsType(source, R.id.jc_player, "field 'jcPlayer'", JCVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NDCoursePlayerActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseplayerReturn = null;
    target.jcPlayer = null;

    // Clearing the listener stops the view holding the activity after unbind.
    courseplayerReturnView.setOnClickListener(null);
    courseplayerReturnView = null;
  }
}
