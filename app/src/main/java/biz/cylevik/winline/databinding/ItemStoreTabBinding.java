/*
 * Binds the item_store_tab layout, whose LinearLayout root holds a plain View named dash1 and a
 * TextView. inflate produces the tree and calls bind, which requires both children and throws for
 * the first one it cannot find. The result exposes the children as final fields and the root
 * through getRoot.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemStoreTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so just base View methods such as visibility and background are available
   * without a cast.
   */
  @NonNull
  public final View dash1;

  @NonNull
  public final TextView tvText;

  private ItemStoreTabBinding(@NonNull LinearLayout rootView, @NonNull View dash1,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.dash1 = dash1;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the returned view is this layout's root, which bind expects.
    View root = inflater.inflate(R.layout.item_store_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreTabBinding bind(@NonNull View rootView) {
    int id;
    // dash1 is searched before tvText, so if both are absent the error names dash1.
    missingId: {
      id = R.id.dash1;
      View dash1 = ViewBindings.findChildViewById(rootView, id);
      if (dash1 == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new ItemStoreTabBinding((LinearLayout) rootView, dash1, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
