/*
 * Binds the views of the item_main_tennis_score layout into one object holding typed, final
 * references, so callers reach each child without doing their own id lookups. Both inflate methods
 * build the view tree from that layout and pass it to bind, which is also the entry point for a
 * tree that is already inflated. bind looks up each required child by id in a fixed order, wraps
 * the incBottomInfo child in its own ItemEventBaseBottomInfoBinding, and hands everything to the
 * private constructor. If a required child is absent, it throws a NullPointerException naming the
 * first missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.SwipeLayout;
import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.EmptyLineView;

/**
 * Holds one reference per required child of the layout. The layout's root must itself be a
 * SwipeLayout, because bind casts the root to that type.
 */
public final class ItemMainTennisScoreBinding implements ViewBinding {
  /**
   * The inflated root, which getRoot returns. The public swipeLayout field holds this same object,
   * since bind derives both from the one rootView.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * A nested binding rather than a raw view. bind wraps the child found under R.id.incBottomInfo,
   * so that child's own views are reached through this object.
   */
  @NonNull
  public final ItemEventBaseBottomInfoBinding incBottomInfo;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final ImageButton swipeBtnFav;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvLabelGame;

  @NonNull
  public final TextView tvLabelScore;

  @NonNull
  public final TextView tvLabelSet;

  @NonNull
  public final TextView tvScoreTeam1;

  @NonNull
  public final TextView tvScoreTeam2;

  @NonNull
  public final TextView tvSetScoresTeam11;

  @NonNull
  public final TextView tvSetScoresTeam12;

  @NonNull
  public final TextView tvSetScoresTeam21;

  @NonNull
  public final TextView tvSetScoresTeam22;

  @NonNull
  public final TextView tvTeam1Title;

  @NonNull
  public final TextView tvTeam2Title;

  @NonNull
  public final TextView tvTitleMarket;

  @NonNull
  public final EmptyLineView vEmptyLine;

  /**
   * The eight divider fields are plain Views, and bind requires every one of them. Removing one
   * from the layout therefore makes binding throw rather than leaving a null in this field.
   */
  @NonNull
  public final View vLineDivider1;

  @NonNull
  public final View vLineDivider2;

  @NonNull
  public final View vLineDivider3;

  @NonNull
  public final View vLineDivider4;

  @NonNull
  public final View vLineDivider5;

  @NonNull
  public final View vLineDivider6;

  @NonNull
  public final View vLineDivider7;

  @NonNull
  public final View vLineDivider8;

  @NonNull
  public final FrameLayout vgBottom;

  @NonNull
  public final ConstraintLayout vgContent;

  @NonNull
  public final FrameLayout vgLines;

  @NonNull
  public final FrameLayout vgLinesGroup;

  @NonNull
  public final FrameLayout vgRoot;

  @NonNull
  public final LinearLayout vgSetScores;

  @NonNull
  public final LinearLayout vgTeamTitles;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The caller passes
   * the same object for rootView and swipeLayout.
   */
  private ItemMainTennisScoreBinding(@NonNull SwipeLayout rootView,
      @NonNull ItemEventBaseBottomInfoBinding incBottomInfo,
      @NonNull AppCompatImageView ivBackground, @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2, @NonNull AppCompatImageView ivLogo,
      @NonNull ImageButton swipeBtnFav, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView tvLabelGame, @NonNull TextView tvLabelScore, @NonNull TextView tvLabelSet,
      @NonNull TextView tvScoreTeam1, @NonNull TextView tvScoreTeam2,
      @NonNull TextView tvSetScoresTeam11, @NonNull TextView tvSetScoresTeam12,
      @NonNull TextView tvSetScoresTeam21, @NonNull TextView tvSetScoresTeam22,
      @NonNull TextView tvTeam1Title, @NonNull TextView tvTeam2Title,
      @NonNull TextView tvTitleMarket, @NonNull EmptyLineView vEmptyLine, @NonNull View vLineDivider1,
      @NonNull View vLineDivider2, @NonNull View vLineDivider3, @NonNull View vLineDivider4,
      @NonNull View vLineDivider5, @NonNull View vLineDivider6, @NonNull View vLineDivider7,
      @NonNull View vLineDivider8, @NonNull FrameLayout vgBottom,
      @NonNull ConstraintLayout vgContent, @NonNull FrameLayout vgLines,
      @NonNull FrameLayout vgLinesGroup, @NonNull FrameLayout vgRoot,
      @NonNull LinearLayout vgSetScores, @NonNull LinearLayout vgTeamTitles) {
    this.rootView = rootView;
    this.incBottomInfo = incBottomInfo;
    this.ivBackground = ivBackground;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivLogo = ivLogo;
    this.swipeBtnFav = swipeBtnFav;
    this.swipeLayout = swipeLayout;
    this.tvLabelGame = tvLabelGame;
    this.tvLabelScore = tvLabelScore;
    this.tvLabelSet = tvLabelSet;
    this.tvScoreTeam1 = tvScoreTeam1;
    this.tvScoreTeam2 = tvScoreTeam2;
    this.tvSetScoresTeam11 = tvSetScoresTeam11;
    this.tvSetScoresTeam12 = tvSetScoresTeam12;
    this.tvSetScoresTeam21 = tvSetScoresTeam21;
    this.tvSetScoresTeam22 = tvSetScoresTeam22;
    this.tvTeam1Title = tvTeam1Title;
    this.tvTeam2Title = tvTeam2Title;
    this.tvTitleMarket = tvTitleMarket;
    this.vEmptyLine = vEmptyLine;
    this.vLineDivider1 = vLineDivider1;
    this.vLineDivider2 = vLineDivider2;
    this.vLineDivider3 = vLineDivider3;
    this.vLineDivider4 = vLineDivider4;
    this.vLineDivider5 = vLineDivider5;
    this.vLineDivider6 = vLineDivider6;
    this.vLineDivider7 = vLineDivider7;
    this.vLineDivider8 = vLineDivider8;
    this.vgBottom = vgBottom;
    this.vgContent = vgContent;
    this.vgLines = vgLines;
    this.vgLinesGroup = vgLinesGroup;
    this.vgRoot = vgRoot;
    this.vgSetScores = vgSetScores;
    this.vgTeamTitles = vgTeamTitles;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTennisScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTennisScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. Attaching is done separately below because inflating with attach true would
    // return the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.item_main_tennis_score, parent, false);
    // Passing true here requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTennisScoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A labeled block: each failed lookup breaks out of it to the shared throw at the end, which
    // reports whichever id was stored last.
    missingId: {
      // incBottomInfo is looked up first. The order of these lookups decides which id is reported
      // when several views are missing at once.
      id = R.id.incBottomInfo;
      View incBottomInfo = ViewBindings.findChildViewById(rootView, id);
      // A null incBottomInfo skips the whole block and reaches the throw with its id already
      // stored, which gives the same result as the breaks used for the other views.
      if (incBottomInfo != null) {
        // The children of the included layout are resolved by ItemEventBaseBottomInfoBinding.bind,
        // not by the lookups in this method.
        ItemEventBaseBottomInfoBinding binding_incBottomInfo = ItemEventBaseBottomInfoBinding.bind(incBottomInfo);
        id = R.id.ivBackground;
        // findChildViewById is generic, so the result is cast to the declared variable type at
        // this assignment. If the view's class in the layout no longer matches, this fails with a
        // ClassCastException rather than returning null.
        AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
        if (ivBackground == null) {
          break missingId;
        }

        id = R.id.ivIcon1;
        ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon1 == null) {
          break missingId;
        }

        id = R.id.ivIcon2;
        ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon2 == null) {
          break missingId;
        }

        id = R.id.ivLogo;
        AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivLogo == null) {
          break missingId;
        }

        id = R.id.swipeBtnFav;
        ImageButton swipeBtnFav = ViewBindings.findChildViewById(rootView, id);
        if (swipeBtnFav == null) {
          break missingId;
        }

        // Needs no lookup because the root is the swipe layout. If the layout's root is some other
        // type, this cast throws a ClassCastException instead of the missing-view exception. It
        // runs only after the first six lookups, so a missing earlier view is reported first.
        SwipeLayout swipeLayout = (SwipeLayout) rootView;

        id = R.id.tvLabelGame;
        TextView tvLabelGame = ViewBindings.findChildViewById(rootView, id);
        if (tvLabelGame == null) {
          break missingId;
        }

        id = R.id.tvLabelScore;
        TextView tvLabelScore = ViewBindings.findChildViewById(rootView, id);
        if (tvLabelScore == null) {
          break missingId;
        }

        id = R.id.tvLabelSet;
        TextView tvLabelSet = ViewBindings.findChildViewById(rootView, id);
        if (tvLabelSet == null) {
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

        // Ids containing underscores map to fields without them; for example,
        // R.id.tvSetScoresTeam1_2 fills tvSetScoresTeam12. Search the layout by the underscore
        // form when editing.
        id = R.id.tvSetScoresTeam1_1;
        TextView tvSetScoresTeam11 = ViewBindings.findChildViewById(rootView, id);
        if (tvSetScoresTeam11 == null) {
          break missingId;
        }

        id = R.id.tvSetScoresTeam1_2;
        TextView tvSetScoresTeam12 = ViewBindings.findChildViewById(rootView, id);
        if (tvSetScoresTeam12 == null) {
          break missingId;
        }

        id = R.id.tvSetScoresTeam2_1;
        TextView tvSetScoresTeam21 = ViewBindings.findChildViewById(rootView, id);
        if (tvSetScoresTeam21 == null) {
          break missingId;
        }

        id = R.id.tvSetScoresTeam2_2;
        TextView tvSetScoresTeam22 = ViewBindings.findChildViewById(rootView, id);
        if (tvSetScoresTeam22 == null) {
          break missingId;
        }

        id = R.id.tvTeam1Title;
        TextView tvTeam1Title = ViewBindings.findChildViewById(rootView, id);
        if (tvTeam1Title == null) {
          break missingId;
        }

        id = R.id.tvTeam2Title;
        TextView tvTeam2Title = ViewBindings.findChildViewById(rootView, id);
        if (tvTeam2Title == null) {
          break missingId;
        }

        id = R.id.tvTitleMarket;
        TextView tvTitleMarket = ViewBindings.findChildViewById(rootView, id);
        if (tvTitleMarket == null) {
          break missingId;
        }

        // EmptyLineView is a custom view class, so its tag in the layout must still be this type
        // for the assignment's cast to succeed.
        id = R.id.vEmptyLine;
        EmptyLineView vEmptyLine = ViewBindings.findChildViewById(rootView, id);
        if (vEmptyLine == null) {
          break missingId;
        }

        id = R.id.vLineDivider1;
        View vLineDivider1 = ViewBindings.findChildViewById(rootView, id);
        if (vLineDivider1 == null) {
          break missingId;
        }

        id = R.id.vLineDivider2;
        View vLineDivider2 = ViewBindings.findChildViewById(rootView, id);
        if (vLineDivider2 == null) {
          break missingId;
        }

        id = R.id.vLineDivider3;
        View vLineDivider3 = ViewBindings.findChildViewById(rootView, id);
        if (vLineDivider3 == null) {
          break missingId;
        }

        id = R.id.vLineDivider4;
        View vLineDivider4 = ViewBindings.findChildViewById(rootView, id);
        if (vLineDivider4 == null) {
          break missingId;
        }

        id = R.id.vLineDivider5;
        View vLineDivider5 = ViewBindings.findChildViewById(rootView, id);
        if (vLineDivider5 == null) {
          break missingId;
        }

        id = R.id.vLineDivider6;
        View vLineDivider6 = ViewBindings.findChildViewById(rootView, id);
        if (vLineDivider6 == null) {
          break missingId;
        }

        id = R.id.vLineDivider7;
        View vLineDivider7 = ViewBindings.findChildViewById(rootView, id);
        if (vLineDivider7 == null) {
          break missingId;
        }

        id = R.id.vLineDivider8;
        View vLineDivider8 = ViewBindings.findChildViewById(rootView, id);
        if (vLineDivider8 == null) {
          break missingId;
        }

        id = R.id.vgBottom;
        FrameLayout vgBottom = ViewBindings.findChildViewById(rootView, id);
        if (vgBottom == null) {
          break missingId;
        }

        id = R.id.vgContent;
        ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
        if (vgContent == null) {
          break missingId;
        }

        id = R.id.vgLines;
        FrameLayout vgLines = ViewBindings.findChildViewById(rootView, id);
        if (vgLines == null) {
          break missingId;
        }

        id = R.id.vgLinesGroup;
        FrameLayout vgLinesGroup = ViewBindings.findChildViewById(rootView, id);
        if (vgLinesGroup == null) {
          break missingId;
        }

        id = R.id.vgRoot;
        FrameLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
        if (vgRoot == null) {
          break missingId;
        }

        id = R.id.vgSetScores;
        LinearLayout vgSetScores = ViewBindings.findChildViewById(rootView, id);
        if (vgSetScores == null) {
          break missingId;
        }

        id = R.id.vgTeamTitles;
        LinearLayout vgTeamTitles = ViewBindings.findChildViewById(rootView, id);
        if (vgTeamTitles == null) {
          break missingId;
        }

        // Reached only when every lookup above succeeded. rootView is cast again for the root
        // field, so the private root and the public swipeLayout end up as the same instance.
        return new ItemMainTennisScoreBinding((SwipeLayout) rootView, binding_incBottomInfo,
            ivBackground, ivIcon1, ivIcon2, ivLogo, swipeBtnFav, swipeLayout, tvLabelGame,
            tvLabelScore, tvLabelSet, tvScoreTeam1, tvScoreTeam2, tvSetScoresTeam11,
            tvSetScoresTeam12, tvSetScoresTeam21, tvSetScoresTeam22, tvTeam1Title, tvTeam2Title,
            tvTitleMarket, vEmptyLine, vLineDivider1, vLineDivider2, vLineDivider3, vLineDivider4,
            vLineDivider5, vLineDivider6, vLineDivider7, vLineDivider8, vgBottom, vgContent,
            vgLines, vgLinesGroup, vgRoot, vgSetScores, vgTeamTitles);
      }
    }
    // Reached only through a break or a null incBottomInfo. getResourceName turns the stored
    // integer id into its full package:type/entry name, so a missing vgRoot is reported by its
    // id/vgRoot entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view fails here at bind time, before any caller can read a field
    // that would otherwise be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
