/*
 * Binds the views of the item_match_day_extended_cs_live layout to typed final fields, so callers
 * can reach each one without looking it up again. The usual path goes through inflate: it inflates
 * the layout, optionally adds the result to a parent, then hands the root to bind. bind looks up
 * every required child by id and wraps the two included sub-layouts in their own binding objects.
 * It calls the private constructor only once all lookups have succeeded. The root must be a
 * SwipeLayout, and that same object is stored both as rootView and as the public swipeLayout
 * field. If any id is absent, bind ends with a NullPointerException that names the missing
 * resource.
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
 * Every field is final and is set once by the constructor, so a binding always describes the one
 * view tree it was built from. A freshly inflated tree needs a new binding from inflate or bind.
 */
public final class ItemMatchDayExtendedCsLiveBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It holds the same object as swipeLayout, because
   * bind passes the cast root for both.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * This field is a binding of the included layout, not a View. The included layout's own views
   * are reached through that binding's fields.
   */
  @NonNull
  public final LayoutIncludeAdditionalFavTeamBinding incAdditionalFavTeam;

  /**
   * Also a binding object rather than a View. bind builds it from the child found under the id
   * incContentNewsInEventDetail.
   */
  @NonNull
  public final LayoutIncludeRplFactsBinding incContentNewsInEventDetail;

  /**
   * Each field's type must match the declared view class in the layout. The lookup in bind assigns
   * to that type, so a mismatch fails with a ClassCastException at bind time.
   */
  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ImageView ivBgCyberGradient;

  /**
   * The three first-team win-map icons are paired with the three ivSecondTeamWinMap fields, and
   * bind checks both sets in numeric order.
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
  public final LinearLayout llMap1;

  @NonNull
  public final LinearLayout llMap2;

  @NonNull
  public final LinearLayout llRounds;

  @NonNull
  public final ImageButton swipeBtnFav;

  /**
   * This is the root view itself, not a child. bind fills it by casting the root, so it is
   * identical to what getRoot returns.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final AppCompatTextView tvMainTeamNames;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final AppCompatTextView tvMatchDay;

  @NonNull
  public final TextView tvRounds;

  @NonNull
  public final TextView tvRoundsText;

  @NonNull
  public final TextView tvScoreTeam1;

  @NonNull
  public final TextView tvScoreTeam2;

  @NonNull
  public final AppCompatTextView tvTourTitlesText;

  /**
   * Typed as the app's own EmptyLineMatchDayView, so the layout must declare that exact class, or
   * a subclass of it, under vEmptyLine.
   */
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

  @NonNull
  public final FrameLayout vgRoot;

  /**
   * This constructor is private and reached only from bind, after every argument has been checked
   * for null. It only stores references and does no lookups of its own.
   */
  private ItemMatchDayExtendedCsLiveBinding(@NonNull SwipeLayout rootView,
      @NonNull LayoutIncludeAdditionalFavTeamBinding incAdditionalFavTeam,
      @NonNull LayoutIncludeRplFactsBinding incContentNewsInEventDetail,
      @NonNull AppCompatImageView ivBackground, @NonNull ImageView ivBgCyberGradient,
      @NonNull ImageView ivFirstTeamWinMap1, @NonNull ImageView ivFirstTeamWinMap2,
      @NonNull ImageView ivFirstTeamWinMap3, @NonNull ImageView ivIconTeam1,
      @NonNull ImageView ivIconTeam2, @NonNull ImageView ivImagePrematchTeam1Background,
      @NonNull ImageView ivImagePrematchTeam2Background, @NonNull ImageView ivInFavorite,
      @NonNull ImageView ivSecondTeamWinMap1, @NonNull ImageView ivSecondTeamWinMap2,
      @NonNull ImageView ivSecondTeamWinMap3, @NonNull AppCompatImageView ivTurboVideo,
      @NonNull AppCompatImageView ivVideo, @NonNull LinearLayout llBottomInfo,
      @NonNull LinearLayout llMap1, @NonNull LinearLayout llMap2, @NonNull LinearLayout llRounds,
      @NonNull ImageButton swipeBtnFav, @NonNull SwipeLayout swipeLayout,
      @NonNull AppCompatTextView tvMainTeamNames, @NonNull TextView tvMap,
      @NonNull AppCompatTextView tvMatchDay, @NonNull TextView tvRounds,
      @NonNull TextView tvRoundsText, @NonNull TextView tvScoreTeam1, @NonNull TextView tvScoreTeam2,
      @NonNull AppCompatTextView tvTourTitlesText, @NonNull EmptyLineMatchDayView vEmptyLine,
      @NonNull CardView vgCardView, @NonNull ConstraintLayout vgContent,
      @NonNull LinearLayout vgIcons, @NonNull FrameLayout vgInFavorite,
      @NonNull FrameLayout vgLines, @NonNull LinearLayout vgLinesContainer,
      @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.incAdditionalFavTeam = incAdditionalFavTeam;
    this.incContentNewsInEventDetail = incContentNewsInEventDetail;
    this.ivBackground = ivBackground;
    this.ivBgCyberGradient = ivBgCyberGradient;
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
    this.llMap1 = llMap1;
    this.llMap2 = llMap2;
    this.llRounds = llRounds;
    this.swipeBtnFav = swipeBtnFav;
    this.swipeLayout = swipeLayout;
    this.tvMainTeamNames = tvMainTeamNames;
    this.tvMap = tvMap;
    this.tvMatchDay = tvMatchDay;
    this.tvRounds = tvRounds;
    this.tvRoundsText = tvRoundsText;
    this.tvScoreTeam1 = tvScoreTeam1;
    this.tvScoreTeam2 = tvScoreTeam2;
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

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchDayExtendedCsLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build layout params for the
    // root. The root's layout_ attributes therefore take effect only once something later gives it
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchDayExtendedCsLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, because with true the inflater would return the parent instead of
    // the layout root, and bind needs the root. Attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.item_match_day_extended_cs_live, parent, false);
    // attachToParent set to true with a null parent fails with a NullPointerException at addView.
    // Callers must pass a real parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout missing a view has already been added to the parent by
    // the time the exception is thrown.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and must be a SwipeLayout. Only the first missing
   * view, in the order below, is reported, even if several are absent.
   */
  @NonNull
  public static ItemMatchDayExtendedCsLiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The code after this block is reached only through a break, because full success returns from
    // inside it. So everything that follows the block handles the failure case only.
    missingId: {
      id = R.id.incAdditionalFavTeam;
      // The id is written before each lookup, so at a break it still names the view that was not
      // found.
      View incAdditionalFavTeam = ViewBindings.findChildViewById(rootView, id);
      if (incAdditionalFavTeam == null) {
        break missingId;
      }
      // The included binding is built immediately, so its own bind can throw for a view missing
      // inside the included layout before any later id here is checked.
      LayoutIncludeAdditionalFavTeamBinding binding_incAdditionalFavTeam = LayoutIncludeAdditionalFavTeamBinding.bind(incAdditionalFavTeam);

      id = R.id.incContentNewsInEventDetail;
      View incContentNewsInEventDetail = ViewBindings.findChildViewById(rootView, id);
      if (incContentNewsInEventDetail == null) {
        break missingId;
      }
      LayoutIncludeRplFactsBinding binding_incContentNewsInEventDetail = LayoutIncludeRplFactsBinding.bind(incContentNewsInEventDetail);

      // From here on, each lookup is a plain view. A wrong view class in the layout surfaces as a
      // ClassCastException at the assignment, not as a missing-id error.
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

      // Example: if ivFirstTeamWinMap2 is missing, the break leaves id set to
      // R.id.ivFirstTeamWinMap2, and no later id is checked.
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

      // ivTurboVideo and ivVideo are AppCompatImageView. A plain ImageView in the layout under
      // either id would fail the assignment.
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

      id = R.id.llMap1;
      LinearLayout llMap1 = ViewBindings.findChildViewById(rootView, id);
      if (llMap1 == null) {
        break missingId;
      }

      id = R.id.llMap2;
      LinearLayout llMap2 = ViewBindings.findChildViewById(rootView, id);
      if (llMap2 == null) {
        break missingId;
      }

      id = R.id.llRounds;
      LinearLayout llRounds = ViewBindings.findChildViewById(rootView, id);
      if (llRounds == null) {
        break missingId;
      }

      // This is the last child lookup before the root cast. All ids checked so far must be present
      // for the cast on the following lines to run at all.
      id = R.id.swipeBtnFav;
      ImageButton swipeBtnFav = ViewBindings.findChildViewById(rootView, id);
      if (swipeBtnFav == null) {
        break missingId;
      }

      // The root itself serves as the swipeLayout view, so it is taken by casting rather than
      // searched for among the children. A non-SwipeLayout root throws a ClassCastException here.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tvMainTeamNames;
      AppCompatTextView tvMainTeamNames = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTeamNames == null) {
        break missingId;
      }

      id = R.id.tvMap;
      TextView tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tvMatchDay;
      AppCompatTextView tvMatchDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchDay == null) {
        break missingId;
      }

      id = R.id.tvRounds;
      TextView tvRounds = ViewBindings.findChildViewById(rootView, id);
      if (tvRounds == null) {
        break missingId;
      }

      id = R.id.tvRoundsText;
      TextView tvRoundsText = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundsText == null) {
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

      id = R.id.tvTourTitlesText;
      AppCompatTextView tvTourTitlesText = ViewBindings.findChildViewById(rootView, id);
      if (tvTourTitlesText == null) {
        break missingId;
      }

      // vEmptyLine is looked up as EmptyLineMatchDayView. Any other class under this id fails at
      // this assignment.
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

      // vgRoot is a child FrameLayout found by id, separate from the SwipeLayout root, despite its
      // name.
      id = R.id.vgRoot;
      FrameLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      // At this point every local is non-null, so the constructor's @NonNull parameters hold. The
      // same cast root is passed as both rootView and swipeLayout.
      return new ItemMatchDayExtendedCsLiveBinding((SwipeLayout) rootView,
          binding_incAdditionalFavTeam, binding_incContentNewsInEventDetail, ivBackground,
          ivBgCyberGradient, ivFirstTeamWinMap1, ivFirstTeamWinMap2, ivFirstTeamWinMap3,
          ivIconTeam1, ivIconTeam2, ivImagePrematchTeam1Background, ivImagePrematchTeam2Background,
          ivInFavorite, ivSecondTeamWinMap1, ivSecondTeamWinMap2, ivSecondTeamWinMap3, ivTurboVideo,
          ivVideo, llBottomInfo, llMap1, llMap2, llRounds, swipeBtnFav, swipeLayout,
          tvMainTeamNames, tvMap, tvMatchDay, tvRounds, tvRoundsText, tvScoreTeam1, tvScoreTeam2,
          tvTourTitlesText, vEmptyLine, vgCardView, vgContent, vgIcons, vgInFavorite, vgLines,
          vgLinesContainer, vgRoot);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example ending in
    // id/vgRoot, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a plain NullPointerException carrying the resource name. Code
    // that wants to catch a missing-view error has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
