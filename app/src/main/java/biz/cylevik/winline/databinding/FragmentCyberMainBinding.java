/*
 * Gives typed access to the views of the fragment_cyber_main layout, through the same
 * inflate-then-bind path. Inflation produces the tree, and bind finds each required child by id in
 * a fixed order. It then either builds the holder or throws naming the first missing id. Two
 * fields hold bindings of included layouts rather than views, and one field, rootMain, is the root
 * view itself.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentCyberMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding object of an included layout, created in bind from the include's root view.
   */
  @NonNull
  public final LayoutMarketTabsMainNewBinding incMarketsTabs;

  @NonNull
  public final CyberMainFakeToolbarBinding incToolbarFake;

  @NonNull
  public final ProgressBar progressBarItems;

  /**
   * Refers to the same object as rootView. bind takes it from the root by a cast instead of a
   * lookup, so it has no missing-id case.
   */
  @NonNull
  public final ConstraintLayout rootMain;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final RecyclerView rvTopLevelFilters;

  @NonNull
  public final View statusBar;

  @NonNull
  public final View vToolbarFilterOverlay;

  @NonNull
  public final RelativeLayout vgMainContainer;

  @NonNull
  public final FrameLayout vgToolbar;

  private FragmentCyberMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutMarketTabsMainNewBinding incMarketsTabs,
      @NonNull CyberMainFakeToolbarBinding incToolbarFake,
      @NonNull ProgressBar progressBarItems, @NonNull ConstraintLayout rootMain,
      @NonNull RecyclerView rvItems, @NonNull RecyclerView rvTopLevelFilters,
      @NonNull View statusBar, @NonNull View vToolbarFilterOverlay,
      @NonNull RelativeLayout vgMainContainer, @NonNull FrameLayout vgToolbar) {
    this.rootView = rootView;
    this.incMarketsTabs = incMarketsTabs;
    this.incToolbarFake = incToolbarFake;
    this.progressBarItems = progressBarItems;
    this.rootMain = rootMain;
    this.rvItems = rvItems;
    this.rvTopLevelFilters = rvTopLevelFilters;
    this.statusBar = statusBar;
    this.vToolbarFilterOverlay = vToolbarFilterOverlay;
    this.vgMainContainer = vgMainContainer;
    this.vgToolbar = vgToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCyberMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCyberMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflated root, not the parent, reaches bind. parent
    // must be non-null if attachToParent is true, or the addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cyber_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id is stored before each lookup, so a break carries the failing id out of the block. For
   * example, if rvItems were missing, the four earlier steps (two includes, the progress bar and
   * the root cast) would finish first.
   */
  @NonNull
  public static FragmentCyberMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.incMarketsTabs;
      View incMarketsTabs = ViewBindings.findChildViewById(rootView, id);
      if (incMarketsTabs == null) {
        break missingId;
      }
      // The included layout is bound immediately after its root is found, so any failure inside it
      // comes before the later ids here are checked.
      LayoutMarketTabsMainNewBinding binding_incMarketsTabs = LayoutMarketTabsMainNewBinding.bind(incMarketsTabs);

      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      CyberMainFakeToolbarBinding binding_incToolbarFake = CyberMainFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.progressBarItems;
      ProgressBar progressBarItems = ViewBindings.findChildViewById(rootView, id);
      if (progressBarItems == null) {
        break missingId;
      }

      // Needs no null check because the root was passed in non-null. Unlike the final cast, this
      // one runs mid-walk, so a root that is not a ConstraintLayout throws ClassCastException
      // before the remaining lookups.
      ConstraintLayout rootMain = (ConstraintLayout) rootView;

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.rvTopLevelFilters;
      RecyclerView rvTopLevelFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvTopLevelFilters == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.vToolbarFilterOverlay;
      View vToolbarFilterOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarFilterOverlay == null) {
        break missingId;
      }

      id = R.id.vgMainContainer;
      RelativeLayout vgMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgMainContainer == null) {
        break missingId;
      }

      id = R.id.vgToolbar;
      FrameLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      // rootView and rootMain are the same object. The argument order must match the constructor,
      // since several neighbouring parameters share a type.
      return new FragmentCyberMainBinding((ConstraintLayout) rootView, binding_incMarketsTabs,
          binding_incToolbarFake, progressBarItems, rootMain, rvItems, rvTopLevelFilters, statusBar,
          vToolbarFilterOverlay, vgMainContainer, vgToolbar);
    }
    // Reached only after a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
