/*
 * Binds the controller_right_menu_header_auth layout: a ConstraintLayout root with one TextView
 * found by id. The inflate overloads build the tree and defer to bind, and getRoot returns the
 * cast root.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ControllerRightMenuHeaderAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvShortName;

  private ControllerRightMenuHeaderAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvShortName) {
    this.rootView = rootView;
    this.tvShortName = tvShortName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerRightMenuHeaderAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerRightMenuHeaderAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.controller_right_menu_header_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerRightMenuHeaderAuthBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Only tvShortName is required, so the block either builds the binding or breaks with id set
    // to it.
    missingId: {
      id = R.id.tvShortName;
      TextView tvShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvShortName == null) {
        break missingId;
      }

      return new ControllerRightMenuHeaderAuthBinding((ConstraintLayout) rootView, tvShortName);
    }
    // getResourceName gives the readable resource name for the message; because this path throws,
    // bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
