/*
 * Wraps the item_rat_racing_score_empty_state layout, whose LinearLayout root has no bound
 * children, so the binding holds only that root and getRoot returns it.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import biz.cylevik.winline.R;

public final class ItemRatRacingScoreEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemRatRacingScoreEmptyStateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatRacingScoreEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatRacingScoreEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rat_racing_score_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatRacingScoreEmptyStateBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard on a null
    // argument. It throws NullPointerException with the message rootView before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
    return new ItemRatRacingScoreEmptyStateBinding((LinearLayout) rootView);
  }
}
