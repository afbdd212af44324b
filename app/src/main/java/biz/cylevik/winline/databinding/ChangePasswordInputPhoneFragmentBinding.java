/*
 * Binds the change_password_input_phone_fragment layout, whose LinearLayout root holds a continue
 * button, an included toolbar, a phone input, a progress bar, a status bar view and content
 * containers. inflate creates the view tree detached, adds it to a parent only on request, and
 * then hands it to bind. bind resolves each id in turn and wraps the included toolbar in a
 * ToolbarRegistrationBinding. It returns an instance only if no view was missing; the first absent
 * id ends binding with a NullPointerException carrying that id's resource name.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.auth.registration2.view.ButtonRegistrationView;
import biz.cylevik.winline.presentation.auth.registration2.view.InputPhoneView;

public final class ChangePasswordInputPhoneFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonRegistrationView btnContinue;

  /**
   * A nested binding whose root is the view found under R.id.incRegToolbar; the toolbar's children
   * are reached through it.
   */
  @NonNull
  public final ToolbarRegistrationBinding incRegToolbar;

  @NonNull
  public final InputPhoneView inputPhone;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout vgContent;

  /**
   * Reached only from bind, once every reference has been found.
   */
  private ChangePasswordInputPhoneFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonRegistrationView btnContinue, @NonNull ToolbarRegistrationBinding incRegToolbar,
      @NonNull InputPhoneView inputPhone, @NonNull LinearLayout llContent,
      @NonNull ProgressBar progressBar, @NonNull View statusBar, @NonNull FrameLayout vgContent) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.incRegToolbar = incRegToolbar;
    this.inputPhone = inputPhone;
    this.llContent = llContent;
    this.progressBar = progressBar;
    this.statusBar = statusBar;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordInputPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordInputPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root and not parent; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.change_password_input_phone_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordInputPhoneFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every check below sets id before its lookup, so a break carries the missing id to the error
    // code after the block.
    missingId: {
      id = R.id.btnContinue;
      ButtonRegistrationView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.incRegToolbar;
      View incRegToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incRegToolbar == null) {
        break missingId;
      }
      // The included root found above is wrapped in its own binding before inputPhone is looked
      // up.
      ToolbarRegistrationBinding binding_incRegToolbar = ToolbarRegistrationBinding.bind(incRegToolbar);

      id = R.id.inputPhone;
      InputPhoneView inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new ChangePasswordInputPhoneFragmentBinding((LinearLayout) rootView, btnContinue,
          binding_incRegToolbar, inputPhone, llContent, progressBar, statusBar, vgContent);
    }
    // Example: if llContent is absent, btnContinue, the toolbar and inputPhone have been found, id
    // is R.id.llContent here, and progressBar, statusBar and vgContent were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
