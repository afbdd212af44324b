/*
 * Holds typed references to the views of the item_match_day_live_event layout, so callers read
 * fields instead of looking views up by id each time. Instances come only from bind, which inflate
 * calls after inflating the layout. bind looks up each required child by id in a fixed order and
 * hands the results to the private constructor, which only stores them. The root must be a
 * SwipeLayout and is kept twice, as rootView and as swipeLayout. If a required view is absent,
 * bind stops at the first gap and throws NullPointerException naming that id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class ItemMatchDayLiveEventBinding implements ViewBinding {
  /**
   * The same object as swipeLayout, and the value getRoot returns.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * A binding for the included bottom-info layout, not a plain View; the views inside that include
   * are reached through its own fields.
   */
  @NonNull
  public final ItemMatchDayEventBottomInfoBinding incMatchDayInfo;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ImageView ivPodacha1;

  @NonNull
  public final ImageView ivPodacha2;

  @NonNull
  public final ImageView ivRedCardTeam1;

  @NonNull
  public final ImageView ivRedCardTeam2;

  @NonNull
  public final ImageButton swipeBtnFav;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvMatchScore1;

  @NonNull
  public final TextView tvMatchScore2;

  @NonNull
  public final ImageView tvPlayerWin1;

  @NonNull
  public final ImageView tvPlayerWin2;

  @NonNull
  public final TextView tvScoreTeam1;

  @NonNull
  public final TextView tvScoreTeam2;

  @NonNull
  public final TextView tvTeam1Title;

  @NonNull
  public final TextView tvTeam2Title;

  @NonNull
  public final TextView tvTitleMarket;

  @NonNull
  public final EmptyLineView vEmptyLine;

  @NonNull
  public final View vLineDivider1;

  @NonNull
  public final View vLineDivider3;

  @NonNull
  public final View vLineDivider4;

  @NonNull
  public final FrameLayout vgBottom;

  @NonNull
  public final ConstraintLayout vgContent;

  @NonNull
  public final LinearLayout vgCurrentScore;

  @NonNull
  public final RelativeLayout vgFirstTeamTitle;

  @NonNull
  public final FrameLayout vgLines;

  @NonNull
  public final FrameLayout vgLinesGroup;

  @NonNull
  public final FrameLayout vgRoot;

  @NonNull
  public final LinearLayout vgScores;

  @NonNull
  public final RelativeLayout vgSecondTeamTitle;

  /**
   * Private, so the only way to get an instance is bind, which has already found every argument.
   */
  private ItemMatchDayLiveEventBinding(@NonNull SwipeLayout rootView,
      @NonNull ItemMatchDayEventBottomInfoBinding incMatchDayInfo,
      @NonNull AppCompatImageView ivBackground, @NonNull ImageView ivPodacha1,
      @NonNull ImageView ivPodacha2, @NonNull ImageView ivRedCardTeam1,
      @NonNull ImageView ivRedCardTeam2, @NonNull ImageButton swipeBtnFav,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView tvMatchScore1,
      @NonNull TextView tvMatchScore2, @NonNull ImageView tvPlayerWin1,
      @NonNull ImageView tvPlayerWin2, @NonNull TextView tvScoreTeam1,
      @NonNull TextView tvScoreTeam2, @NonNull TextView tvTeam1Title,
      @NonNull TextView tvTeam2Title, @NonNull TextView tvTitleMarket,
      @NonNull EmptyLineView vEmptyLine, @NonNull View vLineDivider1, @NonNull View vLineDivider3,
      @NonNull View vLineDivider4, @NonNull FrameLayout vgBottom,
      @NonNull ConstraintLayout vgContent, @NonNull LinearLayout vgCurrentScore,
      @NonNull RelativeLayout vgFirstTeamTitle, @NonNull FrameLayout vgLines,
      @NonNull FrameLayout vgLinesGroup, @NonNull FrameLayout vgRoot,
      @NonNull LinearLayout vgScores, @NonNull RelativeLayout vgSecondTeamTitle) {
    this.rootView = rootView;
    this.incMatchDayInfo = incMatchDayInfo;
    this.ivBackground = ivBackground;
    this.ivPodacha1 = ivPodacha1;
    this.ivPodacha2 = ivPodacha2;
    this.ivRedCardTeam1 = ivRedCardTeam1;
    this.ivRedCardTeam2 = ivRedCardTeam2;
    this.swipeBtnFav = swipeBtnFav;
    this.swipeLayout = swipeLayout;
    this.tvMatchScore1 = tvMatchScore1;
    this.tvMatchScore2 = tvMatchScore2;
    this.tvPlayerWin1 = tvPlayerWin1;
    this.tvPlayerWin2 = tvPlayerWin2;
    this.tvScoreTeam1 = tvScoreTeam1;
    this.tvScoreTeam2 = tvScoreTeam2;
    this.tvTeam1Title = tvTeam1Title;
    this.tvTeam2Title = tvTeam2Title;
    this.tvTitleMarket = tvTitleMarket;
    this.vEmptyLine = vEmptyLine;
    this.vLineDivider1 = vLineDivider1;
    this.vLineDivider3 = vLineDivider3;
    this.vLineDivider4 = vLineDivider4;
    this.vgBottom = vgBottom;
    this.vgContent = vgContent;
    this.vgCurrentScore = vgCurrentScore;
    this.vgFirstTeamTitle = vgFirstTeamTitle;
    this.vgLines = vgLines;
    this.vgLinesGroup = vgLinesGroup;
    this.vgRoot = vgRoot;
    this.vgScores = vgScores;
    this.vgSecondTeamTitle = vgSecondTeamTitle;
  }

  /**
   * Returns the SwipeLayout type rather than View, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root from the layout's layout_
   * attributes; use the three-argument form when the container is known.
   */
  @NonNull
  public static ItemMatchDayLiveEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchDayLiveEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with false, so the inflater creates layout params from parent but does not
    // attach. Attaching happens by hand below, which lets both cases share one path. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_match_day_live_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ItemMatchDayLiveEventBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that failed, and the
    // message after the block can name it.
    int id;
    // A labeled block: any failed lookup breaks out to the throw below it. Reaching the return
    // means every lookup succeeded.
    missingId: {
      id = R.id.incMatchDayInfo;
      // findChildViewById searches beneath rootView, not rootView itself. The view it finds is the
      // root of the include.
      View incMatchDayInfo = ViewBindings.findChildViewById(rootView, id);
      if (incMatchDayInfo == null) {
        break missingId;
      }
      // The nested binding takes the included view as its own root, so its lookups stay inside
      // that subtree.
      ItemMatchDayEventBottomInfoBinding binding_incMatchDayInfo = ItemMatchDayEventBottomInfoBinding.bind(incMatchDayInfo);

      // Lookups run in this fixed order. If several views are missing, only the first one in this
      // order is reported.
      id = R.id.ivBackground;
      // findChildViewById has a generic return type, so the cast happens at this assignment. A
      // view with this id but a different class throws ClassCastException here instead of breaking
      // to the missing-id throw.
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivPodacha1;
      ImageView ivPodacha1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPodacha1 == null) {
        break missingId;
      }

      id = R.id.ivPodacha2;
      ImageView ivPodacha2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPodacha2 == null) {
        break missingId;
      }

      id = R.id.ivRedCardTeam1;
      ImageView ivRedCardTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRedCardTeam1 == null) {
        break missingId;
      }

      id = R.id.ivRedCardTeam2;
      ImageView ivRedCardTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRedCardTeam2 == null) {
        break missingId;
      }

      id = R.id.swipeBtnFav;
      ImageButton swipeBtnFav = ViewBindings.findChildViewById(rootView, id);
      if (swipeBtnFav == null) {
        break missingId;
      }

      // The root is cast rather than looked up. bind therefore requires rootView to be a
      // SwipeLayout, or it throws ClassCastException.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tvMatchScore1;
      TextView tvMatchScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchScore1 == null) {
        break missingId;
      }

      id = R.id.tvMatchScore2;
      TextView tvMatchScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchScore2 == null) {
        break missingId;
      }

      id = R.id.tvPlayerWin1;
      ImageView tvPlayerWin1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerWin1 == null) {
        break missingId;
      }

      id = R.id.tvPlayerWin2;
      ImageView tvPlayerWin2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerWin2 == null) {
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

      id = R.id.vgCurrentScore;
      LinearLayout vgCurrentScore = ViewBindings.findChildViewById(rootView, id);
      if (vgCurrentScore == null) {
        break missingId;
      }

      id = R.id.vgFirstTeamTitle;
      RelativeLayout vgFirstTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (vgFirstTeamTitle == null) {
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

      id = R.id.vgScores;
      LinearLayout vgScores = ViewBindings.findChildViewById(rootView, id);
      if (vgScores == null) {
        break missingId;
      }

      id = R.id.vgSecondTeamTitle;
      RelativeLayout vgSecondTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (vgSecondTeamTitle == null) {
        break missingId;
      }

      // rootView goes in twice, as the root and as swipeLayout; both are the same SwipeLayout.
      return new ItemMatchDayLiveEventBinding((SwipeLayout) rootView, binding_incMatchDayInfo,
          ivBackground, ivPodacha1, ivPodacha2, ivRedCardTeam1, ivRedCardTeam2, swipeBtnFav, swipeLayout,
          tvMatchScore1, tvMatchScore2, tvPlayerWin1, tvPlayerWin2, tvScoreTeam1, tvScoreTeam2,
          tvTeam1Title, tvTeam2Title, tvTitleMarket, vEmptyLine, vLineDivider1, vLineDivider3,
          vLineDivider4, vgBottom, vgContent, vgCurrentScore, vgFirstTeamTitle, vgLines,
          vgLinesGroup, vgRoot, vgScores, vgSecondTeamTitle);
    }
    // getResourceName returns the full name in package:type/entry form. For example, a missing
    // vgRoot produces a message ending in ":id/vgRoot".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block. It is raised when the inflated layout
    // lacks one of the ids above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
