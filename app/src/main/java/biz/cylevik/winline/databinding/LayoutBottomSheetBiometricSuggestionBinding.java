/*
 * Wraps a LinearLayout inflated from layout_bottom_sheet_biometric_suggestion and exposes its two
 * TextView buttons, subtitle and divider View as final fields. Both inflate methods end in bind,
 * which finds every child by ID once, so callers read the fields instead of searching the tree
 * again. bind either returns an object with every field set or throws, so no instance holds a null
 * field.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutBottomSheetBiometricSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final View vLine;

  /**
   * Same object as rootView: bind casts the root into this field as well, so getRoot() and this
   * field refer to one LinearLayout, and a root of any other type throws ClassCastException in
   * bind.
   */
  @NonNull
  public final LinearLayout vgBiometricSuggestion;

  private LayoutBottomSheetBiometricSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNo, @NonNull TextView btnYes, @NonNull TextView tvSubTitle,
      @NonNull View vLine, @NonNull LinearLayout vgBiometricSuggestion) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.tvSubTitle = tvSubTitle;
    this.vLine = vLine;
    this.vgBiometricSuggestion = vgBiometricSuggestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetBiometricSuggestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetBiometricSuggestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so parent only
    // supplies layout params here. The addView call below does the attaching, and with a null
    // parent and attachToParent true that call throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_biometric_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetBiometricSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out of this
    // block it still holds the failing ID. For example, if btnNo is found but btnYes is not, the
    // exception reads "Missing required view with ID: <package>:id/btnYes".
    missingId: {
      id = R.id.btnNo;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      LinearLayout vgBiometricSuggestion = (LinearLayout) rootView;

      return new LayoutBottomSheetBiometricSuggestionBinding((LinearLayout) rootView, btnNo,
          btnYes, tvSubTitle, vLine, vgBiometricSuggestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
