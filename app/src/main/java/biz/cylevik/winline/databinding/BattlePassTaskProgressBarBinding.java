/*
 * Binds the task progress bar layout, a LinearLayout root with one required child view, and fails
 * with the child's resource name if that child is missing.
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

import biz.cylevik.winline.R;

public final class BattlePassTaskProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View progressView;

  @NonNull
  public final LinearLayout vgProgressBar;

  private BattlePassTaskProgressBarBinding(@NonNull LinearLayout rootView,
      @NonNull View progressView, @NonNull LinearLayout vgProgressBar) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.vgProgressBar = vgProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BattlePassTaskProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattlePassTaskProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.battle_pass_task_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattlePassTaskProgressBarBinding bind(@NonNull View rootView) {
    // With a single required view there is no labelled block; the id is known directly for the
    // error message.
    View progressView = ViewBindings.findChildViewById(rootView, R.id.progressView);
    if (progressView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.progressView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root layout itself is the progress bar container.
    LinearLayout vgProgressBar = (LinearLayout) rootView;

    // rootView and vgProgressBar end up as the same object, so getRoot() and vgProgressBar refer
    // to one view.
    return new BattlePassTaskProgressBarBinding((LinearLayout) rootView, progressView, vgProgressBar);
  }
}
