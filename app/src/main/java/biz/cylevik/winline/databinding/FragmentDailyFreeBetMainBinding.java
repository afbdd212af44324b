/*
 * Gives typed access to the views of the fragment_daily_free_bet_main layout. inflate creates the
 * tree and passes it to bind, which finds each required child by id in a fixed order. When all are
 * present, bind returns a holder whose final fields are never null. Otherwise it throws naming the
 * first id it could not find. Two fields hold project view classes and one holds the binding of an
 * included layout.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.daily_free_bet.view.bottom_view.DailyFreeBetBottomView;
import biz.cylevik.winline.presentation.daily_free_bet.view.widget.DailyFreeBetWidgetView;

import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentDailyFreeBetMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A project view class. bind's generic lookup casts to it, so a layout declaring another class
   * under this id fails with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final DailyFreeBetBottomView dailyFreeBetBottomView;

  @NonNull
  public final DailyFreeBetWidgetView dailyFreeBetWidget;

  /**
   * Binding object of an included layout rather than a View; callers reach its views through its
   * own fields.
   */
  @NonNull
  public final ContentEventDetailedFakeToolbarBinding incToolbarFake;

  @NonNull
  public final ShapeableImageView ivHeader;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgContent;

  @NonNull
  public final FrameLayout vgToastContainer;

  /**
   * Stores arguments without checking them, because bind has already proved each one non-null.
   * Only bind calls it, since it is private.
   */
  private FragmentDailyFreeBetMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DailyFreeBetBottomView dailyFreeBetBottomView,
      @NonNull DailyFreeBetWidgetView dailyFreeBetWidget,
      @NonNull ContentEventDetailedFakeToolbarBinding incToolbarFake,
      @NonNull ShapeableImageView ivHeader, @NonNull ImageView ivInfo,
      @NonNull ScrollView scrollView, @NonNull View statusBar, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgContent, @NonNull FrameLayout vgToastContainer) {
    this.rootView = rootView;
    this.dailyFreeBetBottomView = dailyFreeBetBottomView;
    this.dailyFreeBetWidget = dailyFreeBetWidget;
    this.incToolbarFake = incToolbarFake;
    this.ivHeader = ivHeader;
    this.ivInfo = ivInfo;
    this.scrollView = scrollView;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
    this.vgContent = vgContent;
    this.vgToastContainer = vgToastContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyFreeBetMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent returns the root detached, with no container to build its
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyFreeBetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the inflated root and not the parent. Attachment
    // happens below, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_daily_free_bet_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same labeled walk as the other bindings: id is set before every lookup, so a break carries the
   * failing id out. For example, if only ivInfo were missing, the first four steps would succeed,
   * including the nested bind of the include, and the exception would name ivInfo's resource.
   */
  @NonNull
  public static FragmentDailyFreeBetMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.dailyFreeBetBottomView;
      DailyFreeBetBottomView dailyFreeBetBottomView = ViewBindings.findChildViewById(rootView, id);
      if (dailyFreeBetBottomView == null) {
        break missingId;
      }

      id = R.id.dailyFreeBetWidget;
      DailyFreeBetWidgetView dailyFreeBetWidget = ViewBindings.findChildViewById(rootView, id);
      if (dailyFreeBetWidget == null) {
        break missingId;
      }

      id = R.id.incToolbarFake;
      View incToolbarFake = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarFake == null) {
        break missingId;
      }
      // The included layout's own bind runs here, so its views are checked before the later ids in
      // this layout.
      ContentEventDetailedFakeToolbarBinding binding_incToolbarFake = ContentEventDetailedFakeToolbarBinding.bind(incToolbarFake);

      id = R.id.ivHeader;
      ShapeableImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgContent;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgToastContainer;
      FrameLayout vgToastContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgToastContainer == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root that is not a CoordinatorLayout
      // throws ClassCastException instead of the missing-view error.
      return new FragmentDailyFreeBetMainBinding((CoordinatorLayout) rootView,
          dailyFreeBetBottomView, dailyFreeBetWidget, binding_incToolbarFake, ivHeader, ivInfo,
          scrollView, statusBar, tvTitle, vgContent, vgToastContainer);
    }
    // getResourceName maps the int id to its package:type/entry name for the message. The
    // NullPointerException is unchecked, so callers need not declare it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
