/*
 * Holds typed references to every view in the item_match_day_tennis_score layout, so callers can
 * reach them without repeated lookups. Both inflate overloads end in bind, and bind can also be
 * handed an already inflated root. bind looks up each required child by id in a fixed order and
 * builds a nested binding for the included bottom-info layout. It then passes everything to the
 * private constructor. The first view that cannot be found stops binding with an exception naming
 * its resource id, and once built, every reference is final and set once.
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

public final class ItemMatchDayTennisScoreBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind requires it to be a SwipeLayout, and the same
   * object is also exposed as swipeLayout.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Binding for the included layout with id incMatchDayInfo, built by its own bind, so its inner
   * views are reached through this object rather than as fields here.
   */
  @NonNull
  public final ItemMatchDayEventBottomInfoBinding incMatchDayInfo;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageButton swipeBtnFav;

  /**
   * Not a separate child: bind assigns the root itself here, so swipeLayout and getRoot() return
   * the same object.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvScoreTeam1;

  @NonNull
  public final TextView tvScoreTeam2;

  /**
   * Bound from id tvSetScoresTeam1_1; the four set-score fields drop the underscore from their
   * ids, so tvSetScoresTeam2_2 becomes tvSetScoresTeam22.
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
  public final TextView tvTitleMarket;

  @NonNull
  public final EmptyLineView vEmptyLine;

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
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; it only stores the references.
   */
  private ItemMatchDayTennisScoreBinding(@NonNull SwipeLayout rootView,
      @NonNull ItemMatchDayEventBottomInfoBinding incMatchDayInfo,
      @NonNull AppCompatImageView ivBackground, @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2, @NonNull ImageButton swipeBtnFav,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView tvScoreTeam1,
      @NonNull TextView tvScoreTeam2, @NonNull TextView tvSetScoresTeam11,
      @NonNull TextView tvSetScoresTeam12, @NonNull TextView tvSetScoresTeam21,
      @NonNull TextView tvSetScoresTeam22, @NonNull TextView tvTeam1Title,
      @NonNull TextView tvTeam2Title, @NonNull TextView tvTitleMarket,
      @NonNull EmptyLineView vEmptyLine, @NonNull FrameLayout vgBottom,
      @NonNull ConstraintLayout vgContent, @NonNull FrameLayout vgLines,
      @NonNull FrameLayout vgLinesGroup, @NonNull FrameLayout vgRoot,
      @NonNull LinearLayout vgSetScores, @NonNull LinearLayout vgTeamTitles) {
    this.rootView = rootView;
    this.incMatchDayInfo = incMatchDayInfo;
    this.ivBackground = ivBackground;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.swipeBtnFav = swipeBtnFav;
    this.swipeLayout = swipeLayout;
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

  /**
   * Inflates with no parent and without attaching, so the root gets no parent-derived layout
   * params until a caller adds it somewhere.
   */
  @NonNull
  public static ItemMatchDayTennisScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchDayTennisScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // forced off here and done explicitly below when requested; the root is bound either way.
    View root = inflater.inflate(R.layout.item_match_day_tennis_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the listed ids, not only one inflated by this class.
   * Lookup order decides which id is reported when several are missing: if both ivIcon1 and
   * tvTitleMarket are absent, the message names ivIcon1 because its check runs first.
   */
  @NonNull
  public static ItemMatchDayTennisScoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break out of this labeled block skips the return and lands on the error path below,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.incMatchDayInfo;
      View incMatchDayInfo = ViewBindings.findChildViewById(rootView, id);
      if (incMatchDayInfo == null) {
        break missingId;
      }
      // A view missing inside the included layout is reported by this nested bind before any of
      // the remaining lookups here run.
      ItemMatchDayEventBottomInfoBinding binding_incMatchDayInfo = ItemMatchDayEventBottomInfoBinding.bind(incMatchDayInfo);

      id = R.id.ivBackground;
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

      id = R.id.swipeBtnFav;
      ImageButton swipeBtnFav = ViewBindings.findChildViewById(rootView, id);
      if (swipeBtnFav == null) {
        break missingId;
      }

      // No lookup or null check for this view; the cast throws ClassCastException if the root is
      // not a SwipeLayout.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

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

      id = R.id.vEmptyLine;
      EmptyLineView vEmptyLine = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyLine == null) {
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

      // Reached only when all lookups succeeded; the root is cast again for the rootView field,
      // giving the same object as swipeLayout.
      return new ItemMatchDayTennisScoreBinding((SwipeLayout) rootView, binding_incMatchDayInfo,
          ivBackground, ivIcon1, ivIcon2, swipeBtnFav, swipeLayout, tvScoreTeam1, tvScoreTeam2,
          tvSetScoresTeam11, tvSetScoresTeam12, tvSetScoresTeam21, tvSetScoresTeam22, tvTeam1Title,
          tvTeam2Title, tvTitleMarket, vEmptyLine, vgBottom, vgContent, vgLines, vgLinesGroup,
          vgRoot, vgSetScores, vgTeamTitles);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // shows a name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
