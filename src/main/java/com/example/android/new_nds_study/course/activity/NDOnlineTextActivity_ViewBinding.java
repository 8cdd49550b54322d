/*
 * Connects the nine @BindView fields of NDOnlineTextActivity to their views by id and clears them
 * again on unbind. ButterKnife.bind(this) in the activity arrives at the one-argument constructor,
 * which searches from the window's decor view. Utils.findRequiredViewAsType throws when an id is
 * absent or the view has another type, so the layout must contain all nine ids. unbind may be
 * called once; a second call throws.
 */
package com.example.android.new_nds_study.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.android.new_nds_study.R;

public class NDOnlineTextActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private NDOnlineTextActivity target;

  @UiThread
  public NDOnlineTextActivity_ViewBinding(NDOnlineTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NDOnlineTextActivity_ViewBinding(NDOnlineTextActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.assignmentTitle = Utils.findRequiredViewAsType(source, R.id.assignment_title, "field 'assignmentTitle'", TextView.class);
    target.assignmentState = Utils.findRequiredViewAsType(source, R.id.assignment_state, "field 'assignmentState'", TextView.class);
    target.assignmentDataTitle = Utils.findRequiredViewAsType(source, R.id.assignment_data_title, "field 'assignmentDataTitle'", TextView.class);
    target.assignmentDataType = Utils.findRequiredViewAsType(source, R.id.assignment_data_type, "field 'assignmentDataType'", TextView.class);
    target.assignmentDataDate = Utils.findRequiredViewAsType(source, R.id.assignment_data_date, "field 'assignmentDataDate'", TextView.class);
    target.assignmentDescribe = Utils.findRequiredViewAsType(source, R.id.assignment_describe, "field 'assignmentDescribe'", TextView.class);
    target.assignmentBalk = Utils.findRequiredViewAsType(source, R.id.assignment_balk, "field 'assignmentBalk'", TextView.class);
    target.assignmentDataContent = Utils.findRequiredViewAsType(source, R.id.assignment_data_content, "field 'assignmentDataContent'", RelativeLayout.class);
    target.assignmentDescribeContent = Utils.findRequiredViewAsType(source, R.id.assignment_describe_content, "field 'assignmentDescribeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NDOnlineTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the bound state is marked as ended even while the fields are
    // being reset.
    this.target = null;

    // The fields are nulled so the activity no longer holds these views after unbinding.
    target.assignmentTitle = null;
    target.assignmentState = null;
    target.assignmentDataTitle = null;
    target.assignmentDataType = null;
    target.assignmentDataDate = null;
    target.assignmentDescribe = null;
    target.assignmentBalk = null;
    target.assignmentDataContent = null;
    target.assignmentDescribeContent = null;
  }
}
