/*
 * Wraps the inflated change-password layout so callers reach each required child as a typed,
 * non-null field instead of looking it up by id. Both inflate overloads inflate the layout and
 * pass its root to bind. bind finds every child by id in a fixed order and wraps the toolbar
 * include in its own binding. It either builds the object or throws NullPointerException naming
 * the first id it could not find. The root LinearLayout is held privately behind getRoot, while
 * the public rootView field is a separate ScrollView child.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.registration.RegTextInputLayout;

public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind fills it by casting the view it was given, and getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ImageView btnVisibilityPassword;

  @NonNull
  public final ImageView btnVisibilityRepeatPassword;

  /**
   * Holds the binding built from the view with id incToolbar, not that view itself.
   */
  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

  @NonNull
  public final ImageView ivPassword;

  @NonNull
  public final ImageView ivRepeatPassword;

  /**
   * Not the layout root: a ScrollView child carrying the id rootView, found by id inside the root
   * LinearLayout, so it and getRoot() are different views.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final LinearLayout vgPassword;

  @NonNull
  public final RegTextInputLayout vgPasswordField;

  @NonNull
  public final LinearLayout vgRepeatPassword;

  @NonNull
  public final RegTextInputLayout vgRepeatPasswordField;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument can be null
   * here.
   */
  private FragmentChangePasswordBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView btnContinue, @NonNull ImageView btnVisibilityPassword,
      @NonNull ImageView btnVisibilityRepeatPassword, @NonNull ToolbarWithLogoLightBinding incToolbar,
      @NonNull ImageView ivPassword, @NonNull ImageView ivRepeatPassword,
      @NonNull ScrollView rootView, @NonNull View statusBar, @NonNull TextView tvDescription,
      @NonNull LinearLayout vgPassword, @NonNull RegTextInputLayout vgPasswordField,
      @NonNull LinearLayout vgRepeatPassword, @NonNull RegTextInputLayout vgRepeatPasswordField) {
    this.rootLayout = rootLayout;
    this.btnContinue = btnContinue;
    this.btnVisibilityPassword = btnVisibilityPassword;
    this.btnVisibilityRepeatPassword = btnVisibilityRepeatPassword;
    this.incToolbar = incToolbar;
    this.ivPassword = ivPassword;
    this.ivRepeatPassword = ivRepeatPassword;
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.tvDescription = tvDescription;
    this.vgPassword = vgPassword;
    this.vgPasswordField = vgPasswordField;
    this.vgRepeatPassword = vgRepeatPassword;
    this.vgRepeatPasswordField = vgRepeatPasswordField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the result bound to the new root; attachToParent true with a null
      // parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // The lookups stop at the first missing view, so only one id is ever reported even when
    // several are absent.
    missingId: {
      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnVisibilityPassword;
      ImageView btnVisibilityPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnVisibilityPassword == null) {
        break missingId;
      }

      id = R.id.btnVisibilityRepeatPassword;
      ImageView btnVisibilityRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnVisibilityRepeatPassword == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      // Fetched as a plain View because its children belong to the included layout, whose own
      // binding class wraps it on the next line.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

      id = R.id.ivPassword;
      ImageView ivPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword == null) {
        break missingId;
      }

      id = R.id.ivRepeatPassword;
      ImageView ivRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeatPassword == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The trailing underscore avoids a clash with the rootView parameter; findChildViewById
      // searches only the root's children and their descendants, never the root itself.
      ScrollView rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.vgPassword;
      LinearLayout vgPassword = ViewBindings.findChildViewById(rootView, id);
      if (vgPassword == null) {
        break missingId;
      }

      id = R.id.vgPasswordField;
      RegTextInputLayout vgPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (vgPasswordField == null) {
        break missingId;
      }

      id = R.id.vgRepeatPassword;
      LinearLayout vgRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (vgRepeatPassword == null) {
        break missingId;
      }

      id = R.id.vgRepeatPasswordField;
      RegTextInputLayout vgRepeatPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (vgRepeatPasswordField == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless bind was given a LinearLayout, so callers must
      // pass this layout's root.
      return new FragmentChangePasswordBinding((LinearLayout) rootView, btnContinue,
          btnVisibilityPassword, btnVisibilityRepeatPassword, binding_incToolbar, ivPassword,
          ivRepeatPassword, rootView_, statusBar, tvDescription, vgPassword, vgPasswordField,
          vgRepeatPassword, vgRepeatPasswordField);
    }
    // Example: if btnContinue is found but btnVisibilityPassword is not, id still holds
    // R.id.btnVisibilityPassword, and the message ends with that id's full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
