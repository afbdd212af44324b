/*
 * Binds the toolbar_with_logo_light_and_back_click layout, an appcompat Toolbar root holding a
 * logo ImageView, a navigation ImageView and a title TextView. bind looks these up in order and
 * reuses the root as the toolbar field between the second and third lookups. It builds the
 * instance only when all three children are found. inflate creates the tree and delegates to bind.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ToolbarWithLogoLightAndBackClickBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivToolbarLogo;

  @NonNull
  public final ImageView ivToolbarNavigation;

  /**
   * The same object as the private rootView.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  private ToolbarWithLogoLightAndBackClickBinding(@NonNull Toolbar rootView,
      @NonNull ImageView ivToolbarLogo, @NonNull ImageView ivToolbarNavigation,
      @NonNull Toolbar toolbar, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivToolbarLogo = ivToolbarLogo;
    this.ivToolbarNavigation = ivToolbarNavigation;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithLogoLightAndBackClickBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is not attached and receives no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithLogoLightAndBackClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return this layout's Toolbar root rather than parent; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_with_logo_light_and_back_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithLogoLightAndBackClickBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.ivToolbarLogo;
      ImageView ivToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLogo == null) {
        break missingId;
      }

      id = R.id.ivToolbarNavigation;
      ImageView ivToolbarNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarNavigation == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a Toolbar throws ClassCastException
      // before tvToolbarTitle is checked.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new ToolbarWithLogoLightAndBackClickBinding((Toolbar) rootView, ivToolbarLogo,
          ivToolbarNavigation, toolbar, tvToolbarTitle);
    }
    // With both images present but no title, id was last set to R.id.tvToolbarTitle, so that
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
