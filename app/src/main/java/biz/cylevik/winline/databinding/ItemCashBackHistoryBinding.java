/*
 * Gives typed access to the twelve child views of the item_cash_back_history layout under a
 * CardView root. inflate builds the view tree from the layout resource and forwards it to bind.
 * bind looks up every child in turn and either constructs the holder with all of them or throws a
 * NullPointerException naming the first id it could not find. The holder keeps only view
 * references and adds no other state.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Every public field is final and set once in the private constructor, so a holder either has all
 * twelve views or is never created.
 */
public final class ItemCashBackHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPercent;

  @NonNull
  public final ProgressBar pbNoCashBackLoad;

  @NonNull
  public final TextView tvBetInfo;

  @NonNull
  public final TextView tvCashBack;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDepositInfo;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNoCashBackText;

  @NonNull
  public final TextView tvNoCashBackTitle;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final View vDelimiter;

  private ItemCashBackHistoryBinding(@NonNull CardView rootView, @NonNull ImageView ivMore,
      @NonNull ImageView ivPercent, @NonNull ProgressBar pbNoCashBackLoad,
      @NonNull TextView tvBetInfo, @NonNull TextView tvCashBack, @NonNull TextView tvDate,
      @NonNull TextView tvDepositInfo, @NonNull TextView tvMore, @NonNull TextView tvNoCashBackText,
      @NonNull TextView tvNoCashBackTitle, @NonNull TextView tvSum, @NonNull View vDelimiter) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivPercent = ivPercent;
    this.pbNoCashBackLoad = pbNoCashBackLoad;
    this.tvBetInfo = tvBetInfo;
    this.tvCashBack = tvCashBack;
    this.tvDate = tvDate;
    this.tvDepositInfo = tvDepositInfo;
    this.tvMore = tvMore;
    this.tvNoCashBackText = tvNoCashBackText;
    this.tvNoCashBackTitle = tvNoCashBackTitle;
    this.tvSum = tvSum;
    this.vDelimiter = vDelimiter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashBackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes from the layout file are not
    // turned into LayoutParams until a parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashBackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build LayoutParams matching
    // parent's type, without adding the view twice when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cash_back_history, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashBackHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup exits the labeled block with id naming the missing view; only the return
    // inside the block produces a holder. Example: if tvDate is absent, ivMore through tvCashBack
    // have already been found, id equals R.id.tvDate, and the lookups after it are skipped.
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

      id = R.id.pbNoCashBackLoad;
      // findChildViewById is generic, so the result is assigned straight to ProgressBar. A view
      // with this id but of another class fails with ClassCastException rather than taking the
      // null path.
      ProgressBar pbNoCashBackLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbNoCashBackLoad == null) {
        break missingId;
      }

      id = R.id.tvBetInfo;
      TextView tvBetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBetInfo == null) {
        break missingId;
      }

      id = R.id.tvCashBack;
      TextView tvCashBack = ViewBindings.findChildViewById(rootView, id);
      if (tvCashBack == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDepositInfo;
      TextView tvDepositInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositInfo == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvNoCashBackText;
      TextView tvNoCashBackText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCashBackText == null) {
        break missingId;
      }

      id = R.id.tvNoCashBackTitle;
      TextView tvNoCashBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCashBackTitle == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.vDelimiter;
      View vDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (vDelimiter == null) {
        break missingId;
      }

      return new ItemCashBackHistoryBinding((CardView) rootView, ivMore, ivPercent, pbNoCashBackLoad,
          tvBetInfo, tvCashBack, tvDate, tvDepositInfo, tvMore, tvNoCashBackText,
          tvNoCashBackTitle, tvSum, vDelimiter);
    }
    // getResourceName yields the id's full resource name, so the message shows a readable name
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
