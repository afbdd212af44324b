/*
 * Wraps the views of the activity_captcha layout so callers reach them through typed final fields
 * instead of repeated id lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind finds eleven descendant views by id in a fixed order and passes them, with the root,
 * to the private constructor. The root must be a LinearLayout because bind casts it, and getRoot
 * returns that same object. A binding exists only if every required view was found; otherwise bind
 * throws before constructing anything.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * A view binding for layout "activity_captcha".
 * <note>This class implements ViewBinding.</note>
 */
public final class ActivityCaptchaBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor and holds a descendant of rootView
   * located by bind.
   */
  @NonNull
  public final TextView btnSendAnswer;

  /**
   * The four figure inputs go first, fourth, second, third, not in numeric order; bind's lookups
   * and the constructor parameters follow the same order.
   */
  @NonNull
  public final EditText etFirstFigure;

  @NonNull
  public final EditText etFourthFigure;

  @NonNull
  public final EditText etSecondFigure;

  @NonNull
  public final EditText etThirdFigure;

  @NonNull
  public final ImageView ivFirstFigure;

  @NonNull
  public final ImageView ivFourthFigure;

  @NonNull
  public final ImageView ivSecondFigure;

  @NonNull
  public final ImageView ivThirdFigure;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ScrollView svContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument; parameter
   * order must match the call at the end of bind.
   */
  private ActivityCaptchaBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSendAnswer,
      @NonNull EditText etFirstFigure, @NonNull EditText etFourthFigure,
      @NonNull EditText etSecondFigure, @NonNull EditText etThirdFigure,
      @NonNull ImageView ivFirstFigure, @NonNull ImageView ivFourthFigure,
      @NonNull ImageView ivSecondFigure, @NonNull ImageView ivThirdFigure,
      @NonNull SurfaceView surfaceView, @NonNull ScrollView svContainer) {
    this.rootView = rootView;
    this.btnSendAnswer = btnSendAnswer;
    this.etFirstFigure = etFirstFigure;
    this.etFourthFigure = etFourthFigure;
    this.etSecondFigure = etSecondFigure;
    this.etThirdFigure = etThirdFigure;
    this.ivFirstFigure = ivFirstFigure;
    this.ivFourthFigure = ivFourthFigure;
    this.ivSecondFigure = ivSecondFigure;
    this.ivThirdFigure = ivThirdFigure;
    this.surfaceView = surfaceView;
    this.svContainer = svContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the layout root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent while returning
    // the layout root itself rather than parent, which is what bind needs; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_captcha, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptchaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and falls through to the error path,
    // with id still holding the view that was not found.
    missingId: {
      id = R.id.btnSendAnswer;
      TextView btnSendAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnSendAnswer == null) {
        break missingId;
      }

      id = R.id.etFirstFigure;
      EditText etFirstFigure = ViewBindings.findChildViewById(rootView, id);
      if (etFirstFigure == null) {
        break missingId;
      }

      id = R.id.etFourthFigure;
      EditText etFourthFigure = ViewBindings.findChildViewById(rootView, id);
      if (etFourthFigure == null) {
        break missingId;
      }

      id = R.id.etSecondFigure;
      EditText etSecondFigure = ViewBindings.findChildViewById(rootView, id);
      if (etSecondFigure == null) {
        break missingId;
      }

      id = R.id.etThirdFigure;
      EditText etThirdFigure = ViewBindings.findChildViewById(rootView, id);
      if (etThirdFigure == null) {
        break missingId;
      }

      id = R.id.ivFirstFigure;
      ImageView ivFirstFigure = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstFigure == null) {
        break missingId;
      }

      id = R.id.ivFourthFigure;
      ImageView ivFourthFigure = ViewBindings.findChildViewById(rootView, id);
      if (ivFourthFigure == null) {
        break missingId;
      }

      id = R.id.ivSecondFigure;
      ImageView ivSecondFigure = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondFigure == null) {
        break missingId;
      }

      id = R.id.ivThirdFigure;
      ImageView ivThirdFigure = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdFigure == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.svContainer;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityCaptchaBinding((LinearLayout) rootView, btnSendAnswer, etFirstFigure,
          etFourthFigure, etSecondFigure, etThirdFigure, ivFirstFigure, ivFourthFigure,
          ivSecondFigure, ivThirdFigure, surfaceView, svContainer);
    }
    // getResourceName returns the full package:type/entry name, so if the first lookup failed the
    // message ends in id/btnSendAnswer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
