/*
 * Wraps the fragment_x5 layout in a typed object whose fields hold its views, so callers reach
 * each view without their own lookups. Either inflate overload builds the hierarchy and hands its
 * root to bind. bind finds every required id under that root in a fixed order and fails on the
 * first one that is absent. Two of the fields are bindings of included layouts rather than views.
 * An instance only exists after every lookup has succeeded, and its fields never change
 * afterwards.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.LockableViewPager;
import biz.cylevik.base.adapter.page_indicator.ScrollingPagerIndicator;
import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.x5.X50MakeBetButton;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Each public field is final and non-null once construction finishes, because the private
 * constructor is reached only from bind after every lookup has passed.
 */
public final class FragmentX5Binding implements ViewBinding {
  /**
   * The same object as vgRoot: bind casts the root to FrameLayout once for this field and once for
   * vgRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the binding that ContentEventDetailedFakeToolbarBinding.bind built from the included
   * view, not the view itself, so that layout's children are reached through this object.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  /**
   * Like incToolbarFake, this holds the nested binding built by
   * LayoutX50FaqBottomSheetBinding.bind on the view found under R.id.incX50FAQ.
   */
  @NonNull
  public final LayoutX50FaqBottomSheetBinding incX50FAQ;

  @NonNull
  public final ImageView ivClearSelected;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCube;

  @NonNull
  public final ShapeableImageView ivHeaderBg;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivHistoryIndication;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivShuffle;

  @NonNull
  public final ImageView ivStatistic;

  @NonNull
  public final ScrollingPagerIndicator pagerIndicatorBest;

  @NonNull
  public final ScrollingPagerIndicator pagerIndicatorMy;

  @NonNull
  public final RecyclerView rvX50BestCoupons;

  @NonNull
  public final RecyclerView rvX50MyCoupons;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvBestCoupon;

  @NonNull
  public final TextView tvBetSum;

  @NonNull
  public final TextView tvMyCoupon;

  @NonNull
  public final TextView tvNotAllEventsSelected;

  @NonNull
  public final TextView tvPayout;

  @NonNull
  public final TextView tvPayoutValue;

  @NonNull
  public final TextView tvSelectedEventsCount;

  @NonNull
  public final TextView tvSelectedKoef;

  @NonNull
  public final TextView tvSelectedOptions;

  @NonNull
  public final View vBgX50Indication;

  @NonNull
  public final View vCloseSelect;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vFaqOverlay;

  @NonNull
  public final View vHeaderDivider;

  /**
   * Declared with the project's own button type, so the view found under R.id.vMakeBet must be of
   * that class or the assignment in bind fails.
   */
  @NonNull
  public final X50MakeBetButton vMakeBet;

  @NonNull
  public final ImageFilterView vMakeBetBg;

  @NonNull
  public final View vMakeBetOverlay;

  @NonNull
  public final ConstraintLayout vgHeader;

  @NonNull
  public final CoordinatorLayout vgMainView;

  @NonNull
  public final MotionLayout vgMakeBet;

  /**
   * Not looked up by id: bind fills it with the root passed in, so it and getRoot() return one
   * object.
   */
  @NonNull
  public final FrameLayout vgRoot;

  @NonNull
  public final FrameLayout vgTabCouponsBest;

  @NonNull
  public final FrameLayout vgTabCouponsMy;

  @NonNull
  public final FrameLayout vgTabMain;

  @NonNull
  public final FrameLayout vgTabStatistic;

  @NonNull
  public final LinearLayout vgTabs;

  @NonNull
  public final LinearLayout vgTabsCoupons;

  /**
   * Holds the ViewStub object itself. By the standard ViewStub behaviour, inflating it swaps the
   * stub out of the hierarchy, and this final field keeps pointing at the stub, not at the
   * inflated view.
   */
  @NonNull
  public final ViewStub viewStubSelectList;

  @NonNull
  public final ViewStub viewStubSelectOpenClose;

  @NonNull
  public final LockableViewPager vpHeader;

  /**
   * Private and only called from bind. Many parameters share a type, TextView, View or FrameLayout
   * among them, so putting two of them in the wrong order in the call would still compile and
   * silently bind the wrong views.
   */
  private FragmentX5Binding(@NonNull FrameLayout rootView,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull LayoutX50FaqBottomSheetBinding incX50FAQ, @NonNull ImageView ivClearSelected,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCube,
      @NonNull ShapeableImageView ivHeaderBg, @NonNull ImageView ivHistory,
      @NonNull ImageView ivHistoryIndication, @NonNull ImageView ivMain,
      @NonNull ImageView ivShuffle, @NonNull ImageView ivStatistic,
      @NonNull ScrollingPagerIndicator pagerIndicatorBest,
      @NonNull ScrollingPagerIndicator pagerIndicatorMy, @NonNull RecyclerView rvX50BestCoupons,
      @NonNull RecyclerView rvX50MyCoupons, @NonNull View statusBar,
      @NonNull TextView tvBestCoupon, @NonNull TextView tvBetSum, @NonNull TextView tvMyCoupon,
      @NonNull TextView tvNotAllEventsSelected, @NonNull TextView tvPayout,
      @NonNull TextView tvPayoutValue, @NonNull TextView tvSelectedEventsCount,
      @NonNull TextView tvSelectedKoef, @NonNull TextView tvSelectedOptions,
      @NonNull View vBgX50Indication, @NonNull View vCloseSelect, @NonNull View vDivider1,
      @NonNull View vDivider2, @NonNull View vFaqOverlay, @NonNull View vHeaderDivider,
      @NonNull X50MakeBetButton vMakeBet, @NonNull ImageFilterView vMakeBetBg,
      @NonNull View vMakeBetOverlay, @NonNull ConstraintLayout vgHeader,
      @NonNull CoordinatorLayout vgMainView, @NonNull MotionLayout vgMakeBet,
      @NonNull FrameLayout vgRoot, @NonNull FrameLayout vgTabCouponsBest,
      @NonNull FrameLayout vgTabCouponsMy, @NonNull FrameLayout vgTabMain,
      @NonNull FrameLayout vgTabStatistic, @NonNull LinearLayout vgTabs,
      @NonNull LinearLayout vgTabsCoupons, @NonNull ViewStub viewStubSelectList,
      @NonNull ViewStub viewStubSelectOpenClose, @NonNull LockableViewPager vpHeader) {
    this.rootView = rootView;
    this.incToolbarFake = incToolbarFake;
    this.incX50FAQ = incX50FAQ;
    this.ivClearSelected = ivClearSelected;
    this.ivClose = ivClose;
    this.ivCube = ivCube;
    this.ivHeaderBg = ivHeaderBg;
    this.ivHistory = ivHistory;
    this.ivHistoryIndication = ivHistoryIndication;
    this.ivMain = ivMain;
    this.ivShuffle = ivShuffle;
    this.ivStatistic = ivStatistic;
    this.pagerIndicatorBest = pagerIndicatorBest;
    this.pagerIndicatorMy = pagerIndicatorMy;
    this.rvX50BestCoupons = rvX50BestCoupons;
    this.rvX50MyCoupons = rvX50MyCoupons;
    this.statusBar = statusBar;
    this.tvBestCoupon = tvBestCoupon;
    this.tvBetSum = tvBetSum;
    this.tvMyCoupon = tvMyCoupon;
    this.tvNotAllEventsSelected = tvNotAllEventsSelected;
    this.tvPayout = tvPayout;
    this.tvPayoutValue = tvPayoutValue;
    this.tvSelectedEventsCount = tvSelectedEventsCount;
    this.tvSelectedKoef = tvSelectedKoef;
    this.tvSelectedOptions = tvSelectedOptions;
    this.vBgX50Indication = vBgX50Indication;
    this.vCloseSelect = vCloseSelect;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vFaqOverlay = vFaqOverlay;
    this.vHeaderDivider = vHeaderDivider;
    this.vMakeBet = vMakeBet;
    this.vMakeBetBg = vMakeBetBg;
    this.vMakeBetOverlay = vMakeBetOverlay;
    this.vgHeader = vgHeader;
    this.vgMainView = vgMainView;
    this.vgMakeBet = vgMakeBet;
    this.vgRoot = vgRoot;
    this.vgTabCouponsBest = vgTabCouponsBest;
    this.vgTabCouponsMy = vgTabCouponsMy;
    this.vgTabMain = vgTabMain;
    this.vgTabStatistic = vgTabStatistic;
    this.vgTabs = vgTabs;
    this.vgTabsCoupons = vgTabsCoupons;
    this.viewStubSelectList = viewStubSelectList;
    this.viewStubSelectOpenClose = viewStubSelectOpenClose;
    this.vpHeader = vpHeader;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, which is the class bind already cast
   * the root to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent from which to build the root's layout
   * parameters, and the layout_ attributes on the XML root are not applied.
   */
  @NonNull
  public static FragmentX5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentX5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so that the returned view is the layout's own
    // root, not the parent. bind needs that root. The parent is still passed so its layout
    // parameters are applied to the root.
    View root = inflater.inflate(R.layout.fragment_x5, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required id in the fixed order below. Either it returns a fully populated binding
   * or it throws for the first id that is absent.
   */
  @NonNull
  public static FragmentX5Binding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A labelled block: each break jumps past the final return to the throw below it, so the throw
    // is reached only when a lookup returned null.
    missingId: {
      id = R.id.incToolbarFake;
      // ViewBindings.findChildViewById searches the views beneath rootView for this id and returns
      // null when none matches.
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // The included layout is bound here, right after its root is found, and the nested binding
      // is what the constructor receives.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.incX50FAQ;
      View incX50FAQ = ViewBindings.findChildViewById(rootView, id);
      if (incX50FAQ == null) {
        break missingId;
      }
      LayoutX50FaqBottomSheetBinding binding_incX50FAQ = LayoutX50FaqBottomSheetBinding.bind(incX50FAQ);

      id = R.id.ivClearSelected;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // with this id but of an unrelated class throws ClassCastException here rather than reaching
      // the missing-id path.
      ImageView ivClearSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSelected == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCube;
      AppCompatImageView ivCube = ViewBindings.findChildViewById(rootView, id);
      if (ivCube == null) {
        break missingId;
      }

      id = R.id.ivHeaderBg;
      ShapeableImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.ivHistoryIndication;
      ImageView ivHistoryIndication = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryIndication == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivShuffle;
      ImageView ivShuffle = ViewBindings.findChildViewById(rootView, id);
      if (ivShuffle == null) {
        break missingId;
      }

      id = R.id.ivStatistic;
      ImageView ivStatistic = ViewBindings.findChildViewById(rootView, id);
      if (ivStatistic == null) {
        break missingId;
      }

      id = R.id.pagerIndicatorBest;
      ScrollingPagerIndicator pagerIndicatorBest = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicatorBest == null) {
        break missingId;
      }

      id = R.id.pagerIndicatorMy;
      ScrollingPagerIndicator pagerIndicatorMy = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicatorMy == null) {
        break missingId;
      }

      id = R.id.rvX50BestCoupons;
      RecyclerView rvX50BestCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rvX50BestCoupons == null) {
        break missingId;
      }

      id = R.id.rvX50MyCoupons;
      RecyclerView rvX50MyCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rvX50MyCoupons == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvBestCoupon;
      TextView tvBestCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvBestCoupon == null) {
        break missingId;
      }

      id = R.id.tvBetSum;
      TextView tvBetSum = ViewBindings.findChildViewById(rootView, id);
      if (tvBetSum == null) {
        break missingId;
      }

      id = R.id.tvMyCoupon;
      TextView tvMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoupon == null) {
        break missingId;
      }

      id = R.id.tvNotAllEventsSelected;
      TextView tvNotAllEventsSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAllEventsSelected == null) {
        break missingId;
      }

      id = R.id.tvPayout;
      TextView tvPayout = ViewBindings.findChildViewById(rootView, id);
      if (tvPayout == null) {
        break missingId;
      }

      id = R.id.tvPayoutValue;
      TextView tvPayoutValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPayoutValue == null) {
        break missingId;
      }

      id = R.id.tvSelectedEventsCount;
      TextView tvSelectedEventsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedEventsCount == null) {
        break missingId;
      }

      id = R.id.tvSelectedKoef;
      TextView tvSelectedKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedKoef == null) {
        break missingId;
      }

      id = R.id.tvSelectedOptions;
      TextView tvSelectedOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedOptions == null) {
        break missingId;
      }

      id = R.id.vBgX50Indication;
      View vBgX50Indication = ViewBindings.findChildViewById(rootView, id);
      if (vBgX50Indication == null) {
        break missingId;
      }

      id = R.id.vCloseSelect;
      View vCloseSelect = ViewBindings.findChildViewById(rootView, id);
      if (vCloseSelect == null) {
        break missingId;
      }

      id = R.id.vDivider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.vFaqOverlay;
      View vFaqOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vFaqOverlay == null) {
        break missingId;
      }

      id = R.id.vHeaderDivider;
      View vHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderDivider == null) {
        break missingId;
      }

      id = R.id.vMakeBet;
      X50MakeBetButton vMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (vMakeBet == null) {
        break missingId;
      }

      id = R.id.vMakeBetBg;
      ImageFilterView vMakeBetBg = ViewBindings.findChildViewById(rootView, id);
      if (vMakeBetBg == null) {
        break missingId;
      }

      id = R.id.vMakeBetOverlay;
      View vMakeBetOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vMakeBetOverlay == null) {
        break missingId;
      }

      id = R.id.vgHeader;
      ConstraintLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      id = R.id.vgMainView;
      CoordinatorLayout vgMainView = ViewBindings.findChildViewById(rootView, id);
      if (vgMainView == null) {
        break missingId;
      }

      id = R.id.vgMakeBet;
      MotionLayout vgMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (vgMakeBet == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root itself is used. id keeps its last
      // value, R.id.vgMakeBet, until the next assignment.
      FrameLayout vgRoot = (FrameLayout) rootView;

      id = R.id.vgTabCouponsBest;
      FrameLayout vgTabCouponsBest = ViewBindings.findChildViewById(rootView, id);
      if (vgTabCouponsBest == null) {
        break missingId;
      }

      id = R.id.vgTabCouponsMy;
      FrameLayout vgTabCouponsMy = ViewBindings.findChildViewById(rootView, id);
      if (vgTabCouponsMy == null) {
        break missingId;
      }

      id = R.id.vgTabMain;
      FrameLayout vgTabMain = ViewBindings.findChildViewById(rootView, id);
      if (vgTabMain == null) {
        break missingId;
      }

      id = R.id.vgTabStatistic;
      FrameLayout vgTabStatistic = ViewBindings.findChildViewById(rootView, id);
      if (vgTabStatistic == null) {
        break missingId;
      }

      id = R.id.vgTabs;
      LinearLayout vgTabs = ViewBindings.findChildViewById(rootView, id);
      if (vgTabs == null) {
        break missingId;
      }

      id = R.id.vgTabsCoupons;
      LinearLayout vgTabsCoupons = ViewBindings.findChildViewById(rootView, id);
      if (vgTabsCoupons == null) {
        break missingId;
      }

      id = R.id.viewStubSelectList;
      ViewStub viewStubSelectList = ViewBindings.findChildViewById(rootView, id);
      if (viewStubSelectList == null) {
        break missingId;
      }

      id = R.id.viewStubSelectOpenClose;
      ViewStub viewStubSelectOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (viewStubSelectOpenClose == null) {
        break missingId;
      }

      id = R.id.vpHeader;
      LockableViewPager vpHeader = ViewBindings.findChildViewById(rootView, id);
      if (vpHeader == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. rootView is cast to
      // FrameLayout again here, so a root of any other class throws ClassCastException on the
      // vgRoot line above, before this call.
      return new FragmentX5Binding((FrameLayout) rootView, binding_incToolbarFake, binding_incX50FAQ,
          ivClearSelected, ivClose, ivCube, ivHeaderBg, ivHistory, ivHistoryIndication, ivMain,
          ivShuffle, ivStatistic, pagerIndicatorBest, pagerIndicatorMy, rvX50BestCoupons,
          rvX50MyCoupons, statusBar, tvBestCoupon, tvBetSum, tvMyCoupon, tvNotAllEventsSelected,
          tvPayout, tvPayoutValue, tvSelectedEventsCount, tvSelectedKoef, tvSelectedOptions,
          vBgX50Indication, vCloseSelect, vDivider1, vDivider2, vFaqOverlay, vHeaderDivider, vMakeBet,
          vMakeBetBg, vMakeBetOverlay, vgHeader, vgMainView, vgMakeBet, vgRoot, vgTabCouponsBest,
          vgTabCouponsMy, vgTabMain, vgTabStatistic, vgTabs, vgTabsCoupons, viewStubSelectList,
          viewStubSelectOpenClose, vpHeader);
    }
    // Only reached through a break, so id is the first lookup that failed. For example, if
    // incToolbarFake, incX50FAQ and ivClearSelected are found but ivClose is not, id is
    // R.id.ivClose and the name has the form package:id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message carries the resource name, and no partial
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
