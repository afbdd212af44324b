/*
 * Holds typed references to the fragment_pin_code_input layout: an AppCompatImageView, a
 * FrameLayout, two text views, a PinCodeKeyboardView, a PointsProgressView and two plain views.
 * inflate builds the layout detached, optionally attaches it and passes the root to bind, which
 * resolves these eight child ids in order and throws on the first absent one. The
 * CoordinatorLayout root is held twice, privately as rootLayout for getRoot and publicly as
 * rootView, both set to the same object.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.PointsProgressView;
import biz.cylevik.winline.presentation.views.keyboards.PinCodeKeyboardView;

public final class FragmentPinCodeInputBinding implements ViewBinding {
  /**
   * Root returned by getRoot; kept private, while the public field rootView below refers to the
   * same object.
   */
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Public alias of the root: bind passes the same cast view as both rootLayout and this field, so
   * either reference reaches the CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vBottomSheetOverlay;

  @NonNull
  public final PinCodeKeyboardView vPinCode;

  @NonNull
  public final PointsProgressView vPinLoad;

  @NonNull
  public final FrameLayout vgBack;

  private FragmentPinCodeInputBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AppCompatImageView ivBack, @NonNull CoordinatorLayout rootView,
      @NonNull View statusBar, @NonNull TextView tvMessage, @NonNull AppCompatTextView tvTitle,
      @NonNull View vBottomSheetOverlay, @NonNull PinCodeKeyboardView vPinCode,
      @NonNull PointsProgressView vPinLoad, @NonNull FrameLayout vgBack) {
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vBottomSheetOverlay = vBottomSheetOverlay;
    this.vPinCode = vPinCode;
    this.vPinLoad = vPinLoad;
    this.vgBack = vgBack;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPinCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false so inflate returns the layout root for bind; parent only lends layout params.
    View root = inflater.inflate(R.layout.fragment_pin_code_input, parent, false);
    if (attachToParent) {
      // NullPointerException here when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinCodeInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so breaking out of this block leaves it naming the first
    // missing view.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The trailing underscore avoids clashing with the parameter rootView; the cast runs after
      // ivBack is found but before the other lookups, so a root that is not a CoordinatorLayout
      // throws ClassCastException at this point.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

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

      id = R.id.vBottomSheetOverlay;
      View vBottomSheetOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSheetOverlay == null) {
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

      // The root is cast a second time here for rootLayout; both root arguments are the same
      // object.
      return new FragmentPinCodeInputBinding((CoordinatorLayout) rootView, ivBack, rootView_,
          statusBar, tvMessage, tvTitle, vBottomSheetOverlay, vPinCode, vPinLoad, vgBack);
    }
    // Example: if the layout lacks R.id.vPinLoad, the six lookups before it succeed, id holds
    // R.id.vPinLoad and the message names id/vPinLoad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
