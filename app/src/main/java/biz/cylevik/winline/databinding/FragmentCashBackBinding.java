/*
 * Binds the fragment_cash_back layout, whose root is a CoordinatorLayout. The layout holds two
 * included sub-layouts, each wrapped in its own binding class, along with a status bar view, three
 * text views, two LinearLayouts and a ViewPager. inflate creates the tree and passes it to bind.
 * bind resolves the views in a fixed order and throws a NullPointerException naming the first
 * missing one. An include's binding is created right after that include is found, so the include's
 * own inner checks run before the later lookups.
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

public final class FragmentCashBackBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding for the included unauthorized-promo sub-layout, created from the include's
   * root view by LayoutCashbackPromoUnauthorizedBinding.bind.
   */
  @NonNull
  public final LayoutCashbackPromoUnauthorizedBinding incCashBackPromoUnAuthorized;

  /**
   * A nested binding for the included toolbar sub-layout; its children are reached through this
   * object, not through this class.
   */
  @NonNull
  public final LayoutCashBackToolbarBinding incCashBackToolbar;

  @NonNull
  public final View statusBar;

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

  @NonNull
  public final ViewPager vpCashBack;

  private FragmentCashBackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutCashbackPromoUnauthorizedBinding incCashBackPromoUnAuthorized,
      @NonNull LayoutCashBackToolbarBinding incCashBackToolbar, @NonNull View statusBar,
      @NonNull TextView tvHistory, @NonNull TextView tvIdentify, @NonNull TextView tvToday,
      @NonNull LinearLayout vgIdentify, @NonNull LinearLayout vgTabs,
      @NonNull ViewPager vpCashBack) {
    this.rootView = rootView;
    this.incCashBackPromoUnAuthorized = incCashBackPromoUnAuthorized;
    this.incCashBackToolbar = incCashBackToolbar;
    this.statusBar = statusBar;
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
  public static FragmentCashBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to the parent only in the branch below. A null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_cash_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it on the view that was not found; the code
    // after this block reports it.
    missingId: {
      id = R.id.incCashBackPromoUnAuthorized;
      View incCashBackPromoUnAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (incCashBackPromoUnAuthorized == null) {
        break missingId;
      }
      // If this nested bind finds one of its own children missing, it throws, and the lookups for
      // toolbar, tabs and pager never run.
      LayoutCashbackPromoUnauthorizedBinding binding_incCashBackPromoUnAuthorized = LayoutCashbackPromoUnauthorizedBinding.bind(incCashBackPromoUnAuthorized);

      id = R.id.incCashBackToolbar;
      View incCashBackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incCashBackToolbar == null) {
        break missingId;
      }
      LayoutCashBackToolbarBinding binding_incCashBackToolbar = LayoutCashBackToolbarBinding.bind(incCashBackToolbar);

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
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

      // Reached only when all nine lookups succeed; the root cast requires a CoordinatorLayout at
      // the top of the layout.
      return new FragmentCashBackBinding((CoordinatorLayout) rootView,
          binding_incCashBackPromoUnAuthorized, binding_incCashBackToolbar, statusBar, tvHistory,
          tvIdentify, tvToday, vgIdentify, vgTabs, vpCashBack);
    }
    // getResourceName turns the failing id into its resource name. For example, if statusBar is
    // absent, id still holds R.id.statusBar and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
