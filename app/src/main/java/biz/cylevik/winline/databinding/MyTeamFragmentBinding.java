/*
 * Binds the my team fragment layout, exposing a FrameLayout root plus two required descendants: a
 * FrameLayout and a RecyclerView. inflate hands the inflated view to bind, which looks up both
 * children and builds the binding only if both exist. Otherwise bind throws a NullPointerException
 * naming the missing ID.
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

public final class MyTeamFragmentBinding implements ViewBinding {
  /**
   * The inflated top-level view, returned by getRoot. It is a separate object from the public
   * rootView field, despite the similar name.
   */
  @NonNull
  private final FrameLayout rootView_;

  /**
   * A child FrameLayout found under R.id.rootView among the descendants. It is not what getRoot()
   * returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  private MyTeamFragmentBinding(@NonNull FrameLayout rootView_, @NonNull FrameLayout rootView,
      @NonNull RecyclerView rvContent) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static MyTeamFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTeamFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_team_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTeamFragmentBinding bind(@NonNull View rootView_) {
    int id;
    missingId: {
      id = R.id.rootView;
      // findChildViewById skips rootView_ itself, so R.id.rootView must be on a descendant;
      // putting that ID on the top view would make this lookup fail.
      FrameLayout rootView = ViewBindings.findChildViewById(rootView_, id);
      if (rootView == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView_, id);
      if (rvContent == null) {
        break missingId;
      }

      return new MyTeamFragmentBinding((FrameLayout) rootView_, rootView, rvContent);
    }
    // When id is R.id.rootView, the message names that child ID; it never refers to the rootView_
    // parameter.
    String missingId = rootView_.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
