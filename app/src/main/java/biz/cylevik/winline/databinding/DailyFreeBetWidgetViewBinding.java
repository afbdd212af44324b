package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class DailyFreeBetWidgetViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCountProgress;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNumDay;

  @NonNull
  public final TextView tvOrangeBtn;

  @NonNull
  public final TextView tvRegistration;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBtnSpace;

  @NonNull
  public final FrameLayout vgProgressBar;

  @NonNull
  public final FrameLayout vgProgressTitle;

  @NonNull
  public final FrameLayout vgRoot;

  private DailyFreeBetWidgetViewBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar, @NonNull TextView tvCountProgress, @NonNull TextView tvDescription, @NonNull TextView tvNumDay, @NonNull TextView tvOrangeBtn, @NonNull TextView tvRegistration, @NonNull TextView tvTimer, @NonNull TextView tvTitle, @NonNull View vBtnSpace, @NonNull FrameLayout vgProgressBar, @NonNull FrameLayout vgProgressTitle, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvCountProgress = tvCountProgress;
    this.tvDescription = tvDescription;
    this.tvNumDay = tvNumDay;
    this.tvOrangeBtn = tvOrangeBtn;
    this.tvRegistration = tvRegistration;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.vBtnSpace = vBtnSpace;
    this.vgProgressBar = vgProgressBar;
    this.vgProgressTitle = vgProgressTitle;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyFreeBetWidgetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyFreeBetWidgetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_free_bet_widget_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyFreeBetWidgetViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCountProgress;
      TextView tvCountProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCountProgress == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNumDay;
      TextView tvNumDay = ViewBindings.findChildViewById(rootView, id);
      if (tvNumDay == null) {
        break missingId;
      }

      id = R.id.tvOrangeBtn;
      TextView tvOrangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOrangeBtn == null) {
        break missingId;
      }

      id = R.id.tvRegistration;
      TextView tvRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistration == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBtnSpace;
      View vBtnSpace = ViewBindings.findChildViewById(rootView, id);
      if (vBtnSpace == null) {
        break missingId;
      }

      id = R.id.vgProgressBar;
      FrameLayout vgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vgProgressBar == null) {
        break missingId;
      }

      id = R.id.vgProgressTitle;
      FrameLayout vgProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (vgProgressTitle == null) {
        break missingId;
      }

      FrameLayout vgRoot = (FrameLayout) rootView;

      return new DailyFreeBetWidgetViewBinding((FrameLayout) rootView, progressBar, tvCountProgress, tvDescription, tvNumDay, tvOrangeBtn, tvRegistration, tvTimer, tvTitle, vBtnSpace, vgProgressBar, vgProgressTitle, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
