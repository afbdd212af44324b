/*
 * Wraps a layout whose root is itself a RecyclerView, so there are no children to look up, and
 * bind only checks and casts the view it is given. getRoot and rvDefaultBetSums return the same
 * RecyclerView object. Both inflate overloads pass their new root to bind.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import biz.cylevik.winline.R;

public final class LayoutDefaultBetSumsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvDefaultBetSums;

  private LayoutDefaultBetSumsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvDefaultBetSums) {
    this.rootView = rootView;
    this.rvDefaultBetSums = rvDefaultBetSums;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultBetSumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefaultBetSumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_default_bet_sums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultBetSumsBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException that carries the parameter name,
    // before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no missing-id path: a root of any other view type fails this cast with
    // ClassCastException.
    RecyclerView rvDefaultBetSums = (RecyclerView) rootView;

    return new LayoutDefaultBetSumsBinding((RecyclerView) rootView, rvDefaultBetSums);
  }
}
