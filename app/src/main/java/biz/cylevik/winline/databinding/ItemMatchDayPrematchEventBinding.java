/*
 * Holds typed references to the views of the item_match_day_prematch_event layout, a smaller set
 * than the live item with no score or per-team icon views. inflate builds the layout and passes it
 * to bind. bind finds each required child by id in a fixed order, casts the root to SwipeLayout
 * and stores everything through the private constructor. A missing view makes bind throw
 * NullPointerException naming the first id it could not find.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

public final class ItemMatchDayPrematchEventBinding implements ViewBinding {
  /**
   * The same object as swipeLayout, and the value getRoot returns.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * A nested binding for the included bottom-info layout; its fields give access to the views
   * inside that include.
   */
  @NonNull
  public final ItemMatchDayEventBottomInfoBinding incMatchDayInfo;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ImageButton swipeBtnFav;

  @NonNull
  public final SwipeLayout swipeLayout;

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
  public final LinearLayout vgTeamTitles;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemMatchDayPrematchEventBinding(@NonNull SwipeLayout rootView,
      @NonNull ItemMatchDayEventBottomInfoBinding incMatchDayInfo,
      @NonNull AppCompatImageView ivBackground, @NonNull ImageButton swipeBtnFav,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView tvTeam1Title,
      @NonNull TextView tvTeam2Title, @NonNull TextView tvTitleMarket,
      @NonNull EmptyLineView vEmptyLine, @NonNull FrameLayout vgBottom,
      @NonNull ConstraintLayout vgContent, @NonNull FrameLayout vgLines,
      @NonNull FrameLayout vgLinesGroup, @NonNull FrameLayout vgRoot,
      @NonNull LinearLayout vgTeamTitles) {
    this.rootView = rootView;
    this.incMatchDayInfo = incMatchDayInfo;
    this.ivBackground = ivBackground;
    this.swipeBtnFav = swipeBtnFav;
    this.swipeLayout = swipeLayout;
    this.tvTeam1Title = tvTeam1Title;
    this.tvTeam2Title = tvTeam2Title;
    this.tvTitleMarket = tvTitleMarket;
    this.vEmptyLine = vEmptyLine;
    this.vgBottom = vgBottom;
    this.vgContent = vgContent;
    this.vgLines = vgLines;
    this.vgLinesGroup = vgLinesGroup;
    this.vgRoot = vgRoot;
    this.vgTeamTitles = vgTeamTitles;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchDayPrematchEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchDayPrematchEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches. Attaching is done by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_match_day_prematch_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchDayPrematchEventBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the failed id for the message
    // after this block.
    missingId: {
      id = R.id.incMatchDayInfo;
      View incMatchDayInfo = ViewBindings.findChildViewById(rootView, id);
      if (incMatchDayInfo == null) {
        break missingId;
      }
      // The nested binding uses the found include view as its root, so its lookups stay within
      // that subtree.
      ItemMatchDayEventBottomInfoBinding binding_incMatchDayInfo = ItemMatchDayEventBottomInfoBinding.bind(incMatchDayInfo);

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.swipeBtnFav;
      ImageButton swipeBtnFav = ViewBindings.findChildViewById(rootView, id);
      if (swipeBtnFav == null) {
        break missingId;
      }

      // Not looked up by id: rootView itself is cast, so it must be a SwipeLayout or bind throws
      // ClassCastException.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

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

      id = R.id.vgTeamTitles;
      LinearLayout vgTeamTitles = ViewBindings.findChildViewById(rootView, id);
      if (vgTeamTitles == null) {
        break missingId;
      }

      // rootView appears twice, as the root and as swipeLayout, and both name the same object.
      return new ItemMatchDayPrematchEventBinding((SwipeLayout) rootView, binding_incMatchDayInfo,
          ivBackground, swipeBtnFav, swipeLayout, tvTeam1Title, tvTeam2Title, tvTitleMarket,
          vEmptyLine, vgBottom, vgContent, vgLines, vgLinesGroup, vgRoot, vgTeamTitles);
    }
    // Resolves the failed id to its full package:type/entry name. A missing vgTeamTitles, for
    // example, yields a message ending in ":id/vgTeamTitles".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
