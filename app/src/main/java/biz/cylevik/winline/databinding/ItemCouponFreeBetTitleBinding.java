/*
 * Wraps item_coupon_free_bet_title, exposing only its FrameLayout root and no child fields. Both
 * inflate overloads end in bind, which looks up no IDs and only checks the root for null and casts
 * it.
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

public final class ItemCouponFreeBetTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemCouponFreeBetTitleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponFreeBetTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent, so the root has no parent LayoutParams and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponFreeBetTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coupon_free_bet_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponFreeBetTitleBinding bind(@NonNull View rootView) {
    // The check gives an immediate NullPointerException naming rootView, because the NonNull
    // annotation does not block null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException here.
    return new ItemCouponFreeBetTitleBinding((FrameLayout) rootView);
  }
}
