/*
 * Binds the item_outright_prematch_event layout to typed fields. These cover three LineKoefView
 * buttons, two team images with their titles, a value text, background and logo images, the
 * content, lines and team-title containers, and a bottom-info section included from another
 * layout. A caller inflates, or calls bind on an existing tree, and both end in the private
 * constructor. bind checks each id in a fixed order and throws NullPointerException naming the
 * first one it cannot find. The root must be a FrameLayout, and it fills both getRoot and vgRoot.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.LineKoefView;

public final class ItemOutrightPrematchEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LineKoefView btnKoef1;

  @NonNull
  public final LineKoefView btnKoef2;

  @NonNull
  public final LineKoefView btnKoef3;

  @NonNull
  public final CardView cardView;

  /**
   * Stores the binding object built from the included layout's root view, not the raw view.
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
  public final ImageView ivTeam1;

  @NonNull
  public final ImageView ivTeam2;

  @NonNull
  public final TextView tvTeam1Title;

  @NonNull
  public final TextView tvTeam2Title;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final ConstraintLayout vgContent;

  @NonNull
  public final LinearLayoutCompat vgLines;

  /**
   * Refers to the same object that getRoot returns, because bind fills both from one cast of the
   * root.
   */
  @NonNull
  public final FrameLayout vgRoot;

  @NonNull
  public final LinearLayout vgTeamTitles;

  /**
   * Private, so every instance comes from bind with all eighteen arguments already checked for
   * null.
   */
  private ItemOutrightPrematchEventBinding(@NonNull FrameLayout rootView,
      @NonNull LineKoefView btnKoef1, @NonNull LineKoefView btnKoef2,
      @NonNull LineKoefView btnKoef3, @NonNull CardView cardView,
      @NonNull ItemEventBaseBottomInfoBinding incBottomInfo, @NonNull AppCompatImageView ivBackground,
      @NonNull ImageView ivBgDotaGradient, @NonNull AppCompatImageView ivLogo,
      @NonNull ImageView ivTeam1, @NonNull ImageView ivTeam2, @NonNull TextView tvTeam1Title,
      @NonNull TextView tvTeam2Title, @NonNull TextView tvValue, @NonNull ConstraintLayout vgContent,
      @NonNull LinearLayoutCompat vgLines, @NonNull FrameLayout vgRoot,
      @NonNull LinearLayout vgTeamTitles) {
    this.rootView = rootView;
    this.btnKoef1 = btnKoef1;
    this.btnKoef2 = btnKoef2;
    this.btnKoef3 = btnKoef3;
    this.cardView = cardView;
    this.incBottomInfo = incBottomInfo;
    this.ivBackground = ivBackground;
    this.ivBgDotaGradient = ivBgDotaGradient;
    this.ivLogo = ivLogo;
    this.ivTeam1 = ivTeam1;
    this.ivTeam2 = ivTeam2;
    this.tvTeam1Title = tvTeam1Title;
    this.tvTeam2Title = tvTeam2Title;
    this.tvValue = tvValue;
    this.vgContent = vgContent;
    this.vgLines = vgLines;
    this.vgRoot = vgRoot;
    this.vgTeamTitles = vgTeamTitles;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutrightPrematchEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutrightPrematchEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not the parent. The parent
    // is still used to build LayoutParams, and it must be non-null when attachToParent is true
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_outright_prematch_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutrightPrematchEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // absent. Example: if btnKoef1 and btnKoef2 are found but btnKoef3 is not, id equals
    // R.id.btnKoef3 and the exception names it; cardView and the later ids are not searched.
    missingId: {
      id = R.id.btnKoef1;
      // The three odds buttons have separate ids, so each one must be present; a layout with only
      // one button fails at btnKoef2.
      LineKoefView btnKoef1 = ViewBindings.findChildViewById(rootView, id);
      if (btnKoef1 == null) {
        break missingId;
      }

      id = R.id.btnKoef2;
      LineKoefView btnKoef2 = ViewBindings.findChildViewById(rootView, id);
      if (btnKoef2 == null) {
        break missingId;
      }

      id = R.id.btnKoef3;
      LineKoefView btnKoef3 = ViewBindings.findChildViewById(rootView, id);
      if (btnKoef3 == null) {
        break missingId;
      }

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
      // The included view is handed to the nested binding's bind, and the object it returns
      // becomes incBottomInfo.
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

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.vgContent;
      ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgLines;
      LinearLayoutCompat vgLines = ViewBindings.findChildViewById(rootView, id);
      if (vgLines == null) {
        break missingId;
      }

      // The cast comes before the vgTeamTitles lookup, so a root that is not a FrameLayout throws
      // ClassCastException before a missing vgTeamTitles could be reported.
      FrameLayout vgRoot = (FrameLayout) rootView;

      id = R.id.vgTeamTitles;
      LinearLayout vgTeamTitles = ViewBindings.findChildViewById(rootView, id);
      if (vgTeamTitles == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and vgRoot hold the
      // same view.
      return new ItemOutrightPrematchEventBinding((FrameLayout) rootView, btnKoef1, btnKoef2,
          btnKoef3, cardView, binding_incBottomInfo, ivBackground, ivBgDotaGradient, ivLogo,
          ivTeam1, ivTeam2, tvTeam1Title, tvTeam2Title, tvValue, vgContent, vgLines, vgRoot,
          vgTeamTitles);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
