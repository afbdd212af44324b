/*
 * Wraps the root LinearLayout of layout_bottom_warning, which has no child fields. As a result,
 * bind only checks and casts the root and performs no ID lookups.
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

public final class LayoutBottomWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutBottomWarningBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false. The addView call below does the
    // attaching and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.layout_bottom_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomWarningBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below, since casting null succeeds in
    // Java. The result would be a binding whose getRoot() returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutBottomWarningBinding((LinearLayout) rootView);
  }
}
