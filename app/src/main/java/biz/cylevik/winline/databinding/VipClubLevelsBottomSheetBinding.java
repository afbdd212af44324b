/*
 * Binds the vip_club_levels_bottom_sheet layout: a FrameLayout root holding a separator line, a
 * NestedScrollView and five VipBonusClubLevelsDescriptionView widgets, one per level. Inflating
 * goes through bind, which finds each child by id in a fixed order, casts the root, and builds the
 * binding only when every child was found. The first missing child causes a NullPointerException
 * naming its resource.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.vip_bonus_club_2.vip_levels.VipBonusClubLevelsDescriptionView;

public final class VipClubLevelsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View vLine;

  /**
   * The five level panels are custom views held directly, not nested bindings, so any per-level
   * setup goes through that view class.
   */
  @NonNull
  public final VipBonusClubLevelsDescriptionView vgLevelBronze;

  @NonNull
  public final VipBonusClubLevelsDescriptionView vgLevelDiamond;

  @NonNull
  public final VipBonusClubLevelsDescriptionView vgLevelGold;

  @NonNull
  public final VipBonusClubLevelsDescriptionView vgLevelPlatinum;

  @NonNull
  public final VipBonusClubLevelsDescriptionView vgLevelSilver;

  /**
   * The root FrameLayout exposed under its own id; it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout vgRootView;

  /**
   * Scroll container around the level panels.
   */
  @NonNull
  public final NestedScrollView vgScrollLevels;

  private VipClubLevelsBottomSheetBinding(@NonNull FrameLayout rootView, @NonNull View vLine,
      @NonNull VipBonusClubLevelsDescriptionView vgLevelBronze,
      @NonNull VipBonusClubLevelsDescriptionView vgLevelDiamond,
      @NonNull VipBonusClubLevelsDescriptionView vgLevelGold,
      @NonNull VipBonusClubLevelsDescriptionView vgLevelPlatinum,
      @NonNull VipBonusClubLevelsDescriptionView vgLevelSilver,
      @NonNull FrameLayout vgRootView, @NonNull NestedScrollView vgScrollLevels) {
    this.rootView = rootView;
    this.vLine = vLine;
    this.vgLevelBronze = vgLevelBronze;
    this.vgLevelDiamond = vgLevelDiamond;
    this.vgLevelGold = vgLevelGold;
    this.vgLevelPlatinum = vgLevelPlatinum;
    this.vgLevelSilver = vgLevelSilver;
    this.vgRootView = vgRootView;
    this.vgScrollLevels = vgScrollLevels;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipClubLevelsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipClubLevelsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout parameters only. attachToParent set to true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.vip_club_levels_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipClubLevelsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out of the block leaves it on the child that
    // could not be found.
    missingId: {
      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vgLevelBronze;
      VipBonusClubLevelsDescriptionView vgLevelBronze = ViewBindings.findChildViewById(rootView, id);
      if (vgLevelBronze == null) {
        break missingId;
      }

      id = R.id.vgLevelDiamond;
      VipBonusClubLevelsDescriptionView vgLevelDiamond = ViewBindings.findChildViewById(rootView, id);
      if (vgLevelDiamond == null) {
        break missingId;
      }

      id = R.id.vgLevelGold;
      VipBonusClubLevelsDescriptionView vgLevelGold = ViewBindings.findChildViewById(rootView, id);
      if (vgLevelGold == null) {
        break missingId;
      }

      id = R.id.vgLevelPlatinum;
      VipBonusClubLevelsDescriptionView vgLevelPlatinum = ViewBindings.findChildViewById(rootView, id);
      if (vgLevelPlatinum == null) {
        break missingId;
      }

      id = R.id.vgLevelSilver;
      VipBonusClubLevelsDescriptionView vgLevelSilver = ViewBindings.findChildViewById(rootView, id);
      if (vgLevelSilver == null) {
        break missingId;
      }

      // The root cast happens between lookups, so a root that is not a FrameLayout throws
      // ClassCastException before vgScrollLevels is even checked.
      FrameLayout vgRootView = (FrameLayout) rootView;

      // Looked up after the level panels; if they are missing too, the error names the first
      // absent panel, not this view.
      id = R.id.vgScrollLevels;
      NestedScrollView vgScrollLevels = ViewBindings.findChildViewById(rootView, id);
      if (vgScrollLevels == null) {
        break missingId;
      }

      return new VipClubLevelsBottomSheetBinding((FrameLayout) rootView, vLine, vgLevelBronze,
          vgLevelDiamond, vgLevelGold, vgLevelPlatinum, vgLevelSilver, vgRootView, vgScrollLevels);
    }
    // Reached only through a break, which ensures id holds the missing child whose name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
