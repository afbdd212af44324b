/*
 * Wraps the item_loyalty_space layout, whose root is itself a Space, so bind performs no child
 * lookups and only checks and casts the root.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import biz.cylevik.winline.R;

public final class ItemLoyaltySpaceBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private ItemLoyaltySpaceBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltySpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the Space is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltySpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below only when requested, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_loyalty_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltySpaceBinding bind(@NonNull View rootView) {
    // Because there are no child lookups, this check alone turns a null root into an exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLoyaltySpaceBinding((Space) rootView);
  }
}
