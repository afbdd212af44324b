/*
 * Holds typed references to the views of the fragment_cash_back_history layout, so callers can
 * reach them without repeated lookups. Either inflate overload inflates the layout and passes the
 * new root to bind. bind looks for nine required views under that root in a fixed order and builds
 * the binding only when all nine are found. The first missing view stops the search and becomes a
 * NullPointerException naming that view's resource. Every field is final and set once by the
 * private constructor, which only bind calls.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.appbar.AppBarLayout;

public final class FragmentCashBackHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a CoordinatorLayout; bind casts the view it
   * receives to this class, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivBg10;

  @NonNull
  public final ImageView ivChipEmpty;

  @NonNull
  public final ImageView ivChipEmptyUp;

  /**
   * Only the reference is held; this class attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView rvCashBackHistory;

  @NonNull
  public final TextView tvPercentEmpty;

  @NonNull
  public final AppBarLayout vgAppBar;

  @NonNull
  public final RelativeLayout vgBg10;

  @NonNull
  public final RelativeLayout vgEmptyState;

  @NonNull
  public final RelativeLayout vgEmptyStateUp;

  /**
   * Private, so bind is the only way to build an instance, and every argument has been checked
   * non-null before it arrives.
   */
  private FragmentCashBackHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivBg10, @NonNull ImageView ivChipEmpty,
      @NonNull ImageView ivChipEmptyUp, @NonNull RecyclerView rvCashBackHistory,
      @NonNull TextView tvPercentEmpty, @NonNull AppBarLayout vgAppBar,
      @NonNull RelativeLayout vgBg10, @NonNull RelativeLayout vgEmptyState,
      @NonNull RelativeLayout vgEmptyStateUp) {
    this.rootView = rootView;
    this.ivBg10 = ivBg10;
    this.ivChipEmpty = ivChipEmpty;
    this.ivChipEmptyUp = ivChipEmptyUp;
    this.rvCashBackHistory = rvCashBackHistory;
    this.tvPercentEmpty = tvPercentEmpty;
    this.vgAppBar = vgAppBar;
    this.vgBg10 = vgBg10;
    this.vgEmptyState = vgEmptyState;
    this.vgEmptyStateUp = vgEmptyStateUp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashBackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root comes back detached, with no layout params from a
    // container; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashBackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; with a non-null parent the inflater still uses it to make
    // matching layout params, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_cash_back_history, parent, false);
    // Nothing checks parent first, so passing true with a null parent throws NullPointerException
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so on a missing view the root may already sit in parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentCashBackHistoryBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // The labelled block replaces a chain of nested ifs: each break jumps past the block with id
    // still holding the last id tried. Example: if ivBg10 and ivChipEmpty are found but
    // ivChipEmptyUp is not, id is R.id.ivChipEmptyUp and only that name is reported, even when
    // later views are also missing.
    missingId: {
      id = R.id.ivBg10;
      ImageView ivBg10 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg10 == null) {
        break missingId;
      }

      id = R.id.ivChipEmpty;
      ImageView ivChipEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivChipEmpty == null) {
        break missingId;
      }

      id = R.id.ivChipEmptyUp;
      ImageView ivChipEmptyUp = ViewBindings.findChildViewById(rootView, id);
      if (ivChipEmptyUp == null) {
        break missingId;
      }

      id = R.id.rvCashBackHistory;
      RecyclerView rvCashBackHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvCashBackHistory == null) {
        break missingId;
      }

      id = R.id.tvPercentEmpty;
      TextView tvPercentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentEmpty == null) {
        break missingId;
      }

      id = R.id.vgAppBar;
      AppBarLayout vgAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vgAppBar == null) {
        break missingId;
      }

      id = R.id.vgBg10;
      RelativeLayout vgBg10 = ViewBindings.findChildViewById(rootView, id);
      if (vgBg10 == null) {
        break missingId;
      }

      id = R.id.vgEmptyState;
      RelativeLayout vgEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (vgEmptyState == null) {
        break missingId;
      }

      id = R.id.vgEmptyStateUp;
      RelativeLayout vgEmptyStateUp = ViewBindings.findChildViewById(rootView, id);
      if (vgEmptyStateUp == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new FragmentCashBackHistoryBinding((CoordinatorLayout) rootView, ivBg10, ivChipEmpty,
          ivChipEmptyUp, rvCashBackHistory, tvPercentEmpty, vgAppBar, vgBg10, vgEmptyState,
          vgEmptyStateUp);
    }
    // getResourceName turns the int into a full name of the form package:id/entry, so the message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
