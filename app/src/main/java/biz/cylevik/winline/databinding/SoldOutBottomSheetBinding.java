/*
 * Binds the sold_out_bottom_sheet layout, a FrameLayout root holding two image views, a Lottie
 * animation view, three text views, three plain views, a FrameLayout and a LinearLayoutCompat.
 * Each child gets a final field. Both inflate methods inflate the layout, attach it only when
 * asked, and pass the root to bind. bind resolves all eleven children by id in a fixed order and
 * returns the object only when each one is found. Otherwise it throws a NullPointerException that
 * names the first absent id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Instances are built only inside bind, after every lookup has succeeded, so no field is ever
 * null.
 */
public final class SoldOutBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSuccess;

  /**
   * Typed as LottieAnimationView, so callers can reach the Lottie animation methods without a
   * cast.
   */
  @NonNull
  public final LottieAnimationView pbLoad;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDividerBottom1;

  @NonNull
  public final View vDividerBottom2;

  @NonNull
  public final View vLine;

  /**
   * A separate FrameLayout child with its own id, distinct from the FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout vgButton;

  @NonNull
  public final LinearLayoutCompat vgContent;

  /**
   * Only bind calls this, passing views already checked for null.
   */
  private SoldOutBottomSheetBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivSuccess, @NonNull LottieAnimationView pbLoad, @NonNull TextView tvButton,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull View vDividerBottom1,
      @NonNull View vDividerBottom2, @NonNull View vLine, @NonNull FrameLayout vgButton,
      @NonNull LinearLayoutCompat vgContent) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSuccess = ivSuccess;
    this.pbLoad = pbLoad;
    this.tvButton = tvButton;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vDividerBottom1 = vDividerBottom1;
    this.vDividerBottom2 = vDividerBottom2;
    this.vLine = vLine;
    this.vgButton = vgButton;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoldOutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoldOutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; the parent, if any, only supplies
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.sold_out_bottom_sheet, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoldOutBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the lookup that failed, which the error path
    // below reads.
    missingId: {
      // Lookups run in this order, so if both ivIcon and vgContent are absent, the message names
      // ivIcon.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.pbLoad;
      LottieAnimationView pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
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

      id = R.id.vDividerBottom1;
      View vDividerBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (vDividerBottom1 == null) {
        break missingId;
      }

      id = R.id.vDividerBottom2;
      View vDividerBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (vDividerBottom2 == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vgButton;
      FrameLayout vgButton = ViewBindings.findChildViewById(rootView, id);
      if (vgButton == null) {
        break missingId;
      }

      id = R.id.vgContent;
      LinearLayoutCompat vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException here rather than the missing-view error.
      return new SoldOutBottomSheetBinding((FrameLayout) rootView, ivIcon, ivSuccess, pbLoad,
          tvButton, tvDescription, tvTitle, vDividerBottom1, vDividerBottom2, vLine, vgButton,
          vgContent);
    }
    // For example, a missing tvButton leaves id at R.id.tvButton, and the message ends with a name
    // of the form package:id/tvButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
