/*
 * Wraps the item_loot_box_content_title_delegate layout, a LinearLayout root holding two required
 * TextViews. inflate creates the layout unattached, adds it to the parent when requested, and
 * passes it to bind. bind looks up tvAllContents and then tvContent, and throws naming the first
 * one that is absent.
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

public final class ItemLootBoxContentTitleDelegateBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout only after both text views are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAllContents;

  @NonNull
  public final TextView tvContent;

  private ItemLootBoxContentTitleDelegateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAllContents, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvAllContents = tvAllContents;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLootBoxContentTitleDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLootBoxContentTitleDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The explicit addView below needs a non-null
    // parent when it is true.
    View root = inflater.inflate(R.layout.item_loot_box_content_title_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable directly on an already inflated view. With two lookups, the error names tvAllContents
   * if both are missing, because it is checked first.
   */
  @NonNull
  public static ItemLootBoxContentTitleDelegateBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      id = R.id.tvAllContents;
      TextView tvAllContents = ViewBindings.findChildViewById(rootView, id);
      if (tvAllContents == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemLootBoxContentTitleDelegateBinding((LinearLayout) rootView, tvAllContents,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
