/*
 * Binds a layout whose FrameLayout root holds a single NonLeakedWebView, exposed as wvRadarWidget.
 * inflate creates the tree and hands it to bind. bind returns the binding, or throws a
 * NullPointerException naming the id if that view is absent.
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

public final class FragmentRadarWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NonLeakedWebView wvRadarWidget;

  private FragmentRadarWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull NonLeakedWebView wvRadarWidget) {
    this.rootView = rootView;
    this.wvRadarWidget = wvRadarWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadarWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadarWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created unattached. addView runs only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_radar_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadarWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wvRadarWidget;
      NonLeakedWebView wvRadarWidget = ViewBindings.findChildViewById(rootView, id);
      if (wvRadarWidget == null) {
        break missingId;
      }

      // Reached only if the web view was found. The cast throws ClassCastException if the layout
      // root is not a FrameLayout.
      return new FragmentRadarWidgetBinding((FrameLayout) rootView, wvRadarWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
