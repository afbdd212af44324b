/*
 * Maps the fragment_brackets_colomn layout to typed fields: a LinearLayout root holding a
 * RecyclerView and a title TextView. inflate inflates the layout without attaching it, adds it to
 * the parent when asked, and passes it to bind. bind looks up both children and fails with a
 * NullPointerException naming the first absent one.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentBracketsColomnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvScoreBoard;

  @NonNull
  public final TextView tvTitle;

  private FragmentBracketsColomnBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvScoreBoard, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvScoreBoard = rvScoreBoard;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBracketsColomnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBracketsColomnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachment off keeps its layout params but defers adding
    // the view to the branch below. That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_brackets_colomn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBracketsColomnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The resource id is rv_score_board while the field is rvScoreBoard. A rename in the layout
      // must keep this constant in step.
      id = R.id.rv_score_board;
      RecyclerView rvScoreBoard = ViewBindings.findChildViewById(rootView, id);
      if (rvScoreBoard == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Returns only when both lookups succeeded; the root cast requires a LinearLayout at the
      // layout's top.
      return new FragmentBracketsColomnBinding((LinearLayout) rootView, rvScoreBoard, tvTitle);
    }
    // Reached through a break with id still set to whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
