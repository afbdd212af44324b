/*
 * Binds the six children of the item_loyalty_sub_header layout, among them a RecyclerView and a
 * plain View, under a RelativeLayout root. inflate builds the views and passes the root to bind.
 * bind fetches each child by id in order and builds the holder only when all six are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemLoyaltySubHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivHeaderIcon;

  @NonNull
  public final RecyclerView rvLevels;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLevelsBackground;

  @NonNull
  public final CardView vgCard;

  /**
   * Private, so every holder comes from bind with views already checked for null.
   */
  private ItemLoyaltySubHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivHeaderIcon, @NonNull RecyclerView rvLevels, @NonNull TextView tvTitle,
      @NonNull View vLevelsBackground, @NonNull CardView vgCard) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivHeaderIcon = ivHeaderIcon;
    this.rvLevels = rvLevels;
    this.tvTitle = tvTitle;
    this.vLevelsBackground = vLevelsBackground;
    this.vgCard = vgCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltySubHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltySubHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_loyalty_sub_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltySubHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, on a break, it holds the id that failed. With
      // rvLevels and vgCard both absent, rvLevels is reported.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivHeaderIcon;
      ImageView ivHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderIcon == null) {
        break missingId;
      }

      id = R.id.rvLevels;
      RecyclerView rvLevels = ViewBindings.findChildViewById(rootView, id);
      if (rvLevels == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLevelsBackground;
      // vLevelsBackground is looked up as a plain View, so a widget of any type with this id is
      // accepted.
      View vLevelsBackground = ViewBindings.findChildViewById(rootView, id);
      if (vLevelsBackground == null) {
        break missingId;
      }

      id = R.id.vgCard;
      CardView vgCard = ViewBindings.findChildViewById(rootView, id);
      if (vgCard == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemLoyaltySubHeaderBinding((RelativeLayout) rootView, ivArrow, ivHeaderIcon,
          rvLevels, tvTitle, vLevelsBackground, vgCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
