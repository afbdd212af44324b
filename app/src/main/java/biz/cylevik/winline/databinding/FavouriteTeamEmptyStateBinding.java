/*
 * Wraps R.layout.favourite_team_empty_state, whose root is a FrameLayout with no children looked
 * up by ID; both inflate overloads inflate it and route the root through bind.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import biz.cylevik.winline.R;

public final class FavouriteTeamEmptyStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FavouriteTeamEmptyStateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouriteTeamEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouriteTeamEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favourite_team_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouriteTeamEmptyStateBinding bind(@NonNull View rootView) {
    // This explicit null test is the only check, throwing NullPointerException with the message
    // rootView; no child IDs are required.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails this cast with ClassCastException.
    return new FavouriteTeamEmptyStateBinding((FrameLayout) rootView);
  }
}
