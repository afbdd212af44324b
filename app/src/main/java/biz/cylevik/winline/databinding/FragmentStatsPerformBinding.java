/*
 * Wraps the stats-perform layout: a FrameLayout root holding one ViewPagerWebView, reached through
 * vWebView. inflate builds the tree and calls bind. bind finds the web view by id and throws if it
 * is absent.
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

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.detailed.header.custom_view.ViewPagerWebView;

public final class FragmentStatsPerformBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPagerWebView vWebView;

  private FragmentStatsPerformBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPagerWebView vWebView) {
    this.rootView = rootView;
    this.vWebView = vWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatsPerformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatsPerformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so layout params come from parent; the root is
    // added only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stats_perform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatsPerformBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vWebView;
      // This is the only lookup, so a missing vWebView is the only missing-view error that can
      // occur.
      ViewPagerWebView vWebView = ViewBindings.findChildViewById(rootView, id);
      if (vWebView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException.
      return new FragmentStatsPerformBinding((FrameLayout) rootView, vWebView);
    }
    // The failed id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
