/*
 * Binds the view_flippable_card_back layout, a ConstraintLayout root holding a CardView, an
 * ImageView, a Space and a FlippableFreeBetView, each exposed as a final field. bind finds them by
 * id in that order and builds the binding only when all four exist. inflate creates the tree and
 * delegates to bind.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.daily_free_bet.FlippableFreeBetView;

public final class ViewFlippableCardBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivFreeBetText;

  /**
   * space is a Space view bound like the others, so its id must also be present or bind throws.
   */
  @NonNull
  public final Space space;

  /**
   * vgPhotoItem must be a FlippableFreeBetView, and any other class under that id fails the cast
   * in bind.
   */
  @NonNull
  public final FlippableFreeBetView vgPhotoItem;

  private ViewFlippableCardBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView ivFreeBetText, @NonNull Space space,
      @NonNull FlippableFreeBetView vgPhotoItem) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivFreeBetText = ivFreeBetText;
    this.space = space;
    this.vgPhotoItem = vgPhotoItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlippableCardBackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlippableCardBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params, and a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_flippable_card_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlippableCardBackBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view for the error message.
    int id;
    missingId: {
      id = R.id.cardView;
      // The search looks only below the root. A missing cardView stops binding before the later
      // three views are checked.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivFreeBetText;
      ImageView ivFreeBetText = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeBetText == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.vgPhotoItem;
      FlippableFreeBetView vgPhotoItem = ViewBindings.findChildViewById(rootView, id);
      if (vgPhotoItem == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, after every lookup has succeeded, so a wrong
      // root type surfaces only when all children exist.
      return new ViewFlippableCardBackBinding((ConstraintLayout) rootView, cardView, ivFreeBetText,
          space, vgPhotoItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
