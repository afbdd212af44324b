/*
 * Binds the controller_right_menu_header_fill_fio layout: a ConstraintLayout root with a button
 * and a TextView, both found by id. The inflate overloads build the tree and pass it to bind,
 * which looks up btnFillFio and then tvShortName, and throws with the resource name of the first
 * one missing.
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

public final class ControllerRightMenuHeaderFillFioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFillFio;

  @NonNull
  public final TextView tvShortName;

  private ControllerRightMenuHeaderFillFioBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFillFio, @NonNull TextView tvShortName) {
    this.rootView = rootView;
    this.btnFillFio = btnFillFio;
    this.tvShortName = tvShortName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerRightMenuHeaderFillFioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerRightMenuHeaderFillFioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params; attaching is done by
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.controller_right_menu_header_fill_fio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerRightMenuHeaderFillFioBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // With btnFillFio absent the block breaks at once with id set to it, so tvShortName is only
    // searched once the button has been found.
    missingId: {
      id = R.id.btnFillFio;
      Button btnFillFio = ViewBindings.findChildViewById(rootView, id);
      if (btnFillFio == null) {
        break missingId;
      }

      id = R.id.tvShortName;
      TextView tvShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvShortName == null) {
        break missingId;
      }

      return new ControllerRightMenuHeaderFillFioBinding((ConstraintLayout) rootView, btnFillFio,
          tvShortName);
    }
    // Because this path always throws, bind either returns a binding with both views present or
    // fails with the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
