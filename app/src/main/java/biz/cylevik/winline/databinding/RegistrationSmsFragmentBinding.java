/*
 * Binds the SMS code step of registration: the included toolbar, the code input, the resend
 * control, a status bar view and a content container, all under a LinearLayout root. inflate
 * creates the tree and defers to bind. bind resolves the children in a fixed order and builds the
 * holder only when every one is present. Otherwise it throws a NullPointerException naming the
 * first absent id.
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

public final class RegistrationSmsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included toolbar, built by ToolbarRegistrationBinding.bind rather than
   * found as a single view.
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

  private RegistrationSmsFragmentBinding(@NonNull LinearLayout rootView,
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
  public static RegistrationSmsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and the returned view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationSmsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return this layout's own root, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.registration_sms_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationSmsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.incRegToolbar;
      // The toolbar is checked first, so a missing include is reported before any other missing
      // view.
      View incRegToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incRegToolbar == null) {
        break missingId;
      }
      // An error inside the toolbar's own bind propagates from here with the toolbar's inner id,
      // not one of this layout's ids.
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

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new RegistrationSmsFragmentBinding((LinearLayout) rootView, binding_incRegToolbar,
          inputSmsCodeView, resendSmsView, statusBar, vgContent);
    }
    // Reached only through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
