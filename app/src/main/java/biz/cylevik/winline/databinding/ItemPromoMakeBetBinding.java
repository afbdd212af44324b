package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemPromoMakeBetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ProgressBar pbUserProgress;

  @NonNull
  public final TextView tvBetProgress;

  @NonNull
  public final TextView tvMakeBet;

  @NonNull
  public final FrameLayout vgPromoReceiptDescription;

  private ItemPromoMakeBetBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow, @NonNull ProgressBar pbUserProgress, @NonNull TextView tvBetProgress, @NonNull TextView tvMakeBet, @NonNull FrameLayout vgPromoReceiptDescription) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.pbUserProgress = pbUserProgress;
    this.tvBetProgress = tvBetProgress;
    this.tvMakeBet = tvMakeBet;
    this.vgPromoReceiptDescription = vgPromoReceiptDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoMakeBetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoMakeBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_promo_make_bet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoMakeBetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.pbUserProgress;
      ProgressBar pbUserProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbUserProgress == null) {
        break missingId;
      }

      id = R.id.tvBetProgress;
      TextView tvBetProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvBetProgress == null) {
        break missingId;
      }

      id = R.id.tvMakeBet;
      TextView tvMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeBet == null) {
        break missingId;
      }

      id = R.id.vgPromoReceiptDescription;
      FrameLayout vgPromoReceiptDescription = ViewBindings.findChildViewById(rootView, id);
      if (vgPromoReceiptDescription == null) {
        break missingId;
      }

      return new ItemPromoMakeBetBinding((FrameLayout) rootView, ivArrow, pbUserProgress, tvBetProgress, tvMakeBet, vgPromoReceiptDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
