/*
 * Holds the view tree inflated from item_coming_matches together with typed references to four of
 * its child views, so callers use fields instead of repeated findViewById calls. Both inflate
 * overloads build the tree and pass its root to bind. bind either returns an instance with every
 * field set or throws, so an existing instance never holds a null view.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemComingMatchesBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout, so a layout whose root is another type fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMarketTypeArrow;

  @NonNull
  public final TextView tvMarketType;

  @NonNull
  public final AppCompatTextView tvMarketsTabsTitle;

  @NonNull
  public final LinearLayout vgMarketType;

  private ItemComingMatchesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMarketTypeArrow, @NonNull TextView tvMarketType,
      @NonNull AppCompatTextView tvMarketsTabsTitle, @NonNull LinearLayout vgMarketType) {
    this.rootView = rootView;
    this.ivMarketTypeArrow = ivMarketTypeArrow;
    this.tvMarketType = tvMarketType;
    this.tvMarketsTabsTitle = tvMarketsTabsTitle;
    this.vgMarketType = vgMarketType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComingMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to produce LayoutParams from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComingMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams of the parent's type. Passing false
    // keeps the inflater returning the new root rather than the parent, which is what bind needs.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_coming_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComingMatchesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that failed. For
      // example, if ivMarketTypeArrow is found but tvMarketType is not, id holds
      // R.id.tvMarketType.
      id = R.id.ivMarketTypeArrow;
      ImageView ivMarketTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketTypeArrow == null) {
        break missingId;
      }

      id = R.id.tvMarketType;
      TextView tvMarketType = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketType == null) {
        break missingId;
      }

      id = R.id.tvMarketsTabsTitle;
      AppCompatTextView tvMarketsTabsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketsTabsTitle == null) {
        break missingId;
      }

      id = R.id.vgMarketType;
      LinearLayout vgMarketType = ViewBindings.findChildViewById(rootView, id);
      if (vgMarketType == null) {
        break missingId;
      }

      return new ItemComingMatchesBinding((LinearLayout) rootView, ivMarketTypeArrow, tvMarketType,
          tvMarketsTabsTitle, vgMarketType);
    }
    // getResourceName returns the package:type/entry form, so the message ends in the entry name,
    // such as tvMarketType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
