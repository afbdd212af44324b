/*
 * Binds the item_payment_tab layout, whose FrameLayout root holds one TextView found by the tvText
 * id. inflate builds the layout and calls bind, and bind throws NullPointerException naming tvText
 * when that view is absent.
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

public final class ItemPaymentTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvText;

  private ItemPaymentTabBinding(@NonNull FrameLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the inflated root, not the parent. The parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_payment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentTabBinding bind(@NonNull View rootView) {
    // With only one required view, the id is checked directly and no labelled block is needed to
    // track which lookup failed.
    TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tvText);
    if (tvText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a FrameLayout and throws ClassCastException otherwise.
    return new ItemPaymentTabBinding((FrameLayout) rootView, tvText);
  }
}
