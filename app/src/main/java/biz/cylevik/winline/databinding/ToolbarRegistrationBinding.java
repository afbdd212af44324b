/*
 * Binds the toolbar_registration layout, whose FrameLayout root is exposed twice: through getRoot
 * and through the vgRoot field. bind checks five descendants by id in order, then reuses the root
 * for vgRoot instead of looking it up, and only then calls the private constructor. inflate
 * creates the tree and delegates to bind, so a missing child or a root that is not a FrameLayout
 * fails when the binding is created.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ToolbarRegistrationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivToolbarLogo;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final LinearLayout vgBack;

  /**
   * Holds the same FrameLayout as the private rootView field.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private ToolbarRegistrationBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivToolbarLogo, @NonNull TextView tvAuth, @NonNull TextView tvBack,
      @NonNull LinearLayout vgBack, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivToolbarLogo = ivToolbarLogo;
    this.tvAuth = tvAuth;
    this.tvBack = tvBack;
    this.vgBack = vgBack;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without parent-derived layout params; the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning this layout's root, which bind must receive; a true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRegistrationBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivToolbarLogo;
      ImageView ivToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLogo == null) {
        break missingId;
      }

      id = R.id.tvAuth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.vgBack;
      LinearLayout vgBack = ViewBindings.findChildViewById(rootView, id);
      if (vgBack == null) {
        break missingId;
      }

      // The root is the view carrying this id, so it is taken by cast rather than searched for
      // among the descendants; a root that is not a FrameLayout throws ClassCastException here,
      // before the constructor runs.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new ToolbarRegistrationBinding((FrameLayout) rootView, ivBack, ivToolbarLogo, tvAuth,
          tvBack, vgBack, vgRoot);
    }
    // For example, if ivBack and ivToolbarLogo are found but tvAuth is not, id still holds
    // R.id.tvAuth and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
