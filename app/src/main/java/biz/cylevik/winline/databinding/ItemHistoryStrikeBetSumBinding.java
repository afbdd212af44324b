/*
 * Turns the item_history_strike_bet_sum layout resource into typed references to its
 * ConstraintLayout root and 11 descendants. inflate builds the tree and hands its root to bind,
 * which fetches each id in order. The labeled block is left with the first id not found; otherwise
 * all views go to the private constructor. A missing view ends in a NullPointerException naming
 * that id's resource, so every field of a returned binding is set.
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

/**
 * Created only through bind, directly or through either inflate overload, because the constructor
 * is private.
 */
public final class ItemHistoryStrikeBetSumBinding implements ViewBinding {
  /**
   * Root of the tree, kept as a ConstraintLayout because bind casts its argument to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopCornerLeftWithDiv;

  @NonNull
  public final ImageView ivTopCornerRightWithDiv;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final TextView tvKoefLabel;

  @NonNull
  public final TextView tvKoefValue;

  @NonNull
  public final TextView tvReturnedLabel;

  @NonNull
  public final TextView tvReturnedValue;

  @NonNull
  public final TextView tvSumLabel;

  @NonNull
  public final TextView tvSumValue;

  /**
   * Copies each view that bind has already found into a final field; nothing is looked up or
   * checked here.
   */
  private ItemHistoryStrikeBetSumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopCornerLeftWithDiv, @NonNull ImageView ivTopCornerRightWithDiv,
      @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout11,
      @NonNull LinearLayout linearLayout12, @NonNull TextView tvKoefLabel,
      @NonNull TextView tvKoefValue, @NonNull TextView tvReturnedLabel,
      @NonNull TextView tvReturnedValue, @NonNull TextView tvSumLabel,
      @NonNull TextView tvSumValue) {
    this.rootView = rootView;
    this.ivTopCornerLeftWithDiv = ivTopCornerLeftWithDiv;
    this.ivTopCornerRightWithDiv = ivTopCornerRightWithDiv;
    this.linearLayout10 = linearLayout10;
    this.linearLayout11 = linearLayout11;
    this.linearLayout12 = linearLayout12;
    this.tvKoefLabel = tvKoefLabel;
    this.tvKoefValue = tvKoefValue;
    this.tvReturnedLabel = tvReturnedLabel;
    this.tvReturnedValue = tvReturnedValue;
    this.tvSumLabel = tvSumLabel;
    this.tvSumValue = tvSumValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root is returned detached and without
   * layout params built from a parent.
   */
  @NonNull
  public static ItemHistoryStrikeBetSumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryStrikeBetSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the item root rather than parent, and that
    // root is the view bind must receive; parent serves only to build layout params.
    View root = inflater.inflate(R.layout.item_history_strike_bet_sum, parent, false);
    // Attaching is done by hand, so with attachToParent true a null parent throws when addView is
    // called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryStrikeBetSumBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order matters only for reporting: if linearLayout10 and tvSumValue are both absent,
      // id holds R.id.linearLayout10 when the block is left.
      id = R.id.ivTopCornerLeftWithDiv;
      ImageView ivTopCornerLeftWithDiv = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCornerLeftWithDiv == null) {
        break missingId;
      }

      id = R.id.ivTopCornerRightWithDiv;
      ImageView ivTopCornerRightWithDiv = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCornerRightWithDiv == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.tvKoefLabel;
      TextView tvKoefLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvKoefLabel == null) {
        break missingId;
      }

      id = R.id.tvKoefValue;
      TextView tvKoefValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKoefValue == null) {
        break missingId;
      }

      id = R.id.tvReturnedLabel;
      TextView tvReturnedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnedLabel == null) {
        break missingId;
      }

      id = R.id.tvReturnedValue;
      TextView tvReturnedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnedValue == null) {
        break missingId;
      }

      id = R.id.tvSumLabel;
      TextView tvSumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSumLabel == null) {
        break missingId;
      }

      id = R.id.tvSumValue;
      TextView tvSumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSumValue == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only after every lookup has passed, so a root of
      // another class gives a ClassCastException rather than the missing-id message.
      return new ItemHistoryStrikeBetSumBinding((ConstraintLayout) rootView,
          ivTopCornerLeftWithDiv, ivTopCornerRightWithDiv, linearLayout10, linearLayout11,
          linearLayout12, tvKoefLabel, tvKoefValue, tvReturnedLabel, tvReturnedValue, tvSumLabel,
          tvSumValue);
    }
    // id is the last value assigned before the break, and getResourceName renders it in
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
