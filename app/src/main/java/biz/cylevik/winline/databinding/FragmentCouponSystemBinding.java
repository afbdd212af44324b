/*
 * Binds the fragment_coupon_system layout to typed final fields, including nested bindings for its
 * two included layouts. inflate always inflates the layout unattached, adds the root to the parent
 * when asked, and then hands the root to bind. bind can also be called on its own. It checks the
 * included layouts first and then the list and content container, and it throws on the first one
 * that is absent. Because of that check, every field of a returned instance is non-null.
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

public final class FragmentCouponSystemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutCouponSystemMakeBetBinding incCouponSystemMakeBet;

  @NonNull
  public final LayoutDefaultBetSumsBinding incDefaultBetSum;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final FrameLayout vgContent;

  /**
   * This is the root object itself, cast in bind, so it is the same instance that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout vgCouponSystem;

  private FragmentCouponSystemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutCouponSystemMakeBetBinding incCouponSystemMakeBet,
      @NonNull LayoutDefaultBetSumsBinding incDefaultBetSum, @NonNull RecyclerView rvItems,
      @NonNull FrameLayout vgContent, @NonNull CoordinatorLayout vgCouponSystem) {
    this.rootView = rootView;
    this.incCouponSystemMakeBet = incCouponSystemMakeBet;
    this.incDefaultBetSum = incDefaultBetSum;
    this.rvItems = rvItems;
    this.vgContent = vgContent;
    this.vgCouponSystem = vgCouponSystem;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and attaching off, so the result has no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so parent only shapes the layout parameters. When
    // attachToParent is true, the addView call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_coupon_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponSystemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides which name is reported. If both included layouts are missing, the
      // error names incCouponSystemMakeBet because it is checked first.
      id = R.id.incCouponSystemMakeBet;
      View incCouponSystemMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (incCouponSystemMakeBet == null) {
        break missingId;
      }
      // The included view is handed to its own binding's bind, which runs its own checks on that
      // subtree before this method goes on.
      LayoutCouponSystemMakeBetBinding binding_incCouponSystemMakeBet = LayoutCouponSystemMakeBetBinding.bind(incCouponSystemMakeBet);

      id = R.id.incDefaultBetSum;
      View incDefaultBetSum = ViewBindings.findChildViewById(rootView, id);
      if (incDefaultBetSum == null) {
        break missingId;
      }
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

      // A root that is not a CoordinatorLayout throws a ClassCastException here instead of
      // breaking to the missing-id report.
      CoordinatorLayout vgCouponSystem = (CoordinatorLayout) rootView;

      return new FragmentCouponSystemBinding((CoordinatorLayout) rootView,
          binding_incCouponSystemMakeBet, binding_incDefaultBetSum, rvItems, vgContent,
          vgCouponSystem);
    }
    // id still holds the value assigned just before the failing lookup. For example, if only
    // vgContent is absent, the message ends with the resource name for id/vgContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
