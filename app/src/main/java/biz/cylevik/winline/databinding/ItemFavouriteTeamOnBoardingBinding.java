/*
 * Binds the favourite team onboarding card, whose root is a CardView rather than a FrameLayout, so
 * getRoot and the cast in bind both use CardView. The binding holds typed references to a close
 * icon, three image views, an InfiniteImageViewContainer from the base animation package and seven
 * text views: a title plus three names that each have a matching Description field. inflate builds
 * the tree and passes it to bind. bind checks each id in declaration order and either constructs
 * the binding or throws a NullPointerException naming the first missing id.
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

import biz.cylevik.base.animation.InfiniteImageViewContainer;
import biz.cylevik.winline.R;

public final class ItemFavouriteTeamOnBoardingBinding implements ViewBinding {
  /**
   * Typed as CardView so callers can use CardView methods on getRoot without casting.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFavouriteTeamArrow;

  @NonNull
  public final ImageView ivFavouriteTeamGift;

  @NonNull
  public final ImageView ivFavouriteTeamPig;

  /**
   * The field keeps the container's own type, so its methods are reachable directly. bind fails
   * with ClassCastException if the layout puts a different view class under this id.
   */
  @NonNull
  public final InfiniteImageViewContainer ivFavouriteTeamTeams;

  /**
   * bind checks each text field and its Description partner one after the other. A layout missing
   * only one of them still fails the whole bind.
   */
  @NonNull
  public final TextView tvFavouriteTeamBonus;

  @NonNull
  public final TextView tvFavouriteTeamBonusDescription;

  @NonNull
  public final TextView tvFavouriteTeamKoefUp;

  @NonNull
  public final TextView tvFavouriteTeamKoefUpDescription;

  @NonNull
  public final TextView tvFavouriteTeamSupport;

  @NonNull
  public final TextView tvFavouriteTeamSupportDescription;

  @NonNull
  public final TextView tvFavouriteTeamTitle;

  /**
   * Private. The twelve view arguments are stored as given, and bind's null checks are what make
   * every field non-null.
   */
  private ItemFavouriteTeamOnBoardingBinding(@NonNull CardView rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivFavouriteTeamArrow, @NonNull ImageView ivFavouriteTeamGift,
      @NonNull ImageView ivFavouriteTeamPig,
      @NonNull InfiniteImageViewContainer ivFavouriteTeamTeams,
      @NonNull TextView tvFavouriteTeamBonus, @NonNull TextView tvFavouriteTeamBonusDescription,
      @NonNull TextView tvFavouriteTeamKoefUp,
      @NonNull TextView tvFavouriteTeamKoefUpDescription,
      @NonNull TextView tvFavouriteTeamSupport,
      @NonNull TextView tvFavouriteTeamSupportDescription,
      @NonNull TextView tvFavouriteTeamTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFavouriteTeamArrow = ivFavouriteTeamArrow;
    this.ivFavouriteTeamGift = ivFavouriteTeamGift;
    this.ivFavouriteTeamPig = ivFavouriteTeamPig;
    this.ivFavouriteTeamTeams = ivFavouriteTeamTeams;
    this.tvFavouriteTeamBonus = tvFavouriteTeamBonus;
    this.tvFavouriteTeamBonusDescription = tvFavouriteTeamBonusDescription;
    this.tvFavouriteTeamKoefUp = tvFavouriteTeamKoefUp;
    this.tvFavouriteTeamKoefUpDescription = tvFavouriteTeamKoefUpDescription;
    this.tvFavouriteTeamSupport = tvFavouriteTeamSupport;
    this.tvFavouriteTeamSupportDescription = tvFavouriteTeamSupportDescription;
    this.tvFavouriteTeamTitle = tvFavouriteTeamTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavouriteTeamOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are not kept. Use the three-argument form when those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavouriteTeamOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The same pattern as the other bindings: the parent shapes the layout params only, addView
    // below attaches when requested, and the return value stays this card's binding.
    View root = inflater.inflate(R.layout.item_favourite_team_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavouriteTeamOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFavouriteTeamArrow;
      ImageView ivFavouriteTeamArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFavouriteTeamArrow == null) {
        break missingId;
      }

      id = R.id.ivFavouriteTeamGift;
      ImageView ivFavouriteTeamGift = ViewBindings.findChildViewById(rootView, id);
      if (ivFavouriteTeamGift == null) {
        break missingId;
      }

      id = R.id.ivFavouriteTeamPig;
      ImageView ivFavouriteTeamPig = ViewBindings.findChildViewById(rootView, id);
      if (ivFavouriteTeamPig == null) {
        break missingId;
      }

      id = R.id.ivFavouriteTeamTeams;
      // The generic return of findChildViewById is cast to InfiniteImageViewContainer at this
      // assignment, before the null check runs.
      InfiniteImageViewContainer ivFavouriteTeamTeams = ViewBindings.findChildViewById(rootView, id);
      if (ivFavouriteTeamTeams == null) {
        break missingId;
      }

      id = R.id.tvFavouriteTeamBonus;
      TextView tvFavouriteTeamBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvFavouriteTeamBonus == null) {
        break missingId;
      }

      id = R.id.tvFavouriteTeamBonusDescription;
      TextView tvFavouriteTeamBonusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFavouriteTeamBonusDescription == null) {
        break missingId;
      }

      id = R.id.tvFavouriteTeamKoefUp;
      TextView tvFavouriteTeamKoefUp = ViewBindings.findChildViewById(rootView, id);
      if (tvFavouriteTeamKoefUp == null) {
        break missingId;
      }

      id = R.id.tvFavouriteTeamKoefUpDescription;
      TextView tvFavouriteTeamKoefUpDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFavouriteTeamKoefUpDescription == null) {
        break missingId;
      }

      id = R.id.tvFavouriteTeamSupport;
      TextView tvFavouriteTeamSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvFavouriteTeamSupport == null) {
        break missingId;
      }

      id = R.id.tvFavouriteTeamSupportDescription;
      TextView tvFavouriteTeamSupportDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFavouriteTeamSupportDescription == null) {
        break missingId;
      }

      id = R.id.tvFavouriteTeamTitle;
      TextView tvFavouriteTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFavouriteTeamTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView. Any other root passes every child
      // lookup and then throws ClassCastException.
      return new ItemFavouriteTeamOnBoardingBinding((CardView) rootView, ivClose,
          ivFavouriteTeamArrow, ivFavouriteTeamGift, ivFavouriteTeamPig, ivFavouriteTeamTeams,
          tvFavouriteTeamBonus, tvFavouriteTeamBonusDescription, tvFavouriteTeamKoefUp,
          tvFavouriteTeamKoefUpDescription, tvFavouriteTeamSupport,
          tvFavouriteTeamSupportDescription, tvFavouriteTeamTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
