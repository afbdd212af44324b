/*
 * Binds the fragment_favourite_widget layout, a FrameLayout root holding one NonLeakedWebView, so
 * callers get that view already typed without a cast of their own. inflate creates the view tree,
 * and bind checks for the single required child, throwing a NullPointerException that carries its
 * resource name when the child is absent.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.NonLeakedWebView;
import biz.cylevik.winline.R;

public final class FragmentFavouriteWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The layout element must be a NonLeakedWebView or a subclass of it; otherwise the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final NonLeakedWebView wvFavouriteWidget;

  private FragmentFavouriteWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull NonLeakedWebView wvFavouriteWidget) {
    this.rootView = rootView;
    this.wvFavouriteWidget = wvFavouriteWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouriteWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouriteWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching, if requested, happens on the
    // next line and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favourite_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouriteWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a break can leave id at nothing but this value, so the error always
      // names wvFavouriteWidget.
      id = R.id.wvFavouriteWidget;
      NonLeakedWebView wvFavouriteWidget = ViewBindings.findChildViewById(rootView, id);
      if (wvFavouriteWidget == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new FragmentFavouriteWidgetBinding((FrameLayout) rootView, wvFavouriteWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
