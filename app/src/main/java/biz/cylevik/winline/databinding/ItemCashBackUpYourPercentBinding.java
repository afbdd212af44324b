/*
 * Holds the item_cash_back_up_your_percent layout's RelativeLayout root and five children, two
 * ImageViews, a FrameLayout, a TextView and a LinearLayout. inflate produces the view tree and
 * hands it to bind. bind finds each child by id in declaration order and throws
 * NullPointerException on the first absent one. This ensures every field of a returned binding is
 * set.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemCashBackUpYourPercentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final FrameLayout ivBg;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final LinearLayout vgPercent;

  /**
   * Private; bind is the sole caller and passes only non-null views.
   */
  private ItemCashBackUpYourPercentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrow, @NonNull FrameLayout ivBg, @NonNull ImageView ivStar,
      @NonNull TextView tvPercent, @NonNull LinearLayout vgPercent) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivBg = ivBg;
    this.ivStar = ivStar;
    this.tvPercent = tvPercent;
    this.vgPercent = vgPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so adding getRoot() to a container is left to
   * the caller.
   */
  @NonNull
  public static ItemCashBackUpYourPercentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashBackUpYourPercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params here. The explicit addView
    // attaches the root afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_cash_back_up_your_percent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashBackUpYourPercentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Worked case: if ivStar is missing, the search stops after finding ivArrow and ivBg, with id
    // set to R.id.ivStar. tvPercent and vgPercent are not looked up.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBg;
      // The lookup is typed FrameLayout here, matching the field's declared type.
      FrameLayout ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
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

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemCashBackUpYourPercentBinding((RelativeLayout) rootView, ivArrow, ivBg, ivStar,
          tvPercent, vgPercent);
    }
    // Converts the failing id to its resource name so the message identifies the view rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
