/*
 * Binds item_coupon_clear, a FrameLayout root containing one LinearLayoutCompat, and exposes that
 * container as vgClear. inflate builds the tree and passes it to bind. bind finds the container
 * below the root and casts the root, throwing if the container is absent or the root is not a
 * FrameLayout.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemCouponClearBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat vgClear;

  private ItemCouponClearBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat vgClear) {
    this.rootView = rootView;
    this.vgClear = vgClear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponClearBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so its return value is the root; addView afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_coupon_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponClearBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.vgClear;
      // The view found by this ID is declared as LinearLayoutCompat; a view of an unrelated type
      // under it would fail when the result is assigned.
      LinearLayoutCompat vgClear = ViewBindings.findChildViewById(rootView, id);
      if (vgClear == null) {
        break missingId;
      }

      return new ItemCouponClearBinding((FrameLayout) rootView, vgClear);
    }
    // Only the break leads here, and id then holds R.id.vgClear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
