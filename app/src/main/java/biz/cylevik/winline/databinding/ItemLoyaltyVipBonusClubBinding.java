/*
 * Binds eight children of the item_loyalty_vip_bonus_club layout under a CardView root, including
 * a Material LinearProgressIndicator. inflate turns the layout into views and hands the root to
 * bind. bind fetches each child by id in a fixed order and returns a holder once all eight are
 * found. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id, so every field of a returned holder is non-null.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ItemLoyaltyVipBonusClubBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as a TextView, so the layout's view with this id must be a TextView or a subclass of
   * it.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearProgressIndicator lpPlayerProgress;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipLevel;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private ItemLoyaltyVipBonusClubBinding(@NonNull CardView rootView, @NonNull TextView btnAction,
      @NonNull ImageView ivVip, @NonNull LinearProgressIndicator lpPlayerProgress,
      @NonNull TextView tvPercent, @NonNull TextView tvSubTitle, @NonNull TextView tvText1,
      @NonNull TextView tvTitle, @NonNull TextView tvVipLevel) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivVip = ivVip;
    this.lpPlayerProgress = lpPlayerProgress;
    this.tvPercent = tvPercent;
    this.tvSubTitle = tvSubTitle;
    this.tvText1 = tvText1;
    this.tvTitle = tvTitle;
    this.tvVipLevel = tvVipLevel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyVipBonusClubBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, leaving the caller to decide where the CardView goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltyVipBonusClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attaching off lets the inflater build layout params for the root. addView
    // attaches only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_loyalty_vip_bonus_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltyVipBonusClubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order. If lpPlayerProgress is absent, the error names it and
      // the later ids are never checked.
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.lpPlayerProgress;
      // If the view with this id is not a LinearProgressIndicator, the assignment throws
      // ClassCastException before the null check runs.
      LinearProgressIndicator lpPlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (lpPlayerProgress == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvText1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVipLevel;
      TextView tvVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLevel == null) {
        break missingId;
      }

      // Casting the root to CardView fails for any other root type.
      return new ItemLoyaltyVipBonusClubBinding((CardView) rootView, btnAction, ivVip,
          lpPlayerProgress, tvPercent, tvSubTitle, tvText1, tvTitle, tvVipLevel);
    }
    // Only reached by a break, so id is the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
