/*
 * Connects the fragment_account_connection_web_view layout to typed fields: a ConstraintLayout
 * root holding a close image, a status bar view and a NonLeakedWebView. bind looks up these three
 * in order and builds the object only if all of them exist. inflate creates the views and then
 * defers to bind.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.NonLeakedWebView;
import biz.cylevik.winline.R;

public final class FragmentAccountConnectionWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View statusBar;

  @NonNull
  public final NonLeakedWebView webView;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private FragmentAccountConnectionWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull View statusBar, @NonNull NonLeakedWebView webView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.statusBar = statusBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountConnectionWebViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountConnectionWebViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's root instead of the parent; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_account_connection_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountConnectionWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      // The lookup covers only views below rootView, so an id placed on the root itself would not
      // be found.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.webView;
      NonLeakedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentAccountConnectionWebViewBinding((ConstraintLayout) rootView, ivClose,
          statusBar, webView);
    }
    // Turns the numeric id into its resource name so the exception names the view that is missing,
    // for example one ending in :id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
