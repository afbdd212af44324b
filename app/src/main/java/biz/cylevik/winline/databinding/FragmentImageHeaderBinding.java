/*
 * Wraps the fragment_image_header layout in a holder of typed view references. inflate builds the
 * view tree and passes it to bind. bind looks up each required child by ID and binds the included
 * toolbar through its own binding class. It then either returns a holder with every field filled
 * or throws with the name of the first ID it could not find. Callers reach the top FrameLayout
 * through getRoot and the children through the public final fields, which are never looked up
 * again.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentImageHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentToolbarRplBinding incToolbarRPL;

  @NonNull
  public final ImageView ivUpHeaderBg;

  @NonNull
  public final AppCompatTextView tvCustomTitle;

  @NonNull
  public final View vBottomGradient;

  @NonNull
  public final FrameLayout vgContent;

  @NonNull
  public final FrameLayout vgToolbarRPL;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentImageHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ContentToolbarRplBinding incToolbarRPL, @NonNull ImageView ivUpHeaderBg,
      @NonNull AppCompatTextView tvCustomTitle, @NonNull View vBottomGradient,
      @NonNull FrameLayout vgContent, @NonNull FrameLayout vgToolbarRPL) {
    this.rootView = rootView;
    this.incToolbarRPL = incToolbarRPL;
    this.ivUpHeaderBg = ivUpHeaderBg;
    this.tvCustomTitle = tvCustomTitle;
    this.vBottomGradient = vBottomGradient;
    this.vgContent = vgContent;
    this.vgToolbarRPL = vgToolbarRPL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the returned root is the inflated view
    // itself and not the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_image_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageHeaderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    missingId: {
      id = R.id.incToolbarRPL;
      View incToolbarRPL = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarRPL == null) {
        break missingId;
      }
      // The include is wrapped in its own binding class; any exception thrown there propagates
      // before the remaining views are checked.
      ContentToolbarRplBinding binding_incToolbarRPL = ContentToolbarRplBinding.bind(incToolbarRPL);

      id = R.id.ivUpHeaderBg;
      ImageView ivUpHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUpHeaderBg == null) {
        break missingId;
      }

      id = R.id.tvCustomTitle;
      AppCompatTextView tvCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTitle == null) {
        break missingId;
      }

      id = R.id.vBottomGradient;
      View vBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (vBottomGradient == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgToolbarRPL;
      FrameLayout vgToolbarRPL = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbarRPL == null) {
        break missingId;
      }

      // The root passed in must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentImageHeaderBinding((FrameLayout) rootView, binding_incToolbarRPL,
          ivUpHeaderBg, tvCustomTitle, vBottomGradient, vgContent, vgToolbarRPL);
    }
    // id still holds the ID of the lookup that failed, so the message names that view, for example
    // a name of the form package:id/ivUpHeaderBg when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
