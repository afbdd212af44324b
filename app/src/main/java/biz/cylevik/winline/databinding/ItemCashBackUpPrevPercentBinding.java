/*
 * Exposes the item_cash_back_up_prev_percent layout's RelativeLayout root and three children, a
 * CardView, a TextView and a LinearLayout, as fields. inflate creates the tree and passes it to
 * bind. bind finds each child by id in field order and builds the holder only when all three are
 * present. Otherwise it throws, naming the first absent id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemCashBackUpPrevPercentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView ivBg;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final LinearLayout vgPercent;

  /**
   * Private, so the only way to obtain an instance is through bind.
   */
  private ItemCashBackUpPrevPercentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView ivBg, @NonNull TextView tvPercent, @NonNull LinearLayout vgPercent) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvPercent = tvPercent;
    this.vgPercent = vgPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, which leaves the root unattached; the caller adds getRoot() where needed.
   */
  @NonNull
  public static ItemCashBackUpPrevPercentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashBackUpPrevPercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; attachToRoot is false, and addView
    // below does the attaching. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_cash_back_up_prev_percent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashBackUpPrevPercentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failing view. If vgPercent
    // alone is missing, ivBg and tvPercent are found, and the message names vgPercent.
    missingId: {
      id = R.id.ivBg;
      CardView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.vgPercent;
      LinearLayout vgPercent = ViewBindings.findChildViewById(rootView, id);
      if (vgPercent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemCashBackUpPrevPercentBinding((RelativeLayout) rootView, ivBg, tvPercent,
          vgPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
