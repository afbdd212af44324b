/*
 * Holds the views of the fragment_video_error layout as final fields under a FrameLayout root: an
 * error area, an identify button, a score block with team titles, scores and time, and several
 * containers. Either inflate overload inflates the layout and passes its root to bind, which can
 * also be called on a root inflated elsewhere. bind resolves each required child in turn and
 * builds the instance, or throws a NullPointerException naming the first id it could not find.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Every field is set once in the private constructor, and only bind reaches that constructor after
 * checking all lookups for null, so an instance never holds a missing view.
 */
public final class FragmentVideoErrorBinding implements ViewBinding {
  /**
   * Same object as vgVideoRoot; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnIdentify;

  @NonNull
  public final ImageView ivBallTeam1;

  @NonNull
  public final ImageView ivBallTeam2;

  @NonNull
  public final TextView tvError;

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
  public final FrameLayout vgBalanceErrorKHL;

  @NonNull
  public final FrameLayout vgErrorContainer;

  @NonNull
  public final FrameLayout vgErrorText;

  @NonNull
  public final LinearLayout vgNeedIdentifyForRPL;

  @NonNull
  public final ConstraintLayout vgScore;

  /**
   * Filled by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout vgVideoRoot;

  /**
   * Called only from bind, after each view was found, so no argument is null here.
   */
  private FragmentVideoErrorBinding(@NonNull FrameLayout rootView, @NonNull TextView btnIdentify,
      @NonNull ImageView ivBallTeam1, @NonNull ImageView ivBallTeam2, @NonNull TextView tvError,
      @NonNull TextView tvScoreTeam1, @NonNull TextView tvScoreTeam2, @NonNull TextView tvTime,
      @NonNull TextView tvTitleTeam1, @NonNull TextView tvTitleTeam2,
      @NonNull FrameLayout vgBalanceErrorKHL, @NonNull FrameLayout vgErrorContainer,
      @NonNull FrameLayout vgErrorText, @NonNull LinearLayout vgNeedIdentifyForRPL,
      @NonNull ConstraintLayout vgScore, @NonNull FrameLayout vgVideoRoot) {
    this.rootView = rootView;
    this.btnIdentify = btnIdentify;
    this.ivBallTeam1 = ivBallTeam1;
    this.ivBallTeam2 = ivBallTeam2;
    this.tvError = tvError;
    this.tvScoreTeam1 = tvScoreTeam1;
    this.tvScoreTeam2 = tvScoreTeam2;
    this.tvTime = tvTime;
    this.tvTitleTeam1 = tvTitleTeam1;
    this.tvTitleTeam2 = tvTitleTeam2;
    this.vgBalanceErrorKHL = vgBalanceErrorKHL;
    this.vgErrorContainer = vgErrorContainer;
    this.vgErrorText = vgErrorText;
    this.vgNeedIdentifyForRPL = vgNeedIdentifyForRPL;
    this.vgScore = vgScore;
    this.vgVideoRoot = vgVideoRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only provides layout params and the layout's own root
    // is bound. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_video_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first absent view. For example, if tvTime and
   * vgScore are both missing, tvTime is the one reported because it is checked first. Each call
   * repeats every lookup.
   */
  @NonNull
  public static FragmentVideoErrorBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.btnIdentify;
      // findChildViewById returns null when no view under rootView has the id. A found view of the
      // wrong class throws ClassCastException at this assignment instead.
      TextView btnIdentify = ViewBindings.findChildViewById(rootView, id);
      if (btnIdentify == null) {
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

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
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

      id = R.id.vgBalanceErrorKHL;
      FrameLayout vgBalanceErrorKHL = ViewBindings.findChildViewById(rootView, id);
      if (vgBalanceErrorKHL == null) {
        break missingId;
      }

      id = R.id.vgErrorContainer;
      FrameLayout vgErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgErrorContainer == null) {
        break missingId;
      }

      id = R.id.vgErrorText;
      FrameLayout vgErrorText = ViewBindings.findChildViewById(rootView, id);
      if (vgErrorText == null) {
        break missingId;
      }

      id = R.id.vgNeedIdentifyForRPL;
      LinearLayout vgNeedIdentifyForRPL = ViewBindings.findChildViewById(rootView, id);
      if (vgNeedIdentifyForRPL == null) {
        break missingId;
      }

      id = R.id.vgScore;
      ConstraintLayout vgScore = ViewBindings.findChildViewById(rootView, id);
      if (vgScore == null) {
        break missingId;
      }

      // The root doubles as vgVideoRoot. A root that is not a FrameLayout throws
      // ClassCastException here, only after all children were found.
      FrameLayout vgVideoRoot = (FrameLayout) rootView;

      // Reached only when nothing was missing; the root is cast again for the private rootView
      // field.
      return new FragmentVideoErrorBinding((FrameLayout) rootView, btnIdentify, ivBallTeam1,
          ivBallTeam2, tvError, tvScoreTeam1, tvScoreTeam2, tvTime, tvTitleTeam1, tvTitleTeam2,
          vgBalanceErrorKHL, vgErrorContainer, vgErrorText, vgNeedIdentifyForRPL, vgScore,
          vgVideoRoot);
    }
    // Converts the numeric id to its package:type/entry resource name, so the message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
