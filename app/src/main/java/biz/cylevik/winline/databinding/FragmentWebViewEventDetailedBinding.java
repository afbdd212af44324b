/*
 * Binds the fragment_web_view_event_detailed layout: a FrameLayout root with fourteen required
 * children, which are containers, images, text views and a NonLeakedWebView held in vwStatistics.
 * Every instance comes from bind, which resolves the ids in the order written and returns only
 * when all fourteen lookups succeed. The first lookup that finds nothing stops the rest, so only
 * one missing id is ever reported, even when several are absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.NonLeakedWebView;
import biz.cylevik.winline.R;

public final class FragmentWebViewEventDetailedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names are camel-case forms of the ids, so fragmentContainer comes from
   * R.id.fragment_container and vgHeaderInfo from R.id.vg_header_info.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivTranslationIcon;

  @NonNull
  public final ImageView ivWinTeam1;

  @NonNull
  public final ImageView ivWinTeam2;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMainTeamNames;

  /**
   * Declared as AppCompatTextView while the other labels are TextView, so the view under
   * R.id.tvTime must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final TextView tvVideoError;

  @NonNull
  public final FrameLayout vgArrow;

  @NonNull
  public final FrameLayout vgHeaderInfo;

  @NonNull
  public final LinearLayout vgLiveInfo;

  @NonNull
  public final LinearLayout vgPrematchInfo;

  /**
   * Typed as NonLeakedWebView, so the view under R.id.vwStatistics must be that class or a
   * subclass of it.
   */
  @NonNull
  public final NonLeakedWebView vwStatistics;

  /**
   * Takes the root plus fourteen children, all supplied by bind in field order after each has been
   * checked for null.
   */
  private FragmentWebViewEventDetailedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivArrow,
      @NonNull ImageView ivTranslationIcon, @NonNull ImageView ivWinTeam1,
      @NonNull ImageView ivWinTeam2, @NonNull TextView tvDate, @NonNull TextView tvMainTeamNames,
      @NonNull AppCompatTextView tvTime, @NonNull TextView tvVideoError,
      @NonNull FrameLayout vgArrow, @NonNull FrameLayout vgHeaderInfo,
      @NonNull LinearLayout vgLiveInfo, @NonNull LinearLayout vgPrematchInfo,
      @NonNull NonLeakedWebView vwStatistics) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivArrow = ivArrow;
    this.ivTranslationIcon = ivTranslationIcon;
    this.ivWinTeam1 = ivWinTeam1;
    this.ivWinTeam2 = ivWinTeam2;
    this.tvDate = tvDate;
    this.tvMainTeamNames = tvMainTeamNames;
    this.tvTime = tvTime;
    this.tvVideoError = tvVideoError;
    this.vgArrow = vgArrow;
    this.vgHeaderInfo = vgHeaderInfo;
    this.vgLiveInfo = vgLiveInfo;
    this.vgPrematchInfo = vgPrematchInfo;
    this.vwStatistics = vwStatistics;
  }

  /**
   * Returns the exact view passed to bind, which is also the view inflate created, so callers can
   * hand it to a fragment as its content view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewEventDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not attached and receives no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewEventDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own FrameLayout root, which
    // bind casts; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_web_view_event_detailed, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewEventDetailedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so at any break id names exactly the view that failed;
    // if tvDate and vwStatistics are both missing, only tvDate is reported, because it is sixth of
    // fourteen and the lookups stop there.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivTranslationIcon;
      ImageView ivTranslationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslationIcon == null) {
        break missingId;
      }

      id = R.id.ivWinTeam1;
      ImageView ivWinTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWinTeam1 == null) {
        break missingId;
      }

      id = R.id.ivWinTeam2;
      ImageView ivWinTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWinTeam2 == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMainTeamNames;
      TextView tvMainTeamNames = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTeamNames == null) {
        break missingId;
      }

      id = R.id.tvTime;
      // The lookup is generic, so the cast to AppCompatTextView happens at this assignment; a
      // plain TextView here would throw ClassCastException rather than reach the null check.
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVideoError;
      TextView tvVideoError = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoError == null) {
        break missingId;
      }

      id = R.id.vgArrow;
      FrameLayout vgArrow = ViewBindings.findChildViewById(rootView, id);
      if (vgArrow == null) {
        break missingId;
      }

      id = R.id.vg_header_info;
      FrameLayout vgHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgHeaderInfo == null) {
        break missingId;
      }

      id = R.id.vgLiveInfo;
      LinearLayout vgLiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgLiveInfo == null) {
        break missingId;
      }

      id = R.id.vgPrematchInfo;
      LinearLayout vgPrematchInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgPrematchInfo == null) {
        break missingId;
      }

      id = R.id.vwStatistics;
      NonLeakedWebView vwStatistics = ViewBindings.findChildViewById(rootView, id);
      if (vwStatistics == null) {
        break missingId;
      }

      // The layout's top view must be a FrameLayout or this cast throws ClassCastException after
      // every child was found.
      return new FragmentWebViewEventDetailedBinding((FrameLayout) rootView, fragmentContainer,
          ivArrow, ivTranslationIcon, ivWinTeam1, ivWinTeam2, tvDate, tvMainTeamNames, tvTime,
          tvVideoError, vgArrow, vgHeaderInfo, vgLiveInfo, vgPrematchInfo, vwStatistics);
    }
    // Only reached by a break, with id still set to the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name from getResourceName, such as the
    // package:id/tvDate form for a missing tvDate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
