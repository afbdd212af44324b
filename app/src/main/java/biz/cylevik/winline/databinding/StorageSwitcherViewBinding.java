/*
 * Binds the storage_switcher_view layout, a ConstraintLayout root with an image view and a
 * CustomSwitcher from the base package. Each child gets a final field. Both inflate methods lead
 * to bind, which finds the two children in order and throws a NullPointerException naming the
 * first one that is absent.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.CustomSwitcher;
import biz.cylevik.winline.R;

public final class StorageSwitcherViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStorageSwitcher;

  /**
   * Typed as CustomSwitcher rather than View, so callers reach its own methods without a cast.
   */
  @NonNull
  public final CustomSwitcher swStorage;

  /**
   * Only bind calls this, after both children have been found.
   */
  private StorageSwitcherViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStorageSwitcher, @NonNull CustomSwitcher swStorage) {
    this.rootView = rootView;
    this.ivStorageSwitcher = ivStorageSwitcher;
    this.swStorage = swStorage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageSwitcherViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageSwitcherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; the parent only lends layout
    // parameters.
    View root = inflater.inflate(R.layout.storage_switcher_view, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageSwitcherViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // If both children are absent, this lookup fails first, so ivStorageSwitcher is the id
      // named.
      id = R.id.ivStorageSwitcher;
      ImageView ivStorageSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ivStorageSwitcher == null) {
        break missingId;
      }

      id = R.id.swStorage;
      CustomSwitcher swStorage = ViewBindings.findChildViewById(rootView, id);
      if (swStorage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view error.
      return new StorageSwitcherViewBinding((ConstraintLayout) rootView, ivStorageSwitcher,
          swStorage);
    }
    // id still holds the failed lookup, so the message ends in a name such as
    // package:id/swStorage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
