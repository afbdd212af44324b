/*
 * Wraps one FAQ item layout, a CardView holding an icon, the answer, number and question texts,
 * and an expand view, in typed, final references. inflate builds a standalone item, while
 * PromoFaqViewBinding calls bind on each included copy, so bind must work on any subtree whose
 * root is a CardView. bind resolves the five children in a fixed order and throws naming the first
 * absent one.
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

/**
 * One instance covers exactly one item subtree; lookups start at that subtree's root, so two
 * instances bound to different includes never share views.
 */
public final class PromoFaqViewItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final View vExpand;

  /**
   * Called only from bind once all five lookups succeeded.
   */
  private PromoFaqViewItemBinding(@NonNull CardView rootView, @NonNull ImageView ivMore,
      @NonNull TextView tvAnswer, @NonNull TextView tvNumber, @NonNull TextView tvQuestion,
      @NonNull View vExpand) {
    this.rootView = rootView;
    this.ivMore = ivMore;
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
  public static PromoFaqViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoFaqViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the CardView root; attaching, if asked for, is
    // done by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.promo_faq_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoFaqViewItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      // ivMore is checked first, so an item with none of its children reports ivMore.
      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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

      // The cast throws ClassCastException if the root is not a CardView, including an include
      // whose root is some other view type.
      return new PromoFaqViewItemBinding((CardView) rootView, ivMore, tvAnswer, tvNumber,
          tvQuestion, vExpand);
    }
    // In the nested case from PromoFaqViewBinding, this is the error that escapes, naming the
    // child id within the item rather than the include's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
