/*
 * Wraps the storage-history layout: a FrameLayout root that also carries the vgHistoryView id,
 * holding a RecyclerView bound as rvHistory. inflate creates the tree and hands it to bind, which
 * finds the list, takes the root as vgHistoryView and throws if the list is missing.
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

import biz.cylevik.winline.R;

public final class FragmentStorageHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvHistory;

  /**
   * Same FrameLayout as rootView, because the root itself carries this id.
   */
  @NonNull
  public final FrameLayout vgHistoryView;

  private FragmentStorageHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvHistory, @NonNull FrameLayout vgHistoryView) {
    this.rootView = rootView;
    this.rvHistory = rvHistory;
    this.vgHistoryView = vgHistoryView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStorageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation; the root joins parent only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_storage_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStorageHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // The root cannot be found by a child search, so it is cast directly; a root that is not a
      // FrameLayout throws ClassCastException.
      FrameLayout vgHistoryView = (FrameLayout) rootView;

      return new FragmentStorageHistoryBinding((FrameLayout) rootView, rvHistory, vgHistoryView);
    }
    // Reached only when rvHistory is not found; its resource name is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
