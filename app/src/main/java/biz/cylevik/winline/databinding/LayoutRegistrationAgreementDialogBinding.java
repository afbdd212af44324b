/*
 * Binds the registration agreement dialog: a LinearLayout root holding a scrollable message, two
 * checkbox-and-text agreement rows, a delimiter view and a continue button. inflate builds the
 * tree from the layout resource and passes it to bind. bind resolves the eight children in a fixed
 * order and creates the binding only if all are found. Otherwise it throws one exception naming
 * the first absent ID. Callers can therefore use every field without null checks.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.auth.registration2.view.ButtonRegistrationView;

public final class LayoutRegistrationAgreementDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ButtonRegistrationView, so the layout must use that class, or a subclass, under this
   * ID.
   */
  @NonNull
  public final ButtonRegistrationView btnContinue;

  @NonNull
  public final CheckBox cbAgeAgreement;

  @NonNull
  public final CheckBox cbInformationAgreement;

  @NonNull
  public final ScrollView svText;

  @NonNull
  public final TextView tvAgeAgreement;

  @NonNull
  public final TextView tvInformationAgreement;

  @NonNull
  public final TextView tvMessage;

  /**
   * Declared as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View vDelimiter;

  private LayoutRegistrationAgreementDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonRegistrationView btnContinue, @NonNull CheckBox cbAgeAgreement,
      @NonNull CheckBox cbInformationAgreement, @NonNull ScrollView svText,
      @NonNull TextView tvAgeAgreement, @NonNull TextView tvInformationAgreement,
      @NonNull TextView tvMessage, @NonNull View vDelimiter) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cbAgeAgreement = cbAgeAgreement;
    this.cbInformationAgreement = cbInformationAgreement;
    this.svText = svText;
    this.tvAgeAgreement = tvAgeAgreement;
    this.tvInformationAgreement = tvInformationAgreement;
    this.tvMessage = tvMessage;
    this.vDelimiter = vDelimiter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegistrationAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegistrationAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The explicit addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_registration_agreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegistrationAgreementDialogBinding bind(@NonNull View rootView) {
    // Carries the ID being looked up, so the code after the block knows which view was missing.
    int id;
    missingId: {
      id = R.id.btnContinue;
      ButtonRegistrationView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cbAgeAgreement;
      // The two CheckBox fields share a type, so only the ID decides which one each field
      // receives.
      CheckBox cbAgeAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgeAgreement == null) {
        break missingId;
      }

      id = R.id.cbInformationAgreement;
      CheckBox cbInformationAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbInformationAgreement == null) {
        break missingId;
      }

      id = R.id.svText;
      // A view with this ID that is not a ScrollView throws ClassCastException on assignment
      // rather than the missing-view exception.
      ScrollView svText = ViewBindings.findChildViewById(rootView, id);
      if (svText == null) {
        break missingId;
      }

      id = R.id.tvAgeAgreement;
      TextView tvAgeAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeAgreement == null) {
        break missingId;
      }

      id = R.id.tvInformationAgreement;
      TextView tvInformationAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationAgreement == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.vDelimiter;
      View vDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (vDelimiter == null) {
        break missingId;
      }

      // The argument order must match the constructor. Swapping the CheckBox or TextView arguments
      // would still compile but attach listeners or text to the wrong rows.
      return new LayoutRegistrationAgreementDialogBinding((LinearLayout) rootView, btnContinue,
          cbAgeAgreement, cbInformationAgreement, svText, tvAgeAgreement, tvInformationAgreement,
          tvMessage, vDelimiter);
    }
    // Example: if cbAgeAgreement is found but cbInformationAgreement is not, id holds
    // R.id.cbInformationAgreement and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
