/*
 * Binds the change-number bottom sheet layout, exposing its continue button, two point text views
 * and the root container as typed fields. inflate creates the view tree and delegates to bind,
 * which checks the three children before building the instance. The vgBottomSheetGosServices field
 * is the root itself, so it is the same object getRoot returns.
 */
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

public final class BottomSheetChangeNumberCupisBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView tvPoint1;

  @NonNull
  public final TextView tvPoint5;

  @NonNull
  public final FrameLayout vgBottomSheetGosServices;

  private BottomSheetChangeNumberCupisBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnContinue, @NonNull TextView tvPoint1, @NonNull TextView tvPoint5,
      @NonNull FrameLayout vgBottomSheetGosServices) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tvPoint1 = tvPoint1;
    this.tvPoint5 = tvPoint5;
    this.vgBottomSheetGosServices = vgBottomSheetGosServices;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChangeNumberCupisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChangeNumberCupisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachment happens through addView
    // when the flag is true.
    View root = inflater.inflate(R.layout.bottom_sheet_change_number_cupis, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChangeNumberCupisBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tvPoint1;
      TextView tvPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint1 == null) {
        break missingId;
      }

      id = R.id.tvPoint5;
      TextView tvPoint5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint5 == null) {
        break missingId;
      }

      // No lookup is done for this field because the root is reused.
      // ViewBindings.findChildViewById searches only beneath the root's children and would not
      // return the root itself.
      FrameLayout vgBottomSheetGosServices = (FrameLayout) rootView;

      return new BottomSheetChangeNumberCupisBinding((FrameLayout) rootView, btnContinue, tvPoint1,
          tvPoint5, vgBottomSheetGosServices);
    }
    // Only the three looked-up ids can reach this point, so the message can name btnContinue,
    // tvPoint1 or tvPoint5, never the root container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
