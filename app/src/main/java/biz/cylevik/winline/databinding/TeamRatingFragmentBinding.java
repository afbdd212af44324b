/*
 * Gives typed access to the team_rating_fragment layout. Its FrameLayout root is returned by
 * getRoot, while the public rootView field is a LinearLayout child found by id. bind looks up
 * eight required children in declaration order and stops at the first one that is absent, so an
 * instance exists only when all eight are present. inflate creates the tree from the layout
 * resource and hands it to bind; with the constructor private, these are the only ways to get an
 * instance.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class TeamRatingFragmentBinding implements ViewBinding {
  /**
   * The real root of the inflated tree. It stays private, is exposed only through getRoot, and is
   * a different view from the rootView field below.
   */
  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  public final ImageView ivMarketTypeArrow;

  /**
   * Despite its name, this is a descendant looked up by R.id.rootView, not the view that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvMarketType;

  @NonNull
  public final AppCompatTextView tvMarketsTabsTitle;

  @NonNull
  public final View vOverlay;

  @NonNull
  public final LinearLayout vgMarketType;

  @NonNull
  public final LinearLayout vgMarkets;

  private TeamRatingFragmentBinding(@NonNull FrameLayout rootFrame,
      @NonNull ImageView ivMarketTypeArrow, @NonNull LinearLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull TextView tvMarketType,
      @NonNull AppCompatTextView tvMarketsTabsTitle, @NonNull View vOverlay,
      @NonNull LinearLayout vgMarketType, @NonNull LinearLayout vgMarkets) {
    this.rootFrame = rootFrame;
    this.ivMarketTypeArrow = ivMarketTypeArrow;
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.tvMarketType = tvMarketType;
    this.tvMarketsTabsTitle = tvMarketsTabsTitle;
    this.vOverlay = vOverlay;
    this.vgMarketType = vgMarketType;
    this.vgMarkets = vgMarkets;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static TeamRatingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: layout params that depend on a parent are not applied, and the
    // caller must add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamRatingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root instead of parent, which bind needs;
    // a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.team_rating_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamRatingFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.ivMarketTypeArrow;
      ImageView ivMarketTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketTypeArrow == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named contentRoot because the parameter already uses the name rootView and is still needed
      // for the later lookups and the final FrameLayout cast.
      LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvMarketType;
      TextView tvMarketType = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketType == null) {
        break missingId;
      }

      id = R.id.tvMarketsTabsTitle;
      AppCompatTextView tvMarketsTabsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketsTabsTitle == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.vgMarketType;
      LinearLayout vgMarketType = ViewBindings.findChildViewById(rootView, id);
      if (vgMarketType == null) {
        break missingId;
      }

      id = R.id.vgMarkets;
      LinearLayout vgMarkets = ViewBindings.findChildViewById(rootView, id);
      if (vgMarkets == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed; a root of another type throws
      // ClassCastException rather than the missing-view exception.
      return new TeamRatingFragmentBinding((FrameLayout) rootView, ivMarketTypeArrow, contentRoot,
          rvContent, tvMarketType, tvMarketsTabsTitle, vOverlay, vgMarketType, vgMarkets);
    }
    // id names the lookup that failed; for example, if the first five views are found but vOverlay
    // is not, the message ends with the resource name of R.id.vOverlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
