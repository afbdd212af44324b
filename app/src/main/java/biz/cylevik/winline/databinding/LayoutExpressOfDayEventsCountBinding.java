/*
 * Gives typed access to a RecyclerView placed directly inside a FrameLayout root, and also exposes
 * that root publicly as vgRoot. inflate creates the tree and passes the root to bind, which has
 * just one child to find: a missing rvEventsCount makes bind throw NullPointerException with the
 * view's resource name. getRoot() and vgRoot always refer to the same FrameLayout.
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

public final class LayoutExpressOfDayEventsCountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvEventsCount;

  @NonNull
  public final FrameLayout vgRoot;

  private LayoutExpressOfDayEventsCountBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvEventsCount, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.rvEventsCount = rvEventsCount;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpressOfDayEventsCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpressOfDayEventsCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root here is always the layout's own top view; the manual
    // addView below is the only path that attaches it.
    View root = inflater.inflate(R.layout.layout_express_of_day_events_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpressOfDayEventsCountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the error below.
    int id;
    missingId: {
      // id is set before each lookup so that, on failure, the throw after the block reports
      // exactly this view.
      id = R.id.rvEventsCount;
      RecyclerView rvEventsCount = ViewBindings.findChildViewById(rootView, id);
      if (rvEventsCount == null) {
        break missingId;
      }

      // vgRoot needs no search because it is the root view; it is the same object later stored in
      // rootView.
      FrameLayout vgRoot = (FrameLayout) rootView;

      // Both casts of rootView throw ClassCastException if the layout's top element is not a
      // FrameLayout.
      return new LayoutExpressOfDayEventsCountBinding((FrameLayout) rootView, rvEventsCount, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
