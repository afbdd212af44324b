/*
 * Wraps the toolbar_rounded_with_logo layout, whose appcompat Toolbar root also serves as the
 * toolbar field, alongside one required logo ImageView. inflate builds the tree and passes the
 * root to bind. bind finds the logo, reuses the root as toolbar and calls the private constructor.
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

public final class ToolbarRoundedWithLogoBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivToolbarLogo;

  /**
   * The same Toolbar instance as the private rootView, exposed publicly.
   */
  @NonNull
  public final Toolbar toolbar;

  private ToolbarRoundedWithLogoBinding(@NonNull Toolbar rootView,
      @NonNull ImageView ivToolbarLogo, @NonNull Toolbar toolbar) {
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
  public static ToolbarRoundedWithLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRoundedWithLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the Toolbar root rather than parent, and bind casts that root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_rounded_with_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRoundedWithLogoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.ivToolbarLogo;
      ImageView ivToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLogo == null) {
        break missingId;
      }

      // Taken from the root by cast because the toolbar is the root itself; a root of another type
      // throws ClassCastException here.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarRoundedWithLogoBinding((Toolbar) rootView, ivToolbarLogo, toolbar);
    }
    // Only the ivToolbarLogo lookup can break out, so this message always names
    // R.id.ivToolbarLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
