/*
 * Binds the view_flipppable_free_bet_front layout, a single ImageView root that doubles as
 * ivFreeBet, and no child lookups take place.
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

public final class ViewFlipppableFreeBetFrontBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivFreeBet;

  private ViewFlipppableFreeBetFrontBinding(@NonNull ImageView rootView,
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
  public static ViewFlipppableFreeBetFrontBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlipppableFreeBetFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent only shapes layout params, and addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_flipppable_free_bet_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlipppableFreeBetFrontBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both constructor arguments are the same root object. A root that is not an ImageView throws
    // ClassCastException here.
    ImageView ivFreeBet = (ImageView) rootView;

    return new ViewFlipppableFreeBetFrontBinding((ImageView) rootView, ivFreeBet);
  }
}
