/*
 * Inflates or wraps the R.layout.item_bonus_club_enable view tree and keeps typed references to
 * twenty-five of its child views, plus the ConstraintLayout at its top. Both inflate overloads end
 * in bind. bind looks up each id in a fixed order, stops at the first one it cannot find and
 * throws an exception naming that id. Only when every lookup succeeds does bind call the private
 * constructor, which just stores the references. Callers then read the public final fields instead
 * of searching the tree themselves, and getRoot returns the top view for the caller to place on
 * screen.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.loyalty_new.reload_bonus.ReloadBonusView;

/**
 * Implementing ViewBinding lets generic code reach the top view of any binding through getRoot.
 * Instances come only from the static factories, because the constructor is private.
 */
public final class ItemBonusClubEnableBinding implements ViewBinding {
  /**
   * The view handed to bind, kept private and exposed through getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is not a container; it applies its own visibility to the views it
   * references, so changing it shows or hides several views at once.
   */
  @NonNull
  public final Group groupCurrent;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivLevelComplete;

  @NonNull
  public final AppCompatImageView ivShadow;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final ProgressBar pbCurrentLvl;

  /**
   * Typed as AppCompatImageView whatever its prefix suggests, so callers can use only image APIs
   * on it.
   */
  @NonNull
  public final AppCompatImageView tv1;

  @NonNull
  public final AppCompatTextView tvBallLevel;

  @NonNull
  public final TextView tvCurrentLvlBallsLeft;

  @NonNull
  public final TextView tvCurrentLvlBallsRight;

  @NonNull
  public final TextView tvCurrentLvlBallsUp;

  @NonNull
  public final AppCompatTextView tvFreeBetSumLevel;

  @NonNull
  public final TextView tvMaxLevel;

  @NonNull
  public final AppCompatTextView tvMonth;

  @NonNull
  public final AppCompatTextView tvNextReward;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final AppCompatTextView tvReceived;

  /**
   * Typed as the app's own ReloadBonusView, so the layout must declare that class at this id for
   * bind to succeed.
   */
  @NonNull
  public final ReloadBonusView vReloadBonus;

  @NonNull
  public final LinearLayout vgCard;

  @NonNull
  public final CardView vgCardRoot;

  @NonNull
  public final FrameLayout vgCoin;

  @NonNull
  public final ConstraintLayout vgConstraint;

  @NonNull
  public final LinearLayoutCompat vgDisable;

  @NonNull
  public final LinearLayoutCompat vgRewardReceived;

  @NonNull
  public final FrameLayout vgRoot;

  /**
   * Only stores references that bind has already checked for null; keeping it private is what
   * makes the NonNull marks on every field hold.
   */
  private ItemBonusClubEnableBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupCurrent, @NonNull AppCompatImageView ivCoin,
      @NonNull AppCompatImageView ivLevelComplete, @NonNull AppCompatImageView ivShadow,
      @NonNull AppCompatImageView ivThumb, @NonNull ProgressBar pbCurrentLvl,
      @NonNull AppCompatImageView tv1, @NonNull AppCompatTextView tvBallLevel,
      @NonNull TextView tvCurrentLvlBallsLeft, @NonNull TextView tvCurrentLvlBallsRight,
      @NonNull TextView tvCurrentLvlBallsUp, @NonNull AppCompatTextView tvFreeBetSumLevel,
      @NonNull TextView tvMaxLevel, @NonNull AppCompatTextView tvMonth,
      @NonNull AppCompatTextView tvNextReward, @NonNull TextView tvNumber,
      @NonNull AppCompatTextView tvReceived, @NonNull ReloadBonusView vReloadBonus,
      @NonNull LinearLayout vgCard, @NonNull CardView vgCardRoot, @NonNull FrameLayout vgCoin,
      @NonNull ConstraintLayout vgConstraint, @NonNull LinearLayoutCompat vgDisable,
      @NonNull LinearLayoutCompat vgRewardReceived, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.groupCurrent = groupCurrent;
    this.ivCoin = ivCoin;
    this.ivLevelComplete = ivLevelComplete;
    this.ivShadow = ivShadow;
    this.ivThumb = ivThumb;
    this.pbCurrentLvl = pbCurrentLvl;
    this.tv1 = tv1;
    this.tvBallLevel = tvBallLevel;
    this.tvCurrentLvlBallsLeft = tvCurrentLvlBallsLeft;
    this.tvCurrentLvlBallsRight = tvCurrentLvlBallsRight;
    this.tvCurrentLvlBallsUp = tvCurrentLvlBallsUp;
    this.tvFreeBetSumLevel = tvFreeBetSumLevel;
    this.tvMaxLevel = tvMaxLevel;
    this.tvMonth = tvMonth;
    this.tvNextReward = tvNextReward;
    this.tvNumber = tvNumber;
    this.tvReceived = tvReceived;
    this.vReloadBonus = vReloadBonus;
    this.vgCard = vgCard;
    this.vgCardRoot = vgCardRoot;
    this.vgCoin = vgCoin;
    this.vgConstraint = vgConstraint;
    this.vgDisable = vgDisable;
    this.vgRewardReceived = vgRewardReceived;
    this.vgRoot = vgRoot;
  }

  /**
   * Returns the exact view that was passed to bind, already cast to ConstraintLayout there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the LayoutInflater ignores the layout_ attributes on the root; the
   * caller is left to supply layout params when adding the view.
   */
  @NonNull
  public static ItemBonusClubEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it.
   */
  @NonNull
  public static ItemBonusClubEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while attachToRoot
    // false makes inflate return the inflated view itself; with true it would return parent, and
    // bind would receive the wrong view.
    View root = inflater.inflate(R.layout.item_bonus_club_enable, parent, false);
    // addView keeps the layout params the inflater set on root and appends it as the last child of
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains every listed id. A missing id throws
   * NullPointerException. A view of another class at one of these ids throws ClassCastException
   * when it is assigned to its typed local.
   */
  @NonNull
  public static ItemBonusClubEnableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is the single failure exit: any break skips the constructor and falls
    // through to the error code below, with id still holding the id that failed.
    missingId: {
      // Lookups run in a fixed order, so only the first absent id is reported; if both ivShadow
      // and tvMonth are missing, the message names ivShadow.
      id = R.id.groupCurrent;
      Group groupCurrent = ViewBindings.findChildViewById(rootView, id);
      if (groupCurrent == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivLevelComplete;
      AppCompatImageView ivLevelComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelComplete == null) {
        break missingId;
      }

      id = R.id.ivShadow;
      AppCompatImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.pbCurrentLvl;
      ProgressBar pbCurrentLvl = ViewBindings.findChildViewById(rootView, id);
      if (pbCurrentLvl == null) {
        break missingId;
      }

      id = R.id.tv1;
      AppCompatImageView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvBallLevel;
      AppCompatTextView tvBallLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBallLevel == null) {
        break missingId;
      }

      id = R.id.tvCurrentLvlBallsLeft;
      TextView tvCurrentLvlBallsLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLvlBallsLeft == null) {
        break missingId;
      }

      id = R.id.tvCurrentLvlBallsRight;
      TextView tvCurrentLvlBallsRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLvlBallsRight == null) {
        break missingId;
      }

      id = R.id.tvCurrentLvlBallsUp;
      TextView tvCurrentLvlBallsUp = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLvlBallsUp == null) {
        break missingId;
      }

      id = R.id.tvFreeBetSumLevel;
      AppCompatTextView tvFreeBetSumLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeBetSumLevel == null) {
        break missingId;
      }

      id = R.id.tvMaxLevel;
      TextView tvMaxLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLevel == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      AppCompatTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvNextReward;
      AppCompatTextView tvNextReward = ViewBindings.findChildViewById(rootView, id);
      if (tvNextReward == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvReceived;
      AppCompatTextView tvReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvReceived == null) {
        break missingId;
      }

      id = R.id.vReloadBonus;
      ReloadBonusView vReloadBonus = ViewBindings.findChildViewById(rootView, id);
      if (vReloadBonus == null) {
        break missingId;
      }

      id = R.id.vgCard;
      LinearLayout vgCard = ViewBindings.findChildViewById(rootView, id);
      if (vgCard == null) {
        break missingId;
      }

      id = R.id.vgCardRoot;
      CardView vgCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgCardRoot == null) {
        break missingId;
      }

      id = R.id.vgCoin;
      FrameLayout vgCoin = ViewBindings.findChildViewById(rootView, id);
      if (vgCoin == null) {
        break missingId;
      }

      id = R.id.vgConstraint;
      ConstraintLayout vgConstraint = ViewBindings.findChildViewById(rootView, id);
      if (vgConstraint == null) {
        break missingId;
      }

      id = R.id.vgDisable;
      LinearLayoutCompat vgDisable = ViewBindings.findChildViewById(rootView, id);
      if (vgDisable == null) {
        break missingId;
      }

      id = R.id.vgRewardReceived;
      LinearLayoutCompat vgRewardReceived = ViewBindings.findChildViewById(rootView, id);
      if (vgRewardReceived == null) {
        break missingId;
      }

      id = R.id.vgRoot;
      FrameLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups returned non-null. The cast of rootView is
      // checked only here, so a root that is not a ConstraintLayout throws only after every child
      // has been found.
      return new ItemBonusClubEnableBinding((ConstraintLayout) rootView, groupCurrent, ivCoin,
          ivLevelComplete, ivShadow, ivThumb, pbCurrentLvl, tv1, tvBallLevel, tvCurrentLvlBallsLeft,
          tvCurrentLvlBallsRight, tvCurrentLvlBallsUp, tvFreeBetSumLevel, tvMaxLevel, tvMonth,
          tvNextReward, tvNumber, tvReceived, vReloadBonus, vgCard, vgCardRoot, vgCoin,
          vgConstraint, vgDisable, vgRewardReceived, vgRoot);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // ivCoin is reported with a name ending in id/ivCoin.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
