/*
 * Holds typed references to the eight required views of the fragment_payment layout: a Toolbar,
 * two ImageViews, a TextView, a ViewPager, a RecyclerView and two plain views. inflate builds the
 * layout detached, optionally attaches it and passes the root to bind, which resolves every id in
 * order, throws on the first absent one and requires the root to be a FrameLayout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import biz.cylevik.winline.R;

public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Unlike the include fields of the other bindings in this package, this is the Toolbar view
   * itself, found by a direct lookup with no nested binding.
   */
  @NonNull
  public final Toolbar incToolbar;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivToolbarNavigation;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RecyclerView rvTabs;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Holds the child with id R.id.view, typed as a plain View, so any view class satisfies it.
   */
  @NonNull
  public final View view;

  private FragmentPaymentBinding(@NonNull FrameLayout rootView, @NonNull Toolbar incToolbar,
      @NonNull ImageView ivLogo, @NonNull ImageView ivToolbarNavigation, @NonNull ViewPager pager,
      @NonNull RecyclerView rvTabs, @NonNull View statusBar, @NonNull TextView tvToolbarTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.ivLogo = ivLogo;
    this.ivToolbarNavigation = ivToolbarNavigation;
    this.pager = pager;
    this.rvTabs = rvTabs;
    this.statusBar = statusBar;
    this.tvToolbarTitle = tvToolbarTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root has no container layout params until the caller adds
    // getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root that bind needs; parent only lends
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the latest lookup, so a break out of this block leaves it pointing
    // at the first view not found.
    missingId: {
      id = R.id.incToolbar;
      Toolbar incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivToolbarNavigation;
      ImageView ivToolbarNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarNavigation == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rvTabs;
      RecyclerView rvTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvTabs == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Built only after all eight lookups pass; the cast throws ClassCastException when the root
      // is not a FrameLayout.
      return new FragmentPaymentBinding((FrameLayout) rootView, incToolbar, ivLogo,
          ivToolbarNavigation, pager, rvTabs, statusBar, tvToolbarTitle, view);
    }
    // Example: a layout lacking R.id.pager passes the first three lookups, breaks on the fourth,
    // and the message names id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
