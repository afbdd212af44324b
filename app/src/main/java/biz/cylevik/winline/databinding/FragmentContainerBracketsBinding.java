/*
 * Binds the brackets container layout, exposing its single BracketsView child as a non-null field
 * and its ConstraintLayout root through getRoot, with bind failing fast if the child is absent.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.BracketsView;
import biz.cylevik.winline.R;

public final class FragmentContainerBracketsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BracketsView bracketView;

  private FragmentContainerBracketsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BracketsView bracketView) {
    this.rootView = rootView;
    this.bracketView = bracketView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBracketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBracketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_container_brackets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBracketsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the exception after the block can name it.
    int id;
    // Leaving this block early means the one required child was not found among the root's
    // descendants.
    missingId: {
      id = R.id.bracketView;
      BracketsView bracketView = ViewBindings.findChildViewById(rootView, id);
      if (bracketView == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentContainerBracketsBinding((ConstraintLayout) rootView, bracketView);
    }
    // Reached only when bracketView is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
