/*
 * Wraps item_content_btn, whose whole tree is one AppCompatButton, so getRoot and the button field
 * return the same object. bind does no child lookups; it only rejects null and casts the root to
 * the button type.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import biz.cylevik.winline.R;

public final class ItemContentBtnBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  @NonNull
  public final AppCompatButton button;

  private ItemContentBtnBinding(@NonNull AppCompatButton rootView,
      @NonNull AppCompatButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_content_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentBtnBinding bind(@NonNull View rootView) {
    // The explicit check fails at once with a message naming rootView, because the NonNull
    // annotation does not stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here, before the instance is built.
    AppCompatButton button = (AppCompatButton) rootView;

    return new ItemContentBtnBinding((AppCompatButton) rootView, button);
  }
}
