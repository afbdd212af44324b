/*
 * Binds the item_special_bet layout, whose root is itself a LineKoefDescriptionView, so there are
 * no children to look up. rootView and lineView refer to the same object, letting callers reach
 * the custom view either through getRoot or through the field.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.LineKoefDescriptionView;

public final class ItemSpecialBetBinding implements ViewBinding {
  @NonNull
  private final LineKoefDescriptionView rootView;

  @NonNull
  public final LineKoefDescriptionView lineView;

  private ItemSpecialBetBinding(@NonNull LineKoefDescriptionView rootView,
      @NonNull LineKoefDescriptionView lineView) {
    this.rootView = rootView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public LineKoefDescriptionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialBetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the LineKoefDescriptionView root that
    // bind casts.
    View root = inflater.inflate(R.layout.item_special_bet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialBetBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is rejected here with its
    // own message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast once per argument; if it is not a LineKoefDescriptionView the cast throws
    // ClassCastException.
    LineKoefDescriptionView lineView = (LineKoefDescriptionView) rootView;

    return new ItemSpecialBetBinding((LineKoefDescriptionView) rootView, lineView);
  }
}
