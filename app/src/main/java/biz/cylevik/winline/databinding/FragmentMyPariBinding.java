/*
 * Binds the fragment_my_pari layout, rooted in a RelativeLayout. It covers a toolbar include, a
 * tab row with two frames and two texts, a ViewPager2, and a sold-out overlay with its bottom
 * sheet include. inflate builds the view tree unattached, optionally adds it to a parent and then
 * calls bind. bind looks up every id in a fixed order, wraps the two includes in their own
 * bindings and throws on the first missing view. Every field is final, so the references are fixed
 * at bind time.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import biz.cylevik.winline.R;

public final class FragmentMyPariBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The overlay container and the included sheet are looked up separately, so both must exist;
   * bind does not derive one from the other.
   */
  @NonNull
  public final CoordinatorLayout clSoldOutOverlay;

  /**
   * Nested binding whose own fields hold the included sheet's children.
   */
  @NonNull
  public final SoldOutBottomSheetBinding incSoldOut;

  /**
   * Toolbar include, also kept only as its nested binding.
   */
  @NonNull
  public final ToolbarWithLogoLightAndBackClickBinding incToolbar;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvInGame;

  @NonNull
  public final FrameLayout vgHistory;

  @NonNull
  public final FrameLayout vgInGame;

  @NonNull
  public final ViewPager2 vpFragment;

  private FragmentMyPariBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout clSoldOutOverlay, @NonNull SoldOutBottomSheetBinding incSoldOut,
      @NonNull ToolbarWithLogoLightAndBackClickBinding incToolbar,
      @NonNull LinearLayout llTabs, @NonNull View statusBar, @NonNull TextView tvHistory,
      @NonNull TextView tvInGame, @NonNull FrameLayout vgHistory, @NonNull FrameLayout vgInGame,
      @NonNull ViewPager2 vpFragment) {
    this.rootView = rootView;
    this.clSoldOutOverlay = clSoldOutOverlay;
    this.incSoldOut = incSoldOut;
    this.incToolbar = incToolbar;
    this.llTabs = llTabs;
    this.statusBar = statusBar;
    this.tvHistory = tvHistory;
    this.tvInGame = tvInGame;
    this.vgHistory = vgHistory;
    this.vgInGame = vgInGame;
    this.vpFragment = vpFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPariBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment; the caller must place getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPariBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so that the returned view is the RelativeLayout root rather
    // than the parent. parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_my_pari, parent, false);
    // A true flag requires a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPariBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clSoldOutOverlay;
      // First lookup. If the overlay is absent, the error names clSoldOutOverlay and no other view
      // is examined.
      CoordinatorLayout clSoldOutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clSoldOutOverlay == null) {
        break missingId;
      }

      id = R.id.incSoldOut;
      // Found as a plain View because only its binding is kept. SoldOutBottomSheetBinding.bind
      // then resolves the sheet's own children and may throw for them.
      View incSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (incSoldOut == null) {
        break missingId;
      }
      SoldOutBottomSheetBinding binding_incSoldOut = SoldOutBottomSheetBinding.bind(incSoldOut);

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The toolbar include is resolved the same way, after the sheet. A failure inside the
      // sheet's binding is therefore reported before any problem with the toolbar.
      ToolbarWithLogoLightAndBackClickBinding binding_incToolbar = ToolbarWithLogoLightAndBackClickBinding.bind(incToolbar);

      id = R.id.llTabs;
      LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvInGame;
      TextView tvInGame = ViewBindings.findChildViewById(rootView, id);
      if (tvInGame == null) {
        break missingId;
      }

      id = R.id.vgHistory;
      FrameLayout vgHistory = ViewBindings.findChildViewById(rootView, id);
      if (vgHistory == null) {
        break missingId;
      }

      id = R.id.vgInGame;
      FrameLayout vgInGame = ViewBindings.findChildViewById(rootView, id);
      if (vgInGame == null) {
        break missingId;
      }

      id = R.id.vpFragment;
      // Last child lookup. Reaching the return means all ten children were found.
      ViewPager2 vpFragment = ViewBindings.findChildViewById(rootView, id);
      if (vpFragment == null) {
        break missingId;
      }

      // The RelativeLayout cast checks the root type last, after every child lookup has succeeded.
      return new FragmentMyPariBinding((RelativeLayout) rootView, clSoldOutOverlay,
          binding_incSoldOut, binding_incToolbar, llTabs, statusBar, tvHistory, tvInGame, vgHistory,
          vgInGame, vpFragment);
    }
    // id still holds the lookup that broke out, so the message names that single view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
