/*
 * Binds the views of the item_default_event layout to typed fields, so callers can reach them
 * without repeated id lookups. The inflate overloads build the view tree from the layout resource
 * and hand it to bind. bind looks up each required child by id, wraps the included bottom-info
 * subtree in its own binding, and only then calls the private constructor. bind stops at the first
 * id it cannot find and throws, so a built instance has every field filled. The root of the tree
 * must be a SwipeLayout, and it is exposed both through getRoot and through the swipeLayout field.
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

/**
 * Holds references only. It keeps no other state and does not change the views, so one instance
 * stays valid for as long as its view tree is in use.
 */
public final class ItemDefaultEventBinding implements ViewBinding {
  /**
   * This is the same object as the public swipeLayout field. Both come from the single view passed
   * to bind.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final View divView;

  /**
   * This is a nested binding for the included layout, not a View. Its own fields give access to
   * the views inside that include.
   */
  @NonNull
  public final ItemEventBaseBottomInfoBinding incBottomInfo;

  @NonNull
  public final ImageView ivBgCyberGradient;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivCyberBottom;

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
  public final TextView tvCurrentMap;

  @NonNull
  public final TextView tvMatchScore1;

  @NonNull
  public final TextView tvMatchScore2;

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

  /**
   * This uses the app's own EmptyLineView type, so the view with this id in the layout must be of
   * that class for the typed lookup in bind to succeed.
   */
  @NonNull
  public final EmptyLineView vEmptyLine;

  @NonNull
  public final View vLineDivider1;

  @NonNull
  public final View vLineDivider3;

  @NonNull
  public final View vLineDivider4;

  @NonNull
  public final FrameLayout vgAdditionalInfo;

  @NonNull
  public final FrameLayout vgBottom;

  @NonNull
  public final RelativeLayout vgContent;

  @NonNull
  public final LinearLayout vgCurrentScore;

  @NonNull
  public final RelativeLayout vgFirstTeamTitle;

  @NonNull
  public final FrameLayout vgLines;

  @NonNull
  public final FrameLayout vgLinesGroup;

  @NonNull
  public final LinearLayout vgScores;

  @NonNull
  public final RelativeLayout vgSecondTeamTitle;

  private ItemDefaultEventBinding(@NonNull SwipeLayout rootView, @NonNull View divView,
      @NonNull ItemEventBaseBottomInfoBinding incBottomInfo,
      @NonNull ImageView ivBgCyberGradient, @NonNull ImageView ivBottom,
      @NonNull ImageView ivCyberBottom, @NonNull ImageView ivPodacha1,
      @NonNull ImageView ivPodacha2, @NonNull ImageView ivRedCardTeam1,
      @NonNull ImageView ivRedCardTeam2, @NonNull ImageButton swipeBtnFav,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView tvCurrentMap,
      @NonNull TextView tvMatchScore1, @NonNull TextView tvMatchScore2,
      @NonNull TextView tvScoreTeam1, @NonNull TextView tvScoreTeam2,
      @NonNull TextView tvTeam1Title, @NonNull TextView tvTeam2Title,
      @NonNull TextView tvTitleMarket, @NonNull EmptyLineView vEmptyLine,
      @NonNull View vLineDivider1, @NonNull View vLineDivider3, @NonNull View vLineDivider4,
      @NonNull FrameLayout vgAdditionalInfo, @NonNull FrameLayout vgBottom,
      @NonNull RelativeLayout vgContent, @NonNull LinearLayout vgCurrentScore,
      @NonNull RelativeLayout vgFirstTeamTitle, @NonNull FrameLayout vgLines,
      @NonNull FrameLayout vgLinesGroup, @NonNull LinearLayout vgScores,
      @NonNull RelativeLayout vgSecondTeamTitle) {
    this.rootView = rootView;
    this.divView = divView;
    this.incBottomInfo = incBottomInfo;
    this.ivBgCyberGradient = ivBgCyberGradient;
    this.ivBottom = ivBottom;
    this.ivCyberBottom = ivCyberBottom;
    this.ivPodacha1 = ivPodacha1;
    this.ivPodacha2 = ivPodacha2;
    this.ivRedCardTeam1 = ivRedCardTeam1;
    this.ivRedCardTeam2 = ivRedCardTeam2;
    this.swipeBtnFav = swipeBtnFav;
    this.swipeLayout = swipeLayout;
    this.tvCurrentMap = tvCurrentMap;
    this.tvMatchScore1 = tvMatchScore1;
    this.tvMatchScore2 = tvMatchScore2;
    this.tvScoreTeam1 = tvScoreTeam1;
    this.tvScoreTeam2 = tvScoreTeam2;
    this.tvTeam1Title = tvTeam1Title;
    this.tvTeam2Title = tvTeam2Title;
    this.tvTitleMarket = tvTitleMarket;
    this.vEmptyLine = vEmptyLine;
    this.vLineDivider1 = vLineDivider1;
    this.vLineDivider3 = vLineDivider3;
    this.vLineDivider4 = vLineDivider4;
    this.vgAdditionalInfo = vgAdditionalInfo;
    this.vgBottom = vgBottom;
    this.vgContent = vgContent;
    this.vgCurrentScore = vgCurrentScore;
    this.vgFirstTeamTitle = vgFirstTeamTitle;
    this.vgLines = vgLines;
    this.vgLinesGroup = vgLinesGroup;
    this.vgScores = vgScores;
    this.vgSecondTeamTitle = vgSecondTeamTitle;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root layout_ attributes have no parent to be resolved
    // against. Use the three-argument overload when the view will go into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself. The parent still supplies
    // LayoutParams, so the root's layout_ attributes are applied, and attaching is left to the
    // explicit step below.
    View root = inflater.inflate(R.layout.item_default_event, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, but attaching does not change the tree bind searches. The
    // same lookups apply either way.
    return bind(root);
  }

  @NonNull
  public static ItemDefaultEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so when the block is left, id still names the view
      // that failed. For example, if divView is absent, id stays R.id.divView, and that name
      // appears in the exception.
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
      // The included subtree is bound right after its root is found. Its own required views are
      // checked inside ItemEventBaseBottomInfoBinding.bind, not here.
      ItemEventBaseBottomInfoBinding binding_incBottomInfo = ItemEventBaseBottomInfoBinding.bind(incBottomInfo);

      id = R.id.ivBgCyberGradient;
      ImageView ivBgCyberGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivBgCyberGradient == null) {
        break missingId;
      }

      id = R.id.ivBottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ivCyberBottom;
      ImageView ivCyberBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivCyberBottom == null) {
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

      // This is a cast, not a lookup, so it cannot leave the block. A root that is not a
      // SwipeLayout fails here with ClassCastException rather than the missing-view exception.
      // Only views checked earlier in the order can be reported as missing before that happens.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tvCurrentMap;
      TextView tvCurrentMap = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMap == null) {
        break missingId;
      }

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
      // The generic lookup infers EmptyLineView from the variable type, so a view of another class
      // with this id fails with a ClassCastException at this assignment.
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

      id = R.id.vgAdditionalInfo;
      FrameLayout vgAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.vgBottom;
      FrameLayout vgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgBottom == null) {
        break missingId;
      }

      id = R.id.vgContent;
      RelativeLayout vgContent = ViewBindings.findChildViewById(rootView, id);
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

      // rootView is cast again here for the private rootView field, and the same object is also
      // passed as swipeLayout. Both fields therefore point to one instance.
      return new ItemDefaultEventBinding((SwipeLayout) rootView, divView, binding_incBottomInfo,
          ivBgCyberGradient, ivBottom, ivCyberBottom, ivPodacha1, ivPodacha2, ivRedCardTeam1,
          ivRedCardTeam2, swipeBtnFav, swipeLayout, tvCurrentMap, tvMatchScore1, tvMatchScore2,
          tvScoreTeam1, tvScoreTeam2, tvTeam1Title, tvTeam2Title, tvTitleMarket, vEmptyLine,
          vLineDivider1, vLineDivider3, vLineDivider4, vgAdditionalInfo, vgBottom, vgContent,
          vgCurrentScore, vgFirstTeamTitle, vgLines, vgLinesGroup, vgScores, vgSecondTeamTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which makes the
    // message readable. This line is reached only through a break, so id always holds the id of
    // the lookup that just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not a checked exception, so callers are
    // not required to handle it. It shows a layout that does not match this binding, not a
    // condition that can be recovered from at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
