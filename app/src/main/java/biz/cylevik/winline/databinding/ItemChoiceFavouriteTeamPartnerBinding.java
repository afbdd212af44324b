/*
 * Binds a CardView item with a background image, a logo, a sport icon, an image field named tvGift
 * and three text views, and also exposes the root as cvRoot. Both inflate overloads load
 * R.layout.item_choice_favourite_team_partner and pass the root to bind. bind casts the root
 * first, then searches for the seven children by id in order. It throws NullPointerException with
 * the first missing id, or else returns an immutable holder.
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

public final class ItemChoiceFavouriteTeamPartnerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView and getRoot(), taken by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final CardView cvRoot;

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

  /**
   * Typed ImageView, so it takes drawables, not text. The layout's view with this id must be an
   * ImageView or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvGift;

  @NonNull
  public final TextView tvNumberClients;

  private ItemChoiceFavouriteTeamPartnerBinding(@NonNull CardView rootView,
      @NonNull CardView cvRoot, @NonNull ShapeableImageView ivBgCard, @NonNull ImageView ivLogo,
      @NonNull ImageView ivSportIcon, @NonNull TextView tvElevatedKoef, @NonNull TextView tvFund,
      @NonNull ImageView tvGift, @NonNull TextView tvNumberClients) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.ivBgCard = ivBgCard;
    this.ivLogo = ivLogo;
    this.ivSportIcon = ivSportIcon;
    this.tvElevatedKoef = tvElevatedKoef;
    this.tvFund = tvFund;
    this.tvGift = tvGift;
    this.tvNumberClients = tvNumberClients;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceFavouriteTeamPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceFavouriteTeamPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_choice_favourite_team_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceFavouriteTeamPartnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a CardView throws ClassCastException
      // before any child is checked, so no missing-id message is produced.
      CardView cvRoot = (CardView) rootView;

      id = R.id.ivBgCard;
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
      // The declared type drives the implicit cast from the lookup. If the view with R.id.tvGift
      // is not an ImageView, this throws ClassCastException.
      ImageView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tvNumberClients;
      TextView tvNumberClients = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberClients == null) {
        break missingId;
      }

      return new ItemChoiceFavouriteTeamPartnerBinding((CardView) rootView, cvRoot, ivBgCard,
          ivLogo, ivSportIcon, tvElevatedKoef, tvFund, tvGift, tvNumberClients);
    }
    // Reached only through a break. id then holds the first child in the order above that returned
    // null, for example R.id.tvFund if the first four children were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
