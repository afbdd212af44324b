/*
 * Wraps the statistics fragment layout, whose root is a FrameLayout, into typed fields. These
 * cover a tab RecyclerView, a ViewPager2, a NonLeakedWebView, an error image and text, a divider
 * view and several containers. inflate builds the tree and passes it to bind, or bind is given a
 * root that already exists. bind searches the children in declaration order, binds the root's own
 * id by casting, and throws at the first lookup that fails.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import biz.cylevik.base.NonLeakedWebView;
import biz.cylevik.winline.R;

public final class FragmentStatisticsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBottomSheet;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final RecyclerView rvStatisticsTabs;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final View vLine;

  @NonNull
  public final FrameLayout vgContent;

  /**
   * The root of the layout itself carries this id, so this field and rootView hold the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout vgStatisticsRoot;

  @NonNull
  public final FrameLayout vgStatisticsTabs;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Located by id like the other views; nothing in this class loads content into it.
   */
  @NonNull
  public final NonLeakedWebView wvCyberSport;

  private FragmentStatisticsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBottomSheet, @NonNull FrameLayout flTop, @NonNull ImageView ivError,
      @NonNull RecyclerView rvStatisticsTabs, @NonNull TextView tvError, @NonNull View vLine,
      @NonNull FrameLayout vgContent, @NonNull FrameLayout vgStatisticsRoot,
      @NonNull FrameLayout vgStatisticsTabs, @NonNull ViewPager2 viewPager,
      @NonNull NonLeakedWebView wvCyberSport) {
    this.rootView = rootView;
    this.flBottomSheet = flBottomSheet;
    this.flTop = flTop;
    this.ivError = ivError;
    this.rvStatisticsTabs = rvStatisticsTabs;
    this.tvError = tvError;
    this.vLine = vLine;
    this.vgContent = vgContent;
    this.vgStatisticsRoot = vgStatisticsRoot;
    this.vgStatisticsTabs = vgStatisticsTabs;
    this.viewPager = viewPager;
    this.wvCyberSport = wvCyberSport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so parent only provides layout params, and adds the root
    // to parent afterwards when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup, so the exception below names the first view in this
      // order that the tree lacks; for example, if both tvError and viewPager are missing, tvError
      // is reported.
      id = R.id.flBottomSheet;
      FrameLayout flBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (flBottomSheet == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.rvStatisticsTabs;
      RecyclerView rvStatisticsTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvStatisticsTabs == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the root's id is bound by casting; a
      // non-FrameLayout root throws ClassCastException here and skips the later lookups.
      FrameLayout vgStatisticsRoot = (FrameLayout) rootView;

      id = R.id.vgStatisticsTabs;
      FrameLayout vgStatisticsTabs = ViewBindings.findChildViewById(rootView, id);
      if (vgStatisticsTabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wvCyberSport;
      NonLeakedWebView wvCyberSport = ViewBindings.findChildViewById(rootView, id);
      if (wvCyberSport == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; this yields the same object as
      // vgStatisticsRoot.
      return new FragmentStatisticsBinding((FrameLayout) rootView, flBottomSheet, flTop, ivError,
          rvStatisticsTabs, tvError, vLine, vgContent, vgStatisticsRoot, vgStatisticsTabs, viewPager,
          wvCyberSport);
    }
    // The numeric id is converted to its resource name so the exception shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
