/*
 * Gives typed access to the views of the activity_make_bet_favourite_team layout, whose root is a
 * FrameLayout holding nineteen required child views. Callers either call inflate, which builds the
 * layout and hands its root to bind, or call bind on a view already inflated from that layout.
 * bind looks up every child by its id and then passes all of them to the private constructor in
 * one call, so an instance exists only if every view was found. After that the references are
 * final and are never looked up again, so later changes to the view tree are not reflected in the
 * fields.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ActivityMakeBetFavouriteTeamBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot; it is the same object bind
   * received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnMakeBet;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivElevatedKoef1;

  @NonNull
  public final ImageView ivFund;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvFund;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvNumberClients;

  @NonNull
  public final TextView tvTitleTeam;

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
  public final CardView vgContent;

  @NonNull
  public final LinearLayoutCompat vgElevatedKoef;

  @NonNull
  public final TextView vgPartnerWin;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores the references.
   */
  private ActivityMakeBetFavouriteTeamBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnMakeBet, @NonNull Guideline guideline, @NonNull ImageView ivClose,
      @NonNull ImageView ivElevatedKoef1, @NonNull ImageView ivFund, @NonNull ImageView ivGift,
      @NonNull ImageView ivLogo, @NonNull TextView tvFund, @NonNull TextView tvGift,
      @NonNull TextView tvNumberClients, @NonNull TextView tvTitleTeam, @NonNull View v1Horizontal,
      @NonNull View v2Horizontal, @NonNull View v3Horizontal, @NonNull View v4Horizontal,
      @NonNull View vOverlay, @NonNull CardView vgContent,
      @NonNull LinearLayoutCompat vgElevatedKoef, @NonNull TextView vgPartnerWin) {
    this.rootView = rootView;
    this.btnMakeBet = btnMakeBet;
    this.guideline = guideline;
    this.ivClose = ivClose;
    this.ivElevatedKoef1 = ivElevatedKoef1;
    this.ivFund = ivFund;
    this.ivGift = ivGift;
    this.ivLogo = ivLogo;
    this.tvFund = tvFund;
    this.tvGift = tvGift;
    this.tvNumberClients = tvNumberClients;
    this.tvTitleTeam = tvTitleTeam;
    this.v1Horizontal = v1Horizontal;
    this.v2Horizontal = v2Horizontal;
    this.v3Horizontal = v3Horizontal;
    this.v4Horizontal = v4Horizontal;
    this.vOverlay = vOverlay;
    this.vgContent = vgContent;
    this.vgElevatedKoef = vgElevatedKoef;
    this.vgPartnerWin = vgPartnerWin;
  }

  /**
   * The child fields all sit inside this view, so this is the view to attach to a window or a
   * parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes get no parent
   * to build layout params from; the caller attaches getRoot itself.
   */
  @NonNull
  public static ActivityMakeBetFavouriteTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeBetFavouriteTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params for the root from
    // that parent, and keeps the returned view the inflated root rather than parent, which
    // inflating with attach true would return instead.
    View root = inflater.inflate(R.layout.activity_make_bet_favourite_team, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeBetFavouriteTeamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code after it, and full
    // success returns from inside it, so the code after the block runs only when a view is
    // missing.
    missingId: {
      // id is set before each lookup so that it still holds the failing id at a break; for
      // example, if btnMakeBet through tvGift all resolve but tvNumberClients does not, id equals
      // R.id.tvNumberClients and the message names that view.
      id = R.id.btnMakeBet;
      TextView btnMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (btnMakeBet == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      id = R.id.tvFund;
      TextView tvFund = ViewBindings.findChildViewById(rootView, id);
      if (tvFund == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tvNumberClients;
      TextView tvNumberClients = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberClients == null) {
        break missingId;
      }

      id = R.id.tvTitleTeam;
      TextView tvTitleTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTeam == null) {
        break missingId;
      }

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

      id = R.id.vgContent;
      CardView vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgElevatedKoef;
      LinearLayoutCompat vgElevatedKoef = ViewBindings.findChildViewById(rootView, id);
      if (vgElevatedKoef == null) {
        break missingId;
      }

      id = R.id.vgPartnerWin;
      TextView vgPartnerWin = ViewBindings.findChildViewById(rootView, id);
      if (vgPartnerWin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, so bind accepts only
      // a view whose type matches this layout's root.
      return new ActivityMakeBetFavouriteTeamBinding((FrameLayout) rootView, btnMakeBet, guideline,
          ivClose, ivElevatedKoef1, ivFund, ivGift, ivLogo, tvFund, tvGift, tvNumberClients,
          tvTitleTeam, v1Horizontal, v2Horizontal, v3Horizontal, v4Horizontal, vOverlay, vgContent,
          vgElevatedKoef, vgPartnerWin);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even if several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
