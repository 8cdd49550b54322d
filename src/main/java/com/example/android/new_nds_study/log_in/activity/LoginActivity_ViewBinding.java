package com.example.android.new_nds_study.log_in.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android.new_nds_study.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewCodeLoginText;

  private View viewLoginTvRegister;

  private View viewLoginForgetPassword;

  private View viewLoginBtn;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.code_login_text, "field 'codeLoginText' and method 'onClick'");
    target.codeLoginText = Utils.castView(view, R.id.code_login_text, "field 'codeLoginText'", TextView.class);
    viewCodeLoginText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginAccountEdittext = Utils.findRequiredViewAsType(source, R.id.login_account_edittext, "field 'loginAccountEdittext'", EditText.class);
    target.loginPasswordEdittext = Utils.findRequiredViewAsType(source, R.id.login_password_edittext, "field 'loginPasswordEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_password, "field 'loginForgetPassword' and method 'onClick'");
    target.loginForgetPassword = Utils.castView(view, R.id.login_forget_password, "field 'loginForgetPassword'", TextView.class);
    viewLoginForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_register, "field 'loginTvRegister' and method 'onClick'");
    target.loginTvRegister = Utils.castView(view, R.id.login_tv_register, "field 'loginTvRegister'", TextView.class);
    viewLoginTvRegister = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeLoginText = null;
    target.loginAccountEdittext = null;
    target.loginPasswordEdittext = null;
    target.loginBtn = null;
    target.loginForgetPassword = null;
    target.loginTvRegister = null;

    viewCodeLoginText.setOnClickListener(null);
    viewCodeLoginText = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewLoginForgetPassword.setOnClickListener(null);
    viewLoginForgetPassword = null;
    viewLoginTvRegister.setOnClickListener(null);
    viewLoginTvRegister = null;
  }
}
