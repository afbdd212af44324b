/*
 * Binds the single date TextView of the item_loyalty_history_date layout, under a FrameLayout
 * root. inflate builds the view tree, and bind looks up tvDate and wraps it together with the
 * root.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemLoyaltyHistoryDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDate;

  private ItemLoyaltyHistoryDateBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyHistoryDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltyHistoryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so inflation never attaches and a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_loyalty_history_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltyHistoryDateBinding bind(@NonNull View rootView) {
    // With only one required child there is no labelled block. A null result throws at once,
    // naming tvDate through its resource name.
    TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tvDate);
    if (tvDate == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvDate);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when tvDate exists; the cast fails if the root is not a FrameLayout.
    return new ItemLoyaltyHistoryDateBinding((FrameLayout) rootView, tvDate);
  }
}
