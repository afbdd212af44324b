/*
 * Binds the fragment_list_pps layout, whose root is a LinearLayout, to typed fields. Both inflate
 * overloads delegate to bind, which resolves each child id in turn and throws, naming the first id
 * it cannot find. The included toolbar is wrapped in a ContentToolbarWithCenterTitleBinding, so
 * its inner views are reached through that nested object.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentListPpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding rather than a View: the included layout's root is first located by id and then
   * passed to ContentToolbarWithCenterTitleBinding.bind.
   */
  @NonNull
  public final ContentToolbarWithCenterTitleBinding incToolbar;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View vEnableHyperion;

  @NonNull
  public final LinearLayout vgMainContainer;

  private FragmentListPpsBinding(@NonNull LinearLayout rootView,
      @NonNull ContentToolbarWithCenterTitleBinding incToolbar, @NonNull RecyclerView rvItems,
      @NonNull View statusBar, @NonNull TextView tvHeader, @NonNull View vEnableHyperion,
      @NonNull LinearLayout vgMainContainer) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.rvItems = rvItems;
    this.statusBar = statusBar;
    this.tvHeader = tvHeader;
    this.vEnableHyperion = vEnableHyperion;
    this.vgMainContainer = vgMainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListPpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListPpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams for the root. Attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list_pps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListPpsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Built right after the include is found and before the remaining ids are looked up. Any
      // exception from this nested bind is therefore raised ahead of the checks for rvItems and
      // the views after it.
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

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.vEnableHyperion;
      View vEnableHyperion = ViewBindings.findChildViewById(rootView, id);
      if (vEnableHyperion == null) {
        break missingId;
      }

      id = R.id.vgMainContainer;
      LinearLayout vgMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgMainContainer == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout. vgMainContainer is a separate
      // LinearLayout found by id beneath that root.
      return new FragmentListPpsBinding((LinearLayout) rootView, binding_incToolbar, rvItems,
          statusBar, tvHeader, vEnableHyperion, vgMainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
