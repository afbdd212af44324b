/*
 * Binds the item_nav_x5_tour layout, a ConstraintLayout root with nine required child views, to
 * typed public fields. inflate creates the view tree and hands its root to bind, and bind is the
 * only path to the private constructor. bind checks the children in the order they are declared
 * and stops at the first one that is missing. The binding holds no state beyond the view
 * references, so the views it returns belong to whoever owns the root.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemNavX5TourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final ImageView ivTourLogo;

  @NonNull
  public final TextView tvCouponCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTourNumber;

  @NonNull
  public final FrameLayout vgCoupon;

  @NonNull
  public final LinearLayout vgTourNumber;

  private ItemNavX5TourBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCoupon, @NonNull ImageView ivTourLogo,
      @NonNull TextView tvCouponCount, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvTourNumber, @NonNull FrameLayout vgCoupon,
      @NonNull LinearLayout vgTourNumber) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivCoupon = ivCoupon;
    this.ivTourLogo = ivTourLogo;
    this.tvCouponCount = tvCouponCount;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvTourNumber = tvTourNumber;
    this.vgCoupon = vgCoupon;
    this.vgTourNumber = vgTourNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavX5TourBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root has no container layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavX5TourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to addView below. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_nav_x5_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavX5TourBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order. If both ivCoupon and tvDate are absent, the exception names
    // ivCoupon, because the block is left at the first null and id still holds that value.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCoupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.ivTourLogo;
      ImageView ivTourLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTourLogo == null) {
        break missingId;
      }

      id = R.id.tvCouponCount;
      TextView tvCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTourNumber;
      TextView tvTourNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTourNumber == null) {
        break missingId;
      }

      id = R.id.vgCoupon;
      // findChildViewById is generic, so the declared FrameLayout type decides the cast. A view
      // with this id of another class throws ClassCastException here instead of taking the
      // missing-view path.
      FrameLayout vgCoupon = ViewBindings.findChildViewById(rootView, id);
      if (vgCoupon == null) {
        break missingId;
      }

      id = R.id.vgTourNumber;
      LinearLayout vgTourNumber = ViewBindings.findChildViewById(rootView, id);
      if (vgTourNumber == null) {
        break missingId;
      }

      // Reached only after all nine lookups have returned non-null. The root cast fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemNavX5TourBinding((ConstraintLayout) rootView, ivArrow, ivCoupon, ivTourLogo,
          tvCouponCount, tvDate, tvName, tvTourNumber, vgCoupon, vgTourNumber);
    }
    // id still holds the last value assigned before the break, so the message names exactly the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
