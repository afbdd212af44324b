/*
 * Binds the team_store_fragment layout, a FrameLayout root plus five required descendants: an
 * ImageView, a plain View, a LinearLayout with id rootView, a RecyclerView and a ViewPager from
 * the older viewpager library. inflate produces the tree and passes its root to bind. bind checks
 * each child in a fixed order and is the only caller of the private constructor.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import biz.cylevik.winline.R;

public final class TeamStoreFragmentBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot; not the same view as the public rootView
   * field.
   */
  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  public final ImageView btnMyPurchases;

  @NonNull
  public final View checkNotify;

  /**
   * A descendant found by R.id.rootView; getRoot returns rootFrame instead.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTabs;

  /**
   * This is androidx.viewpager.widget.ViewPager, not ViewPager2, so it is driven through the
   * PagerAdapter API.
   */
  @NonNull
  public final ViewPager vpLines;

  private TeamStoreFragmentBinding(@NonNull FrameLayout rootFrame,
      @NonNull ImageView btnMyPurchases, @NonNull View checkNotify, @NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTabs, @NonNull ViewPager vpLines) {
    this.rootFrame = rootFrame;
    this.btnMyPurchases = btnMyPurchases;
    this.checkNotify = checkNotify;
    this.rootView = rootView;
    this.rvTabs = rvTabs;
    this.vpLines = vpLines;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static TeamStoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamStoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root rather than parent. The parent only
    // supplies layout params here and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.team_store_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamStoreFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btnMyPurchases;
      ImageView btnMyPurchases = ViewBindings.findChildViewById(rootView, id);
      if (btnMyPurchases == null) {
        break missingId;
      }

      id = R.id.checkNotify;
      View checkNotify = ViewBindings.findChildViewById(rootView, id);
      if (checkNotify == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Takes a separate local name because the parameter rootView is already in scope and is
      // still needed for the remaining lookups.
      LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.rvTabs;
      RecyclerView rvTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvTabs == null) {
        break missingId;
      }

      id = R.id.vpLines;
      ViewPager vpLines = ViewBindings.findChildViewById(rootView, id);
      if (vpLines == null) {
        break missingId;
      }

      // The FrameLayout cast of the root runs only after all five children are found; a mismatched
      // root type throws ClassCastException here.
      return new TeamStoreFragmentBinding((FrameLayout) rootView, btnMyPurchases, checkNotify, contentRoot,
          rvTabs, vpLines);
    }
    // id is reassigned just before each lookup, so it identifies the first absent view: with
    // btnMyPurchases and checkNotify present but no rootView child, the message names
    // R.id.rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
