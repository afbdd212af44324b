/*
 * Binds the views of the vip_bonus_club_levels_description_view layout so callers can reach them
 * without their own lookups. Either inflate path ends in bind, which looks up each required child
 * by id in a fixed order. It wraps each of the three included info items in its own
 * VipBonusClubLevelInfoItemBinding. The binding holds only the view references it is given, and
 * every field is set once in the private constructor.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class VipBonusClubLevelsDescriptionViewBinding implements ViewBinding {
  /**
   * Top LinearLayout of the layout, returned by getRoot; bind stores the same object in vgRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three incInfo bindings each wrap one included item, so that item's inner views are reached
   * through its own binding, not through this one.
   */
  @NonNull
  public final VipBonusClubLevelInfoItemBinding incInfo1;

  @NonNull
  public final VipBonusClubLevelInfoItemBinding incInfo2;

  @NonNull
  public final VipBonusClubLevelInfoItemBinding incInfo3;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvBonusAmount;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final LinearLayout vgCollapse;

  @NonNull
  public final LinearLayoutCompat vgInfo;

  @NonNull
  public final FrameLayout vgMore;

  /**
   * The layout root itself, exposed under its own id because the root carries that id.
   */
  @NonNull
  public final LinearLayout vgRoot;

  private VipBonusClubLevelsDescriptionViewBinding(@NonNull LinearLayout rootView,
      @NonNull VipBonusClubLevelInfoItemBinding incInfo1,
      @NonNull VipBonusClubLevelInfoItemBinding incInfo2,
      @NonNull VipBonusClubLevelInfoItemBinding incInfo3, @NonNull ImageView ivVip,
      @NonNull TextView tvBonus, @NonNull TextView tvBonusAmount, @NonNull TextView tvLevel,
      @NonNull LinearLayout vgCollapse, @NonNull LinearLayoutCompat vgInfo,
      @NonNull FrameLayout vgMore, @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.incInfo1 = incInfo1;
    this.incInfo2 = incInfo2;
    this.incInfo3 = incInfo3;
    this.ivVip = ivVip;
    this.tvBonus = tvBonus;
    this.tvBonusAmount = tvBonusAmount;
    this.tvLevel = tvLevel;
    this.vgCollapse = vgCollapse;
    this.vgInfo = vgInfo;
    this.vgMore = vgMore;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBonusClubLevelsDescriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout parameters against a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipBonusClubLevelsDescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout
    // parameters for that parent type. Attaching is then done by hand, which means parent must be
    // non-null whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.vip_bonus_club_levels_description_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipBonusClubLevelsDescriptionViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first view that was
    // not found. The order of the steps decides which missing view gets reported when several are
    // absent.
    missingId: {
      id = R.id.incInfo1;
      View incInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (incInfo1 == null) {
        break missingId;
      }
      // The included item's root is handed to its own binding, which then looks up that item's
      // children beneath it.
      VipBonusClubLevelInfoItemBinding binding_incInfo1 = VipBonusClubLevelInfoItemBinding.bind(incInfo1);

      id = R.id.incInfo2;
      View incInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (incInfo2 == null) {
        break missingId;
      }
      VipBonusClubLevelInfoItemBinding binding_incInfo2 = VipBonusClubLevelInfoItemBinding.bind(incInfo2);

      id = R.id.incInfo3;
      View incInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (incInfo3 == null) {
        break missingId;
      }
      VipBonusClubLevelInfoItemBinding binding_incInfo3 = VipBonusClubLevelInfoItemBinding.bind(incInfo3);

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
      LinearLayout vgCollapse = ViewBindings.findChildViewById(rootView, id);
      if (vgCollapse == null) {
        break missingId;
      }

      id = R.id.vgInfo;
      LinearLayoutCompat vgInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgInfo == null) {
        break missingId;
      }

      id = R.id.vgMore;
      FrameLayout vgMore = ViewBindings.findChildViewById(rootView, id);
      if (vgMore == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own id is taken by casting.
      // A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout vgRoot = (LinearLayout) rootView;

      return new VipBonusClubLevelsDescriptionViewBinding((LinearLayout) rootView, binding_incInfo1,
          binding_incInfo2, binding_incInfo3, ivVip, tvBonus, tvBonusAmount, tvLevel, vgCollapse,
          vgInfo, vgMore, vgRoot);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
