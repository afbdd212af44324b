/*
 * Binds the item_special_bet_line layout, whose root is itself a LineKoefDescriptionView, so the
 * binding holds that one view twice: as rootView for getRoot and as lineView. Both inflate
 * overloads end in bind, which only checks for null and casts.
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

public final class ItemSpecialBetLineBinding implements ViewBinding {
  @NonNull
  private final LineKoefDescriptionView rootView;

  @NonNull
  public final LineKoefDescriptionView lineView;

  private ItemSpecialBetLineBinding(@NonNull LineKoefDescriptionView rootView,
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
  public static ItemSpecialBetLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialBetLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_special_bet_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialBetLineBinding bind(@NonNull View rootView) {
    // bind has no child lookups, so this check is its only guard, rejecting a null root with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException before the binding is
    // built.
    LineKoefDescriptionView lineView = (LineKoefDescriptionView) rootView;

    return new ItemSpecialBetLineBinding((LineKoefDescriptionView) rootView, lineView);
  }
}
