/*
 * Binds the fragment_rat_racing_profile layout, whose root is a LinearLayout, to typed fields.
 * Both inflate overloads create the layout and pass its root to bind. bind finds the toolbar
 * include, the RecyclerView, the status bar view, the title TextView and the FrameLayout container
 * by id, then calls the private constructor. The toolbar include is wrapped in its own binding.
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

public final class FragmentRatRacingProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarWithLogoLightAndBackClickBinding incToolbar;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvAchievementsTitle;

  @NonNull
  public final FrameLayout vgPlayerProgress;

  /**
   * Private, so instances only come from bind once every view has been found.
   */
  private FragmentRatRacingProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarWithLogoLightAndBackClickBinding incToolbar,
      @NonNull RecyclerView rvItems, @NonNull View statusBar,
      @NonNull TextView tvAchievementsTitle, @NonNull FrameLayout vgPlayerProgress) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.rvItems = rvItems;
    this.statusBar = statusBar;
    this.tvAchievementsTitle = tvAchievementsTitle;
    this.vgPlayerProgress = vgPlayerProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatRacingProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatRacingProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout parameters. Attaching
    // happens below only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rat_racing_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatRacingProfileBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks here with id left at the absent view and skips the return. Lookups go
    // in field order, so if both rvItems and vgPlayerProgress are missing, only rvItems is named.
    missingId: {
      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The include's root goes through its own binding's bind, so incToolbar exposes that binding
      // rather than a view.
      ToolbarWithLogoLightAndBackClickBinding binding_incToolbar = ToolbarWithLogoLightAndBackClickBinding.bind(incToolbar);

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

      id = R.id.tvAchievementsTitle;
      TextView tvAchievementsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAchievementsTitle == null) {
        break missingId;
      }

      id = R.id.vgPlayerProgress;
      FrameLayout vgPlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (vgPlayerProgress == null) {
        break missingId;
      }

      return new FragmentRatRacingProfileBinding((LinearLayout) rootView, binding_incToolbar,
          rvItems, statusBar, tvAchievementsTitle, vgPlayerProgress);
    }
    // getResourceName yields the package:type/entry name that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
