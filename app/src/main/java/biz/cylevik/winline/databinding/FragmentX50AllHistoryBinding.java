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

public final class FragmentX50AllHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvX50History;

  @NonNull
  public final FrameLayout vgMainView;

  private FragmentX50AllHistoryBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvX50History, @NonNull FrameLayout vgMainView) {
    this.rootView = rootView;
    this.rvX50History = rvX50History;
    this.vgMainView = vgMainView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentX50AllHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentX50AllHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_x50_all_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentX50AllHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvX50History;
      RecyclerView rvX50History = ViewBindings.findChildViewById(rootView, id);
      if (rvX50History == null) {
        break missingId;
      }

      FrameLayout vgMainView = (FrameLayout) rootView;

      return new FragmentX50AllHistoryBinding((FrameLayout) rootView, rvX50History, vgMainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
