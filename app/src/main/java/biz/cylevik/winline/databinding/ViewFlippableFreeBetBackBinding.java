/*
 * Binds the view_flippable_free_bet_back layout, whose root is itself the ImageView exposed as
 * ivFreeBet, so getRoot and ivFreeBet return the same object.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import biz.cylevik.winline.R;

public final class ViewFlippableFreeBetBackBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivFreeBet;

  private ViewFlippableFreeBetBackBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivFreeBet) {
    this.rootView = rootView;
    this.ivFreeBet = ivFreeBet;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlippableFreeBetBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlippableFreeBetBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_flippable_free_bet_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlippableFreeBetBackBinding bind(@NonNull View rootView) {
    // No child lookup is needed, so the null check and the cast are the only checks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivFreeBet is the cast root rather than a search result, since findChildViewById never
    // returns the root itself.
    ImageView ivFreeBet = (ImageView) rootView;

    return new ViewFlippableFreeBetBackBinding((ImageView) rootView, ivFreeBet);
  }
}
