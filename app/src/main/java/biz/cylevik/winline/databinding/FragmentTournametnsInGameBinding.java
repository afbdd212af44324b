/*
 * Binds the fragment_tournametns_in_game layout, whose root is itself a RecyclerView, so no child
 * lookup is needed. Both inflate overloads end in bind, which casts the root once and stores it
 * under two names.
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

public final class FragmentTournametnsInGameBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView; bind assigns both from one cast.
   */
  @NonNull
  public final RecyclerView rvItems;

  private FragmentTournametnsInGameBinding(@NonNull RecyclerView rootView,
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
  public static FragmentTournametnsInGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTournametnsInGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the RecyclerView itself is returned. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_tournametns_in_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTournametnsInGameBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here by
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RecyclerView.
    RecyclerView rvItems = (RecyclerView) rootView;

    return new FragmentTournametnsInGameBinding((RecyclerView) rootView, rvItems);
  }
}
