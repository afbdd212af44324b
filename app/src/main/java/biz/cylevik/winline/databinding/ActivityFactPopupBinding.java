/*
 * Wraps the fact popup layout, whose root is a FrameLayout, and exposes seven required child views
 * as typed references. inflate loads the layout and delegates to bind. bind looks each view up by
 * id in declaration order and throws NullPointerException naming the first id it cannot find.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ActivityFactPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Declared as AppCompatImageView, so the element with this id must be that class or a subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a bare View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View vOverlay;

  @NonNull
  public final FrameLayout vgClose;

  private ActivityFactPopupBinding(@NonNull FrameLayout rootView, @NonNull TextView btnConfirm,
      @NonNull AppCompatImageView ivBackground, @NonNull ImageView ivClose,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View vOverlay,
      @NonNull FrameLayout vgClose) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vOverlay = vOverlay;
    this.vgClose = vgClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFactPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFactPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root, not parent. A given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_fact_popup, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFactPopupBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported.
    int id;
    // A miss breaks out with id still set to the failing lookup's id. The code after the block
    // runs only in that case.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.vgClose;
      FrameLayout vgClose = ViewBindings.findChildViewById(rootView, id);
      if (vgClose == null) {
        break missingId;
      }

      // Casting the root requires a FrameLayout root; any other root throws ClassCastException.
      return new ActivityFactPopupBinding((FrameLayout) rootView, btnConfirm, ivBackground, ivClose,
          tvContent, tvTitle, vOverlay, vgClose);
    }
    // Example: with vgClose absent, the message ends with the resource name for R.id.vgClose, of
    // the form package:id/vgClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
