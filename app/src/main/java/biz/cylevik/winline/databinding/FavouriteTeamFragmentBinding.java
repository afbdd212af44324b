/*
 * Binds R.layout.favourite_team_fragment, whose root is a CoordinatorLayout, exposing forty fields
 * filled by ID lookup plus vgRootView, which is the root itself. Both inflate overloads inflate
 * the layout and hand its root to bind, which searches for each required view in a fixed order and
 * stops at the first one that is absent. Three entries hold nested bindings: the views found under
 * incToolbarFake, viewStubProductInfo and viewStubProductPayment are passed to the bind methods of
 * their own binding classes, and those results are what the fields keep. The private constructor
 * only stores what bind collected, so every instance comes from bind.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class FavouriteTeamFragmentBinding implements ViewBinding {
  /**
   * Same object as vgRootView: bind stores the one view it was given in both places, so getRoot
   * and vgRootView can be used interchangeably.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Holds a nested binding rather than a view; bind finds the view with ID incToolbarFake and
   * passes it to ContentEventDetailedFakeToolbarBinding.bind, so the fake toolbar's own children
   * are reached through this object.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final ImageView ivFund;

  /**
   * Declared as ShapeableImageView, the Material Components subclass of ImageView, so a view of
   * another class under ivHeaderBg makes bind fail with ClassCastException at the typed lookup
   * rather than with the missing-ID message.
   */
  @NonNull
  public final ShapeableImageView ivHeaderBg;

  @NonNull
  public final ImageView ivHeaderTeamLogo;

  @NonNull
  public final ImageView ivMyTeam;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivRating;

  @NonNull
  public final ImageView ivShop;

  @NonNull
  public final ImageView ivStatistic;

  @NonNull
  public final ImageView ivTeamLogo;

  @NonNull
  public final LinearLayout llStatics;

  /**
   * Typed as plain View, so only View methods are available here; bind still requires a view with
   * ID statusBar to exist.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvBonusValue;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansValue;

  @NonNull
  public final TextView tvFund;

  @NonNull
  public final TextView tvFundValue;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final View vBorderBottom;

  @NonNull
  public final View vBorderTop;

  @NonNull
  public final View vBorderVertical;

  @NonNull
  public final View vBorderVertical2;

  @NonNull
  public final View vProductInfoOverlay;

  @NonNull
  public final View vProductPaymentOverlay;

  @NonNull
  public final LinearLayout vgControls;

  @NonNull
  public final LinearLayout vgFans;

  @NonNull
  public final FrameLayout vgFund;

  @NonNull
  public final ConstraintLayout vgHeaderInfo;

  @NonNull
  public final FrameLayout vgMainView;

  @NonNull
  public final LinearLayout vgMyBonus;

  @NonNull
  public final FrameLayout vgMyTeam;

  @NonNull
  public final FrameLayout vgRating;

  /**
   * Not looked up by ID; bind casts the root to CoordinatorLayout and stores it here.
   */
  @NonNull
  public final CoordinatorLayout vgRootView;

  @NonNull
  public final FrameLayout vgShop;

  @NonNull
  public final LinearLayout vgTeamFund;

  @NonNull
  public final LinearLayout vgTeamInfo;

  @NonNull
  public final FrameLayout vgToolbar;

  /**
   * Nested binding built from the view found under viewStubProductInfo, which must already be
   * present in the tree when bind runs, since the lookup is a plain ID search and a missing view
   * ends bind with the missing-ID exception.
   */
  @NonNull
  public final ProductInfoBottomSheetBinding viewStubProductInfo;

  /**
   * Same pattern as viewStubProductInfo, built by ProductPaymentBottomSheetBinding.bind from the
   * view with ID viewStubProductPayment.
   */
  @NonNull
  public final ProductPaymentBottomSheetBinding viewStubProductPayment;

  /**
   * Only stores references; all checks happen in bind before this runs, so no argument arrives
   * null, and the parameter order must match the argument list built at the end of bind.
   */
  private FavouriteTeamFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake, @NonNull ImageView ivFund,
      @NonNull ShapeableImageView ivHeaderBg, @NonNull ImageView ivHeaderTeamLogo,
      @NonNull ImageView ivMyTeam, @NonNull ImageView ivQuestion, @NonNull ImageView ivRating,
      @NonNull ImageView ivShop, @NonNull ImageView ivStatistic, @NonNull ImageView ivTeamLogo,
      @NonNull LinearLayout llStatics, @NonNull View statusBar, @NonNull TextView tvBonus,
      @NonNull TextView tvBonusValue, @NonNull TextView tvFans, @NonNull TextView tvFansValue,
      @NonNull TextView tvFund, @NonNull TextView tvFundValue, @NonNull TextView tvTeamName,
      @NonNull View vBorderBottom, @NonNull View vBorderTop, @NonNull View vBorderVertical,
      @NonNull View vBorderVertical2, @NonNull View vProductInfoOverlay,
      @NonNull View vProductPaymentOverlay, @NonNull LinearLayout vgControls,
      @NonNull LinearLayout vgFans, @NonNull FrameLayout vgFund,
      @NonNull ConstraintLayout vgHeaderInfo, @NonNull FrameLayout vgMainView,
      @NonNull LinearLayout vgMyBonus, @NonNull FrameLayout vgMyTeam,
      @NonNull FrameLayout vgRating, @NonNull CoordinatorLayout vgRootView,
      @NonNull FrameLayout vgShop, @NonNull LinearLayout vgTeamFund,
      @NonNull LinearLayout vgTeamInfo, @NonNull FrameLayout vgToolbar,
      @NonNull ProductInfoBottomSheetBinding viewStubProductInfo,
      @NonNull ProductPaymentBottomSheetBinding viewStubProductPayment) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.incToolbarFake = incToolbarFake;
    this.ivFund = ivFund;
    this.ivHeaderBg = ivHeaderBg;
    this.ivHeaderTeamLogo = ivHeaderTeamLogo;
    this.ivMyTeam = ivMyTeam;
    this.ivQuestion = ivQuestion;
    this.ivRating = ivRating;
    this.ivShop = ivShop;
    this.ivStatistic = ivStatistic;
    this.ivTeamLogo = ivTeamLogo;
    this.llStatics = llStatics;
    this.statusBar = statusBar;
    this.tvBonus = tvBonus;
    this.tvBonusValue = tvBonusValue;
    this.tvFans = tvFans;
    this.tvFansValue = tvFansValue;
    this.tvFund = tvFund;
    this.tvFundValue = tvFundValue;
    this.tvTeamName = tvTeamName;
    this.vBorderBottom = vBorderBottom;
    this.vBorderTop = vBorderTop;
    this.vBorderVertical = vBorderVertical;
    this.vBorderVertical2 = vBorderVertical2;
    this.vProductInfoOverlay = vProductInfoOverlay;
    this.vProductPaymentOverlay = vProductPaymentOverlay;
    this.vgControls = vgControls;
    this.vgFans = vgFans;
    this.vgFund = vgFund;
    this.vgHeaderInfo = vgHeaderInfo;
    this.vgMainView = vgMainView;
    this.vgMyBonus = vgMyBonus;
    this.vgMyTeam = vgMyTeam;
    this.vgRating = vgRating;
    this.vgRootView = vgRootView;
    this.vgShop = vgShop;
    this.vgTeamFund = vgTeamFund;
    this.vgTeamInfo = vgTeamInfo;
    this.vgToolbar = vgToolbar;
    this.viewStubProductInfo = viewStubProductInfo;
    this.viewStubProductPayment = viewStubProductPayment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouriteTeamFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouriteTeamFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, inflation never attaches by itself; a non-null parent only
    // contributes layout parameters for the root.
    View root = inflater.inflate(R.layout.favourite_team_fragment, parent, false);
    // Attaching requires a non-null parent; passing true with a null parent throws
    // NullPointerException from addView after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouriteTeamFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path below with id still
    // set to the ID being searched; reaching the return at its end means all forty lookups
    // succeeded.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent, only the first one in
      // this sequence is named in the exception.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.incToolbarFake;
      // Found as a plain View because its typed access comes from the nested binding below; a
      // missing view breaks out before any nested bind is attempted.
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // The nested bind runs on the found view and its result is what the field keeps; the raw
      // view itself is not stored.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.ivFund;
      ImageView ivFund = ViewBindings.findChildViewById(rootView, id);
      if (ivFund == null) {
        break missingId;
      }

      id = R.id.ivHeaderBg;
      ShapeableImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.ivHeaderTeamLogo;
      ImageView ivHeaderTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderTeamLogo == null) {
        break missingId;
      }

      id = R.id.ivMyTeam;
      ImageView ivMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivMyTeam == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.ivRating;
      ImageView ivRating = ViewBindings.findChildViewById(rootView, id);
      if (ivRating == null) {
        break missingId;
      }

      id = R.id.ivShop;
      ImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.ivStatistic;
      ImageView ivStatistic = ViewBindings.findChildViewById(rootView, id);
      if (ivStatistic == null) {
        break missingId;
      }

      id = R.id.ivTeamLogo;
      ImageView ivTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamLogo == null) {
        break missingId;
      }

      id = R.id.llStatics;
      LinearLayout llStatics = ViewBindings.findChildViewById(rootView, id);
      if (llStatics == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvBonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tvBonusValue;
      TextView tvBonusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusValue == null) {
        break missingId;
      }

      id = R.id.tvFans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tvFansValue;
      TextView tvFansValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFansValue == null) {
        break missingId;
      }

      id = R.id.tvFund;
      TextView tvFund = ViewBindings.findChildViewById(rootView, id);
      if (tvFund == null) {
        break missingId;
      }

      id = R.id.tvFundValue;
      TextView tvFundValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFundValue == null) {
        break missingId;
      }

      id = R.id.tvTeamName;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.vBorderBottom;
      View vBorderBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBorderBottom == null) {
        break missingId;
      }

      id = R.id.vBorderTop;
      View vBorderTop = ViewBindings.findChildViewById(rootView, id);
      if (vBorderTop == null) {
        break missingId;
      }

      id = R.id.vBorderVertical;
      View vBorderVertical = ViewBindings.findChildViewById(rootView, id);
      if (vBorderVertical == null) {
        break missingId;
      }

      id = R.id.vBorderVertical2;
      View vBorderVertical2 = ViewBindings.findChildViewById(rootView, id);
      if (vBorderVertical2 == null) {
        break missingId;
      }

      id = R.id.vProductInfoOverlay;
      View vProductInfoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vProductInfoOverlay == null) {
        break missingId;
      }

      id = R.id.vProductPaymentOverlay;
      View vProductPaymentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vProductPaymentOverlay == null) {
        break missingId;
      }

      id = R.id.vgControls;
      LinearLayout vgControls = ViewBindings.findChildViewById(rootView, id);
      if (vgControls == null) {
        break missingId;
      }

      id = R.id.vgFans;
      LinearLayout vgFans = ViewBindings.findChildViewById(rootView, id);
      if (vgFans == null) {
        break missingId;
      }

      id = R.id.vgFund;
      FrameLayout vgFund = ViewBindings.findChildViewById(rootView, id);
      if (vgFund == null) {
        break missingId;
      }

      id = R.id.vgHeaderInfo;
      ConstraintLayout vgHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgHeaderInfo == null) {
        break missingId;
      }

      id = R.id.vgMainView;
      FrameLayout vgMainView = ViewBindings.findChildViewById(rootView, id);
      if (vgMainView == null) {
        break missingId;
      }

      id = R.id.vgMyBonus;
      LinearLayout vgMyBonus = ViewBindings.findChildViewById(rootView, id);
      if (vgMyBonus == null) {
        break missingId;
      }

      id = R.id.vgMyTeam;
      FrameLayout vgMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (vgMyTeam == null) {
        break missingId;
      }

      id = R.id.vgRating;
      FrameLayout vgRating = ViewBindings.findChildViewById(rootView, id);
      if (vgRating == null) {
        break missingId;
      }

      // The root is not searched for: it is cast directly and this step leaves id unchanged, so a
      // root of the wrong class throws ClassCastException with no mention of any ID.
      CoordinatorLayout vgRootView = (CoordinatorLayout) rootView;

      id = R.id.vgShop;
      FrameLayout vgShop = ViewBindings.findChildViewById(rootView, id);
      if (vgShop == null) {
        break missingId;
      }

      id = R.id.vgTeamFund;
      LinearLayout vgTeamFund = ViewBindings.findChildViewById(rootView, id);
      if (vgTeamFund == null) {
        break missingId;
      }

      id = R.id.vgTeamInfo;
      LinearLayout vgTeamInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgTeamInfo == null) {
        break missingId;
      }

      id = R.id.vgToolbar;
      FrameLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      id = R.id.viewStubProductInfo;
      View viewStubProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewStubProductInfo == null) {
        break missingId;
      }
      // Runs only after the null check above, so ProductInfoBottomSheetBinding.bind always
      // receives the view that was found under viewStubProductInfo.
      ProductInfoBottomSheetBinding binding_viewStubProductInfo = ProductInfoBottomSheetBinding.bind(viewStubProductInfo);

      id = R.id.viewStubProductPayment;
      View viewStubProductPayment = ViewBindings.findChildViewById(rootView, id);
      if (viewStubProductPayment == null) {
        break missingId;
      }
      // Last lookup; once it passes, every local holds a non-null view or nested binding.
      ProductPaymentBottomSheetBinding binding_viewStubProductPayment = ProductPaymentBottomSheetBinding.bind(viewStubProductPayment);

      // Arguments follow the constructor's parameter order; rootView and vgRootView refer to the
      // same view, cast to CoordinatorLayout in both places.
      return new FavouriteTeamFragmentBinding((CoordinatorLayout) rootView, fragmentContainer,
          binding_incToolbarFake, ivFund, ivHeaderBg, ivHeaderTeamLogo, ivMyTeam, ivQuestion,
          ivRating, ivShop, ivStatistic, ivTeamLogo, llStatics, statusBar, tvBonus, tvBonusValue,
          tvFans, tvFansValue, tvFund, tvFundValue, tvTeamName, vBorderBottom, vBorderTop,
          vBorderVertical, vBorderVertical2, vProductInfoOverlay, vProductPaymentOverlay, vgControls,
          vgFans, vgFund, vgHeaderInfo, vgMainView, vgMyBonus, vgMyTeam, vgRating, vgRootView,
          vgShop, vgTeamFund, vgTeamInfo, vgToolbar, binding_viewStubProductInfo,
          binding_viewStubProductPayment);
    }
    // Example: if the layout lacked tvFund, the block breaks after tvFansValue is found, id still
    // holds R.id.tvFund, and getResourceName turns it into a full name of the form
    // package:id/tvFund for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than a dedicated type, and the views already found
    // before the failing one are discarded with no partial binding returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
