/*
 * Gives typed, final references to the views of the change_password_input_data_fragment layout so
 * callers read fields instead of looking ids up. Both inflate overloads build the view tree and
 * end in bind, and bind can also be called directly on a root view that already exists. bind
 * resolves thirteen required ids in a fixed order and builds the object only when every one is
 * found; the first absent id stops it with a NullPointerException that names that id. The included
 * toolbar is exposed as its own ToolbarRegistrationBinding rather than as a raw view.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.auth.registration2.view.ButtonRegistrationView;
import biz.cylevik.winline.presentation.auth.registration2.view.InputDateView;
import biz.cylevik.winline.presentation.auth.registration2.view.InputPhoneView;
import biz.cylevik.winline.presentation.auth.registration2.view.InputSmsCodeView;
import biz.cylevik.winline.presentation.auth.registration2.view.ResendSmsView;

/**
 * The constructor is private, so instances come from inflate or bind, and every reference is final
 * and set once.
 */
public final class ChangePasswordInputDataFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose LinearLayout return type narrows the View required
   * by ViewBinding so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonRegistrationView btnContinue;

  /**
   * A nested binding, not a view: its own fields reach the children of the included toolbar
   * layout.
   */
  @NonNull
  public final ToolbarRegistrationBinding incRegToolbar;

  @NonNull
  public final InputDateView inputDateView;

  @NonNull
  public final InputPhoneView inputPhone;

  @NonNull
  public final InputSmsCodeView inputSmsCodeView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ResendSmsView resendSmsView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvDescriptionPhone;

  @NonNull
  public final TextView tvErrorDate;

  @NonNull
  public final TextView tvTitlePhone;

  @NonNull
  public final FrameLayout vgContent;

  /**
   * Stores the references as given, with no checks of its own; bind has already rejected any null
   * before calling it.
   */
  private ChangePasswordInputDataFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonRegistrationView btnContinue, @NonNull ToolbarRegistrationBinding incRegToolbar,
      @NonNull InputDateView inputDateView, @NonNull InputPhoneView inputPhone,
      @NonNull InputSmsCodeView inputSmsCodeView, @NonNull LinearLayout llContent,
      @NonNull ProgressBar progressBar, @NonNull ResendSmsView resendSmsView,
      @NonNull View statusBar, @NonNull TextView tvDescriptionPhone, @NonNull TextView tvErrorDate,
      @NonNull TextView tvTitlePhone, @NonNull FrameLayout vgContent) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.incRegToolbar = incRegToolbar;
    this.inputDateView = inputDateView;
    this.inputPhone = inputPhone;
    this.inputSmsCodeView = inputSmsCodeView;
    this.llContent = llContent;
    this.progressBar = progressBar;
    this.resendSmsView = resendSmsView;
    this.statusBar = statusBar;
    this.tvDescriptionPhone = tvDescriptionPhone;
    this.tvErrorDate = tvErrorDate;
    this.tvTitlePhone = tvTitlePhone;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordInputDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are dropped and the root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordInputDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can turn the root's layout_ attributes into layout params, but
    // attachToRoot stays false and addView below decides attachment; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.change_password_input_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a layout without a required id throws while the
    // root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ChangePasswordInputDataFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnContinue;
      // findChildViewById searches below rootView, and the result is cast to the declared type on
      // assignment, so a view of another class under this id throws ClassCastException here.
      ButtonRegistrationView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.incRegToolbar;
      View incRegToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incRegToolbar == null) {
        break missingId;
      }
      // The include is found by its own id and its root handed to the toolbar binding, which looks
      // up the toolbar's children itself.
      ToolbarRegistrationBinding binding_incRegToolbar = ToolbarRegistrationBinding.bind(incRegToolbar);

      id = R.id.inputDateView;
      InputDateView inputDateView = ViewBindings.findChildViewById(rootView, id);
      if (inputDateView == null) {
        break missingId;
      }

      id = R.id.inputPhone;
      InputPhoneView inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.inputSmsCodeView;
      InputSmsCodeView inputSmsCodeView = ViewBindings.findChildViewById(rootView, id);
      if (inputSmsCodeView == null) {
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

      id = R.id.tvDescriptionPhone;
      TextView tvDescriptionPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionPhone == null) {
        break missingId;
      }

      id = R.id.tvErrorDate;
      TextView tvErrorDate = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDate == null) {
        break missingId;
      }

      id = R.id.tvTitlePhone;
      TextView tvTitlePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePhone == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of any other class throws
      // ClassCastException even after all thirteen lookups succeed.
      return new ChangePasswordInputDataFragmentBinding((LinearLayout) rootView, btnContinue,
          binding_incRegToolbar, inputDateView, inputPhone, inputSmsCodeView, llContent,
          progressBar, resendSmsView, statusBar, tvDescriptionPhone, tvErrorDate, tvTitlePhone,
          vgContent);
    }
    // Reached only through a break, so id still holds the first lookup that failed: with
    // btnContinue, the toolbar and inputDateView present but inputPhone absent, id is
    // R.id.inputPhone and the name has the form package:id/inputPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
