/*
 * Wraps the stories_fragment layout so its ConstraintLayout root and four required children are
 * reachable as typed final fields: a LinearLayout, a plain View, a FrameLayout and a ViewPager2.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor, so
 * every instance holds all four children. Callers either inflate a fresh tree or bind a root that
 * is already inflated. In both cases the lookups run once and the fields never change afterwards.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import biz.cylevik.winline.R;

public final class StoriesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearProgressIndicatorLay;

  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout vgClose;

  @NonNull
  public final ViewPager2 vpFragment;

  private StoriesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearProgressIndicatorLay, @NonNull View statusBar,
      @NonNull FrameLayout vgClose, @NonNull ViewPager2 vpFragment) {
    this.rootView = rootView;
    this.linearProgressIndicatorLay = linearProgressIndicatorLay;
    this.statusBar = statusBar;
    this.vgClose = vgClose;
    this.vpFragment = vpFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // parent-dependent layout attributes are not applied and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's own root rather than the parent, which is
    // what bind needs; the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.stories_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoriesFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.linearProgressIndicatorLay;
      LinearLayout linearProgressIndicatorLay = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicatorLay == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.vgClose;
      FrameLayout vgClose = ViewBindings.findChildViewById(rootView, id);
      if (vgClose == null) {
        break missingId;
      }

      id = R.id.vpFragment;
      ViewPager2 vpFragment = ViewBindings.findChildViewById(rootView, id);
      if (vpFragment == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new StoriesFragmentBinding((ConstraintLayout) rootView, linearProgressIndicatorLay,
          statusBar, vgClose, vpFragment);
    }
    // id still holds the value assigned just before the break, so a missing statusBar produces a
    // message ending in the resource name of R.id.statusBar in package:id/statusBar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
