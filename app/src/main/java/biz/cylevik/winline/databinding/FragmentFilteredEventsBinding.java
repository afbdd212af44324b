/*
 * Binds the fragment_filtered_events layout: a LinearLayout root, a RecyclerView, a TextView, a
 * status bar view, and two included layouts held as nested bindings. inflate creates the tree and
 * delegates to bind, which finds each child by ID in a fixed order and throws a
 * NullPointerException naming the first one absent. The root appears in two fields, the private
 * rootView_ returned by getRoot and the public rootView, which bind fills with the same object.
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

public final class FragmentFilteredEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LayoutMarketTabsMainNewBinding incMarketsTabs;

  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

  /**
   * Refers to the root view itself, not to a child; it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvChamps;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvChampsIsEmpty;

  private FragmentFilteredEventsBinding(@NonNull LinearLayout rootView_,
      @NonNull LayoutMarketTabsMainNewBinding incMarketsTabs,
      @NonNull ToolbarWithLogoLightBinding incToolbar, @NonNull LinearLayout rootView,
      @NonNull RecyclerView rvChamps, @NonNull View statusBar,
      @NonNull TextView tvChampsIsEmpty) {
    this.rootView_ = rootView_;
    this.incMarketsTabs = incMarketsTabs;
    this.incToolbar = incToolbar;
    this.rootView = rootView;
    this.rvChamps = rvChamps;
    this.statusBar = statusBar;
    this.tvChampsIsEmpty = tvChampsIsEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentFilteredEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilteredEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent for its layout parameters but not attached; the next
    // line attaches it only on request and then dereferences parent.
    View root = inflater.inflate(R.layout.fragment_filtered_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilteredEventsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every step sets id before searching, so a break leaves id on the failing view. If
      // incMarketsTabs and incToolbar resolve but rvChamps does not, the message names rvChamps.
      id = R.id.incMarketsTabs;
      View incMarketsTabs = ViewBindings.findChildViewById(rootView, id);
      if (incMarketsTabs == null) {
        break missingId;
      }
      // Building the nested binding immediately means that errors inside the included tabs layout
      // surface before the toolbar is searched.
      LayoutMarketTabsMainNewBinding binding_incMarketsTabs = LayoutMarketTabsMainNewBinding.bind(incMarketsTabs);

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

      // The cast supplies the public rootView field without any lookup; a root of another type
      // throws ClassCastException here.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.rvChamps;
      RecyclerView rvChamps = ViewBindings.findChildViewById(rootView, id);
      if (rvChamps == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvChampsIsEmpty;
      TextView tvChampsIsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvChampsIsEmpty == null) {
        break missingId;
      }

      // Both root arguments are the same view, once cast inline and once through the local
      // rootView_.
      return new FragmentFilteredEventsBinding((LinearLayout) rootView,
          binding_incMarketsTabs, binding_incToolbar, rootView_, rvChamps, statusBar,
          tvChampsIsEmpty);
    }
    // Reached only through a break from the block above; the resource name makes the failure
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
