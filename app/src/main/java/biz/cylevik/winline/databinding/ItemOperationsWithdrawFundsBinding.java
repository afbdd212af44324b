/*
 * Holds typed references to the views of the item_operations_withdraw_funds layout, so callers
 * read them as fields instead of searching the tree each time. A caller either inflates, which
 * builds the layout and passes its root to bind, or calls bind on a view tree it already holds;
 * both paths end in the private constructor. bind resolves every id in a fixed order and throws
 * NullPointerException naming the first one it cannot find, so a constructed binding never has a
 * null field. The layout's root must be a FrameLayout, and getRoot returns it.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemOperationsWithdrawFundsBinding implements ViewBinding {
  /**
   * The root is not found by id but cast from the view given to bind, so it is exactly that view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivOperationResult;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOperationDate;

  @NonNull
  public final TextView tvOperationSum;

  @NonNull
  public final TextView tvOperationType;

  @NonNull
  public final TextView tvTaxWithButtonWithdrawalOfFunds;

  @NonNull
  public final TextView tvTaxWithoutButtonWithdrawalOfFunds;

  @NonNull
  public final FrameLayout vContainerCancel;

  @NonNull
  public final FrameLayout vContainerConfirm;

  @NonNull
  public final FrameLayout vContainerDate;

  @NonNull
  public final LinearLayout vContainerOperation;

  @NonNull
  public final FrameLayout vContainerOperationSum;

  @NonNull
  public final View vHeadOfChain;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * this constructor just stores them.
   */
  private ItemOperationsWithdrawFundsBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageView ivOperationResult, @NonNull TextView tvCancel,
      @NonNull TextView tvOperationDate, @NonNull TextView tvOperationSum,
      @NonNull TextView tvOperationType, @NonNull TextView tvTaxWithButtonWithdrawalOfFunds,
      @NonNull TextView tvTaxWithoutButtonWithdrawalOfFunds,
      @NonNull FrameLayout vContainerCancel, @NonNull FrameLayout vContainerConfirm,
      @NonNull FrameLayout vContainerDate, @NonNull LinearLayout vContainerOperation,
      @NonNull FrameLayout vContainerOperationSum, @NonNull View vHeadOfChain) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivOperationResult = ivOperationResult;
    this.tvCancel = tvCancel;
    this.tvOperationDate = tvOperationDate;
    this.tvOperationSum = tvOperationSum;
    this.tvOperationType = tvOperationType;
    this.tvTaxWithButtonWithdrawalOfFunds = tvTaxWithButtonWithdrawalOfFunds;
    this.tvTaxWithoutButtonWithdrawalOfFunds = tvTaxWithoutButtonWithdrawalOfFunds;
    this.vContainerCancel = vContainerCancel;
    this.vContainerConfirm = vContainerConfirm;
    this.vContainerDate = vContainerDate;
    this.vContainerOperation = vContainerOperation;
    this.vContainerOperationSum = vContainerOperationSum;
    this.vHeadOfChain = vHeadOfChain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means layout_ attributes on the root tag produce no LayoutParams
   * until the caller adds the view to a container.
   */
  @NonNull
  public static ItemOperationsWithdrawFundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationsWithdrawFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. attachToRoot
    // stays false so the call returns the inflated root rather than the parent, and that root is
    // what bind needs.
    View root = inflater.inflate(R.layout.item_operations_withdraw_funds, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException, so a parent is
    // required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationsWithdrawFundsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block while id still holds the failing resource id,
    // and the code after the block turns it into the message. Example: if btnConfirm and
    // ivOperationResult are found but tvCancel is not, id equals R.id.tvCancel at the break, the
    // exception names tvCancel, and the later ids are never tried.
    missingId: {
      id = R.id.btnConfirm;
      // The result type comes from the local variable, so a view with this id but of an unrelated
      // class fails with ClassCastException rather than returning null.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivOperationResult;
      ImageView ivOperationResult = ViewBindings.findChildViewById(rootView, id);
      if (ivOperationResult == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOperationDate;
      TextView tvOperationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationDate == null) {
        break missingId;
      }

      id = R.id.tvOperationSum;
      TextView tvOperationSum = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationSum == null) {
        break missingId;
      }

      id = R.id.tvOperationType;
      TextView tvOperationType = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationType == null) {
        break missingId;
      }

      id = R.id.tvTaxWithButtonWithdrawalOfFunds;
      TextView tvTaxWithButtonWithdrawalOfFunds = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxWithButtonWithdrawalOfFunds == null) {
        break missingId;
      }

      id = R.id.tvTaxWithoutButtonWithdrawalOfFunds;
      TextView tvTaxWithoutButtonWithdrawalOfFunds = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxWithoutButtonWithdrawalOfFunds == null) {
        break missingId;
      }

      id = R.id.vContainerCancel;
      FrameLayout vContainerCancel = ViewBindings.findChildViewById(rootView, id);
      if (vContainerCancel == null) {
        break missingId;
      }

      id = R.id.vContainerConfirm;
      FrameLayout vContainerConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vContainerConfirm == null) {
        break missingId;
      }

      id = R.id.vContainerDate;
      FrameLayout vContainerDate = ViewBindings.findChildViewById(rootView, id);
      if (vContainerDate == null) {
        break missingId;
      }

      id = R.id.vContainerOperation;
      LinearLayout vContainerOperation = ViewBindings.findChildViewById(rootView, id);
      if (vContainerOperation == null) {
        break missingId;
      }

      id = R.id.vContainerOperationSum;
      FrameLayout vContainerOperationSum = ViewBindings.findChildViewById(rootView, id);
      if (vContainerOperationSum == null) {
        break missingId;
      }

      id = R.id.vHeadOfChain;
      // Typed as plain View, so any view class with this id is accepted.
      View vHeadOfChain = ViewBindings.findChildViewById(rootView, id);
      if (vHeadOfChain == null) {
        break missingId;
      }

      // Reached only when all fourteen child lookups succeed. The cast throws ClassCastException
      // if the layout's top element is not a FrameLayout.
      return new ItemOperationsWithdrawFundsBinding((FrameLayout) rootView, btnConfirm,
          ivOperationResult, tvCancel, tvOperationDate, tvOperationSum, tvOperationType,
          tvTaxWithButtonWithdrawalOfFunds, tvTaxWithoutButtonWithdrawalOfFunds, vContainerCancel,
          vContainerConfirm, vContainerDate, vContainerOperation, vContainerOperationSum,
          vHeadOfChain);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // the id's name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
