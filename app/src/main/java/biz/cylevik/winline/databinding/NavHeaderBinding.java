/*
 * Binds the navigation header layout, whose root is a FrameLayout that is also exposed as
 * vgNavHeader. Two ImageViews are looked up among the root's descendants. bind builds the binding
 * only when both are found; otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Refers to the same object as getRoot(), since bind takes it from the root rather than looking
   * it up.
   */
  @NonNull
  public final FrameLayout vgNavHeader;

  private NavHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView ivClose, @NonNull FrameLayout vgNavHeader) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivClose = ivClose;
    this.vgNavHeader = vgNavHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. A true attachToParent requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only descendants are searched, and id is set first so a failure can be reported by name.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Taken from the root itself, so this view can never be missing. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout vgNavHeader = (FrameLayout) rootView;

      return new NavHeaderBinding((FrameLayout) rootView, imageView, ivClose, vgNavHeader);
    }
    // Only the two ImageView lookups can lead here. For example, without ivClose, id holds
    // R.id.ivClose and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
