/*
 * Binds the item_operations_history layout, a FrameLayout root holding a result icon and four text
 * views, to typed fields. inflate creates the root and passes it to bind. bind resolves the five
 * children in declaration order and constructs the binding only when every one exists. A missing
 * child ends the labelled block, and its saved id becomes a NullPointerException message. The
 * class keeps only view references and no other state.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemOperationsHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivOperationResult;

  @NonNull
  public final TextView tvOperationDate;

  @NonNull
  public final TextView tvOperationSum;

  @NonNull
  public final TextView tvOperationType;

  @NonNull
  public final TextView tvTax;

  /**
   * Private so that every instance is built by bind after its null checks.
   */
  private ItemOperationsHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivOperationResult, @NonNull TextView tvOperationDate,
      @NonNull TextView tvOperationSum, @NonNull TextView tvOperationType,
      @NonNull TextView tvTax) {
    this.rootView = rootView;
    this.ivOperationResult = ivOperationResult;
    this.tvOperationDate = tvOperationDate;
    this.tvOperationSum = tvOperationSum;
    this.tvOperationType = tvOperationType;
    this.tvTax = tvTax;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: no container layout params, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false, with attaching done by addView below. That needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_operations_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationsHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which view is reported: if ivOperationResult and tvTax are both
      // missing, the message names ivOperationResult.
      id = R.id.ivOperationResult;
      ImageView ivOperationResult = ViewBindings.findChildViewById(rootView, id);
      if (ivOperationResult == null) {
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

      id = R.id.tvTax;
      // tvTax is required like the others. A layout without this id fails here even if every other
      // view is present.
      TextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemOperationsHistoryBinding((FrameLayout) rootView, ivOperationResult,
          tvOperationDate, tvOperationSum, tvOperationType, tvTax);
    }
    // Converts the saved numeric id into its package:type/name form, such as one ending in
    // id/tvTax, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
