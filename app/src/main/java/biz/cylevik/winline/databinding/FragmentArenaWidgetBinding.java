/*
 * Connects the fragment_arena_widget layout, a FrameLayout root holding a single
 * ScrollableWebView, to a typed field. bind fails if that view is absent, and inflate creates the
 * tree before calling bind.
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

import biz.cylevik.base.ScrollableWebView;
import biz.cylevik.winline.R;

public final class FragmentArenaWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child view this binding holds.
   */
  @NonNull
  public final ScrollableWebView wvImgArenaWidget;

  private FragmentArenaWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollableWebView wvImgArenaWidget) {
    this.rootView = rootView;
    this.wvImgArenaWidget = wvImgArenaWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArenaWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArenaWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the FrameLayout root; with attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_arena_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArenaWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.wvImgArenaWidget;
      // Searched among the root's children and their subtrees, not on the root itself.
      ScrollableWebView wvImgArenaWidget = ViewBindings.findChildViewById(rootView, id);
      if (wvImgArenaWidget == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new FragmentArenaWidgetBinding((FrameLayout) rootView, wvImgArenaWidget);
    }
    // The message gives the full name, ending in :id/wvImgArenaWidget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
