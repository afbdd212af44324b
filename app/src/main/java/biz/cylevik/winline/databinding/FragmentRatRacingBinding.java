/*
 * Binds a layout with a FrameLayout root holding several children. These are an included toolbar
 * kept as a nested binding, a RecyclerView, a ViewPager2, two AppCompatTextViews in a
 * LinearLayout, two FrameLayout containers and two plain views. inflate builds the tree from
 * R.layout.fragment_rat_racing and passes it to bind. bind checks each of ten ids in order. It
 * then either builds the binding or throws a NullPointerException naming the first missing one.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import biz.cylevik.winline.R;

public final class FragmentRatRacingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the included toolbar, so its child views are reached through it, not
   * through this class.
   */
  @NonNull
  public final ToolbarWithLogoLightAndBackClickBinding incToolbar;

  @NonNull
  public final RecyclerView rvStatisticsTabs;

  @NonNull
  public final View statusBar;

  @NonNull
  public final AppCompatTextView tvAuth;

  @NonNull
  public final AppCompatTextView tvRegistration;

  @NonNull
  public final View vToastBackground;

  @NonNull
  public final LinearLayout vgAuth;

  /**
   * Declared as FrameLayout, so the generic lookup in bind is cast to that type when assigned. A
   * view of another class under this id fails there at run time.
   */
  @NonNull
  public final FrameLayout vgPlayerProgress;

  @NonNull
  public final FrameLayout vgToastContainer;

  @NonNull
  public final ViewPager2 vpScores;

  /**
   * Private, so instances exist only through bind, and all ten fields are non-null.
   */
  private FragmentRatRacingBinding(@NonNull FrameLayout rootView,
      @NonNull ToolbarWithLogoLightAndBackClickBinding incToolbar,
      @NonNull RecyclerView rvStatisticsTabs, @NonNull View statusBar,
      @NonNull AppCompatTextView tvAuth, @NonNull AppCompatTextView tvRegistration,
      @NonNull View vToastBackground, @NonNull LinearLayout vgAuth,
      @NonNull FrameLayout vgPlayerProgress, @NonNull FrameLayout vgToastContainer,
      @NonNull ViewPager2 vpScores) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.rvStatisticsTabs = rvStatisticsTabs;
    this.statusBar = statusBar;
    this.tvAuth = tvAuth;
    this.tvRegistration = tvRegistration;
    this.vToastBackground = vToastBackground;
    this.vgAuth = vgAuth;
    this.vgPlayerProgress = vgPlayerProgress;
    this.vgToastContainer = vgToastContainer;
    this.vpScores = vpScores;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatRacingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatRacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps inflation from attaching. addView below does that step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_rat_racing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatRacingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is checked first, so if it and any later view are both missing, the message
      // names incToolbar.
      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // This nested bind can throw its own NullPointerException for an id missing inside the
      // toolbar layout.
      ToolbarWithLogoLightAndBackClickBinding binding_incToolbar = ToolbarWithLogoLightAndBackClickBinding.bind(incToolbar);

      id = R.id.rvStatisticsTabs;
      RecyclerView rvStatisticsTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvStatisticsTabs == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvAuth;
      AppCompatTextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tvRegistration;
      AppCompatTextView tvRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistration == null) {
        break missingId;
      }

      id = R.id.vToastBackground;
      View vToastBackground = ViewBindings.findChildViewById(rootView, id);
      if (vToastBackground == null) {
        break missingId;
      }

      id = R.id.vgAuth;
      LinearLayout vgAuth = ViewBindings.findChildViewById(rootView, id);
      if (vgAuth == null) {
        break missingId;
      }

      id = R.id.vgPlayerProgress;
      FrameLayout vgPlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (vgPlayerProgress == null) {
        break missingId;
      }

      id = R.id.vgToastContainer;
      FrameLayout vgToastContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgToastContainer == null) {
        break missingId;
      }

      id = R.id.vpScores;
      ViewPager2 vpScores = ViewBindings.findChildViewById(rootView, id);
      if (vpScores == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null. The FrameLayout cast fails with
      // ClassCastException for a root of another type.
      return new FragmentRatRacingBinding((FrameLayout) rootView, binding_incToolbar,
          rvStatisticsTabs, statusBar, tvAuth, tvRegistration, vToastBackground, vgAuth,
          vgPlayerProgress, vgToastContainer, vpScores);
    }
    // id still holds the id whose lookup failed. For example, a missing vgAuth gives its resource
    // name here, while vgPlayerProgress, vgToastContainer and vpScores go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
