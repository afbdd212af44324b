/*
 * Gives typed access to the views of the auth_fragment layout, so callers need no repeated
 * findViewById calls. A caller can inflate the layout through either inflate overload or pass an
 * already inflated root to bind. Both paths end in bind, which looks up every required child id in
 * a fixed order and passes the results to the private constructor. If any lookup returns null,
 * bind stops at that id and throws, so a binding object exists only when every view is present.
 * The two included layouts are kept as their own binding objects, not as plain views.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.registration.RegPhoneTextInputLayout;
import biz.cylevik.winline.presentation.views.registration.RegTextInputLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AuthFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts it to LinearLayout, so the
   * layout's top element must be a LinearLayout. The trailing underscore keeps it apart from the
   * public field rootView, which is a different, child view.
   */
  private final LinearLayout rootView_;

  public final LinearLayout btnForgetPassword;

  public final TextView btnLogIn;

  public final TextView btnRegister;

  public final AppCompatButton btnSendFeedbackEmail;

  public final AppCompatButton btnSendFeedbackEmailSuccess;

  public final ImageView btnVisibilityPassword;

  public final View dash1;

  public final View dash2;

  public final TextInputEditText etFeedbackEmail;

  /**
   * Holds a binding object for an included layout, not the raw view, so the included layout's
   * views are reached through this object's own fields.
   */
  public final ViewClearTextBinding incClearFeedbackEmail;

  /**
   * Also an include, wrapped by ToolbarWithLogoLightBinding.bind in the same way as
   * incClearFeedbackEmail.
   */
  public final ToolbarWithLogoLightBinding incToolbar;

  public final ImageView ivClearEmail;

  public final ImageView ivClearLogin;

  public final ImageView ivClearPhone;

  public final ImageView ivEmail;

  public final ImageView ivLogin;

  public final ImageView ivPassword;

  public final ImageView ivPhone;

  /**
   * The child FrameLayout whose id is rootView. It is not the layout root; getRoot returns
   * rootView_ instead.
   */
  public final FrameLayout rootView;

  public final View statusBar;

  public final TextInputLayout tilFeedbackEmail;

  public final TextView tvAuthType1;

  public final TextView tvAuthType2;

  public final TextView tvAuthType3;

  public final TextView tvEmailFeedbackHint;

  public final TextView tvError;

  public final LinearLayout vgEmail;

  public final LinearLayout vgEmailFeedBack;

  public final RegTextInputLayout vgEmailField;

  public final LinearLayout vgLogin;

  public final RegTextInputLayout vgLoginField;

  public final LinearLayout vgPassword;

  public final RegTextInputLayout vgPasswordField;

  public final LinearLayout vgPhone;

  public final RegPhoneTextInputLayout vgPhoneNumberField;

  public final LinearLayout vgRegistration;

  /**
   * A child LinearLayout found by its id vgRootView. Like rootView, it is separate from the root
   * that getRoot returns.
   */
  public final LinearLayout vgRootView;

  public final FrameLayout vgTabs;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so every argument is
   * non-null. The parameters follow the same order as the fields they fill.
   */
  private AuthFragmentBinding(@NonNull LinearLayout rootView_, @NonNull LinearLayout btnForgetPassword,
      @NonNull TextView btnLogIn, @NonNull TextView btnRegister,
      @NonNull AppCompatButton btnSendFeedbackEmail,
      @NonNull AppCompatButton btnSendFeedbackEmailSuccess,
      @NonNull ImageView btnVisibilityPassword, @NonNull View dash1, @NonNull View dash2,
      @NonNull TextInputEditText etFeedbackEmail,
      @NonNull ViewClearTextBinding incClearFeedbackEmail,
      @NonNull ToolbarWithLogoLightBinding incToolbar, @NonNull ImageView ivClearEmail,
      @NonNull ImageView ivClearLogin, @NonNull ImageView ivClearPhone,
      @NonNull ImageView ivEmail, @NonNull ImageView ivLogin, @NonNull ImageView ivPassword,
      @NonNull ImageView ivPhone, @NonNull FrameLayout rootView, @NonNull View statusBar,
      @NonNull TextInputLayout tilFeedbackEmail, @NonNull TextView tvAuthType1,
      @NonNull TextView tvAuthType2, @NonNull TextView tvAuthType3,
      @NonNull TextView tvEmailFeedbackHint, @NonNull TextView tvError,
      @NonNull LinearLayout vgEmail, @NonNull LinearLayout vgEmailFeedBack,
      @NonNull RegTextInputLayout vgEmailField, @NonNull LinearLayout vgLogin,
      @NonNull RegTextInputLayout vgLoginField, @NonNull LinearLayout vgPassword,
      @NonNull RegTextInputLayout vgPasswordField, @NonNull LinearLayout vgPhone,
      @NonNull RegPhoneTextInputLayout vgPhoneNumberField,
      @NonNull LinearLayout vgRegistration, @NonNull LinearLayout vgRootView,
      @NonNull FrameLayout vgTabs) {
    this.rootView_ = rootView_;
    this.btnForgetPassword = btnForgetPassword;
    this.btnLogIn = btnLogIn;
    this.btnRegister = btnRegister;
    this.btnSendFeedbackEmail = btnSendFeedbackEmail;
    this.btnSendFeedbackEmailSuccess = btnSendFeedbackEmailSuccess;
    this.btnVisibilityPassword = btnVisibilityPassword;
    this.dash1 = dash1;
    this.dash2 = dash2;
    this.etFeedbackEmail = etFeedbackEmail;
    this.incClearFeedbackEmail = incClearFeedbackEmail;
    this.incToolbar = incToolbar;
    this.ivClearEmail = ivClearEmail;
    this.ivClearLogin = ivClearLogin;
    this.ivClearPhone = ivClearPhone;
    this.ivEmail = ivEmail;
    this.ivLogin = ivLogin;
    this.ivPassword = ivPassword;
    this.ivPhone = ivPhone;
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.tilFeedbackEmail = tilFeedbackEmail;
    this.tvAuthType1 = tvAuthType1;
    this.tvAuthType2 = tvAuthType2;
    this.tvAuthType3 = tvAuthType3;
    this.tvEmailFeedbackHint = tvEmailFeedbackHint;
    this.tvError = tvError;
    this.vgEmail = vgEmail;
    this.vgEmailFeedBack = vgEmailFeedBack;
    this.vgEmailField = vgEmailField;
    this.vgLogin = vgLogin;
    this.vgLoginField = vgLoginField;
    this.vgPassword = vgPassword;
    this.vgPasswordField = vgPasswordField;
    this.vgPhone = vgPhone;
    this.vgPhoneNumberField = vgPhoneNumberField;
    this.vgRegistration = vgRegistration;
    this.vgRootView = vgRootView;
    this.vgTabs = vgTabs;
  }

  /**
   * Returns the LinearLayout that bind received as its argument, not the FrameLayout field named
   * rootView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static AuthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false, so parent only supplies layout params. The root is
   * then added by hand when attachToParent is true. Passing true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static AuthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step. If an id is missing, the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Each step sets id before its lookup. When a lookup returns null and the code breaks out, id
   * still holds the id that failed. Lookups run in a fixed order and the first missing one is
   * reported: if both btnLogIn and vgTabs were absent, the message would name btnLogIn.
   */
  @NonNull
  public static AuthFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block used as a forward jump. Every break lands after the block at the throw; the
    // success path returns from inside the block.
    missingId: {
      id = R.id.btnForgetPassword;
      LinearLayout btnForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPassword == null) {
        break missingId;
      }

      id = R.id.btnLogIn;
      TextView btnLogIn = ViewBindings.findChildViewById(rootView, id);
      if (btnLogIn == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnSendFeedbackEmail;
      AppCompatButton btnSendFeedbackEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendFeedbackEmail == null) {
        break missingId;
      }

      id = R.id.btnSendFeedbackEmailSuccess;
      AppCompatButton btnSendFeedbackEmailSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnSendFeedbackEmailSuccess == null) {
        break missingId;
      }

      id = R.id.btnVisibilityPassword;
      ImageView btnVisibilityPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnVisibilityPassword == null) {
        break missingId;
      }

      id = R.id.dash1;
      View dash1 = ViewBindings.findChildViewById(rootView, id);
      if (dash1 == null) {
        break missingId;
      }

      id = R.id.dash2;
      View dash2 = ViewBindings.findChildViewById(rootView, id);
      if (dash2 == null) {
        break missingId;
      }

      id = R.id.etFeedbackEmail;
      TextInputEditText etFeedbackEmail = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackEmail == null) {
        break missingId;
      }

      id = R.id.incClearFeedbackEmail;
      // The include's root is found as a plain View and then handed to ViewClearTextBinding.bind,
      // so the field stores a binding object instead of the view.
      View incClearFeedbackEmail = ViewBindings.findChildViewById(rootView, id);
      if (incClearFeedbackEmail == null) {
        break missingId;
      }
      ViewClearTextBinding binding_incClearFeedbackEmail = ViewClearTextBinding.bind(incClearFeedbackEmail);

      id = R.id.incToolbar;
      // Same pattern as the include above; the toolbar root is wrapped by
      // ToolbarWithLogoLightBinding.bind before the remaining lookups continue.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

      id = R.id.ivClearEmail;
      ImageView ivClearEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEmail == null) {
        break missingId;
      }

      id = R.id.ivClearLogin;
      ImageView ivClearLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivClearLogin == null) {
        break missingId;
      }

      id = R.id.ivClearPhone;
      ImageView ivClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPhone == null) {
        break missingId;
      }

      id = R.id.ivEmail;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.ivLogin;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.ivPassword;
      ImageView ivPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootViewFrame because the parameter already uses the name rootView. This is the
      // child whose id is rootView, and it ends up in the public field of that name.
      FrameLayout rootViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (rootViewFrame == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tilFeedbackEmail;
      TextInputLayout tilFeedbackEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilFeedbackEmail == null) {
        break missingId;
      }

      id = R.id.tvAuthType1;
      TextView tvAuthType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthType1 == null) {
        break missingId;
      }

      id = R.id.tvAuthType2;
      TextView tvAuthType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthType2 == null) {
        break missingId;
      }

      id = R.id.tvAuthType3;
      TextView tvAuthType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthType3 == null) {
        break missingId;
      }

      id = R.id.tvEmailFeedbackHint;
      TextView tvEmailFeedbackHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailFeedbackHint == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.vgEmail;
      LinearLayout vgEmail = ViewBindings.findChildViewById(rootView, id);
      if (vgEmail == null) {
        break missingId;
      }

      id = R.id.vgEmailFeedBack;
      LinearLayout vgEmailFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (vgEmailFeedBack == null) {
        break missingId;
      }

      id = R.id.vgEmailField;
      RegTextInputLayout vgEmailField = ViewBindings.findChildViewById(rootView, id);
      if (vgEmailField == null) {
        break missingId;
      }

      id = R.id.vgLogin;
      LinearLayout vgLogin = ViewBindings.findChildViewById(rootView, id);
      if (vgLogin == null) {
        break missingId;
      }

      id = R.id.vgLoginField;
      RegTextInputLayout vgLoginField = ViewBindings.findChildViewById(rootView, id);
      if (vgLoginField == null) {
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

      id = R.id.vgPhone;
      LinearLayout vgPhone = ViewBindings.findChildViewById(rootView, id);
      if (vgPhone == null) {
        break missingId;
      }

      id = R.id.vgPhoneNumberField;
      RegPhoneTextInputLayout vgPhoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (vgPhoneNumberField == null) {
        break missingId;
      }

      id = R.id.vgRegistration;
      LinearLayout vgRegistration = ViewBindings.findChildViewById(rootView, id);
      if (vgRegistration == null) {
        break missingId;
      }

      id = R.id.vgRootView;
      // Looked up as a child by id like every other view here, even though its name suggests a
      // root.
      LinearLayout vgRootView = ViewBindings.findChildViewById(rootView, id);
      if (vgRootView == null) {
        break missingId;
      }

      id = R.id.vgTabs;
      FrameLayout vgTabs = ViewBindings.findChildViewById(rootView, id);
      if (vgTabs == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView to LinearLayout
      // throws ClassCastException if the layout root is some other type.
      return new AuthFragmentBinding((LinearLayout) rootView, btnForgetPassword, btnLogIn,
          btnRegister, btnSendFeedbackEmail, btnSendFeedbackEmailSuccess, btnVisibilityPassword,
          dash1, dash2, etFeedbackEmail, binding_incClearFeedbackEmail, binding_incToolbar,
          ivClearEmail, ivClearLogin, ivClearPhone, ivEmail, ivLogin, ivPassword, ivPhone,
          rootViewFrame, statusBar, tilFeedbackEmail, tvAuthType1, tvAuthType2, tvAuthType3,
          tvEmailFeedbackHint, tvError, vgEmail, vgEmailFeedBack, vgEmailField, vgLogin,
          vgLoginField, vgPassword, vgPasswordField, vgPhone, vgPhoneNumberField,
          vgRegistration, vgRootView, vgTabs);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, for
    // example ending in id/tvError, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // This also propagates out of both inflate overloads, since each one ends by calling bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
