/*
 * Binds the views of the item_bet_in_coupon layout so a caller gets typed references to its image,
 * text, spacer and container views without looking them up by ID. The two inflate overloads build
 * the layout and pass its root to bind. bind resolves every required child in a fixed order and
 * fails on the first one it cannot find. The finished object only holds the references it was
 * given and keeps no other state.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Each instance is tied to one inflated layout tree, and every public field points into that tree.
 */
public final class ItemBetInCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final View divView;

  @NonNull
  public final ImageView ivBlock;

  @NonNull
  public final ImageView ivBonus;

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

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAdditionalInfo;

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
  public final TextView tvTeamTitles;

  @NonNull
  public final Space vSpace;

  @NonNull
  public final LinearLayout vgAdditionalInfo;

  @NonNull
  public final FrameLayout vgBonus;

  @NonNull
  public final LinearLayout vgKoef;

  @NonNull
  public final FrameLayout vgKoefInfo;

  /**
   * Reached only through bind, which passes non-null views after all of its lookups have
   * succeeded.
   */
  private ItemBetInCouponBinding(@NonNull ConstraintLayout rootView_, @NonNull ImageView btnDelete,
      @NonNull View divView, @NonNull ImageView ivBlock, @NonNull ImageView ivBonus,
      @NonNull ImageView ivBottomCornerLeft, @NonNull ImageView ivBottomCornerRight,
      @NonNull ImageView ivDoubleArrow, @NonNull ImageView ivKoefArrow, @NonNull ImageView ivLive,
      @NonNull ImageView ivSportIcon, @NonNull ImageView ivTopCornerLeft,
      @NonNull ImageView ivTopCornerRight, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvAdditionalInfo, @NonNull TextView tvKoef, @NonNull TextView tvMultiplier,
      @NonNull TextView tvNoExpress, @NonNull TextView tvOldKoef, @NonNull TextView tvOutcome,
      @NonNull TextView tvOutcomeDescription, @NonNull TextView tvTeamTitles, @NonNull Space vSpace,
      @NonNull LinearLayout vgAdditionalInfo, @NonNull FrameLayout vgBonus,
      @NonNull LinearLayout vgKoef, @NonNull FrameLayout vgKoefInfo) {
    this.rootView_ = rootView_;
    this.btnDelete = btnDelete;
    this.divView = divView;
    this.ivBlock = ivBlock;
    this.ivBonus = ivBonus;
    this.ivBottomCornerLeft = ivBottomCornerLeft;
    this.ivBottomCornerRight = ivBottomCornerRight;
    this.ivDoubleArrow = ivDoubleArrow;
    this.ivKoefArrow = ivKoefArrow;
    this.ivLive = ivLive;
    this.ivSportIcon = ivSportIcon;
    this.ivTopCornerLeft = ivTopCornerLeft;
    this.ivTopCornerRight = ivTopCornerRight;
    this.rootView = rootView;
    this.tvAdditionalInfo = tvAdditionalInfo;
    this.tvKoef = tvKoef;
    this.tvMultiplier = tvMultiplier;
    this.tvNoExpress = tvNoExpress;
    this.tvOldKoef = tvOldKoef;
    this.tvOutcome = tvOutcome;
    this.tvOutcomeDescription = tvOutcomeDescription;
    this.tvTeamTitles = tvTeamTitles;
    this.vSpace = vSpace;
    this.vgAdditionalInfo = vgAdditionalInfo;
    this.vgBonus = vgBonus;
    this.vgKoef = vgKoef;
    this.vgKoefInfo = vgKoefInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemBetInCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBetInCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout's own root rather than the
    // parent, which is what bind needs to cast and search. Attaching is then done by hand, so a
    // true attachToParent requires a non-null parent, or addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_bet_in_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBetInCouponBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being attempted, so after a break it names exactly the view that
    // was missing.
    int id;
    // Every failed lookup jumps out of this labeled block to the error path below, so the
    // constructor call at its end runs only when all 26 child lookups have succeeded.
    missingId: {
      id = R.id.btnDelete;
      // findChildViewById searches the descendants of rootView for the ID, and its generic return
      // type takes the declared view type. A view with the right ID but another class would fail
      // with a cast error rather than a null.
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.divView;
      View divView = ViewBindings.findChildViewById(rootView, id);
      if (divView == null) {
        break missingId;
      }

      id = R.id.ivBlock;
      ImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      id = R.id.ivBonus;
      ImageView ivBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivBonus == null) {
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

      // The root is not looked up by ID, since it is rootView itself. This cast runs after the
      // first twelve lookups, so a missing child among those is reported before a wrong root type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvAdditionalInfo;
      // Lookups continue in the alphabetical order of the field names. For example, if tvKoef is
      // absent but tvAdditionalInfo is present, id is R.id.tvKoef at the break and the message
      // names tvKoef.
      TextView tvAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalInfo == null) {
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

      id = R.id.tvTeamTitles;
      TextView tvTeamTitles = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamTitles == null) {
        break missingId;
      }

      id = R.id.vSpace;
      Space vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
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

      id = R.id.vgKoef;
      LinearLayout vgKoef = ViewBindings.findChildViewById(rootView, id);
      if (vgKoef == null) {
        break missingId;
      }

      id = R.id.vgKoefInfo;
      FrameLayout vgKoefInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgKoefInfo == null) {
        break missingId;
      }

      // rootView is cast again here and root is passed as well, so getRoot and the public rootView
      // field refer to the same object.
      return new ItemBetInCouponBinding((ConstraintLayout) rootView, btnDelete, divView, ivBlock,
          ivBonus, ivBottomCornerLeft, ivBottomCornerRight, ivDoubleArrow, ivKoefArrow, ivLive,
          ivSportIcon, ivTopCornerLeft, ivTopCornerRight, root, tvAdditionalInfo, tvKoef,
          tvMultiplier, tvNoExpress, tvOldKoef, tvOutcome, tvOutcomeDescription, tvTeamTitles,
          vSpace, vgAdditionalInfo, vgBonus, vgKoef, vgKoefInfo);
    }
    // Turns the numeric ID into its full resource name, such as package:id/entry, so the failure
    // message is readable. getResourceName throws Resources.NotFoundException if the ID does not
    // belong to the loaded resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, because a missing child would otherwise leave a @NonNull
    // field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
