/*
 * Collects typed references to every view of the registration step's scrolling form content,
 * including the bindings of the included clear-text controls, so screen code reads fields instead
 * of searching by id. Instances are made only through bind, either directly or through the inflate
 * overloads; the outer step-one binding calls bind on its incContent view. bind looks each
 * required view up in a fixed order and binds each included clear control through its own binding
 * class as soon as it is found. It builds the object only after every lookup succeeds, and
 * otherwise throws a NullPointerException naming the first id it could not find. Every field is
 * final, so a binding is fixed once built.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.SelectableEditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding so generic code can take getRoot without knowing the concrete class.
 */
public final class FragmentRegistrationStepOneScrollContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The button, checkbox and edit-text fields below are typed to the classes bind casts to, so the
   * layout's views must be those classes or their subclasses, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final Button btnGetSmsCode;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ImageView btnVisibilityPassword;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPatronymic;

  /**
   * Unlike the other edit fields, the phone field is the app's own SelectableEditText, so the
   * layout must declare that class for this id.
   */
  @NonNull
  public final SelectableEditText etPhone;

  @NonNull
  public final TextInputEditText etPromoCode;

  @NonNull
  public final TextInputEditText etSmsCode;

  /**
   * Each ivClear field holds the binding of an included layout rather than one view; its child
   * views are reached through that binding, and its root is the view found under this id.
   */
  @NonNull
  public final ViewClearTextRegistrationBinding ivClearBirthday;

  @NonNull
  public final ViewClearTextRegistrationBinding ivClearEmail;

  @NonNull
  public final ViewClearTextRegistrationBinding ivClearFirstName;

  @NonNull
  public final ViewClearTextRegistrationBinding ivClearLastName;

  @NonNull
  public final ViewClearTextRegistrationBinding ivClearPatronymic;

  @NonNull
  public final ViewClearTextRegistrationBinding ivClearPhone;

  /**
   * The promo-code clear control alone uses ViewClearTextBinding instead of
   * ViewClearTextRegistrationBinding, so its included layout must satisfy that other binding's
   * required views.
   */
  @NonNull
  public final ViewClearTextBinding ivClearPromoCode;

  @NonNull
  public final ViewClearTextRegistrationBinding ivClearSmsCode;

  /**
   * The TextInputLayout fields cover email, first name, last name, password, patronymic, phone,
   * promo code and SMS code; there is none for birthday.
   */
  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPatronymic;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilPromoCode;

  @NonNull
  public final TextInputLayout tilSmsCode;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Birthday has no edit-text or TextInputLayout field here; it is represented by tvBirthday,
   * tvBirthdayError, tvBirthdayHint, vBirthdayDivider, vgBirthday and vgBirthdayFilled, plus its
   * clear control.
   */
  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayError;

  @NonNull
  public final TextView tvBirthdayHint;

  @NonNull
  public final TextView tvHavePromoCode;

  @NonNull
  public final TextView tvResendSms;

  /**
   * Typed as plain View, so any view class under this id passes the cast.
   */
  @NonNull
  public final View vBirthdayDivider;

  @NonNull
  public final FrameLayout vgBirthday;

  @NonNull
  public final LinearLayout vgBirthdayFilled;

  /**
   * Besides vgBirthday, FrameLayout containers exist for email, last name, password, phone, promo
   * code and SMS code, but none is named for first name or patronymic.
   */
  @NonNull
  public final FrameLayout vgEmail;

  @NonNull
  public final FrameLayout vgLastName;

  @NonNull
  public final FrameLayout vgPassword;

  @NonNull
  public final FrameLayout vgPhone;

  @NonNull
  public final FrameLayout vgPromoCode;

  /**
   * vgResendSms and vgBirthdayFilled are the only LinearLayout containers; the other vg fields are
   * FrameLayouts.
   */
  @NonNull
  public final LinearLayout vgResendSms;

  @NonNull
  public final FrameLayout vgSmsCode;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter;
   * the order must match bind's argument list, since many neighbouring parameters share a type and
   * a swap would still compile.
   */
  private FragmentRegistrationStepOneScrollContentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGetSmsCode, @NonNull Button btnRegister,
      @NonNull ImageView btnVisibilityPassword, @NonNull CheckBox cbAgreement,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etFirstName,
      @NonNull TextInputEditText etLastName, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etPatronymic, @NonNull SelectableEditText etPhone,
      @NonNull TextInputEditText etPromoCode, @NonNull TextInputEditText etSmsCode,
      @NonNull ViewClearTextRegistrationBinding ivClearBirthday,
      @NonNull ViewClearTextRegistrationBinding ivClearEmail,
      @NonNull ViewClearTextRegistrationBinding ivClearFirstName,
      @NonNull ViewClearTextRegistrationBinding ivClearLastName,
      @NonNull ViewClearTextRegistrationBinding ivClearPatronymic,
      @NonNull ViewClearTextRegistrationBinding ivClearPhone,
      @NonNull ViewClearTextBinding ivClearPromoCode,
      @NonNull ViewClearTextRegistrationBinding ivClearSmsCode, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilLastName,
      @NonNull TextInputLayout tilPassword, @NonNull TextInputLayout tilPatronymic,
      @NonNull TextInputLayout tilPhone, @NonNull TextInputLayout tilPromoCode,
      @NonNull TextInputLayout tilSmsCode, @NonNull TextView tvAgreement,
      @NonNull TextView tvBirthday, @NonNull TextView tvBirthdayError,
      @NonNull TextView tvBirthdayHint, @NonNull TextView tvHavePromoCode,
      @NonNull TextView tvResendSms, @NonNull View vBirthdayDivider,
      @NonNull FrameLayout vgBirthday, @NonNull LinearLayout vgBirthdayFilled,
      @NonNull FrameLayout vgEmail, @NonNull FrameLayout vgLastName,
      @NonNull FrameLayout vgPassword, @NonNull FrameLayout vgPhone,
      @NonNull FrameLayout vgPromoCode, @NonNull LinearLayout vgResendSms,
      @NonNull FrameLayout vgSmsCode) {
    this.rootView = rootView;
    this.btnGetSmsCode = btnGetSmsCode;
    this.btnRegister = btnRegister;
    this.btnVisibilityPassword = btnVisibilityPassword;
    this.cbAgreement = cbAgreement;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPassword = etPassword;
    this.etPatronymic = etPatronymic;
    this.etPhone = etPhone;
    this.etPromoCode = etPromoCode;
    this.etSmsCode = etSmsCode;
    this.ivClearBirthday = ivClearBirthday;
    this.ivClearEmail = ivClearEmail;
    this.ivClearFirstName = ivClearFirstName;
    this.ivClearLastName = ivClearLastName;
    this.ivClearPatronymic = ivClearPatronymic;
    this.ivClearPhone = ivClearPhone;
    this.ivClearPromoCode = ivClearPromoCode;
    this.ivClearSmsCode = ivClearSmsCode;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilPassword = tilPassword;
    this.tilPatronymic = tilPatronymic;
    this.tilPhone = tilPhone;
    this.tilPromoCode = tilPromoCode;
    this.tilSmsCode = tilSmsCode;
    this.tvAgreement = tvAgreement;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayError = tvBirthdayError;
    this.tvBirthdayHint = tvBirthdayHint;
    this.tvHavePromoCode = tvHavePromoCode;
    this.tvResendSms = tvResendSms;
    this.vBirthdayDivider = vBirthdayDivider;
    this.vgBirthday = vgBirthday;
    this.vgBirthdayFilled = vgBirthdayFilled;
    this.vgEmail = vgEmail;
    this.vgLastName = vgLastName;
    this.vgPassword = vgPassword;
    this.vgPhone = vgPhone;
    this.vgPromoCode = vgPromoCode;
    this.vgResendSms = vgResendSms;
    this.vgSmsCode = vgSmsCode;
  }

  /**
   * Returns the view bind received, cast to LinearLayout; for the outer step-one binding this is
   * the view with id incContent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static FragmentRegistrationStepOneScrollContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationStepOneScrollContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params and inflate
    // returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_registration_step_one_scroll_content, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if it throws, the root stays added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids; the root itself must be a LinearLayout
   * for the final cast.
   */
  @NonNull
  public static FragmentRegistrationStepOneScrollContentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Ids are checked in order of field name, and the first absent one ends the search; if both
      // etEmail and tilEmail were missing, the error would name etEmail, since it is checked
      // first.
      id = R.id.btnGetSmsCode;
      Button btnGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetSmsCode == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnVisibilityPassword;
      // Looked up as an ImageView, so any ImageView subclass passes the cast but a Button would
      // not.
      ImageView btnVisibilityPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnVisibilityPassword == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      TextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      TextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPatronymic;
      TextInputEditText etPatronymic = ViewBindings.findChildViewById(rootView, id);
      if (etPatronymic == null) {
        break missingId;
      }

      id = R.id.etPhone;
      // The found view is cast to SelectableEditText here; a plain EditText under etPhone would
      // fail with ClassCastException rather than with the missing-view error.
      SelectableEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPromoCode;
      TextInputEditText etPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (etPromoCode == null) {
        break missingId;
      }

      id = R.id.etSmsCode;
      TextInputEditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      // Each clear control is found as a plain View and bound right away; a view missing inside
      // the included layout makes the nested bind throw before any later id here is checked.
      id = R.id.ivClearBirthday;
      View ivClearBirthday = ViewBindings.findChildViewById(rootView, id);
      if (ivClearBirthday == null) {
        break missingId;
      }
      ViewClearTextRegistrationBinding binding_ivClearBirthday = ViewClearTextRegistrationBinding.bind(ivClearBirthday);

      id = R.id.ivClearEmail;
      View ivClearEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEmail == null) {
        break missingId;
      }
      ViewClearTextRegistrationBinding binding_ivClearEmail = ViewClearTextRegistrationBinding.bind(ivClearEmail);

      id = R.id.ivClearFirstName;
      View ivClearFirstName = ViewBindings.findChildViewById(rootView, id);
      if (ivClearFirstName == null) {
        break missingId;
      }
      ViewClearTextRegistrationBinding binding_ivClearFirstName = ViewClearTextRegistrationBinding.bind(ivClearFirstName);

      id = R.id.ivClearLastName;
      View ivClearLastName = ViewBindings.findChildViewById(rootView, id);
      if (ivClearLastName == null) {
        break missingId;
      }
      ViewClearTextRegistrationBinding binding_ivClearLastName = ViewClearTextRegistrationBinding.bind(ivClearLastName);

      id = R.id.ivClearPatronymic;
      View ivClearPatronymic = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPatronymic == null) {
        break missingId;
      }
      ViewClearTextRegistrationBinding binding_ivClearPatronymic = ViewClearTextRegistrationBinding.bind(ivClearPatronymic);

      id = R.id.ivClearPhone;
      View ivClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPhone == null) {
        break missingId;
      }
      ViewClearTextRegistrationBinding binding_ivClearPhone = ViewClearTextRegistrationBinding.bind(ivClearPhone);

      id = R.id.ivClearPromoCode;
      View ivClearPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPromoCode == null) {
        break missingId;
      }
      // Bound with ViewClearTextBinding to match the field's type, unlike the other clear
      // controls.
      ViewClearTextBinding binding_ivClearPromoCode = ViewClearTextBinding.bind(ivClearPromoCode);

      id = R.id.ivClearSmsCode;
      View ivClearSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSmsCode == null) {
        break missingId;
      }
      ViewClearTextRegistrationBinding binding_ivClearSmsCode = ViewClearTextRegistrationBinding.bind(ivClearSmsCode);

      // The TextInputLayout lookups only confirm presence and type; nothing here links them to the
      // edit fields found above.
      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilFirstName;
      TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.tilLastName;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilPatronymic;
      TextInputLayout tilPatronymic = ViewBindings.findChildViewById(rootView, id);
      if (tilPatronymic == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tilPromoCode;
      TextInputLayout tilPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tilPromoCode == null) {
        break missingId;
      }

      id = R.id.tilSmsCode;
      TextInputLayout tilSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tilSmsCode == null) {
        break missingId;
      }

      // The birthday text views are separate lookups, so tvBirthday, tvBirthdayError and
      // tvBirthdayHint must each exist in the layout.
      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvBirthdayError;
      TextView tvBirthdayError = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayError == null) {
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

      id = R.id.tvResendSms;
      TextView tvResendSms = ViewBindings.findChildViewById(rootView, id);
      if (tvResendSms == null) {
        break missingId;
      }

      id = R.id.vBirthdayDivider;
      View vBirthdayDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBirthdayDivider == null) {
        break missingId;
      }

      // Container lookups run last, so a layout missing only a container passes every earlier
      // check before failing here.
      id = R.id.vgBirthday;
      FrameLayout vgBirthday = ViewBindings.findChildViewById(rootView, id);
      if (vgBirthday == null) {
        break missingId;
      }

      id = R.id.vgBirthdayFilled;
      LinearLayout vgBirthdayFilled = ViewBindings.findChildViewById(rootView, id);
      if (vgBirthdayFilled == null) {
        break missingId;
      }

      id = R.id.vgEmail;
      FrameLayout vgEmail = ViewBindings.findChildViewById(rootView, id);
      if (vgEmail == null) {
        break missingId;
      }

      id = R.id.vgLastName;
      FrameLayout vgLastName = ViewBindings.findChildViewById(rootView, id);
      if (vgLastName == null) {
        break missingId;
      }

      id = R.id.vgPassword;
      FrameLayout vgPassword = ViewBindings.findChildViewById(rootView, id);
      if (vgPassword == null) {
        break missingId;
      }

      id = R.id.vgPhone;
      FrameLayout vgPhone = ViewBindings.findChildViewById(rootView, id);
      if (vgPhone == null) {
        break missingId;
      }

      id = R.id.vgPromoCode;
      FrameLayout vgPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (vgPromoCode == null) {
        break missingId;
      }

      id = R.id.vgResendSms;
      LinearLayout vgResendSms = ViewBindings.findChildViewById(rootView, id);
      if (vgResendSms == null) {
        break missingId;
      }

      // The last lookup; passing it means every required view and nested binding is in hand.
      id = R.id.vgSmsCode;
      FrameLayout vgSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (vgSmsCode == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root to be a LinearLayout,
      // otherwise ClassCastException is thrown instead of a binding.
      return new FragmentRegistrationStepOneScrollContentBinding((LinearLayout) rootView,
          btnGetSmsCode, btnRegister, btnVisibilityPassword, cbAgreement, etEmail, etFirstName,
          etLastName, etPassword, etPatronymic, etPhone, etPromoCode, etSmsCode,
          binding_ivClearBirthday, binding_ivClearEmail, binding_ivClearFirstName,
          binding_ivClearLastName, binding_ivClearPatronymic, binding_ivClearPhone,
          binding_ivClearPromoCode, binding_ivClearSmsCode, tilEmail, tilFirstName, tilLastName,
          tilPassword, tilPatronymic, tilPhone, tilPromoCode, tilSmsCode, tvAgreement, tvBirthday,
          tvBirthdayError, tvBirthdayHint, tvHavePromoCode, tvResendSms, vBirthdayDivider,
          vgBirthday, vgBirthdayFilled, vgEmail, vgLastName, vgPassword, vgPhone, vgPromoCode,
          vgResendSms, vgSmsCode);
    }
    // getResourceName gives the full package:id/name form, so a missing vgSmsCode yields a message
    // ending in id/vgSmsCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
