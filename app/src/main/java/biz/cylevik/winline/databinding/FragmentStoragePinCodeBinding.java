/*
 * Holds typed references to the views of the fragment_storage_pin_code layout, whose
 * ConstraintLayout root contains a PinCodeKeyboardView, a PointsProgressView, title and message
 * text views, and the views ivBack, statusBar and vgBack. Both inflate methods build the view tree
 * and pass it to bind. bind resolves all seven child ids and only then calls the private
 * constructor, so an instance never holds a null reference. The fields are final, which ties each
 * instance to one view tree for its whole life.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.PointsProgressView;
import biz.cylevik.winline.presentation.views.keyboards.PinCodeKeyboardView;

public final class FragmentStoragePinCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final PinCodeKeyboardView vPinCode;

  @NonNull
  public final PointsProgressView vPinLoad;

  @NonNull
  public final FrameLayout vgBack;

  private FragmentStoragePinCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull View statusBar, @NonNull TextView tvMessage,
      @NonNull AppCompatTextView tvTitle, @NonNull PinCodeKeyboardView vPinCode,
      @NonNull PointsProgressView vPinLoad, @NonNull FrameLayout vgBack) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.statusBar = statusBar;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vPinCode = vPinCode;
    this.vPinLoad = vPinLoad;
    this.vgBack = vgBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoragePinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so that it can build layout parameters. attachToRoot is
   * fixed at false, so the inflater returns the inflated root rather than the parent. addView then
   * attaches that root when attachToParent is true.
   */
  @NonNull
  public static FragmentStoragePinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_storage_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in a fixed order, ivBack first and vgBack last, so when several views are
   * absent only the earliest is reported. The cast to ConstraintLayout runs only after every
   * lookup succeeds, so a root of another type passes all checks and then fails with
   * ClassCastException.
   */
  @NonNull
  public static FragmentStoragePinCodeBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vPinCode;
      PinCodeKeyboardView vPinCode = ViewBindings.findChildViewById(rootView, id);
      if (vPinCode == null) {
        break missingId;
      }

      id = R.id.vPinLoad;
      PointsProgressView vPinLoad = ViewBindings.findChildViewById(rootView, id);
      if (vPinLoad == null) {
        break missingId;
      }

      id = R.id.vgBack;
      FrameLayout vgBack = ViewBindings.findChildViewById(rootView, id);
      if (vgBack == null) {
        break missingId;
      }

      return new FragmentStoragePinCodeBinding((ConstraintLayout) rootView, ivBack, statusBar,
          tvMessage, tvTitle, vPinCode, vPinLoad, vgBack);
    }
    // getResourceName turns the numeric id into a package:type/entry name, such as one ending in
    // id/tvTitle, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
