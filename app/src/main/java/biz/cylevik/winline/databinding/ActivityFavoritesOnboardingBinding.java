/*
 * Wraps the favourites onboarding layout, whose root is a NestedScrollView, exposing a FrameLayout
 * container, an OnBoardingView and the root again as vgOverlay. bind needs only two lookups.
 * vgOverlay is the root cast to its type, so it can never be reported missing.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.on_boarding.OnBoardingView;

public final class ActivityFavoritesOnboardingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final OnBoardingView vOnBoarding;

  /**
   * Same instance as getRoot(); it is not a child view.
   */
  @NonNull
  public final NestedScrollView vgOverlay;

  private ActivityFavoritesOnboardingBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout flContainer, @NonNull OnBoardingView vOnBoarding,
      @NonNull NestedScrollView vgOverlay) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.vOnBoarding = vOnBoarding;
    this.vgOverlay = vgOverlay;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoritesOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoritesOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the NestedScrollView root. Pass a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_favorites_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoritesOnboardingBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.vOnBoarding;
      // The element under this id must be an OnBoardingView, or the typed assignment fails its
      // cast.
      OnBoardingView vOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (vOnBoarding == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, before the constructor runs.
      NestedScrollView vgOverlay = (NestedScrollView) rootView;

      return new ActivityFavoritesOnboardingBinding((NestedScrollView) rootView, flContainer,
          vOnBoarding, vgOverlay);
    }
    // Only flContainer or vOnBoarding can be named here, since vgOverlay needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
