/*
 * Holds direct references to the views of the fragment_national_lottery layout: a FrameLayout root
 * with a ConstraintLayout, an included dark toolbar, a background image, a status bar view, and a
 * FrameLayout holding a NonLeakedWebView. Both inflate overloads end in bind, which can also be
 * called on a view already inflated from this layout. bind resolves every required view once, in a
 * fixed order, and refuses to build the object if any one is absent.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.NonLeakedWebView;
import biz.cylevik.winline.R;

public final class FragmentNationalLotteryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout CLRoot;

  @NonNull
  public final ToolbarWithLogoDarkBinding incToolbar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout vgWebViewContainer;

  @NonNull
  public final NonLeakedWebView webView;

  private FragmentNationalLotteryBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout CLRoot, @NonNull ToolbarWithLogoDarkBinding incToolbar,
      @NonNull ImageView ivBackground, @NonNull View statusBar,
      @NonNull FrameLayout vgWebViewContainer, @NonNull NonLeakedWebView webView) {
    this.rootView = rootView;
    this.CLRoot = CLRoot;
    this.incToolbar = incToolbar;
    this.ivBackground = ivBackground;
    this.statusBar = statusBar;
    this.vgWebViewContainer = vgWebViewContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNationalLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNationalLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root from its layout_
    // attributes, while false holds off attaching it. When attachToParent is true the parent must
    // be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_national_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNationalLotteryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found. For example, a layout lacking webView exits with id equal to R.id.webView after the
    // five earlier lookups succeed.
    missingId: {
      id = R.id.CLRoot;
      ConstraintLayout CLRoot = ViewBindings.findChildViewById(rootView, id);
      if (CLRoot == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The include's root is handed to the toolbar's own binding class, so its children are
      // reached through incToolbar rather than through fields here.
      ToolbarWithLogoDarkBinding binding_incToolbar = ToolbarWithLogoDarkBinding.bind(incToolbar);

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.vgWebViewContainer;
      FrameLayout vgWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgWebViewContainer == null) {
        break missingId;
      }

      id = R.id.webView;
      NonLeakedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentNationalLotteryBinding((FrameLayout) rootView, CLRoot, binding_incToolbar,
          ivBackground, statusBar, vgWebViewContainer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
