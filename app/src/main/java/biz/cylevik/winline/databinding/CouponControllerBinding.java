/*
 * Binds the coupon controller layout, whose CoordinatorLayout root holds a coupon container, a top
 * frame and a line view. The inflate overloads create the view tree and pass its root to bind.
 * bind finds the three children by id in order and throws, naming the first one that is missing,
 * if any lookup fails. The vgRoot field is not looked up: it is the root itself, so getRoot() and
 * vgRoot are always the same object.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class CouponControllerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout couponContainer;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final View vLine;

  @NonNull
  public final CoordinatorLayout vgRoot;

  private CouponControllerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout couponContainer, @NonNull FrameLayout flTop, @NonNull View vLine,
      @NonNull CoordinatorLayout vgRoot) {
    this.rootView = rootView;
    this.couponContainer = couponContainer;
    this.flTop = flTop;
    this.vLine = vLine;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.coupon_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each search, so after a break the exception names that view; for
      // example, a missing flTop is reported even if coupon_container was found.
      id = R.id.coupon_container;
      FrameLayout couponContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // vgRoot is the root view cast, not a child lookup, so this step cannot fail with a missing
      // id and has no id check.
      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      // The same cast is repeated for the root field; both require the layout's top element to be
      // a CoordinatorLayout.
      return new CouponControllerBinding((CoordinatorLayout) rootView, couponContainer, flTop, vLine,
          vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
