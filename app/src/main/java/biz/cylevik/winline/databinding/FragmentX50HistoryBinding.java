/*
 * Binds the fragment_x50_history layout to typed references. The inflate overloads build the view
 * tree and pass its root to bind, which looks up each required child by ID and stores it in a
 * final field. bind throws a NullPointerException naming the first child it cannot find, so a
 * caller gets either a complete binding or none.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import biz.cylevik.winline.R;

public final class FragmentX50HistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed binding for the included toolbar, built in bind from the view found under
   * R.id.incToolbarFake; its children are reached through this object.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvAllTours;

  @NonNull
  public final TextView tvMyTours;

  @NonNull
  public final ViewPager vpX50History;

  private FragmentX50HistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake, @NonNull View statusBar,
      @NonNull TextView tvAllTours, @NonNull TextView tvMyTours, @NonNull ViewPager vpX50History) {
    this.rootView = rootView;
    this.incToolbarFake = incToolbarFake;
    this.statusBar = statusBar;
    this.tvAllTours = tvAllTours;
    this.tvMyTours = tvMyTours;
    this.vpX50History = vpX50History;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentX50HistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentX50HistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so parent only supplies layout
    // params and bind always receives the layout's own root; addView then attaches it, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_x50_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentX50HistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // Bound before the remaining lookups, so a fault inside the included layout surfaces before
      // any later sibling is checked.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvAllTours;
      TextView tvAllTours = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTours == null) {
        break missingId;
      }

      id = R.id.tvMyTours;
      TextView tvMyTours = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTours == null) {
        break missingId;
      }

      id = R.id.vpX50History;
      ViewPager vpX50History = ViewBindings.findChildViewById(rootView, id);
      if (vpX50History == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every child was found.
      return new FragmentX50HistoryBinding((LinearLayout) rootView, binding_incToolbarFake,
          statusBar, tvAllTours, tvMyTours, vpX50History);
    }
    // Reached only through a break; lookups stop at the first miss in declaration order, so if
    // both statusBar and tvMyTours are absent, the message names statusBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
