/*
 * Wraps the item_main_live_event layout, a swipeable event row, as one object with a typed field
 * for each view that callers touch. Callers get an instance from inflate or bind and then read its
 * fields. bind resolves every child by ID in one fixed order. The first missing ID stops the
 * lookup and becomes a NullPointerException that names it. The layout root has to be a
 * SwipeLayout, and it is stored both as the root and as the swipeLayout field. One field is a
 * nested binding for an included layout, so its own children are reached through that object
 * rather than through this one.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.SwipeLayout;
import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.EmptyLineView;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an instance exists.
 */
public final class ItemMainLiveEventBinding implements ViewBinding {
  /**
   * This is the same object as swipeLayout, since bind passes the cast root view for both.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * A child binding rather than a view: its views are reached as incBottomInfo.someField, and its
   * root is the included view found under this layout.
   */
  @NonNull
  public final ItemEventBaseBottomInfoBinding incBottomInfo;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ImageView ivBgDotaGradient;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final ImageView ivPodacha1;

  @NonNull
  public final ImageView ivPodacha2;

  @NonNull
  public final ImageView ivRedCardTeam1;

  @NonNull
  public final ImageView ivRedCardTeam2;

  @NonNull
  public final ImageView ivTeam1;

  @NonNull
  public final ImageView ivTeam2;

  @NonNull
  public final ImageButton swipeBtnFav;

  /**
   * The view hierarchy has no separate swipe view with its own ID; this reference is the root view
   * exposed under a second name.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvCurrentMap;

  @NonNull
  public final TextView tvMatchScore1;

  @NonNull
  public final TextView tvMatchScore2;

  /**
   * This field is typed ImageView despite the tv prefix, so callers set an image on it, not text;
   * the same holds for tvPlayerWin2.
   */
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
   * The parameters follow the same order as the field list. bind passes its arguments
   * positionally, so reordering the parameters without updating that call would swap same-typed
   * views silently, for example the two team icons.
   */
  private ItemMainLiveEventBinding(@NonNull SwipeLayout rootView, @NonNull CardView cardView,
      @NonNull ItemEventBaseBottomInfoBinding incBottomInfo,
      @NonNull AppCompatImageView ivBackground, @NonNull ImageView ivBgDotaGradient,
      @NonNull AppCompatImageView ivLogo, @NonNull ImageView ivPodacha1,
      @NonNull ImageView ivPodacha2, @NonNull ImageView ivRedCardTeam1,
      @NonNull ImageView ivRedCardTeam2, @NonNull ImageView ivTeam1, @NonNull ImageView ivTeam2,
      @NonNull ImageButton swipeBtnFav, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView tvCurrentMap, @NonNull TextView tvMatchScore1,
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
    this.cardView = cardView;
    this.incBottomInfo = incBottomInfo;
    this.ivBackground = ivBackground;
    this.ivBgDotaGradient = ivBgDotaGradient;
    this.ivLogo = ivLogo;
    this.ivPodacha1 = ivPodacha1;
    this.ivPodacha2 = ivPodacha2;
    this.ivRedCardTeam1 = ivRedCardTeam1;
    this.ivRedCardTeam2 = ivRedCardTeam2;
    this.ivTeam1 = ivTeam1;
    this.ivTeam2 = ivTeam2;
    this.swipeBtnFav = swipeBtnFav;
    this.swipeLayout = swipeLayout;
    this.tvCurrentMap = tvCurrentMap;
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
   * This narrows the return type from View to SwipeLayout, so callers can use swipe-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainLiveEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainLiveEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here applies the parent's layout params but leaves attaching to the next step,
    // so bind always receives the inflated root, never the parent.
    View root = inflater.inflate(R.layout.item_main_live_event, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here, so the single-argument
      // overload always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainLiveEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the same order as the fields. If both ivLogo and vgRoot are missing, id holds
    // R.id.ivLogo when the block breaks, so only ivLogo is reported and the later checks never
    // run.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.incBottomInfo;
      // The included layout's root is looked up as a plain View because only its ID matters here;
      // the typed wrapper is built from it on the next step.
      View incBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (incBottomInfo == null) {
        break missingId;
      }
      // Binding the include separately means its children are searched under the include's root.
      // Any failure inside that call comes from the child binding's own checks, not from the
      // missingId block in this method.
      ItemEventBaseBottomInfoBinding binding_incBottomInfo = ItemEventBaseBottomInfoBinding.bind(incBottomInfo);

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivBgDotaGradient;
      ImageView ivBgDotaGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivBgDotaGradient == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      id = R.id.ivTeam1;
      ImageView ivTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTeam1 == null) {
        break missingId;
      }

      id = R.id.ivTeam2;
      ImageView ivTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTeam2 == null) {
        break missingId;
      }

      id = R.id.swipeBtnFav;
      ImageButton swipeBtnFav = ViewBindings.findChildViewById(rootView, id);
      if (swipeBtnFav == null) {
        break missingId;
      }

      // No lookup or null check is needed, because the root is the swipe layout itself; a
      // non-SwipeLayout root throws a ClassCastException here instead of the missing-view error.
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
      // The search is typed by the variable, so an ID that exists but belongs to a view of another
      // class fails with a ClassCastException rather than returning null.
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

      // After all the checks pass, every argument is non-null. The root is cast again here and
      // also passed separately as swipeLayout, so both fields refer to one object.
      return new ItemMainLiveEventBinding((SwipeLayout) rootView, cardView,
          binding_incBottomInfo, ivBackground, ivBgDotaGradient, ivLogo, ivPodacha1, ivPodacha2,
          ivRedCardTeam1, ivRedCardTeam2, ivTeam1, ivTeam2, swipeBtnFav, swipeLayout, tvCurrentMap,
          tvMatchScore1, tvMatchScore2, tvPlayerWin1, tvPlayerWin2, tvScoreTeam1, tvScoreTeam2,
          tvTeam1Title, tvTeam2Title, tvTitleMarket, vEmptyLine, vLineDivider1, vLineDivider3,
          vLineDivider4, vgBottom, vgContent, vgCurrentScore, vgFirstTeamTitle, vgLines,
          vgLinesGroup, vgRoot, vgScores, vgSecondTeamTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/name string, so the message
    // reads the resource name from the XML rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
