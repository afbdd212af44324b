/*
 * Binds the fragment_cash_back_up layout: a tab strip, a ViewPager, and two included sub-layouts,
 * a toolbar and a promo block. inflate creates the layout detached, then bind resolves twelve ids
 * under the CoordinatorLayout root in the same order as the fields, wrapping the two included
 * views in their own bindings. If any id has no view, binding stops at that id and throws
 * NullPointerException with its resource name. Otherwise the private constructor stores every
 * reference in a final field.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import biz.cylevik.winline.R;

public final class FragmentCashBackUpBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed only as View, so a view of any class under this id satisfies the lookup; no narrower
   * cast is made.
   */
  @NonNull
  public final View dash1;

  @NonNull
  public final View dash2;

  /**
   * Binding that wraps the included promo view; callers go through its fields to reach that
   * sub-layout's children.
   */
  @NonNull
  public final LayoutCashbackPromoUnauthorizedBinding incCashBackPromoUnAuthorized;

  @NonNull
  public final LayoutCashBackToolbarBinding incCashBackToolbar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvIdentify;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final LinearLayout vgIdentify;

  @NonNull
  public final LinearLayout vgTabs;

  /**
   * Held as the androidx.viewpager ViewPager; this class attaches no adapter to it.
   */
  @NonNull
  public final ViewPager vpCashBack;

  /**
   * Thirteen arguments in field order; only bind calls this, after every lookup has succeeded.
   */
  private FragmentCashBackUpBinding(@NonNull CoordinatorLayout rootView, @NonNull View dash1,
      @NonNull View dash2,
      @NonNull LayoutCashbackPromoUnauthorizedBinding incCashBackPromoUnAuthorized,
      @NonNull LayoutCashBackToolbarBinding incCashBackToolbar, @NonNull View statusBar,
      @NonNull TextView tvCondition, @NonNull TextView tvHistory, @NonNull TextView tvIdentify,
      @NonNull TextView tvToday, @NonNull LinearLayout vgIdentify, @NonNull LinearLayout vgTabs,
      @NonNull ViewPager vpCashBack) {
    this.rootView = rootView;
    this.dash1 = dash1;
    this.dash2 = dash2;
    this.incCashBackPromoUnAuthorized = incCashBackPromoUnAuthorized;
    this.incCashBackToolbar = incCashBackToolbar;
    this.statusBar = statusBar;
    this.tvCondition = tvCondition;
    this.tvHistory = tvHistory;
    this.tvIdentify = tvIdentify;
    this.tvToday = tvToday;
    this.vgIdentify = vgIdentify;
    this.vgTabs = vgTabs;
    this.vpCashBack = vpCashBack;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashBackUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attach, so the root comes back unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashBackUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cash_back_up, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashBackUpBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.dash1;
      // dash1 is checked first, so when several views are missing, the one reported is the
      // earliest in this sequence.
      View dash1 = ViewBindings.findChildViewById(rootView, id);
      if (dash1 == null) {
        break missingId;
      }

      id = R.id.dash2;
      View dash2 = ViewBindings.findChildViewById(rootView, id);
      if (dash2 == null) {
        break missingId;
      }

      id = R.id.incCashBackPromoUnAuthorized;
      View incCashBackPromoUnAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (incCashBackPromoUnAuthorized == null) {
        break missingId;
      }
      // The promo binding is built as soon as its view is found, before the toolbar include is
      // even looked up.
      LayoutCashbackPromoUnauthorizedBinding binding_incCashBackPromoUnAuthorized = LayoutCashbackPromoUnauthorizedBinding.bind(incCashBackPromoUnAuthorized);

      id = R.id.incCashBackToolbar;
      View incCashBackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incCashBackToolbar == null) {
        break missingId;
      }
      LayoutCashBackToolbarBinding binding_incCashBackToolbar = LayoutCashBackToolbarBinding.bind(incCashBackToolbar);

      // statusBar, like dash1 and dash2, is accepted as any View subclass.
      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvCondition;
      TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvIdentify;
      TextView tvIdentify = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentify == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.vgIdentify;
      LinearLayout vgIdentify = ViewBindings.findChildViewById(rootView, id);
      if (vgIdentify == null) {
        break missingId;
      }

      id = R.id.vgTabs;
      LinearLayout vgTabs = ViewBindings.findChildViewById(rootView, id);
      if (vgTabs == null) {
        break missingId;
      }

      id = R.id.vpCashBack;
      ViewPager vpCashBack = ViewBindings.findChildViewById(rootView, id);
      if (vpCashBack == null) {
        break missingId;
      }

      // Every local is non-null by this point; the only failure left is the cast, if the root is
      // not a CoordinatorLayout.
      return new FragmentCashBackUpBinding((CoordinatorLayout) rootView, dash1, dash2,
          binding_incCashBackPromoUnAuthorized, binding_incCashBackToolbar, statusBar, tvCondition,
          tvHistory, tvIdentify, tvToday, vgIdentify, vgTabs, vpCashBack);
    }
    // Runs only after a break. For example, a layout without vpCashBack leaves id at
    // R.id.vpCashBack, and the message ends in id/vpCashBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
