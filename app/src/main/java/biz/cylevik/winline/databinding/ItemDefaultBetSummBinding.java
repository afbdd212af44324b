/*
 * Binds the bet amount item layout item_default_bet_summ, which has a CardView root. Both inflate
 * methods feed bind, which looks up btnSum, tvAllIn, tvBalanceAllIn and tvSum in that order. It
 * returns them in one object whose fields never change, or throws a NullPointerException naming
 * the first view it cannot find.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemDefaultBetSummBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as a LinearLayout, not a Button, so only View and LinearLayout methods are available
   * on it.
   */
  @NonNull
  public final LinearLayout btnSum;

  @NonNull
  public final TextView tvAllIn;

  @NonNull
  public final TextView tvBalanceAllIn;

  @NonNull
  public final TextView tvSum;

  private ItemDefaultBetSummBinding(@NonNull CardView rootView, @NonNull LinearLayout btnSum,
      @NonNull TextView tvAllIn, @NonNull TextView tvBalanceAllIn, @NonNull TextView tvSum) {
    this.rootView = rootView;
    this.btnSum = btnSum;
    this.tvAllIn = tvAllIn;
    this.tvBalanceAllIn = tvBalanceAllIn;
    this.tvSum = tvSum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultBetSummBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultBetSummBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true, addView attaches the
    // view and parent must not be null.
    View root = inflater.inflate(R.layout.item_default_bet_summ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultBetSummBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Storing each id before its lookup lets the code after this block name the first missing
    // view.
    missingId: {
      id = R.id.btnSum;
      LinearLayout btnSum = ViewBindings.findChildViewById(rootView, id);
      if (btnSum == null) {
        break missingId;
      }

      id = R.id.tvAllIn;
      TextView tvAllIn = ViewBindings.findChildViewById(rootView, id);
      if (tvAllIn == null) {
        break missingId;
      }

      id = R.id.tvBalanceAllIn;
      TextView tvBalanceAllIn = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAllIn == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      // The layout root must be a CardView, or this cast throws a ClassCastException.
      return new ItemDefaultBetSummBinding((CardView) rootView, btnSum, tvAllIn, tvBalanceAllIn,
          tvSum);
    }
    // Gives the resource name, of the form package:id/entry, instead of a bare int in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
