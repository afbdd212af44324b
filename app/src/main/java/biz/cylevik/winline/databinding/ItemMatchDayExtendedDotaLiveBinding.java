/*
 * Holds typed references to the views of the R.layout.item_match_day_extended_dota_live layout,
 * whose root is a SwipeLayout, so callers reach them without repeated id lookups. Callers either
 * inflate the layout through inflate, which passes the new root to bind, or pass an existing root
 * straight to bind. bind looks up each required child by id in a fixed order and wraps the two
 * included sub-layouts in their own binding classes. It builds the instance through the private
 * constructor only after every lookup has succeeded. The first lookup that fails throws a
 * NullPointerException naming that view's resource, so a returned binding has no null fields.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.SwipeLayout;
import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.EmptyLineMatchDayView;

/**
 * Only bind creates instances, because the constructor is private, and every field is final, so a
 * binding keeps pointing at the same views for its whole life; to pick up a different view tree,
 * bind its root again to get a new binding.
 */
public final class ItemMatchDayExtendedDotaLiveBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind stores the same object here and in swipeLayout,
   * so both fields refer to one view.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * A nested binding rather than a view: bind finds the included layout's top view by id and
   * passes it to LayoutIncludeAdditionalFavTeamBinding.bind, and callers reach that layout's
   * children through this object.
   */
  @NonNull
  public final LayoutIncludeAdditionalFavTeamBinding incAdditionalFavTeam;

  /**
   * Also a nested binding, built the same way from the view found under
   * R.id.incContentNewsInEventDetail but typed as LayoutIncludeRplFactsBinding; the field name and
   * the binding type differ, so trace it in the layout by its id.
   */
  @NonNull
  public final LayoutIncludeRplFactsBinding incContentNewsInEventDetail;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ImageView ivBgCyberGradient;

  @NonNull
  public final ImageView ivBgDotaEmptyMapsWins;

  @NonNull
  public final ImageView ivBgDotaScore;

  @NonNull
  public final ImageView ivDotaIcon;

  /**
   * The three first-team and three second-team map image views are separate fields with no array
   * or list tying them together, so code that updates all six must name each one.
   */
  @NonNull
  public final ImageView ivFirstTeamWinMap1;

  @NonNull
  public final ImageView ivFirstTeamWinMap2;

  @NonNull
  public final ImageView ivFirstTeamWinMap3;

  @NonNull
  public final ImageView ivIconTeam1;

  @NonNull
  public final ImageView ivIconTeam2;

  @NonNull
  public final ImageView ivImagePrematchTeam1Background;

  @NonNull
  public final ImageView ivImagePrematchTeam2Background;

  @NonNull
  public final ImageView ivInFavorite;

  @NonNull
  public final ImageView ivSecondTeamWinMap1;

  @NonNull
  public final ImageView ivSecondTeamWinMap2;

  @NonNull
  public final ImageView ivSecondTeamWinMap3;

  @NonNull
  public final AppCompatImageView ivTurboVideo;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final LinearLayout llBottomInfo;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final LinearLayout llScoreTowers;

  @NonNull
  public final ImageButton swipeBtnFav;

  /**
   * Same object as rootView, exposed publicly; bind fills it by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final AppCompatTextView tvMainTeamNames;

  @NonNull
  public final AppCompatTextView tvMatchDay;

  @NonNull
  public final TextView tvScoreTeam1;

  @NonNull
  public final TextView tvScoreTeam2;

  @NonNull
  public final TextView tvScoreTowers1;

  @NonNull
  public final TextView tvScoreTowers2;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final AppCompatTextView tvTourTitlesText;

  @NonNull
  public final EmptyLineMatchDayView vEmptyLine;

  @NonNull
  public final CardView vgCardView;

  @NonNull
  public final ConstraintLayout vgContent;

  @NonNull
  public final LinearLayout vgIcons;

  @NonNull
  public final FrameLayout vgInFavorite;

  @NonNull
  public final FrameLayout vgLines;

  @NonNull
  public final LinearLayout vgLinesContainer;

  /**
   * Looked up by R.id.vgRoot among the root's descendants, so it is a child view and not the
   * SwipeLayout returned by getRoot.
   */
  @NonNull
  public final FrameLayout vgRoot;

  /**
   * Takes one argument per field in declaration order, and bind passes its locals in that same
   * order; adding a view means changing the fields, this parameter list and the call in bind
   * together, and swapping two arguments of the same type would still compile but attach views to
   * the wrong fields.
   */
  private ItemMatchDayExtendedDotaLiveBinding(@NonNull SwipeLayout rootView,
      @NonNull LayoutIncludeAdditionalFavTeamBinding incAdditionalFavTeam,
      @NonNull LayoutIncludeRplFactsBinding incContentNewsInEventDetail,
      @NonNull AppCompatImageView ivBackground, @NonNull ImageView ivBgCyberGradient,
      @NonNull ImageView ivBgDotaEmptyMapsWins, @NonNull ImageView ivBgDotaScore,
      @NonNull ImageView ivDotaIcon, @NonNull ImageView ivFirstTeamWinMap1,
      @NonNull ImageView ivFirstTeamWinMap2, @NonNull ImageView ivFirstTeamWinMap3,
      @NonNull ImageView ivIconTeam1, @NonNull ImageView ivIconTeam2,
      @NonNull ImageView ivImagePrematchTeam1Background,
      @NonNull ImageView ivImagePrematchTeam2Background, @NonNull ImageView ivInFavorite,
      @NonNull ImageView ivSecondTeamWinMap1, @NonNull ImageView ivSecondTeamWinMap2,
      @NonNull ImageView ivSecondTeamWinMap3, @NonNull AppCompatImageView ivTurboVideo,
      @NonNull AppCompatImageView ivVideo, @NonNull LinearLayout llBottomInfo,
      @NonNull LinearLayout llScore, @NonNull LinearLayout llScoreTowers,
      @NonNull ImageButton swipeBtnFav, @NonNull SwipeLayout swipeLayout,
      @NonNull AppCompatTextView tvMainTeamNames, @NonNull AppCompatTextView tvMatchDay,
      @NonNull TextView tvScoreTeam1, @NonNull TextView tvScoreTeam2,
      @NonNull TextView tvScoreTowers1, @NonNull TextView tvScoreTowers2, @NonNull TextView tvTime,
      @NonNull AppCompatTextView tvTourTitlesText, @NonNull EmptyLineMatchDayView vEmptyLine,
      @NonNull CardView vgCardView, @NonNull ConstraintLayout vgContent,
      @NonNull LinearLayout vgIcons, @NonNull FrameLayout vgInFavorite,
      @NonNull FrameLayout vgLines, @NonNull LinearLayout vgLinesContainer,
      @NonNull FrameLayout vgRoot) {
    // Plain assignments with no checks; bind supplies non-null values because it reaches the
    // constructor only after every lookup has returned a view.
    this.rootView = rootView;
    this.incAdditionalFavTeam = incAdditionalFavTeam;
    this.incContentNewsInEventDetail = incContentNewsInEventDetail;
    this.ivBackground = ivBackground;
    this.ivBgCyberGradient = ivBgCyberGradient;
    this.ivBgDotaEmptyMapsWins = ivBgDotaEmptyMapsWins;
    this.ivBgDotaScore = ivBgDotaScore;
    this.ivDotaIcon = ivDotaIcon;
    this.ivFirstTeamWinMap1 = ivFirstTeamWinMap1;
    this.ivFirstTeamWinMap2 = ivFirstTeamWinMap2;
    this.ivFirstTeamWinMap3 = ivFirstTeamWinMap3;
    this.ivIconTeam1 = ivIconTeam1;
    this.ivIconTeam2 = ivIconTeam2;
    this.ivImagePrematchTeam1Background = ivImagePrematchTeam1Background;
    this.ivImagePrematchTeam2Background = ivImagePrematchTeam2Background;
    this.ivInFavorite = ivInFavorite;
    this.ivSecondTeamWinMap1 = ivSecondTeamWinMap1;
    this.ivSecondTeamWinMap2 = ivSecondTeamWinMap2;
    this.ivSecondTeamWinMap3 = ivSecondTeamWinMap3;
    this.ivTurboVideo = ivTurboVideo;
    this.ivVideo = ivVideo;
    this.llBottomInfo = llBottomInfo;
    this.llScore = llScore;
    this.llScoreTowers = llScoreTowers;
    this.swipeBtnFav = swipeBtnFav;
    this.swipeLayout = swipeLayout;
    this.tvMainTeamNames = tvMainTeamNames;
    this.tvMatchDay = tvMatchDay;
    this.tvScoreTeam1 = tvScoreTeam1;
    this.tvScoreTeam2 = tvScoreTeam2;
    this.tvScoreTowers1 = tvScoreTowers1;
    this.tvScoreTowers2 = tvScoreTowers2;
    this.tvTime = tvTime;
    this.tvTourTitlesText = tvTourTitlesText;
    this.vEmptyLine = vEmptyLine;
    this.vgCardView = vgCardView;
    this.vgContent = vgContent;
    this.vgIcons = vgIcons;
    this.vgInFavorite = vgInFavorite;
    this.vgLines = vgLines;
    this.vgLinesContainer = vgLinesContainer;
    this.vgRoot = vgRoot;
  }

  /**
   * Returns the SwipeLayout that was passed to bind, typed narrower than the View that ViewBinding
   * declares, so callers can use SwipeLayout methods without a cast.
   */
  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so LayoutInflater does not turn the root's layout_ attributes from
   * XML into layout parameters; the caller has to supply them when it later adds the view
   * somewhere.
   */
  @NonNull
  public static ItemMatchDayExtendedDotaLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, the only combination the three-argument
    // version accepts when there is no parent.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the root is added
   * with parent.addView; with false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static ItemMatchDayExtendedDotaLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets LayoutInflater build layout parameters of
    // the parent's type for the root, while attachment is left to the next step; the returned view
    // is the layout's own root, not parent.
    View root = inflater.inflate(R.layout.item_match_day_extended_dota_live, parent, false);
    // Attachment happens before bind runs, so if bind then throws for a missing view, the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view; rootView must be the layout's SwipeLayout root, otherwise the
   * cast placed after the swipeBtnFav lookup throws ClassCastException once all earlier lookups
   * have passed.
   */
  @NonNull
  public static ItemMatchDayExtendedDotaLiveBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with the id of the missing view.
    int id;
    // The only way to reach the code after this block is a break, because a complete run ends in
    // the return inside it; so the throw below runs only when a lookup fails.
    missingId: {
      // Included layouts are fetched as plain views first and only then wrapped, because the
      // nested binding's bind needs the include's top view to find that layout's own children.
      View incAdditionalFavTeam;
      id = R.id.incAdditionalFavTeam;
      incAdditionalFavTeam = ViewBindings.findChildViewById(rootView, id);
      if (incAdditionalFavTeam == null) {
        break missingId;
      }
      // Wrapping happens right away, before the later lookups, so if the nested bind throws, this
      // method stops here before the remaining outer views are checked.
      LayoutIncludeAdditionalFavTeamBinding binding_incAdditionalFavTeam = LayoutIncludeAdditionalFavTeamBinding.bind(incAdditionalFavTeam);

      View incContentNewsInEventDetail;
      id = R.id.incContentNewsInEventDetail;
      incContentNewsInEventDetail = ViewBindings.findChildViewById(rootView, id);
      if (incContentNewsInEventDetail == null) {
        break missingId;
      }
      LayoutIncludeRplFactsBinding binding_incContentNewsInEventDetail = LayoutIncludeRplFactsBinding.bind(incContentNewsInEventDetail);

      // Each step from here repeats one pattern: set id, search the root's descendants with
      // ViewBindings.findChildViewById, break on null. The order of these steps decides which view
      // is reported when several are absent; if both ivBackground and tvTime are missing, only
      // ivBackground is named.
      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivBgCyberGradient;
      ImageView ivBgCyberGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivBgCyberGradient == null) {
        break missingId;
      }

      id = R.id.ivBgDotaEmptyMapsWins;
      ImageView ivBgDotaEmptyMapsWins = ViewBindings.findChildViewById(rootView, id);
      if (ivBgDotaEmptyMapsWins == null) {
        break missingId;
      }

      id = R.id.ivBgDotaScore;
      ImageView ivBgDotaScore = ViewBindings.findChildViewById(rootView, id);
      if (ivBgDotaScore == null) {
        break missingId;
      }

      id = R.id.ivDotaIcon;
      ImageView ivDotaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDotaIcon == null) {
        break missingId;
      }

      id = R.id.ivFirstTeamWinMap1;
      ImageView ivFirstTeamWinMap1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstTeamWinMap1 == null) {
        break missingId;
      }

      id = R.id.ivFirstTeamWinMap2;
      ImageView ivFirstTeamWinMap2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstTeamWinMap2 == null) {
        break missingId;
      }

      id = R.id.ivFirstTeamWinMap3;
      ImageView ivFirstTeamWinMap3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstTeamWinMap3 == null) {
        break missingId;
      }

      id = R.id.ivIconTeam1;
      ImageView ivIconTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTeam1 == null) {
        break missingId;
      }

      id = R.id.ivIconTeam2;
      ImageView ivIconTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTeam2 == null) {
        break missingId;
      }

      id = R.id.ivImagePrematchTeam1Background;
      ImageView ivImagePrematchTeam1Background = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePrematchTeam1Background == null) {
        break missingId;
      }

      id = R.id.ivImagePrematchTeam2Background;
      ImageView ivImagePrematchTeam2Background = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePrematchTeam2Background == null) {
        break missingId;
      }

      id = R.id.ivInFavorite;
      ImageView ivInFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivInFavorite == null) {
        break missingId;
      }

      id = R.id.ivSecondTeamWinMap1;
      ImageView ivSecondTeamWinMap1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondTeamWinMap1 == null) {
        break missingId;
      }

      id = R.id.ivSecondTeamWinMap2;
      ImageView ivSecondTeamWinMap2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondTeamWinMap2 == null) {
        break missingId;
      }

      id = R.id.ivSecondTeamWinMap3;
      ImageView ivSecondTeamWinMap3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondTeamWinMap3 == null) {
        break missingId;
      }

      id = R.id.ivTurboVideo;
      AppCompatImageView ivTurboVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivTurboVideo == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      AppCompatImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.llBottomInfo;
      LinearLayout llBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBottomInfo == null) {
        break missingId;
      }

      id = R.id.llScore;
      LinearLayout llScore = ViewBindings.findChildViewById(rootView, id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.llScoreTowers;
      LinearLayout llScoreTowers = ViewBindings.findChildViewById(rootView, id);
      if (llScoreTowers == null) {
        break missingId;
      }

      id = R.id.swipeBtnFav;
      ImageButton swipeBtnFav = ViewBindings.findChildViewById(rootView, id);
      if (swipeBtnFav == null) {
        break missingId;
      }

      // No lookup for swipeLayout: the root itself is this view, so it is cast rather than
      // searched for and cannot be reported as missing; a missing view earlier in the list is
      // reported before this cast can fail.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tvMainTeamNames;
      AppCompatTextView tvMainTeamNames = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTeamNames == null) {
        break missingId;
      }

      id = R.id.tvMatchDay;
      AppCompatTextView tvMatchDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchDay == null) {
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

      id = R.id.tvScoreTowers1;
      TextView tvScoreTowers1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTowers1 == null) {
        break missingId;
      }

      id = R.id.tvScoreTowers2;
      TextView tvScoreTowers2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTowers2 == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTourTitlesText;
      AppCompatTextView tvTourTitlesText = ViewBindings.findChildViewById(rootView, id);
      if (tvTourTitlesText == null) {
        break missingId;
      }

      // findChildViewById returns the type of the receiving variable, so the project view class is
      // fetched like the platform views; a view of another class under this id would fail with
      // ClassCastException at the assignment, not return null.
      id = R.id.vEmptyLine;
      EmptyLineMatchDayView vEmptyLine = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyLine == null) {
        break missingId;
      }

      id = R.id.vgCardView;
      CardView vgCardView = ViewBindings.findChildViewById(rootView, id);
      if (vgCardView == null) {
        break missingId;
      }

      id = R.id.vgContent;
      ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgIcons;
      LinearLayout vgIcons = ViewBindings.findChildViewById(rootView, id);
      if (vgIcons == null) {
        break missingId;
      }

      id = R.id.vgInFavorite;
      FrameLayout vgInFavorite = ViewBindings.findChildViewById(rootView, id);
      if (vgInFavorite == null) {
        break missingId;
      }

      id = R.id.vgLines;
      FrameLayout vgLines = ViewBindings.findChildViewById(rootView, id);
      if (vgLines == null) {
        break missingId;
      }

      id = R.id.vgLinesContainer;
      LinearLayout vgLinesContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgLinesContainer == null) {
        break missingId;
      }

      // Last required lookup; getting past it means every listed view was found, so the
      // constructor receives no nulls.
      id = R.id.vgRoot;
      FrameLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      // Casts rootView again instead of reusing swipeLayout, but both name the same object, so the
      // binding's rootView and swipeLayout are identical; for the two includes, the constructor
      // stores the nested bindings, not their top views.
      return new ItemMatchDayExtendedDotaLiveBinding((SwipeLayout) rootView,
          binding_incAdditionalFavTeam, binding_incContentNewsInEventDetail, ivBackground, ivBgCyberGradient,
          ivBgDotaEmptyMapsWins, ivBgDotaScore, ivDotaIcon, ivFirstTeamWinMap1, ivFirstTeamWinMap2,
          ivFirstTeamWinMap3, ivIconTeam1, ivIconTeam2, ivImagePrematchTeam1Background,
          ivImagePrematchTeam2Background, ivInFavorite, ivSecondTeamWinMap1, ivSecondTeamWinMap2,
          ivSecondTeamWinMap3, ivTurboVideo, ivVideo, llBottomInfo, llScore, llScoreTowers,
          swipeBtnFav, swipeLayout, tvMainTeamNames, tvMatchDay, tvScoreTeam1, tvScoreTeam2,
          tvScoreTowers1, tvScoreTowers2, tvTime, tvTourTitlesText, vEmptyLine, vgCardView,
          vgContent, vgIcons, vgInFavorite, vgLines, vgLinesContainer, vgRoot);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into
    // the package:type/entry name, which a crash report can match to the layout, unlike the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers cannot tell a missing view from
    // other null errors by exception type; only the message names the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
