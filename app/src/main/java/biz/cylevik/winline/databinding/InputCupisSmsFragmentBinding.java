/*
 * Binds the input_cupis_sms_fragment layout, whose LinearLayout root holds a ResendSmsView, an
 * InputSmsCodeView, a ProgressBar, a plain View, a FrameLayout and an included layout. The
 * included layout is exposed as a nested ToolbarRegistrationBinding instead of a raw view. inflate
 * creates the tree and delegates to bind, which checks six IDs in field order and builds the
 * nested binding as soon as its view is found. bind then either returns the complete binding or
 * throws a NullPointerException naming the first absent ID.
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
import biz.cylevik.winline.presentation.auth.registration2.view.InputSmsCodeView;
import biz.cylevik.winline.presentation.auth.registration2.view.ResendSmsView;

public final class InputCupisSmsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ResendSmsView btnContinue;

  /**
   * Wraps the included subtree; its own views are reached through this object, not through fields
   * of this class.
   */
  @NonNull
  public final ToolbarRegistrationBinding incRegToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final InputSmsCodeView vInputSms;

  @NonNull
  public final FrameLayout vgContent;

  private InputCupisSmsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ResendSmsView btnContinue, @NonNull ToolbarRegistrationBinding incRegToolbar,
      @NonNull ProgressBar progressBar, @NonNull View statusBar,
      @NonNull InputSmsCodeView vInputSms, @NonNull FrameLayout vgContent) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.incRegToolbar = incRegToolbar;
    this.progressBar = progressBar;
    this.statusBar = statusBar;
    this.vInputSms = vInputSms;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputCupisSmsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputCupisSmsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching separately keeps the inflated root, not
    // the parent, as the view passed to bind.
    View root = inflater.inflate(R.layout.input_cupis_sms_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputCupisSmsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves the failing ID for the message after
    // the block.
    missingId: {
      id = R.id.btnContinue;
      ResendSmsView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.incRegToolbar;
      View incRegToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incRegToolbar == null) {
        break missingId;
      }
      // The nested binding is built from the found include root before the remaining IDs are
      // checked. Any exception it raises therefore surfaces before a missing progressBar or later
      // view would be reported.
      ToolbarRegistrationBinding binding_incRegToolbar = ToolbarRegistrationBinding.bind(incRegToolbar);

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

      id = R.id.vInputSms;
      InputSmsCodeView vInputSms = ViewBindings.findChildViewById(rootView, id);
      if (vInputSms == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // Only reached once all six lookups succeeded; the root is cast to LinearLayout, so binding
      // a tree with another root type throws ClassCastException.
      return new InputCupisSmsFragmentBinding((LinearLayout) rootView, btnContinue,
          binding_incRegToolbar, progressBar, statusBar, vInputSms, vgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
