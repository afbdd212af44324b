/*
 * Binds an onboarding overlay whose FrameLayout root holds a CardView, two ImageViews and two
 * TextViews. Inflate builds the tree and hands it to bind, or bind can wrap an existing tree
 * directly. Bind looks up each child once and throws on the first one that is absent, so every
 * field of a returned instance is set.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutXgEventDetailedOnboardingBinding implements ViewBinding {
  /**
   * The same object as vgTutor, because bind passes the root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBaselineArrowDown;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTutorText;

  @NonNull
  public final CardView vgOnboarding;

  @NonNull
  public final FrameLayout vgTutor;

  /**
   * Private, so instances come only from bind's successful path.
   */
  private LayoutXgEventDetailedOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBaselineArrowDown, @NonNull ImageView ivImage,
      @NonNull TextView tvTitle, @NonNull TextView tvTutorText, @NonNull CardView vgOnboarding,
      @NonNull FrameLayout vgTutor) {
    this.rootView = rootView;
    this.ivBaselineArrowDown = ivBaselineArrowDown;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvTutorText = tvTutorText;
    this.vgOnboarding = vgOnboarding;
    this.vgTutor = vgTutor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXgEventDetailedOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXgEventDetailedOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately below, which requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_xg_event_detailed_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXgEventDetailedOnboardingBinding bind(@NonNull View rootView) {
    // After a failed lookup, this still holds the ID that was not found.
    int id;
    // Lookups run in a fixed order and the first null one skips the constructor; with both tvTitle
    // and vgOnboarding absent, the message names tvTitle.
    missingId: {
      id = R.id.ivBaselineArrowDown;
      ImageView ivBaselineArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivBaselineArrowDown == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      id = R.id.vgOnboarding;
      CardView vgOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (vgOnboarding == null) {
        break missingId;
      }

      // The root is reused as vgTutor; this cast throws ClassCastException for a root that is not
      // a FrameLayout.
      FrameLayout vgTutor = (FrameLayout) rootView;

      return new LayoutXgEventDetailedOnboardingBinding((FrameLayout) rootView,
          ivBaselineArrowDown, ivImage, tvTitle, tvTutorText, vgOnboarding, vgTutor);
    }
    // Gives the missing ID's resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
