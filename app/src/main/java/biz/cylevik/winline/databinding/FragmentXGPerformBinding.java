/*
 * Binds the fragment_x_g_perform layout, whose root is a FrameLayout holding a single
 * ViewPagerWebView. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up vWebView and throws a NullPointerException naming the id if it is absent.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.detailed.header.custom_view.ViewPagerWebView;

public final class FragmentXGPerformBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPagerWebView vWebView;

  private FragmentXGPerformBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPagerWebView vWebView) {
    this.rootView = rootView;
    this.vWebView = vWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXGPerformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXGPerformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root. The parent, when
    // given, only supplies layout parameters, and attaching is done by addView below, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_x_g_perform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXGPerformBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.vWebView;
      // The cast to ViewPagerWebView happens at this assignment, so a view with this id of another
      // class throws ClassCastException instead of reaching the missing-id path.
      ViewPagerWebView vWebView = ViewBindings.findChildViewById(rootView, id);
      if (vWebView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentXGPerformBinding((FrameLayout) rootView, vWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
