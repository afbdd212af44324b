/*
 * Binds a layout whose CoordinatorLayout root holds a StoriesList, a PromotionsMainTabsView, a
 * ViewPager2, a promo-code LinearLayout and several plain views. Three included layouts are
 * exposed as nested bindings. inflate creates the tree and passes it to bind, which looks up each
 * id in order. bind builds the binding or throws a NullPointerException naming the first id it
 * could not find. The root is stored twice, privately as root for getRoot and publicly as
 * rootView, and bind passes the same object to both.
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
import androidx.viewpager2.widget.ViewPager2;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.promotions.PromotionsMainTabsView;

import com.galvevo.sdk.stories.ui.list.StoriesList;

public final class FragmentPromotionsMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same instance as the public rootView field.
   */
  @NonNull
  private final CoordinatorLayout root;

  /**
   * A nested binding for an included layout, built by that layout's own bind. The raw included
   * view is not kept.
   */
  @NonNull
  public final BonusesMechanicBottomSheetBinding incBottomSheetMechanicInfo;

  @NonNull
  public final PromoCodePanelBinding incPromocodePanel;

  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  /**
   * A public alias of the root: reading it or calling getRoot gives one and the same
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final StoriesList rvStories;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvBtnPromoCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * A plain View, unlike incBottomSheetMechanicInfo, which is a binding. The two come from
   * separate lookups with different ids.
   */
  @NonNull
  public final View vBonusesMechanicBottomSheet;

  @NonNull
  public final View vOverlay;

  @NonNull
  public final PromotionsMainTabsView vTabs;

  @NonNull
  public final LinearLayout vgPromoCode;

  @NonNull
  public final ViewPager2 vpTabs;

  /**
   * Private and called only from bind once every lookup has succeeded, so no field is left null.
   */
  private FragmentPromotionsMainBinding(@NonNull CoordinatorLayout root,
      @NonNull BonusesMechanicBottomSheetBinding incBottomSheetMechanicInfo,
      @NonNull PromoCodePanelBinding incPromocodePanel,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull CoordinatorLayout rootView, @NonNull StoriesList rvStories, @NonNull View statusBar,
      @NonNull TextView tvBtnPromoCode, @NonNull TextView tvTitle,
      @NonNull View vBonusesMechanicBottomSheet, @NonNull View vOverlay,
      @NonNull PromotionsMainTabsView vTabs, @NonNull LinearLayout vgPromoCode,
      @NonNull ViewPager2 vpTabs) {
    this.root = root;
    this.incBottomSheetMechanicInfo = incBottomSheetMechanicInfo;
    this.incPromocodePanel = incPromocodePanel;
    this.incToolbarFake = incToolbarFake;
    this.rootView = rootView;
    this.rvStories = rvStories;
    this.statusBar = statusBar;
    this.tvBtnPromoCode = tvBtnPromoCode;
    this.tvTitle = tvTitle;
    this.vBonusesMechanicBottomSheet = vBonusesMechanicBottomSheet;
    this.vOverlay = vOverlay;
    this.vTabs = vTabs;
    this.vgPromoCode = vgPromoCode;
    this.vpTabs = vpTabs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPromotionsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added afterwards only on request. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_promotions_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionsMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which missing id is reported. The three includes come first, so a
      // missing include is named before any missing direct child.
      id = R.id.incBottomSheetMechanicInfo;
      View incBottomSheetMechanicInfo = ViewBindings.findChildViewById(rootView, id);
      if (incBottomSheetMechanicInfo == null) {
        break missingId;
      }
      // This call may itself throw for an id missing inside the included layout, before the rest
      // here are checked.
      BonusesMechanicBottomSheetBinding binding_incBottomSheetMechanicInfo = BonusesMechanicBottomSheetBinding.bind(incBottomSheetMechanicInfo);

      id = R.id.incPromocodePanel;
      View incPromocodePanel = ViewBindings.findChildViewById(rootView, id);
      if (incPromocodePanel == null) {
        break missingId;
      }
      PromoCodePanelBinding binding_incPromocodePanel = PromoCodePanelBinding.bind(incPromocodePanel);

      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      // Cast here, before the remaining lookups. A root that is not a CoordinatorLayout fails with
      // ClassCastException even if later ids are missing.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.rvStories;
      StoriesList rvStories = ViewBindings.findChildViewById(rootView, id);
      if (rvStories == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvBtnPromoCode;
      TextView tvBtnPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnPromoCode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBonusesMechanicBottomSheet;
      View vBonusesMechanicBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (vBonusesMechanicBottomSheet == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.vTabs;
      PromotionsMainTabsView vTabs = ViewBindings.findChildViewById(rootView, id);
      if (vTabs == null) {
        break missingId;
      }

      id = R.id.vgPromoCode;
      LinearLayout vgPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (vgPromoCode == null) {
        break missingId;
      }

      id = R.id.vpTabs;
      ViewPager2 vpTabs = ViewBindings.findChildViewById(rootView, id);
      if (vpTabs == null) {
        break missingId;
      }

      // rootView is cast again for the private root, while rootView_ fills the public field. Both
      // refer to the same object.
      return new FragmentPromotionsMainBinding((CoordinatorLayout) rootView,
          binding_incBottomSheetMechanicInfo, binding_incPromocodePanel, binding_incToolbarFake,
          rootView_, rvStories, statusBar, tvBtnPromoCode, tvTitle, vBonusesMechanicBottomSheet,
          vOverlay, vTabs, vgPromoCode, vpTabs);
    }
    // id holds the last id assigned, which is the failing lookup. For example, a missing vOverlay
    // gives a message ending in its resource name, and vTabs, vgPromoCode and vpTabs are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
