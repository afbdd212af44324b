/*
 * Binds the item_cash_back_up_condition_3 layout, exposing twelve required child views under a
 * CardView root, including the paired ivImage1/ivImage2 and tvExample/tvExample2 views. Control
 * flows from either inflate overload into bind, and bind can also be used alone on a view inflated
 * elsewhere. bind resolves each id in a fixed order and either returns a fully populated holder or
 * throws a NullPointerException for the first id that resolved to nothing.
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
 * All references are final and assigned once, so a holder's views never change; showing a
 * different tree needs a newly bound holder.
 */
public final class ItemCashBackUpCondition3Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPercent;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerDetails2;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final TextView tvExample2;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final View vExpand;

  @NonNull
  public final RelativeLayout vgMore;

  private ItemCashBackUpCondition3Binding(@NonNull CardView rootView,
      @NonNull ImageView ivImage1, @NonNull ImageView ivImage2, @NonNull ImageView ivMore,
      @NonNull ImageView ivPercent, @NonNull TextView tvAnswer,
      @NonNull TextView tvAnswerDetails2, @NonNull TextView tvExample,
      @NonNull TextView tvExample2, @NonNull TextView tvNumber, @NonNull TextView tvQuestion,
      @NonNull View vExpand, @NonNull RelativeLayout vgMore) {
    this.rootView = rootView;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivMore = ivMore;
    this.ivPercent = ivPercent;
    this.tvAnswer = tvAnswer;
    this.tvAnswerDetails2 = tvAnswerDetails2;
    this.tvExample = tvExample;
    this.tvExample2 = tvExample2;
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
  public static ItemCashBackUpCondition3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashBackUpCondition3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. This method attaches the view itself below, so inflate
    // never adds it to parent twice.
    View root = inflater.inflate(R.layout.item_cash_back_up_condition_3, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashBackUpCondition3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is ivImage1, ivImage2, ivMore, ivPercent, then the text views, vExpand and
    // vgMore. If ivImage2 and tvExample2 are both missing, the exception names only ivImage2,
    // because the break happens at the first failure.
    missingId: {
      id = R.id.ivImage1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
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

      id = R.id.tvAnswerDetails2;
      TextView tvAnswerDetails2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerDetails2 == null) {
        break missingId;
      }

      id = R.id.tvExample;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tvExample2;
      TextView tvExample2 = ViewBindings.findChildViewById(rootView, id);
      if (tvExample2 == null) {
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
      RelativeLayout vgMore = ViewBindings.findChildViewById(rootView, id);
      if (vgMore == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups; the cast needs the layout root
      // to be a CardView.
      return new ItemCashBackUpCondition3Binding((CardView) rootView, ivImage1, ivImage2, ivMore,
          ivPercent, tvAnswer, tvAnswerDetails2, tvExample, tvExample2, tvNumber, tvQuestion,
          vExpand, vgMore);
    }
    // id here is the last one assigned before the break, which is the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
