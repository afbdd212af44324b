/*
 * Binds the change password screen: a LinearLayout root holding a save button, two password
 * inputs, an included registration toolbar, a content LinearLayout, a progress bar, a status bar
 * view, an error text and a content FrameLayout. bind looks up the nine children in a fixed order
 * and wraps the toolbar in its own binding. Only then does it call the private constructor, so
 * every field of an instance is non-null. Both inflate overloads produce the view tree and end in
 * bind.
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
import biz.cylevik.winline.presentation.auth.registration2.view.InputPasswordView;

public final class ChangePasswordFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonRegistrationView btnSave;

  /**
   * Both password fields share the InputPasswordView type and are told apart only by their ids, so
   * swapping those ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final InputPasswordView confirmPassword;

  @NonNull
  public final InputPasswordView createPassword;

  @NonNull
  public final ToolbarRegistrationBinding incRegToolbar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvErrorCheckPassword;

  @NonNull
  public final FrameLayout vgContent;

  private ChangePasswordFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonRegistrationView btnSave, @NonNull InputPasswordView confirmPassword,
      @NonNull InputPasswordView createPassword, @NonNull ToolbarRegistrationBinding incRegToolbar,
      @NonNull LinearLayout llContent, @NonNull ProgressBar progressBar, @NonNull View statusBar,
      @NonNull TextView tvErrorCheckPassword, @NonNull FrameLayout vgContent) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.confirmPassword = confirmPassword;
    this.createPassword = createPassword;
    this.incRegToolbar = incRegToolbar;
    this.llContent = llContent;
    this.progressBar = progressBar;
    this.statusBar = statusBar;
    this.tvErrorCheckPassword = tvErrorCheckPassword;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; the root is attached below by addView, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.change_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnSave;
      ButtonRegistrationView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      InputPasswordView confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.createPassword;
      InputPasswordView createPassword = ViewBindings.findChildViewById(rootView, id);
      if (createPassword == null) {
        break missingId;
      }

      id = R.id.incRegToolbar;
      // The include is found as a plain View; its inner views are validated by the nested bind on
      // the next step, not by this null check.
      View incRegToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incRegToolbar == null) {
        break missingId;
      }
      // An exception from the nested bind leaves this method directly, skipping the message below,
      // and llContent through vgContent are never looked up.
      ToolbarRegistrationBinding binding_incRegToolbar = ToolbarRegistrationBinding.bind(incRegToolbar);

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

      id = R.id.tvErrorCheckPassword;
      TextView tvErrorCheckPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCheckPassword == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all nine
      // lookups have passed.
      return new ChangePasswordFragmentBinding((LinearLayout) rootView, btnSave, confirmPassword,
          createPassword, binding_incRegToolbar, llContent, progressBar, statusBar,
          tvErrorCheckPassword, vgContent);
    }
    // Reports only the first absent id in lookup order. For example, if both btnSave and vgContent
    // are missing, only btnSave is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
