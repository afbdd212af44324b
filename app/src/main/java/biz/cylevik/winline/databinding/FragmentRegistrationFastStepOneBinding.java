/*
 * Maps the views of the fragment_registration_fast_step_one layout onto typed, final fields so a
 * screen can reach each child without its own findViewById calls. The usual path is inflate, which
 * builds the view tree and hands its root to bind. bind looks up every required child by ID in a
 * fixed order, then passes them all to the private constructor. If any lookup comes back empty,
 * bind throws a NullPointerException naming that ID, so a half-filled binding is never returned.
 * The included toolbar is wrapped in its own binding rather than kept as a raw view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.CustomSwitcher;
import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.registration.RegPhoneTextInputLayout;
import biz.cylevik.winline.presentation.views.registration.RegTextInputLayout;

/**
 * Each instance holds references into one view tree; the fields never change after construction,
 * so a new tree needs a new binding from bind or inflate.
 */
public final class FragmentRegistrationFastStepOneBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the passed view to LinearLayout
   * to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGetSmsCode;

  @NonNull
  public final TextView btnLogIn;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final TextView btnResendSms;

  @NonNull
  public final ImageView btnVisibilityPassword;

  @NonNull
  public final ImageView icPassword;

  @NonNull
  public final ImageView icPromo;

  /**
   * Holds a nested binding rather than a View, so the toolbar's own children are reached as
   * incToolbar.someField instead of being looked up again.
   */
  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

  @NonNull
  public final ImageView ivBirthday;

  @NonNull
  public final ImageView ivClearBirthday;

  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final ImageView ivClearPromoCode;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivSmsCode;

  /**
   * Typed as plain View, so any view class carrying the statusBar ID satisfies the lookup in bind.
   */
  @NonNull
  public final View statusBar;

  /**
   * A CustomSwitcher from the base package; bind's lookup only compiles into a cast, so the layout
   * must declare this exact type under the switchAgreement ID.
   */
  @NonNull
  public final CustomSwitcher switchAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAlreadyRegistered;

  @NonNull
  public final TextView tvBirthdayFilled;

  @NonNull
  public final TextView tvBirthdayFilledText;

  @NonNull
  public final TextView tvBirthdayHint;

  @NonNull
  public final TextView tvHavePromoCode;

  @NonNull
  public final FrameLayout vgAgreement;

  @NonNull
  public final ConstraintLayout vgBirthday;

  @NonNull
  public final LinearLayout vgBottom;

  @NonNull
  public final FrameLayout vgContent;

  @NonNull
  public final LinearLayout vgHavePromoCode;

  @NonNull
  public final LinearLayout vgPassword;

  @NonNull
  public final RegTextInputLayout vgPasswordField;

  @NonNull
  public final LinearLayout vgPhone;

  @NonNull
  public final RegPhoneTextInputLayout vgPhoneNumberField;

  @NonNull
  public final LinearLayout vgPromoCode;

  @NonNull
  public final RegTextInputLayout vgPromoCodeField;

  @NonNull
  public final LinearLayout vgRegContent;

  @NonNull
  public final LinearLayout vgSmsCode;

  @NonNull
  public final RegTextInputLayout vgSmsCodeField;

  /**
   * Private, so bind is the only way to build an instance and every argument has already passed a
   * null check there; the constructor itself only stores references.
   */
  private FragmentRegistrationFastStepOneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGetSmsCode, @NonNull TextView btnLogIn, @NonNull TextView btnRegister,
      @NonNull TextView btnResendSms, @NonNull ImageView btnVisibilityPassword,
      @NonNull ImageView icPassword, @NonNull ImageView icPromo,
      @NonNull ToolbarWithLogoLightBinding incToolbar, @NonNull ImageView ivBirthday,
      @NonNull ImageView ivClearBirthday, @NonNull ImageView ivClearPhone,
      @NonNull ImageView ivClearPromoCode, @NonNull ImageView ivPhone, @NonNull ImageView ivSmsCode,
      @NonNull View statusBar, @NonNull CustomSwitcher switchAgreement,
      @NonNull TextView tvAgreement, @NonNull TextView tvAlreadyRegistered,
      @NonNull TextView tvBirthdayFilled, @NonNull TextView tvBirthdayFilledText,
      @NonNull TextView tvBirthdayHint, @NonNull TextView tvHavePromoCode,
      @NonNull FrameLayout vgAgreement, @NonNull ConstraintLayout vgBirthday,
      @NonNull LinearLayout vgBottom, @NonNull FrameLayout vgContent,
      @NonNull LinearLayout vgHavePromoCode, @NonNull LinearLayout vgPassword,
      @NonNull RegTextInputLayout vgPasswordField, @NonNull LinearLayout vgPhone,
      @NonNull RegPhoneTextInputLayout vgPhoneNumberField, @NonNull LinearLayout vgPromoCode,
      @NonNull RegTextInputLayout vgPromoCodeField, @NonNull LinearLayout vgRegContent,
      @NonNull LinearLayout vgSmsCode, @NonNull RegTextInputLayout vgSmsCodeField) {
    this.rootView = rootView;
    this.btnGetSmsCode = btnGetSmsCode;
    this.btnLogIn = btnLogIn;
    this.btnRegister = btnRegister;
    this.btnResendSms = btnResendSms;
    this.btnVisibilityPassword = btnVisibilityPassword;
    this.icPassword = icPassword;
    this.icPromo = icPromo;
    this.incToolbar = incToolbar;
    this.ivBirthday = ivBirthday;
    this.ivClearBirthday = ivClearBirthday;
    this.ivClearPhone = ivClearPhone;
    this.ivClearPromoCode = ivClearPromoCode;
    this.ivPhone = ivPhone;
    this.ivSmsCode = ivSmsCode;
    this.statusBar = statusBar;
    this.switchAgreement = switchAgreement;
    this.tvAgreement = tvAgreement;
    this.tvAlreadyRegistered = tvAlreadyRegistered;
    this.tvBirthdayFilled = tvBirthdayFilled;
    this.tvBirthdayFilledText = tvBirthdayFilledText;
    this.tvBirthdayHint = tvBirthdayHint;
    this.tvHavePromoCode = tvHavePromoCode;
    this.vgAgreement = vgAgreement;
    this.vgBirthday = vgBirthday;
    this.vgBottom = vgBottom;
    this.vgContent = vgContent;
    this.vgHavePromoCode = vgHavePromoCode;
    this.vgPassword = vgPassword;
    this.vgPasswordField = vgPasswordField;
    this.vgPhone = vgPhone;
    this.vgPhoneNumberField = vgPhoneNumberField;
    this.vgPromoCode = vgPromoCode;
    this.vgPromoCodeField = vgPromoCodeField;
    this.vgRegContent = vgRegContent;
    this.vgSmsCode = vgSmsCode;
    this.vgSmsCodeField = vgSmsCodeField;
  }

  /**
   * Satisfies the ViewBinding contract; returning the LinearLayout type instead of View lets
   * callers use layout-specific methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root's layout parameters are
   * not resolved against any container.
   */
  @NonNull
  public static FragmentRegistrationFastStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationFastStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below, because
    // LayoutInflater.inflate returns the parent, not the new root, when asked to attach, and bind
    // needs the new root.
    View root = inflater.inflate(R.layout.fragment_registration_fast_step_one, parent, false);
    // When attachToParent is true, parent must be non-null; passing null here with true makes
    // addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw after inflation, so a view attached just above stays in
    // the parent even though no binding comes back.
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationFastStepOneBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup so that, after a break, it still holds the ID that failed and
    // the code below can name it.
    int id;
    // Labeled block used as a jump target: every break leaves it and skips the return, landing on
    // the throw at the end of the method.
    missingId: {
      id = R.id.btnGetSmsCode;
      // Searches the views under rootView for this ID; the result type is taken from the declared
      // variable, so a view of another class under the same ID causes a ClassCastException here
      // rather than the missing-ID path.
      TextView btnGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetSmsCode == null) {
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

      id = R.id.btnResendSms;
      TextView btnResendSms = ViewBindings.findChildViewById(rootView, id);
      if (btnResendSms == null) {
        break missingId;
      }

      id = R.id.btnVisibilityPassword;
      ImageView btnVisibilityPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnVisibilityPassword == null) {
        break missingId;
      }

      id = R.id.icPassword;
      ImageView icPassword = ViewBindings.findChildViewById(rootView, id);
      if (icPassword == null) {
        break missingId;
      }

      id = R.id.icPromo;
      ImageView icPromo = ViewBindings.findChildViewById(rootView, id);
      if (icPromo == null) {
        break missingId;
      }

      // Looked up as a plain View first because it stands for an included layout whose root type
      // is decided by that layout.
      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so ToolbarWithLogoLightBinding.bind is never
      // handed null from this path.
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

      id = R.id.ivBirthday;
      ImageView ivBirthday = ViewBindings.findChildViewById(rootView, id);
      if (ivBirthday == null) {
        break missingId;
      }

      id = R.id.ivClearBirthday;
      ImageView ivClearBirthday = ViewBindings.findChildViewById(rootView, id);
      if (ivClearBirthday == null) {
        break missingId;
      }

      id = R.id.ivClearPhone;
      ImageView ivClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPhone == null) {
        break missingId;
      }

      id = R.id.ivClearPromoCode;
      ImageView ivClearPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPromoCode == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ivSmsCode;
      ImageView ivSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (ivSmsCode == null) {
        break missingId;
      }

      // Checks run strictly in source order, so if both statusBar and tvAgreement were absent,
      // only statusBar would be reported.
      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.switchAgreement;
      CustomSwitcher switchAgreement = ViewBindings.findChildViewById(rootView, id);
      if (switchAgreement == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvAlreadyRegistered;
      TextView tvAlreadyRegistered = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyRegistered == null) {
        break missingId;
      }

      id = R.id.tvBirthdayFilled;
      TextView tvBirthdayFilled = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayFilled == null) {
        break missingId;
      }

      id = R.id.tvBirthdayFilledText;
      TextView tvBirthdayFilledText = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayFilledText == null) {
        break missingId;
      }

      id = R.id.tvBirthdayHint;
      TextView tvBirthdayHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayHint == null) {
        break missingId;
      }

      id = R.id.tvHavePromoCode;
      TextView tvHavePromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvHavePromoCode == null) {
        break missingId;
      }

      id = R.id.vgAgreement;
      FrameLayout vgAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vgAgreement == null) {
        break missingId;
      }

      id = R.id.vgBirthday;
      // The only ConstraintLayout container; the declared class must match what the layout uses
      // for this ID.
      ConstraintLayout vgBirthday = ViewBindings.findChildViewById(rootView, id);
      if (vgBirthday == null) {
        break missingId;
      }

      id = R.id.vgBottom;
      LinearLayout vgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgBottom == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgHavePromoCode;
      LinearLayout vgHavePromoCode = ViewBindings.findChildViewById(rootView, id);
      if (vgHavePromoCode == null) {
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
      // A RegPhoneTextInputLayout, unlike the three other input fields, which are
      // RegTextInputLayout.
      RegPhoneTextInputLayout vgPhoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (vgPhoneNumberField == null) {
        break missingId;
      }

      id = R.id.vgPromoCode;
      LinearLayout vgPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (vgPromoCode == null) {
        break missingId;
      }

      id = R.id.vgPromoCodeField;
      RegTextInputLayout vgPromoCodeField = ViewBindings.findChildViewById(rootView, id);
      if (vgPromoCodeField == null) {
        break missingId;
      }

      id = R.id.vgRegContent;
      LinearLayout vgRegContent = ViewBindings.findChildViewById(rootView, id);
      if (vgRegContent == null) {
        break missingId;
      }

      id = R.id.vgSmsCode;
      LinearLayout vgSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (vgSmsCode == null) {
        break missingId;
      }

      // Last required child; reaching the return below means all thirty-five lookups succeeded.
      id = R.id.vgSmsCodeField;
      RegTextInputLayout vgSmsCodeField = ViewBindings.findChildViewById(rootView, id);
      if (vgSmsCodeField == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; a different root class
      // fails here with ClassCastException, not with the missing-ID error.
      return new FragmentRegistrationFastStepOneBinding((LinearLayout) rootView, btnGetSmsCode,
          btnLogIn, btnRegister, btnResendSms, btnVisibilityPassword, icPassword, icPromo,
          binding_incToolbar, ivBirthday, ivClearBirthday, ivClearPhone, ivClearPromoCode, ivPhone,
          ivSmsCode, statusBar, switchAgreement, tvAgreement, tvAlreadyRegistered, tvBirthdayFilled,
          tvBirthdayFilledText, tvBirthdayHint, tvHavePromoCode, vgAgreement, vgBirthday, vgBottom,
          vgContent, vgHavePromoCode, vgPassword, vgPasswordField, vgPhone, vgPhoneNumberField,
          vgPromoCode, vgPromoCodeField, vgRegContent, vgSmsCode, vgSmsCodeField);
    }
    // Turns the numeric ID that failed into its resource name in package:type/name form, so the
    // message says which view is absent instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the layout lacked btnLogIn, the first lookup passes, the second returns null, id
    // still holds R.id.btnLogIn, and the message ends with that ID's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
