/*
 * Holds typed references to an icon, a title and a text view inside a FrameLayout that serves as a
 * custom toast-style popup, and exposes that root publicly as vgCustomToastRoot. The inflate
 * overloads create the tree and call bind, which looks up ivBell, tvCustomText and tvCustomTitle
 * in that order and stops at the first one missing. On success the holder is built with all four
 * views; otherwise the missing id becomes the NullPointerException message.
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

public final class LayoutFakeToastSubscribeOnMatchOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final TextView tvCustomText;

  @NonNull
  public final TextView tvCustomTitle;

  @NonNull
  public final FrameLayout vgCustomToastRoot;

  private LayoutFakeToastSubscribeOnMatchOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBell, @NonNull TextView tvCustomText, @NonNull TextView tvCustomTitle,
      @NonNull FrameLayout vgCustomToastRoot) {
    this.rootView = rootView;
    this.ivBell = ivBell;
    this.tvCustomText = tvCustomText;
    this.tvCustomTitle = tvCustomTitle;
    this.vgCustomToastRoot = vgCustomToastRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFakeToastSubscribeOnMatchOnboardingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent; the caller must attach getRoot() before it can be
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFakeToastSubscribeOnMatchOnboardingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the return value stays the inflated root; a true
    // attachToParent then adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fake_toast_subscribe_on_match_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFakeToastSubscribeOnMatchOnboardingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the error below.
    int id;
    missingId: {
      // Lookups run in field order, so if ivBell and tvCustomTitle are both missing, only ivBell
      // is named in the error.
      id = R.id.ivBell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      id = R.id.tvCustomText;
      TextView tvCustomText = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomText == null) {
        break missingId;
      }

      id = R.id.tvCustomTitle;
      TextView tvCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTitle == null) {
        break missingId;
      }

      // The root view itself fills this field; it and rootView end up as the same FrameLayout.
      FrameLayout vgCustomToastRoot = (FrameLayout) rootView;

      // Reached only after all three children are found; a root that is not a FrameLayout makes
      // the cast throw ClassCastException.
      return new LayoutFakeToastSubscribeOnMatchOnboardingBinding((FrameLayout) rootView, ivBell,
          tvCustomText, tvCustomTitle, vgCustomToastRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
