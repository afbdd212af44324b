/*
 * Holds the need-identity header layout: a ConstraintLayout root with a button and a short-name
 * text view, reached through final fields. The one-argument inflate delegates to the
 * three-argument one, which inflates the layout and hands the root to bind. bind resolves the two
 * children in a fixed order and stops with a NullPointerException naming the first id it cannot
 * find.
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

public final class ControllerRightMenuHeaderNeedIdentityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnIdentification;

  @NonNull
  public final TextView tvShortName;

  private ControllerRightMenuHeaderNeedIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnIdentification, @NonNull TextView tvShortName) {
    this.rootView = rootView;
    this.btnIdentification = btnIdentification;
    this.tvShortName = tvShortName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerRightMenuHeaderNeedIdentityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attaching; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerRightMenuHeaderNeedIdentityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the explicit addView below does that, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.controller_right_menu_header_need_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerRightMenuHeaderNeedIdentityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order the fields are declared. The label break skips the constructor
      // and leaves id on the failing lookup, so a missing tvShortName is reported even though
      // btnIdentification was found.
      id = R.id.btnIdentification;
      Button btnIdentification = ViewBindings.findChildViewById(rootView, id);
      if (btnIdentification == null) {
        break missingId;
      }

      id = R.id.tvShortName;
      TextView tvShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvShortName == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ControllerRightMenuHeaderNeedIdentityBinding((ConstraintLayout) rootView,
          btnIdentification, tvShortName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
