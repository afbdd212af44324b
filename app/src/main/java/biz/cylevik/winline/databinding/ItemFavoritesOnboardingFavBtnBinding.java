/*
 * Wraps the item_favorites_onboarding_fav_btn layout, exposing only its FrameLayout root. Both
 * inflate overloads end in bind, which checks for null and casts.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import biz.cylevik.winline.R;

public final class ItemFavoritesOnboardingFavBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Takes only the root, because the binding declares no child views; it is reached only through
   * bind.
   */
  private ItemFavoritesOnboardingFavBtnBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritesOnboardingFavBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoritesOnboardingFavBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favorites_onboarding_fav_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritesOnboardingFavBtnBinding bind(@NonNull View rootView) {
    // Runtime guard: @NonNull alone would not stop a null argument, and the cast below accepts
    // null, so this gives a named NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException.
    return new ItemFavoritesOnboardingFavBtnBinding((FrameLayout) rootView);
  }
}
