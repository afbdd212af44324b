/*
 * Binds the fragment_pin_code_intro layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which looks up seven required children by id. If any is absent, bind
 * throws with that id's resource name. getRoot() and the public rootView field hold the same
 * ConstraintLayout, because bind passes the cast root for both.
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

public final class FragmentPinCodeIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView btnTurnOn;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Same object as rootView_, so callers can use either this field or getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final AppCompatTextView tvCallToAction;

  @NonNull
  public final AppCompatTextView tvCouldDoItLater;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final FrameLayout vgBack;

  private FragmentPinCodeIntroBinding(@NonNull ConstraintLayout rootView_, @NonNull TextView btnTurnOn,
      @NonNull AppCompatImageView ivBack, @NonNull ConstraintLayout rootView, @NonNull View statusBar,
      @NonNull AppCompatTextView tvCallToAction, @NonNull AppCompatTextView tvCouldDoItLater,
      @NonNull AppCompatTextView tvTitle, @NonNull FrameLayout vgBack) {
    this.rootView_ = rootView_;
    this.btnTurnOn = btnTurnOn;
    this.ivBack = ivBack;
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.tvCallToAction = tvCallToAction;
    this.tvCouldDoItLater = tvCouldDoItLater;
    this.tvTitle = tvTitle;
    this.vgBack = vgBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentPinCodeIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's own layout_ attributes get no parent layout params, and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinCodeIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because attaching inside inflate would return the
    // parent instead of the layout root; parent still supplies the layout params. parent must be
    // non-null when attachToParent is true, or addView below throws.
    View root = inflater.inflate(R.layout.fragment_pin_code_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinCodeIntroBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before searching, so breaking out of this block leaves id naming the
    // first child not found. The lookups stop at that first miss.
    missingId: {
      id = R.id.btnTurnOn;
      // findChildViewById searches below rootView and skips rootView itself, so the root's own id
      // is never checked.
      TextView btnTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOn == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only after btnTurnOn and ivBack were found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvCallToAction;
      AppCompatTextView tvCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (tvCallToAction == null) {
        break missingId;
      }

      id = R.id.tvCouldDoItLater;
      AppCompatTextView tvCouldDoItLater = ViewBindings.findChildViewById(rootView, id);
      if (tvCouldDoItLater == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgBack;
      FrameLayout vgBack = ViewBindings.findChildViewById(rootView, id);
      if (vgBack == null) {
        break missingId;
      }

      return new FragmentPinCodeIntroBinding((ConstraintLayout) rootView, btnTurnOn, ivBack, root,
          statusBar, tvCallToAction, tvCouldDoItLater, tvTitle, vgBack);
    }
    // Example: if tvTitle is absent, id still holds R.id.tvTitle, and the message ends with its
    // full name in package:id/tvTitle form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
