/*
 * Binds the views of the prematch event row layout to typed fields, so callers reach each child
 * without their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind, and callers holding an inflated view can call bind directly. bind looks up every required
 * child in a fixed order and returns a binding only when all are present; otherwise it throws,
 * naming the first id not found. The bottom info block is held as its own nested binding rather
 * than a plain view, and the root SwipeLayout is stored twice, as the root and as swipeLayout.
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
 * Every field is final and set once by the private constructor, and only bind creates instances,
 * so each reference stays fixed for the binding's life.
 */
public final class ItemPrematchEventBinding implements ViewBinding {
  /**
   * Top view of the layout, which getRoot returns and which callers add to or remove from a
   * parent.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final View divView;

  /**
   * Binding for the included bottom info layout, built by that binding's own bind on the included
   * root, so its children are reached through this object.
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
  public final ImageButton swipeBtnFav;

  /**
   * The same object as rootView, because the layout's root carries this id and bind reuses the
   * cast root instead of looking it up.
   */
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
  public final FrameLayout vgAdditionalInfo;

  @NonNull
  public final FrameLayout vgBottom;

  @NonNull
  public final ConstraintLayout vgContent;

  @NonNull
  public final FrameLayout vgLines;

  @NonNull
  public final FrameLayout vgLinesGroup;

  @NonNull
  public final LinearLayout vgTeamTitles;

  private ItemPrematchEventBinding(@NonNull SwipeLayout rootView, @NonNull View divView,
      @NonNull ItemEventBaseBottomInfoBinding incBottomInfo,
      @NonNull ImageView ivBgCyberGradient, @NonNull ImageView ivBottom,
      @NonNull ImageView ivCyberBottom, @NonNull ImageButton swipeBtnFav,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView tvTeam1Title,
      @NonNull TextView tvTeam2Title, @NonNull TextView tvTitleMarket,
      @NonNull EmptyLineView vEmptyLine, @NonNull FrameLayout vgAdditionalInfo,
      @NonNull FrameLayout vgBottom, @NonNull ConstraintLayout vgContent,
      @NonNull FrameLayout vgLines, @NonNull FrameLayout vgLinesGroup,
      @NonNull LinearLayout vgTeamTitles) {
    this.rootView = rootView;
    this.divView = divView;
    this.incBottomInfo = incBottomInfo;
    this.ivBgCyberGradient = ivBgCyberGradient;
    this.ivBottom = ivBottom;
    this.ivCyberBottom = ivCyberBottom;
    this.swipeBtnFav = swipeBtnFav;
    this.swipeLayout = swipeLayout;
    this.tvTeam1Title = tvTeam1Title;
    this.tvTeam2Title = tvTeam2Title;
    this.tvTitleMarket = tvTitleMarket;
    this.vEmptyLine = vEmptyLine;
    this.vgAdditionalInfo = vgAdditionalInfo;
    this.vgBottom = vgBottom;
    this.vgContent = vgContent;
    this.vgLines = vgLines;
    this.vgLinesGroup = vgLinesGroup;
    this.vgTeamTitles = vgTeamTitles;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_
   * attributes are not applied until it is added to a parent.
   */
  @NonNull
  public static ItemPrematchEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrematchEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root itself rather
    // than the parent; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_prematch_event, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first missing id in the order listed; for example, if both ivBottom and
   * tvTitleMarket are absent, the exception names ivBottom. A found view whose class differs from
   * the declared field type fails with a ClassCastException at its assignment instead.
   */
  @NonNull
  public static ItemPrematchEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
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
      // If a child of the included layout is missing, that nested bind throws its own exception
      // naming its id, before any later lookup here runs.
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

      id = R.id.swipeBtnFav;
      ImageButton swipeBtnFav = ViewBindings.findChildViewById(rootView, id);
      if (swipeBtnFav == null) {
        break missingId;
      }

      // A root that is not a SwipeLayout fails here with a ClassCastException, before the team
      // title lookups run.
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

      id = R.id.vgTeamTitles;
      LinearLayout vgTeamTitles = ViewBindings.findChildViewById(rootView, id);
      if (vgTeamTitles == null) {
        break missingId;
      }

      // Reached only when all seventeen child lookups have found a view.
      return new ItemPrematchEventBinding((SwipeLayout) rootView, divView, binding_incBottomInfo,
          ivBgCyberGradient, ivBottom, ivCyberBottom, swipeBtnFav, swipeLayout, tvTeam1Title,
          tvTeam2Title, tvTitleMarket, vEmptyLine, vgAdditionalInfo, vgBottom, vgContent, vgLines,
          vgLinesGroup, vgTeamTitles);
    }
    // Reached only through a break, so id holds the id whose lookup returned null; getResourceName
    // turns it into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
