/*
 * Wraps the achievement-by-tournament layout: a FrameLayout root with ten required descendant
 * views, among them a nested ConstraintLayout and two more FrameLayouts. inflate creates the
 * layout and passes it to bind, which resolves each child by ID in a fixed order. bind constructs
 * the binding only once all ten are found; otherwise it throws a NullPointerException naming the
 * first missing ID. The fields are final and set once in the private constructor.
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

public final class MyAchievementByTournamentViewBinding implements ViewBinding {
  /**
   * The top-level FrameLayout returned by getRoot. It is a different view from vgRoot, which is
   * found among its descendants.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnCollapse;

  @NonNull
  public final ImageView ivFreebet;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFreeBet;

  @NonNull
  public final TextView tvPos;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any view class carrying this ID is accepted without a narrower cast.
   */
  @NonNull
  public final View vPosBackground;

  @NonNull
  public final FrameLayout vgCollapse;

  @NonNull
  public final FrameLayout vgContainer;

  /**
   * Found by a descendant search, so it is a ConstraintLayout nested inside the FrameLayout root,
   * never the root itself.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  private MyAchievementByTournamentViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnCollapse, @NonNull ImageView ivFreebet, @NonNull TextView tvDate,
      @NonNull TextView tvFreeBet, @NonNull TextView tvPos, @NonNull TextView tvTitle,
      @NonNull View vPosBackground, @NonNull FrameLayout vgCollapse,
      @NonNull FrameLayout vgContainer, @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.btnCollapse = btnCollapse;
    this.ivFreebet = ivFreebet;
    this.tvDate = tvDate;
    this.tvFreeBet = tvFreeBet;
    this.tvPos = tvPos;
    this.tvTitle = tvTitle;
    this.vPosBackground = vPosBackground;
    this.vgCollapse = vgCollapse;
    this.vgContainer = vgContainer;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAchievementByTournamentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAchievementByTournamentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens manually below. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.my_achievement_by_tournament_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAchievementByTournamentViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it pointing at the view that could not
    // be found.
    missingId: {
      id = R.id.btnCollapse;
      FrameLayout btnCollapse = ViewBindings.findChildViewById(rootView, id);
      if (btnCollapse == null) {
        break missingId;
      }

      id = R.id.ivFreebet;
      ImageView ivFreebet = ViewBindings.findChildViewById(rootView, id);
      if (ivFreebet == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFreeBet;
      TextView tvFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeBet == null) {
        break missingId;
      }

      id = R.id.tvPos;
      TextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vPosBackground;
      // Like every lookup here, this searches only the descendants of rootView.
      View vPosBackground = ViewBindings.findChildViewById(rootView, id);
      if (vPosBackground == null) {
        break missingId;
      }

      id = R.id.vgCollapse;
      FrameLayout vgCollapse = ViewBindings.findChildViewById(rootView, id);
      if (vgCollapse == null) {
        break missingId;
      }

      id = R.id.vgContainer;
      FrameLayout vgContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer == null) {
        break missingId;
      }

      id = R.id.vgRoot;
      ConstraintLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the layout's top view to be
      // a FrameLayout.
      return new MyAchievementByTournamentViewBinding((FrameLayout) rootView, btnCollapse, ivFreebet,
          tvDate, tvFreeBet, tvPos, tvTitle, vPosBackground, vgCollapse, vgContainer, vgRoot);
    }
    // Example: if the first nine views resolve but vgRoot does not, id is R.id.vgRoot at the
    // break, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
