/*
 * Connects the fragment_about_storage layout to typed fields, so callers do not have to look views
 * up by hand. Both inflate overloads end in bind. bind finds six required child views in a fixed
 * order and passes them to the private constructor, and it builds the object only if every lookup
 * succeeds. After construction the fields never change, and getRoot returns the LinearLayout at
 * the top of the layout.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.money_storage.views.MoneyStorageBonusView;
import biz.cylevik.winline.presentation.money_storage.views.StoragePinView;
import biz.cylevik.winline.presentation.money_storage.views.StorageStaticFrameView;
import biz.cylevik.winline.presentation.money_storage.views.StorageSwitcherView;

public final class FragmentAboutStorageBinding implements ViewBinding {
  /**
   * Top view of the layout, reached only through getRoot, which returns it typed as LinearLayout
   * instead of plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final StorageStaticFrameView vStaticFrame;

  @NonNull
  public final MoneyStorageBonusView vStorageBonusActive;

  @NonNull
  public final MoneyStorageBonusView vStorageBonusInactive;

  @NonNull
  public final StoragePinView vStoragePin;

  @NonNull
  public final StorageSwitcherView vStorageSwitcher;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentAboutStorageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull StorageStaticFrameView vStaticFrame,
      @NonNull MoneyStorageBonusView vStorageBonusActive,
      @NonNull MoneyStorageBonusView vStorageBonusInactive, @NonNull StoragePinView vStoragePin,
      @NonNull StorageSwitcherView vStorageSwitcher) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.vStaticFrame = vStaticFrame;
    this.vStorageBonusActive = vStorageBonusActive;
    this.vStorageBonusInactive = vStorageBonusInactive;
    this.vStoragePin = vStoragePin;
    this.vStorageSwitcher = vStorageSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout's own root instead of the
    // parent; the attach is done by hand below.
    View root = inflater.inflate(R.layout.fragment_about_storage, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutStorageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.llContent;
      // findChildViewById searches the children of rootView and their subtrees, never rootView
      // itself; if an id appears twice, the match in the earliest child wins.
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.vStaticFrame;
      StorageStaticFrameView vStaticFrame = ViewBindings.findChildViewById(rootView, id);
      if (vStaticFrame == null) {
        break missingId;
      }

      id = R.id.vStorageBonusActive;
      MoneyStorageBonusView vStorageBonusActive = ViewBindings.findChildViewById(rootView, id);
      if (vStorageBonusActive == null) {
        break missingId;
      }

      id = R.id.vStorageBonusInactive;
      MoneyStorageBonusView vStorageBonusInactive = ViewBindings.findChildViewById(rootView, id);
      if (vStorageBonusInactive == null) {
        break missingId;
      }

      id = R.id.vStoragePin;
      StoragePinView vStoragePin = ViewBindings.findChildViewById(rootView, id);
      if (vStoragePin == null) {
        break missingId;
      }

      id = R.id.vStorageSwitcher;
      StorageSwitcherView vStorageSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (vStorageSwitcher == null) {
        break missingId;
      }

      // The cast expects the inflated root to be a LinearLayout; a root of any other type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentAboutStorageBinding((LinearLayout) rootView, llContent, vStaticFrame,
          vStorageBonusActive, vStorageBonusInactive, vStoragePin, vStorageSwitcher);
    }
    // getResourceName returns the full name, so a missing vStoragePin gives a message ending in
    // the app package followed by :id/vStoragePin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
