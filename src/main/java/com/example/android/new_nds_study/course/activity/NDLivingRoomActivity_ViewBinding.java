/*
 * Connects NDLivingRoomActivity's view fields to the views in its layout and routes taps on ten of
 * them to the activity's onClick. The constructor looks up each id under a source view, casts the
 * view to the field's type and assigns it to the activity. Clickable views are also kept in this
 * object's own fields. unbind reverses the work: it clears every activity field, then removes the
 * listeners from the kept views and drops them. It may run only once.
 */
package com.example.android.new_nds_study.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android.new_nds_study.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class NDLivingRoomActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks that the bindings were already cleared.
   */
  private NDLivingRoomActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners without looking them up
   * again.
   */
  private View livingIconView;
  private View livingSetView;
  private View livingRotateView;
  private View livingShareView;
  private View livingReturnView;
  private View livingPhotoView;
  private View livingStartView;
  private View llPositionView;
  private View livingLikeView;
  private View llMessageView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public NDLivingRoomActivity_ViewBinding(NDLivingRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread because it reads views and attaches listeners to them.
   */
  @UiThread
  public NDLivingRoomActivity_ViewBinding(final NDLivingRoomActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view is of another class. A layout change that drops or retypes an id therefore fails
    // here at bind time, not later as a null field.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.living_contrain, "field 'constraintLayout'", ConstraintLayout.class);
    // Scratch variable reused for each clickable view: the view is looked up once, cast into the
    // activity field and stored in this object for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.living_icon, "field 'living_icon' and method 'onClick'");
    target.living_icon = Utils.castView(view, R.id.living_icon, "field 'living_icon'", SimpleDraweeView.class);
    livingIconView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the first
    // one. All ten listeners call the same target.onClick, which has to tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.liveing_title = Utils.findRequiredViewAsType(source, R.id.liveing_title, "field 'liveing_title'", TextView.class);
    target.living_number = Utils.findRequiredViewAsType(source, R.id.living_number, "field 'living_number'", TextView.class);
    // The three SurfaceViews are bound as plain fields, with no listeners attached.
    target.student_surfaceview = Utils.findRequiredViewAsType(source, R.id.student_surfaceview, "field 'student_surfaceview'", SurfaceView.class);
    target.teacher_surfaceview = Utils.findRequiredViewAsType(source, R.id.teacher_surfaceview, "field 'teacher_surfaceview'", SurfaceView.class);
    target.rl_Reminisce = Utils.findRequiredViewAsType(source, R.id.rl_Reminisce, "field 'rl_Reminisce'", RelativeLayout.class);
    target.Reminisce_surfaceview = Utils.findRequiredViewAsType(source, R.id.Reminisce_surfaceview, "field 'Reminisce_surfaceview'", SurfaceView.class);
    // findRequiredView and castView split the typed lookup in two, so the untyped view can be kept
    // for unbind while the typed one goes into the activity.
    view = Utils.findRequiredView(source, R.id.living_set, "field 'living_set' and method 'onClick'");
    target.living_set = Utils.castView(view, R.id.living_set, "field 'living_set'", TextView.class);
    livingSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.living_rotate, "field 'living_rotate' and method 'onClick'");
    target.living_rotate = Utils.castView(view, R.id.living_rotate, "field 'living_rotate'", TextView.class);
    livingRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.living_share, "field 'living_share' and method 'onClick'");
    target.living_share = Utils.castView(view, R.id.living_share, "field 'living_share'", TextView.class);
    livingShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.living_return, "field 'living_return' and method 'onClick'");
    target.living_return = Utils.castView(view, R.id.living_return, "field 'living_return'", TextView.class);
    livingReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.living_photo, "field 'living_photo' and method 'onClick'");
    target.living_photo = Utils.castView(view, R.id.living_photo, "field 'living_photo'", ImageView.class);
    livingPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text input, counter and like icon get no click handlers here.
    target.living_edittext = Utils.findRequiredViewAsType(source, R.id.living_edittext, "field 'living_edittext'", EditText.class);
    target.living_count = Utils.findRequiredViewAsType(source, R.id.living_count, "field 'living_count'", TextView.class);
    target.img_likeicon = Utils.findRequiredViewAsType(source, R.id.img_likeicon, "field 'img_likeicon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.living_start, "field 'living_start' and method 'onClick'");
    target.living_start = Utils.castView(view, R.id.living_start, "field 'living_start'", TextView.class);
    livingStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_position, "field 'll_position' and method 'onClick'");
    target.ll_position = Utils.castView(view, R.id.ll_position, "field 'll_position'", LinearLayout.class);
    llPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These layouts and text views are bound as plain fields without listeners.
    target.ll_living = Utils.findRequiredViewAsType(source, R.id.ll_living, "field 'll_living'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.bg_nostarting = Utils.findRequiredViewAsType(source, R.id.bg_nostarting, "field 'bg_nostarting'", LinearLayout.class);
    target.bg_noliving = Utils.findRequiredViewAsType(source, R.id.bg_noliving, "field 'bg_noliving'", LinearLayout.class);
    target.living_position = Utils.findRequiredViewAsType(source, R.id.living_position, "field 'living_position'", TextView.class);
    target.living_countdown = Utils.findRequiredViewAsType(source, R.id.living_countdown, "field 'living_countdown'", TextView.class);
    target.tv_noliving = Utils.findRequiredViewAsType(source, R.id.tv_noliving, "field 'tv_noliving'", TextView.class);
    target.ll_st_noliving = Utils.findRequiredViewAsType(source, R.id.ll_st_noliving, "field 'll_st_noliving'", LinearLayout.class);
    target.recy_living = Utils.findRequiredViewAsType(source, R.id.recy_living, "field 'recy_living'", RecyclerView.class);
    target.living_chat_line = Utils.findRequiredViewAsType(source, R.id.living_chat_line, "field 'living_chat_line'", LinearLayout.class);
    target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'", TextView.class);
    // living_like and ll_message are LinearLayouts, so a tap anywhere inside them reaches onClick
    // unless a child view handles it first.
    view = Utils.findRequiredView(source, R.id.living_like, "field 'living_like' and method 'onClick'");
    target.living_like = Utils.castView(view, R.id.living_like, "field 'living_like'", LinearLayout.class);
    livingLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'll_message' and method 'onClick'");
    target.ll_message = Utils.castView(view, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last two fields are plain text views, and unbind nulls them last as well.
    target.tea_nickname = Utils.findRequiredViewAsType(source, R.id.tea_nickname, "field 'tea_nickname'", TextView.class);
    target.tv_first_chat = Utils.findRequiredViewAsType(source, R.id.tv_first_chat, "field 'tv_first_chat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NDLivingRoomActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the rest of the method works through the local copy.
    this.target = null;

    // Each activity field set in the constructor is reset to null, so the activity keeps no view
    // references after unbinding.
    target.constraintLayout = null;
    target.living_icon = null;
    target.liveing_title = null;
    target.living_number = null;
    target.student_surfaceview = null;
    target.teacher_surfaceview = null;
    target.rl_Reminisce = null;
    target.Reminisce_surfaceview = null;
    target.living_set = null;
    target.living_rotate = null;
    target.living_share = null;
    target.living_return = null;
    target.living_photo = null;
    target.living_edittext = null;
    target.living_count = null;
    target.img_likeicon = null;
    target.living_start = null;
    target.ll_position = null;
    target.ll_living = null;
    target.ll_bottom = null;
    target.bg_nostarting = null;
    target.bg_noliving = null;
    target.living_position = null;
    target.living_countdown = null;
    target.tv_noliving = null;
    target.ll_st_noliving = null;
    target.recy_living = null;
    target.living_chat_line = null;
    target.tv_join = null;
    target.living_like = null;
    target.ll_message = null;
    target.tea_nickname = null;
    target.tv_first_chat = null;

    // Removing the listeners stops each view from holding an anonymous listener that refers to the
    // activity. The stored view references are then dropped.
    livingIconView.setOnClickListener(null);
    livingIconView = null;
    livingSetView.setOnClickListener(null);
    livingSetView = null;
    livingRotateView.setOnClickListener(null);
    livingRotateView = null;
    livingShareView.setOnClickListener(null);
    livingShareView = null;
    livingReturnView.setOnClickListener(null);
    livingReturnView = null;
    livingPhotoView.setOnClickListener(null);
    livingPhotoView = null;
    livingStartView.setOnClickListener(null);
    livingStartView = null;
    llPositionView.setOnClickListener(null);
    llPositionView = null;
    livingLikeView.setOnClickListener(null);
    livingLikeView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
  }
}
