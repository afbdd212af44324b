/*
 * Binds the activity_cashback_new_accruals layout, rooted at a FrameLayout, to eight typed view
 * fields, including a RecyclerView and an overlay View. Both inflate overloads build the tree and
 * delegate to bind. bind resolves each field by id in declaration order and either returns a
 * complete binding or throws a NullPointerException naming the first absent id. The result keeps
 * no state beyond these view references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * A view binding for layout "activity_cashback_new_accruals".
 * <note>This class implements ViewBinding.</note>
 */
public final class ActivityCashbackNewAccrualsBinding implements ViewBinding {
  /**
   * Layout root, reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView6;

  /**
   * Only the reference is bound here; this class sets neither an adapter nor a layout manager.
   */
  @NonNull
  public final RecyclerView rvCashbackAccruals;

  @NonNull
  public final TextView tvCashbackPercent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvText;

  /**
   * Typed as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View vOverlay;

  @NonNull
  public final LinearLayout vgTextContainer;

  /**
   * Private, so a binding always comes from bind with all eight views present.
   */
  private ActivityCashbackNewAccrualsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView6, @NonNull RecyclerView rvCashbackAccruals,
      @NonNull TextView tvCashbackPercent, @NonNull TextView tvOk, @NonNull TextView tvSubTitle,
      @NonNull TextView tvText, @NonNull View vOverlay, @NonNull LinearLayout vgTextContainer) {
    this.rootView = rootView;
    this.imageView6 = imageView6;
    this.rvCashbackAccruals = rvCashbackAccruals;
    this.tvCashbackPercent = tvCashbackPercent;
    this.tvOk = tvOk;
    this.tvSubTitle = tvSubTitle;
    this.tvText = tvText;
    this.vOverlay = vOverlay;
    this.vgTextContainer = vgTextContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashbackNewAccrualsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attachment: the root ends up detached and without parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashbackNewAccrualsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated root rather than parent, which is the view
    // bind must search; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_cashback_new_accruals, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashbackNewAccrualsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks here and falls to the throw, with id naming that view.
    missingId: {
      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.rvCashbackAccruals;
      RecyclerView rvCashbackAccruals = ViewBindings.findChildViewById(rootView, id);
      if (rvCashbackAccruals == null) {
        break missingId;
      }

      id = R.id.tvCashbackPercent;
      TextView tvCashbackPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackPercent == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.vgTextContainer;
      LinearLayout vgTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgTextContainer == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeeded; the cast fails with ClassCastException if the
      // root is not a FrameLayout.
      return new ActivityCashbackNewAccrualsBinding((FrameLayout) rootView, imageView6,
          rvCashbackAccruals, tvCashbackPercent, tvOk, tvSubTitle, tvText, vOverlay,
          vgTextContainer);
    }
    // Converts the numeric id to its package:type/entry name, so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
