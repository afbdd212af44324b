/*
 * Holds typed references to the views of the activity_main layout, so callers can reach them
 * without repeated id lookups. An instance comes from inflate, which inflates the layout and
 * passes its root to bind, or from bind called directly on a root that is already inflated. bind
 * resolves every required id in a fixed order and wraps each included sub-layout in its own
 * binding. It then either builds the object with all references at once or throws, naming the
 * first id it could not find. The root must be a DispatchCoordinatorLayout and is exposed both
 * through getRoot and through the public rootView field.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.main.WinBottomNavigationView;
import biz.cylevik.winline.presentation.mainscreen.left_menu.view.CustomSearchView;
import biz.cylevik.winline.presentation.views.DispatchCoordinatorLayout;

/**
 * Every field is final and set once in the private constructor, so an instance never points at a
 * different view; if the layout is inflated again, a fresh bind is needed to reach the new views.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Backing value for getRoot; bind passes the same root object for this and for the public
   * rootView field, so both refer to one instance.
   */
  @NonNull
  private final DispatchCoordinatorLayout rootView_;

  @NonNull
  public final View blackOverlay;

  @NonNull
  public final CoordinatorLayout couponContainer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Each inc field is a nested binding rather than a View: bind finds the include's root view by
   * id and hands it to that layout's own bind, so the sub-layout's views are reached through these
   * objects.
   */
  @NonNull
  public final LayoutBottomSheetApplyKoefChangesBinding incBottomSheetApplyKoefChanges;

  @NonNull
  public final CouponControllerBinding incCoupon;

  @NonNull
  public final MakeOrdinarPanelBinding incMakeBetPanel;

  @NonNull
  public final MakeBetSuccessPanelBinding incMakeBetSuccessPanel;

  @NonNull
  public final NavHeaderBinding incNavHeader;

  @NonNull
  public final RolledUpPopupCouponBinding incRolledUpPopupCoupon;

  /**
   * Same instance as rootView_, kept public so callers can use the root with its
   * DispatchCoordinatorLayout type without calling getRoot.
   */
  @NonNull
  public final DispatchCoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvChampionshipItems;

  @NonNull
  public final RecyclerView rvCountryItems;

  @NonNull
  public final RecyclerView rvSportItems;

  @NonNull
  public final CustomSearchView searchView;

  @NonNull
  public final View vBottomSheetApplyKoefOverlay;

  @NonNull
  public final View vBottomSheetOverlay;

  @NonNull
  public final View vCouponOverlay;

  @NonNull
  public final View vLeftMenuStatusBar;

  @NonNull
  public final View vNavFilterOverlay;

  @NonNull
  public final View vOverlay;

  @NonNull
  public final View vOverlayMakeBetPanel;

  @NonNull
  public final View vOverlaySuccessBetPanel;

  @NonNull
  public final LinearLayout vgLeftMenuContainer;

  @NonNull
  public final CoordinatorLayout vgMainContainer;

  @NonNull
  public final FrameLayout vgMenuDataContainer;

  @NonNull
  public final LinearLayout vgRolledUpContainer;

  @NonNull
  public final FrameLayout vgSearch;

  @NonNull
  public final FrameLayout vgToastContainer;

  /**
   * Stub fields keep the ViewStub itself; under standard ViewStub behaviour, inflating a stub
   * replaces it in its parent, and this field still refers to the stub, not to the inflated
   * content.
   */
  @NonNull
  public final ViewStub viewStubAccountExist;

  @NonNull
  public final ViewStub viewStubAchievement;

  @NonNull
  public final ViewStub viewStubCustomRrFaqBottomSheet;

  @NonNull
  public final ViewStub viewStubFakeToastSubscribeOnMatchOnBoarding;

  @NonNull
  public final ViewStub viewStubLogs;

  @NonNull
  public final ViewStub viewStubSliderOnboarding;

  @NonNull
  public final ViewStub viewStubSubscribeGoFavOnBoarding;

  @NonNull
  public final ViewStub viewStubSubscribeOnMatchOnBoarding;

  @NonNull
  public final ViewStub vsFreebetPopup;

  @NonNull
  public final WinBottomNavigationView winBottom;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each argument was
   * found; the constructor only stores references and makes no checks of its own.
   */
  private ActivityMainBinding(@NonNull DispatchCoordinatorLayout rootView_,
      @NonNull View blackOverlay, @NonNull CoordinatorLayout couponContainer,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull LayoutBottomSheetApplyKoefChangesBinding incBottomSheetApplyKoefChanges,
      @NonNull CouponControllerBinding incCoupon, @NonNull MakeOrdinarPanelBinding incMakeBetPanel,
      @NonNull MakeBetSuccessPanelBinding incMakeBetSuccessPanel,
      @NonNull NavHeaderBinding incNavHeader,
      @NonNull RolledUpPopupCouponBinding incRolledUpPopupCoupon,
      @NonNull DispatchCoordinatorLayout rootView, @NonNull RecyclerView rvChampionshipItems,
      @NonNull RecyclerView rvCountryItems, @NonNull RecyclerView rvSportItems,
      @NonNull CustomSearchView searchView, @NonNull View vBottomSheetApplyKoefOverlay,
      @NonNull View vBottomSheetOverlay, @NonNull View vCouponOverlay,
      @NonNull View vLeftMenuStatusBar, @NonNull View vNavFilterOverlay, @NonNull View vOverlay,
      @NonNull View vOverlayMakeBetPanel, @NonNull View vOverlaySuccessBetPanel,
      @NonNull LinearLayout vgLeftMenuContainer, @NonNull CoordinatorLayout vgMainContainer,
      @NonNull FrameLayout vgMenuDataContainer, @NonNull LinearLayout vgRolledUpContainer,
      @NonNull FrameLayout vgSearch, @NonNull FrameLayout vgToastContainer,
      @NonNull ViewStub viewStubAccountExist, @NonNull ViewStub viewStubAchievement,
      @NonNull ViewStub viewStubCustomRrFaqBottomSheet,
      @NonNull ViewStub viewStubFakeToastSubscribeOnMatchOnBoarding, @NonNull ViewStub viewStubLogs,
      @NonNull ViewStub viewStubSliderOnboarding,
      @NonNull ViewStub viewStubSubscribeGoFavOnBoarding,
      @NonNull ViewStub viewStubSubscribeOnMatchOnBoarding, @NonNull ViewStub vsFreebetPopup,
      @NonNull WinBottomNavigationView winBottom) {
    this.rootView_ = rootView_;
    this.blackOverlay = blackOverlay;
    this.couponContainer = couponContainer;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.incBottomSheetApplyKoefChanges = incBottomSheetApplyKoefChanges;
    this.incCoupon = incCoupon;
    this.incMakeBetPanel = incMakeBetPanel;
    this.incMakeBetSuccessPanel = incMakeBetSuccessPanel;
    this.incNavHeader = incNavHeader;
    this.incRolledUpPopupCoupon = incRolledUpPopupCoupon;
    this.rootView = rootView;
    this.rvChampionshipItems = rvChampionshipItems;
    this.rvCountryItems = rvCountryItems;
    this.rvSportItems = rvSportItems;
    this.searchView = searchView;
    this.vBottomSheetApplyKoefOverlay = vBottomSheetApplyKoefOverlay;
    this.vBottomSheetOverlay = vBottomSheetOverlay;
    this.vCouponOverlay = vCouponOverlay;
    this.vLeftMenuStatusBar = vLeftMenuStatusBar;
    this.vNavFilterOverlay = vNavFilterOverlay;
    this.vOverlay = vOverlay;
    this.vOverlayMakeBetPanel = vOverlayMakeBetPanel;
    this.vOverlaySuccessBetPanel = vOverlaySuccessBetPanel;
    this.vgLeftMenuContainer = vgLeftMenuContainer;
    this.vgMainContainer = vgMainContainer;
    this.vgMenuDataContainer = vgMenuDataContainer;
    this.vgRolledUpContainer = vgRolledUpContainer;
    this.vgSearch = vgSearch;
    this.vgToastContainer = vgToastContainer;
    this.viewStubAccountExist = viewStubAccountExist;
    this.viewStubAchievement = viewStubAchievement;
    this.viewStubCustomRrFaqBottomSheet = viewStubCustomRrFaqBottomSheet;
    this.viewStubFakeToastSubscribeOnMatchOnBoarding = viewStubFakeToastSubscribeOnMatchOnBoarding;
    this.viewStubLogs = viewStubLogs;
    this.viewStubSliderOnboarding = viewStubSliderOnboarding;
    this.viewStubSubscribeGoFavOnBoarding = viewStubSubscribeGoFavOnBoarding;
    this.viewStubSubscribeOnMatchOnBoarding = viewStubSubscribeOnMatchOnBoarding;
    this.vsFreebetPopup = vsFreebetPopup;
    this.winBottom = winBottom;
  }

  /**
   * Returns the layout root typed as DispatchCoordinatorLayout rather than View, so callers get
   * the concrete type without a cast.
   */
  @Override
  @NonNull
  public DispatchCoordinatorLayout getRoot() {
    return rootView_;
  }

  /**
   * Convenience form with no parent: the root is not attached anywhere and gets no layout params
   * from a parent, so the caller must place getRoot into the view hierarchy itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards, so this call returns the
    // layout root rather than the parent, and bind receives the view that holds the ids.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when every required id is present; the first missing one ends the search at that
   * point, so the exception names the first missing id in this order even if later ones are
   * missing too.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id` for the error below.
    int id;
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the id that failed;
      // for example, if blackOverlay exists but couponContainer does not, the block exits with id
      // equal to R.id.couponContainer.
      id = R.id.blackOverlay;
      View blackOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blackOverlay == null) {
        break missingId;
      }

      id = R.id.couponContainer;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view with this id but of another class would throw ClassCastException here
      // instead of the missing-view error.
      CoordinatorLayout couponContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      // This id is spelled fragment_container while the field is fragmentContainer, so searches
      // for the id in layouts must use the underscore form.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.incBottomSheetApplyKoefChanges;
      View incBottomSheetApplyKoefChanges = ViewBindings.findChildViewById(rootView, id);
      if (incBottomSheetApplyKoefChanges == null) {
        break missingId;
      }
      // The include is first found as a plain View and then bound by its own layout's bind; if
      // that call throws, the exception leaves this method directly and skips the error at the
      // end.
      LayoutBottomSheetApplyKoefChangesBinding binding_incBottomSheetApplyKoefChanges = LayoutBottomSheetApplyKoefChangesBinding.bind(incBottomSheetApplyKoefChanges);

      id = R.id.incCoupon;
      View incCoupon = ViewBindings.findChildViewById(rootView, id);
      if (incCoupon == null) {
        break missingId;
      }
      CouponControllerBinding binding_incCoupon = CouponControllerBinding.bind(incCoupon);

      id = R.id.incMakeBetPanel;
      View incMakeBetPanel = ViewBindings.findChildViewById(rootView, id);
      if (incMakeBetPanel == null) {
        break missingId;
      }
      MakeOrdinarPanelBinding binding_incMakeBetPanel = MakeOrdinarPanelBinding.bind(incMakeBetPanel);

      id = R.id.incMakeBetSuccessPanel;
      View incMakeBetSuccessPanel = ViewBindings.findChildViewById(rootView, id);
      if (incMakeBetSuccessPanel == null) {
        break missingId;
      }
      MakeBetSuccessPanelBinding binding_incMakeBetSuccessPanel = MakeBetSuccessPanelBinding.bind(incMakeBetSuccessPanel);

      id = R.id.incNavHeader;
      View incNavHeader = ViewBindings.findChildViewById(rootView, id);
      if (incNavHeader == null) {
        break missingId;
      }
      NavHeaderBinding binding_incNavHeader = NavHeaderBinding.bind(incNavHeader);

      id = R.id.incRolledUpPopupCoupon;
      View incRolledUpPopupCoupon = ViewBindings.findChildViewById(rootView, id);
      if (incRolledUpPopupCoupon == null) {
        break missingId;
      }
      RolledUpPopupCouponBinding binding_incRolledUpPopupCoupon = RolledUpPopupCouponBinding.bind(incRolledUpPopupCoupon);

      // The root is cast only after the include lookups, so a root that is not a
      // DispatchCoordinatorLayout throws ClassCastException here only once those ids have been
      // found.
      DispatchCoordinatorLayout rootView2 = (DispatchCoordinatorLayout) rootView;

      id = R.id.rvChampionshipItems;
      // Later lookups still search the original rootView parameter; rootView2 is the same object
      // and is used only as a constructor argument.
      RecyclerView rvChampionshipItems = ViewBindings.findChildViewById(rootView, id);
      if (rvChampionshipItems == null) {
        break missingId;
      }

      id = R.id.rvCountryItems;
      RecyclerView rvCountryItems = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryItems == null) {
        break missingId;
      }

      id = R.id.rvSportItems;
      RecyclerView rvSportItems = ViewBindings.findChildViewById(rootView, id);
      if (rvSportItems == null) {
        break missingId;
      }

      id = R.id.searchView;
      CustomSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.vBottomSheetApplyKoefOverlay;
      View vBottomSheetApplyKoefOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSheetApplyKoefOverlay == null) {
        break missingId;
      }

      id = R.id.vBottomSheetOverlay;
      View vBottomSheetOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSheetOverlay == null) {
        break missingId;
      }

      id = R.id.vCouponOverlay;
      View vCouponOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vCouponOverlay == null) {
        break missingId;
      }

      id = R.id.vLeftMenuStatusBar;
      View vLeftMenuStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vLeftMenuStatusBar == null) {
        break missingId;
      }

      id = R.id.vNavFilterOverlay;
      View vNavFilterOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vNavFilterOverlay == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.vOverlayMakeBetPanel;
      View vOverlayMakeBetPanel = ViewBindings.findChildViewById(rootView, id);
      if (vOverlayMakeBetPanel == null) {
        break missingId;
      }

      id = R.id.vOverlaySuccessBetPanel;
      View vOverlaySuccessBetPanel = ViewBindings.findChildViewById(rootView, id);
      if (vOverlaySuccessBetPanel == null) {
        break missingId;
      }

      id = R.id.vgLeftMenuContainer;
      LinearLayout vgLeftMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgLeftMenuContainer == null) {
        break missingId;
      }

      id = R.id.vgMainContainer;
      CoordinatorLayout vgMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgMainContainer == null) {
        break missingId;
      }

      id = R.id.vgMenuDataContainer;
      FrameLayout vgMenuDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgMenuDataContainer == null) {
        break missingId;
      }

      id = R.id.vgRolledUpContainer;
      LinearLayout vgRolledUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgRolledUpContainer == null) {
        break missingId;
      }

      id = R.id.vgSearch;
      FrameLayout vgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgSearch == null) {
        break missingId;
      }

      id = R.id.vgToastContainer;
      FrameLayout vgToastContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgToastContainer == null) {
        break missingId;
      }

      // A ViewStub can only be found while it has not yet been inflated; once inflated it is no
      // longer in the hierarchy, so binding a root whose stubs were already inflated would stop at
      // the first such id.
      id = R.id.viewStubAccountExist;
      ViewStub viewStubAccountExist = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAccountExist == null) {
        break missingId;
      }

      id = R.id.viewStubAchievement;
      ViewStub viewStubAchievement = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAchievement == null) {
        break missingId;
      }

      id = R.id.viewStubCustomRrFaqBottomSheet;
      ViewStub viewStubCustomRrFaqBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCustomRrFaqBottomSheet == null) {
        break missingId;
      }

      id = R.id.viewStubFakeToastSubscribeOnMatchOnBoarding;
      ViewStub viewStubFakeToastSubscribeOnMatchOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (viewStubFakeToastSubscribeOnMatchOnBoarding == null) {
        break missingId;
      }

      id = R.id.viewStubLogs;
      ViewStub viewStubLogs = ViewBindings.findChildViewById(rootView, id);
      if (viewStubLogs == null) {
        break missingId;
      }

      id = R.id.viewStubSliderOnboarding;
      ViewStub viewStubSliderOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (viewStubSliderOnboarding == null) {
        break missingId;
      }

      id = R.id.viewStubSubscribeGoFavOnBoarding;
      ViewStub viewStubSubscribeGoFavOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (viewStubSubscribeGoFavOnBoarding == null) {
        break missingId;
      }

      id = R.id.viewStubSubscribeOnMatchOnBoarding;
      ViewStub viewStubSubscribeOnMatchOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (viewStubSubscribeOnMatchOnBoarding == null) {
        break missingId;
      }

      id = R.id.vsFreebetPopup;
      ViewStub vsFreebetPopup = ViewBindings.findChildViewById(rootView, id);
      if (vsFreebetPopup == null) {
        break missingId;
      }

      id = R.id.winBottom;
      WinBottomNavigationView winBottom = ViewBindings.findChildViewById(rootView, id);
      if (winBottom == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again here for rootView_, so
      // both root fields hold the same instance.
      return new ActivityMainBinding((DispatchCoordinatorLayout) rootView, blackOverlay,
          couponContainer, drawerLayout, fragmentContainer, binding_incBottomSheetApplyKoefChanges,
          binding_incCoupon, binding_incMakeBetPanel, binding_incMakeBetSuccessPanel,
          binding_incNavHeader, binding_incRolledUpPopupCoupon, rootView2, rvChampionshipItems,
          rvCountryItems, rvSportItems, searchView, vBottomSheetApplyKoefOverlay,
          vBottomSheetOverlay, vCouponOverlay, vLeftMenuStatusBar, vNavFilterOverlay, vOverlay,
          vOverlayMakeBetPanel, vOverlaySuccessBetPanel, vgLeftMenuContainer, vgMainContainer,
          vgMenuDataContainer, vgRolledUpContainer, vgSearch, vgToastContainer,
          viewStubAccountExist, viewStubAchievement, viewStubCustomRrFaqBottomSheet,
          viewStubFakeToastSubscribeOnMatchOnBoarding, viewStubLogs, viewStubSliderOnboarding,
          viewStubSubscribeGoFavOnBoarding, viewStubSubscribeOnMatchOnBoarding, vsFreebetPopup,
          winBottom);
    }
    // Reached only through a break, with id holding the id that failed; getResourceName turns it
    // into the package:type/entry form, so the message shows the resource name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers that catch
    // by type must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
