/*
 * Binds layout_subscribe_on_match_on_bet_onboarding, exposing its arrow image, bell image,
 * tutorial text and FrameLayout root as final fields. The inflate overloads create the tree from
 * that layout and hand the root to bind. bind finds the children one by one in a fixed order and
 * throws a NullPointerException naming the first that is absent. After construction, the binding
 * holds no state beyond these references.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutSubscribeOnMatchOnBetOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBaselineArrowDown;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final TextView tvTutorText;

  /**
   * Refers to the root FrameLayout itself, the same object returned by getRoot, because bind does
   * not search for it.
   */
  @NonNull
  public final FrameLayout vgTutor;

  private LayoutSubscribeOnMatchOnBetOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBaselineArrowDown, @NonNull ImageView ivBell,
      @NonNull TextView tvTutorText, @NonNull FrameLayout vgTutor) {
    this.rootView = rootView;
    this.ivBaselineArrowDown = ivBaselineArrowDown;
    this.ivBell = ivBell;
    this.tvTutorText = tvTutorText;
    this.vgTutor = vgTutor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscribeOnMatchOnBetOnboardingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscribeOnMatchOnBetOnboardingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the branch below rather than by the inflater, so the parent
    // only affects layout parameters here.
    View root = inflater.inflate(R.layout.layout_subscribe_on_match_on_bet_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscribeOnMatchOnBetOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null result breaks out with id still set to the view just searched. If
    // ivBaselineArrowDown and ivBell exist but tvTutorText does not, the message names
    // tvTutorText.
    missingId: {
      id = R.id.ivBaselineArrowDown;
      ImageView ivBaselineArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivBaselineArrowDown == null) {
        break missingId;
      }

      id = R.id.ivBell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      id = R.id.tvTutorText;
      TextView tvTutorText = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorText == null) {
        break missingId;
      }

      // The root is taken as is; if it is not a FrameLayout, the cast throws ClassCastException
      // before any binding is built.
      FrameLayout vgTutor = (FrameLayout) rootView;

      return new LayoutSubscribeOnMatchOnBetOnboardingBinding((FrameLayout) rootView,
          ivBaselineArrowDown, ivBell, tvTutorText, vgTutor);
    }
    // Converts the failing id into its package:id/entry name, so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
