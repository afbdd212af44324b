/*
 * Binds the controller_right_menu_header_docs_selfie layout: a ConstraintLayout root with a button
 * and a TextView, both found by id. The inflate overloads build the tree and pass it to bind,
 * which looks up the button first and then the text, and throws with the resource name of the
 * first missing one.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ControllerRightMenuHeaderDocsSelfieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNewSelfie;

  @NonNull
  public final TextView tvShortName;

  private ControllerRightMenuHeaderDocsSelfieBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNewSelfie, @NonNull TextView tvShortName) {
    this.rootView = rootView;
    this.btnNewSelfie = btnNewSelfie;
    this.tvShortName = tvShortName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerRightMenuHeaderDocsSelfieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerRightMenuHeaderDocsSelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true then adds the root and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.controller_right_menu_header_docs_selfie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerRightMenuHeaderDocsSelfieBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // btnNewSelfie is searched before tvShortName, so if both are absent the error names
    // btnNewSelfie and tvShortName is never searched.
    missingId: {
      id = R.id.btnNewSelfie;
      Button btnNewSelfie = ViewBindings.findChildViewById(rootView, id);
      if (btnNewSelfie == null) {
        break missingId;
      }

      id = R.id.tvShortName;
      TextView tvShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvShortName == null) {
        break missingId;
      }

      return new ControllerRightMenuHeaderDocsSelfieBinding((ConstraintLayout) rootView,
          btnNewSelfie, tvShortName);
    }
    // getResourceName turns id into its full resource name, so the failure names the view instead
    // of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
