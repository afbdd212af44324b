/*
 * Binds the item_bet_fast_game layout to a FrameLayout root and five child views. inflate builds
 * the view tree and passes it to bind. bind looks up each child once, in a fixed order, and either
 * returns a binding with every field set or throws a NullPointerException naming the first id it
 * could not find.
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

/**
 * All fields are final and non-null once built, and tied to the single view tree that bind
 * received.
 */
public final class ItemBetFastGameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divView;

  @NonNull
  public final ImageView ivBottomCornerLeft;

  @NonNull
  public final ImageView ivBottomCornerRight;

  @NonNull
  public final AppCompatImageView ivSportLogo;

  @NonNull
  public final TextView tvTitle;

  private ItemBetFastGameBinding(@NonNull FrameLayout rootView, @NonNull View divView,
      @NonNull ImageView ivBottomCornerLeft, @NonNull ImageView ivBottomCornerRight,
      @NonNull AppCompatImageView ivSportLogo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divView = divView;
    this.ivBottomCornerLeft = ivBottomCornerLeft;
    this.ivBottomCornerRight = ivBottomCornerRight;
    this.ivSportLogo = ivSportLogo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBetFastGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the root element are not turned into layout
    // params, so the container that later holds the view must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBetFastGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so bind receives the inflated root itself. When
    // attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_bet_fast_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBetFastGameBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divView;
      View divView = ViewBindings.findChildViewById(rootView, id);
      if (divView == null) {
        break missingId;
      }

      id = R.id.ivBottomCornerLeft;
      ImageView ivBottomCornerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCornerLeft == null) {
        break missingId;
      }

      id = R.id.ivBottomCornerRight;
      ImageView ivBottomCornerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCornerRight == null) {
        break missingId;
      }

      id = R.id.ivSportLogo;
      // ivSportLogo is typed AppCompatImageView while the corner images are plain ImageView; a
      // view with this id of another class makes the assignment throw ClassCastException.
      AppCompatImageView ivSportLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSportLogo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Needs the top element of the layout to be a FrameLayout, or the cast throws
      // ClassCastException.
      return new ItemBetFastGameBinding((FrameLayout) rootView, divView, ivBottomCornerLeft,
          ivBottomCornerRight, ivSportLogo, tvTitle);
    }
    // For example, if divView and ivBottomCornerLeft exist but ivBottomCornerRight does not, id is
    // R.id.ivBottomCornerRight, ivSportLogo and tvTitle are never looked up, and the message ends
    // in id/ivBottomCornerRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
