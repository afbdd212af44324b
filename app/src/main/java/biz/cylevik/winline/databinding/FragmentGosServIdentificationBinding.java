/*
 * Binds the fragment_gos_serv_identification layout, topped by a ConstraintLayout, to an
 * ImageView, a status bar view, a toolbar FrameLayout, a content LinearLayout and a
 * NonLeakedWebView. inflate creates the tree and calls bind, which finds the five children by id
 * in that order and builds the instance only if all of them exist. Otherwise it throws
 * NullPointerException with the first missing view's resource name.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.NonLeakedWebView;
import biz.cylevik.winline.R;

public final class FragmentGosServIdentificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final LinearLayout vgContent;

  @NonNull
  public final NonLeakedWebView webView;

  private FragmentGosServIdentificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull View statusBar, @NonNull FrameLayout toolbar,
      @NonNull LinearLayout vgContent, @NonNull NonLeakedWebView webView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.vgContent = vgContent;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGosServIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGosServIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own ConstraintLayout is returned for bind; a
    // true attachToParent with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_gos_serv_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search rootView's descendants only, and a view of the wrong type under a matching id
   * throws ClassCastException at its assignment instead of breaking out.
   */
  @NonNull
  public static FragmentGosServIdentificationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If ivClose is found but statusBar is not, id is left at R.id.statusBar when the block is
      // exited, so that name reaches the message.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vgContent;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.webView;
      NonLeakedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Runs only when all five lookups succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentGosServIdentificationBinding((ConstraintLayout) rootView, ivClose,
          statusBar, toolbar, vgContent, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
