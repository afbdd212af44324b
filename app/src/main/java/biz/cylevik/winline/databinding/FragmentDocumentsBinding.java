/*
 * Binds the documents screen layout, holding a RecyclerView for the item list, a status bar view
 * and a toolbar include with a centred title, which is wrapped in its own binding. Both inflate
 * overloads go through bind, which checks the three ids in order and throws naming the first
 * absent one.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentDocumentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the included toolbar's binding, built from the include's root view in bind, so the
   * toolbar's children are reached through its fields.
   */
  @NonNull
  public final ContentToolbarWithCenterTitleBinding incToolbar;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final View statusBar;

  private FragmentDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentToolbarWithCenterTitleBinding incToolbar, @NonNull RecyclerView rvItems,
      @NonNull View statusBar) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.rvItems = rvItems;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the optional addView below does the attaching, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The toolbar is bound right after the include is found, so errors from inside the toolbar
      // surface before rvItems or statusBar are even looked up.
      ContentToolbarWithCenterTitleBinding binding_incToolbar = ContentToolbarWithCenterTitleBinding.bind(incToolbar);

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

      return new FragmentDocumentsBinding((ConstraintLayout) rootView, binding_incToolbar, rvItems,
          statusBar);
    }
    // If only statusBar is missing, id equals R.id.statusBar at the break, and the thrown
    // NullPointerException message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
