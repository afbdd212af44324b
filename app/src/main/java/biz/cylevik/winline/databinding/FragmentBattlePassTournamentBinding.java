/*
 * Gives typed access to the views of the fragment_battle_pass_tournament layout, whose root is a
 * LinearLayout. The inflate overloads inflate R.layout.fragment_battle_pass_tournament and pass
 * the root to bind. bind finds each required child by id in a fixed order, throws on the first one
 * absent, and otherwise hands all of them to the private constructor. The included toolbar becomes
 * a nested ContentEventDetailedFakeToolbarBinding, and headerView is held with its own
 * BattlePassTournamentHeaderView type.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.battle_pass.tournament_51.BattlePassTournamentHeaderView;

public final class FragmentBattlePassTournamentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBottom;

  @NonNull
  public final BattlePassTournamentHeaderView headerView;

  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final ImageView ivFaq;

  @NonNull
  public final ImageView ivLeftDecor;

  @NonNull
  public final ImageView ivRightDecor;

  /**
   * Only the reference is held; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvDaysLeft;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * Reachable only through bind, after all lookups succeed. Several parameters share the TextView
   * or ImageView type, so the argument order in bind must match this list exactly.
   */
  private FragmentBattlePassTournamentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBottom, @NonNull BattlePassTournamentHeaderView headerView,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake, @NonNull ImageView ivFaq,
      @NonNull ImageView ivLeftDecor, @NonNull ImageView ivRightDecor,
      @NonNull RecyclerView rvItems, @NonNull View statusBar, @NonNull TextView tvDateLabel,
      @NonNull TextView tvDaysLeft, @NonNull TextView tvTitle, @NonNull LinearLayout vgContent) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.headerView = headerView;
    this.incToolbarFake = incToolbarFake;
    this.ivFaq = ivFaq;
    this.ivLeftDecor = ivLeftDecor;
    this.ivRightDecor = ivRightDecor;
    this.rvItems = rvItems;
    this.statusBar = statusBar;
    this.tvDateLabel = tvDateLabel;
    this.tvDaysLeft = tvDaysLeft;
    this.tvTitle = tvTitle;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBattlePassTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBattlePassTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false. parent, if given,
    // only supplies layout parameters, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_battle_pass_tournament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing id in lookup order is reported; with btnBottom and tvTitle both absent,
   * the message names btnBottom.
   */
  @NonNull
  public static FragmentBattlePassTournamentBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set and throws below.
    int id;
    missingId: {
      id = R.id.btnBottom;
      TextView btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.headerView;
      // The lookup result is typed as BattlePassTournamentHeaderView, so a view with this id of
      // another class fails with a ClassCastException rather than the missing-view error.
      BattlePassTournamentHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // Built as soon as the included view is found, before the later lookups run.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.ivFaq;
      ImageView ivFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivFaq == null) {
        break missingId;
      }

      id = R.id.ivLeftDecor;
      ImageView ivLeftDecor = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftDecor == null) {
        break missingId;
      }

      id = R.id.ivRightDecor;
      ImageView ivRightDecor = ViewBindings.findChildViewById(rootView, id);
      if (ivRightDecor == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvDateLabel;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tvDaysLeft;
      TextView tvDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysLeft == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgContent;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException
      // after every lookup has passed.
      return new FragmentBattlePassTournamentBinding((LinearLayout) rootView, btnBottom, headerView,
          binding_incToolbarFake, ivFaq, ivLeftDecor, ivRightDecor, rvItems, statusBar, tvDateLabel,
          tvDaysLeft, tvTitle, vgContent);
    }
    // The full resource name, such as one ending in id/ivFaq, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
