/*
 * Wraps the activity_pin_code layout, whose root is a CoordinatorLayout with no looked-up
 * children. bind checks the view for null, casts it once, and stores that one object both as the
 * root and as fragmentContainer.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import biz.cylevik.winline.R;

public final class ActivityPinCodeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, cast from the view given to bind, not a separate child found by
   * id.
   */
  @NonNull
  public final CoordinatorLayout fragmentContainer;

  private ActivityPinCodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params; attaching is done just below when asked.
    View root = inflater.inflate(R.layout.activity_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinCodeBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, so this explicit null check gives the only missing-view
    // error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting rootView itself: a root that is not a CoordinatorLayout throws ClassCastException
    // here.
    CoordinatorLayout fragmentContainer = (CoordinatorLayout) rootView;

    return new ActivityPinCodeBinding((CoordinatorLayout) rootView, fragmentContainer);
  }
}
