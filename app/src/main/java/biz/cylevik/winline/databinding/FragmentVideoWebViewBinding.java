/*
 * Binds the fragment_video_web_view layout to typed fields: two teams' titles, scores and ball
 * icons, a time label, a score group, a web view, a content container and the video root. The
 * inflate overloads inflate the layout without attaching it, add it to a parent only on request,
 * and pass the root to bind. bind resolves ten children in a fixed order and builds the binding
 * only when every one is found; otherwise it throws with the resource name of the first missing
 * id. The root is exposed twice, through getRoot and through vgVideoRoot.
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

import biz.cylevik.base.NonLeakedWebView;
import biz.cylevik.winline.R;

public final class FragmentVideoWebViewBinding implements ViewBinding {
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
   * Typed as NonLeakedWebView, so the layout must declare that class, or a subclass of it, for
   * this id.
   */
  @NonNull
  public final NonLeakedWebView vWebView;

  /**
   * A plain FrameLayout here, unlike the FragmentContainerView behind the same id in
   * FragmentVideoUmaBinding.
   */
  @NonNull
  public final FrameLayout vgContainer;

  @NonNull
  public final ConstraintLayout vgScore;

  /**
   * Holds the same object as rootView; bind assigns the cast root rather than looking up a child.
   */
  @NonNull
  public final FrameLayout vgVideoRoot;

  private FragmentVideoWebViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBallTeam1,
      @NonNull ImageView ivBallTeam2, @NonNull TextView tvScoreTeam1,
      @NonNull TextView tvScoreTeam2, @NonNull TextView tvTime, @NonNull TextView tvTitleTeam1,
      @NonNull TextView tvTitleTeam2, @NonNull NonLeakedWebView vWebView,
      @NonNull FrameLayout vgContainer, @NonNull ConstraintLayout vgScore,
      @NonNull FrameLayout vgVideoRoot) {
    this.rootView = rootView;
    this.ivBallTeam1 = ivBallTeam1;
    this.ivBallTeam2 = ivBallTeam2;
    this.tvScoreTeam1 = tvScoreTeam1;
    this.tvScoreTeam2 = tvScoreTeam2;
    this.tvTime = tvTime;
    this.tvTitleTeam1 = tvTitleTeam1;
    this.tvTitleTeam2 = tvTitleTeam2;
    this.vWebView = vWebView;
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
   * Delegates with a null parent and attachToParent false, so the returned root is detached and
   * has no parent-derived layout params.
   */
  @NonNull
  public static FragmentVideoWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params because the inflater is told not to attach. With
   * attachToParent true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentVideoWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoWebViewBinding bind(@NonNull View rootView) {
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

      id = R.id.vWebView;
      // findChildViewById is generic, so the assignment casts the result. A view of another class
      // at this id throws a ClassCastException here instead of breaking to the error.
      NonLeakedWebView vWebView = ViewBindings.findChildViewById(rootView, id);
      if (vWebView == null) {
        break missingId;
      }

      id = R.id.vgContainer;
      FrameLayout vgContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer == null) {
        break missingId;
      }

      id = R.id.vgScore;
      ConstraintLayout vgScore = ViewBindings.findChildViewById(rootView, id);
      if (vgScore == null) {
        break missingId;
      }

      // The root is not searched for, so only its type can fail: the cast throws if the root is
      // not a FrameLayout.
      FrameLayout vgVideoRoot = (FrameLayout) rootView;

      return new FragmentVideoWebViewBinding((FrameLayout) rootView, ivBallTeam1, ivBallTeam2,
          tvScoreTeam1, tvScoreTeam2, tvTime, tvTitleTeam1, tvTitleTeam2, vWebView, vgContainer,
          vgScore, vgVideoRoot);
    }
    // id was last set before the lookup that returned null. If vWebView is absent, for example,
    // the seven earlier lookups passed and the message names vWebView's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
