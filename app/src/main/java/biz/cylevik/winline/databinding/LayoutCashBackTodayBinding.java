/*
 * Binds layout_cash_back_today, a ConstraintLayout root with two background ImageViews, seventeen
 * TextViews and four LinearLayout groups, to one final field per child. Both inflate methods
 * finish in bind, which searches for the twenty-three children one at a time in the declared
 * order. A binding is returned only when every lookup succeeds. The first absent ID stops the
 * search and becomes the NullPointerException message, so later views are never checked. No view
 * field aliases the root, which is reached only through getRoot().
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

public final class LayoutCashBackTodayBinding implements ViewBinding {
  /**
   * The only reference to the root. None of the view fields below points to it, so code that needs
   * the container uses getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackgroundCell;

  @NonNull
  public final ImageView ivImageBackground;

  @NonNull
  public final TextView tvBonusClubInfo;

  @NonNull
  public final TextView tvDateText;

  @NonNull
  public final TextView tvDepositText;

  @NonNull
  public final TextView tvDeposits;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEndCashbackDate;

  @NonNull
  public final TextView tvExpectedCashback;

  @NonNull
  public final TextView tvGetCashBackNow;

  @NonNull
  public final TextView tvMinBetSub;

  @NonNull
  public final TextView tvMinDeposit;

  @NonNull
  public final TextView tvPercentCashback;

  @NonNull
  public final TextView tvReplenishAccount;

  @NonNull
  public final TextView tvSubBetText;

  @NonNull
  public final TextView tvSumBet;

  @NonNull
  public final TextView tvTermsConditions;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * vgBetSum, vgDeposit, vgExpectedCashback and vgTitleContainer are descendants found by ID, not
   * the root. Each is a separate LinearLayout inside the ConstraintLayout.
   */
  @NonNull
  public final LinearLayout vgBetSum;

  @NonNull
  public final LinearLayout vgDeposit;

  @NonNull
  public final LinearLayout vgExpectedCashback;

  @NonNull
  public final LinearLayout vgTitleContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The argument order must match the new call at the end of bind. Because many parameters share
   * the TextView type, a swapped pair would still compile but bind the wrong views.
   */
  private LayoutCashBackTodayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackgroundCell, @NonNull ImageView ivImageBackground,
      @NonNull TextView tvBonusClubInfo, @NonNull TextView tvDateText,
      @NonNull TextView tvDepositText, @NonNull TextView tvDeposits,
      @NonNull TextView tvDescription, @NonNull TextView tvEndCashbackDate,
      @NonNull TextView tvExpectedCashback, @NonNull TextView tvGetCashBackNow,
      @NonNull TextView tvMinBetSub, @NonNull TextView tvMinDeposit,
      @NonNull TextView tvPercentCashback, @NonNull TextView tvReplenishAccount,
      @NonNull TextView tvSubBetText, @NonNull TextView tvSumBet,
      @NonNull TextView tvTermsConditions, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull LinearLayout vgBetSum, @NonNull LinearLayout vgDeposit,
      @NonNull LinearLayout vgExpectedCashback, @NonNull LinearLayout vgTitleContainer) {
    this.rootView = rootView;
    this.ivBackgroundCell = ivBackgroundCell;
    this.ivImageBackground = ivImageBackground;
    this.tvBonusClubInfo = tvBonusClubInfo;
    this.tvDateText = tvDateText;
    this.tvDepositText = tvDepositText;
    this.tvDeposits = tvDeposits;
    this.tvDescription = tvDescription;
    this.tvEndCashbackDate = tvEndCashbackDate;
    this.tvExpectedCashback = tvExpectedCashback;
    this.tvGetCashBackNow = tvGetCashBackNow;
    this.tvMinBetSub = tvMinBetSub;
    this.tvMinDeposit = tvMinDeposit;
    this.tvPercentCashback = tvPercentCashback;
    this.tvReplenishAccount = tvReplenishAccount;
    this.tvSubBetText = tvSubBetText;
    this.tvSumBet = tvSumBet;
    this.tvTermsConditions = tvTermsConditions;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.vgBetSum = vgBetSum;
    this.vgDeposit = vgDeposit;
    this.vgExpectedCashback = vgExpectedCashback;
    this.vgTitleContainer = vgTitleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout rather than View, which narrows the ViewBinding return type so
    // callers can use it without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutCashBackTodayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout params declared on the root. Callers that
    // need them should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCashBackTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here. When the caller asks to attach, addView below adds
    // the root, and that call throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_cash_back_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCashBackTodayBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so at any break id names the child that was absent.
    // Lookups are sequential and stop early. If tvDateText is missing, the three views before it
    // were found and the nineteen after it are never searched.
    missingId: {
      id = R.id.ivBackgroundCell;
      // findChildViewById searches the views under rootView, not rootView itself, so an ID placed
      // on the root would count as missing. A root that is not a ViewGroup makes this first lookup
      // return null.
      ImageView ivBackgroundCell = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundCell == null) {
        break missingId;
      }

      id = R.id.ivImageBackground;
      ImageView ivImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBackground == null) {
        break missingId;
      }

      id = R.id.tvBonusClubInfo;
      TextView tvBonusClubInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusClubInfo == null) {
        break missingId;
      }

      id = R.id.tvDateText;
      TextView tvDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvDateText == null) {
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

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvEndCashbackDate;
      TextView tvEndCashbackDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndCashbackDate == null) {
        break missingId;
      }

      id = R.id.tvExpectedCashback;
      TextView tvExpectedCashback = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedCashback == null) {
        break missingId;
      }

      id = R.id.tvGetCashBackNow;
      TextView tvGetCashBackNow = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCashBackNow == null) {
        break missingId;
      }

      id = R.id.tvMinBetSub;
      TextView tvMinBetSub = ViewBindings.findChildViewById(rootView, id);
      if (tvMinBetSub == null) {
        break missingId;
      }

      id = R.id.tvMinDeposit;
      TextView tvMinDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinDeposit == null) {
        break missingId;
      }

      id = R.id.tvPercentCashback;
      TextView tvPercentCashback = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentCashback == null) {
        break missingId;
      }

      id = R.id.tvReplenishAccount;
      TextView tvReplenishAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplenishAccount == null) {
        break missingId;
      }

      id = R.id.tvSubBetText;
      TextView tvSubBetText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubBetText == null) {
        break missingId;
      }

      id = R.id.tvSumBet;
      TextView tvSumBet = ViewBindings.findChildViewById(rootView, id);
      if (tvSumBet == null) {
        break missingId;
      }

      id = R.id.tvTermsConditions;
      TextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The four LinearLayout groups are checked after all the TextViews. A layout missing both a
      // TextView and a group therefore reports the TextView.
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

      id = R.id.vgTitleContainer;
      LinearLayout vgTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgTitleContainer == null) {
        break missingId;
      }

      // The root cast runs only after all twenty-three lookups succeed. A root of another type
      // then throws ClassCastException instead of the missing-ID exception.
      return new LayoutCashBackTodayBinding((ConstraintLayout) rootView, ivBackgroundCell,
          ivImageBackground, tvBonusClubInfo, tvDateText, tvDepositText, tvDeposits, tvDescription,
          tvEndCashbackDate, tvExpectedCashback, tvGetCashBackNow, tvMinBetSub, tvMinDeposit,
          tvPercentCashback, tvReplenishAccount, tvSubBetText, tvSumBet, tvTermsConditions,
          tvTitle1, tvTitle2, vgBetSum, vgDeposit, vgExpectedCashback, vgTitleContainer);
    }
    // getResourceName converts the failing numeric ID to "<package>:id/<entry>", for example
    // "<package>:id/vgDeposit" when only vgDeposit is absent. The error is reported as a
    // NullPointerException, not as a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
