/*
 * Maps the item_cash_back_up_condition_12 layout onto a holder with nine required child views
 * under a CardView root, among them the RelativeLayout vgMore and the plain View vExpand. inflate
 * creates the tree from the resource and passes it to bind. bind resolves each id within the root
 * and builds the holder only when all nine are present; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Instances come only from bind, since the constructor is private; that guarantees none of the
 * public fields is null.
 */
public final class ItemCashBackUpCondition12Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPercent;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final View vExpand;

  @NonNull
  public final RelativeLayout vgMore;

  private ItemCashBackUpCondition12Binding(@NonNull CardView rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivMore, @NonNull ImageView ivPercent, @NonNull TextView tvAnswer,
      @NonNull TextView tvExample, @NonNull TextView tvNumber, @NonNull TextView tvQuestion,
      @NonNull View vExpand, @NonNull RelativeLayout vgMore) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivMore = ivMore;
    this.ivPercent = ivPercent;
    this.tvAnswer = tvAnswer;
    this.tvExample = tvExample;
    this.tvNumber = tvNumber;
    this.tvQuestion = tvQuestion;
    this.vExpand = vExpand;
    this.vgMore = vgMore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashBackUpCondition12Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the returned root is detached, and its layout params are left for
    // whoever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashBackUpCondition12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams suited to parent.
    // Attachment, if requested, happens through addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cash_back_up_condition_12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashBackUpCondition12Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run in declaration order. With ivImage present but ivMore absent, id holds
    // R.id.ivMore when the block is left, and ivPercent onwards are never searched.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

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

      id = R.id.tvExample;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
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

      id = R.id.vgMore;
      // vgMore is typed as RelativeLayout, so the view under this id must be one. A different
      // class fails with ClassCastException here instead of reaching the missing-view message.
      RelativeLayout vgMore = ViewBindings.findChildViewById(rootView, id);
      if (vgMore == null) {
        break missingId;
      }

      return new ItemCashBackUpCondition12Binding((CardView) rootView, ivImage, ivMore, ivPercent,
          tvAnswer, tvExample, tvNumber, tvQuestion, vExpand, vgMore);
    }
    // Reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
