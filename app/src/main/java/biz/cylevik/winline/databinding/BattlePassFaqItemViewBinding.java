/*
 * Gives typed access to the views of one item in the battle_pass_faq_item_view layout, rooted in a
 * CardView: an ImageView, two TextViews, a plain View and a NonLeakedWebView. Views reach the
 * private constructor only through bind. bind checks each id in order and throws on the first
 * absent one, so no field of a built binding is null.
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

import biz.cylevik.base.NonLeakedWebView;
import biz.cylevik.winline.R;

public final class BattlePassFaqItemViewBinding implements ViewBinding {
  private final CardView rootView;

  public final ImageView ivMore;

  public final TextView tvNumber;

  public final TextView tvQuestion;

  public final View vExpand;

  /**
   * Declared as NonLeakedWebView, so the layout must use that class for wvAnswer. The result of
   * the generic lookup is cast to this type when it is assigned, and a plain WebView in the layout
   * would throw ClassCastException.
   */
  public final NonLeakedWebView wvAnswer;

  private BattlePassFaqItemViewBinding(@NonNull CardView rootView, @NonNull ImageView ivMore,
      @NonNull TextView tvNumber, @NonNull TextView tvQuestion, @NonNull View vExpand,
      @NonNull NonLeakedWebView wvAnswer) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvNumber = tvNumber;
    this.tvQuestion = tvQuestion;
    this.vExpand = vExpand;
    this.wvAnswer = wvAnswer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BattlePassFaqItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattlePassFaqItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent afterwards only when asked. A null parent with
    // attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.battle_pass_faq_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattlePassFaqItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The same labelled-block pattern: id is updated before each lookup so that a break reports
    // exactly the view that was missing.
    missingId: {
      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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

      id = R.id.wvAnswer;
      NonLeakedWebView wvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (wvAnswer == null) {
        break missingId;
      }

      // Reached after all five lookups succeed. The root is cast to CardView, so a different root
      // type fails here.
      return new BattlePassFaqItemViewBinding((CardView) rootView, ivMore, tvNumber, tvQuestion,
          vExpand, wvAnswer);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
