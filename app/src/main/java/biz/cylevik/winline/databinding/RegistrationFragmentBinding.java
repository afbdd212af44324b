/*
 * Holds typed references to the named views of the registration form layout: phone, password and
 * promo code inputs, the register button, title and agreement texts, a progress bar and several
 * containers. inflate builds the tree and passes it to bind. bind looks up each child in a fixed
 * order and stops at the first one that is absent. On the way it binds the included toolbar into
 * its own nested binding, so callers reach the toolbar's views through incRegToolbar rather than
 * directly.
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
import biz.cylevik.winline.presentation.auth.registration2.view.InputPhoneView;
import biz.cylevik.winline.presentation.auth.registration2.view.InputPromoCodeView;

public final class RegistrationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonRegistrationView btnRegister;

  /**
   * A whole binding, not a view: the included toolbar layout is bound separately, and its own
   * children are reached through this object.
   */
  @NonNull
  public final ToolbarRegistrationBinding incRegToolbar;

  @NonNull
  public final InputPasswordView inputPassword;

  @NonNull
  public final InputPhoneView inputPhone;

  @NonNull
  public final InputPromoCodeView inputPromoCode;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final LinearLayout tvLinkPromo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vgContent;

  private RegistrationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonRegistrationView btnRegister,
      @NonNull ToolbarRegistrationBinding incRegToolbar,
      @NonNull InputPasswordView inputPassword, @NonNull InputPhoneView inputPhone,
      @NonNull InputPromoCodeView inputPromoCode, @NonNull LinearLayout llContent,
      @NonNull ProgressBar progressBar, @NonNull View statusBar, @NonNull TextView tvAgreement,
      @NonNull LinearLayout tvLinkPromo, @NonNull TextView tvTitle,
      @NonNull FrameLayout vgContent) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.incRegToolbar = incRegToolbar;
    this.inputPassword = inputPassword;
    this.inputPhone = inputPhone;
    this.inputPromoCode = inputPromoCode;
    this.llContent = llContent;
    this.progressBar = progressBar;
    this.statusBar = statusBar;
    this.tvAgreement = tvAgreement;
    this.tvLinkPromo = tvLinkPromo;
    this.tvTitle = tvTitle;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and the caller
    // must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root itself; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.registration_fragment, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and falls through to the error path with id
    // naming the view that was not found.
    missingId: {
      id = R.id.btnRegister;
      ButtonRegistrationView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.incRegToolbar;
      // The include's root is found as a plain View because its concrete type is decided by the
      // toolbar layout, not this one.
      View incRegToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incRegToolbar == null) {
        break missingId;
      }
      // Runs only after the include itself is found. If a view inside the toolbar is missing, the
      // nested bind throws its own NullPointerException naming that inner id, and the lookups
      // below never run.
      ToolbarRegistrationBinding binding_incRegToolbar = ToolbarRegistrationBinding.bind(incRegToolbar);

      id = R.id.inputPassword;
      InputPasswordView inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.inputPhone;
      InputPhoneView inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.inputPromoCode;
      InputPromoCodeView inputPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (inputPromoCode == null) {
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

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvLinkPromo;
      LinearLayout tvLinkPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkPromo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new RegistrationFragmentBinding((LinearLayout) rootView, btnRegister,
          binding_incRegToolbar, inputPassword, inputPhone, inputPromoCode, llContent, progressBar,
          statusBar, tvAgreement, tvLinkPromo, tvTitle, vgContent);
    }
    // Example: if inputPhone is absent, the break happens with id equal to R.id.inputPhone, so the
    // message ends with that id's resource name. btnRegister, the toolbar and inputPassword were
    // already resolved and are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
