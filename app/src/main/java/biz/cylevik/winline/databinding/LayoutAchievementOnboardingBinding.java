/*
 * Binds the layout_achievement_onboarding layout to typed fields for its arrow image,
 * RelativeLayout, two text views and root. inflate builds the tree and always passes it to bind,
 * which looks up the four children in order and throws a NullPointerException naming the first
 * missing ID. The root FrameLayout needs no lookup; it is kept as rootView and again as vgTutor.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutAchievementOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBaselineArrowDown;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTutorText;

  /**
   * The root view itself, not a separate child, so anything done to vgTutor, such as hiding it,
   * applies to the whole layout.
   */
  @NonNull
  public final FrameLayout vgTutor;

  private LayoutAchievementOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBaselineArrowDown, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvTitle, @NonNull TextView tvTutorText, @NonNull FrameLayout vgTutor) {
    this.rootView = rootView;
    this.ivBaselineArrowDown = ivBaselineArrowDown;
    this.rlRoot = rlRoot;
    this.tvTitle = tvTitle;
    this.tvTutorText = tvTutorText;
    this.vgTutor = vgTutor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAchievementOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAchievementOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies LayoutParams. Attaching is done by addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_achievement_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAchievementOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are fetched in this order, so if several are missing, the error names the
      // earliest one.
      id = R.id.ivBaselineArrowDown;
      ImageView ivBaselineArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivBaselineArrowDown == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTutorText;
      TextView tvTutorText = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorText == null) {
        break missingId;
      }

      // The cast runs after all four lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException here rather than the missing-view error.
      FrameLayout vgTutor = (FrameLayout) rootView;

      return new LayoutAchievementOnboardingBinding((FrameLayout) rootView, ivBaselineArrowDown,
          rlRoot, tvTitle, tvTutorText, vgTutor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
