/*
 * Binds the fragment_gosuslugi_identification layout, topped by a LinearLayout, to a nested
 * toolbar binding, a status bar view and a NonLeakedWebView. inflate builds the tree and passes
 * its root to bind, which finds the three children by id and wraps the include in
 * ToolbarWithLogoLightAndBackClickBinding. bind constructs the instance only if nothing is
 * missing.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.NonLeakedWebView;
import biz.cylevik.winline.R;

public final class FragmentGosuslugiIdentificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarWithLogoLightAndBackClickBinding incToolbar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final NonLeakedWebView webView;

  private FragmentGosuslugiIdentificationBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarWithLogoLightAndBackClickBinding incToolbar, @NonNull View statusBar,
      @NonNull NonLeakedWebView webView) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.statusBar = statusBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGosuslugiIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGosuslugiIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the LinearLayout root; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_gosuslugi_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGosuslugiIdentificationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Runs after the include's null check, so a missing include is reported by its own id, while
      // the nested bind may throw for a view missing inside the toolbar.
      ToolbarWithLogoLightAndBackClickBinding binding_incToolbar = ToolbarWithLogoLightAndBackClickBinding.bind(incToolbar);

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

      // Reached only when all three lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FragmentGosuslugiIdentificationBinding((LinearLayout) rootView, binding_incToolbar,
          statusBar, webView);
    }
    // The message names the first missing view; for example, it names statusBar if the toolbar
    // include was found but statusBar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
