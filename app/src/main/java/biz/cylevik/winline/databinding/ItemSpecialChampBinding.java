/*
 * Binds the item_special_champ layout, whose root is a ConstraintLayout, to a divider view, an
 * icon image and a title text. bind finds the three children by id in order, builds the binding
 * only when all are present, and otherwise throws a NullPointerException naming the first missing
 * id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemSpecialChampBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for this id without changing this
   * field.
   */
  @NonNull
  public final View divView;

  @NonNull
  public final ImageView ivSpecialChampIcon;

  @NonNull
  public final TextView tvTitle;

  private ItemSpecialChampBinding(@NonNull ConstraintLayout rootView, @NonNull View divView,
      @NonNull ImageView ivSpecialChampIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divView = divView;
    this.ivSpecialChampIcon = ivSpecialChampIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialChampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialChampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_special_champ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialChampBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block ends early on the first null lookup, and id then holds that lookup's id
      // for the message below.
      id = R.id.divView;
      View divView = ViewBindings.findChildViewById(rootView, id);
      if (divView == null) {
        break missingId;
      }

      id = R.id.ivSpecialChampIcon;
      ImageView ivSpecialChampIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialChampIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemSpecialChampBinding((ConstraintLayout) rootView, divView, ivSpecialChampIcon,
          tvTitle);
    }
    // Example: if divView is found but ivSpecialChampIcon is not, id is R.id.ivSpecialChampIcon
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
