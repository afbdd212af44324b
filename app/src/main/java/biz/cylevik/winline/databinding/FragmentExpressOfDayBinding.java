/*
 * Holds typed references to the views of the fragment_express_of_day layout: a ConstraintLayout
 * root whose descendants include an app bar, toolbars, a RecyclerView and four included layouts,
 * each wrapped in its own nested binding. inflate creates the tree and hands it to bind. bind
 * checks every required id in a fixed order, binding each include as soon as its view is found,
 * and builds the instance only when all are present. A missing id ends in a NullPointerException
 * naming the first one that failed, so callers never get a partly filled binding.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentExpressOfDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The four inc fields are nested bindings. Each wraps the view found at its include id and
   * already holds that layout's own child references.
   */
  @NonNull
  public final ContentExpressOfDayBottomBinding incContentExpressOfDayBottom;

  @NonNull
  public final LayoutCouponExpressMakeBetBonusBinding incCouponExpressMakeBetBonus;

  @NonNull
  public final LayoutDefaultBetSumsBinding incDefaultBetSum;

  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final CoordinatorLayout rootAppBar;

  /**
   * Not a lookup result: this is the cast root, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final View statusBar;

  @NonNull
  public final Toolbar tlbar;

  private FragmentExpressOfDayBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ContentExpressOfDayBottomBinding incContentExpressOfDayBottom,
      @NonNull LayoutCouponExpressMakeBetBonusBinding incCouponExpressMakeBetBonus,
      @NonNull LayoutDefaultBetSumsBinding incDefaultBetSum,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake, @NonNull ImageView ivBackground,
      @NonNull CoordinatorLayout rootAppBar, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvItems, @NonNull View statusBar, @NonNull Toolbar tlbar) {
    this.rootView_ = rootView_;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.incContentExpressOfDayBottom = incContentExpressOfDayBottom;
    this.incCouponExpressMakeBetBonus = incCouponExpressMakeBetBonus;
    this.incDefaultBetSum = incDefaultBetSum;
    this.incToolbarFake = incToolbarFake;
    this.ivBackground = ivBackground;
    this.rootAppBar = rootAppBar;
    this.rootView = rootView;
    this.rvItems = rvItems;
    this.statusBar = statusBar;
    this.tlbar = tlbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentExpressOfDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpressOfDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Attaching happens through
    // addView below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_express_of_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root with every id below among its descendants. If a nested bind
   * for an include fails, it throws from inside that call, before any later lookup here runs.
   */
  @NonNull
  public static FragmentExpressOfDayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Uses the underscored id collapsing_toolbar. It is the only lookup here whose id name
      // differs from its field name, so renaming this id in the layout means changing this
      // constant, not the field.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.incContentExpressOfDayBottom;
      View incContentExpressOfDayBottom = ViewBindings.findChildViewById(rootView, id);
      if (incContentExpressOfDayBottom == null) {
        break missingId;
      }
      // Binding the include here checks its own required children right away. If one is missing,
      // this bind aborts with that layout's error, not one naming an id of this layout.
      ContentExpressOfDayBottomBinding binding_incContentExpressOfDayBottom = ContentExpressOfDayBottomBinding.bind(incContentExpressOfDayBottom);

      id = R.id.incCouponExpressMakeBetBonus;
      View incCouponExpressMakeBetBonus = ViewBindings.findChildViewById(rootView, id);
      if (incCouponExpressMakeBetBonus == null) {
        break missingId;
      }
      LayoutCouponExpressMakeBetBonusBinding binding_incCouponExpressMakeBetBonus = LayoutCouponExpressMakeBetBonusBinding.bind(incCouponExpressMakeBetBonus);

      id = R.id.incDefaultBetSum;
      View incDefaultBetSum = ViewBindings.findChildViewById(rootView, id);
      if (incDefaultBetSum == null) {
        break missingId;
      }
      LayoutDefaultBetSumsBinding binding_incDefaultBetSum = LayoutDefaultBetSumsBinding.bind(incDefaultBetSum);

      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.rootAppBar;
      CoordinatorLayout rootAppBar = ViewBindings.findChildViewById(rootView, id);
      if (rootAppBar == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException once rootAppBar is found and before rvItems is checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tlbar;
      Toolbar tlbar = ViewBindings.findChildViewById(rootView, id);
      if (tlbar == null) {
        break missingId;
      }

      // The parameter cast fills rootView_ and the local cast fills rootView, so both root fields
      // hold the same view.
      return new FragmentExpressOfDayBinding((ConstraintLayout) rootView, appBar,
          collapsingToolbar, binding_incContentExpressOfDayBottom,
          binding_incCouponExpressMakeBetBonus, binding_incDefaultBetSum,
          binding_incToolbarFake, ivBackground, rootAppBar, rootView_, rvItems, statusBar,
          tlbar);
    }
    // id still holds the failed lookup. For example, a tree missing only statusBar reports
    // statusBar, since the earlier ids passed and tlbar was never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
