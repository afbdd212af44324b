/*
 * Gives typed access to the three required children of the fragment_bonuses_history layout, whose
 * root is a FrameLayout. inflate builds the tree, optionally attaches it, and calls bind. bind
 * resolves each child by id in turn and throws a NullPointerException naming the first one it
 * cannot find.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentBonusesHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEmptyState;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final LinearLayout vgEmptyState;

  private FragmentBonusesHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivEmptyState, @NonNull RecyclerView rvItems,
      @NonNull LinearLayout vgEmptyState) {
    this.rootView = rootView;
    this.ivEmptyState = ivEmptyState;
    this.rvItems = rvItems;
    this.vgEmptyState = vgEmptyState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind receives the layout's own root rather
    // than the parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_bonuses_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusesHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so breaking out of this block carries the failing id to
    // the error message below.
    missingId: {
      id = R.id.ivEmptyState;
      ImageView ivEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyState == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.vgEmptyState;
      LinearLayout vgEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (vgEmptyState == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout; any other type throws
      // ClassCastException here.
      return new FragmentBonusesHistoryBinding((FrameLayout) rootView, ivEmptyState, rvItems,
          vgEmptyState);
    }
    // If both rvItems and vgEmptyState were missing, only rvItems would be named, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
