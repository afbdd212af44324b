/*
 * Binds the vip_bonus_club_reward_for_next_vip_level layout, whose FrameLayout root holds images,
 * level and bonus texts, collapse and more containers, and an included description block. Both
 * inflate paths inflate the layout and pass it to bind. bind resolves each required child in a
 * fixed order, wraps the description include in its own binding, and exposes the root as vgRoot.
 * If any child is absent, bind throws with the resource name of the first one it failed to find.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class VipBonusClubRewardForNextVipLevelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvBonusAmount;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final LinearLayoutCompat vgCollapse;

  /**
   * Included description block, held as its own binding rather than as a plain view.
   */
  @NonNull
  public final VipBonusClubDescriptionOfRewardForNextVipLevelBinding vgDescription;

  @NonNull
  public final FrameLayout vgMore;

  /**
   * Same object as rootView; it is obtained by cast because the root's id cannot be found among
   * its children.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private VipBonusClubRewardForNextVipLevelBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivVip, @NonNull TextView tvBonus,
      @NonNull TextView tvBonusAmount, @NonNull TextView tvLevel,
      @NonNull LinearLayoutCompat vgCollapse,
      @NonNull VipBonusClubDescriptionOfRewardForNextVipLevelBinding vgDescription,
      @NonNull FrameLayout vgMore, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivVip = ivVip;
    this.tvBonus = tvBonus;
    this.tvBonusAmount = tvBonusAmount;
    this.tvLevel = tvLevel;
    this.vgCollapse = vgCollapse;
    this.vgDescription = vgDescription;
    this.vgMore = vgMore;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBonusClubRewardForNextVipLevelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipBonusClubRewardForNextVipLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for that container; attaching is
    // left to the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.vip_bonus_club_reward_for_next_vip_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipBonusClubRewardForNextVipLevelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and the first null exits the block with id set to the view that
    // was missing.
    missingId: {
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tvBonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tvBonusAmount;
      TextView tvBonusAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusAmount == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.vgCollapse;
      LinearLayoutCompat vgCollapse = ViewBindings.findChildViewById(rootView, id);
      if (vgCollapse == null) {
        break missingId;
      }

      id = R.id.vgDescription;
      View vgDescription = ViewBindings.findChildViewById(rootView, id);
      if (vgDescription == null) {
        break missingId;
      }
      // The include's view becomes the root of a nested binding, which resolves the description's
      // own children beneath it.
      VipBonusClubDescriptionOfRewardForNextVipLevelBinding binding_vgDescription = VipBonusClubDescriptionOfRewardForNextVipLevelBinding.bind(vgDescription);

      id = R.id.vgMore;
      FrameLayout vgMore = ViewBindings.findChildViewById(rootView, id);
      if (vgMore == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout makes this cast throw ClassCastException.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new VipBonusClubRewardForNextVipLevelBinding((FrameLayout) rootView, ivBackground,
          ivVip, tvBonus, tvBonusAmount, tvLevel, vgCollapse, binding_vgDescription, vgMore, vgRoot);
    }
    // getResourceName converts the failing numeric id into a readable package:type/name string for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
