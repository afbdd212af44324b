/*
 * Gives typed access to the order-call header layout: a ConstraintLayout root holding an
 * order-call button and a short-name text view. Callers inflate through either inflate overload or
 * bind an existing view. Every path ends in bind, which returns a binding only when both children
 * exist and otherwise throws with the missing view's resource name.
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

public final class ControllerRightMenuHeaderOrderCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOrderCall;

  @NonNull
  public final TextView tvShortName;

  private ControllerRightMenuHeaderOrderCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOrderCall, @NonNull TextView tvShortName) {
    this.rootView = rootView;
    this.btnOrderCall = btnOrderCall;
    this.tvShortName = tvShortName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerRightMenuHeaderOrderCallBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached to a container nor given
    // layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerRightMenuHeaderOrderCallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params. attachToParent triggers the addView below,
    // so a true flag with a null parent would fail there.
    View root = inflater.inflate(R.layout.controller_right_menu_header_order_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerRightMenuHeaderOrderCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its id before searching, so the exception text below always matches the
      // view that was not found.
      id = R.id.btnOrderCall;
      Button btnOrderCall = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderCall == null) {
        break missingId;
      }

      id = R.id.tvShortName;
      TextView tvShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvShortName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ControllerRightMenuHeaderOrderCallBinding((ConstraintLayout) rootView, btnOrderCall,
          tvShortName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
