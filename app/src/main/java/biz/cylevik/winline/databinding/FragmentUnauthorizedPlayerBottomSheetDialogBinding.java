/*
 * Gives typed access to the views of the fragment_unauthorized_player_bottom_sheet_dialog layout:
 * two ButtonRegistrationView buttons, a header image, title and description texts, a line, a
 * content container, and the FrameLayout root itself. inflate hands the inflated root to bind.
 * bind checks seven child ids in order and throws a NullPointerException naming the first absent
 * one; only when all are found does it build the instance.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.auth.registration2.view.ButtonRegistrationView;

import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentUnauthorizedPlayerBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonRegistrationView btnSignIn;

  @NonNull
  public final ButtonRegistrationView btnSignUp;

  @NonNull
  public final ShapeableImageView ivHeader;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * Refers to the very same FrameLayout as rootView, so getRoot() and vgRootView return one
   * object.
   */
  @NonNull
  public final FrameLayout vgRootView;

  /**
   * Receives the root twice, once as rootView and once as vgRootView, both from casts of the same
   * view in bind.
   */
  private FragmentUnauthorizedPlayerBottomSheetDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonRegistrationView btnSignIn, @NonNull ButtonRegistrationView btnSignUp,
      @NonNull ShapeableImageView ivHeader, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull View vLine, @NonNull LinearLayout vgContent,
      @NonNull FrameLayout vgRootView) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.btnSignUp = btnSignUp;
    this.ivHeader = ivHeader;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vgContent = vgContent;
    this.vgRootView = vgRootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnauthorizedPlayerBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnauthorizedPlayerBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the layout's root. When
    // attachToParent is true, parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.fragment_unauthorized_player_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnauthorizedPlayerBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only seven lookups happen here, because the root is not searched for: findChildViewById
    // looks only below it.
    missingId: {
      id = R.id.btnSignIn;
      ButtonRegistrationView btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      ButtonRegistrationView btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ShapeableImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vgContent;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // The root fills vgRootView by a plain cast instead of a lookup, so no missing-id check
      // applies to it. A root of another type throws ClassCastException here.
      FrameLayout vgRootView = (FrameLayout) rootView;

      return new FragmentUnauthorizedPlayerBottomSheetDialogBinding((FrameLayout) rootView,
          btnSignIn, btnSignUp, ivHeader, tvDescription, tvTitle, vLine, vgContent, vgRootView);
    }
    // Reached only through a break, with id holding the first absent id; for example,
    // R.id.btnSignUp when btnSignIn was found but btnSignUp was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
