/*
 * Gives typed, non-null handles to the seventeen child views of the
 * activity_change_team_confirm_popup layout and to its FrameLayout root. Either inflate overload
 * builds the tree from that layout and hands the root to bind. bind looks up each child by ID in a
 * fixed order and, only if every one is present, passes them to the private constructor. Because
 * all fields are final and the constructor is private, an instance exists only when every required
 * view was found; otherwise bind throws before any object is built.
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

import biz.cylevik.base.SizeAwareTextView;
import biz.cylevik.winline.R;

public final class ActivityChangeTeamConfirmPopupBinding implements ViewBinding {
  /**
   * Top of the inflated tree, held privately and exposed through getRoot; bind casts its argument
   * to FrameLayout, so the layout's top-level element has to be one.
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
  public final ImageView ivElevatedKoef;

  @NonNull
  public final ImageView ivFund;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvChangeTeamStatic;

  /**
   * Declared as SizeAwareTextView, as is tvFund, so the view under this ID must be of that class
   * or a subclass; a plain TextView there makes the assignment in bind fail with
   * ClassCastException.
   */
  @NonNull
  public final SizeAwareTextView tvElevatedKoef;

  @NonNull
  public final SizeAwareTextView tvFund;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvLossBonus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTeam;

  @NonNull
  public final View vOverlay;

  @NonNull
  public final LinearLayout vgButtons;

  /**
   * Bound as a TextView, so whatever carries this ID in the layout must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView vgPartnerWin;

  /**
   * Private, so only bind can create an instance, after it has checked every lookup; each argument
   * is stored unchanged in the field of the same name.
   */
  private ActivityChangeTeamConfirmPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull ImageView ivClose,
      @NonNull ImageView ivElevatedKoef, @NonNull ImageView ivFund, @NonNull ImageView ivGift,
      @NonNull ImageView ivLogo, @NonNull TextView tvChangeTeamStatic,
      @NonNull SizeAwareTextView tvElevatedKoef, @NonNull SizeAwareTextView tvFund,
      @NonNull TextView tvGift, @NonNull TextView tvLossBonus, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleTeam, @NonNull View vOverlay, @NonNull LinearLayout vgButtons,
      @NonNull TextView vgPartnerWin) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.ivElevatedKoef = ivElevatedKoef;
    this.ivFund = ivFund;
    this.ivGift = ivGift;
    this.ivLogo = ivLogo;
    this.tvChangeTeamStatic = tvChangeTeamStatic;
    this.tvElevatedKoef = tvElevatedKoef;
    this.tvFund = tvFund;
    this.tvGift = tvGift;
    this.tvLossBonus = tvLossBonus;
    this.tvTitle = tvTitle;
    this.tvTitleTeam = tvTitleTeam;
    this.vOverlay = vOverlay;
    this.vgButtons = vgButtons;
    this.vgPartnerWin = vgPartnerWin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeTeamConfirmPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeTeamConfirmPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params, then attaches
    // by hand; attachToParent = true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_change_team_confirm_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeTeamConfirmPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // The generic result is cast to the local's type on assignment, so a view of another class
      // under this ID throws ClassCastException here rather than being reported as missing.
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

      id = R.id.ivElevatedKoef;
      ImageView ivElevatedKoef = ViewBindings.findChildViewById(rootView, id);
      if (ivElevatedKoef == null) {
        break missingId;
      }

      id = R.id.ivFund;
      ImageView ivFund = ViewBindings.findChildViewById(rootView, id);
      if (ivFund == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvChangeTeamStatic;
      TextView tvChangeTeamStatic = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTeamStatic == null) {
        break missingId;
      }

      id = R.id.tvElevatedKoef;
      SizeAwareTextView tvElevatedKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvElevatedKoef == null) {
        break missingId;
      }

      id = R.id.tvFund;
      SizeAwareTextView tvFund = ViewBindings.findChildViewById(rootView, id);
      if (tvFund == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tvLossBonus;
      TextView tvLossBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvLossBonus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleTeam;
      TextView tvTitleTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTeam == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.vgButtons;
      LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      id = R.id.vgPartnerWin;
      TextView vgPartnerWin = ViewBindings.findChildViewById(rootView, id);
      if (vgPartnerWin == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new ActivityChangeTeamConfirmPopupBinding((FrameLayout) rootView, btnCancel,
          btnConfirm, ivClose, ivElevatedKoef, ivFund, ivGift, ivLogo, tvChangeTeamStatic,
          tvElevatedKoef, tvFund, tvGift, tvLossBonus, tvTitle, tvTitleTeam, vOverlay, vgButtons,
          vgPartnerWin);
    }
    // Example: with btnCancel and ivGift both absent, the first check breaks with id =
    // R.id.btnCancel, so the message names only btnCancel, as a package:type/entry string ending
    // in id/btnCancel; later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
