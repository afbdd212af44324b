/*
 * Binds the item_cash_out_payment_method layout, a ConstraintLayout root with an image view and
 * four text views. The root itself is exposed twice, through getRoot() and through the public
 * field rootView. inflate builds the tree and delegates to bind. bind finds the children by id in
 * order, throwing on the first missing one, and casts the root once the logo has been found.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemCashOutPaymentMethodBinding implements ViewBinding {
  /**
   * Backs getRoot(); bind stores the same ConstraintLayout here and in rootView.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivPaymentLogo;

  /**
   * Refers to the same object as getRoot(), not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMaxSum;

  @NonNull
  public final TextView tvMaxSumTitle;

  @NonNull
  public final TextView tvMinSum;

  @NonNull
  public final TextView tvMinSumTitle;

  /**
   * Private; only bind constructs instances, passing the root for both root and rootView.
   */
  private ItemCashOutPaymentMethodBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivPaymentLogo, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvMaxSum, @NonNull TextView tvMaxSumTitle, @NonNull TextView tvMinSum,
      @NonNull TextView tvMinSumTitle) {
    this.root = root;
    this.ivPaymentLogo = ivPaymentLogo;
    this.rootView = rootView;
    this.tvMaxSum = tvMaxSum;
    this.tvMaxSumTitle = tvMaxSumTitle;
    this.tvMinSum = tvMinSum;
    this.tvMinSumTitle = tvMinSumTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent; the caller attaches getRoot() itself.
   */
  @NonNull
  public static ItemCashOutPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashOutPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it. addView then attaches the root only on request, and fails on a null parent.
    View root = inflater.inflate(R.layout.item_cash_out_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashOutPaymentMethodBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Because id is set before each lookup, a break leaves it on the view that was not found.
    missingId: {
      id = R.id.ivPaymentLogo;
      ImageView ivPaymentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentLogo == null) {
        break missingId;
      }

      // The cast runs right after the logo lookup. A root that is not a ConstraintLayout therefore
      // throws ClassCastException before any of the four text views is searched. The underscore
      // keeps this local apart from the parameter of the same name.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;
      id = R.id.tvMaxSum;
      TextView tvMaxSum = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSum == null) {
        break missingId;
      }

      id = R.id.tvMaxSumTitle;
      TextView tvMaxSumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSumTitle == null) {
        break missingId;
      }

      id = R.id.tvMinSum;
      TextView tvMinSum = ViewBindings.findChildViewById(rootView, id);
      if (tvMinSum == null) {
        break missingId;
      }

      id = R.id.tvMinSumTitle;
      TextView tvMinSumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinSumTitle == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same view, cast again, so root and rootView end
      // up identical.
      return new ItemCashOutPaymentMethodBinding((ConstraintLayout) rootView, ivPaymentLogo,
          rootView_, tvMaxSum, tvMaxSumTitle, tvMinSum, tvMinSumTitle);
    }
    // For example, a missing tvMinSum leaves id at R.id.tvMinSum, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
