/*
 * Binds the views of the fragment_coupon_ordinar layout to typed final fields so callers use them
 * without repeated lookups. Callers either use inflate, which inflates the layout and passes the
 * new root to bind, or call bind directly on a root inflated elsewhere. bind checks each required
 * child in a fixed order and builds an instance only when all of them are found.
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

public final class FragmentCouponOrdinarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutDefaultBetSumsBinding incDefaultBetSum;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final FrameLayout vgContent;

  /**
   * Holds the same object as rootView; bind casts the root itself into this field instead of
   * looking a child up.
   */
  @NonNull
  public final CoordinatorLayout vgCouponOrdinar;

  private FragmentCouponOrdinarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutDefaultBetSumsBinding incDefaultBetSum, @NonNull RecyclerView rvItems,
      @NonNull FrameLayout vgContent, @NonNull CoordinatorLayout vgCouponOrdinar) {
    this.rootView = rootView;
    this.incDefaultBetSum = incDefaultBetSum;
    this.rvItems = rvItems;
    this.vgContent = vgContent;
    this.vgCouponOrdinar = vgCouponOrdinar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponOrdinarBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attaching is off, so the root is inflated without parent layout
    // parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponOrdinarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout parameters; addView below
    // does the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coupon_ordinar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponOrdinarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.incDefaultBetSum;
      View incDefaultBetSum = ViewBindings.findChildViewById(rootView, id);
      if (incDefaultBetSum == null) {
        break missingId;
      }
      // The included layout is bound through its own binding class, so its children are reached
      // through the incDefaultBetSum field.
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

      // The root is cast, not searched for; a root that is not a CoordinatorLayout fails here with
      // a ClassCastException.
      CoordinatorLayout vgCouponOrdinar = (CoordinatorLayout) rootView;

      return new FragmentCouponOrdinarBinding((CoordinatorLayout) rootView,
          binding_incDefaultBetSum, rvItems, vgContent, vgCouponOrdinar);
    }
    // Control reaches this line only through a break, so id still holds the id that was set just
    // before the failed lookup. For example, a missing rvItems produces a resource name ending in
    // id/rvItems.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
