/*
 * Connects Input_code_Activity's bound fields and onViewClicked to its layout: the constructor
 * finds each required view, casts it into its field, and gives the return image and get-code
 * button debouncing click listeners that forward to onViewClicked. unbind clears the fields and
 * listeners and can run only once.
 */
package com.example.android.new_nds_study.log_in.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android.new_nds_study.R;

public class Input_code_Activity_ViewBinding implements Unbinder {
  private Input_code_Activity target;

  private View view2131298041;

  private View view2131297018;

  @UiThread
  public Input_code_Activity_ViewBinding(Input_code_Activity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Input_code_Activity_ViewBinding(final Input_code_Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent, with the description naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.return_img, "field 'returnImg' and method 'onViewClicked'");
    target.returnImg = Utils.castView(view, R.id.return_img, "field 'returnImg'", ImageView.class);
    // Kept so unbind can remove the listener later.
    view2131298041 = view;
    // DebouncingOnClickListener drops extra taps that arrive in quick succession before
    // forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_authcode, "field 'getAuthcode' and method 'onViewClicked'");
    target.getAuthcode = Utils.castView(view, R.id.get_authcode, "field 'getAuthcode'", Button.class);
    view2131297018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Input_code_Activity target = this.target;
    // target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.phoneText = null;
    target.getAuthcode = null;

    view2131298041.setOnClickListener(null);
    view2131298041 = null;
    view2131297018.setOnClickListener(null);
    view2131297018 = null;
  }
}
