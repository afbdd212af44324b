/*
 * Binds a layout whose root FrameLayout has no child views with ids, so the binding exposes only
 * that root through getRoot and bind does no child lookups.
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

public final class TournamentsClassicViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TournamentsClassicViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentsClassicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentsClassicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.tournaments_classic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TournamentsClassicViewBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException with the message "rootView", because the
    // @NonNull annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a FrameLayout.
    return new TournamentsClassicViewBinding((FrameLayout) rootView);
  }
}
