/*
 * Wraps the subscription-on-bet onboarding layout, layout_subscription_on_bet_onboarding, in typed
 * fields: a close image, a title image, title and description texts, and the ConstraintLayout
 * root. The inflate overloads create the view tree and pass it to bind. bind resolves the four
 * children in a fixed order, stops at the first one missing and reports it by resource name. The
 * private constructor assigns each field once, and all fields are final.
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

public final class LayoutSubscriptionOnBetOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitleOnboarding;

  @NonNull
  public final TextView tvDescriptionOnBoarding;

  @NonNull
  public final TextView tvTitleOnboarding;

  /**
   * Points to the same ConstraintLayout as rootView, since bind assigns the root here instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout vgSubscriptionOnboarding;

  private LayoutSubscriptionOnBetOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivTitleOnboarding,
      @NonNull TextView tvDescriptionOnBoarding, @NonNull TextView tvTitleOnboarding,
      @NonNull ConstraintLayout vgSubscriptionOnboarding) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTitleOnboarding = ivTitleOnboarding;
    this.tvDescriptionOnBoarding = tvDescriptionOnBoarding;
    this.tvTitleOnboarding = tvTitleOnboarding;
    this.vgSubscriptionOnboarding = vgSubscriptionOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriptionOnBetOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriptionOnBetOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters during inflation; it is joined to the new view only in
    // the branch below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_subscription_on_bet_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriptionOnBetOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order ivClose, ivTitleOnboarding, tvDescriptionOnBoarding,
    // tvTitleOnboarding. Because id is set before each search, a miss leaves id naming that view;
    // for example, if ivClose is absent, the other three lookups never run and the exception names
    // ivClose.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTitleOnboarding;
      ImageView ivTitleOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleOnboarding == null) {
        break missingId;
      }

      id = R.id.tvDescriptionOnBoarding;
      TextView tvDescriptionOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionOnBoarding == null) {
        break missingId;
      }

      id = R.id.tvTitleOnboarding;
      TextView tvTitleOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOnboarding == null) {
        break missingId;
      }

      // The root itself is used, with no search; if the layout's top view is not a
      // ConstraintLayout, the cast throws ClassCastException.
      ConstraintLayout vgSubscriptionOnboarding = (ConstraintLayout) rootView;

      return new LayoutSubscriptionOnBetOnboardingBinding((ConstraintLayout) rootView, ivClose,
          ivTitleOnboarding, tvDescriptionOnBoarding, tvTitleOnboarding, vgSubscriptionOnboarding);
    }
    // Reached only by break. The resource name of the missing id makes the exception message point
    // to the view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
