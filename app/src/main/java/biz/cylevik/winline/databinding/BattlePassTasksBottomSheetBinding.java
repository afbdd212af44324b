/*
 * Binds the tasks bottom sheet layout, a RelativeLayout root holding two lists, two titles and a
 * line view, to typed fields. bind looks up each child by id and throws with the resource name of
 * the first one missing, so a returned binding always has all five views.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class BattlePassTasksBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the RecyclerView references are held here; callers must set the adapters and layout
   * managers for rvChip and rvTasks.
   */
  @NonNull
  public final RecyclerView rvChip;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain View, so any view class with this id passes bind.
   */
  @NonNull
  public final View vLine;

  private BattlePassTasksBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvChip, @NonNull RecyclerView rvTasks, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.rvChip = rvChip;
    this.rvTasks = rvTasks;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BattlePassTasksBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BattlePassTasksBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given, but addView does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.battle_pass_tasks_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattlePassTasksBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Any null lookup breaks to the throw after this block; the return inside is reached only when
    // all five views are present.
    missingId: {
      id = R.id.rvChip;
      RecyclerView rvChip = ViewBindings.findChildViewById(rootView, id);
      if (rvChip == null) {
        break missingId;
      }

      id = R.id.rvTasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      // Example: if both titles are missing, tvSubTitle is checked before tvTitle, so tvSubTitle
      // is the one named.
      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after the child checks, so a missing child is reported before
      // a wrong root type.
      return new BattlePassTasksBottomSheetBinding((RelativeLayout) rootView, rvChip, rvTasks,
          tvSubTitle, tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
