/*
 * Binds the change_password_input_sms_fragment layout: a LinearLayout root with an included
 * toolbar, an SMS code input, a resend view, a status bar view and a content container. Both
 * inflate overloads funnel into bind, which finds the five views in a fixed order and wraps the
 * toolbar in its nested binding. bind constructs an instance only when all five are present;
 * otherwise it throws a NullPointerException naming the first missing id.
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

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.auth.registration2.view.InputSmsCodeView;
import biz.cylevik.winline.presentation.auth.registration2.view.ResendSmsView;

public final class ChangePasswordInputSmsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, so the toolbar's children are reached through it and not through this class.
   */
  @NonNull
  public final ToolbarRegistrationBinding incRegToolbar;

  @NonNull
  public final InputSmsCodeView inputSmsCodeView;

  @NonNull
  public final ResendSmsView resendSmsView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout vgContent;

  /**
   * Called only from bind after all five lookups have succeeded.
   */
  private ChangePasswordInputSmsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarRegistrationBinding incRegToolbar,
      @NonNull InputSmsCodeView inputSmsCodeView, @NonNull ResendSmsView resendSmsView,
      @NonNull View statusBar, @NonNull FrameLayout vgContent) {
    this.rootView = rootView;
    this.incRegToolbar = incRegToolbar;
    this.inputSmsCodeView = inputSmsCodeView;
    this.resendSmsView = resendSmsView;
    this.statusBar = statusBar;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordInputSmsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordInputSmsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.change_password_input_sms_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordInputSmsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to the missing view's id, which is reported after
    // the block.
    missingId: {
      id = R.id.incRegToolbar;
      View incRegToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incRegToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped immediately, before inputSmsCodeView and the later views are
      // checked.
      ToolbarRegistrationBinding binding_incRegToolbar = ToolbarRegistrationBinding.bind(incRegToolbar);

      id = R.id.inputSmsCodeView;
      InputSmsCodeView inputSmsCodeView = ViewBindings.findChildViewById(rootView, id);
      if (inputSmsCodeView == null) {
        break missingId;
      }

      id = R.id.resendSmsView;
      ResendSmsView resendSmsView = ViewBindings.findChildViewById(rootView, id);
      if (resendSmsView == null) {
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

      // Reached only if every lookup succeeded; the cast throws ClassCastException when the root
      // is not a LinearLayout.
      return new ChangePasswordInputSmsFragmentBinding((LinearLayout) rootView,
          binding_incRegToolbar, inputSmsCodeView, resendSmsView, statusBar, vgContent);
    }
    // Example: with resendSmsView absent, id is R.id.resendSmsView here, and statusBar and
    // vgContent were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
