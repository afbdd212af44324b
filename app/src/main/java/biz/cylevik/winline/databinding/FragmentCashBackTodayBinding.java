/*
 * Binds the fragment_cash_back_today layout: a FrameLayout root holding two included sub-layouts
 * and two NestedScrollView containers. bind looks up each included view by id and wraps it in its
 * own binding class, so callers reach the included children through incCashbackToday and
 * incCashbackTodayDisabled instead of through raw views. Lookups run in a fixed order and stop at
 * the first missing id, which is reported in a NullPointerException.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentCashBackTodayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the binding object built from the included view, not the view itself.
   */
  @NonNull
  public final LayoutCashBackTodayBinding incCashbackToday;

  @NonNull
  public final LayoutCashBackTodayDisabledBinding incCashbackTodayDisabled;

  @NonNull
  public final NestedScrollView vgScrollRoot;

  @NonNull
  public final NestedScrollView vgScrollRootOff;

  private FragmentCashBackTodayBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutCashBackTodayBinding incCashbackToday,
      @NonNull LayoutCashBackTodayDisabledBinding incCashbackTodayDisabled,
      @NonNull NestedScrollView vgScrollRoot, @NonNull NestedScrollView vgScrollRootOff) {
    this.rootView = rootView;
    this.incCashbackToday = incCashbackToday;
    this.incCashbackTodayDisabled = incCashbackTodayDisabled;
    this.vgScrollRoot = vgScrollRoot;
    this.vgScrollRootOff = vgScrollRootOff;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashBackTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashBackTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the layout detached; the optional attach below happens before any view is checked.
    View root = inflater.inflate(R.layout.fragment_cash_back_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashBackTodayBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.incCashbackToday;
      // Included layouts are looked up as a plain View; the narrower typing is left to the nested
      // binding's bind.
      View incCashbackToday = ViewBindings.findChildViewById(rootView, id);
      if (incCashbackToday == null) {
        break missingId;
      }
      // The nested bind runs before incCashbackTodayDisabled is looked up, so any failure it
      // raises surfaces ahead of the checks on later ids.
      LayoutCashBackTodayBinding binding_incCashbackToday = LayoutCashBackTodayBinding.bind(incCashbackToday);

      id = R.id.incCashbackTodayDisabled;
      View incCashbackTodayDisabled = ViewBindings.findChildViewById(rootView, id);
      if (incCashbackTodayDisabled == null) {
        break missingId;
      }
      LayoutCashBackTodayDisabledBinding binding_incCashbackTodayDisabled = LayoutCashBackTodayDisabledBinding.bind(incCashbackTodayDisabled);

      id = R.id.vgScrollRoot;
      NestedScrollView vgScrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgScrollRoot == null) {
        break missingId;
      }

      id = R.id.vgScrollRootOff;
      NestedScrollView vgScrollRootOff = ViewBindings.findChildViewById(rootView, id);
      if (vgScrollRootOff == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a FrameLayout; otherwise ClassCastException
      // is thrown after all lookups succeed.
      return new FragmentCashBackTodayBinding((FrameLayout) rootView, binding_incCashbackToday,
          binding_incCashbackTodayDisabled, vgScrollRoot, vgScrollRootOff);
    }
    // id holds whichever lookup failed. For example, it is R.id.vgScrollRootOff when the first
    // three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
