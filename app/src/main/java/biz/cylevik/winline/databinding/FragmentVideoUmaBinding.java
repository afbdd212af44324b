/*
 * Binds the fragment_video_uma layout to typed fields: titles, scores and ball icons for two
 * teams, a time label, a score group, a fragment container and the video root. Both inflate
 * overloads inflate the layout without attaching it, add it to the parent only on request, and
 * hand the root to bind. bind checks nine children in a fixed order and builds the binding only
 * when each one is found; otherwise it throws with the resource name of the first missing one. The
 * root view itself is also exposed as vgVideoRoot.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentVideoUmaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBallTeam1;

  @NonNull
  public final ImageView ivBallTeam2;

  @NonNull
  public final TextView tvScoreTeam1;

  @NonNull
  public final TextView tvScoreTeam2;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleTeam1;

  @NonNull
  public final TextView tvTitleTeam2;

  /**
   * A FragmentContainerView, so a fragment can be placed into it through a FragmentManager using
   * its id. The binding itself adds no fragment.
   */
  @NonNull
  public final FragmentContainerView vgContainer;

  @NonNull
  public final ConstraintLayout vgScore;

  /**
   * The same object as rootView, because bind assigns the cast root to it; no child with this id
   * is looked up.
   */
  @NonNull
  public final FrameLayout vgVideoRoot;

  private FragmentVideoUmaBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBallTeam1,
      @NonNull ImageView ivBallTeam2, @NonNull TextView tvScoreTeam1,
      @NonNull TextView tvScoreTeam2, @NonNull TextView tvTime, @NonNull TextView tvTitleTeam1,
      @NonNull TextView tvTitleTeam2, @NonNull FragmentContainerView vgContainer,
      @NonNull ConstraintLayout vgScore, @NonNull FrameLayout vgVideoRoot) {
    this.rootView = rootView;
    this.ivBallTeam1 = ivBallTeam1;
    this.ivBallTeam2 = ivBallTeam2;
    this.tvScoreTeam1 = tvScoreTeam1;
    this.tvScoreTeam2 = tvScoreTeam2;
    this.tvTime = tvTime;
    this.tvTitleTeam1 = tvTitleTeam1;
    this.tvTitleTeam2 = tvTitleTeam2;
    this.vgContainer = vgContainer;
    this.vgScore = vgScore;
    this.vgVideoRoot = vgVideoRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). Without a parent, the layout params of the root
   * cannot be resolved against one.
   */
  @NonNull
  public static FragmentVideoUmaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so parent only shapes the root's layout params. attachToParent
   * true calls addView on parent, so parent must then be non-null.
   */
  @NonNull
  public static FragmentVideoUmaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_uma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoUmaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ivBallTeam1;
      ImageView ivBallTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBallTeam1 == null) {
        break missingId;
      }

      id = R.id.ivBallTeam2;
      ImageView ivBallTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBallTeam2 == null) {
        break missingId;
      }

      id = R.id.tvScoreTeam1;
      TextView tvScoreTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTeam1 == null) {
        break missingId;
      }

      id = R.id.tvScoreTeam2;
      TextView tvScoreTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTeam2 == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitleTeam1;
      TextView tvTitleTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTeam1 == null) {
        break missingId;
      }

      id = R.id.tvTitleTeam2;
      TextView tvTitleTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTeam2 == null) {
        break missingId;
      }

      id = R.id.vgContainer;
      FragmentContainerView vgContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer == null) {
        break missingId;
      }

      id = R.id.vgScore;
      ConstraintLayout vgScore = ViewBindings.findChildViewById(rootView, id);
      if (vgScore == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so no missing-view check applies here. The
      // cast throws a ClassCastException if the root is not a FrameLayout.
      FrameLayout vgVideoRoot = (FrameLayout) rootView;

      // All nine lookups succeeded at this point, so each @NonNull field is set to a real view.
      return new FragmentVideoUmaBinding((FrameLayout) rootView, ivBallTeam1, ivBallTeam2,
          tvScoreTeam1, tvScoreTeam2, tvTime, tvTitleTeam1, tvTitleTeam2, vgContainer, vgScore,
          vgVideoRoot);
    }
    // id names the failed lookup. For example, if only tvTime is absent, the first four lookups
    // succeed, id is R.id.tvTime, and the exception carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
