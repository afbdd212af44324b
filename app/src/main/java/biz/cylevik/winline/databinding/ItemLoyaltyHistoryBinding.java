/*
 * Binds the nine named children of the item_loyalty_history layout, under a FrameLayout root, to
 * public final fields so callers reach them without repeated lookups. The inflate overloads turn
 * the layout resource into a view tree and pass its root to bind. bind checks each id in a fixed
 * order and stops at the first child it cannot find. A holder exists only when every child was
 * found, so none of its fields is null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemLoyaltyHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivChip;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvBonusType;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFreeBetSum;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final LinearLayout vgBonusInfo;

  @NonNull
  public final FrameLayout vgImage;

  /**
   * Private, so a holder can only be obtained through inflate or bind, which supply views already
   * checked for null.
   */
  private ItemLoyaltyHistoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivChip,
      @NonNull ImageView ivInfo, @NonNull TextView tvBonusType, @NonNull TextView tvDate,
      @NonNull TextView tvFreeBetSum, @NonNull TextView tvLevel, @NonNull TextView tvSum,
      @NonNull LinearLayout vgBonusInfo, @NonNull FrameLayout vgImage) {
    this.rootView = rootView;
    this.ivChip = ivChip;
    this.ivInfo = ivInfo;
    this.tvBonusType = tvBonusType;
    this.tvDate = tvDate;
    this.tvFreeBetSum = tvFreeBetSum;
    this.tvLevel = tvLevel;
    this.tvSum = tvSum;
    this.vgBonusInfo = vgBonusInfo;
    this.vgImage = vgImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. The root is added by addView only when
    // attachToParent is set, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_loyalty_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltyHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are tried in the order the fields are declared, and only the first missing one is
      // reported. For example, without tvDate and tvSum the error names tvDate.
      id = R.id.ivChip;
      ImageView ivChip = ViewBindings.findChildViewById(rootView, id);
      if (ivChip == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tvBonusType;
      TextView tvBonusType = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusType == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFreeBetSum;
      TextView tvFreeBetSum = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeBetSum == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.vgBonusInfo;
      LinearLayout vgBonusInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgBonusInfo == null) {
        break missingId;
      }

      id = R.id.vgImage;
      FrameLayout vgImage = ViewBindings.findChildViewById(rootView, id);
      if (vgImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a FrameLayout.
      return new ItemLoyaltyHistoryBinding((FrameLayout) rootView, ivChip, ivInfo, tvBonusType,
          tvDate, tvFreeBetSum, tvLevel, tvSum, vgBonusInfo, vgImage);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message shows which id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
