/*
 * Binds the fragment_video layout, whose root is a FrameLayout, to typed final references to its
 * children. inflate builds the layout's own root and passes it to bind, which looks up every
 * required child by id, wraps the included lite video layout in its own binding, and hands
 * everything to the private constructor. The root appears twice among the fields: as root behind
 * getRoot and as the public rootView. Binding stops at the first absent id with a
 * NullPointerException naming it.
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

import biz.cylevik.base.NonLeakedWebView;
import biz.cylevik.winline.R;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * All fields are assigned once by the constructor, and instances exist only through bind.
 */
public final class FragmentVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public rootView field.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView btnIdentify;

  @NonNull
  public final PlayerView exoPlayer;

  /**
   * Binding object for the included lite video layout, built from the included view during bind.
   */
  @NonNull
  public final LayoutVideoLiteBinding incLayoutVideoLite;

  @NonNull
  public final ImageView ivBalanceErrorKHL;

  @NonNull
  public final ImageView ivBallTeam1;

  @NonNull
  public final ImageView ivBallTeam2;

  @NonNull
  public final LinearLayout ivNeedIdentify;

  /**
   * Not found by a child lookup: bind fills it with the root itself, so it aliases root.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rplFragmentContainer;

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
  public final TextView tvVideoError;

  @NonNull
  public final AspectRatioFrameLayout vgAspect;

  @NonNull
  public final FrameLayout vgPlayer;

  @NonNull
  public final ConstraintLayout vgScore;

  @NonNull
  public final NonLeakedWebView wvMatch;

  /**
   * root and rootView receive the same FrameLayout from bind, so either name reaches the top-level
   * view.
   */
  private FragmentVideoBinding(@NonNull FrameLayout root, @NonNull TextView btnIdentify,
      @NonNull PlayerView exoPlayer, @NonNull LayoutVideoLiteBinding incLayoutVideoLite,
      @NonNull ImageView ivBalanceErrorKHL, @NonNull ImageView ivBallTeam1,
      @NonNull ImageView ivBallTeam2, @NonNull LinearLayout ivNeedIdentify,
      @NonNull FrameLayout rootView, @NonNull FrameLayout rplFragmentContainer,
      @NonNull TextView tvScoreTeam1, @NonNull TextView tvScoreTeam2, @NonNull TextView tvTime,
      @NonNull TextView tvTitleTeam1, @NonNull TextView tvTitleTeam2, @NonNull TextView tvVideoError,
      @NonNull AspectRatioFrameLayout vgAspect, @NonNull FrameLayout vgPlayer,
      @NonNull ConstraintLayout vgScore, @NonNull NonLeakedWebView wvMatch) {
    this.root = root;
    this.btnIdentify = btnIdentify;
    this.exoPlayer = exoPlayer;
    this.incLayoutVideoLite = incLayoutVideoLite;
    this.ivBalanceErrorKHL = ivBalanceErrorKHL;
    this.ivBallTeam1 = ivBallTeam1;
    this.ivBallTeam2 = ivBallTeam2;
    this.ivNeedIdentify = ivNeedIdentify;
    this.rootView = rootView;
    this.rplFragmentContainer = rplFragmentContainer;
    this.tvScoreTeam1 = tvScoreTeam1;
    this.tvScoreTeam2 = tvScoreTeam2;
    this.tvTime = tvTime;
    this.tvTitleTeam1 = tvTitleTeam1;
    this.tvTitleTeam2 = tvTitleTeam2;
    this.tvVideoError = tvVideoError;
    this.vgAspect = vgAspect;
    this.vgPlayer = vgPlayer;
    this.vgScore = vgScore;
    this.wvMatch = wvMatch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters; attachToRoot stays false so the returned view is
    // the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    // With attachToParent true, a null parent throws here before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding with every child present or throws; no field can come out null.
   */
  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // break leaves this block with id set to the failed lookup's id; only the return below exits
    // on success.
    missingId: {
      id = R.id.btnIdentify;
      TextView btnIdentify = ViewBindings.findChildViewById(rootView, id);
      if (btnIdentify == null) {
        break missingId;
      }

      id = R.id.exoPlayer;
      PlayerView exoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayer == null) {
        break missingId;
      }

      id = R.id.incLayoutVideoLite;
      // Found as a plain View and only then bound as a layout, so a missing include is reported by
      // its own id before its inner binding is attempted.
      View incLayoutVideoLite = ViewBindings.findChildViewById(rootView, id);
      if (incLayoutVideoLite == null) {
        break missingId;
      }
      LayoutVideoLiteBinding binding_incLayoutVideoLite = LayoutVideoLiteBinding.bind(incLayoutVideoLite);

      id = R.id.ivBalanceErrorKHL;
      ImageView ivBalanceErrorKHL = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceErrorKHL == null) {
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

      id = R.id.ivNeedIdentify;
      LinearLayout ivNeedIdentify = ViewBindings.findChildViewById(rootView, id);
      if (ivNeedIdentify == null) {
        break missingId;
      }

      // Unlike the other fields, this is a cast of the root, not a search; a root that is not a
      // FrameLayout throws ClassCastException here, before rplFragmentContainer and the later ids
      // are checked.
      FrameLayout rootView4 = (FrameLayout) rootView;

      id = R.id.rplFragmentContainer;
      FrameLayout rplFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rplFragmentContainer == null) {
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

      id = R.id.tvVideoError;
      TextView tvVideoError = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoError == null) {
        break missingId;
      }

      id = R.id.vgAspect;
      AspectRatioFrameLayout vgAspect = ViewBindings.findChildViewById(rootView, id);
      if (vgAspect == null) {
        break missingId;
      }

      id = R.id.vgPlayer;
      FrameLayout vgPlayer = ViewBindings.findChildViewById(rootView, id);
      if (vgPlayer == null) {
        break missingId;
      }

      id = R.id.vgScore;
      ConstraintLayout vgScore = ViewBindings.findChildViewById(rootView, id);
      if (vgScore == null) {
        break missingId;
      }

      // Lookup order decides which id is named when several are absent, e.g. with both tvTime and
      // wvMatch missing the error names tvTime, because it is checked first.
      id = R.id.wvMatch;
      NonLeakedWebView wvMatch = ViewBindings.findChildViewById(rootView, id);
      if (wvMatch == null) {
        break missingId;
      }

      // The root is cast again here; the earlier cast into rootView4 already guarantees this one
      // succeeds.
      return new FragmentVideoBinding((FrameLayout) rootView, btnIdentify, exoPlayer,
          binding_incLayoutVideoLite, ivBalanceErrorKHL, ivBallTeam1, ivBallTeam2, ivNeedIdentify,
          rootView4, rplFragmentContainer, tvScoreTeam1, tvScoreTeam2, tvTime, tvTitleTeam1,
          tvTitleTeam2, tvVideoError, vgAspect, vgPlayer, vgScore, wvMatch);
    }
    // Resolves the failing numeric id to its resource name so the message identifies the view,
    // e.g. a missing vgScore yields a name ending in id/vgScore.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown even when inflate has already attached the root to a parent, which leaves it
    // attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
