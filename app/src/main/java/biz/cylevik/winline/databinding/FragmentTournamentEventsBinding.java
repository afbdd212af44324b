/*
 * Binds the fragment_tournament_events layout: a FrameLayout root containing an included layout
 * bound by LayoutMarketTabsMainNewBinding, a RecyclerView rvContent and a LinearLayout vgContent.
 * bind checks the three ids in order and wraps the included view in its binding. Only then does it
 * call the private constructor, so a finished instance never holds a null reference.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentTournamentEventsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the nested binding, so callers reach the included views through its fields rather
   * than through a View here.
   */
  @NonNull
  public final LayoutMarketTabsMainNewBinding incMarketsTabs;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final LinearLayout vgContent;

  private FragmentTournamentEventsBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutMarketTabsMainNewBinding incMarketsTabs, @NonNull RecyclerView rvContent,
      @NonNull LinearLayout vgContent) {
    this.rootView = rootView;
    this.incMarketsTabs = incMarketsTabs;
    this.rvContent = rvContent;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTournamentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned view is the FrameLayout root and not the parent.
   * addView attaches it afterwards only when attachToParent is true.
   */
  @NonNull
  public static FragmentTournamentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tournament_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTournamentEventsBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.incMarketsTabs;
      View incMarketsTabs = ViewBindings.findChildViewById(rootView, id);
      if (incMarketsTabs == null) {
        break missingId;
      }
      // Built right after the incMarketsTabs check, so if rvContent is missing, the nested binding
      // has already been created and is then discarded when the exception is thrown.
      LayoutMarketTabsMainNewBinding binding_incMarketsTabs = LayoutMarketTabsMainNewBinding.bind(incMarketsTabs);

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.vgContent;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      return new FragmentTournamentEventsBinding((FrameLayout) rootView, binding_incMarketsTabs,
          rvContent, vgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
