/*
 * Binds the activity_express_of_day_info layout. It holds an OnBoardingView found by id and a
 * FrameLayout overlay that is the layout root itself. Both inflate overloads pass through bind,
 * which fails with a NullPointerException only if the OnBoardingView is absent.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.on_boarding.OnBoardingView;

public final class ActivityExpressOfDayInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OnBoardingView vOnBoarding;

  @NonNull
  public final FrameLayout vgOverlay;

  private ActivityExpressOfDayInfoBinding(@NonNull FrameLayout rootView,
      @NonNull OnBoardingView vOnBoarding, @NonNull FrameLayout vgOverlay) {
    this.rootView = rootView;
    this.vOnBoarding = vOnBoarding;
    this.vgOverlay = vgOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpressOfDayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpressOfDayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_express_of_day_info, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpressOfDayInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // vOnBoarding is the only lookup, so the exception below can only ever name that id.
    missingId: {
      id = R.id.vOnBoarding;
      OnBoardingView vOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (vOnBoarding == null) {
        break missingId;
      }

      // The overlay is the root view itself, so it needs no lookup; vgOverlay and getRoot return
      // the same object.
      FrameLayout vgOverlay = (FrameLayout) rootView;

      return new ActivityExpressOfDayInfoBinding((FrameLayout) rootView, vOnBoarding, vgOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
