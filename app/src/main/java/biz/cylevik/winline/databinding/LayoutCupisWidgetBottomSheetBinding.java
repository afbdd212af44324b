/*
 * Inflates the layout_cupis_widget_bottom_sheet resource, or accepts an existing view, and exposes
 * its web view, a line view and a LinearLayout as final fields. Both inflate methods end in bind,
 * which needs all three children and a FrameLayout root.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.NonLeakedWebView;
import biz.cylevik.winline.R;

public final class LayoutCupisWidgetBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * NonLeakedWebView is a base-module class; a view with this id of another class fails the
   * lookup's cast.
   */
  @NonNull
  public final NonLeakedWebView cupisWidgetWebView;

  @NonNull
  public final View vLine;

  @NonNull
  public final LinearLayout vgBottomNotAuth;

  private LayoutCupisWidgetBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull NonLeakedWebView cupisWidgetWebView, @NonNull View vLine,
      @NonNull LinearLayout vgBottomNotAuth) {
    this.rootView = rootView;
    this.cupisWidgetWebView = cupisWidgetWebView;
    this.vLine = vLine;
    this.vgBottomNotAuth = vgBottomNotAuth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCupisWidgetBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCupisWidgetBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so the root's LayoutParams can be built; attaching waits for the
    // check below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.layout_cupis_widget_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCupisWidgetBottomSheetBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which names it in the thrown error.
    int id;
    // Checks cupisWidgetWebView, then vLine, then vgBottomNotAuth, and stops at the first one
    // missing.
    missingId: {
      id = R.id.cupisWidgetWebView;
      NonLeakedWebView cupisWidgetWebView = ViewBindings.findChildViewById(rootView, id);
      if (cupisWidgetWebView == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vgBottomNotAuth;
      LinearLayout vgBottomNotAuth = ViewBindings.findChildViewById(rootView, id);
      if (vgBottomNotAuth == null) {
        break missingId;
      }

      // Unlike the coupon bindings, there is no extra field for the root; it is only cast to
      // FrameLayout, and any other root type throws ClassCastException.
      return new LayoutCupisWidgetBottomSheetBinding((FrameLayout) rootView, cupisWidgetWebView,
          vLine, vgBottomNotAuth);
    }
    // Reached only after a break; the failing id becomes its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
