/*
 * Holds typed references to the views of the fragment_tournament_rating layout, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree from the layout and
 * passes its root to bind; a caller can also hand bind a root it already has. bind looks up
 * fourteen required views by id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. Every field is final and set once in
 * the private constructor, so a binding keeps pointing at the same view tree.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.tournaments.tournament.views.OpenVipTournamentView;
import biz.cylevik.winline.presentation.tournaments.tournament.views.TournamentFloatingUserPrizePlaceView;

public final class FragmentTournamentRatingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout; it is the same object bind received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnJoin;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvAmountHeader;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateStatus;

  @NonNull
  public final TextView tvPlayerHeader;

  @NonNull
  public final TextView tvPrizeHeader;

  @NonNull
  public final TournamentFloatingUserPrizePlaceView vFloatingView;

  @NonNull
  public final LinearLayout vHeader;

  @NonNull
  public final OpenVipTournamentView vOpenVipFloatingView;

  @NonNull
  public final LinearLayout vgContent;

  @NonNull
  public final FrameLayout vgJoinTournament;

  @NonNull
  public final LinearLayout vgSubTitle;

  @NonNull
  public final LinearLayout vgTitle;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a non-null view under the same root.
   */
  private FragmentTournamentRatingBinding(@NonNull FrameLayout rootView, @NonNull TextView btnJoin,
      @NonNull RecyclerView rvContent, @NonNull TextView tvAmountHeader, @NonNull TextView tvDate,
      @NonNull TextView tvDateStatus, @NonNull TextView tvPlayerHeader,
      @NonNull TextView tvPrizeHeader, @NonNull TournamentFloatingUserPrizePlaceView vFloatingView,
      @NonNull LinearLayout vHeader, @NonNull OpenVipTournamentView vOpenVipFloatingView,
      @NonNull LinearLayout vgContent, @NonNull FrameLayout vgJoinTournament,
      @NonNull LinearLayout vgSubTitle, @NonNull LinearLayout vgTitle) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.rvContent = rvContent;
    this.tvAmountHeader = tvAmountHeader;
    this.tvDate = tvDate;
    this.tvDateStatus = tvDateStatus;
    this.tvPlayerHeader = tvPlayerHeader;
    this.tvPrizeHeader = tvPrizeHeader;
    this.vFloatingView = vFloatingView;
    this.vHeader = vHeader;
    this.vOpenVipFloatingView = vOpenVipFloatingView;
    this.vgContent = vgContent;
    this.vgJoinTournament = vgJoinTournament;
    this.vgSubTitle = vgSubTitle;
    this.vgTitle = vgTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater applies no parent layout params to the root, and the
   * view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentTournamentRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTournamentRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it is used only to build the root's layout
    // params and the call returns the layout's own root; attaching by hand below keeps the binding
    // wrapped around that root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_tournament_rating, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTournamentRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If both tvDate and vgTitle
      // were absent, id would still be R.id.tvDate when the block is left, so only tvDate is
      // reported.
      id = R.id.btnJoin;
      TextView btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvAmountHeader;
      TextView tvAmountHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountHeader == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateStatus;
      TextView tvDateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDateStatus == null) {
        break missingId;
      }

      id = R.id.tvPlayerHeader;
      TextView tvPlayerHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerHeader == null) {
        break missingId;
      }

      id = R.id.tvPrizeHeader;
      TextView tvPrizeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeHeader == null) {
        break missingId;
      }

      id = R.id.vFloatingView;
      // The lookup result is cast to the variable's type at this assignment, so a view with this
      // id but a different class fails with ClassCastException instead of the missing-view
      // message.
      TournamentFloatingUserPrizePlaceView vFloatingView = ViewBindings.findChildViewById(rootView, id);
      if (vFloatingView == null) {
        break missingId;
      }

      id = R.id.vHeader;
      LinearLayout vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vOpenVipFloatingView;
      OpenVipTournamentView vOpenVipFloatingView = ViewBindings.findChildViewById(rootView, id);
      if (vOpenVipFloatingView == null) {
        break missingId;
      }

      id = R.id.vgContent;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgJoinTournament;
      FrameLayout vgJoinTournament = ViewBindings.findChildViewById(rootView, id);
      if (vgJoinTournament == null) {
        break missingId;
      }

      id = R.id.vgSubTitle;
      LinearLayout vgSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (vgSubTitle == null) {
        break missingId;
      }

      id = R.id.vgTitle;
      LinearLayout vgTitle = ViewBindings.findChildViewById(rootView, id);
      if (vgTitle == null) {
        break missingId;
      }

      // rootView is cast only after all fourteen children are found, so a root that is not a
      // FrameLayout fails with ClassCastException even when every child exists.
      return new FragmentTournamentRatingBinding((FrameLayout) rootView, btnJoin, rvContent,
          tvAmountHeader, tvDate, tvDateStatus, tvPlayerHeader, tvPrizeHeader, vFloatingView,
          vHeader, vOpenVipFloatingView, vgContent, vgJoinTournament, vgSubTitle, vgTitle);
    }
    // Reached only through a break; getResourceName turns the saved numeric id into its
    // package:type/entry name, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
