package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemBetFastGameLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divView;

  @NonNull
  public final ImageView ivBottomCornerLeft;

  @NonNull
  public final ImageView ivBottomCornerRight;

  @NonNull
  public final TextView tvBetSum;

  @NonNull
  public final TextView tvCoef;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvWinSum;

  private ItemBetFastGameLineBinding(@NonNull FrameLayout rootView, @NonNull View divView, @NonNull ImageView ivBottomCornerLeft, @NonNull ImageView ivBottomCornerRight, @NonNull TextView tvBetSum, @NonNull TextView tvCoef, @NonNull TextView tvMarket, @NonNull TextView tvWinSum) {
    this.rootView = rootView;
    this.divView = divView;
    this.ivBottomCornerLeft = ivBottomCornerLeft;
    this.ivBottomCornerRight = ivBottomCornerRight;
    this.tvBetSum = tvBetSum;
    this.tvCoef = tvCoef;
    this.tvMarket = tvMarket;
    this.tvWinSum = tvWinSum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBetFastGameLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBetFastGameLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bet_fast_game_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBetFastGameLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divView;
      View divView = ViewBindings.findChildViewById(rootView, id);
      if (divView == null) {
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

      id = R.id.tvBetSum;
      TextView tvBetSum = ViewBindings.findChildViewById(rootView, id);
      if (tvBetSum == null) {
        break missingId;
      }

      id = R.id.tvCoef;
      TextView tvCoef = ViewBindings.findChildViewById(rootView, id);
      if (tvCoef == null) {
        break missingId;
      }

      id = R.id.tvMarket;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tvWinSum;
      TextView tvWinSum = ViewBindings.findChildViewById(rootView, id);
      if (tvWinSum == null) {
        break missingId;
      }

      return new ItemBetFastGameLineBinding((FrameLayout) rootView, divView, ivBottomCornerLeft, ivBottomCornerRight, tvBetSum, tvCoef, tvMarket, tvWinSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
