/*
 * Binds the view_flippable_card_front layout, a ConstraintLayout root with one required ImageView,
 * ivPlayer, which bind finds by id before building the binding.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ViewFlippableCardFrontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayer;

  private ViewFlippableCardFrontBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayer) {
    this.rootView = rootView;
    this.ivPlayer = ivPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlippableCardFrontBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlippableCardFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so parent only supplies layout params, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_flippable_card_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlippableCardFrontBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view for the error message.
    int id;
    missingId: {
      id = R.id.ivPlayer;
      // This is the only lookup. If ivPlayer is absent, id stays R.id.ivPlayer and the thrown
      // message names it. A view under that id that is not an ImageView throws ClassCastException
      // instead.
      ImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after ivPlayer was found.
      return new ViewFlippableCardFrontBinding((ConstraintLayout) rootView, ivPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
