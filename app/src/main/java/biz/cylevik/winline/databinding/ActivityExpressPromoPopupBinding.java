/*
 * Wraps the express promo popup layout, whose root is a CoordinatorLayout, and gives typed
 * references to its seventeen looked-up child views plus the root. Both inflate overloads load the
 * layout and pass it to bind. bind resolves each required view by id in a fixed order and builds
 * the binding only when all of them are found. The first missing view ends the lookup and becomes
 * a NullPointerException naming that id. Every reference is final and is set once by the private
 * constructor, which only bind calls.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ActivityExpressPromoPopupBinding implements ViewBinding {
  /**
   * Same object as vgRoot. It is kept private and handed out through getRoot so the ViewBinding
   * interface can return it with its concrete type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTachometer;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEventsCount;

  @NonNull
  public final TextView tvMaxPercent;

  /**
   * tvPercent1 to tvPercent7 are seven separate required fields, so bind fails if any one of them
   * is absent from the layout.
   */
  @NonNull
  public final TextView tvPercent1;

  @NonNull
  public final TextView tvPercent2;

  @NonNull
  public final TextView tvPercent3;

  @NonNull
  public final TextView tvPercent4;

  @NonNull
  public final TextView tvPercent5;

  @NonNull
  public final TextView tvPercent6;

  @NonNull
  public final TextView tvPercent7;

  @NonNull
  public final TextView tvTitle;

  /**
   * Not a child view: bind fills it with the root view itself, cast to CoordinatorLayout, so it is
   * the same instance getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout vgRoot;

  @NonNull
  public final FrameLayout vgSpeedometer;

  private ActivityExpressPromoPopupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView5,
      @NonNull ImageView ivClose, @NonNull ImageView ivTachometer, @NonNull TextView textView5,
      @NonNull TextView tvDescription, @NonNull TextView tvEventsCount,
      @NonNull TextView tvMaxPercent, @NonNull TextView tvPercent1, @NonNull TextView tvPercent2,
      @NonNull TextView tvPercent3, @NonNull TextView tvPercent4, @NonNull TextView tvPercent5,
      @NonNull TextView tvPercent6, @NonNull TextView tvPercent7, @NonNull TextView tvTitle,
      @NonNull CoordinatorLayout vgRoot, @NonNull FrameLayout vgSpeedometer) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageView5 = imageView5;
    this.ivClose = ivClose;
    this.ivTachometer = ivTachometer;
    this.textView5 = textView5;
    this.tvDescription = tvDescription;
    this.tvEventsCount = tvEventsCount;
    this.tvMaxPercent = tvMaxPercent;
    this.tvPercent1 = tvPercent1;
    this.tvPercent2 = tvPercent2;
    this.tvPercent3 = tvPercent3;
    this.tvPercent4 = tvPercent4;
    this.tvPercent5 = tvPercent5;
    this.tvPercent6 = tvPercent6;
    this.tvPercent7 = tvPercent7;
    this.tvTitle = tvTitle;
    this.vgRoot = vgRoot;
    this.vgSpeedometer = vgSpeedometer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ActivityExpressPromoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpressPromoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, where true would return
    // parent instead. It still lets a given parent supply layout params, and the root is then
    // attached by hand.
    View root = inflater.inflate(R.layout.activity_express_promo_popup, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the root of activity_express_promo_popup. It is cast to
   * CoordinatorLayout, so a root of any other type throws ClassCastException.
   */
  @NonNull
  public static ActivityExpressPromoPopupBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported.
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of this block.
    // Leaving the block therefore happens only on a miss, and id then names the absent view.
    missingId: {
      id = R.id.constraintLayout;
      // findChildViewById returns null when nothing carries the id. A view of another class fails
      // the cast in the typed assignment.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTachometer;
      ImageView ivTachometer = ViewBindings.findChildViewById(rootView, id);
      if (ivTachometer == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvEventsCount;
      TextView tvEventsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEventsCount == null) {
        break missingId;
      }

      id = R.id.tvMaxPercent;
      TextView tvMaxPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPercent == null) {
        break missingId;
      }

      id = R.id.tvPercent1;
      TextView tvPercent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent1 == null) {
        break missingId;
      }

      id = R.id.tvPercent2;
      TextView tvPercent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent2 == null) {
        break missingId;
      }

      id = R.id.tvPercent3;
      TextView tvPercent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent3 == null) {
        break missingId;
      }

      id = R.id.tvPercent4;
      TextView tvPercent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent4 == null) {
        break missingId;
      }

      id = R.id.tvPercent5;
      TextView tvPercent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent5 == null) {
        break missingId;
      }

      id = R.id.tvPercent6;
      TextView tvPercent6 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent6 == null) {
        break missingId;
      }

      id = R.id.tvPercent7;
      TextView tvPercent7 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent7 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No lookup is done here because the root cannot be missing, so id is left unchanged.
      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      id = R.id.vgSpeedometer;
      FrameLayout vgSpeedometer = ViewBindings.findChildViewById(rootView, id);
      if (vgSpeedometer == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The root is passed twice, as rootView
      // and as vgRoot.
      return new ActivityExpressPromoPopupBinding((CoordinatorLayout) rootView, constraintLayout,
          imageView5, ivClose, ivTachometer, textView5, tvDescription, tvEventsCount, tvMaxPercent,
          tvPercent1, tvPercent2, tvPercent3, tvPercent4, tvPercent5, tvPercent6, tvPercent7,
          tvTitle, vgRoot, vgSpeedometer);
    }
    // Worked case: if tvPercent4 is absent, id still holds R.id.tvPercent4 here. getResourceName
    // returns a string of the form package:id/tvPercent4, and the message is the fixed prefix
    // followed by it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
