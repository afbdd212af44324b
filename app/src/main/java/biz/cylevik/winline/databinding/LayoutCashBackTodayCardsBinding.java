/*
 * Holds typed references to the views of the layout_cash_back_today_cards layout so callers avoid
 * repeated id lookups. Both inflate overloads inflate the layout and end in bind, and callers with
 * an already inflated view can call bind directly. bind looks up fourteen children by id under the
 * root and throws a NullPointerException naming the first one it cannot find. If all are found, it
 * hands them to the private constructor. The resulting object keeps final references, so it holds
 * the same view objects for its whole life.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutCashBackTodayCardsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot. bind casts the given view to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBetsCheck;

  @NonNull
  public final ImageView ivDepCheck;

  @NonNull
  public final ProgressBar pbCurrentBets;

  @NonNull
  public final ProgressBar pbCurrentDeposit;

  @NonNull
  public final TextView tvBetsSum;

  @NonNull
  public final TextView tvDepositText;

  @NonNull
  public final TextView tvDeposits;

  @NonNull
  public final TextView tvExpected;

  @NonNull
  public final TextView tvMinBetSum;

  @NonNull
  public final TextView tvMinDeposit;

  @NonNull
  public final View vBottomSpace;

  @NonNull
  public final LinearLayout vgBetSum;

  @NonNull
  public final LinearLayout vgDeposit;

  @NonNull
  public final LinearLayout vgExpectedCashback;

  /**
   * Private so that every instance comes from bind, which checks each argument for null before
   * passing it here.
   */
  private LayoutCashBackTodayCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBetsCheck, @NonNull ImageView ivDepCheck,
      @NonNull ProgressBar pbCurrentBets, @NonNull ProgressBar pbCurrentDeposit,
      @NonNull TextView tvBetsSum, @NonNull TextView tvDepositText, @NonNull TextView tvDeposits,
      @NonNull TextView tvExpected, @NonNull TextView tvMinBetSum, @NonNull TextView tvMinDeposit,
      @NonNull View vBottomSpace, @NonNull LinearLayout vgBetSum, @NonNull LinearLayout vgDeposit,
      @NonNull LinearLayout vgExpectedCashback) {
    this.rootView = rootView;
    this.ivBetsCheck = ivBetsCheck;
    this.ivDepCheck = ivDepCheck;
    this.pbCurrentBets = pbCurrentBets;
    this.pbCurrentDeposit = pbCurrentDeposit;
    this.tvBetsSum = tvBetsSum;
    this.tvDepositText = tvDepositText;
    this.tvDeposits = tvDeposits;
    this.tvExpected = tvExpected;
    this.tvMinBetSum = tvMinBetSum;
    this.tvMinDeposit = tvMinDeposit;
    this.vBottomSpace = vBottomSpace;
    this.vgBetSum = vgBetSum;
    this.vgDeposit = vgDeposit;
    this.vgExpectedCashback = vgExpectedCashback;
  }

  /**
   * Returns the same root view that bind received, typed as ConstraintLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container generates layout params for the root and it is left
   * detached for the caller to add.
   */
  @NonNull
  public static LayoutCashBackTodayCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCashBackTodayCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return the parent
    // instead of the layout's own root, which bind needs. Attaching is done by addView below
    // instead, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_cash_back_today_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout. The lookups run in declaration order, so if both
   * ivDepCheck and tvExpected are missing, the message names ivDepCheck.
   */
  @NonNull
  public static LayoutCashBackTodayCardsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.ivBetsCheck;
      ImageView ivBetsCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivBetsCheck == null) {
        break missingId;
      }

      id = R.id.ivDepCheck;
      ImageView ivDepCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDepCheck == null) {
        break missingId;
      }

      id = R.id.pbCurrentBets;
      ProgressBar pbCurrentBets = ViewBindings.findChildViewById(rootView, id);
      if (pbCurrentBets == null) {
        break missingId;
      }

      id = R.id.pbCurrentDeposit;
      ProgressBar pbCurrentDeposit = ViewBindings.findChildViewById(rootView, id);
      if (pbCurrentDeposit == null) {
        break missingId;
      }

      id = R.id.tvBetsSum;
      TextView tvBetsSum = ViewBindings.findChildViewById(rootView, id);
      if (tvBetsSum == null) {
        break missingId;
      }

      id = R.id.tvDepositText;
      TextView tvDepositText = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositText == null) {
        break missingId;
      }

      id = R.id.tvDeposits;
      TextView tvDeposits = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposits == null) {
        break missingId;
      }

      id = R.id.tvExpected;
      TextView tvExpected = ViewBindings.findChildViewById(rootView, id);
      if (tvExpected == null) {
        break missingId;
      }

      id = R.id.tvMinBetSum;
      TextView tvMinBetSum = ViewBindings.findChildViewById(rootView, id);
      if (tvMinBetSum == null) {
        break missingId;
      }

      id = R.id.tvMinDeposit;
      TextView tvMinDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinDeposit == null) {
        break missingId;
      }

      id = R.id.vBottomSpace;
      View vBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSpace == null) {
        break missingId;
      }

      id = R.id.vgBetSum;
      LinearLayout vgBetSum = ViewBindings.findChildViewById(rootView, id);
      if (vgBetSum == null) {
        break missingId;
      }

      id = R.id.vgDeposit;
      LinearLayout vgDeposit = ViewBindings.findChildViewById(rootView, id);
      if (vgDeposit == null) {
        break missingId;
      }

      id = R.id.vgExpectedCashback;
      LinearLayout vgExpectedCashback = ViewBindings.findChildViewById(rootView, id);
      if (vgExpectedCashback == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new LayoutCashBackTodayCardsBinding((ConstraintLayout) rootView, ivBetsCheck,
          ivDepCheck, pbCurrentBets, pbCurrentDeposit, tvBetsSum, tvDepositText, tvDeposits,
          tvExpected, tvMinBetSum, tvMinDeposit, vBottomSpace, vgBetSum, vgDeposit,
          vgExpectedCashback);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
