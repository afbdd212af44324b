/*
 * Wraps the item_fast_game layout: a CardView root with a background image, a small picture, three
 * TextViews and a LinearLayout. Inflation and binding share one path, because both inflate
 * overloads end in bind. bind checks the six children in declaration order and builds the binding
 * only if all are present; the first missing one is reported through a NullPointerException
 * carrying its resource name. The fields are final and public, so holders of the binding read
 * views directly instead of calling findViewById again.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemFastGameBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivBackgroundImage;

  @NonNull
  public final ImageView ivSmallPicture;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNewFastGame;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as LinearLayout because bind assigns the lookup result to a LinearLayout variable; the
   * view with this id must be a LinearLayout, or the assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout vgDescription;

  /**
   * Private; instances come only from bind, which guarantees every argument was found.
   */
  private ItemFastGameBinding(@NonNull CardView rootView, @NonNull ImageView ivBackgroundImage,
      @NonNull ImageView ivSmallPicture, @NonNull TextView tvDescription,
      @NonNull TextView tvNewFastGame, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgDescription) {
    this.rootView = rootView;
    this.ivBackgroundImage = ivBackgroundImage;
    this.ivSmallPicture = ivSmallPicture;
    this.tvDescription = tvDescription;
    this.tvNewFastGame = tvNewFastGame;
    this.tvTitle = tvTitle;
    this.vgDescription = vgDescription;
  }

  /**
   * Returns the CardView root, narrowing the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the inflated CardView itself; passing true here
    // would return parent instead, which bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.item_fast_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastGameBinding bind(@NonNull View rootView) {
    int id;
    // Failed lookups break out of this block with id set to the view that was searched for, so one
    // error path serves all six checks.
    missingId: {
      id = R.id.ivBackgroundImage;
      ImageView ivBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundImage == null) {
        break missingId;
      }

      id = R.id.ivSmallPicture;
      ImageView ivSmallPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallPicture == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNewFastGame;
      TextView tvNewFastGame = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFastGame == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgDescription;
      // findChildViewById returns whatever type the target variable expects, so a wrong view type
      // here surfaces as ClassCastException, not as the missing-view error.
      LinearLayout vgDescription = ViewBindings.findChildViewById(rootView, id);
      if (vgDescription == null) {
        break missingId;
      }

      return new ItemFastGameBinding((CardView) rootView, ivBackgroundImage, ivSmallPicture,
          tvDescription, tvNewFastGame, tvTitle, vgDescription);
    }
    // Builds the message from the resource name, e.g. a missing tvTitle yields text ending in
    // id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
