/*
 * Binds the views of the item_default_extended_score_event layout, whose root is a SwipeLayout, to
 * typed fields so callers can reach them without their own lookups. Callers either inflate the
 * layout through one of the two inflate overloads or pass an already inflated root to bind. Both
 * paths end in bind, which looks up every required child by id and hands them all to the private
 * constructor. If any child is absent, bind throws instead of returning a partly filled binding,
 * so every public field of a returned instance holds a view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.SwipeLayout;
import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.EmptyLineView;

/**
 * Each instance is immutable once built and holds one inflated row; nothing here keeps state
 * across instances.
 */
public final class ItemDefaultExtendedScoreEventBinding implements ViewBinding {
  /**
   * Backing field for getRoot; bind stores the same SwipeLayout object here and in swipeLayout.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final View divView;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageButton ivInFav;

  @NonNull
  public final ImageView ivLiveLabel;

  @NonNull
  public final ImageView ivSport;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageButton swipeBtnFav;

  /**
   * Not found by id: bind fills it by casting the root itself, so it is the same object as
   * getRoot().
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvCountLines;

  @NonNull
  public final TextView tvMultiplier;

  @NonNull
  public final TextView tvNoExpress;

  @NonNull
  public final TextView tvScoreTeam1;

  @NonNull
  public final TextView tvScoreTeam2;

  /**
   * Bound from the id tvSetScoresTeam1_1; the underscore in the resource name is dropped in the
   * field name, and likewise for the other three set-score fields.
   */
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
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleMarket;

  /**
   * Declared with the project's own EmptyLineView class, so the layout's view with id vEmptyLine
   * must be of that class for bind to succeed.
   */
  @NonNull
  public final EmptyLineView vEmptyLine;

  @NonNull
  public final LinearLayout vgAdditionalInfo;

  @NonNull
  public final FrameLayout vgBonus;

  @NonNull
  public final LinearLayout vgBottom;

  @NonNull
  public final ConstraintLayout vgContent;

  @NonNull
  public final FrameLayout vgLines;

  @NonNull
  public final FrameLayout vgLinesGroup;

  @NonNull
  public final LinearLayout vgScores;

  @NonNull
  public final LinearLayout vgSetScores;

  @NonNull
  public final LinearLayout vgTeamTitles;

  /**
   * Private, so bind is the only way to get an instance; the parameter order must match the
   * argument list at the single call in bind, since many parameters share a type and a swap would
   * still compile.
   */
  private ItemDefaultExtendedScoreEventBinding(@NonNull SwipeLayout rootView, @NonNull View divView,
      @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2, @NonNull ImageButton ivInFav,
      @NonNull ImageView ivLiveLabel, @NonNull ImageView ivSport, @NonNull ImageView ivVideo,
      @NonNull ImageButton swipeBtnFav, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView tvCountLines, @NonNull TextView tvMultiplier, @NonNull TextView tvNoExpress,
      @NonNull TextView tvScoreTeam1, @NonNull TextView tvScoreTeam2,
      @NonNull TextView tvSetScoresTeam11, @NonNull TextView tvSetScoresTeam12,
      @NonNull TextView tvSetScoresTeam21, @NonNull TextView tvSetScoresTeam22,
      @NonNull TextView tvTeam1Title, @NonNull TextView tvTeam2Title, @NonNull TextView tvTime,
      @NonNull TextView tvTitleMarket, @NonNull EmptyLineView vEmptyLine,
      @NonNull LinearLayout vgAdditionalInfo, @NonNull FrameLayout vgBonus,
      @NonNull LinearLayout vgBottom, @NonNull ConstraintLayout vgContent,
      @NonNull FrameLayout vgLines, @NonNull FrameLayout vgLinesGroup,
      @NonNull LinearLayout vgScores, @NonNull LinearLayout vgSetScores,
      @NonNull LinearLayout vgTeamTitles) {
    this.rootView = rootView;
    this.divView = divView;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivInFav = ivInFav;
    this.ivLiveLabel = ivLiveLabel;
    this.ivSport = ivSport;
    this.ivVideo = ivVideo;
    this.swipeBtnFav = swipeBtnFav;
    this.swipeLayout = swipeLayout;
    this.tvCountLines = tvCountLines;
    this.tvMultiplier = tvMultiplier;
    this.tvNoExpress = tvNoExpress;
    this.tvScoreTeam1 = tvScoreTeam1;
    this.tvScoreTeam2 = tvScoreTeam2;
    this.tvSetScoresTeam11 = tvSetScoresTeam11;
    this.tvSetScoresTeam12 = tvSetScoresTeam12;
    this.tvSetScoresTeam21 = tvSetScoresTeam21;
    this.tvSetScoresTeam22 = tvSetScoresTeam22;
    this.tvTeam1Title = tvTeam1Title;
    this.tvTeam2Title = tvTeam2Title;
    this.tvTime = tvTime;
    this.tvTitleMarket = tvTitleMarket;
    this.vEmptyLine = vEmptyLine;
    this.vgAdditionalInfo = vgAdditionalInfo;
    this.vgBonus = vgBonus;
    this.vgBottom = vgBottom;
    this.vgContent = vgContent;
    this.vgLines = vgLines;
    this.vgLinesGroup = vgLinesGroup;
    this.vgScores = vgScores;
    this.vgSetScores = vgSetScores;
    this.vgTeamTitles = vgTeamTitles;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a parent
   * container.
   */
  @NonNull
  public static ItemDefaultExtendedScoreEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultExtendedScoreEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attaching is
    // left false here and done by hand below.
    View root = inflater.inflate(R.layout.item_default_extended_score_event, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException;
    // the root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultExtendedScoreEventBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in this fixed order and stop at the first failure. For example, if ivIcon1 is
    // found but ivIcon2 is not, id still holds R.id.ivIcon2 when the break leaves the block, and
    // the error names ivIcon2 while no later ids are checked.
    missingId: {
      id = R.id.divView;
      View divView = ViewBindings.findChildViewById(rootView, id);
      if (divView == null) {
        break missingId;
      }

      id = R.id.ivIcon1;
      // The lookup is generic, so a view that has the right id but a different class fails with a
      // ClassCastException here rather than with the missing-view error.
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.ivIcon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.ivInFav;
      ImageButton ivInFav = ViewBindings.findChildViewById(rootView, id);
      if (ivInFav == null) {
        break missingId;
      }

      id = R.id.ivLiveLabel;
      ImageView ivLiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveLabel == null) {
        break missingId;
      }

      id = R.id.ivSport;
      ImageView ivSport = ViewBindings.findChildViewById(rootView, id);
      if (ivSport == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.swipeBtnFav;
      ImageButton swipeBtnFav = ViewBindings.findChildViewById(rootView, id);
      if (swipeBtnFav == null) {
        break missingId;
      }

      // Takes the root without a lookup; if the inflated root is not a SwipeLayout this cast
      // throws a ClassCastException.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tvCountLines;
      TextView tvCountLines = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLines == null) {
        break missingId;
      }

      id = R.id.tvMultiplier;
      TextView tvMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiplier == null) {
        break missingId;
      }

      id = R.id.tvNoExpress;
      TextView tvNoExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvNoExpress == null) {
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

      // The layout id keeps its underscore while the local and the field drop it, so searching the
      // code for one name will not find the other.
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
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

      id = R.id.vgAdditionalInfo;
      LinearLayout vgAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.vgBonus;
      FrameLayout vgBonus = ViewBindings.findChildViewById(rootView, id);
      if (vgBonus == null) {
        break missingId;
      }

      id = R.id.vgBottom;
      LinearLayout vgBottom = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.vgScores;
      LinearLayout vgScores = ViewBindings.findChildViewById(rootView, id);
      if (vgScores == null) {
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

      // Reached only when all lookups succeeded; the root is cast again for the rootView argument,
      // so rootView and swipeLayout receive the same object.
      return new ItemDefaultExtendedScoreEventBinding((SwipeLayout) rootView, divView, ivIcon1,
          ivIcon2, ivInFav, ivLiveLabel, ivSport, ivVideo, swipeBtnFav, swipeLayout, tvCountLines,
          tvMultiplier, tvNoExpress, tvScoreTeam1, tvScoreTeam2, tvSetScoresTeam11,
          tvSetScoresTeam12, tvSetScoresTeam21, tvSetScoresTeam22, tvTeam1Title, tvTeam2Title,
          tvTime, tvTitleMarket, vEmptyLine, vgAdditionalInfo, vgBonus, vgBottom, vgContent, vgLines,
          vgLinesGroup, vgScores, vgSetScores, vgTeamTitles);
    }
    // Reached only through a break; getResourceName turns the numeric id left in id into its
    // package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
