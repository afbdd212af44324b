/*
 * Binds the four views of the item_default_page_battle_pass_tournament_onboarding layout, rooted
 * at a ConstraintLayout, to typed fields. The inflate overloads inflate the layout and pass its
 * root to bind, which checks each required child and either builds the binding or throws naming
 * the first absent id. A returned instance therefore never has a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemDefaultPageBattlePassTournamentOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout llOnboarding;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ItemDefaultPageBattlePassTournamentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull LinearLayout llOnboarding,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.llOnboarding = llOnboarding;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultPageBattlePassTournamentOnboardingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultPageBattlePassTournamentOnboardingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attachment happens below, and a true attachToParent
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_default_page_battle_pass_tournament_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultPageBattlePassTournamentOnboardingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in the order ivBackground, llOnboarding, tvDescription, tvTitle; with both
    // tvDescription and tvTitle absent, only tvDescription is reported.
    missingId: {
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.llOnboarding;
      LinearLayout llOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (llOnboarding == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is not looked up but cast, so a root that is not a ConstraintLayout throws a
      // ClassCastException here.
      return new ItemDefaultPageBattlePassTournamentOnboardingBinding((ConstraintLayout) rootView, ivBackground,
          llOnboarding, tvDescription, tvTitle);
    }
    // The id left from the failed lookup is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
