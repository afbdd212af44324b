/*
 * Binds the item_favorites_first_onboarding layout: a FrameLayout root holding five includes bound
 * as ItemFavoritesOnboardingEventBinding, one include bound as
 * ItemFavoritesOnboardingFavBtnBinding, a close image, a title and two FrameLayouts. bind finds
 * each include's root by id and passes it to that nested binding's own bind, so nested objects are
 * validated before this one is built. Lookups run in a fixed order and stop at the first failure.
 * Both inflate overloads end in bind, so the same checks apply whether the caller inflates or
 * binds an existing view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemFavoritesFirstOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a View: its getRoot is the view found under R.id.incEvent1, and
   * its own fields reach the children inside that include.
   */
  @NonNull
  public final ItemFavoritesOnboardingEventBinding incEvent1;

  @NonNull
  public final ItemFavoritesOnboardingEventBinding incEvent3;

  @NonNull
  public final ItemFavoritesOnboardingEventBinding incEvent4;

  @NonNull
  public final ItemFavoritesOnboardingEventBinding incEvent5;

  /**
   * This nested binding exposes no child fields, only the include's FrameLayout root.
   */
  @NonNull
  public final ItemFavoritesOnboardingFavBtnBinding incFavBtn;

  @NonNull
  public final ItemFavoritesOnboardingEventBinding incSwipeEvent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vgFavBtn;

  @NonNull
  public final FrameLayout vgSwipeEvent;

  /**
   * Private; bind creates an instance only after every nested binding and direct child has been
   * obtained.
   */
  private ItemFavoritesFirstOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull ItemFavoritesOnboardingEventBinding incEvent1,
      @NonNull ItemFavoritesOnboardingEventBinding incEvent3,
      @NonNull ItemFavoritesOnboardingEventBinding incEvent4,
      @NonNull ItemFavoritesOnboardingEventBinding incEvent5,
      @NonNull ItemFavoritesOnboardingFavBtnBinding incFavBtn,
      @NonNull ItemFavoritesOnboardingEventBinding incSwipeEvent, @NonNull ImageView ivClose,
      @NonNull TextView tvTitle, @NonNull FrameLayout vgFavBtn,
      @NonNull FrameLayout vgSwipeEvent) {
    this.rootView = rootView;
    this.incEvent1 = incEvent1;
    this.incEvent3 = incEvent3;
    this.incEvent4 = incEvent4;
    this.incEvent5 = incEvent5;
    this.incFavBtn = incFavBtn;
    this.incSwipeEvent = incSwipeEvent;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.vgFavBtn = vgFavBtn;
    this.vgSwipeEvent = vgSwipeEvent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritesFirstOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoritesFirstOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so the returned view is this layout's
    // FrameLayout; attachment, if requested, is the separate addView call, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_favorites_first_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritesFirstOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it naming the include or view that was
    // absent, and the code after the block reports it.
    missingId: {
      id = R.id.incEvent1;
      View incEvent1 = ViewBindings.findChildViewById(rootView, id);
      if (incEvent1 == null) {
        break missingId;
      }
      // If a child is missing inside the include, the nested bind throws with that child's id,
      // e.g. vLine3, and the exception propagates past this method's own error path.
      ItemFavoritesOnboardingEventBinding binding_incEvent1 = ItemFavoritesOnboardingEventBinding.bind(incEvent1);

      id = R.id.incEvent3;
      View incEvent3 = ViewBindings.findChildViewById(rootView, id);
      if (incEvent3 == null) {
        break missingId;
      }
      ItemFavoritesOnboardingEventBinding binding_incEvent3 = ItemFavoritesOnboardingEventBinding.bind(incEvent3);

      id = R.id.incEvent4;
      View incEvent4 = ViewBindings.findChildViewById(rootView, id);
      if (incEvent4 == null) {
        break missingId;
      }
      ItemFavoritesOnboardingEventBinding binding_incEvent4 = ItemFavoritesOnboardingEventBinding.bind(incEvent4);

      id = R.id.incEvent5;
      View incEvent5 = ViewBindings.findChildViewById(rootView, id);
      if (incEvent5 == null) {
        break missingId;
      }
      ItemFavoritesOnboardingEventBinding binding_incEvent5 = ItemFavoritesOnboardingEventBinding.bind(incEvent5);

      id = R.id.incFavBtn;
      View incFavBtn = ViewBindings.findChildViewById(rootView, id);
      if (incFavBtn == null) {
        break missingId;
      }
      // The favourite-button binding only casts its root, so this include's root must be a
      // FrameLayout or a ClassCastException is thrown.
      ItemFavoritesOnboardingFavBtnBinding binding_incFavBtn = ItemFavoritesOnboardingFavBtnBinding.bind(incFavBtn);

      id = R.id.incSwipeEvent;
      View incSwipeEvent = ViewBindings.findChildViewById(rootView, id);
      if (incSwipeEvent == null) {
        break missingId;
      }
      // The swipe include is checked for the same eight children as the other event includes, so
      // any of them missing stops binding here.
      ItemFavoritesOnboardingEventBinding binding_incSwipeEvent = ItemFavoritesOnboardingEventBinding.bind(incSwipeEvent);

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgFavBtn;
      FrameLayout vgFavBtn = ViewBindings.findChildViewById(rootView, id);
      if (vgFavBtn == null) {
        break missingId;
      }

      id = R.id.vgSwipeEvent;
      FrameLayout vgSwipeEvent = ViewBindings.findChildViewById(rootView, id);
      if (vgSwipeEvent == null) {
        break missingId;
      }

      // Nested bindings are passed instead of raw views, so callers reach included children
      // through them, for example incEvent1.vLine1.
      return new ItemFavoritesFirstOnboardingBinding((FrameLayout) rootView, binding_incEvent1,
          binding_incEvent3, binding_incEvent4, binding_incEvent5, binding_incFavBtn,
          binding_incSwipeEvent, ivClose, tvTitle, vgFavBtn, vgSwipeEvent);
    }
    // Runs only after a break, so the resource name is that of a direct lookup in this layout, not
    // one inside an include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
