/*
 * Holds direct references to the views of the item_bet_in_coupon_with_sum layout, so callers reach
 * them without repeated lookups. An instance comes from one of the inflate overloads, which
 * inflate the layout and pass its root to bind, or from calling bind on a view tree inflated
 * elsewhere. bind finds each child by resource ID in a fixed order. If any child is absent, it
 * throws a NullPointerException naming that ID instead of returning a partly filled object. The
 * root element must be a LinearLayout, because bind casts it to one. Every field is final and set
 * once in the private constructor, so the references never change after binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.edittext.EditTextSelection;
import biz.cylevik.winline.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ItemBetInCouponWithSumBinding implements ViewBinding {
  /**
   * The inflated top-level LinearLayout that getRoot returns. bind passes the same cast root for
   * this field and for the public rootView field, so both refer to one object.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ConstraintLayout betContainer;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final View divView;

  @NonNull
  public final EditTextSelection etSum;

  @NonNull
  public final ImageView ivBottomCornerLeft;

  @NonNull
  public final ImageView ivBottomCornerRight;

  @NonNull
  public final ImageView ivDoubleArrow;

  @NonNull
  public final ImageView ivKoefArrow;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ImageView ivSportIcon;

  @NonNull
  public final ImageView ivTopCornerLeft;

  @NonNull
  public final ImageView ivTopCornerRight;

  /**
   * Not found by ID like the other fields: bind fills it by casting the root itself, so it is the
   * same object as rootView_.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFreeBets;

  @NonNull
  public final TextView tvAdditionalInfo;

  @NonNull
  public final TextView tvFreeBet;

  @NonNull
  public final TextView tvKoef;

  @NonNull
  public final TextView tvMultiplier;

  @NonNull
  public final TextView tvNoExpress;

  @NonNull
  public final TextView tvOldKoef;

  @NonNull
  public final TextView tvOutcome;

  @NonNull
  public final TextView tvOutcomeDescription;

  @NonNull
  public final TextView tvPayout;

  @NonNull
  public final TextView tvPossibleWinning;

  @NonNull
  public final TextView tvShowMaxBet;

  @NonNull
  public final TextView tvSumHint;

  @NonNull
  public final TextView tvTeamTitles;

  @NonNull
  public final LottieAnimationView vShowMaxProgress;

  @NonNull
  public final LinearLayout vgAdditionalInfo;

  @NonNull
  public final FrameLayout vgBonus;

  @NonNull
  public final LinearLayout vgFreeBet;

  @NonNull
  public final FrameLayout vgInputSum;

  @NonNull
  public final FrameLayout vgMaxBetSum;

  @NonNull
  public final LinearLayout vgPossibleWin;

  @NonNull
  public final LinearLayout vgSum;

  @NonNull
  public final FrameLayout vgTopCorners;

  @NonNull
  public final ImageView viewSumBlock;

  /**
   * Private, so instances come only from bind, which has already checked that every reference
   * exists before calling this; the constructor itself only stores them.
   */
  private ItemBetInCouponWithSumBinding(@NonNull LinearLayout rootView_,
      @NonNull ConstraintLayout betContainer, @NonNull ImageView btnDelete, @NonNull View divView,
      @NonNull EditTextSelection etSum, @NonNull ImageView ivBottomCornerLeft,
      @NonNull ImageView ivBottomCornerRight, @NonNull ImageView ivDoubleArrow,
      @NonNull ImageView ivKoefArrow, @NonNull ImageView ivLive, @NonNull ImageView ivSportIcon,
      @NonNull ImageView ivTopCornerLeft, @NonNull ImageView ivTopCornerRight,
      @NonNull LinearLayout rootView, @NonNull RecyclerView rvFreeBets,
      @NonNull TextView tvAdditionalInfo, @NonNull TextView tvFreeBet, @NonNull TextView tvKoef,
      @NonNull TextView tvMultiplier, @NonNull TextView tvNoExpress, @NonNull TextView tvOldKoef,
      @NonNull TextView tvOutcome, @NonNull TextView tvOutcomeDescription,
      @NonNull TextView tvPayout, @NonNull TextView tvPossibleWinning,
      @NonNull TextView tvShowMaxBet, @NonNull TextView tvSumHint, @NonNull TextView tvTeamTitles,
      @NonNull LottieAnimationView vShowMaxProgress, @NonNull LinearLayout vgAdditionalInfo,
      @NonNull FrameLayout vgBonus, @NonNull LinearLayout vgFreeBet,
      @NonNull FrameLayout vgInputSum, @NonNull FrameLayout vgMaxBetSum,
      @NonNull LinearLayout vgPossibleWin, @NonNull LinearLayout vgSum,
      @NonNull FrameLayout vgTopCorners, @NonNull ImageView viewSumBlock) {
    this.rootView_ = rootView_;
    this.betContainer = betContainer;
    this.btnDelete = btnDelete;
    this.divView = divView;
    this.etSum = etSum;
    this.ivBottomCornerLeft = ivBottomCornerLeft;
    this.ivBottomCornerRight = ivBottomCornerRight;
    this.ivDoubleArrow = ivDoubleArrow;
    this.ivKoefArrow = ivKoefArrow;
    this.ivLive = ivLive;
    this.ivSportIcon = ivSportIcon;
    this.ivTopCornerLeft = ivTopCornerLeft;
    this.ivTopCornerRight = ivTopCornerRight;
    this.rootView = rootView;
    this.rvFreeBets = rvFreeBets;
    this.tvAdditionalInfo = tvAdditionalInfo;
    this.tvFreeBet = tvFreeBet;
    this.tvKoef = tvKoef;
    this.tvMultiplier = tvMultiplier;
    this.tvNoExpress = tvNoExpress;
    this.tvOldKoef = tvOldKoef;
    this.tvOutcome = tvOutcome;
    this.tvOutcomeDescription = tvOutcomeDescription;
    this.tvPayout = tvPayout;
    this.tvPossibleWinning = tvPossibleWinning;
    this.tvShowMaxBet = tvShowMaxBet;
    this.tvSumHint = tvSumHint;
    this.tvTeamTitles = tvTeamTitles;
    this.vShowMaxProgress = vShowMaxProgress;
    this.vgAdditionalInfo = vgAdditionalInfo;
    this.vgBonus = vgBonus;
    this.vgFreeBet = vgFreeBet;
    this.vgInputSum = vgInputSum;
    this.vgMaxBetSum = vgMaxBetSum;
    this.vgPossibleWin = vgPossibleWin;
    this.vgSum = vgSum;
    this.vgTopCorners = vgTopCorners;
    this.viewSumBlock = viewSumBlock;
  }

  /**
   * Satisfies ViewBinding by returning the top of the inflated tree; callers that need the root as
   * a typed LinearLayout get it here or through the rootView field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so LayoutInflater does not resolve the root element's layout
   * parameters against any container; the caller is left to attach the view with parameters of its
   * own.
   */
  @NonNull
  public static ItemBetInCouponWithSumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always asks LayoutInflater not to attach, so the inflated root comes back rather than the
   * parent, and adds it afterwards if requested. A non-null parent still supplies the layout
   * parameters for the root even when attachToParent is false.
   */
  @NonNull
  public static ItemBetInCouponWithSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bet_in_coupon_with_sum, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts only a tree whose root is a LinearLayout and whose descendants carry every ID listed
   * below with matching view classes. A view with the right ID but a different class fails with
   * ClassCastException when it is assigned, because findChildViewById returns whatever type the
   * assignment expects. A missing ID ends in the NullPointerException at the end of the method.
   */
  @NonNull
  public static ItemBetInCouponWithSumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break out of this block it still holds the
    // ID that failed. The return inside the block is the only path that avoids the throw below.
    missingId: {
      id = R.id.betContainer;
      // Only descendants of rootView are searched, not rootView itself. With duplicate IDs, the
      // first match in child order is returned, and a match inside a nested layout counts as well.
      ConstraintLayout betContainer = ViewBindings.findChildViewById(rootView, id);
      if (betContainer == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.divView;
      View divView = ViewBindings.findChildViewById(rootView, id);
      if (divView == null) {
        break missingId;
      }

      id = R.id.etSum;
      EditTextSelection etSum = ViewBindings.findChildViewById(rootView, id);
      if (etSum == null) {
        break missingId;
      }

      id = R.id.ivBottomCornerLeft;
      ImageView ivBottomCornerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCornerLeft == null) {
        break missingId;
      }

      id = R.id.ivBottomCornerRight;
      ImageView ivBottomCornerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCornerRight == null) {
        break missingId;
      }

      id = R.id.ivDoubleArrow;
      ImageView ivDoubleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleArrow == null) {
        break missingId;
      }

      id = R.id.ivKoefArrow;
      ImageView ivKoefArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivKoefArrow == null) {
        break missingId;
      }

      id = R.id.ivLive;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.ivSportIcon;
      ImageView ivSportIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSportIcon == null) {
        break missingId;
      }

      id = R.id.ivTopCornerLeft;
      ImageView ivTopCornerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCornerLeft == null) {
        break missingId;
      }

      id = R.id.ivTopCornerRight;
      ImageView ivTopCornerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCornerRight == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the lookups cover descendants only. A
      // root of any other type throws ClassCastException here, after the first twelve lookups have
      // already succeeded.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.rvFreeBets;
      RecyclerView rvFreeBets = ViewBindings.findChildViewById(rootView, id);
      if (rvFreeBets == null) {
        break missingId;
      }

      id = R.id.tvAdditionalInfo;
      TextView tvAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.tvFreeBet;
      TextView tvFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeBet == null) {
        break missingId;
      }

      id = R.id.tvKoef;
      TextView tvKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvKoef == null) {
        break missingId;
      }

      id = R.id.tvMultiplier;
      TextView tvMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiplier == null) {
        break missingId;
      }

      id = R.id.tvNoExpress;
      TextView tvNoExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvNoExpress == null) {
        break missingId;
      }

      id = R.id.tvOldKoef;
      TextView tvOldKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvOldKoef == null) {
        break missingId;
      }

      id = R.id.tvOutcome;
      TextView tvOutcome = ViewBindings.findChildViewById(rootView, id);
      if (tvOutcome == null) {
        break missingId;
      }

      id = R.id.tvOutcomeDescription;
      TextView tvOutcomeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOutcomeDescription == null) {
        break missingId;
      }

      id = R.id.tvPayout;
      TextView tvPayout = ViewBindings.findChildViewById(rootView, id);
      if (tvPayout == null) {
        break missingId;
      }

      id = R.id.tvPossibleWinning;
      TextView tvPossibleWinning = ViewBindings.findChildViewById(rootView, id);
      if (tvPossibleWinning == null) {
        break missingId;
      }

      id = R.id.tvShowMaxBet;
      TextView tvShowMaxBet = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMaxBet == null) {
        break missingId;
      }

      id = R.id.tvSumHint;
      TextView tvSumHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSumHint == null) {
        break missingId;
      }

      id = R.id.tvTeamTitles;
      TextView tvTeamTitles = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamTitles == null) {
        break missingId;
      }

      id = R.id.vShowMaxProgress;
      LottieAnimationView vShowMaxProgress = ViewBindings.findChildViewById(rootView, id);
      if (vShowMaxProgress == null) {
        break missingId;
      }

      id = R.id.vgAdditionalInfo;
      LinearLayout vgAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.vgBonus;
      FrameLayout vgBonus = ViewBindings.findChildViewById(rootView, id);
      if (vgBonus == null) {
        break missingId;
      }

      id = R.id.vgFreeBet;
      LinearLayout vgFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (vgFreeBet == null) {
        break missingId;
      }

      id = R.id.vgInputSum;
      FrameLayout vgInputSum = ViewBindings.findChildViewById(rootView, id);
      if (vgInputSum == null) {
        break missingId;
      }

      id = R.id.vgMaxBetSum;
      FrameLayout vgMaxBetSum = ViewBindings.findChildViewById(rootView, id);
      if (vgMaxBetSum == null) {
        break missingId;
      }

      id = R.id.vgPossibleWin;
      LinearLayout vgPossibleWin = ViewBindings.findChildViewById(rootView, id);
      if (vgPossibleWin == null) {
        break missingId;
      }

      id = R.id.vgSum;
      LinearLayout vgSum = ViewBindings.findChildViewById(rootView, id);
      if (vgSum == null) {
        break missingId;
      }

      id = R.id.vgTopCorners;
      FrameLayout vgTopCorners = ViewBindings.findChildViewById(rootView, id);
      if (vgTopCorners == null) {
        break missingId;
      }

      id = R.id.viewSumBlock;
      ImageView viewSumBlock = ViewBindings.findChildViewById(rootView, id);
      if (viewSumBlock == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice: once as rootView_ for
      // getRoot and once, as rootView1, for the public rootView field.
      return new ItemBetInCouponWithSumBinding((LinearLayout) rootView, betContainer, btnDelete,
          divView, etSum, ivBottomCornerLeft, ivBottomCornerRight, ivDoubleArrow, ivKoefArrow,
          ivLive, ivSportIcon, ivTopCornerLeft, ivTopCornerRight, rootView1, rvFreeBets,
          tvAdditionalInfo, tvFreeBet, tvKoef, tvMultiplier, tvNoExpress, tvOldKoef, tvOutcome,
          tvOutcomeDescription, tvPayout, tvPossibleWinning, tvShowMaxBet, tvSumHint, tvTeamTitles,
          vShowMaxProgress, vgAdditionalInfo, vgBonus, vgFreeBet, vgInputSum, vgMaxBetSum,
          vgPossibleWin, vgSum, vgTopCorners, viewSumBlock);
    }
    // Turns the numeric ID still held in id into its package:type/entry name for a readable
    // message. If the ID has no resource name, getResourceName throws Resources.NotFoundException
    // instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view, since the lookups stop there. For example, a layout
    // lacking tvKoef but having every earlier view yields a message ending in id/tvKoef, even if
    // later views are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
