/*
 * Wraps the express coupon layout so callers get its item list, content container and two included
 * sub-layouts as typed, non-null fields. inflate inflates the layout and passes the root to bind.
 * bind finds the included views and wraps each in its own binding, then finds the list and content
 * container. It reuses the root itself as vgCouponExpress and throws NullPointerException naming
 * the first id it cannot find.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentCouponExpressBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutCouponExpressMakeBetBinding incCouponExpressMakeBet;

  @NonNull
  public final LayoutDefaultBetSumsBinding incDefaultBetSum;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final FrameLayout vgContent;

  /**
   * The same object as the private root: bind assigns the root view here instead of searching for
   * it.
   */
  @NonNull
  public final CoordinatorLayout vgCouponExpress;

  /**
   * Only bind calls this; rootView and vgCouponExpress are always the same object.
   */
  private FragmentCouponExpressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutCouponExpressMakeBetBinding incCouponExpressMakeBet,
      @NonNull LayoutDefaultBetSumsBinding incDefaultBetSum, @NonNull RecyclerView rvItems,
      @NonNull FrameLayout vgContent, @NonNull CoordinatorLayout vgCouponExpress) {
    this.rootView = rootView;
    this.incCouponExpressMakeBet = incCouponExpressMakeBet;
    this.incDefaultBetSum = incDefaultBetSum;
    this.rvItems = rvItems;
    this.vgContent = vgContent;
    this.vgCouponExpress = vgCouponExpress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so this is the layout root; a null parent with attachToParent
    // true throws NullPointerException on the next step.
    View root = inflater.inflate(R.layout.fragment_coupon_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponExpressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.incCouponExpressMakeBet;
      View incCouponExpressMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (incCouponExpressMakeBet == null) {
        break missingId;
      }
      // The include is wrapped immediately, so its binding exists before the later lookups run.
      LayoutCouponExpressMakeBetBinding binding_incCouponExpressMakeBet = LayoutCouponExpressMakeBetBinding.bind(incCouponExpressMakeBet);

      id = R.id.incDefaultBetSum;
      View incDefaultBetSum = ViewBindings.findChildViewById(rootView, id);
      if (incDefaultBetSum == null) {
        break missingId;
      }
      // Second include, wrapped the same way; it is skipped if the first include was missing.
      LayoutDefaultBetSumsBinding binding_incDefaultBetSum = LayoutDefaultBetSumsBinding.bind(incDefaultBetSum);

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // Taken straight from the root rather than through findChildViewById, which searches only
      // children and would never return the root; the cast fails with ClassCastException for a
      // non-CoordinatorLayout root.
      CoordinatorLayout vgCouponExpress = (CoordinatorLayout) rootView;

      return new FragmentCouponExpressBinding((CoordinatorLayout) rootView,
          binding_incCouponExpressMakeBet, binding_incDefaultBetSum, rvItems, vgContent,
          vgCouponExpress);
    }
    // Example: if both includes are found but rvItems is not, id is R.id.rvItems here and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
