/*
 * Wraps the turbo stream onboarding layout, which has a FrameLayout root, and keeps direct
 * references to its three required child views so callers need not look them up again. Both
 * inflate overloads build the view tree from R.layout.layout_turbo_stream_onboarding and pass it
 * to bind. bind finds every child by id and creates the only instance through the private
 * constructor. The fields are final and set once, so a binding always refers to the tree it was
 * built from.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutTurboStreamOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivTurboVideo;

  @NonNull
  public final LinearLayout vgOnBoarding;

  private LayoutTurboStreamOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivTurboVideo,
      @NonNull LinearLayout vgOnBoarding) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivTurboVideo = ivTurboVideo;
    this.vgOnBoarding = vgOnBoarding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTurboStreamOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTurboStreamOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach forced to false lets the parent create layout params from the
    // root's layout attributes without adding the root yet. The explicit addView below attaches it
    // only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_turbo_stream_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTurboStreamOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivTurboVideo;
      ImageView ivTurboVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivTurboVideo == null) {
        break missingId;
      }

      id = R.id.vgOnBoarding;
      LinearLayout vgOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (vgOnBoarding == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type throws ClassCastException here
      // instead of the missing-view exception.
      return new LayoutTurboStreamOnboardingBinding((FrameLayout) rootView, ivArrow, ivTurboVideo,
          vgOnBoarding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
