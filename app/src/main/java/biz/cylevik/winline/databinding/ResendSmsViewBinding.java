/*
 * Binds the resend-SMS control: two text views and a loading animation under a LinearLayoutCompat
 * root. inflate builds the tree and bind finds the three children, throwing with the first absent
 * id's name, so a returned instance always has all three set.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ResendSmsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnResendSms;

  @NonNull
  public final TextView tvWaitResend;

  @NonNull
  public final LottieAnimationView vLoader;

  private ResendSmsViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView btnResendSms, @NonNull TextView tvWaitResend,
      @NonNull LottieAnimationView vLoader) {
    this.rootView = rootView;
    this.btnResendSms = btnResendSms;
    this.tvWaitResend = tvWaitResend;
    this.vLoader = vLoader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ResendSmsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResendSmsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is handled separately below so bind
    // gets this layout's root.
    View root = inflater.inflate(R.layout.resend_sms_view, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResendSmsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnResendSms;
      TextView btnResendSms = ViewBindings.findChildViewById(rootView, id);
      if (btnResendSms == null) {
        break missingId;
      }

      id = R.id.tvWaitResend;
      TextView tvWaitResend = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitResend == null) {
        break missingId;
      }

      id = R.id.vLoader;
      LottieAnimationView vLoader = ViewBindings.findChildViewById(rootView, id);
      if (vLoader == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ResendSmsViewBinding((LinearLayoutCompat) rootView, btnResendSms, tvWaitResend,
          vLoader);
    }
    // Example: with tvWaitResend absent, id holds R.id.tvWaitResend at the break, so that name
    // appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
