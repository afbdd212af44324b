/*
 * Holds the root of the content_filtered_sports_empty_state layout, which is a LinearLayout with
 * no children looked up by id. Both inflate overloads pass the inflated view to bind, which checks
 * for null, casts it and wraps it, and getRoot returns that same view.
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

public final class ContentFilteredSportsEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ContentFilteredSportsEmptyStateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFilteredSportsEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFilteredSportsEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false; the optional
    // addView then attaches the root, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.content_filtered_sports_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFilteredSportsEmptyStateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new ContentFilteredSportsEmptyStateBinding((LinearLayout) rootView);
  }
}
