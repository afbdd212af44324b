/*
 * Binds the reward-to-freebet popup layout: a FrameLayout root and twenty-two child views,
 * including two CardViews, two LinearLayouts and a TripleArrowAnimateView. Instances come only
 * from bind, which the inflate overloads call after inflating. bind looks each child up by id in a
 * fixed order and fails on the first one that is absent. Each field is final and non-null once
 * construction returns, so code holding the binding can use any view without null checks.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.TripleArrowAnimateView;

public final class ActivityChangeRewardToFreebetPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * cardView and ivCard share the CardView type but are separate views found under separate ids.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView ivCard;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFreebetBackground;

  @NonNull
  public final ImageView ivItemBackground;

  @NonNull
  public final ImageView ivLogo1;

  @NonNull
  public final ImageView ivLogo2;

  @NonNull
  public final TripleArrowAnimateView ivTripleArrow;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final TextView tvConditional;

  @NonNull
  public final TextView tvConditional2;

  @NonNull
  public final TextView tvFreebetSum;

  @NonNull
  public final TextView tvNameFirst;

  @NonNull
  public final TextView tvRewardDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View v1Horizontal;

  @NonNull
  public final View v2Horizontal;

  /**
   * vOverlay is typed as plain View, so any view class placed under that id satisfies its lookup.
   */
  @NonNull
  public final View vOverlay;

  @NonNull
  public final LinearLayout vgButtons;

  /**
   * The constructor is private, so instances are created only by bind after every lookup has
   * returned non-null. That is what makes the NonNull annotations on the fields hold.
   */
  private ActivityChangeRewardToFreebetPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull CardView cardView,
      @NonNull CardView ivCard, @NonNull ImageView ivClose, @NonNull ImageView ivFreebetBackground,
      @NonNull ImageView ivItemBackground, @NonNull ImageView ivLogo1, @NonNull ImageView ivLogo2,
      @NonNull TripleArrowAnimateView ivTripleArrow, @NonNull ImageView ivWarning,
      @NonNull LinearLayout llWarning, @NonNull TextView tvConditional,
      @NonNull TextView tvConditional2, @NonNull TextView tvFreebetSum,
      @NonNull TextView tvNameFirst, @NonNull TextView tvRewardDescription, @NonNull TextView tvTitle,
      @NonNull View v1Horizontal, @NonNull View v2Horizontal, @NonNull View vOverlay,
      @NonNull LinearLayout vgButtons) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cardView = cardView;
    this.ivCard = ivCard;
    this.ivClose = ivClose;
    this.ivFreebetBackground = ivFreebetBackground;
    this.ivItemBackground = ivItemBackground;
    this.ivLogo1 = ivLogo1;
    this.ivLogo2 = ivLogo2;
    this.ivTripleArrow = ivTripleArrow;
    this.ivWarning = ivWarning;
    this.llWarning = llWarning;
    this.tvConditional = tvConditional;
    this.tvConditional2 = tvConditional2;
    this.tvFreebetSum = tvFreebetSum;
    this.tvNameFirst = tvNameFirst;
    this.tvRewardDescription = tvRewardDescription;
    this.tvTitle = tvTitle;
    this.v1Horizontal = v1Horizontal;
    this.v2Horizontal = v2Horizontal;
    this.vOverlay = vOverlay;
    this.vgButtons = vgButtons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout the constructor stored, the view to add to a window or
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityChangeRewardToFreebetPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container-generated layout params and attaches
    // nothing. The caller then places getRoot itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeRewardToFreebetPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the result is this layout's root. With true, the
    // inflater would return the parent and bind would search the wrong view. The parent argument
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_change_reward_to_freebet_popup, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeRewardToFreebetPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Twenty-two lookups follow in one fixed order, each assigning id first, and the first
      // absent view ends the block. If a layout lacks both ivWarning and llWarning, id is left at
      // R.id.ivWarning because llWarning is never checked.
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivCard;
      CardView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFreebetBackground;
      ImageView ivFreebetBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivFreebetBackground == null) {
        break missingId;
      }

      id = R.id.ivItemBackground;
      ImageView ivItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBackground == null) {
        break missingId;
      }

      id = R.id.ivLogo1;
      ImageView ivLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo1 == null) {
        break missingId;
      }

      id = R.id.ivLogo2;
      ImageView ivLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo2 == null) {
        break missingId;
      }

      id = R.id.ivTripleArrow;
      // The lookup is generic, so the returned view is cast to the declared local type on
      // assignment. A different view class under this id throws ClassCastException instead of
      // reaching the missing-view path.
      TripleArrowAnimateView ivTripleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTripleArrow == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.llWarning;
      LinearLayout llWarning = ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.id.tvConditional;
      TextView tvConditional = ViewBindings.findChildViewById(rootView, id);
      if (tvConditional == null) {
        break missingId;
      }

      id = R.id.tvConditional2;
      TextView tvConditional2 = ViewBindings.findChildViewById(rootView, id);
      if (tvConditional2 == null) {
        break missingId;
      }

      id = R.id.tvFreebetSum;
      TextView tvFreebetSum = ViewBindings.findChildViewById(rootView, id);
      if (tvFreebetSum == null) {
        break missingId;
      }

      id = R.id.tvNameFirst;
      TextView tvNameFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFirst == null) {
        break missingId;
      }

      id = R.id.tvRewardDescription;
      TextView tvRewardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v1Horizontal;
      View v1Horizontal = ViewBindings.findChildViewById(rootView, id);
      if (v1Horizontal == null) {
        break missingId;
      }

      id = R.id.v2Horizontal;
      View v2Horizontal = ViewBindings.findChildViewById(rootView, id);
      if (v2Horizontal == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.vgButtons;
      LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      // All twenty-two children were found. The root cast is the last check, and a root that is
      // not a FrameLayout throws ClassCastException here.
      return new ActivityChangeRewardToFreebetPopupBinding((FrameLayout) rootView, btnCancel,
          btnConfirm, cardView, ivCard, ivClose, ivFreebetBackground, ivItemBackground, ivLogo1,
          ivLogo2, ivTripleArrow, ivWarning, llWarning, tvConditional, tvConditional2, tvFreebetSum,
          tvNameFirst, tvRewardDescription, tvTitle, v1Horizontal, v2Horizontal, vOverlay,
          vgButtons);
    }
    // getResourceName turns the int id into a readable name, for example one ending in
    // id/vgButtons when only the last lookup failed, so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
