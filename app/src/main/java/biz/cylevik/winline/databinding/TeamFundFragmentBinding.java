/*
 * Binds the team_fund_fragment layout, a FrameLayout root holding a RecyclerView and a second
 * FrameLayout, and exposes them as final fields. inflate builds the view tree and hands its root
 * to bind. bind checks both children in turn and is the only caller of the private constructor, so
 * an instance exists only when both are present.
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

public final class TeamFundFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final FrameLayout vgMainView;

  private TeamFundFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvItems,
      @NonNull FrameLayout vgMainView) {
    this.rootView = rootView;
    this.rvItems = rvItems;
    this.vgMainView = vgMainView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamFundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamFundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return this layout's root rather than parent, which bind requires;
    // parent still provides layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.team_fund_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamFundFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.vgMainView;
      FrameLayout vgMainView = ViewBindings.findChildViewById(rootView, id);
      if (vgMainView == null) {
        break missingId;
      }

      // Runs only when both lookups succeed; the root cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new TeamFundFragmentBinding((FrameLayout) rootView, rvItems, vgMainView);
    }
    // For example, if rvItems is found but vgMainView is not, id holds R.id.vgMainView and its
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
