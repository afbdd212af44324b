/*
 * Holds typed references to the root ConstraintLayout of item_money_storage_history and six views
 * inside it. The inflate overloads create the view, add it to a parent only when asked, and pass
 * the root to bind. bind looks up each child id in turn and constructs the binding only when all
 * six are present, so callers can read the public final fields without null checks.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemMoneyStorageHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivBonus;

  @NonNull
  public final LinearLayout llPrize;

  @NonNull
  public final TextView tvActionDate;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final TextView tvPrize;

  /**
   * Only bind calls this, with arguments in declaration order. ivAction and ivBonus share a type,
   * and so do the three TextViews, so a reordering would still compile but bind them to the wrong
   * views.
   */
  private ItemMoneyStorageHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAction, @NonNull ImageView ivBonus, @NonNull LinearLayout llPrize,
      @NonNull TextView tvActionDate, @NonNull TextView tvActionTitle, @NonNull TextView tvPrize) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.ivBonus = ivBonus;
    this.llPrize = llPrize;
    this.tvActionDate = tvActionDate;
    this.tvActionTitle = tvActionTitle;
    this.tvPrize = tvPrize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoneyStorageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoneyStorageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root. The parent, if given, only
    // shapes the root's layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_money_storage_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoneyStorageHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivAction;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.ivBonus;
      ImageView ivBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivBonus == null) {
        break missingId;
      }

      id = R.id.llPrize;
      LinearLayout llPrize = ViewBindings.findChildViewById(rootView, id);
      if (llPrize == null) {
        break missingId;
      }

      id = R.id.tvActionDate;
      TextView tvActionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDate == null) {
        break missingId;
      }

      id = R.id.tvActionTitle;
      TextView tvActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitle == null) {
        break missingId;
      }

      id = R.id.tvPrize;
      TextView tvPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvPrize == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view passed to bind is a
      // ConstraintLayout.
      return new ItemMoneyStorageHistoryBinding((ConstraintLayout) rootView, ivAction, ivBonus,
          llPrize, tvActionDate, tvActionTitle, tvPrize);
    }
    // id holds the first missing id. For example, it is tvActionDate when ivAction, ivBonus and
    // llPrize were found but tvActionDate was not. Its resource name is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
