/*
 * Gives typed access to the fragment_tournament layout, whose root is a LinearLayoutCompat. It
 * contains an included layout bound as ContentEventDetailedFakeToolbarBinding, a LinearLayout
 * llTabs, TextViews tvFirstTab and tvSecondTab, FrameLayouts vgBrackets and vgSpreadsheet, and a
 * ViewPager2. Inflation always ends in bind, which resolves each id in turn and wraps the included
 * view in its own binding before anything is stored. Callers reach the included views through
 * incToolbarFake rather than through fields of this class.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import biz.cylevik.winline.R;

public final class FragmentTournamentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds a nested binding object, not a View. bind builds it with
   * ContentEventDetailedFakeToolbarBinding.bind from the view found under the incToolbarFake id.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvFirstTab;

  @NonNull
  public final TextView tvSecondTab;

  @NonNull
  public final FrameLayout vgBrackets;

  @NonNull
  public final FrameLayout vgSpreadsheet;

  @NonNull
  public final ViewPager2 vpFragment;

  private FragmentTournamentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull LinearLayout llTabs, @NonNull View statusBar, @NonNull TextView tvFirstTab,
      @NonNull TextView tvSecondTab, @NonNull FrameLayout vgBrackets,
      @NonNull FrameLayout vgSpreadsheet, @NonNull ViewPager2 vpFragment) {
    this.rootView = rootView;
    this.incToolbarFake = incToolbarFake;
    this.llTabs = llTabs;
    this.statusBar = statusBar;
    this.tvFirstTab = tvFirstTab;
    this.tvSecondTab = tvSecondTab;
    this.vgBrackets = vgBrackets;
    this.vgSpreadsheet = vgSpreadsheet;
    this.vpFragment = vpFragment;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false, the inflater returns the inflated LinearLayoutCompat itself instead
   * of the parent, which is the view bind needs. The parent still supplies layout parameters, and
   * addView attaches the root only when attachToParent is true.
   */
  @NonNull
  public static FragmentTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tournament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTournamentBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // The raw view is handed to the nested binding right after its null check, before llTabs and
      // the later ids are looked up. Any failure raised by that call therefore comes ahead of a
      // missing-id error for the views below.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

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

      id = R.id.tvFirstTab;
      TextView tvFirstTab = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTab == null) {
        break missingId;
      }

      id = R.id.tvSecondTab;
      TextView tvSecondTab = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTab == null) {
        break missingId;
      }

      id = R.id.vgBrackets;
      FrameLayout vgBrackets = ViewBindings.findChildViewById(rootView, id);
      if (vgBrackets == null) {
        break missingId;
      }

      id = R.id.vgSpreadsheet;
      FrameLayout vgSpreadsheet = ViewBindings.findChildViewById(rootView, id);
      if (vgSpreadsheet == null) {
        break missingId;
      }

      id = R.id.vpFragment;
      ViewPager2 vpFragment = ViewBindings.findChildViewById(rootView, id);
      if (vpFragment == null) {
        break missingId;
      }

      // The cast of the root to LinearLayoutCompat happens only here, after all eight lookups have
      // succeeded. The constructor stores the wrapped binding_incToolbarFake, never the raw view.
      return new FragmentTournamentBinding((LinearLayoutCompat) rootView, binding_incToolbarFake,
          llTabs, statusBar, tvFirstTab, tvSecondTab, vgBrackets, vgSpreadsheet, vpFragment);
    }
    // Maps the id of the first missing view to its resource name for the exception message, for
    // example a name ending in id/vpFragment when only the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
