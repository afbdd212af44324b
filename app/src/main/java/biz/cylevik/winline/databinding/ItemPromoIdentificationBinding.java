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

public final class ItemPromoIdentificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMakeBet;

  @NonNull
  public final FrameLayout vgPromoReceiptDescription;

  private ItemPromoIdentificationBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow, @NonNull TextView tvDescription, @NonNull TextView tvMakeBet, @NonNull FrameLayout vgPromoReceiptDescription) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvDescription = tvDescription;
    this.tvMakeBet = tvMakeBet;
    this.vgPromoReceiptDescription = vgPromoReceiptDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_promo_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoIdentificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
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

      return new ItemPromoIdentificationBinding((FrameLayout) rootView, ivArrow, tvDescription, tvMakeBet, vgPromoReceiptDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
