/*
 * Binds the main bottom navigation layout, keeping its FrameLayout root and exposing it again as
 * flRoot. The binding also holds a LinearLayoutCompat llWinBottom, seven image views, nine text
 * views and six FrameLayout groups. inflate builds the tree from
 * R.layout.layout_win_bottom_navigation_view and passes it to bind. bind checks twenty-three
 * children by id, and the private constructor then stores them with flRoot in final fields.
 * Callers read the public fields directly; nothing changes after construction, so each binding
 * belongs to one inflated tree.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutWinBottomNavigationViewBinding implements ViewBinding {
  /**
   * This is the object getRoot returns for the ViewBinding interface; flRoot is the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivFavorites;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ImageView ivLogs;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivPari;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileBadgeGreen;

  /**
   * Unlike flRoot, this container is not the root; it is found by id somewhere below the root.
   */
  @NonNull
  public final LinearLayoutCompat llWinBottom;

  @NonNull
  public final TextView tvFavorites;

  @NonNull
  public final TextView tvFavoritesCount;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvLogs;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final TextView tvPari;

  @NonNull
  public final TextView tvPariCount;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvProfileCountOrange;

  @NonNull
  public final FrameLayout vgFavorites;

  @NonNull
  public final FrameLayout vgLive;

  @NonNull
  public final FrameLayout vgLogs;

  @NonNull
  public final FrameLayout vgMain;

  @NonNull
  public final FrameLayout vgPari;

  @NonNull
  public final FrameLayout vgProfile;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutWinBottomNavigationViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull ImageView ivFavorites, @NonNull ImageView ivLive,
      @NonNull ImageView ivLogs, @NonNull ImageView ivMain, @NonNull ImageView ivPari,
      @NonNull ImageView ivProfile, @NonNull ImageView ivProfileBadgeGreen,
      @NonNull LinearLayoutCompat llWinBottom, @NonNull TextView tvFavorites,
      @NonNull TextView tvFavoritesCount, @NonNull TextView tvLive, @NonNull TextView tvLogs,
      @NonNull TextView tvMain, @NonNull TextView tvPari, @NonNull TextView tvPariCount,
      @NonNull TextView tvProfile, @NonNull TextView tvProfileCountOrange,
      @NonNull FrameLayout vgFavorites, @NonNull FrameLayout vgLive, @NonNull FrameLayout vgLogs,
      @NonNull FrameLayout vgMain, @NonNull FrameLayout vgPari, @NonNull FrameLayout vgProfile) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivFavorites = ivFavorites;
    this.ivLive = ivLive;
    this.ivLogs = ivLogs;
    this.ivMain = ivMain;
    this.ivPari = ivPari;
    this.ivProfile = ivProfile;
    this.ivProfileBadgeGreen = ivProfileBadgeGreen;
    this.llWinBottom = llWinBottom;
    this.tvFavorites = tvFavorites;
    this.tvFavoritesCount = tvFavoritesCount;
    this.tvLive = tvLive;
    this.tvLogs = tvLogs;
    this.tvMain = tvMain;
    this.tvPari = tvPari;
    this.tvPariCount = tvPariCount;
    this.tvProfile = tvProfile;
    this.tvProfileCountOrange = tvProfileCountOrange;
    this.vgFavorites = vgFavorites;
    this.vgLive = vgLive;
    this.vgLogs = vgLogs;
    this.vgMain = vgMain;
    this.vgPari = vgPari;
    this.vgProfile = vgProfile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes are not turned into layout params
   * until the caller adds the view to a container.
   */
  @NonNull
  public static LayoutWinBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWinBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and calling addView separately means the inflated view itself
    // is what gets bound, never the parent. With attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_win_bottom_navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWinBottomNavigationViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast to flRoot before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any missing-view check runs.
      FrameLayout flRoot = (FrameLayout) rootView;

      // The lookups follow the constructor's parameter order, and the first one that returns null
      // decides which id is reported. Reordering them changes which view is named when several are
      // absent.
      id = R.id.ivFavorites;
      ImageView ivFavorites = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorites == null) {
        break missingId;
      }

      id = R.id.ivLive;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.ivLogs;
      ImageView ivLogs = ViewBindings.findChildViewById(rootView, id);
      if (ivLogs == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivPari;
      ImageView ivPari = ViewBindings.findChildViewById(rootView, id);
      if (ivPari == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivProfileBadgeGreen;
      ImageView ivProfileBadgeGreen = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileBadgeGreen == null) {
        break missingId;
      }

      id = R.id.llWinBottom;
      LinearLayoutCompat llWinBottom = ViewBindings.findChildViewById(rootView, id);
      if (llWinBottom == null) {
        break missingId;
      }

      id = R.id.tvFavorites;
      TextView tvFavorites = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorites == null) {
        break missingId;
      }

      id = R.id.tvFavoritesCount;
      TextView tvFavoritesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoritesCount == null) {
        break missingId;
      }

      id = R.id.tvLive;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tvLogs;
      TextView tvLogs = ViewBindings.findChildViewById(rootView, id);
      if (tvLogs == null) {
        break missingId;
      }

      id = R.id.tvMain;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.tvPari;
      TextView tvPari = ViewBindings.findChildViewById(rootView, id);
      if (tvPari == null) {
        break missingId;
      }

      id = R.id.tvPariCount;
      TextView tvPariCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPariCount == null) {
        break missingId;
      }

      id = R.id.tvProfile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tvProfileCountOrange;
      TextView tvProfileCountOrange = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileCountOrange == null) {
        break missingId;
      }

      id = R.id.vgFavorites;
      FrameLayout vgFavorites = ViewBindings.findChildViewById(rootView, id);
      if (vgFavorites == null) {
        break missingId;
      }

      id = R.id.vgLive;
      FrameLayout vgLive = ViewBindings.findChildViewById(rootView, id);
      if (vgLive == null) {
        break missingId;
      }

      id = R.id.vgLogs;
      FrameLayout vgLogs = ViewBindings.findChildViewById(rootView, id);
      if (vgLogs == null) {
        break missingId;
      }

      id = R.id.vgMain;
      FrameLayout vgMain = ViewBindings.findChildViewById(rootView, id);
      if (vgMain == null) {
        break missingId;
      }

      id = R.id.vgPari;
      FrameLayout vgPari = ViewBindings.findChildViewById(rootView, id);
      if (vgPari == null) {
        break missingId;
      }

      id = R.id.vgProfile;
      FrameLayout vgProfile = ViewBindings.findChildViewById(rootView, id);
      if (vgProfile == null) {
        break missingId;
      }

      // rootView and flRoot are the same FrameLayout, so the constructor receives it twice.
      return new LayoutWinBottomNavigationViewBinding((FrameLayout) rootView, flRoot, ivFavorites,
          ivLive, ivLogs, ivMain, ivPari, ivProfile, ivProfileBadgeGreen, llWinBottom, tvFavorites,
          tvFavoritesCount, tvLive, tvLogs, tvMain, tvPari, tvPariCount, tvProfile,
          tvProfileCountOrange, vgFavorites, vgLive, vgLogs, vgMain, vgPari, vgProfile);
    }
    // For example, if every view before tvProfile exists and tvProfile is absent, id is
    // R.id.tvProfile and the message ends with a name of the form package:id/tvProfile.
    // getResourceName throws Resources.NotFoundException instead if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches the caller of bind, or of inflate through bind, and no binding object
    // is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
