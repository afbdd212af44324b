/*
 * Typed holder for the item_cash_back_up_condition layout: a CardView root with six required
 * children. inflate builds the views and hands the root to bind. bind resolves ivMore, ivPercent,
 * tvAnswer, tvNumber, tvQuestion and vExpand in that order and throws a NullPointerException
 * naming the first absent id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Has no mutable state; its fields are final view references obtained once by bind.
 */
public final class ItemCashBackUpConditionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPercent;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final View vExpand;

  private ItemCashBackUpConditionBinding(@NonNull CardView rootView, @NonNull ImageView ivMore,
      @NonNull ImageView ivPercent, @NonNull TextView tvAnswer, @NonNull TextView tvNumber,
      @NonNull TextView tvQuestion, @NonNull View vExpand) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivPercent = ivPercent;
    this.tvAnswer = tvAnswer;
    this.tvNumber = tvNumber;
    this.tvQuestion = tvQuestion;
    this.vExpand = vExpand;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashBackUpConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent, root layout params come only
    // from the parent it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashBackUpConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater derive LayoutParams from it. A
    // true attachToParent is honoured by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cash_back_up_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashBackUpConditionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If the root holds all six children, the return inside the block runs. For example, a missing
    // tvNumber breaks with id equal to R.id.tvNumber, skipping tvQuestion and vExpand.
    missingId: {
      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPercent;
      ImageView ivPercent = ViewBindings.findChildViewById(rootView, id);
      if (ivPercent == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.vExpand;
      // vExpand is declared only as View, so any view class with this id is accepted here.
      View vExpand = ViewBindings.findChildViewById(rootView, id);
      if (vExpand == null) {
        break missingId;
      }

      return new ItemCashBackUpConditionBinding((CardView) rootView, ivMore, ivPercent, tvAnswer,
          tvNumber, tvQuestion, vExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
