/*
 * Binds the coupon bottom navigation layout, keeping its LinearLayoutCompat root and twelve named
 * views: three image views, five text views, three FrameLayout groups, and the root again as
 * llRoot. inflate creates the tree from R.layout.layout_win_bottom_navigation_coupon_view. bind
 * resolves every view before the private constructor stores them in final fields. A missing child
 * stops construction entirely, so callers never get a partly filled binding.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutWinBottomNavigationCouponViewBinding implements ViewBinding {
  /**
   * This is the object getRoot returns; llRoot holds the same object.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final ImageView ivCouponHistory;

  @NonNull
  public final ImageView ivCouponInGame;

  @NonNull
  public final LinearLayoutCompat llRoot;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponCount;

  @NonNull
  public final TextView tvCouponCountInGame;

  @NonNull
  public final TextView tvCouponHistory;

  @NonNull
  public final TextView tvCouponInGame;

  @NonNull
  public final FrameLayout vgCoupon;

  @NonNull
  public final FrameLayout vgCouponHistory;

  @NonNull
  public final FrameLayout vgCouponInGame;

  private LayoutWinBottomNavigationCouponViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivCoupon, @NonNull ImageView ivCouponHistory,
      @NonNull ImageView ivCouponInGame, @NonNull LinearLayoutCompat llRoot,
      @NonNull TextView tvCoupon, @NonNull TextView tvCouponCount,
      @NonNull TextView tvCouponCountInGame, @NonNull TextView tvCouponHistory,
      @NonNull TextView tvCouponInGame, @NonNull FrameLayout vgCoupon,
      @NonNull FrameLayout vgCouponHistory, @NonNull FrameLayout vgCouponInGame) {
    this.rootView = rootView;
    this.ivCoupon = ivCoupon;
    this.ivCouponHistory = ivCouponHistory;
    this.ivCouponInGame = ivCouponInGame;
    this.llRoot = llRoot;
    this.tvCoupon = tvCoupon;
    this.tvCouponCount = tvCouponCount;
    this.tvCouponCountInGame = tvCouponCountInGame;
    this.tvCouponHistory = tvCouponHistory;
    this.tvCouponInGame = tvCouponInGame;
    this.vgCoupon = vgCoupon;
    this.vgCouponHistory = vgCouponHistory;
    this.vgCouponInGame = vgCouponInGame;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot turn the root's layout attributes into layout params, so
   * the caller must add the view to a container itself.
   */
  @NonNull
  public static LayoutWinBottomNavigationCouponViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWinBottomNavigationCouponViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only guides layout params; attaching happens separately below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_win_bottom_navigation_coupon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWinBottomNavigationCouponViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivCoupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.ivCouponHistory;
      ImageView ivCouponHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponHistory == null) {
        break missingId;
      }

      id = R.id.ivCouponInGame;
      ImageView ivCouponInGame = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponInGame == null) {
        break missingId;
      }

      // llRoot is the root cast, not a lookup result, so it has no null check and id still holds
      // R.id.ivCouponInGame at this point. A root of another type throws ClassCastException here
      // rather than the missing-view exception.
      LinearLayoutCompat llRoot = (LinearLayoutCompat) rootView;

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvCouponCount;
      TextView tvCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCount == null) {
        break missingId;
      }

      id = R.id.tvCouponCountInGame;
      TextView tvCouponCountInGame = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCountInGame == null) {
        break missingId;
      }

      id = R.id.tvCouponHistory;
      TextView tvCouponHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponHistory == null) {
        break missingId;
      }

      id = R.id.tvCouponInGame;
      TextView tvCouponInGame = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponInGame == null) {
        break missingId;
      }

      id = R.id.vgCoupon;
      FrameLayout vgCoupon = ViewBindings.findChildViewById(rootView, id);
      if (vgCoupon == null) {
        break missingId;
      }

      id = R.id.vgCouponHistory;
      FrameLayout vgCouponHistory = ViewBindings.findChildViewById(rootView, id);
      if (vgCouponHistory == null) {
        break missingId;
      }

      id = R.id.vgCouponInGame;
      FrameLayout vgCouponInGame = ViewBindings.findChildViewById(rootView, id);
      if (vgCouponInGame == null) {
        break missingId;
      }

      // All the child lookups have succeeded at this point. rootView and llRoot are passed as the
      // same LinearLayoutCompat.
      return new LayoutWinBottomNavigationCouponViewBinding((LinearLayoutCompat) rootView, ivCoupon,
          ivCouponHistory, ivCouponInGame, llRoot, tvCoupon, tvCouponCount, tvCouponCountInGame,
          tvCouponHistory, tvCouponInGame, vgCoupon, vgCouponHistory, vgCouponInGame);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For example,
    // if every view before tvCouponCount is found and tvCouponCount is absent, id is
    // R.id.tvCouponCount and the message ends with package:id/tvCouponCount. If the id is unknown
    // to these resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
