/*
 * Wraps the item_cash_back_up_next_percent layout, a RelativeLayout root with six required
 * children, as public final fields. inflate creates the tree, adds it to parent if asked, and
 * delegates to bind. bind resolves the children in field order and throws on the first missing id.
 * A binding is therefore returned only when all six views exist with the expected types.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemCashBackUpNextPercentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final CardView ivBg;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPercentValue;

  @NonNull
  public final LinearLayout vgPercent;

  /**
   * Reachable only from bind, which has already checked every argument for null.
   */
  private ItemCashBackUpNextPercentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrow, @NonNull CardView ivBg, @NonNull ImageView ivStatus,
      @NonNull TextView tvPercent, @NonNull TextView tvPercentValue,
      @NonNull LinearLayout vgPercent) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivBg = ivBg;
    this.ivStatus = ivStatus;
    this.tvPercent = tvPercent;
    this.tvPercentValue = tvPercentValue;
    this.vgPercent = vgPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the root's own layout_ attributes get no parent to
   * size against. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ItemCashBackUpNextPercentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashBackUpNextPercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false still lets parent produce layout params for
    // the root. addView then attaches it only when asked, and throws NullPointerException if
    // parent is null in that case.
    View root = inflater.inflate(R.layout.item_cash_back_up_next_percent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashBackUpNextPercentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Lookups run in the same order as the fields. Suppose tvPercent is missing: ivArrow, ivBg and
    // ivStatus are found first, id equals R.id.tvPercent at the break, and tvPercentValue and
    // vgPercent are never searched. The exception then names tvPercent.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBg;
      CardView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvPercentValue;
      TextView tvPercentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentValue == null) {
        break missingId;
      }

      id = R.id.vgPercent;
      LinearLayout vgPercent = ViewBindings.findChildViewById(rootView, id);
      if (vgPercent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a RelativeLayout.
      return new ItemCashBackUpNextPercentBinding((RelativeLayout) rootView, ivArrow, ivBg,
          ivStatus, tvPercent, tvPercentValue, vgPercent);
    }
    // Only reached through a break, so id names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
