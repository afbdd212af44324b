/*
 * Binds R.layout.item_battle_pass_table_header to six TextView fields under a ConstraintLayout
 * root. Every route through inflate ends in bind. bind looks up the IDs in declaration order and
 * stops at the first one it cannot find, throwing a NullPointerException that names it. A
 * successful call yields fixed, non-null references that callers read directly.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemBattlePassTableHeaderBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, cast to ConstraintLayout, and is exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLabelPlace;

  @NonNull
  public final TextView tvLabelPlayer;

  @NonNull
  public final TextView tvLabelPrize;

  @NonNull
  public final TextView tvLabelSum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so all six text views are known to be non-null once an instance exists.
   */
  private ItemBattlePassTableHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDate, @NonNull TextView tvLabelPlace, @NonNull TextView tvLabelPlayer,
      @NonNull TextView tvLabelPrize, @NonNull TextView tvLabelSum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvLabelPlace = tvLabelPlace;
    this.tvLabelPlayer = tvLabelPlayer;
    this.tvLabelPrize = tvLabelPrize;
    this.tvLabelSum = tvLabelSum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given layout parameters from a
   * container.
   */
  @NonNull
  public static ItemBattlePassTableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false every time. Attaching is done afterwards by addView, which
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemBattlePassTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_battle_pass_table_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the children of rootView, not the root itself. Each found view is cast to TextView,
   * so a different widget class under one of these IDs throws ClassCastException.
   */
  @NonNull
  public static ItemBattlePassTableHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // With the order tvDate, tvLabelPlace, tvLabelPlayer, tvLabelPrize, tvLabelSum, tvTitle, a
    // missing tvLabelPrize leaves id at R.id.tvLabelPrize after the break, and tvLabelSum and
    // tvTitle are not looked up.
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLabelPlace;
      TextView tvLabelPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPlace == null) {
        break missingId;
      }

      id = R.id.tvLabelPlayer;
      TextView tvLabelPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPlayer == null) {
        break missingId;
      }

      id = R.id.tvLabelPrize;
      TextView tvLabelPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPrize == null) {
        break missingId;
      }

      id = R.id.tvLabelSum;
      TextView tvLabelSum = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This point is reached only when all six lookups have succeeded. The cast of the root to
      // ConstraintLayout can still fail.
      return new ItemBattlePassTableHeaderBinding((ConstraintLayout) rootView, tvDate,
          tvLabelPlace, tvLabelPlayer, tvLabelPrize, tvLabelSum, tvTitle);
    }
    // Converts the failing numeric ID into its package:type/entry name so the message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
