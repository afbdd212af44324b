/*
 * Binds a header layout under a FrameLayout root. It holds a web view, two team rows of image,
 * score and title, a time text and a score container. bind looks up eight children, takes
 * vgLmtRoot from the root itself, then looks up vgScore. Only after all of them succeed does it
 * call the constructor with the root and ten views. All fields are final, so the binding keeps
 * pointing at the same views.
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

public final class HeaderLiveTableWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBallTeam1;

  @NonNull
  public final ImageView ivBallTeam2;

  /**
   * Typed as NonLeakedWebView. findChildViewById is generic and its result is cast to this type on
   * assignment. A layout that declares another view class under liveTable therefore fails with a
   * ClassCastException, and the null check below does not catch it.
   */
  @NonNull
  public final NonLeakedWebView liveTable;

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
   * The same object as rootView and getRoot(). It is filled from the root cast in bind, not found
   * by id.
   */
  @NonNull
  public final FrameLayout vgLmtRoot;

  @NonNull
  public final ConstraintLayout vgScore;

  private HeaderLiveTableWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBallTeam1, @NonNull ImageView ivBallTeam2,
      @NonNull NonLeakedWebView liveTable, @NonNull TextView tvScoreTeam1,
      @NonNull TextView tvScoreTeam2, @NonNull TextView tvTime, @NonNull TextView tvTitleTeam1,
      @NonNull TextView tvTitleTeam2, @NonNull FrameLayout vgLmtRoot,
      @NonNull ConstraintLayout vgScore) {
    this.rootView = rootView;
    this.ivBallTeam1 = ivBallTeam1;
    this.ivBallTeam2 = ivBallTeam2;
    this.liveTable = liveTable;
    this.tvScoreTeam1 = tvScoreTeam1;
    this.tvScoreTeam2 = tvScoreTeam2;
    this.tvTime = tvTime;
    this.tvTitleTeam1 = tvTitleTeam1;
    this.tvTitleTeam2 = tvTitleTeam2;
    this.vgLmtRoot = vgLmtRoot;
    this.vgScore = vgScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLiveTableWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLiveTableWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but the inflater never attaches it. Attaching happens
    // only in the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_live_table_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLiveTableWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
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

      id = R.id.liveTable;
      NonLeakedWebView liveTable = ViewBindings.findChildViewById(rootView, id);
      if (liveTable == null) {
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

      // vgLmtRoot is set without changing id, so if vgScore is then missing, id is R.id.vgScore
      // and the message names it. A root that is not a FrameLayout throws a ClassCastException
      // here, before vgScore is searched.
      FrameLayout vgLmtRoot = (FrameLayout) rootView;

      id = R.id.vgScore;
      ConstraintLayout vgScore = ViewBindings.findChildViewById(rootView, id);
      if (vgScore == null) {
        break missingId;
      }

      // Five TextView parameters share one type, so swapping two of them here would compile and
      // quietly bind the wrong views. rootView and vgLmtRoot are passed as the same view.
      return new HeaderLiveTableWidgetBinding((FrameLayout) rootView, ivBallTeam1, ivBallTeam2,
          liveTable, tvScoreTeam1, tvScoreTeam2, tvTime, tvTitleTeam1, tvTitleTeam2, vgLmtRoot,
          vgScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
