/*
 * Binds the item_faq_favourite_team_is_not_here layout, which has the same child ids and view
 * types as the favourite-team FAQ item: a CardView root, two ImageViews, three TextViews and a
 * View. Each inflate overload inflates this layout and hands the root to bind. bind resolves every
 * child by id in a fixed order and stops at the first one it cannot find, throwing with that
 * view's resource name. The resulting object exposes the found views as immutable public fields.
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

public final class ItemFaqFavouriteTeamIsNotHereBinding implements ViewBinding {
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
   * Reached only from bind, after all six children have been located, so no field can hold null.
   */
  private ItemFaqFavouriteTeamIsNotHereBinding(@NonNull CardView rootView,
      @NonNull ImageView ivMore, @NonNull ImageView ivPercent, @NonNull TextView tvAnswer,
      @NonNull TextView tvNumber, @NonNull TextView tvQuestion, @NonNull View vExpand) {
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
  public static ItemFaqFavouriteTeamIsNotHereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqFavouriteTeamIsNotHereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root rather than parent;
    // parent still supplies layout params, and attaching is done by the explicit addView when
    // requested.
    View root = inflater.inflate(R.layout.item_faq_favourite_team_is_not_here, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqFavouriteTeamIsNotHereBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the missing view; e.g.
    // a layout without tvAnswer breaks at the third check with id equal to R.id.tvAnswer.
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

      // The root is cast to CardView here, so a different root type in the layout throws
      // ClassCastException.
      return new ItemFaqFavouriteTeamIsNotHereBinding((CardView) rootView, ivMore, ivPercent,
          tvAnswer, tvNumber, tvQuestion, vExpand);
    }
    // This path runs only after a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
