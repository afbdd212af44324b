/*
 * Binds the activity_cashback_up_new_accruals layout, rooted at a FrameLayout, to a RecyclerView
 * and three text views. The inflate overloads build the tree and hand it to bind. bind looks up
 * the four views by id in order and returns a binding only if all are present; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * A view binding for layout "activity_cashback_up_new_accruals".
 * <note>This class implements ViewBinding.</note>
 */
public final class ActivityCashbackUpNewAccrualsBinding implements ViewBinding {
  /**
   * Layout root, available through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only the reference is bound; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvAccruals;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, after every lookup succeeded.
   */
  private ActivityCashbackUpNewAccrualsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvAccruals, @NonNull TextView tvOk, @NonNull TextView tvText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvAccruals = rvAccruals;
    this.tvOk = tvOk;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashbackUpNewAccrualsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashbackUpNewAccrualsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflated root is returned instead of parent, which is what bind needs;
    // attachment happens below.
    View root = inflater.inflate(R.layout.activity_cashback_up_new_accruals, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashbackUpNewAccrualsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out keeps id on the failed lookup and goes to the throw below.
    missingId: {
      id = R.id.rvAccruals;
      RecyclerView rvAccruals = ViewBindings.findChildViewById(rootView, id);
      if (rvAccruals == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast fails if the root is not a
      // FrameLayout.
      return new ActivityCashbackUpNewAccrualsBinding((FrameLayout) rootView, rvAccruals, tvOk,
          tvText, tvTitle);
    }
    // Turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
