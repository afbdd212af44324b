package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemRatRacingDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvBonusFond;

  @NonNull
  public final TextView tvBonusLabel;

  @NonNull
  public final TextView tvDate;

  private ItemRatRacingDateBinding(@NonNull FrameLayout rootView, @NonNull TextView tvBonusFond, @NonNull TextView tvBonusLabel, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvBonusFond = tvBonusFond;
    this.tvBonusLabel = tvBonusLabel;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatRacingDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatRacingDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rat_racing_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatRacingDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvBonusFond;
      TextView tvBonusFond = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusFond == null) {
        break missingId;
      }

      id = R.id.tvBonusLabel;
      TextView tvBonusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusLabel == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemRatRacingDateBinding((FrameLayout) rootView, tvBonusFond, tvBonusLabel, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
