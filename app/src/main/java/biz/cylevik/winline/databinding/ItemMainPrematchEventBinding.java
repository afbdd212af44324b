/*
 * Binds the views of the item_main_prematch_event layout, whose root is a SwipeLayout, to typed
 * fields. inflate produces the view and passes it to bind, and bind resolves each required child
 * by ID in a fixed order. At the first missing child it throws a NullPointerException naming that
 * ID, so a binding is only built when every view is present. The root is exposed both through
 * getRoot and as the swipeLayout field, while vgRoot is a separate child FrameLayout. The
 * bottom-info section is wrapped in its own nested binding, built right after its view is found.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.SwipeLayout;
import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.EmptyLineView;

public final class ItemMainPrematchEventBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to SwipeLayout, so the layout's root
   * must be of that type.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ItemEventBaseBottomInfoBinding incBottomInfo;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ImageView ivBgDotaGradient;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final ImageView ivTeam1;

  @NonNull
  public final ImageView ivTeam2;

  @NonNull
  public final ImageButton swipeBtnFav;

  /**
   * Same instance as rootView, assigned by a cast in bind instead of a lookup.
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
  public final FrameLayout vgBottom;

  @NonNull
  public final ConstraintLayout vgContent;

  @NonNull
  public final FrameLayout vgLines;

  @NonNull
  public final FrameLayout vgLinesGroup;

  /**
   * Found by ID among the root's descendants, so it is a distinct view from the SwipeLayout root.
   */
  @NonNull
  public final FrameLayout vgRoot;

  @NonNull
  public final LinearLayout vgTeamTitles;

  /**
   * Private; instances come only from bind after all lookups succeed.
   */
  private ItemMainPrematchEventBinding(@NonNull SwipeLayout rootView, @NonNull CardView cardView,
      @NonNull ItemEventBaseBottomInfoBinding incBottomInfo,
      @NonNull AppCompatImageView ivBackground, @NonNull ImageView ivBgDotaGradient,
      @NonNull AppCompatImageView ivLogo, @NonNull ImageView ivTeam1, @NonNull ImageView ivTeam2,
      @NonNull ImageButton swipeBtnFav, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView tvTeam1Title, @NonNull TextView tvTeam2Title, @NonNull TextView tvTitleMarket,
      @NonNull EmptyLineView vEmptyLine, @NonNull FrameLayout vgBottom,
      @NonNull ConstraintLayout vgContent, @NonNull FrameLayout vgLines,
      @NonNull FrameLayout vgLinesGroup, @NonNull FrameLayout vgRoot,
      @NonNull LinearLayout vgTeamTitles) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.incBottomInfo = incBottomInfo;
    this.ivBackground = ivBackground;
    this.ivBgDotaGradient = ivBgDotaGradient;
    this.ivLogo = ivLogo;
    this.ivTeam1 = ivTeam1;
    this.ivTeam2 = ivTeam2;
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
  public static ItemMainPrematchEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainPrematchEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's SwipeLayout root, which bind
    // expects; attaching happens below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_main_prematch_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainPrematchEventBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, leaving id set to the ID that was just searched.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.incBottomInfo;
      View incBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (incBottomInfo == null) {
        break missingId;
      }
      // Built immediately from the found view, so the nested binding's root is never null.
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

      // The ID is set before the lookup, so a missing button is reported as id/swipeBtnFav.
      id = R.id.swipeBtnFav;
      ImageButton swipeBtnFav = ViewBindings.findChildViewById(rootView, id);
      if (swipeBtnFav == null) {
        break missingId;
      }

      // A cast rather than a lookup, so it cannot break out of the block; a root of another type
      // throws ClassCastException here, before the title and layout children are checked.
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

      // Last required child; if it is missing, the throw names id/vgTeamTitles after all earlier
      // lookups have succeeded.
      id = R.id.vgTeamTitles;
      LinearLayout vgTeamTitles = ViewBindings.findChildViewById(rootView, id);
      if (vgTeamTitles == null) {
        break missingId;
      }

      // The root appears twice in the arguments, once as rootView and once as swipeLayout, so both
      // fields hold the same object.
      return new ItemMainPrematchEventBinding((SwipeLayout) rootView, cardView,
          binding_incBottomInfo, ivBackground, ivBgDotaGradient, ivLogo, ivTeam1, ivTeam2,
          swipeBtnFav, swipeLayout, tvTeam1Title, tvTeam2Title, tvTitleMarket, vEmptyLine, vgBottom,
          vgContent, vgLines, vgLinesGroup, vgRoot, vgTeamTitles);
    }
    // Runs only after a break. id then names the first missing child in lookup order, so with both
    // tvTeam2Title and vgLines absent, only tvTeam2Title is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
