/*
 * Binds the view_infinite_image_view_container layout: a FrameLayout root with two ImageViews,
 * exposed as infiniteBackgroundFirst and infiniteBackgroundSecond. bind looks up both by id and
 * builds the binding only when both exist. inflate creates the tree and delegates to bind.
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

public final class ViewInfiniteImageViewContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from R.id.infinite_background_first, and the next field from
   * R.id.infinite_background_second. The underscored ids become camel case in the field names.
   */
  @NonNull
  public final ImageView infiniteBackgroundFirst;

  @NonNull
  public final ImageView infiniteBackgroundSecond;

  private ViewInfiniteImageViewContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView infiniteBackgroundFirst, @NonNull ImageView infiniteBackgroundSecond) {
    this.rootView = rootView;
    this.infiniteBackgroundFirst = infiniteBackgroundFirst;
    this.infiniteBackgroundSecond = infiniteBackgroundSecond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfiniteImageViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfiniteImageViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than the inflater, so parent only provides layout params
    // and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_infinite_image_view_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfiniteImageViewContainerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view for the error message.
    int id;
    missingId: {
      id = R.id.infinite_background_first;
      ImageView infiniteBackgroundFirst = ViewBindings.findChildViewById(rootView, id);
      if (infiniteBackgroundFirst == null) {
        break missingId;
      }

      id = R.id.infinite_background_second;
      // This lookup runs only after the first image was found. If the first is missing, the
      // message names infinite_background_first and this one is never searched.
      ImageView infiniteBackgroundSecond = ViewBindings.findChildViewById(rootView, id);
      if (infiniteBackgroundSecond == null) {
        break missingId;
      }

      // The FrameLayout cast of the root happens only once both images are found.
      return new ViewInfiniteImageViewContainerBinding((FrameLayout) rootView,
          infiniteBackgroundFirst, infiniteBackgroundSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
