/*
 * Collects typed references to the views of an identification photo-input screen so callers reach
 * them without repeated lookups. Both inflate overloads end in bind, which looks up each required
 * id in a fixed order and either builds the object or throws naming the first id it could not
 * find. The root is a CoordinatorLayout that fills two fields, rootView and vgMainContainer, so
 * both point at one object.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentIdentificationInputPhotosBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Wraps an included layout in its own binding class, whose bind call checks that layout's
   * children, so a gap inside the toolbar also fails during this class's bind.
   */
  @NonNull
  public final ContentToolbarWithCenterTitleBinding incToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final View statusBar;

  @NonNull
  public final View vProgressOverlay;

  @NonNull
  public final CoordinatorLayout vgMainContainer;

  private FragmentIdentificationInputPhotosBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentToolbarWithCenterTitleBinding incToolbar, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvItems, @NonNull View statusBar, @NonNull View vProgressOverlay,
      @NonNull CoordinatorLayout vgMainContainer) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.progressBar = progressBar;
    this.rvItems = rvItems;
    this.statusBar = statusBar;
    this.vProgressOverlay = vProgressOverlay;
    this.vgMainContainer = vgMainContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentificationInputPhotosBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentificationInputPhotosBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the layout params resolve against parent while
    // this method decides whether to attach. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_identification_input_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentificationInputPhotosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so after any break the variable holds exactly the id
    // that was missing. An object is returned only when every lookup succeeds.
    missingId: {
      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ContentToolbarWithCenterTitleBinding binding_incToolbar = ContentToolbarWithCenterTitleBinding.bind(incToolbar);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.vProgressOverlay;
      View vProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vProgressOverlay == null) {
        break missingId;
      }

      // No lookup happens here because the root itself is the main container. A root of any type
      // other than CoordinatorLayout makes this cast throw ClassCastException.
      CoordinatorLayout vgMainContainer = (CoordinatorLayout) rootView;

      return new FragmentIdentificationInputPhotosBinding((CoordinatorLayout) rootView,
          binding_incToolbar, progressBar, rvItems, statusBar, vProgressOverlay, vgMainContainer);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
