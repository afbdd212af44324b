/*
 * Gives typed access to a CardView item with a background image, a logo, a sport icon and five
 * text views. Both inflate overloads load R.layout.item_choice_favourite_team_no_partner and
 * delegate to bind. bind searches for all eight children in a fixed order, stops at the first one
 * not found and throws NullPointerException naming it. If every lookup succeeds, it builds an
 * immutable holder whose fields never change afterwards. None of the fields here aliases the root.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemChoiceFavouriteTeamNoPartnerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView ivBgCard;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSportIcon;

  @NonNull
  public final TextView tvElevatedKoef;

  @NonNull
  public final TextView tvFund;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvNumberClients;

  @NonNull
  public final TextView tvTitle;

  private ItemChoiceFavouriteTeamNoPartnerBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView ivBgCard, @NonNull ImageView ivLogo,
      @NonNull ImageView ivSportIcon, @NonNull TextView tvElevatedKoef, @NonNull TextView tvFund,
      @NonNull TextView tvGift, @NonNull TextView tvNumberClients, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBgCard = ivBgCard;
    this.ivLogo = ivLogo;
    this.ivSportIcon = ivSportIcon;
    this.tvElevatedKoef = tvElevatedKoef;
    this.tvFund = tvFund;
    this.tvGift = tvGift;
    this.tvNumberClients = tvNumberClients;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceFavouriteTeamNoPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceFavouriteTeamNoPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes the layout params. The manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_choice_favourite_team_no_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceFavouriteTeamNoPartnerBinding bind(@NonNull View rootView) {
    int id;
    // The order of the blocks below decides which id an error reports. For example, with ivBgCard,
    // ivLogo and ivSportIcon found but tvElevatedKoef absent, id is left at R.id.tvElevatedKoef,
    // and tvFund through tvTitle are not searched.
    missingId: {
      id = R.id.ivBgCard;
      // The element type is inferred from the assignment. A view with this id that is not a
      // ShapeableImageView raises ClassCastException rather than the NullPointerException below.
      ShapeableImageView ivBgCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBgCard == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivSportIcon;
      ImageView ivSportIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSportIcon == null) {
        break missingId;
      }

      id = R.id.tvElevatedKoef;
      TextView tvElevatedKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvElevatedKoef == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes only after all eight children are found, so a non-CardView root
      // surfaces last, as ClassCastException.
      return new ItemChoiceFavouriteTeamNoPartnerBinding((CardView) rootView, ivBgCard, ivLogo,
          ivSportIcon, tvElevatedKoef, tvFund, tvGift, tvNumberClients, tvTitle);
    }
    // getResourceName turns the stored id into the "package:id/name" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
