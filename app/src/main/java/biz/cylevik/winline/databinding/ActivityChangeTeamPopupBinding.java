/*
 * Holds typed, non-null references to the thirty-one child views of the activity_change_team_popup
 * layout plus its FrameLayout root. The inflate overloads build the tree from that layout and pass
 * its root to bind, which resolves each child ID in declaration order. Only when all are found
 * does bind call the private constructor, which copies them into final fields. Sixteen of the
 * views come in pairs suffixed 1 and 2, each member found by its own ID. One absent view makes
 * bind throw a NullPointerException naming it, so no partly filled binding can exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.TripleArrowAnimateView;

public final class ActivityChangeTeamPopupBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; bind casts its argument to FrameLayout, so a layout
   * whose root is another class fails with ClassCastException even after every child was found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivElevatedKoef1;

  @NonNull
  public final ImageView ivElevatedKoef2;

  @NonNull
  public final ImageView ivFund1;

  @NonNull
  public final ImageView ivFund2;

  @NonNull
  public final ImageView ivGift1;

  @NonNull
  public final ImageView ivGift2;

  @NonNull
  public final ImageView ivLogo1;

  @NonNull
  public final ImageView ivLogo2;

  /**
   * The only field of a class declared in this app's presentation package; the view under this ID
   * must be a TripleArrowAnimateView or a subclass, or the assignment in bind fails its cast.
   */
  @NonNull
  public final TripleArrowAnimateView ivTripleArrow;

  @NonNull
  public final TextView tvFund1;

  @NonNull
  public final TextView tvFund2;

  @NonNull
  public final TextView tvGift1;

  @NonNull
  public final TextView tvGift2;

  @NonNull
  public final TextView tvNumberClients1;

  @NonNull
  public final TextView tvNumberClients2;

  @NonNull
  public final TextView tvPartnerWin1;

  @NonNull
  public final TextView tvPartnerWin2;

  @NonNull
  public final TextView tvTeamNames;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVS;

  /**
   * This and the other View-typed fields (v2Horizontal to v4Horizontal, vOverlay, vVerticalBorder)
   * accept any view class, so their lookups can fail only when the ID is absent.
   */
  @NonNull
  public final View v1Horizontal;

  @NonNull
  public final View v2Horizontal;

  @NonNull
  public final View v3Horizontal;

  @NonNull
  public final View v4Horizontal;

  @NonNull
  public final View vOverlay;

  @NonNull
  public final View vVerticalBorder;

  /**
   * Typed LinearLayout, like vgReplaceTeam; bind requires that class or a subclass under each of
   * the two IDs.
   */
  @NonNull
  public final LinearLayout vgButtons;

  @NonNull
  public final LinearLayout vgReplaceTeam;

  /**
   * Private, so instances come only from bind. It takes the root first and then the children in
   * the order bind looks them up, assigning each to its like-named field with no checks and
   * relying on bind to have rejected nulls.
   */
  private ActivityChangeTeamPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull ImageView ivClose,
      @NonNull ImageView ivElevatedKoef1, @NonNull ImageView ivElevatedKoef2,
      @NonNull ImageView ivFund1, @NonNull ImageView ivFund2, @NonNull ImageView ivGift1,
      @NonNull ImageView ivGift2, @NonNull ImageView ivLogo1, @NonNull ImageView ivLogo2,
      @NonNull TripleArrowAnimateView ivTripleArrow, @NonNull TextView tvFund1,
      @NonNull TextView tvFund2, @NonNull TextView tvGift1, @NonNull TextView tvGift2,
      @NonNull TextView tvNumberClients1, @NonNull TextView tvNumberClients2,
      @NonNull TextView tvPartnerWin1, @NonNull TextView tvPartnerWin2,
      @NonNull TextView tvTeamNames, @NonNull TextView tvTitle, @NonNull TextView tvVS,
      @NonNull View v1Horizontal, @NonNull View v2Horizontal, @NonNull View v3Horizontal,
      @NonNull View v4Horizontal, @NonNull View vOverlay, @NonNull View vVerticalBorder,
      @NonNull LinearLayout vgButtons, @NonNull LinearLayout vgReplaceTeam) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.ivElevatedKoef1 = ivElevatedKoef1;
    this.ivElevatedKoef2 = ivElevatedKoef2;
    this.ivFund1 = ivFund1;
    this.ivFund2 = ivFund2;
    this.ivGift1 = ivGift1;
    this.ivGift2 = ivGift2;
    this.ivLogo1 = ivLogo1;
    this.ivLogo2 = ivLogo2;
    this.ivTripleArrow = ivTripleArrow;
    this.tvFund1 = tvFund1;
    this.tvFund2 = tvFund2;
    this.tvGift1 = tvGift1;
    this.tvGift2 = tvGift2;
    this.tvNumberClients1 = tvNumberClients1;
    this.tvNumberClients2 = tvNumberClients2;
    this.tvPartnerWin1 = tvPartnerWin1;
    this.tvPartnerWin2 = tvPartnerWin2;
    this.tvTeamNames = tvTeamNames;
    this.tvTitle = tvTitle;
    this.tvVS = tvVS;
    this.v1Horizontal = v1Horizontal;
    this.v2Horizontal = v2Horizontal;
    this.v3Horizontal = v3Horizontal;
    this.v4Horizontal = v4Horizontal;
    this.vOverlay = vOverlay;
    this.vVerticalBorder = vVerticalBorder;
    this.vgButtons = vgButtons;
    this.vgReplaceTeam = vgReplaceTeam;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeTeamPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeTeamPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens separately below, and attachToParent = true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_change_team_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so if bind throws, the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChangeTeamPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivElevatedKoef1;
      ImageView ivElevatedKoef1 = ViewBindings.findChildViewById(rootView, id);
      if (ivElevatedKoef1 == null) {
        break missingId;
      }

      id = R.id.ivElevatedKoef2;
      ImageView ivElevatedKoef2 = ViewBindings.findChildViewById(rootView, id);
      if (ivElevatedKoef2 == null) {
        break missingId;
      }

      id = R.id.ivFund1;
      ImageView ivFund1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFund1 == null) {
        break missingId;
      }

      id = R.id.ivFund2;
      ImageView ivFund2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFund2 == null) {
        break missingId;
      }

      id = R.id.ivGift1;
      ImageView ivGift1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGift1 == null) {
        break missingId;
      }

      id = R.id.ivGift2;
      ImageView ivGift2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGift2 == null) {
        break missingId;
      }

      id = R.id.ivLogo1;
      ImageView ivLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo1 == null) {
        break missingId;
      }

      id = R.id.ivLogo2;
      ImageView ivLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo2 == null) {
        break missingId;
      }

      id = R.id.ivTripleArrow;
      // Assigning to a TripleArrowAnimateView local casts the generic result, so a different view
      // class under R.id.ivTripleArrow throws ClassCastException here instead of the missing-view
      // error.
      TripleArrowAnimateView ivTripleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTripleArrow == null) {
        break missingId;
      }

      id = R.id.tvFund1;
      TextView tvFund1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFund1 == null) {
        break missingId;
      }

      id = R.id.tvFund2;
      TextView tvFund2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFund2 == null) {
        break missingId;
      }

      id = R.id.tvGift1;
      TextView tvGift1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGift1 == null) {
        break missingId;
      }

      id = R.id.tvGift2;
      TextView tvGift2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGift2 == null) {
        break missingId;
      }

      id = R.id.tvNumberClients1;
      TextView tvNumberClients1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberClients1 == null) {
        break missingId;
      }

      id = R.id.tvNumberClients2;
      TextView tvNumberClients2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberClients2 == null) {
        break missingId;
      }

      id = R.id.tvPartnerWin1;
      TextView tvPartnerWin1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerWin1 == null) {
        break missingId;
      }

      id = R.id.tvPartnerWin2;
      TextView tvPartnerWin2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerWin2 == null) {
        break missingId;
      }

      id = R.id.tvTeamNames;
      TextView tvTeamNames = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamNames == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVS;
      TextView tvVS = ViewBindings.findChildViewById(rootView, id);
      if (tvVS == null) {
        break missingId;
      }

      // Lookup order only affects which view the error names: if v2Horizontal and vVerticalBorder
      // are both absent, v1Horizontal passes, the v2Horizontal check breaks out, and only
      // v2Horizontal is reported.
      id = R.id.v1Horizontal;
      View v1Horizontal = ViewBindings.findChildViewById(rootView, id);
      if (v1Horizontal == null) {
        break missingId;
      }

      id = R.id.v2Horizontal;
      View v2Horizontal = ViewBindings.findChildViewById(rootView, id);
      if (v2Horizontal == null) {
        break missingId;
      }

      id = R.id.v3Horizontal;
      View v3Horizontal = ViewBindings.findChildViewById(rootView, id);
      if (v3Horizontal == null) {
        break missingId;
      }

      id = R.id.v4Horizontal;
      View v4Horizontal = ViewBindings.findChildViewById(rootView, id);
      if (v4Horizontal == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.vVerticalBorder;
      View vVerticalBorder = ViewBindings.findChildViewById(rootView, id);
      if (vVerticalBorder == null) {
        break missingId;
      }

      id = R.id.vgButtons;
      LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      id = R.id.vgReplaceTeam;
      LinearLayout vgReplaceTeam = ViewBindings.findChildViewById(rootView, id);
      if (vgReplaceTeam == null) {
        break missingId;
      }

      // Reached only after all thirty-one lookups succeeded. The argument order must match the
      // constructor's parameter list, because many adjacent parameters share a type and a swap
      // would still compile but bind the wrong views.
      return new ActivityChangeTeamPopupBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          ivClose, ivElevatedKoef1, ivElevatedKoef2, ivFund1, ivFund2, ivGift1, ivGift2, ivLogo1,
          ivLogo2, ivTripleArrow, tvFund1, tvFund2, tvGift1, tvGift2, tvNumberClients1,
          tvNumberClients2, tvPartnerWin1, tvPartnerWin2, tvTeamNames, tvTitle, tvVS, v1Horizontal,
          v2Horizontal, v3Horizontal, v4Horizontal, vOverlay, vVerticalBorder, vgButtons,
          vgReplaceTeam);
    }
    // getResourceName turns the numeric ID into a package:type/entry string so the message names
    // the view, for example one ending in id/tvVS when tvVS was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
