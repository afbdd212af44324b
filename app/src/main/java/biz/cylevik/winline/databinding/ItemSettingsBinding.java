/*
 * Holds typed references to the views of the item_settings layout: its LinearLayoutCompat root,
 * one ImageView and one TextView. Callers either call inflate, which inflates the layout and then
 * hands the result to bind, or pass an already inflated view straight to bind. bind looks up each
 * child by ID and throws a NullPointerException naming the first one it cannot find.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivSettingsIcon;

  @NonNull
  public final TextView tvSettingsText;

  /**
   * Private, so bind is the only way to build an instance, and bind only reaches this after both
   * lookups returned non-null views.
   */
  private ItemSettingsBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivSettingsIcon,
      @NonNull TextView tvSettingsText) {
    this.rootView = rootView;
    this.ivSettingsIcon = ivSettingsIcon;
    this.tvSettingsText = tvSettingsText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so the parent only supplies layout params,
    // and the view is added below by hand, so the returned root is always the layout's own root.
    View root = inflater.inflate(R.layout.item_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's ID, so
    // the code after the block knows which view was missing; success returns inside the block.
    missingId: {
      id = R.id.ivSettingsIcon;
      ImageView ivSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingsIcon == null) {
        break missingId;
      }

      id = R.id.tvSettingsText;
      TextView tvSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new ItemSettingsBinding((LinearLayoutCompat) rootView, ivSettingsIcon, tvSettingsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
