/*
 * Binds the activity_cash_back_up_today_popup layout, a tree rooted at a FrameLayout, to typed
 * final fields. Both inflate paths end in bind, which looks up twelve descendants by id in a fixed
 * order. It stops at the first absent one with a NullPointerException naming it. vgRoot is not
 * searched for: it is the root view itself, so the vgRoot field and getRoot() return the same
 * object. The binding keeps no state beyond these references.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * A view binding for layout "activity_cash_back_up_today_popup".
 * <note>This class implements ViewBinding.</note>
 */
public final class ActivityCashBackUpTodayPopupBinding implements ViewBinding {
  /**
   * Same object as vgRoot; held here so getRoot can return it with its concrete FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is set once in the constructor; all except vgRoot are descendants found by
   * bind.
   */
  @NonNull
  public final TextView btnToGame;

  @NonNull
  public final TextView tvBetSum;

  @NonNull
  public final TextView tvBetSumValue;

  @NonNull
  public final TextView tvCallToActionAmount;

  @NonNull
  public final TextView tvCallToActionTitle;

  @NonNull
  public final TextView tvConditionsMessage;

  @NonNull
  public final TextView tvTransactionsSum;

  @NonNull
  public final TextView tvTransactionsSumValue;

  @NonNull
  public final TextView tvWarning;

  /**
   * Both dividers are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View vDividerFirst;

  @NonNull
  public final View vDividerSecond;

  /**
   * Container found by id search in bind, like the text views, unlike vgRoot.
   */
  @NonNull
  public final ConstraintLayout vgAlertBody;

  /**
   * Alias of the root view rather than a child; bind fills it by casting the root.
   */
  @NonNull
  public final FrameLayout vgRoot;

  /**
   * Private: only bind calls it, after all lookups succeeded, and passes the same reference as
   * rootView and vgRoot.
   */
  private ActivityCashBackUpTodayPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnToGame, @NonNull TextView tvBetSum, @NonNull TextView tvBetSumValue,
      @NonNull TextView tvCallToActionAmount, @NonNull TextView tvCallToActionTitle,
      @NonNull TextView tvConditionsMessage, @NonNull TextView tvTransactionsSum,
      @NonNull TextView tvTransactionsSumValue, @NonNull TextView tvWarning,
      @NonNull View vDividerFirst, @NonNull View vDividerSecond,
      @NonNull ConstraintLayout vgAlertBody, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.btnToGame = btnToGame;
    this.tvBetSum = tvBetSum;
    this.tvBetSumValue = tvBetSumValue;
    this.tvCallToActionAmount = tvCallToActionAmount;
    this.tvCallToActionTitle = tvCallToActionTitle;
    this.tvConditionsMessage = tvConditionsMessage;
    this.tvTransactionsSum = tvTransactionsSum;
    this.tvTransactionsSumValue = tvTransactionsSumValue;
    this.tvWarning = tvWarning;
    this.vDividerFirst = vDividerFirst;
    this.vDividerSecond = vDividerSecond;
    this.vgAlertBody = vgAlertBody;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashBackUpTodayPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashBackUpTodayPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated root instead of parent and still takes layout
    // params from parent when one is given; attachment follows by hand.
    View root = inflater.inflate(R.layout.activity_cash_back_up_today_popup, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashBackUpTodayPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id set to the failed lookup and goes to the exception
    // below.
    missingId: {
      id = R.id.btnToGame;
      TextView btnToGame = ViewBindings.findChildViewById(rootView, id);
      if (btnToGame == null) {
        break missingId;
      }

      id = R.id.tvBetSum;
      TextView tvBetSum = ViewBindings.findChildViewById(rootView, id);
      if (tvBetSum == null) {
        break missingId;
      }

      id = R.id.tvBetSumValue;
      TextView tvBetSumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBetSumValue == null) {
        break missingId;
      }

      id = R.id.tvCallToActionAmount;
      TextView tvCallToActionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCallToActionAmount == null) {
        break missingId;
      }

      id = R.id.tvCallToActionTitle;
      TextView tvCallToActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCallToActionTitle == null) {
        break missingId;
      }

      id = R.id.tvConditionsMessage;
      TextView tvConditionsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionsMessage == null) {
        break missingId;
      }

      id = R.id.tvTransactionsSum;
      TextView tvTransactionsSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionsSum == null) {
        break missingId;
      }

      id = R.id.tvTransactionsSumValue;
      TextView tvTransactionsSumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionsSumValue == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.vDividerFirst;
      View vDividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (vDividerFirst == null) {
        break missingId;
      }

      id = R.id.vDividerSecond;
      View vDividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (vDividerSecond == null) {
        break missingId;
      }

      id = R.id.vgAlertBody;
      ConstraintLayout vgAlertBody = ViewBindings.findChildViewById(rootView, id);
      if (vgAlertBody == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up; a root that is not a FrameLayout fails
      // here with ClassCastException.
      FrameLayout vgRoot = (FrameLayout) rootView;

      // Reached only when all twelve lookups found their views; the same FrameLayout instance is
      // passed twice.
      return new ActivityCashBackUpTodayPopupBinding((FrameLayout) rootView, btnToGame, tvBetSum,
          tvBetSumValue, tvCallToActionAmount, tvCallToActionTitle, tvConditionsMessage,
          tvTransactionsSum, tvTransactionsSumValue, tvWarning, vDividerFirst, vDividerSecond,
          vgAlertBody, vgRoot);
    }
    // The full resource name, package:type/entry, makes the message point to the exact view; for
    // example, a missing divider gives a name ending in id/vDividerFirst.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
