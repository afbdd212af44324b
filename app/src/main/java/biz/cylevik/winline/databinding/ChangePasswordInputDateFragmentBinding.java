/*
 * Binds the change_password_input_date_fragment layout: a LinearLayout root with a continue
 * button, an included toolbar, a date input, its error text, a progress bar, a status bar view and
 * content containers. The inflate overloads inflate the layout without attaching it and then call
 * bind, which is also the entry point for an already inflated root. bind looks the ids up in a
 * fixed order and wraps the included toolbar in its own ToolbarRegistrationBinding. It builds an
 * instance only when every view was found; otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class ChangePasswordInputDateFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonRegistrationView btnContinue;

  /**
   * A nested binding rather than a View: the toolbar's children are reached through this object,
   * and its root is the view found under R.id.incRegToolbar.
   */
  @NonNull
  public final ToolbarRegistrationBinding incRegToolbar;

  @NonNull
  public final InputDateView inputDateView;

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
  public final TextView tvErrorDate;

  @NonNull
  public final FrameLayout vgContent;

  /**
   * Called only from bind, with non-null references that it stores as they are.
   */
  private ChangePasswordInputDateFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonRegistrationView btnContinue, @NonNull ToolbarRegistrationBinding incRegToolbar,
      @NonNull InputDateView inputDateView, @NonNull LinearLayout llContent,
      @NonNull ProgressBar progressBar, @NonNull View statusBar, @NonNull TextView tvErrorDate,
      @NonNull FrameLayout vgContent) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.incRegToolbar = incRegToolbar;
    this.inputDateView = inputDateView;
    this.llContent = llContent;
    this.progressBar = progressBar;
    this.statusBar = statusBar;
    this.tvErrorDate = tvErrorDate;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordInputDateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordInputDateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout's own root as the return value; with true the
    // inflater would return parent, and bind would then look up ids under the wrong view.
    View root = inflater.inflate(R.layout.change_password_input_date_fragment, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordInputDateFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below leaves id set to the view that was not found, and the code
    // after the block reports that id.
    missingId: {
      id = R.id.btnContinue;
      ButtonRegistrationView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.incRegToolbar;
      // The included layout's root is looked up as a plain View and wrapped on the next line.
      View incRegToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incRegToolbar == null) {
        break missingId;
      }
      // Bound right after its lookup, before inputDateView and the remaining views are checked.
      ToolbarRegistrationBinding binding_incRegToolbar = ToolbarRegistrationBinding.bind(incRegToolbar);

      id = R.id.inputDateView;
      InputDateView inputDateView = ViewBindings.findChildViewById(rootView, id);
      if (inputDateView == null) {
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

      id = R.id.tvErrorDate;
      TextView tvErrorDate = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDate == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ChangePasswordInputDateFragmentBinding((LinearLayout) rootView, btnContinue,
          binding_incRegToolbar, inputDateView, llContent, progressBar, statusBar, tvErrorDate,
          vgContent);
    }
    // Example: with inputDateView missing, id holds R.id.inputDateView here, and the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
