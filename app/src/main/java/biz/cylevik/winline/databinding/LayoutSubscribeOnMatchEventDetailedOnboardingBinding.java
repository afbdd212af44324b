/*
 * Wraps layout_subscribe_on_match_event_detailed_onboarding: two images (arrow and bell), a
 * tutorial text and the FrameLayout root. The inflate overloads create the view tree from that
 * layout and pass the root to bind. bind searches for each child in a fixed order and throws on
 * the first that is absent. Once constructed, the binding never changes which views its fields
 * reference.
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

public final class LayoutSubscribeOnMatchEventDetailedOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBaselineArrowDown;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final TextView tvTutorText;

  /**
   * Holds the same FrameLayout as rootView, because bind passes the root twice to the constructor.
   */
  @NonNull
  public final FrameLayout vgTutor;

  private LayoutSubscribeOnMatchEventDetailedOnboardingBinding(@NonNull FrameLayout rootView,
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
  public static LayoutSubscribeOnMatchEventDetailedOnboardingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscribeOnMatchEventDetailedOnboardingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, and attaching happens only in the branch below, so a
    // parent can be given purely for layout parameters.
    View root = inflater.inflate(R.layout.layout_subscribe_on_match_event_detailed_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscribeOnMatchEventDetailedOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a miss, break skips the return and id keeps the failing view's id. For example, a missing
    // ivBaselineArrowDown stops the method before ivBell and tvTutorText are searched.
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

      // The root is cast rather than searched for; if it is not a FrameLayout, this throws
      // ClassCastException instead of the missing-view error.
      FrameLayout vgTutor = (FrameLayout) rootView;

      return new LayoutSubscribeOnMatchEventDetailedOnboardingBinding((FrameLayout) rootView,
          ivBaselineArrowDown, ivBell, tvTutorText, vgTutor);
    }
    // Builds the error text from the resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
