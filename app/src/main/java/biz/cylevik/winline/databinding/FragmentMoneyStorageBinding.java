/*
 * Binds the fragment_money_storage layout, rooted in a LinearLayout, to five typed references: an
 * included fake toolbar wrapped in its own binding, a status bar view, two custom money storage
 * views and a ViewPager2. inflate creates the root unattached, adds it to the parent when asked
 * and then calls bind. bind resolves each id in order and either builds the binding or throws,
 * naming the first missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.money_storage.views.MoneyStorageHeaderView;
import biz.cylevik.winline.presentation.money_storage.views.MoneyStorageTabsView;

public final class FragmentMoneyStorageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the included view, so the toolbar's own children are reached through
   * it rather than by separate lookups here.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final View statusBar;

  @NonNull
  public final MoneyStorageHeaderView vMoneyStorageHeader;

  @NonNull
  public final MoneyStorageTabsView vTabs;

  @NonNull
  public final ViewPager2 vpTabs;

  private FragmentMoneyStorageBinding(@NonNull LinearLayout rootView,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake, @NonNull View statusBar,
      @NonNull MoneyStorageHeaderView vMoneyStorageHeader, @NonNull MoneyStorageTabsView vTabs,
      @NonNull ViewPager2 vpTabs) {
    this.rootView = rootView;
    this.incToolbarFake = incToolbarFake;
    this.statusBar = statusBar;
    this.vMoneyStorageHeader = vMoneyStorageHeader;
    this.vTabs = vTabs;
    this.vpTabs = vpTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoneyStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoneyStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so that inflate returns the layout root itself. parent is
    // still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_money_storage, parent, false);
    // A true flag with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoneyStorageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.vMoneyStorageHeader;
      // The custom view type comes from the variable's declared type. A view of another class
      // under this id throws ClassCastException here rather than the missing-view error.
      MoneyStorageHeaderView vMoneyStorageHeader = ViewBindings.findChildViewById(rootView, id);
      if (vMoneyStorageHeader == null) {
        break missingId;
      }

      id = R.id.vTabs;
      MoneyStorageTabsView vTabs = ViewBindings.findChildViewById(rootView, id);
      if (vTabs == null) {
        break missingId;
      }

      id = R.id.vpTabs;
      ViewPager2 vpTabs = ViewBindings.findChildViewById(rootView, id);
      if (vpTabs == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout. If it is not,
      // ClassCastException is thrown, not the missing-view error.
      return new FragmentMoneyStorageBinding((LinearLayout) rootView, binding_incToolbarFake,
          statusBar, vMoneyStorageHeader, vTabs, vpTabs);
    }
    // id holds the lookup that failed. For example, if only vTabs is absent, the message names
    // vTabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
