/*
 * Binds the vip_bonus_club2_not_auth layout: five views of the custom
 * VipBonusClubLevelsDescriptionView class and a LinearLayout root that is also exposed as
 * vgNotAuthState. Inflating goes through bind. bind finds the five level views by id, uses the
 * root itself as the sixth field, and throws a NullPointerException naming the first id it cannot
 * find.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.vip_bonus_club_2.vip_levels.VipBonusClubLevelsDescriptionView;

public final class VipBonusClub2NotAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * Not looked up: bind assigns the root here, so this field and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout vgNotAuthState;

  /**
   * Private; bind calls it only after all five lookups succeed.
   */
  private VipBonusClub2NotAuthBinding(@NonNull LinearLayout rootView,
      @NonNull VipBonusClubLevelsDescriptionView vgLevelBronze,
      @NonNull VipBonusClubLevelsDescriptionView vgLevelDiamond,
      @NonNull VipBonusClubLevelsDescriptionView vgLevelGold,
      @NonNull VipBonusClubLevelsDescriptionView vgLevelPlatinum,
      @NonNull VipBonusClubLevelsDescriptionView vgLevelSilver,
      @NonNull LinearLayout vgNotAuthState) {
    this.rootView = rootView;
    this.vgLevelBronze = vgLevelBronze;
    this.vgLevelDiamond = vgLevelDiamond;
    this.vgLevelGold = vgLevelGold;
    this.vgLevelPlatinum = vgLevelPlatinum;
    this.vgLevelSilver = vgLevelSilver;
    this.vgNotAuthState = vgNotAuthState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBonusClub2NotAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false, and addView runs only when attachToParent is true, which
   * needs a non-null parent.
   */
  @NonNull
  public static VipBonusClub2NotAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_bonus_club2_not_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipBonusClub2NotAuthBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.vgLevelBronze;
      // The lookup result is cast to the custom view class, so a view of another class under this
      // id throws ClassCastException here instead of yielding null.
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

      // The root is cast here and again for the constructor's first argument. A root that is not a
      // LinearLayout throws ClassCastException before any binding is built.
      LinearLayout vgNotAuthState = (LinearLayout) rootView;

      return new VipBonusClub2NotAuthBinding((LinearLayout) rootView, vgLevelBronze, vgLevelDiamond,
          vgLevelGold, vgLevelPlatinum, vgLevelSilver, vgNotAuthState);
    }
    // Reached only through a break; id still holds the lookup that returned null, and
    // getResourceName turns it into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
