/*
 * Gives typed, final references to eight child views of the rolled_up_popup_coupon layout and to
 * its CardView root. Both inflate overloads end in bind, which looks up every child id in a fixed
 * order. It builds the instance only when all of them are present, and the first missing id ends
 * the search with a NullPointerException naming it.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * A view binding representation class for the XML layout file {@code rolled_up_popup_coupon.xml}.
 */
public final class RolledUpPopupCouponBinding implements ViewBinding {
  /**
   * Returned only through getRoot, whose CardView return type spares callers a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivKoefArrow;

  @NonNull
  public final LinearLayout llKoefContainer;

  @NonNull
  public final TextView quantityInCoupon;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvKoef;

  @NonNull
  public final View vFloatingView;

  @NonNull
  public final FrameLayout vgBackground;

  @NonNull
  public final RelativeLayout vgRootBg;

  /**
   * Private, so bind is the only source of instances, and its checks guarantee every field is
   * non-null.
   */
  private RolledUpPopupCouponBinding(@NonNull CardView rootView, @NonNull ImageView ivKoefArrow,
      @NonNull LinearLayout llKoefContainer, @NonNull TextView quantityInCoupon,
      @NonNull TextView tvEvent, @NonNull TextView tvKoef, @NonNull View vFloatingView,
      @NonNull FrameLayout vgBackground, @NonNull RelativeLayout vgRootBg) {
    this.rootView = rootView;
    this.ivKoefArrow = ivKoefArrow;
    this.llKoefContainer = llKoefContainer;
    this.quantityInCoupon = quantityInCoupon;
    this.tvEvent = tvEvent;
    this.tvKoef = tvKoef;
    this.vFloatingView = vFloatingView;
    this.vgBackground = vgBackground;
    this.vgRootBg = vgRootBg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RolledUpPopupCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RolledUpPopupCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater because, with attach set, it returns the parent
    // instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.rolled_up_popup_coupon, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RolledUpPopupCouponBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it holds the first id not found.
    // If ivKoefArrow is found but llKoefContainer is absent, the block exits at the second check
    // and the six later ids are never searched.
    missingId: {
      id = R.id.ivKoefArrow;
      ImageView ivKoefArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivKoefArrow == null) {
        break missingId;
      }

      id = R.id.llKoefContainer;
      LinearLayout llKoefContainer = ViewBindings.findChildViewById(rootView, id);
      if (llKoefContainer == null) {
        break missingId;
      }

      id = R.id.quantityInCoupon;
      TextView quantityInCoupon = ViewBindings.findChildViewById(rootView, id);
      if (quantityInCoupon == null) {
        break missingId;
      }

      id = R.id.tvEvent;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tvKoef;
      TextView tvKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvKoef == null) {
        break missingId;
      }

      id = R.id.vFloatingView;
      View vFloatingView = ViewBindings.findChildViewById(rootView, id);
      if (vFloatingView == null) {
        break missingId;
      }

      id = R.id.vgBackground;
      FrameLayout vgBackground = ViewBindings.findChildViewById(rootView, id);
      if (vgBackground == null) {
        break missingId;
      }

      id = R.id.vgRootBg;
      RelativeLayout vgRootBg = ViewBindings.findChildViewById(rootView, id);
      if (vgRootBg == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException, not the missing-id
      // error.
      return new RolledUpPopupCouponBinding((CardView) rootView, ivKoefArrow, llKoefContainer,
          quantityInCoupon, tvEvent, tvKoef, vFloatingView, vgBackground, vgRootBg);
    }
    // getResourceName returns the package:type/entry form, so a missing tvKoef gives a message
    // ending in id/tvKoef.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
