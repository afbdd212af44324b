/*
 * Binds the fragment_tournament_rpl layout, whose root is a LinearLayout, to eight typed fields,
 * one of which is a nested binding for an included toolbar. inflate builds the view tree and hands
 * its root to bind. bind looks up each required view by id in a fixed order and wraps the
 * include's view in ContentEventDetailedFakeToolbarBinding. It then either returns the binding or
 * throws a NullPointerException naming the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import biz.cylevik.winline.R;

public final class FragmentTournamentRplBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view; bind builds it from the view found under
   * R.id.incToolbarFake.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final LinearLayout llTabs;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvFirstTab;

  @NonNull
  public final TextView tvSecondTab;

  @NonNull
  public final FrameLayout vgBombardiers;

  @NonNull
  public final FrameLayout vgSpreadsheet;

  @NonNull
  public final ViewPager2 vpFragment;

  private FragmentTournamentRplBinding(@NonNull LinearLayout rootView,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull LinearLayout llTabs, @NonNull View statusBar, @NonNull TextView tvFirstTab,
      @NonNull TextView tvSecondTab, @NonNull FrameLayout vgBombardiers,
      @NonNull FrameLayout vgSpreadsheet, @NonNull ViewPager2 vpFragment) {
    this.rootView = rootView;
    this.incToolbarFake = incToolbarFake;
    this.llTabs = llTabs;
    this.statusBar = statusBar;
    this.tvFirstTab = tvFirstTab;
    this.tvSecondTab = tvSecondTab;
    this.vgBombardiers = vgBombardiers;
    this.vgSpreadsheet = vgSpreadsheet;
    this.vpFragment = vpFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTournamentRplBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTournamentRplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done by hand, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tournament_rpl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTournamentRplBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.incToolbarFake;
      // Looked up as a plain View because only the id matters here; the include's children are
      // resolved by the nested bind call below.
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before the remaining lookups.
      // If a later view such as llTabs is missing, it is created and then discarded.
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

      id = R.id.vgBombardiers;
      FrameLayout vgBombardiers = ViewBindings.findChildViewById(rootView, id);
      if (vgBombardiers == null) {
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

      // The cast to LinearLayout happens only after every lookup succeeds, so a root of the wrong
      // type surfaces as ClassCastException, not as a missing-view error.
      return new FragmentTournamentRplBinding((LinearLayout) rootView, binding_incToolbarFake,
          llTabs, statusBar, tvFirstTab, tvSecondTab, vgBombardiers, vgSpreadsheet, vpFragment);
    }
    // id still holds the value from the failed step. For example, a missing vpFragment, the last
    // lookup, is reported only after the seven earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
