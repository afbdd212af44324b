/*
 * Gives typed access to the three text views of the item_cash_back_up_new_accrual layout, whose
 * root is a FrameLayout. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each child by id and stops at the first one that is absent. It builds the holder only
 * after all three are found, so a returned binding has no null field.
 */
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

public final class ItemCashBackUpNewAccrualBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvSum;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemCashBackUpNewAccrualBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvPercent, @NonNull TextView tvSum) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvPercent = tvPercent;
    this.tvSum = tvSum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashBackUpNewAccrualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attachToRoot false. Parent can then supply layout params
   * for the root without the root being added yet. Attaching is done separately, so parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static ItemCashBackUpNewAccrualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cash_back_up_new_accrual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashBackUpNewAccrualBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemCashBackUpNewAccrualBinding((FrameLayout) rootView, tvDate, tvPercent, tvSum);
    }
    // id still holds the id whose lookup failed, because each step assigns it before searching.
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
