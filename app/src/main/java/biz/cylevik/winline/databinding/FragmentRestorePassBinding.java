/*
 * Wraps the inflated fragment_restore_pass layout: a LinearLayout root plus nineteen required
 * descendants, among them text views, image views, grouping layouts, a nested toolbar binding and
 * two custom input layouts. Callers inflate through one of two overloads or call bind on an
 * existing tree. Every path ends in bind, which resolves the descendants in a fixed order and
 * either builds the instance or throws, naming the first absent id. The layout also holds a
 * descendant with the id rootView, so the outermost view is stored under a different field name.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.registration.RegPhoneTextInputLayout;
import biz.cylevik.winline.presentation.views.registration.RegTextInputLayout;

public final class FragmentRestorePassBinding implements ViewBinding {
  /**
   * Named rootLayout because the public rootView field below holds a ScrollView descendant.
   * getRoot returns this field, not rootView.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView btnResendSms;

  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

  @NonNull
  public final ImageView ivBirthday;

  @NonNull
  public final ImageView ivClearBirthday;

  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivSmsCode;

  /**
   * A ScrollView found by R.id.rootView inside the tree, distinct from the outermost view returned
   * by getRoot.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvBirthdayFilled;

  @NonNull
  public final TextView tvBirthdayFilledText;

  @NonNull
  public final TextView tvBirthdayHint;

  @NonNull
  public final ConstraintLayout vgBirthday;

  @NonNull
  public final LinearLayout vgPhone;

  /**
   * bind checks only that a view exists under this id. A view of another class under the same id
   * fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final RegPhoneTextInputLayout vgPhoneNumberField;

  @NonNull
  public final LinearLayout vgRootView;

  @NonNull
  public final LinearLayout vgSmsCode;

  @NonNull
  public final RegTextInputLayout vgSmsCodeField;

  private FragmentRestorePassBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView btnContinue, @NonNull TextView btnResendSms,
      @NonNull ToolbarWithLogoLightBinding incToolbar, @NonNull ImageView ivBirthday,
      @NonNull ImageView ivClearBirthday, @NonNull ImageView ivClearPhone,
      @NonNull ImageView ivPhone, @NonNull ImageView ivSmsCode, @NonNull ScrollView rootView,
      @NonNull View statusBar, @NonNull TextView tvBirthdayFilled,
      @NonNull TextView tvBirthdayFilledText, @NonNull TextView tvBirthdayHint,
      @NonNull ConstraintLayout vgBirthday, @NonNull LinearLayout vgPhone,
      @NonNull RegPhoneTextInputLayout vgPhoneNumberField, @NonNull LinearLayout vgRootView,
      @NonNull LinearLayout vgSmsCode, @NonNull RegTextInputLayout vgSmsCodeField) {
    this.rootLayout = rootLayout;
    this.btnContinue = btnContinue;
    this.btnResendSms = btnResendSms;
    this.incToolbar = incToolbar;
    this.ivBirthday = ivBirthday;
    this.ivClearBirthday = ivClearBirthday;
    this.ivClearPhone = ivClearPhone;
    this.ivPhone = ivPhone;
    this.ivSmsCode = ivSmsCode;
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.tvBirthdayFilled = tvBirthdayFilled;
    this.tvBirthdayFilledText = tvBirthdayFilledText;
    this.tvBirthdayHint = tvBirthdayHint;
    this.vgBirthday = vgBirthday;
    this.vgPhone = vgPhone;
    this.vgPhoneNumberField = vgPhoneNumberField;
    this.vgRootView = vgRootView;
    this.vgSmsCode = vgSmsCode;
    this.vgSmsCodeField = vgSmsCodeField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentRestorePassBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestorePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. A true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.fragment_restore_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestorePassBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so the first absent view breaks out with id pointing
    // at it. For instance, if btnContinue through vgPhone are present but vgPhoneNumberField is
    // not, the exception names R.id.vgPhoneNumberField and the last three lookups are skipped.
    missingId: {
      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnResendSms;
      TextView btnResendSms = ViewBindings.findChildViewById(rootView, id);
      if (btnResendSms == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and wrapped by its own binding before the remaining
      // lookups continue.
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

      id = R.id.rootView;
      // The trailing underscore keeps this local apart from the rootView parameter, which every
      // lookup still searches from. findChildViewById looks only among the root's children, so
      // this matches the inner ScrollView rather than the root itself.
      ScrollView rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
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

      id = R.id.vgBirthday;
      ConstraintLayout vgBirthday = ViewBindings.findChildViewById(rootView, id);
      if (vgBirthday == null) {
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

      id = R.id.vgRootView;
      LinearLayout vgRootView = ViewBindings.findChildViewById(rootView, id);
      if (vgRootView == null) {
        break missingId;
      }

      id = R.id.vgSmsCode;
      LinearLayout vgSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (vgSmsCode == null) {
        break missingId;
      }

      id = R.id.vgSmsCodeField;
      RegTextInputLayout vgSmsCodeField = ViewBindings.findChildViewById(rootView, id);
      if (vgSmsCodeField == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. rootView is the outer view cast to LinearLayout,
      // which throws ClassCastException if the layout root differs, while rootView_ is the inner
      // ScrollView.
      return new FragmentRestorePassBinding((LinearLayout) rootView, btnContinue, btnResendSms,
          binding_incToolbar, ivBirthday, ivClearBirthday, ivClearPhone, ivPhone, ivSmsCode,
          rootView_, statusBar, tvBirthdayFilled, tvBirthdayFilledText, tvBirthdayHint, vgBirthday,
          vgPhone, vgPhoneNumberField, vgRootView, vgSmsCode, vgSmsCodeField);
    }
    // Reached only through a break, so id holds the first missing view's id, and getResourceName
    // makes it readable in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
