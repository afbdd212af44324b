/*
 * Wraps the fragment_web_view_stories layout, a FrameLayout root holding a ProgressBar and a
 * WebView, and is built only by bind after both are found; both inflate overloads end in bind.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentWebViewStoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbLoader;

  /**
   * Typed as the platform WebView, not NonLeakedWebView as in the other web layouts, so any
   * WebView subclass in the layout satisfies the lookup.
   */
  @NonNull
  public final WebView webView;

  private FragmentWebViewStoriesBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar pbLoader, @NonNull WebView webView) {
    this.rootView = rootView;
    this.pbLoader = pbLoader;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the FrameLayout root that bind casts;
    // attaching, if requested, is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_view_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewStoriesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // pbLoader is checked first, so if both views are missing the error names pbLoader.
      id = R.id.pbLoader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The layout's top view must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentWebViewStoriesBinding((FrameLayout) rootView, pbLoader, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
