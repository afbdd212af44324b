/*
 * Wraps the favourite-team onboarding layout: a NestedScrollView root, a FrameLayout container, a
 * TextView and an OnBoardingView. Inflation delegates to bind. bind resolves the three children by
 * id in that order, reuses the root as vgOverlay, and throws NullPointerException naming the first
 * id that is absent.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.on_boarding.OnBoardingView;

public final class ActivityFavouriteTeamOnboardingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvChooseTeam;

  @NonNull
  public final OnBoardingView vOnBoarding;

  /**
   * Same instance as getRoot(). It is filled by casting the root, not by a lookup.
   */
  @NonNull
  public final NestedScrollView vgOverlay;

  private ActivityFavouriteTeamOnboardingBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout flContainer, @NonNull TextView tvChooseTeam,
      @NonNull OnBoardingView vOnBoarding, @NonNull NestedScrollView vgOverlay) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.tvChooseTeam = tvChooseTeam;
    this.vOnBoarding = vOnBoarding;
    this.vgOverlay = vgOverlay;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavouriteTeamOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavouriteTeamOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root rather than parent. attachToParent true
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_favourite_team_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavouriteTeamOnboardingBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported.
    int id;
    // Lookups run flContainer, then tvChooseTeam, then vOnBoarding. If several are missing, only
    // the first in that order is reported.
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tvChooseTeam;
      TextView tvChooseTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTeam == null) {
        break missingId;
      }

      id = R.id.vOnBoarding;
      OnBoardingView vOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (vOnBoarding == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      NestedScrollView vgOverlay = (NestedScrollView) rootView;

      return new ActivityFavouriteTeamOnboardingBinding((NestedScrollView) rootView, flContainer,
          tvChooseTeam, vOnBoarding, vgOverlay);
    }
    // Example: if only tvChooseTeam is absent, id is R.id.tvChooseTeam, and the message ends with
    // a name of the form package:id/tvChooseTeam.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
