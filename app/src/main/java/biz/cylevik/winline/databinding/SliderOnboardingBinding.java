/*
 * Binds the slider_onboarding layout, whose ConstraintLayout root holds two image views and four
 * text views, into an object with one final field for each view. Both inflate methods end in bind,
 * which looks up the six children in a fixed order. It throws a NullPointerException that names
 * the first id it cannot find. The root serves twice, as the value of getRoot and as the vgTutor
 * field.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class SliderOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBaselineArrowDown;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTutorException;

  @NonNull
  public final TextView tvTutorText;

  /**
   * This is the same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final ConstraintLayout vgTutor;

  private SliderOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnContinue,
      @NonNull ImageView ivBackground, @NonNull ImageView ivBaselineArrowDown,
      @NonNull TextView tvTitle, @NonNull TextView tvTutorException, @NonNull TextView tvTutorText,
      @NonNull ConstraintLayout vgTutor) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivBackground = ivBackground;
    this.ivBaselineArrowDown = ivBaselineArrowDown;
    this.tvTitle = tvTitle;
    this.tvTutorException = tvTutorException;
    this.tvTutorText = tvTutorText;
    this.vgTutor = vgTutor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The parent only gives the root its
    // layout parameters, and addView below attaches it when asked.
    View root = inflater.inflate(R.layout.slider_onboarding, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderOnboardingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Order decides the error: with btnContinue and tvTitle both absent, only btnContinue is
      // named.
      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivBaselineArrowDown;
      ImageView ivBaselineArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivBaselineArrowDown == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTutorException;
      TextView tvTutorException = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorException == null) {
        break missingId;
      }

      id = R.id.tvTutorText;
      TextView tvTutorText = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorText == null) {
        break missingId;
      }

      // vgTutor is the root itself, so it is taken by a cast rather than a child lookup. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout vgTutor = (ConstraintLayout) rootView;

      return new SliderOnboardingBinding((ConstraintLayout) rootView, btnContinue, ivBackground,
          ivBaselineArrowDown, tvTitle, tvTutorException, tvTutorText, vgTutor);
    }
    // id still holds the failing lookup, so the message ends in that view's resource name, in the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
