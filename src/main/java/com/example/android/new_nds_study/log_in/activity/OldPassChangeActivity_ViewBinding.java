/*
 * Connects OldPassChangeActivity's fields and click handler to the views of its layout. The
 * constructor finds each view by id and casts it to the field's type. For the three clickable
 * views it installs a listener that forwards to onViewClicked. The view2131... fields keep those
 * three views so unbind() can detach their listeners. unbind() clears the target's fields and the
 * listeners, and works once: a second call throws.
 */
package com.example.android.new_nds_study.log_in.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android.new_nds_study.R;

public class OldPassChangeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind(); null marks the bindings as already cleared.
   */
  private OldPassChangeActivity target;

  private View view2131298041;

  private View view2131297771;

  private View view2131297844;

  @UiThread
  public OldPassChangeActivity_ViewBinding(OldPassChangeActivity target) {
    // Searches from the window's decor view, so it must run after setContentView has filled the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldPassChangeActivity_ViewBinding(final OldPassChangeActivity target, View source) {
    this.target = target;

    View view;
    // The message string names the field and method, so a missing id fails with a readable error
    // instead of a null field.
    view = Utils.findRequiredView(source, R.id.return_img, "field 'returnImg' and method 'onViewClicked'");
    target.returnImg = Utils.castView(view, R.id.return_img, "field 'returnImg'", ImageView.class);
    view2131298041 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two edit texts get no listener, so no view reference is kept for them.
    target.oldPassEdtext = Utils.findRequiredViewAsType(source, R.id.old_pass_edtext, "field 'oldPassEdtext'", EditText.class);
    target.newPassEdtext = Utils.findRequiredViewAsType(source, R.id.new_pass_edtext, "field 'newPassEdtext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.old_pass_ok, "field 'oldPassOk' and method 'onViewClicked'");
    target.oldPassOk = Utils.castView(view, R.id.old_pass_ok, "field 'oldPassOk'", Button.class);
    view2131297771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_code_change_text, "field 'phoneCodeChangeText' and method 'onViewClicked'");
    target.phoneCodeChangeText = Utils.castView(view, R.id.phone_code_change_text, "field 'phoneCodeChangeText'", TextView.class);
    view2131297844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OldPassChangeActivity target = this.target;
    // Guards against a double unbind, which would otherwise dereference the already-nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.oldPassEdtext = null;
    target.newPassEdtext = null;
    target.oldPassOk = null;
    target.phoneCodeChangeText = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    view2131298041.setOnClickListener(null);
    view2131298041 = null;
    view2131297771.setOnClickListener(null);
    view2131297771 = null;
    view2131297844.setOnClickListener(null);
    view2131297844 = null;
  }
}
