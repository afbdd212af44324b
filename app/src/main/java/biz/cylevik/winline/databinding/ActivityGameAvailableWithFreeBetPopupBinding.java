package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ActivityGameAvailableWithFreeBetPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvFreeBetSum;

  @NonNull
  public final TextView tvOk;

  private ActivityGameAvailableWithFreeBetPopupBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDescription2, @NonNull TextView tvFreeBetSum, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvDescription2 = tvDescription2;
    this.tvFreeBetSum = tvFreeBetSum;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameAvailableWithFreeBetPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameAvailableWithFreeBetPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_game_available_with_free_bet_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameAvailableWithFreeBetPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvDescription2;
      TextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tvFreeBetSum;
      TextView tvFreeBetSum = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeBetSum == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new ActivityGameAvailableWithFreeBetPopupBinding((FrameLayout) rootView, tvDescription2, tvFreeBetSum, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
