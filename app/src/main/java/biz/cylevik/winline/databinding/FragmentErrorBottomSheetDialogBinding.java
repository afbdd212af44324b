/*
 * Gives typed, non-null references to the child views of the fragment_error_bottom_sheet_dialog
 * layout, whose root is a ConstraintLayout. Callers either use inflate, which inflates the layout
 * and passes the new root to bind, or call bind directly on a view tree they already have. bind
 * looks up each required child by id in a fixed order and runs the private constructor only after
 * all of them are found, so every instance has all fields set. A tree that lacks any of them
 * produces a NullPointerException naming the first missing id, and no binding is returned.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.auth.registration2.view.ButtonRegistrationView;

public final class FragmentErrorBottomSheetDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind also puts this same object in vgRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonRegistrationView btn1;

  @NonNull
  public final ButtonRegistrationView btn2;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRequired;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same object as rootView
   * and getRoot.
   */
  @NonNull
  public final ConstraintLayout vgRootView;

  private FragmentErrorBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonRegistrationView btn1, @NonNull ButtonRegistrationView btn2,
      @NonNull ImageView ivHeader, @NonNull LinearLayout llTitle, @NonNull TextView tvDescription,
      @NonNull TextView tvRequired, @NonNull TextView tvTitle, @NonNull View vLine,
      @NonNull LinearLayout vgContent, @NonNull ConstraintLayout vgRootView) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.ivHeader = ivHeader;
    this.llTitle = llTitle;
    this.tvDescription = tvDescription;
    this.tvRequired = tvRequired;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vgContent = vgContent;
    this.vgRootView = vgRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout params, then adds the
   * root itself when attachToParent is true. That path calls parent.addView, so parent must be
   * non-null whenever attachToParent is true. The result always goes through bind, so a layout
   * missing a required id fails here as well.
   */
  @NonNull
  public static FragmentErrorBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_error_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a tree whose root is a ConstraintLayout; any other root type fails with
   * ClassCastException at the cast below, after all id lookups have passed.
   */
  @NonNull
  public static FragmentErrorBottomSheetDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only below rootView, so these ids must belong to
      // descendants; the root itself is taken by a cast further down.
      id = R.id.btn1;
      ButtonRegistrationView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      ButtonRegistrationView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvRequired;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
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

      ConstraintLayout vgRootView = (ConstraintLayout) rootView;

      return new FragmentErrorBottomSheetDialogBinding((ConstraintLayout) rootView, btn1, btn2,
          ivHeader, llTitle, tvDescription, tvRequired, tvTitle, vLine, vgContent, vgRootView);
    }
    // Reached only through a break, when id still holds the lookup that failed. getResourceName
    // turns it into a readable resource name for the message. For example, a tree without btn2
    // reports btn2 even if later ids are missing too, because those are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
