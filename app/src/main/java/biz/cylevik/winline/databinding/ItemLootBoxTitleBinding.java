/*
 * Binds the item_loot_box_title layout, whose LinearLayout root doubles as the llTitle field,
 * together with two required TextViews. inflate creates the layout, optionally attaches it and
 * hands it to bind. bind searches for the two text views by id and constructs the binding only
 * when both exist.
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

public final class ItemLootBoxTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llTitle is the same object as the root view returned by getRoot.
   */
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvCompletingLevel;

  @NonNull
  public final TextView tvTitle;

  private ItemLootBoxTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTitle,
      @NonNull TextView tvCompletingLevel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.tvCompletingLevel = tvCompletingLevel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLootBoxTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLootBoxTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_loot_box_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLootBoxTitleBinding bind(@NonNull View rootView) {
    // The root view itself is the llTitle layout; the rest stops at the first missing child view.
    LinearLayout llTitle = (LinearLayout) rootView;
    // The root cast above runs before any lookup. A root that is not a LinearLayout therefore
    // throws ClassCastException even if both text views are missing.
    int id;
    missingId: {
      id = R.id.tvCompletingLevel;
      TextView tvCompletingLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletingLevel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root is passed twice, once as the root view and once as llTitle.
      return new ItemLootBoxTitleBinding((LinearLayout) rootView, llTitle, tvCompletingLevel,
          tvTitle);
    }
    // Reports tvCompletingLevel if it is missing, and tvTitle only if tvCompletingLevel was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
