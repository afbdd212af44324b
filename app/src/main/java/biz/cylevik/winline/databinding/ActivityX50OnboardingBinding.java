/*
 * Binds the activity_x50_onboarding layout: a text view and a custom OnBoardingView, both found
 * under a CoordinatorLayout root. Inflation always goes through bind, which checks both children
 * in order and throws, naming the first id it cannot find. The root is stored both as rootView and
 * as the public vgOverlay, and these are the same object.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.on_boarding.OnBoardingView;

public final class ActivityX50OnboardingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView tvToGame;

  @NonNull
  public final OnBoardingView vOnBoarding;

  @NonNull
  public final CoordinatorLayout vgOverlay;

  private ActivityX50OnboardingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView tvToGame, @NonNull OnBoardingView vOnBoarding,
      @NonNull CoordinatorLayout vgOverlay) {
    this.rootView = rootView;
    this.tvToGame = tvToGame;
    this.vOnBoarding = vOnBoarding;
    this.vgOverlay = vgOverlay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX50OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX50OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for LayoutParams and is told not to attach. Attachment
    // happens below, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_x50_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX50OnboardingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on the first null lookup. The shared id variable then names
    // the failing view for the exception.
    missingId: {
      id = R.id.tvToGame;
      TextView tvToGame = ViewBindings.findChildViewById(rootView, id);
      if (tvToGame == null) {
        break missingId;
      }

      id = R.id.vOnBoarding;
      // findChildViewById returns the view typed as OnBoardingView. A view with this id but of
      // another class would fail at this assignment rather than with the missing-view message.
      OnBoardingView vOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (vOnBoarding == null) {
        break missingId;
      }

      // vgOverlay is the root cast, not a separate child. A non-CoordinatorLayout root throws
      // ClassCastException here.
      CoordinatorLayout vgOverlay = (CoordinatorLayout) rootView;

      return new ActivityX50OnboardingBinding((CoordinatorLayout) rootView, tvToGame, vOnBoarding,
          vgOverlay);
    }
    // Reached only through a break. The numeric id is converted to its resource name for a
    // readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
