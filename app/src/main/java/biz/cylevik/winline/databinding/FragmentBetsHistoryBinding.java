/*
 * Binds the fragment_bets_history layout: a ConstraintLayout root holding a RelativeLayout, three
 * ImageViews, a RecyclerView and a plain View. inflate creates the tree and hands its root to
 * bind. bind resolves the six children in a fixed order and constructs the binding only once all
 * of them are found; otherwise it throws NullPointerException with the resource name of the first
 * missing id. All fields are final and set once, so the binding always reflects the tree it was
 * bound to.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentBetsHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivExpandedMenu;

  /**
   * Found by its own id, independently of the image views, which are each looked up from the root,
   * so they are found anywhere below it whether or not they sit inside this container.
   */
  @NonNull
  public final RelativeLayout relLayoutHistoryToolbar;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final View statusBar;

  private FragmentBetsHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCalendar, @NonNull ImageView ivExpandedMenu,
      @NonNull RelativeLayout relLayoutHistoryToolbar, @NonNull RecyclerView rvItems,
      @NonNull View statusBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCalendar = ivCalendar;
    this.ivExpandedMenu = ivExpandedMenu;
    this.relLayoutHistoryToolbar = relLayoutHistoryToolbar;
    this.rvItems = rvItems;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBetsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBetsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root rather than the parent; the
    // parent contributes only layout params.
    View root = inflater.inflate(R.layout.fragment_bets_history, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBetsHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the earliest in the
      // sequence, starting with ivBack, is reported.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivExpandedMenu;
      ImageView ivExpandedMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandedMenu == null) {
        break missingId;
      }

      id = R.id.relLayoutHistoryToolbar;
      RelativeLayout relLayoutHistoryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (relLayoutHistoryToolbar == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here after
      // all lookups succeed.
      return new FragmentBetsHistoryBinding((ConstraintLayout) rootView, ivBack, ivCalendar,
          ivExpandedMenu, relLayoutHistoryToolbar, rvItems, statusBar);
    }
    // For example, an absent rvItems leaves id at that value, giving a message ending in
    // id/rvItems.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
