/*
 * Connects nine view fields of NDUploadFilesActivity to views in its inflated layout, and later
 * detaches them. The constructor finds each view by resource id under a root view and assigns it
 * straight into the activity's fields, so those fields must be reachable from this class. unbind
 * nulls the same fields and drops the activity reference. Create one binding after the layout is
 * set, and call unbind at most once.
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

public class NDUploadFilesActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private NDUploadFilesActivity target;

  @UiThread
  public NDUploadFilesActivity_ViewBinding(NDUploadFilesActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NDUploadFilesActivity_ViewBinding(NDUploadFilesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // text names the field in that error.
    target.assignmentTitle = Utils.findRequiredViewAsType(source, R.id.assignment_title, "field 'assignmentTitle'", TextView.class);
    target.assignmentState = Utils.findRequiredViewAsType(source, R.id.assignment_state, "field 'assignmentState'", TextView.class);
    target.assignmentDataTitle = Utils.findRequiredViewAsType(source, R.id.assignment_data_title, "field 'assignmentDataTitle'", TextView.class);
    target.assignmentDataType = Utils.findRequiredViewAsType(source, R.id.assignment_data_type, "field 'assignmentDataType'", TextView.class);
    target.assignmentDataDate = Utils.findRequiredViewAsType(source, R.id.assignment_data_date, "field 'assignmentDataDate'", TextView.class);
    target.assignmentDescribe = Utils.findRequiredViewAsType(source, R.id.assignment_describe, "field 'assignmentDescribe'", TextView.class);
    target.assignmentBalk = Utils.findRequiredViewAsType(source, R.id.assignment_balk, "field 'assignmentBalk'", TextView.class);
    // This is the one binding that is not a TextView, so this id must resolve to a RelativeLayout.
    target.assignmentDataContent = Utils.findRequiredViewAsType(source, R.id.assignment_data_content, "field 'assignmentDataContent'", RelativeLayout.class);
    target.assignmentDescribeContent = Utils.findRequiredViewAsType(source, R.id.assignment_describe_content, "field 'assignmentDescribeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NDUploadFilesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
