/*
 * Binds the view_clear_text layout, whose root is a single ImageView with no child views, so the
 * binding holds only that root and getRoot returns it.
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

public final class ViewClearTextBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ViewClearTextBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClearTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClearTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and addView does the attaching. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_clear_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClearTextBinding bind(@NonNull View rootView) {
    // With no children to look up, bind only rejects a null root and casts it. A root that is not
    // an ImageView throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewClearTextBinding((ImageView) rootView);
  }
}
