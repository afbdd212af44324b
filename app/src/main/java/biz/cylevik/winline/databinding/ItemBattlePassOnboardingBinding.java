/*
 * Binds R.layout.item_battle_pass_onboarding, a ConstraintLayout-rooted layout, to four typed
 * child-view fields. inflate produces the tree and delegates to bind. bind either finds every
 * required child or throws an exception naming the first missing ID. Once built, the binding holds
 * only fixed references and getRoot returns the original root.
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

public final class ItemBattlePassOnboardingBinding implements ViewBinding {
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

  /**
   * Private, so every instance comes from bind after all four lookups have returned non-null
   * views.
   */
  private ItemBattlePassOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull LinearLayout llOnboarding,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.llOnboarding = llOnboarding;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the return type to ConstraintLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBattlePassOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then attaches manually if requested. A null parent
   * combined with attachToParent true throws at addView.
   */
  @NonNull
  public static ItemBattlePassOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_battle_pass_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only descendants of rootView are searched, and the root itself must be a ConstraintLayout.
   */
  @NonNull
  public static ItemBattlePassOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // The order is ivBackground, llOnboarding, tvDescription, tvTitle. If llOnboarding is missing,
    // the break leaves id at R.id.llOnboarding, and the last two lookups never happen.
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

      // Reached only when all four children exist. A wrong root class still throws
      // ClassCastException here.
      return new ItemBattlePassOnboardingBinding((ConstraintLayout) rootView, ivBackground,
          llOnboarding, tvDescription, tvTitle);
    }
    // The exception message reports the resource name of the single ID that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
