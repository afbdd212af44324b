/*
 * Binds the fragment_filtered_lines layout: a RelativeLayout root holding three divider views and
 * a RecyclerView. inflate produces the tree and bind finds the four children by ID in a fixed
 * order, throwing a NullPointerException that names the first one absent. vgRoot is not a separate
 * child; bind fills it with the root itself, so it and getRoot() refer to one RelativeLayout.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentFilteredLinesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View leftDivider;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final RecyclerView rvLines;

  /**
   * Same object as the private rootView, so changes made through vgRoot act on the whole layout's
   * root.
   */
  @NonNull
  public final RelativeLayout vgRoot;

  private FragmentFilteredLinesBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDivider, @NonNull View leftDivider, @NonNull View rightDivider,
      @NonNull RecyclerView rvLines, @NonNull RelativeLayout vgRoot) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
    this.rvLines = rvLines;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilteredLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilteredLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the parent only provides layout parameters; the addView below
    // handles attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_filtered_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilteredLinesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The divider lookups come first, so a layout without bottomDivider reports that ID even if
      // rvLines is also missing.
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.leftDivider;
      View leftDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.rightDivider;
      View rightDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightDivider == null) {
        break missingId;
      }

      // rvLines is the last ID that can fail, which makes it the only lookup that can name rvLines
      // in the error.
      id = R.id.rvLines;
      RecyclerView rvLines = ViewBindings.findChildViewById(rootView, id);
      if (rvLines == null) {
        break missingId;
      }

      // No lookup or null check is needed for vgRoot because the root is passed in directly. Only
      // the cast can fail, with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout vgRoot = (RelativeLayout) rootView;

      // vgRoot and the first argument are the same reference, so the binding stores the root
      // twice.
      return new FragmentFilteredLinesBinding((RelativeLayout) rootView, bottomDivider,
          leftDivider, rightDivider, rvLines, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
