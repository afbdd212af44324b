/*
 * Holds typed references to the views of layout_bottom_sheet_logs under a FrameLayout root: a
 * step-entry EditText, three ImageView controls, a RecyclerView for log rows, a spacer View and a
 * FrameLayout steps container. inflate loads the layout and hands the root to bind. bind looks up
 * the seven children in a fixed order and either builds a complete binding or throws, naming the
 * first absent ID. Callers keep the returned object and use getRoot() as the view to display.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutBottomSheetLogsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etSteps;

  @NonNull
  public final ImageView ivAddStep;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivStopLog;

  @NonNull
  public final RecyclerView rvLogs;

  @NonNull
  public final View vBottomSpace;

  /**
   * Not a child lookup: this is the root FrameLayout itself, assigned from the same cast as
   * rootView.
   */
  @NonNull
  public final FrameLayout vgBottomSheetLogs;

  @NonNull
  public final FrameLayout vgSteps;

  private LayoutBottomSheetLogsBinding(@NonNull FrameLayout rootView, @NonNull EditText etSteps,
      @NonNull ImageView ivAddStep, @NonNull ImageView ivClose, @NonNull ImageView ivStopLog,
      @NonNull RecyclerView rvLogs, @NonNull View vBottomSpace,
      @NonNull FrameLayout vgBottomSheetLogs, @NonNull FrameLayout vgSteps) {
    this.rootView = rootView;
    this.etSteps = etSteps;
    this.ivAddStep = ivAddStep;
    this.ivClose = ivClose;
    this.ivStopLog = ivStopLog;
    this.rvLogs = rvLogs;
    this.vBottomSpace = vBottomSpace;
    this.vgBottomSheetLogs = vgBottomSheetLogs;
    this.vgSteps = vgSteps;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be resolved. Attaching is done by the addView
    // call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetLogsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared and stop at the first null. A layout
    // missing both ivClose and rvLogs reports only ivClose, since id was last set to R.id.ivClose
    // before the break.
    missingId: {
      id = R.id.etSteps;
      EditText etSteps = ViewBindings.findChildViewById(rootView, id);
      if (etSteps == null) {
        break missingId;
      }

      id = R.id.ivAddStep;
      ImageView ivAddStep = ViewBindings.findChildViewById(rootView, id);
      if (ivAddStep == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivStopLog;
      ImageView ivStopLog = ViewBindings.findChildViewById(rootView, id);
      if (ivStopLog == null) {
        break missingId;
      }

      id = R.id.rvLogs;
      RecyclerView rvLogs = ViewBindings.findChildViewById(rootView, id);
      if (rvLogs == null) {
        break missingId;
      }

      id = R.id.vBottomSpace;
      View vBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSpace == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, but only once the first
      // six lookups have succeeded. If any of those lookups fails first, the missing-ID exception
      // is thrown instead.
      FrameLayout vgBottomSheetLogs = (FrameLayout) rootView;

      id = R.id.vgSteps;
      FrameLayout vgSteps = ViewBindings.findChildViewById(rootView, id);
      if (vgSteps == null) {
        break missingId;
      }

      return new LayoutBottomSheetLogsBinding((FrameLayout) rootView, etSteps, ivAddStep, ivClose,
          ivStopLog, rvLogs, vBottomSpace, vgBottomSheetLogs, vgSteps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
