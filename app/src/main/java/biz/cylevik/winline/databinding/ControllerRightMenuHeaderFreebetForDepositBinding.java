/*
 * Wraps the inflated freebet-for-deposit header layout in an object that exposes its
 * ConstraintLayout root, an image view and a text view. Both inflate overloads end in bind. bind
 * looks up each child by id once and either returns a binding with every field set or throws, so a
 * caller never holds a binding with a null view.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ControllerRightMenuHeaderFreebetForDepositBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final TextView btnMore;

  private ControllerRightMenuHeaderFreebetForDepositBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull TextView btnMore) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.btnMore = btnMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerRightMenuHeaderFreebetForDepositBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so use the
    // three-argument form when the view will be placed inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerRightMenuHeaderFreebetForDepositBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root; attaching happens
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.controller_right_menu_header_freebet_for_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerRightMenuHeaderFreebetForDepositBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the id currently being looked up, so after a break it names the first
      // missing view: with the image found but btnMore absent, the message names btnMore.
      id = R.id.background_image_view;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.btnMore;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new ControllerRightMenuHeaderFreebetForDepositBinding((ConstraintLayout) rootView,
          backgroundImageView, btnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
