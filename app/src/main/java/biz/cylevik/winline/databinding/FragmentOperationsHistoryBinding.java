/*
 * Holds direct references to the views of the fragment_operations_history layout: a LinearLayout
 * root with an included rounded toolbar, a RecyclerView for the operations list and a status bar
 * view. inflate turns the layout into a view tree and passes it to bind, which checks the three
 * views in order and builds the object only when none is missing.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentOperationsHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarRoundedWithLogoBinding incToolbar;

  @NonNull
  public final RecyclerView rvOperationsHistory;

  @NonNull
  public final View statusBar;

  private FragmentOperationsHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarRoundedWithLogoBinding incToolbar,
      @NonNull RecyclerView rvOperationsHistory, @NonNull View statusBar) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.rvOperationsHistory = rvOperationsHistory;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOperationsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOperationsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root even though attaching waits until the check
    // below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_operations_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOperationsHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported. If both rvOperationsHistory and statusBar
    // were missing, the error would name rvOperationsHistory, because the block is left at the
    // first null.
    missingId: {
      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The toolbar's nested binding is built right after its root is found, before the remaining
      // views are checked.
      ToolbarRoundedWithLogoBinding binding_incToolbar = ToolbarRoundedWithLogoBinding.bind(incToolbar);

      id = R.id.rvOperationsHistory;
      RecyclerView rvOperationsHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvOperationsHistory == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new FragmentOperationsHistoryBinding((LinearLayout) rootView, binding_incToolbar,
          rvOperationsHistory, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
