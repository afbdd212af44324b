/*
 * Binds item_custom_rr_faq, a RelativeLayout root with two image views and three text views below
 * it, and exposes them as fields. inflate builds the tree and passes it to bind. bind resolves the
 * five children in a fixed order and throws a NullPointerException naming the first absent one.
 * The sixth field, vgFaq, is not looked up: it is the root itself, so vgFaq and getRoot return the
 * same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemCustomRrFaqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
   * Same object as rootView, set by casting the root in bind rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout vgFaq;

  private ItemCustomRrFaqBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMore,
      @NonNull ImageView ivPercent, @NonNull TextView tvAnswer, @NonNull TextView tvNumber,
      @NonNull TextView tvQuestion, @NonNull RelativeLayout vgFaq) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivPercent = ivPercent;
    this.tvAnswer = tvAnswer;
    this.tvNumber = tvNumber;
    this.tvQuestion = tvQuestion;
    this.vgFaq = vgFaq;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomRrFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent LayoutParams; the caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomRrFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachment out of the inflater means bind always receives the RelativeLayout root.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_custom_rr_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomRrFaqBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Checked in order ivMore, ivPercent, tvAnswer, tvNumber, tvQuestion. If, say, only tvNumber
      // and tvQuestion are absent, the message names tvNumber.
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

      // The root is used directly because the lookups only search below it and would not find the
      // root's own ID. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout vgFaq = (RelativeLayout) rootView;

      // tvAnswer, tvNumber and tvQuestion share one type, as do the two image views, so a
      // reordering mistake here would still compile.
      return new ItemCustomRrFaqBinding((RelativeLayout) rootView, ivMore, ivPercent, tvAnswer,
          tvNumber, tvQuestion, vgFaq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
