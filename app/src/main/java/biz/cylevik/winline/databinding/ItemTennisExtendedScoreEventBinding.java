/*
 * Binds the tennis event item layout to typed fields so callers can use its child views without
 * their own lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up the 22 child views in a fixed order, wraps the included bottom-info view in its own
 * binding, and treats the root itself as the swipe layout. If any lookup fails, no binding is
 * returned; bind throws with the resource name of the first view it could not find. The result
 * only holds references to the views, so the binding and the view tree share one lifetime.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.SwipeLayout;
import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.EmptyLineView;

public final class ItemTennisExtendedScoreEventBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final View divView;

  @NonNull
  public final ItemEventBaseBottomInfoBinding incBottomInfo;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageButton swipeBtnFav;

  /**
   * Holds the root itself, not a child, and is identical to what getRoot returns.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvScoreTeam1;

  @NonNull
  public final TextView tvScoreTeam2;

  /**
   * Takes its name from the id tvSetScoresTeam1_1 with the underscore dropped; the other three
   * set-score fields map the same way, for example tvSetScoresTeam2_2 to tvSetScoresTeam22.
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
  public final FrameLayout vgAdditionalInfo;

  @NonNull
  public final LinearLayout vgBottom;

  @NonNull
  public final RelativeLayout vgContent;

  @NonNull
  public final FrameLayout vgLines;

  @NonNull
  public final FrameLayout vgLinesGroup;

  @NonNull
  public final LinearLayout vgSetScores;

  @NonNull
  public final LinearLayout vgTeamTitles;

  /**
   * Arguments are positional, and eleven of them are TextView. Swapping two still compiles but
   * silently binds the wrong views, so the order must match the call in bind. Being private, it is
   * reached only through bind.
   */
  private ItemTennisExtendedScoreEventBinding(@NonNull SwipeLayout rootView, @NonNull View divView,
      @NonNull ItemEventBaseBottomInfoBinding incBottomInfo, @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2, @NonNull ImageButton swipeBtnFav, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView tvScoreTeam1, @NonNull TextView tvScoreTeam2,
      @NonNull TextView tvSetScoresTeam11, @NonNull TextView tvSetScoresTeam12,
      @NonNull TextView tvSetScoresTeam21, @NonNull TextView tvSetScoresTeam22,
      @NonNull TextView tvTeam1Title, @NonNull TextView tvTeam2Title,
      @NonNull TextView tvTitleMarket, @NonNull EmptyLineView vEmptyLine,
      @NonNull FrameLayout vgAdditionalInfo, @NonNull LinearLayout vgBottom,
      @NonNull RelativeLayout vgContent, @NonNull FrameLayout vgLines,
      @NonNull FrameLayout vgLinesGroup, @NonNull LinearLayout vgSetScores,
      @NonNull LinearLayout vgTeamTitles) {
    this.rootView = rootView;
    this.divView = divView;
    this.incBottomInfo = incBottomInfo;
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
    this.vgAdditionalInfo = vgAdditionalInfo;
    this.vgBottom = vgBottom;
    this.vgContent = vgContent;
    this.vgLines = vgLines;
    this.vgLinesGroup = vgLinesGroup;
    this.vgSetScores = vgSetScores;
    this.vgTeamTitles = vgTeamTitles;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTennisExtendedScoreEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, so the
    // root's layout attributes from the XML are not applied until some container adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTennisExtendedScoreEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent with attach false, so the parent still supplies layout
    // params. It is then added by hand only when asked. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_tennis_extended_score_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both cases, so a layout missing a required id fails here, even
    // after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemTennisExtendedScoreEventBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // id is reassigned before every lookup, so after a break it holds the id of the first view
    // that was missing. The lookups run in field order, so when several views are absent the
    // earliest one in that order is reported.
    missingId: {
      id = R.id.divView;
      View divView = ViewBindings.findChildViewById(rootView, id);
      if (divView == null) {
        break missingId;
      }

      id = R.id.incBottomInfo;
      View incBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (incBottomInfo == null) {
        break missingId;
      }
      // The nested bind runs its own checks and can throw before any of the later lookups here are
      // tried.
      ItemEventBaseBottomInfoBinding binding_incBottomInfo = ItemEventBaseBottomInfoBinding.bind(incBottomInfo);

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

      // The swipe layout is the root, so it is cast rather than searched for among the children. A
      // root of any other type throws ClassCastException here, not the missing-view error.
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

      id = R.id.vgAdditionalInfo;
      FrameLayout vgAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.vgBottom;
      LinearLayout vgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgBottom == null) {
        break missingId;
      }

      id = R.id.vgContent;
      RelativeLayout vgContent = ViewBindings.findChildViewById(rootView, id);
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

      // rootView is cast again for the first argument, so the same SwipeLayout reaches both
      // rootView and swipeLayout.
      return new ItemTennisExtendedScoreEventBinding((SwipeLayout) rootView, divView,
          binding_incBottomInfo, ivIcon1, ivIcon2, swipeBtnFav, swipeLayout, tvScoreTeam1,
          tvScoreTeam2, tvSetScoresTeam11, tvSetScoresTeam12, tvSetScoresTeam21, tvSetScoresTeam22,
          tvTeam1Title, tvTeam2Title, tvTitleMarket, vEmptyLine, vgAdditionalInfo, vgBottom,
          vgContent, vgLines, vgLinesGroup, vgSetScores, vgTeamTitles);
    }
    // getResourceName returns the package:type/entry form, so a missing tvTitleMarket gives a
    // message ending in id/tvTitleMarket. An id with no resource entry would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
