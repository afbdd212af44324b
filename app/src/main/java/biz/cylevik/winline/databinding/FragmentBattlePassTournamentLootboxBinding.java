/*
 * Binds the views of the fragment_battle_pass_tournament_lootbox layout to typed fields. inflate
 * builds the view tree from the layout resource and hands its root to bind. bind looks up each
 * child by id and passes them all to the private constructor, which only stores references, so
 * every instance comes from bind. The included toolbar is exposed as its own
 * ContentEventDetailedFakeToolbarBinding rather than as a plain View, and a missing child stops
 * binding with a NullPointerException naming its id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import biz.cylevik.winline.R;

public final class FragmentBattlePassTournamentLootboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built over the included toolbar's root view, so the toolbar's children
   * are reached through that object's fields.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final RecyclerView rvLootBoxItems;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDot1;

  @NonNull
  public final View vDot2;

  @NonNull
  public final View vDot3;

  @NonNull
  public final View vDot4;

  @NonNull
  public final View vDot5;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentBattlePassTournamentLootboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull RecyclerView rvLootBoxItems, @NonNull View statusBar, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull View vDot1, @NonNull View vDot2, @NonNull View vDot3,
      @NonNull View vDot4, @NonNull View vDot5, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.incToolbarFake = incToolbarFake;
    this.rvLootBoxItems = rvLootBoxItems;
    this.statusBar = statusBar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vDot1 = vDot1;
    this.vDot2 = vDot2;
    this.vDot3 = vDot3;
    this.vDot4 = vDot4;
    this.vDot5 = vDot5;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root object that bind received, already cast to ConstraintLayout.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBattlePassTournamentLootboxBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBattlePassTournamentLootboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, because inflating with attachment would
    // return the parent instead of the layout root. The parent here only supplies layout params,
    // and attaching is done separately below so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_battle_pass_tournament_lootbox, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBattlePassTournamentLootboxBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // Delegates to the nested binding's own bind, which checks the toolbar's children itself, so
      // a failure inside the toolbar surfaces from that call rather than through the missingId
      // block here.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.rvLootBoxItems;
      RecyclerView rvLootBoxItems = ViewBindings.findChildViewById(rootView, id);
      if (rvLootBoxItems == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDot1;
      View vDot1 = ViewBindings.findChildViewById(rootView, id);
      if (vDot1 == null) {
        break missingId;
      }

      id = R.id.vDot2;
      View vDot2 = ViewBindings.findChildViewById(rootView, id);
      if (vDot2 == null) {
        break missingId;
      }

      id = R.id.vDot3;
      View vDot3 = ViewBindings.findChildViewById(rootView, id);
      if (vDot3 == null) {
        break missingId;
      }

      id = R.id.vDot4;
      View vDot4 = ViewBindings.findChildViewById(rootView, id);
      if (vDot4 == null) {
        break missingId;
      }

      id = R.id.vDot5;
      View vDot5 = ViewBindings.findChildViewById(rootView, id);
      if (vDot5 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child has already been found.
      return new FragmentBattlePassTournamentLootboxBinding((ConstraintLayout) rootView,
          binding_incToolbarFake, rvLootBoxItems, statusBar, tvSubtitle, tvTitle, vDot1, vDot2,
          vDot3, vDot4, vDot5, viewPager);
    }
    // Reached only through a break, so id still holds the id of the first view that was missing.
    // getResourceName turns it into its package:type/name form for the message, for example one
    // ending in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
