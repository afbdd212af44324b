/*
 * Gives typed access to the coupon fragment layout. Its FrameLayout root holds overlays, a
 * progress bar, three tab labels inside tab containers, a settings icon and a
 * BottomSheetViewPager. The inflate overloads produce the view tree, and bind resolves all sixteen
 * children by id in a fixed order before building the binding. A missing child stops bind with a
 * NullPointerException that names it. Two names cross here: the private rootView_ field is the
 * outer root, while the public rootView field is a LinearLayout inside it that has the id
 * rootView.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.coupon.BottomSheetViewPager;

public final class CouponFragmentBinding implements ViewBinding {
  /**
   * The outer FrameLayout returned by getRoot(). The trailing underscore keeps it apart from the
   * public rootView field, which holds a different view.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final View blackOverlay;

  @NonNull
  public final View dash1;

  @NonNull
  public final View dash2;

  @NonNull
  public final ImageView ivSettingsConfirmChanges;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The child LinearLayout with id rootView, not the binding's root; use getRoot() for the
   * top-level view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvExpressTab;

  @NonNull
  public final TextView tvOrdinarTab;

  @NonNull
  public final TextView tvSystemTab;

  @NonNull
  public final View vNavBarOverlay;

  @NonNull
  public final View vOverlay;

  @NonNull
  public final View vProgressOverlay;

  /**
   * Unlike the coupon controller binding, vgRoot here is a CoordinatorLayout found by id below the
   * root, not the root itself.
   */
  @NonNull
  public final CoordinatorLayout vgRoot;

  @NonNull
  public final FrameLayout vgTabs;

  @NonNull
  public final BottomSheetViewPager viewPager;

  /**
   * Parameter names are crossed relative to the fields: parameter rootView (the outer FrameLayout)
   * goes into field rootView_, and parameter rootView_ (the LinearLayout) goes into field
   * rootView. Argument order in bind must keep this pairing.
   */
  private CouponFragmentBinding(@NonNull FrameLayout rootView, @NonNull View blackOverlay,
      @NonNull View dash1, @NonNull View dash2, @NonNull ImageView ivSettingsConfirmChanges,
      @NonNull LinearLayout llTabs, @NonNull ProgressBar progressBar, @NonNull LinearLayout rootView_,
      @NonNull TextView tvExpressTab, @NonNull TextView tvOrdinarTab, @NonNull TextView tvSystemTab,
      @NonNull View vNavBarOverlay, @NonNull View vOverlay, @NonNull View vProgressOverlay,
      @NonNull CoordinatorLayout vgRoot, @NonNull FrameLayout vgTabs,
      @NonNull BottomSheetViewPager viewPager) {
    this.rootView_ = rootView;
    this.blackOverlay = blackOverlay;
    this.dash1 = dash1;
    this.dash2 = dash2;
    this.ivSettingsConfirmChanges = ivSettingsConfirmChanges;
    this.llTabs = llTabs;
    this.progressBar = progressBar;
    this.rootView = rootView_;
    this.tvExpressTab = tvExpressTab;
    this.tvOrdinarTab = tvOrdinarTab;
    this.tvSystemTab = tvSystemTab;
    this.vNavBarOverlay = vNavBarOverlay;
    this.vOverlay = vOverlay;
    this.vProgressOverlay = vProgressOverlay;
    this.vgRoot = vgRoot;
    this.vgTabs = vgTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CouponFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the addView below attaches the root and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.coupon_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The sixteen lookups run in the order the fields are declared, and id always holds the
      // current one. The first failure therefore decides the message: if dash2 and viewPager are
      // both absent, only dash2 is reported.
      id = R.id.blackOverlay;
      View blackOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blackOverlay == null) {
        break missingId;
      }

      id = R.id.dash1;
      View dash1 = ViewBindings.findChildViewById(rootView, id);
      if (dash1 == null) {
        break missingId;
      }

      id = R.id.dash2;
      View dash2 = ViewBindings.findChildViewById(rootView, id);
      if (dash2 == null) {
        break missingId;
      }

      id = R.id.ivSettingsConfirmChanges;
      ImageView ivSettingsConfirmChanges = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingsConfirmChanges == null) {
        break missingId;
      }

      id = R.id.llTabs;
      LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The local rootView_ is the LinearLayout child. The method parameter rootView stays the
      // outer view that every search runs in.
      id = R.id.rootView;
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.tvExpressTab;
      TextView tvExpressTab = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressTab == null) {
        break missingId;
      }

      id = R.id.tvOrdinarTab;
      TextView tvOrdinarTab = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdinarTab == null) {
        break missingId;
      }

      id = R.id.tvSystemTab;
      TextView tvSystemTab = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemTab == null) {
        break missingId;
      }

      id = R.id.vNavBarOverlay;
      View vNavBarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vNavBarOverlay == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.vProgressOverlay;
      View vProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vProgressOverlay == null) {
        break missingId;
      }

      id = R.id.vgRoot;
      CoordinatorLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      id = R.id.vgTabs;
      FrameLayout vgTabs = ViewBindings.findChildViewById(rootView, id);
      if (vgTabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      BottomSheetViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout at the top of the layout; any other type throws
      // ClassCastException before a binding exists.
      return new CouponFragmentBinding((FrameLayout) rootView, blackOverlay, dash1, dash2,
          ivSettingsConfirmChanges, llTabs, progressBar, rootView_, tvExpressTab, tvOrdinarTab,
          tvSystemTab, vNavBarOverlay, vOverlay, vProgressOverlay, vgRoot, vgTabs, viewPager);
    }
    // getResourceName turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
