/*
 * Gives typed access to the views of the fragment_battle_pass_reward layout. Both inflate
 * overloads inflate R.layout.fragment_battle_pass_reward and pass the new root to bind. bind looks
 * up each required child by its id in a fixed order and throws at the first one that is absent.
 * When all are found, bind hands them to the private constructor, which stores them in final
 * fields; the included toolbar is stored as a ContentEventDetailedFakeToolbarBinding built from
 * its view. Nothing is shared between instances, and getRoot returns the ConstraintLayout that was
 * given to bind.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * An instance is tied to the one view tree it was bound to. Every field is final and set once, so
 * binding a fresh tree means calling inflate or bind again and using the new object.
 */
public final class FragmentBattlePassRewardBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to ConstraintLayout by the cast in bind; getRoot hands back
   * this exact object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnGetItem;

  /**
   * A nested binding for the included toolbar rather than a View. bind creates it from the view
   * found under R.id.incToolbarFake, so the toolbar's own children are reached through it.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final CardView ivCard;

  @NonNull
  public final CardView ivCardFreebet;

  /**
   * Held as a plain View, as are the other glow fields, statusBar and the two horizontal views, so
   * only View methods are available on them without a cast.
   */
  @NonNull
  public final View ivGlowBottom;

  @NonNull
  public final View ivGlowBottomDota;

  @NonNull
  public final View ivGlowBottomFreebet;

  @NonNull
  public final View ivGlowCard;

  @NonNull
  public final View ivGlowCardDota;

  @NonNull
  public final View ivGlowCardFreebet;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivItemDota;

  @NonNull
  public final ImageView ivItemFreebet;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvDot2;

  @NonNull
  public final TextView tvFirstCondition;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceArea51;

  @NonNull
  public final TextView tvPriceDota;

  @NonNull
  public final TextView tvPriceDotaArea51;

  @NonNull
  public final TextView tvPriceFreebet;

  @NonNull
  public final TextView tvSecondCondition;

  @NonNull
  public final TextView tvSumFreebet;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeDota;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueDota;

  @NonNull
  public final TextView tvValueFreebet;

  @NonNull
  public final View v1Horizontal;

  @NonNull
  public final View v2Horizontal;

  @NonNull
  public final Space vSpace;

  @NonNull
  public final LinearLayout vgButtons;

  /**
   * vgChip is a FrameLayout and vgChipDota a CardView, which extends FrameLayout, so code handling
   * both alike can treat them as FrameLayout.
   */
  @NonNull
  public final FrameLayout vgChip;

  @NonNull
  public final CardView vgChipDota;

  @NonNull
  public final ConstraintLayout vgConditional;

  @NonNull
  public final FrameLayout vgItemContent;

  /**
   * A ConstraintLayout looked up by id beneath the root. It is held separately from rootView, and
   * getRoot returns rootView, not this view.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  @NonNull
  public final LinearLayout vgRootItem;

  @NonNull
  public final LinearLayout vgRootItemDota;

  @NonNull
  public final LinearLayout vgRootItemFreebet;

  /**
   * Private, so the only way to get an instance is through bind, which calls it only after every
   * lookup has returned a non-null view. Many parameters share a type, such as the TextView ones,
   * so swapping two arguments in bind's call would still compile yet assign views to the wrong
   * fields; the order here and in that call must match.
   */
  private FragmentBattlePassRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView btnGetItem,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake, @NonNull ImageView ivArrow,
      @NonNull CardView ivCard, @NonNull CardView ivCardFreebet, @NonNull View ivGlowBottom,
      @NonNull View ivGlowBottomDota, @NonNull View ivGlowBottomFreebet,
      @NonNull View ivGlowCard, @NonNull View ivGlowCardDota, @NonNull View ivGlowCardFreebet,
      @NonNull ImageView ivItem, @NonNull ImageView ivItemDota, @NonNull ImageView ivItemFreebet,
      @NonNull ImageView ivWarning, @NonNull View statusBar, @NonNull TextView tvDot,
      @NonNull TextView tvDot2, @NonNull TextView tvFirstCondition, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceArea51, @NonNull TextView tvPriceDota,
      @NonNull TextView tvPriceDotaArea51, @NonNull TextView tvPriceFreebet,
      @NonNull TextView tvSecondCondition, @NonNull TextView tvSumFreebet,
      @NonNull TextView tvTitle, @NonNull TextView tvType, @NonNull TextView tvTypeDota,
      @NonNull TextView tvValue, @NonNull TextView tvValueDota, @NonNull TextView tvValueFreebet,
      @NonNull View v1Horizontal, @NonNull View v2Horizontal, @NonNull Space vSpace,
      @NonNull LinearLayout vgButtons, @NonNull FrameLayout vgChip, @NonNull CardView vgChipDota,
      @NonNull ConstraintLayout vgConditional, @NonNull FrameLayout vgItemContent,
      @NonNull ConstraintLayout vgRoot, @NonNull LinearLayout vgRootItem,
      @NonNull LinearLayout vgRootItemDota, @NonNull LinearLayout vgRootItemFreebet) {
    // Assigns each parameter to the field of the same name; rootView is kept for getRoot and is
    // not among the public fields.
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnGetItem = btnGetItem;
    this.incToolbarFake = incToolbarFake;
    this.ivArrow = ivArrow;
    this.ivCard = ivCard;
    this.ivCardFreebet = ivCardFreebet;
    this.ivGlowBottom = ivGlowBottom;
    this.ivGlowBottomDota = ivGlowBottomDota;
    this.ivGlowBottomFreebet = ivGlowBottomFreebet;
    this.ivGlowCard = ivGlowCard;
    this.ivGlowCardDota = ivGlowCardDota;
    this.ivGlowCardFreebet = ivGlowCardFreebet;
    this.ivItem = ivItem;
    this.ivItemDota = ivItemDota;
    this.ivItemFreebet = ivItemFreebet;
    this.ivWarning = ivWarning;
    this.statusBar = statusBar;
    this.tvDot = tvDot;
    this.tvDot2 = tvDot2;
    this.tvFirstCondition = tvFirstCondition;
    this.tvPrice = tvPrice;
    this.tvPriceArea51 = tvPriceArea51;
    this.tvPriceDota = tvPriceDota;
    this.tvPriceDotaArea51 = tvPriceDotaArea51;
    this.tvPriceFreebet = tvPriceFreebet;
    this.tvSecondCondition = tvSecondCondition;
    this.tvSumFreebet = tvSumFreebet;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvTypeDota = tvTypeDota;
    this.tvValue = tvValue;
    this.tvValueDota = tvValueDota;
    this.tvValueFreebet = tvValueFreebet;
    this.v1Horizontal = v1Horizontal;
    this.v2Horizontal = v2Horizontal;
    this.vSpace = vSpace;
    this.vgButtons = vgButtons;
    this.vgChip = vgChip;
    this.vgChipDota = vgChipDota;
    this.vgConditional = vgConditional;
    this.vgItemContent = vgItemContent;
    this.vgRoot = vgRoot;
    this.vgRootItem = vgRootItem;
    this.vgRootItemDota = vgRootItemDota;
    this.vgRootItemFreebet = vgRootItemFreebet;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout and returns the stored
   * root without any lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container; the caller
   * must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentBattlePassRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally attaches it to parent. When attachToParent is true, parent
   * must not be null, because addView is called on it directly. When false, parent may be null
   * and, if given, only supplies layout parameters for the root.
   */
  @NonNull
  public static FragmentBattlePassRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that LayoutInflater returns the layout's own root instead
    // of parent. bind must receive the layout root, since it casts it to ConstraintLayout and
    // searches under it.
    View root = inflater.inflate(R.layout.fragment_battle_pass_reward, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws for a missing view, the root has
      // already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an already inflated tree. Lookups run in a fixed order and only the
   * first absent id is reported: if both tvPrice and tvTitle were missing, the message would name
   * tvPrice, because it is checked earlier.
   */
  @NonNull
  public static FragmentBattlePassRewardBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set and throws below.
    int id;
    // The return at the end of this block is reached only when every lookup has found its view;
    // any break jumps past it to the code that builds the error.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnGetItem;
      TextView btnGetItem = ViewBindings.findChildViewById(rootView, id);
      if (btnGetItem == null) {
        break missingId;
      }

      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // The nested toolbar binding is built right after its view is found, before the remaining
      // lookups, so its bind has already run even if a later view turns out to be missing.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCard;
      // findChildViewById returns a type inferred from the variable, so a view with this id that
      // is not a CardView would fail here with a ClassCastException instead of reaching the
      // missing-view error. The same holds for every typed lookup below.
      CardView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivCardFreebet;
      CardView ivCardFreebet = ViewBindings.findChildViewById(rootView, id);
      if (ivCardFreebet == null) {
        break missingId;
      }

      id = R.id.ivGlowBottom;
      View ivGlowBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivGlowBottom == null) {
        break missingId;
      }

      id = R.id.ivGlowBottomDota;
      View ivGlowBottomDota = ViewBindings.findChildViewById(rootView, id);
      if (ivGlowBottomDota == null) {
        break missingId;
      }

      id = R.id.ivGlowBottomFreebet;
      View ivGlowBottomFreebet = ViewBindings.findChildViewById(rootView, id);
      if (ivGlowBottomFreebet == null) {
        break missingId;
      }

      id = R.id.ivGlowCard;
      View ivGlowCard = ViewBindings.findChildViewById(rootView, id);
      if (ivGlowCard == null) {
        break missingId;
      }

      id = R.id.ivGlowCardDota;
      View ivGlowCardDota = ViewBindings.findChildViewById(rootView, id);
      if (ivGlowCardDota == null) {
        break missingId;
      }

      id = R.id.ivGlowCardFreebet;
      View ivGlowCardFreebet = ViewBindings.findChildViewById(rootView, id);
      if (ivGlowCardFreebet == null) {
        break missingId;
      }

      id = R.id.ivItem;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.ivItemDota;
      ImageView ivItemDota = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDota == null) {
        break missingId;
      }

      id = R.id.ivItemFreebet;
      ImageView ivItemFreebet = ViewBindings.findChildViewById(rootView, id);
      if (ivItemFreebet == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvDot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvDot2;
      TextView tvDot2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot2 == null) {
        break missingId;
      }

      id = R.id.tvFirstCondition;
      TextView tvFirstCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstCondition == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceArea51;
      TextView tvPriceArea51 = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceArea51 == null) {
        break missingId;
      }

      id = R.id.tvPriceDota;
      TextView tvPriceDota = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDota == null) {
        break missingId;
      }

      id = R.id.tvPriceDotaArea51;
      TextView tvPriceDotaArea51 = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDotaArea51 == null) {
        break missingId;
      }

      id = R.id.tvPriceFreebet;
      TextView tvPriceFreebet = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceFreebet == null) {
        break missingId;
      }

      id = R.id.tvSecondCondition;
      TextView tvSecondCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondCondition == null) {
        break missingId;
      }

      id = R.id.tvSumFreebet;
      TextView tvSumFreebet = ViewBindings.findChildViewById(rootView, id);
      if (tvSumFreebet == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvTypeDota;
      TextView tvTypeDota = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDota == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tvValueDota;
      TextView tvValueDota = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDota == null) {
        break missingId;
      }

      id = R.id.tvValueFreebet;
      TextView tvValueFreebet = ViewBindings.findChildViewById(rootView, id);
      if (tvValueFreebet == null) {
        break missingId;
      }

      id = R.id.v1Horizontal;
      View v1Horizontal = ViewBindings.findChildViewById(rootView, id);
      if (v1Horizontal == null) {
        break missingId;
      }

      id = R.id.v2Horizontal;
      View v2Horizontal = ViewBindings.findChildViewById(rootView, id);
      if (v2Horizontal == null) {
        break missingId;
      }

      id = R.id.vSpace;
      Space vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.vgButtons;
      LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      id = R.id.vgChip;
      FrameLayout vgChip = ViewBindings.findChildViewById(rootView, id);
      if (vgChip == null) {
        break missingId;
      }

      id = R.id.vgChipDota;
      CardView vgChipDota = ViewBindings.findChildViewById(rootView, id);
      if (vgChipDota == null) {
        break missingId;
      }

      id = R.id.vgConditional;
      ConstraintLayout vgConditional = ViewBindings.findChildViewById(rootView, id);
      if (vgConditional == null) {
        break missingId;
      }

      id = R.id.vgItemContent;
      FrameLayout vgItemContent = ViewBindings.findChildViewById(rootView, id);
      if (vgItemContent == null) {
        break missingId;
      }

      // vgRoot is found by id under the root like any other child; its presence is required even
      // though the root itself is already held in rootView.
      id = R.id.vgRoot;
      ConstraintLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      id = R.id.vgRootItem;
      LinearLayout vgRootItem = ViewBindings.findChildViewById(rootView, id);
      if (vgRootItem == null) {
        break missingId;
      }

      id = R.id.vgRootItemDota;
      LinearLayout vgRootItemDota = ViewBindings.findChildViewById(rootView, id);
      if (vgRootItemDota == null) {
        break missingId;
      }

      // The last required lookup; once it succeeds, control falls through to construct the
      // binding.
      id = R.id.vgRootItemFreebet;
      LinearLayout vgRootItemFreebet = ViewBindings.findChildViewById(rootView, id);
      if (vgRootItemFreebet == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other type fails
      // with a ClassCastException at this point, after all lookups have succeeded. Arguments
      // follow the constructor's parameter order one for one.
      return new FragmentBattlePassRewardBinding((ConstraintLayout) rootView, btnConfirm, btnGetItem,
          binding_incToolbarFake, ivArrow, ivCard, ivCardFreebet, ivGlowBottom, ivGlowBottomDota,
          ivGlowBottomFreebet, ivGlowCard, ivGlowCardDota, ivGlowCardFreebet, ivItem, ivItemDota,
          ivItemFreebet, ivWarning, statusBar, tvDot, tvDot2, tvFirstCondition, tvPrice,
          tvPriceArea51, tvPriceDota, tvPriceDotaArea51, tvPriceFreebet, tvSecondCondition,
          tvSumFreebet, tvTitle, tvType, tvTypeDota, tvValue, tvValueDota, tvValueFreebet,
          v1Horizontal, v2Horizontal, vSpace, vgButtons, vgChip, vgChipDota, vgConditional,
          vgItemContent, vgRoot, vgRootItem, vgRootItemDota, vgRootItemFreebet);
    }
    // getResourceName gives the full name of the id in package:type/entry form, so a missing
    // tvTitle would yield a message ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Absence is reported by throwing rather than by returning null, so a caller never receives a
    // binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
