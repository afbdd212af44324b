/*
 * Binds the item_special_bet_title layout, whose root is a LinearLayout, to an arrow image and a
 * title text. bind looks both up by id and throws a NullPointerException naming whichever is
 * missing first. vgRoot is not searched for; it is the root itself, so it and getRoot return the
 * same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemSpecialBetTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgRoot;

  private ItemSpecialBetTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull TextView tvTitle, @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialBetTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialBetTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the item's own root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_special_bet_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialBetTitleBinding bind(@NonNull View rootView) {
    int id;
    // ivArrow is checked before tvTitle, and id is updated before each search, so a break leaves
    // the id of the first view not found.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vgRoot reuses the root rather than a child lookup; if the root is not a LinearLayout this
      // cast throws ClassCastException.
      LinearLayout vgRoot = (LinearLayout) rootView;

      return new ItemSpecialBetTitleBinding((LinearLayout) rootView, ivArrow, tvTitle, vgRoot);
    }
    // Example: with ivArrow found but tvTitle absent, id is R.id.tvTitle and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
