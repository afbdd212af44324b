/*
 * Wraps the money storage header layout, whose root is a FrameLayout, and keeps direct references
 * to nine required descendant views so callers need no repeated lookups. Both inflate overloads
 * inflate the layout and pass the result to bind. bind resolves every child by ID and calls the
 * private constructor only once all nine are found, so a binding never exists with a missing view.
 * bind can also be called on a view inflated elsewhere, provided its root is a FrameLayout and all
 * nine IDs appear among its descendants. Every field is final and set once.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class MoneyStorageHeaderViewBinding implements ViewBinding {
  /**
   * The top-level view that was passed to bind, cast to FrameLayout. It is exposed only through
   * getRoot, unlike the public child fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBalanceVisibility;

  @NonNull
  public final ImageView ivHiddenStorageBalance;

  @NonNull
  public final ImageView ivLockStorage;

  @NonNull
  public final LinearLayout llStorageBalance;

  @NonNull
  public final LinearLayout llStorageBringOut;

  @NonNull
  public final LinearLayout llStorageTopUp;

  @NonNull
  public final TextView tvRubSymbol;

  @NonNull
  public final TextView tvStorageBalance;

  @NonNull
  public final LinearLayout vgBalanceVisibility;

  private MoneyStorageHeaderViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBalanceVisibility, @NonNull ImageView ivHiddenStorageBalance,
      @NonNull ImageView ivLockStorage, @NonNull LinearLayout llStorageBalance,
      @NonNull LinearLayout llStorageBringOut, @NonNull LinearLayout llStorageTopUp,
      @NonNull TextView tvRubSymbol, @NonNull TextView tvStorageBalance,
      @NonNull LinearLayout vgBalanceVisibility) {
    this.rootView = rootView;
    this.ivBalanceVisibility = ivBalanceVisibility;
    this.ivHiddenStorageBalance = ivHiddenStorageBalance;
    this.ivLockStorage = ivLockStorage;
    this.llStorageBalance = llStorageBalance;
    this.llStorageBringOut = llStorageBringOut;
    this.llStorageTopUp = llStorageTopUp;
    this.tvRubSymbol = tvRubSymbol;
    this.tvStorageBalance = tvStorageBalance;
    this.vgBalanceVisibility = vgBalanceVisibility;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyStorageHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to build layout
    // params from. The view comes back unattached, and the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyStorageHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always done by hand on the next lines. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.money_storage_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyStorageHeaderViewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and assigned before each lookup. After a break it
    // still holds the ID that failed, so the exception below can name it.
    int id;
    missingId: {
      id = R.id.ivBalanceVisibility;
      // findChildViewById searches only rootView's descendants, skipping rootView itself, so each
      // of these IDs must sit on a child view.
      ImageView ivBalanceVisibility = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceVisibility == null) {
        break missingId;
      }

      id = R.id.ivHiddenStorageBalance;
      ImageView ivHiddenStorageBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivHiddenStorageBalance == null) {
        break missingId;
      }

      id = R.id.ivLockStorage;
      ImageView ivLockStorage = ViewBindings.findChildViewById(rootView, id);
      if (ivLockStorage == null) {
        break missingId;
      }

      id = R.id.llStorageBalance;
      LinearLayout llStorageBalance = ViewBindings.findChildViewById(rootView, id);
      if (llStorageBalance == null) {
        break missingId;
      }

      id = R.id.llStorageBringOut;
      LinearLayout llStorageBringOut = ViewBindings.findChildViewById(rootView, id);
      if (llStorageBringOut == null) {
        break missingId;
      }

      id = R.id.llStorageTopUp;
      LinearLayout llStorageTopUp = ViewBindings.findChildViewById(rootView, id);
      if (llStorageTopUp == null) {
        break missingId;
      }

      id = R.id.tvRubSymbol;
      TextView tvRubSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvRubSymbol == null) {
        break missingId;
      }

      id = R.id.tvStorageBalance;
      TextView tvStorageBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageBalance == null) {
        break missingId;
      }

      id = R.id.vgBalanceVisibility;
      LinearLayout vgBalanceVisibility = ViewBindings.findChildViewById(rootView, id);
      if (vgBalanceVisibility == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new MoneyStorageHeaderViewBinding((FrameLayout) rootView, ivBalanceVisibility,
          ivHiddenStorageBalance, ivLockStorage, llStorageBalance, llStorageBringOut,
          llStorageTopUp, tvRubSymbol, tvStorageBalance, vgBalanceVisibility);
    }
    // Example: if ivBalanceVisibility resolves but ivHiddenStorageBalance does not, the break
    // leaves id at R.id.ivHiddenStorageBalance and skips the last seven lookups. The message then
    // ends with that ID's full resource name. Only the first missing ID in lookup order is ever
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
