/*
 * Wraps the toolbar_with_logo_light layout: an appcompat Toolbar root, available from getRoot and
 * from the toolbar field, with one required logo ImageView inside. inflate inflates the resource
 * and passes the root to bind. bind finds the logo and then calls the private constructor.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ToolbarWithLogoLightBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivToolbarLogo;

  /**
   * Points at the root Toolbar, the same object getRoot returns.
   */
  @NonNull
  public final Toolbar toolbar;

  private ToolbarWithLogoLightBinding(@NonNull Toolbar rootView, @NonNull ImageView ivToolbarLogo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivToolbarLogo = ivToolbarLogo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithLogoLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithLogoLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root, not parent, so bind can cast it; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_with_logo_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithLogoLightBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.ivToolbarLogo;
      ImageView ivToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLogo == null) {
        break missingId;
      }

      // Cast instead of looked up because the toolbar is the root; a mismatched root type throws
      // ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarWithLogoLightBinding((Toolbar) rootView, ivToolbarLogo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Since ivToolbarLogo is the only lookup, this exception always names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
