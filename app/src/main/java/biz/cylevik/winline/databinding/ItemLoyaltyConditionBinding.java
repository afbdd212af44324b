/*
 * Binds the item_loyalty_condition layout, a CardView root with six required children: two images,
 * three text views and a plain View. The inflate overloads inflate the layout unattached, add it
 * to the parent if requested and call bind. bind finds each child by id in a fixed order and
 * throws with the resource name of the first missing one. When bind returns normally, every public
 * field refers to a live child view.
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

public final class ItemLoyaltyConditionBinding implements ViewBinding {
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

  /**
   * vExpand is declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vExpand;

  /**
   * Only bind calls this constructor, and it passes views already confirmed non-null.
   */
  private ItemLoyaltyConditionBinding(@NonNull CardView rootView, @NonNull ImageView ivMore,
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
  public static ItemLoyaltyConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltyConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the caller receives the layout root. Attaching with a null parent is
    // not possible because addView is called on parent.
    View root = inflater.inflate(R.layout.item_loyalty_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ivMore, ivPercent, tvAnswer, tvNumber, tvQuestion and vExpand in that order. The id
   * variable tracks the current lookup so the exception can name it.
   */
  @NonNull
  public static ItemLoyaltyConditionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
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

      // The root is cast to CardView only after all six children were found.
      return new ItemLoyaltyConditionBinding((CardView) rootView, ivMore, ivPercent, tvAnswer,
          tvNumber, tvQuestion, vExpand);
    }
    // Turns the failing integer id into its resource name before building the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
