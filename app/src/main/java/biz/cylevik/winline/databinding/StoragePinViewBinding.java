/*
 * Binds the storage_pin_view layout, a FrameLayout root with an image view and a title text view.
 * Each gets a final field. Both inflate methods lead to bind, which finds the two children in
 * order and throws a NullPointerException naming the first one that is absent.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class StoragePinViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPinImage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after both children have been found.
   */
  private StoragePinViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPinImage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPinImage = ivPinImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoragePinViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoragePinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; a given parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.storage_pin_view, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoragePinViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // If both children are absent, this first lookup fails and ivPinImage is the id named.
      id = R.id.ivPinImage;
      ImageView ivPinImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPinImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new StoragePinViewBinding((FrameLayout) rootView, ivPinImage, tvTitle);
    }
    // id still holds the failed lookup, so the message ends in a name such as package:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
