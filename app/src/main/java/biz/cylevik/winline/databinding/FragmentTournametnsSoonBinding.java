/*
 * Binds the fragment_tournametns_soon layout, where the root RecyclerView is the only view. Both
 * inflate overloads lead to bind, which skips id lookup and exposes the root both as getRoot and
 * as rvItems.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import biz.cylevik.winline.R;

public final class FragmentTournametnsSoonBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Holds the same object as rootView; bind fills both from the one cast root.
   */
  @NonNull
  public final RecyclerView rvItems;

  private FragmentTournametnsSoonBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTournametnsSoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTournametnsSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the RecyclerView is returned and not the parent. Passing
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tournametns_soon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTournametnsSoonBinding bind(@NonNull View rootView) {
    // Run-time null check, since the @NonNull annotation alone does not stop a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the inflated root is not a RecyclerView.
    RecyclerView rvItems = (RecyclerView) rootView;

    return new FragmentTournametnsSoonBinding((RecyclerView) rootView, rvItems);
  }
}
