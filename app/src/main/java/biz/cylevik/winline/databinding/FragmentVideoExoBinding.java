/*
 * Holds the views of the fragment_video_exo layout as final fields: a PlayerView and its
 * container, close and volume icons, and a score block with team titles, scores and time, all
 * under a FrameLayout root. Either inflate overload inflates the layout and hands its root to
 * bind, which can also be called on a root inflated elsewhere. bind looks up each required child,
 * casts the root into vgVideoRoot along the way, and builds the instance. If a lookup fails it
 * throws a NullPointerException naming that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * All fields are set once in the private constructor, which only bind calls after every lookup
 * succeeded, so an instance never holds a missing view.
 */
public final class FragmentVideoExoBinding implements ViewBinding {
  /**
   * Same object as vgVideoRoot; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Player view from the ExoPlayer UI library; bind only locates it and attaches no player.
   */
  @NonNull
  public final PlayerView exoPlayer;

  @NonNull
  public final FrameLayout exoPlayerContainer;

  @NonNull
  public final ImageView ivBallTeam1;

  @NonNull
  public final ImageView ivBallTeam2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVolumeOff;

  /**
   * The volume-on and volume-off icons are separate required views, so bind fails if either one is
   * absent.
   */
  @NonNull
  public final ImageView ivVolumeOn;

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

  @NonNull
  public final ConstraintLayout vgScore;

  @NonNull
  public final FrameLayout vgUpControl;

  @NonNull
  public final FrameLayout vgVideoRoot;

  @NonNull
  public final FrameLayout vgVolume;

  /**
   * Called only from bind, once every view was found, so each argument is non-null when stored.
   */
  private FragmentVideoExoBinding(@NonNull FrameLayout rootView, @NonNull PlayerView exoPlayer,
      @NonNull FrameLayout exoPlayerContainer, @NonNull ImageView ivBallTeam1,
      @NonNull ImageView ivBallTeam2, @NonNull ImageView ivClose, @NonNull ImageView ivVolumeOff,
      @NonNull ImageView ivVolumeOn, @NonNull TextView tvScoreTeam1, @NonNull TextView tvScoreTeam2,
      @NonNull TextView tvTime, @NonNull TextView tvTitleTeam1, @NonNull TextView tvTitleTeam2,
      @NonNull ConstraintLayout vgScore, @NonNull FrameLayout vgUpControl,
      @NonNull FrameLayout vgVideoRoot, @NonNull FrameLayout vgVolume) {
    this.rootView = rootView;
    this.exoPlayer = exoPlayer;
    this.exoPlayerContainer = exoPlayerContainer;
    this.ivBallTeam1 = ivBallTeam1;
    this.ivBallTeam2 = ivBallTeam2;
    this.ivClose = ivClose;
    this.ivVolumeOff = ivVolumeOff;
    this.ivVolumeOn = ivVolumeOn;
    this.tvScoreTeam1 = tvScoreTeam1;
    this.tvScoreTeam2 = tvScoreTeam2;
    this.tvTime = tvTime;
    this.tvTitleTeam1 = tvTitleTeam1;
    this.tvTitleTeam2 = tvTitleTeam2;
    this.vgScore = vgScore;
    this.vgUpControl = vgUpControl;
    this.vgVideoRoot = vgVideoRoot;
    this.vgVolume = vgVolume;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoExoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoExoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout params; attaching is
    // left to the addView below. A true attachToParent with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_video_exo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order, and the first absent id ends the search. If exoPlayer
   * and ivClose are both missing, exoPlayer is reported because it comes first. Every call redoes
   * all lookups.
   */
  @NonNull
  public static FragmentVideoExoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.exoPlayer;
      // findChildViewById returns null when no view under rootView has the id. A view of another
      // class under this id throws ClassCastException at the assignment rather than breaking out.
      PlayerView exoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayer == null) {
        break missingId;
      }

      id = R.id.exoPlayerContainer;
      FrameLayout exoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerContainer == null) {
        break missingId;
      }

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

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivVolumeOff;
      ImageView ivVolumeOff = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeOff == null) {
        break missingId;
      }

      id = R.id.ivVolumeOn;
      ImageView ivVolumeOn = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeOn == null) {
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

      id = R.id.vgScore;
      ConstraintLayout vgScore = ViewBindings.findChildViewById(rootView, id);
      if (vgScore == null) {
        break missingId;
      }

      id = R.id.vgUpControl;
      FrameLayout vgUpControl = ViewBindings.findChildViewById(rootView, id);
      if (vgUpControl == null) {
        break missingId;
      }

      // The root is cast between the vgUpControl and vgVolume lookups. A root that is not a
      // FrameLayout throws ClassCastException here, before a missing vgVolume could be reported.
      FrameLayout vgVideoRoot = (FrameLayout) rootView;

      id = R.id.vgVolume;
      FrameLayout vgVolume = ViewBindings.findChildViewById(rootView, id);
      if (vgVolume == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field.
      return new FragmentVideoExoBinding((FrameLayout) rootView, exoPlayer, exoPlayerContainer,
          ivBallTeam1, ivBallTeam2, ivClose, ivVolumeOff, ivVolumeOn, tvScoreTeam1, tvScoreTeam2,
          tvTime, tvTitleTeam1, tvTitleTeam2, vgScore, vgUpControl, vgVideoRoot, vgVolume);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
