/*
 * Assigns the five bound fields of Code_Login_Activity from views found by id under a root view,
 * and clears them again in unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup goes through Utils.findRequiredViewAsType, which fails when the
 * id is missing or the view has another type, and names the field in the message.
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
import butterknife.internal.Utils;

import com.example.android.new_nds_study.R;

public class Code_Login_Activity_ViewBinding implements Unbinder {
    private Code_Login_Activity target;

    @UiThread
    public Code_Login_Activity_ViewBinding(Code_Login_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Code_Login_Activity_ViewBinding(Code_Login_Activity target, View source) {
        this.target = target;

        target.returnImg = Utils.findRequiredViewAsType(source, R.id.return_img, "field 'returnImg'", ImageView.class);
        target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
        target.authcodeText = Utils.findRequiredViewAsType(source, R.id.authcode_text, "field 'authcodeText'", EditText.class);
        target.authcodeLogin = Utils.findRequiredViewAsType(source, R.id.authcode_login, "field 'authcodeLogin'", Button.class);
        target.codeLoginEdNote = Utils.findRequiredViewAsType(source, R.id.code_login_ed_note, "field 'codeLoginEdNote'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Code_Login_Activity target = this.target;
        // The target is nulled before its fields are cleared, so a second unbind hits this
        // exception instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.returnImg = null;
        target.phoneText = null;
        target.authcodeText = null;
        target.authcodeLogin = null;
        target.codeLoginEdNote = null;
    }
}
