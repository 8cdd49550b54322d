/*
 * Connects NDCertificateActivity's annotated fields to views looked up by id, and routes clicks on
 * the return button to onViewClicked. unbind undoes all of it and can run only once.
 */
package com.example.android.new_nds_study.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android.new_nds_study.R;

public class NDCertificateActivity_ViewBinding implements Unbinder {
  private NDCertificateActivity target;

  private View certificateReturnView;

  @UiThread
  public NDCertificateActivity_ViewBinding(NDCertificateActivity target) {
    // ButterKnife.bind(activity) reaches this constructor, searching the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NDCertificateActivity_ViewBinding(final NDCertificateActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.certificate_return, "field 'certificateReturn' and method 'onViewClicked'");
    target.certificateReturn = Utils.castView(view, R.id.certificate_return, "field 'certificateReturn'", ImageView.class);
    certificateReturnView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.certificateTitle = Utils.findRequiredViewAsType(source, R.id.certificate_title, "field 'certificateTitle'", TextView.class);
    target.certificateRecy = Utils.findRequiredViewAsType(source, R.id.certificate_recy, "field 'certificateRecy'", RecyclerView.class);
    target.certificate_no = Utils.findRequiredViewAsType(source, R.id.certificate_no, "field 'certificate_no'", LinearLayout.class);
    target.certificate_layout = Utils.findRequiredViewAsType(source, R.id.certificate_layout, "field 'certificate_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NDCertificateActivity target = this.target;
    // A second unbind fails because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.certificateReturn = null;
    target.certificateTitle = null;
    target.certificateRecy = null;
    target.certificate_no = null;
    target.certificate_layout = null;

    // Removing the listener drops the view's reference to the activity.
    certificateReturnView.setOnClickListener(null);
    certificateReturnView = null;
  }
}
