package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemNavSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final RecyclerView rvRecentRequests;

  @NonNull
  public final FrameLayout vgEmptyState;

  @NonNull
  public final FrameLayout vgSearchDataContainer;

  private ItemNavSearchBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvItems, @NonNull RecyclerView rvRecentRequests, @NonNull FrameLayout vgEmptyState, @NonNull FrameLayout vgSearchDataContainer) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvItems = rvItems;
    this.rvRecentRequests = rvRecentRequests;
    this.vgEmptyState = vgEmptyState;
    this.vgSearchDataContainer = vgSearchDataContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nav_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.rvRecentRequests;
      RecyclerView rvRecentRequests = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentRequests == null) {
        break missingId;
      }

      id = R.id.vgEmptyState;
      FrameLayout vgEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (vgEmptyState == null) {
        break missingId;
      }

      id = R.id.vgSearchDataContainer;
      FrameLayout vgSearchDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgSearchDataContainer == null) {
        break missingId;
      }

      return new ItemNavSearchBinding((FrameLayout) rootView, progressBar, rvItems, rvRecentRequests, vgEmptyState, vgSearchDataContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
