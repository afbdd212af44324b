/*
 * Binds a loot-box item card: a CardView root holding a photo and three text views for place,
 * price and name. inflate builds the tree from item_tournament_loot_box and passes it to bind.
 * bind finds the four children by id in order and returns a binding only when all of them are
 * present.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemTournamentLootBoxBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPhotoItem;

  @NonNull
  public final TextView tvItemPlace;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvNameItem;

  /**
   * Private; only bind calls it, after every lookup has returned non-null, which is what backs the
   * non-null fields.
   */
  private ItemTournamentLootBoxBinding(@NonNull CardView rootView, @NonNull ImageView ivPhotoItem,
      @NonNull TextView tvItemPlace, @NonNull TextView tvItemPrice, @NonNull TextView tvNameItem) {
    this.rootView = rootView;
    this.ivPhotoItem = ivPhotoItem;
    this.tvItemPlace = tvItemPlace;
    this.tvItemPrice = tvItemPrice;
    this.tvNameItem = tvNameItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTournamentLootBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTournamentLootBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a given parent supply layout params. If attachToParent is
    // true the parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_tournament_loot_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTournamentLootBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order ivPhotoItem, tvItemPlace, tvItemPrice, tvNameItem. A break leaves
      // id at the first one missing, which becomes the exception message.
      id = R.id.ivPhotoItem;
      ImageView ivPhotoItem = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoItem == null) {
        break missingId;
      }

      id = R.id.tvItemPlace;
      TextView tvItemPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPlace == null) {
        break missingId;
      }

      id = R.id.tvItemPrice;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tvNameItem;
      TextView tvNameItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNameItem == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; otherwise ClassCastException is thrown
      // here.
      return new ItemTournamentLootBoxBinding((CardView) rootView, ivPhotoItem, tvItemPlace,
          tvItemPrice, tvNameItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
