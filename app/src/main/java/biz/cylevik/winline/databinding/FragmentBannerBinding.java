/*
 * Connects the fragment_banner layout to typed fields: a FrameLayout root holding an included
 * content toolbar and a RecyclerView. bind resolves the toolbar first, wrapping it in its own
 * binding, then finds the list, and throws at the first id that is absent. inflate creates the
 * tree and then defers to bind.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the included toolbar; its views are reached through that binding's
   * fields.
   */
  @NonNull
  public final ContentToolbarBinding incToolbar;

  /**
   * Only found here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvItems;

  private FragmentBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ContentToolbarBinding incToolbar, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the FrameLayout root itself; a true attachToParent then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The binding wrapper, not the raw view, is what the constructor receives.
      ContentToolbarBinding binding_incToolbar = ContentToolbarBinding.bind(incToolbar);

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new FragmentBannerBinding((FrameLayout) rootView, binding_incToolbar, rvItems);
    }
    // The message gives the full resource name, for example one ending in :id/rvItems if the list
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
