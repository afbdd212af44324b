/*
 * Binds the drum_roll_view layout: a FrameLayout root holding a RecyclerView for the items and a
 * center divider view. inflate creates the views and bind resolves the list and the divider by id,
 * while the root itself doubles as vgRoot. bind fails with a NullPointerException naming the first
 * absent id, so the returned binding always has both children set.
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

@SuppressWarnings("UnusedReturnValue")
public final class DrumRollViewBinding implements ViewBinding {

  /**
   * Returned by getRoot and identical to vgRoot.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final RecyclerView rvItems;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull public final View vCenterDivider;

  /**
   * Корневой элемент
   */
  @NonNull public final FrameLayout vgRoot;

  private DrumRollViewBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvItems,
      @NonNull View vCenterDivider, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.rvItems = rvItems;
    this.vCenterDivider = vCenterDivider;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrumRollViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrumRollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent only supplies layout params; the view is added below only when
    // requested.
    View root = inflater.inflate(R.layout.drum_roll_view, parent, false);
    // If attachToParent is true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrumRollViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path can name the id that was not found.
    int id;
    missingId: {
      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.vCenterDivider;
      View vCenterDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCenterDivider == null) {
        break missingId;
      }

      // The root is taken as vgRoot without a search; a non-FrameLayout root makes this cast throw
      // ClassCastException.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new DrumRollViewBinding((FrameLayout) rootView, rvItems, vCenterDivider, vgRoot);
    }
    // Converts the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
