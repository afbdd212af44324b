/*
 * Binds the views of the vip_bonus_club_player_progress_view layout: level texts, a linear
 * progress indicator, an included reward description and three
 * VipBonusClubRewardForNextVipLevelView widgets. Both inflate overloads inflate the layout and
 * hand the result to bind. bind resolves every child by id in a fixed order and stops at the first
 * one that is absent, throwing with that view's resource name. Callers get the finished binding
 * only when all twelve children exist, and the root must be a LinearLayoutCompat.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.vip_bonus_club_2.vip_levels.VipBonusClubRewardForNextVipLevelView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class VipBonusClubPlayerProgressViewBinding implements ViewBinding {
  /**
   * The layout's LinearLayoutCompat root, returned by getRoot; unlike some sibling bindings, no
   * separate field exposes the root under an id.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Binding for the included reward description block, built by the same class that binds the
   * vgDescription include elsewhere, so its inner views are reached through it.
   */
  @NonNull
  public final VipBonusClubDescriptionOfRewardForNextVipLevelBinding incReward;

  @NonNull
  public final ImageView ivVip;

  /**
   * Material progress bar, held as its concrete type so callers can use its progress API directly.
   */
  @NonNull
  public final LinearProgressIndicator lpPlayerProgress;

  @NonNull
  public final TextView tvAllVipBonusClubLevels;

  @NonNull
  public final TextView tvNextVipLevelsTitle;

  @NonNull
  public final TextView tvPercentProgress;

  @NonNull
  public final TextView tvProgressDescription;

  @NonNull
  public final TextView tvVipLevel;

  @NonNull
  public final TextView tvVipLevelTitle;

  /**
   * The three next-level reward entries are custom views. They are held as that type, so a layout
   * that declares a different class under these ids fails when it is inflated or cast, not later
   * at use.
   */
  @NonNull
  public final VipBonusClubRewardForNextVipLevelView vNextVipLevel1;

  @NonNull
  public final VipBonusClubRewardForNextVipLevelView vNextVipLevel2;

  @NonNull
  public final VipBonusClubRewardForNextVipLevelView vNextVipLevel3;

  private VipBonusClubPlayerProgressViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull VipBonusClubDescriptionOfRewardForNextVipLevelBinding incReward,
      @NonNull ImageView ivVip, @NonNull LinearProgressIndicator lpPlayerProgress,
      @NonNull TextView tvAllVipBonusClubLevels, @NonNull TextView tvNextVipLevelsTitle,
      @NonNull TextView tvPercentProgress, @NonNull TextView tvProgressDescription,
      @NonNull TextView tvVipLevel, @NonNull TextView tvVipLevelTitle,
      @NonNull VipBonusClubRewardForNextVipLevelView vNextVipLevel1,
      @NonNull VipBonusClubRewardForNextVipLevelView vNextVipLevel2,
      @NonNull VipBonusClubRewardForNextVipLevelView vNextVipLevel3) {
    this.rootView = rootView;
    this.incReward = incReward;
    this.ivVip = ivVip;
    this.lpPlayerProgress = lpPlayerProgress;
    this.tvAllVipBonusClubLevels = tvAllVipBonusClubLevels;
    this.tvNextVipLevelsTitle = tvNextVipLevelsTitle;
    this.tvPercentProgress = tvPercentProgress;
    this.tvProgressDescription = tvProgressDescription;
    this.tvVipLevel = tvVipLevel;
    this.tvVipLevelTitle = tvVipLevelTitle;
    this.vNextVipLevel1 = vNextVipLevel1;
    this.vNextVipLevel2 = vNextVipLevel2;
    this.vNextVipLevel3 = vNextVipLevel3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBonusClubPlayerProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root keeps only the layout parameters it
    // can get without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipBonusClubPlayerProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to derive layout parameters, then attaches manually. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.vip_bonus_club_player_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipBonusClubPlayerProgressViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any lookup that returns null breaks out with id still naming that view, and
    // the code after the block turns it into the error.
    missingId: {
      id = R.id.incReward;
      View incReward = ViewBindings.findChildViewById(rootView, id);
      if (incReward == null) {
        break missingId;
      }
      // Wraps the include's root at once, so a problem inside the included layout surfaces here,
      // before the remaining lookups run.
      VipBonusClubDescriptionOfRewardForNextVipLevelBinding binding_incReward = VipBonusClubDescriptionOfRewardForNextVipLevelBinding.bind(incReward);

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.lpPlayerProgress;
      LinearProgressIndicator lpPlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (lpPlayerProgress == null) {
        break missingId;
      }

      id = R.id.tvAllVipBonusClubLevels;
      TextView tvAllVipBonusClubLevels = ViewBindings.findChildViewById(rootView, id);
      if (tvAllVipBonusClubLevels == null) {
        break missingId;
      }

      id = R.id.tvNextVipLevelsTitle;
      TextView tvNextVipLevelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextVipLevelsTitle == null) {
        break missingId;
      }

      id = R.id.tvPercentProgress;
      TextView tvPercentProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentProgress == null) {
        break missingId;
      }

      id = R.id.tvProgressDescription;
      TextView tvProgressDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressDescription == null) {
        break missingId;
      }

      id = R.id.tvVipLevel;
      TextView tvVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLevel == null) {
        break missingId;
      }

      id = R.id.tvVipLevelTitle;
      TextView tvVipLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLevelTitle == null) {
        break missingId;
      }

      id = R.id.vNextVipLevel1;
      // The generic findChildViewById returns the custom view type directly, so no explicit cast
      // is written.
      VipBonusClubRewardForNextVipLevelView vNextVipLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (vNextVipLevel1 == null) {
        break missingId;
      }

      id = R.id.vNextVipLevel2;
      VipBonusClubRewardForNextVipLevelView vNextVipLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (vNextVipLevel2 == null) {
        break missingId;
      }

      id = R.id.vNextVipLevel3;
      VipBonusClubRewardForNextVipLevelView vNextVipLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (vNextVipLevel3 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new VipBonusClubPlayerProgressViewBinding((LinearLayoutCompat) rootView,
          binding_incReward, ivVip, lpPlayerProgress, tvAllVipBonusClubLevels, tvNextVipLevelsTitle,
          tvPercentProgress, tvProgressDescription, tvVipLevel, tvVipLevelTitle, vNextVipLevel1,
          vNextVipLevel2, vNextVipLevel3);
    }
    // Only a break reaches this point, so id always holds a real lookup target; its resource name
    // is appended to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
