/*
 * Wraps the item_head_to_head_koefs layout, a FrameLayout root holding one
 * LineKoefDescriptionView, in a typed binding. With a single required view, bind needs no labeled
 * block and checks vKoef directly. If that view is absent, bind throws a NullPointerException
 * carrying its resource name.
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
import biz.cylevik.winline.presentation.views.LineKoefDescriptionView;

public final class ItemHeadToHeadKoefsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LineKoefDescriptionView vKoef;

  private ItemHeadToHeadKoefsBinding(@NonNull FrameLayout rootView,
      @NonNull LineKoefDescriptionView vKoef) {
    this.rootView = rootView;
    this.vKoef = vKoef;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadToHeadKoefsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadToHeadKoefsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new view rather than the parent; a true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_head_to_head_koefs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadToHeadKoefsBinding bind(@NonNull View rootView) {
    LineKoefDescriptionView vKoef = ViewBindings.findChildViewById(rootView, R.id.vKoef);
    if (vKoef == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.vKoef);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only after vKoef was found; the cast requires the layout's root to be a FrameLayout.
    return new ItemHeadToHeadKoefsBinding((FrameLayout) rootView, vKoef);
  }
}
