/*
 * Binds the controller_right_menu_header_didnt_auth layout: a ConstraintLayout root holding a
 * Space and two buttons, each found by id. Both inflate overloads pass the new tree to bind, which
 * requires all three children and throws with the resource name of the first one it cannot find.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ControllerRightMenuHeaderDidntAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space authSpace;

  @NonNull
  public final Button btnAuth;

  @NonNull
  public final Button btnRegister;

  private ControllerRightMenuHeaderDidntAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space authSpace, @NonNull Button btnAuth, @NonNull Button btnRegister) {
    this.rootView = rootView;
    this.authSpace = authSpace;
    this.btnAuth = btnAuth;
    this.btnRegister = btnRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerRightMenuHeaderDidntAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerRightMenuHeaderDidntAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params; attachToParent true
    // adds the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.controller_right_menu_header_didnt_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerRightMenuHeaderDidntAuthBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups go authSpace, btnAuth, btnRegister; with btnAuth absent the block breaks before
    // btnRegister is searched, so the error names btnAuth even if btnRegister is also absent. The
    // Space is required just like the buttons.
    missingId: {
      id = R.id.authSpace;
      Space authSpace = ViewBindings.findChildViewById(rootView, id);
      if (authSpace == null) {
        break missingId;
      }

      id = R.id.btnAuth;
      Button btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      return new ControllerRightMenuHeaderDidntAuthBinding((ConstraintLayout) rootView, authSpace,
          btnAuth, btnRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name of the id that broke out of the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
