/*
 * Holds typed references to the views of the item_faq_favourite_team layout: a CardView root, two
 * ImageViews, three TextViews and a plain View. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each required child by id and creates the object only when every
 * lookup succeeds; otherwise it throws a NullPointerException that names the id it could not find.
 * After construction callers read the public final fields or getRoot, and none of these change.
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

public final class ItemFaqFavouriteTeamBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPercent;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final View vExpand;

  /**
   * Private, so within this class bind is the only path to an instance, and it calls this only
   * after every view has been found non-null.
   */
  private ItemFaqFavouriteTeamBinding(@NonNull CardView rootView, @NonNull ImageView ivMore,
      @NonNull ImageView ivPercent, @NonNull TextView tvAnswer, @NonNull TextView tvNumber,
      @NonNull TextView tvQuestion, @NonNull View vExpand) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivPercent = ivPercent;
    this.tvAnswer = tvAnswer;
    this.tvNumber = tvNumber;
    this.tvQuestion = tvQuestion;
    this.vExpand = vExpand;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqFavouriteTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqFavouriteTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater uses parent only to compute the root's layout params and
    // returns the item root itself; attaching happens in the next step, and with attachToParent
    // true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_faq_favourite_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqFavouriteTeamBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends any failed lookup to the shared error path below while id still
    // holds the failing id; lookups run in field order, so if both ivMore and ivPercent are absent
    // the message names ivMore.
    missingId: {
      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPercent;
      ImageView ivPercent = ViewBindings.findChildViewById(rootView, id);
      if (ivPercent == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.vExpand;
      View vExpand = ViewBindings.findChildViewById(rootView, id);
      if (vExpand == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView.
      return new ItemFaqFavouriteTeamBinding((CardView) rootView, ivMore, ivPercent, tvAnswer,
          tvNumber, tvQuestion, vExpand);
    }
    // getResourceName returns the package:id/name form, so a missing tvNumber gives a message
    // ending in id/tvNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
