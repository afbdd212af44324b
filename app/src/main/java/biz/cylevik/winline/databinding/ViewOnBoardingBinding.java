/*
 * Binds the view_on_boarding layout, exposing a RecyclerView, a ViewPager2 and two FrameLayout
 * children of its FrameLayout root. Both inflate overloads funnel into bind. bind resolves the
 * four ids in turn and builds the binding only if every one is found. Otherwise it throws an
 * exception naming the first absent id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import biz.cylevik.winline.R;

public final class ViewOnBoardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvProgress;

  @NonNull
  public final FrameLayout vgNext;

  @NonNull
  public final FrameLayout vgPrev;

  @NonNull
  public final ViewPager2 vpTutorial;

  private ViewOnBoardingBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvProgress,
      @NonNull FrameLayout vgNext, @NonNull FrameLayout vgPrev, @NonNull ViewPager2 vpTutorial) {
    this.rootView = rootView;
    this.rvProgress = rvProgress;
    this.vgNext = vgNext;
    this.vgPrev = vgPrev;
    this.vpTutorial = vpTutorial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the result is a detached root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, root is the inflated FrameLayout. Attaching, when asked, is
    // done separately and requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so a break reports the right view. If vpTutorial alone is
    // missing, the error names vpTutorial after the other three lookups succeed.
    missingId: {
      id = R.id.rvProgress;
      RecyclerView rvProgress = ViewBindings.findChildViewById(rootView, id);
      if (rvProgress == null) {
        break missingId;
      }

      id = R.id.vgNext;
      FrameLayout vgNext = ViewBindings.findChildViewById(rootView, id);
      if (vgNext == null) {
        break missingId;
      }

      id = R.id.vgPrev;
      FrameLayout vgPrev = ViewBindings.findChildViewById(rootView, id);
      if (vgPrev == null) {
        break missingId;
      }

      id = R.id.vpTutorial;
      ViewPager2 vpTutorial = ViewBindings.findChildViewById(rootView, id);
      if (vpTutorial == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout makes this cast throw ClassCastException.
      return new ViewOnBoardingBinding((FrameLayout) rootView, rvProgress, vgNext, vgPrev,
          vpTutorial);
    }
    // Only the first missing id is named, because the block exits at the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
