/*
 * Binds the fragment_tournametns_my layout, whose single view is the root RecyclerView. Both
 * inflate overloads finish in bind, which needs no id lookup and keeps the root under two names.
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

public final class FragmentTournametnsMyBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same RecyclerView as rootView, since both come from one cast in bind.
   */
  @NonNull
  public final RecyclerView rvItems;

  private FragmentTournametnsMyBinding(@NonNull RecyclerView rootView,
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
  public static FragmentTournametnsMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTournametnsMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than the parent because attachToRoot is false. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_tournametns_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTournametnsMyBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is caught here with the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView rvItems = (RecyclerView) rootView;

    return new FragmentTournametnsMyBinding((RecyclerView) rootView, rvItems);
  }
}
