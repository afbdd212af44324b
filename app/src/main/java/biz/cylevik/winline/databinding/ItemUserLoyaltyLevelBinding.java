/*
 * Binds the views of the item_user_loyalty_level layout to typed final fields so callers reach
 * each child without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes an already inflated root straight to bind.
 * bind looks up each required child under the root and throws a NullPointerException naming the
 * first one it cannot find. Otherwise it hands every view to the private constructor, so any
 * instance that exists has all its fields set. The root itself must be a RelativeLayout and is
 * exposed both through getRoot and as vgContent.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Holds only view references, all final and set once in the constructor; it adds no behaviour
 * beyond finding and storing them.
 */
public final class ItemUserLoyaltyLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAndGetBall;

  /**
   * Typed as FrameLayout, not ImageView, so bind requires a FrameLayout or a subclass under this
   * id.
   */
  @NonNull
  public final FrameLayout ivBgCard;

  @NonNull
  public final ImageView ivBonusClub;

  @NonNull
  public final ImageView ivCurrentLvlBall;

  @NonNull
  public final ImageView ivNextFreeBetBonus;

  @NonNull
  public final ImageView ivNextLvlBall;

  @NonNull
  public final ImageView ivNoLoginFreeBets;

  @NonNull
  public final ImageView ivNoLoginMoney;

  @NonNull
  public final ImageView ivYourFreeBet;

  @NonNull
  public final ProgressBar pbCurrentLvl;

  @NonNull
  public final TextView tvAndGet;

  @NonNull
  public final TextView tvBonusDescription;

  @NonNull
  public final TextView tvBonusSum;

  @NonNull
  public final TextView tvCurrentLvlBalls;

  @NonNull
  public final TextView tvGetMore;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNextBonusSum;

  @NonNull
  public final TextView tvNextLvl;

  @NonNull
  public final TextView tvNextLvlAnd;

  @NonNull
  public final TextView tvNextLvlBalls;

  @NonNull
  public final TextView tvNoLoginFreeBets;

  @NonNull
  public final TextView tvNoLoginMoney;

  @NonNull
  public final TextView tvNoLoginRegister;

  @NonNull
  public final TextView tvRestricted;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleLevel0;

  @NonNull
  public final TextView tvTitleRestricted;

  /**
   * Declared as a plain View, so any view class with this id in the layout satisfies bind.
   */
  @NonNull
  public final View vTitleBottomSpace;

  @NonNull
  public final View vTitleTopSpace;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by searching, because
   * findChildViewById looks only below the root and never returns the root itself.
   */
  @NonNull
  public final RelativeLayout vgContent;

  /**
   * Private so that instances come only from bind, which has already checked every argument; it
   * just copies each reference into its field.
   */
  private ItemUserLoyaltyLevelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAndGetBall,
      @NonNull FrameLayout ivBgCard, @NonNull ImageView ivBonusClub,
      @NonNull ImageView ivCurrentLvlBall, @NonNull ImageView ivNextFreeBetBonus,
      @NonNull ImageView ivNextLvlBall, @NonNull ImageView ivNoLoginFreeBets,
      @NonNull ImageView ivNoLoginMoney, @NonNull ImageView ivYourFreeBet,
      @NonNull ProgressBar pbCurrentLvl, @NonNull TextView tvAndGet,
      @NonNull TextView tvBonusDescription, @NonNull TextView tvBonusSum,
      @NonNull TextView tvCurrentLvlBalls, @NonNull TextView tvGetMore, @NonNull TextView tvLevel,
      @NonNull TextView tvNextBonusSum, @NonNull TextView tvNextLvl,
      @NonNull TextView tvNextLvlAnd, @NonNull TextView tvNextLvlBalls,
      @NonNull TextView tvNoLoginFreeBets, @NonNull TextView tvNoLoginMoney,
      @NonNull TextView tvNoLoginRegister, @NonNull TextView tvRestricted, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleLevel0, @NonNull TextView tvTitleRestricted,
      @NonNull View vTitleBottomSpace, @NonNull View vTitleTopSpace,
      @NonNull RelativeLayout vgContent) {
    this.rootView = rootView;
    this.ivAndGetBall = ivAndGetBall;
    this.ivBgCard = ivBgCard;
    this.ivBonusClub = ivBonusClub;
    this.ivCurrentLvlBall = ivCurrentLvlBall;
    this.ivNextFreeBetBonus = ivNextFreeBetBonus;
    this.ivNextLvlBall = ivNextLvlBall;
    this.ivNoLoginFreeBets = ivNoLoginFreeBets;
    this.ivNoLoginMoney = ivNoLoginMoney;
    this.ivYourFreeBet = ivYourFreeBet;
    this.pbCurrentLvl = pbCurrentLvl;
    this.tvAndGet = tvAndGet;
    this.tvBonusDescription = tvBonusDescription;
    this.tvBonusSum = tvBonusSum;
    this.tvCurrentLvlBalls = tvCurrentLvlBalls;
    this.tvGetMore = tvGetMore;
    this.tvLevel = tvLevel;
    this.tvNextBonusSum = tvNextBonusSum;
    this.tvNextLvl = tvNextLvl;
    this.tvNextLvlAnd = tvNextLvlAnd;
    this.tvNextLvlBalls = tvNextLvlBalls;
    this.tvNoLoginFreeBets = tvNoLoginFreeBets;
    this.tvNoLoginMoney = tvNoLoginMoney;
    this.tvNoLoginRegister = tvNoLoginRegister;
    this.tvRestricted = tvRestricted;
    this.tvTitle = tvTitle;
    this.tvTitleLevel0 = tvTitleLevel0;
    this.tvTitleRestricted = tvTitleRestricted;
    this.vTitleBottomSpace = vTitleBottomSpace;
    this.vTitleTopSpace = vTitleTopSpace;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserLoyaltyLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserLoyaltyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_loyalty_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both branches, so a layout that lacks a required child fails here, after the
    // root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemUserLoyaltyLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so after a break it holds exactly the id that failed. For
    // example, if ivAndGetBall and ivBgCard are found but ivBonusClub is not, the block exits at
    // the third check, the error names ivBonusClub, and none of the later views are searched.
    missingId: {
      id = R.id.ivAndGetBall;
      // findChildViewById searches the root's descendants and returns null when none has this id;
      // the result is cast to the declared type, so a view of an unrelated class under this id
      // fails with ClassCastException instead of null.
      ImageView ivAndGetBall = ViewBindings.findChildViewById(rootView, id);
      if (ivAndGetBall == null) {
        break missingId;
      }

      id = R.id.ivBgCard;
      FrameLayout ivBgCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBgCard == null) {
        break missingId;
      }

      id = R.id.ivBonusClub;
      ImageView ivBonusClub = ViewBindings.findChildViewById(rootView, id);
      if (ivBonusClub == null) {
        break missingId;
      }

      id = R.id.ivCurrentLvlBall;
      ImageView ivCurrentLvlBall = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentLvlBall == null) {
        break missingId;
      }

      id = R.id.ivNextFreeBetBonus;
      ImageView ivNextFreeBetBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivNextFreeBetBonus == null) {
        break missingId;
      }

      id = R.id.ivNextLvlBall;
      ImageView ivNextLvlBall = ViewBindings.findChildViewById(rootView, id);
      if (ivNextLvlBall == null) {
        break missingId;
      }

      id = R.id.ivNoLoginFreeBets;
      ImageView ivNoLoginFreeBets = ViewBindings.findChildViewById(rootView, id);
      if (ivNoLoginFreeBets == null) {
        break missingId;
      }

      id = R.id.ivNoLoginMoney;
      ImageView ivNoLoginMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivNoLoginMoney == null) {
        break missingId;
      }

      id = R.id.ivYourFreeBet;
      ImageView ivYourFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (ivYourFreeBet == null) {
        break missingId;
      }

      id = R.id.pbCurrentLvl;
      ProgressBar pbCurrentLvl = ViewBindings.findChildViewById(rootView, id);
      if (pbCurrentLvl == null) {
        break missingId;
      }

      id = R.id.tvAndGet;
      TextView tvAndGet = ViewBindings.findChildViewById(rootView, id);
      if (tvAndGet == null) {
        break missingId;
      }

      id = R.id.tvBonusDescription;
      TextView tvBonusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusDescription == null) {
        break missingId;
      }

      id = R.id.tvBonusSum;
      TextView tvBonusSum = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusSum == null) {
        break missingId;
      }

      id = R.id.tvCurrentLvlBalls;
      TextView tvCurrentLvlBalls = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLvlBalls == null) {
        break missingId;
      }

      id = R.id.tvGetMore;
      TextView tvGetMore = ViewBindings.findChildViewById(rootView, id);
      if (tvGetMore == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvNextBonusSum;
      TextView tvNextBonusSum = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBonusSum == null) {
        break missingId;
      }

      id = R.id.tvNextLvl;
      TextView tvNextLvl = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLvl == null) {
        break missingId;
      }

      id = R.id.tvNextLvlAnd;
      TextView tvNextLvlAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLvlAnd == null) {
        break missingId;
      }

      id = R.id.tvNextLvlBalls;
      TextView tvNextLvlBalls = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLvlBalls == null) {
        break missingId;
      }

      id = R.id.tvNoLoginFreeBets;
      TextView tvNoLoginFreeBets = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLoginFreeBets == null) {
        break missingId;
      }

      id = R.id.tvNoLoginMoney;
      TextView tvNoLoginMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLoginMoney == null) {
        break missingId;
      }

      id = R.id.tvNoLoginRegister;
      TextView tvNoLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLoginRegister == null) {
        break missingId;
      }

      id = R.id.tvRestricted;
      TextView tvRestricted = ViewBindings.findChildViewById(rootView, id);
      if (tvRestricted == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleLevel0;
      TextView tvTitleLevel0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLevel0 == null) {
        break missingId;
      }

      id = R.id.tvTitleRestricted;
      TextView tvTitleRestricted = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRestricted == null) {
        break missingId;
      }

      id = R.id.vTitleBottomSpace;
      View vTitleBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBottomSpace == null) {
        break missingId;
      }

      id = R.id.vTitleTopSpace;
      View vTitleTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTopSpace == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      RelativeLayout vgContent = (RelativeLayout) rootView;

      // Reached only when all 29 lookups succeeded. The argument order must match the
      // constructor's parameter list, because many neighbouring arguments share a type and a swap
      // would still compile while wiring the wrong view.
      return new ItemUserLoyaltyLevelBinding((RelativeLayout) rootView, ivAndGetBall, ivBgCard,
          ivBonusClub, ivCurrentLvlBall, ivNextFreeBetBonus, ivNextLvlBall, ivNoLoginFreeBets,
          ivNoLoginMoney, ivYourFreeBet, pbCurrentLvl, tvAndGet, tvBonusDescription, tvBonusSum,
          tvCurrentLvlBalls, tvGetMore, tvLevel, tvNextBonusSum, tvNextLvl, tvNextLvlAnd,
          tvNextLvlBalls, tvNoLoginFreeBets, tvNoLoginMoney, tvNoLoginRegister, tvRestricted,
          tvTitle, tvTitleLevel0, tvTitleRestricted, vTitleBottomSpace, vTitleTopSpace, vgContent);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so that the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
