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

public final class ItemBetHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvBetId;

  @NonNull
  public final TextView tvBetTotalKoef;

  @NonNull
  public final TextView tvBetType;

  @NonNull
  public final TextView tvBonusPercent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInControl;

  @NonNull
  public final FrameLayout vgRoot;

  private ItemBetHistoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow, @NonNull TextView tvBetId, @NonNull TextView tvBetTotalKoef, @NonNull TextView tvBetType, @NonNull TextView tvBonusPercent, @NonNull TextView tvDate, @NonNull TextView tvInControl, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvBetId = tvBetId;
    this.tvBetTotalKoef = tvBetTotalKoef;
    this.tvBetType = tvBetType;
    this.tvBonusPercent = tvBonusPercent;
    this.tvDate = tvDate;
    this.tvInControl = tvInControl;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBetHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBetHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bet_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBetHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvBetId;
      TextView tvBetId = ViewBindings.findChildViewById(rootView, id);
      if (tvBetId == null) {
        break missingId;
      }

      id = R.id.tvBetTotalKoef;
      TextView tvBetTotalKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvBetTotalKoef == null) {
        break missingId;
      }

      id = R.id.tvBetType;
      TextView tvBetType = ViewBindings.findChildViewById(rootView, id);
      if (tvBetType == null) {
        break missingId;
      }

      id = R.id.tvBonusPercent;
      TextView tvBonusPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPercent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvInControl;
      TextView tvInControl = ViewBindings.findChildViewById(rootView, id);
      if (tvInControl == null) {
        break missingId;
      }

      FrameLayout vgRoot = (FrameLayout) rootView;

      return new ItemBetHistoryBinding((FrameLayout) rootView, ivArrow, tvBetId, tvBetTotalKoef, tvBetType, tvBonusPercent, tvDate, tvInControl, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
