/*
 * Binds the freebet_banner layout, whose ConstraintLayout root holds a button, an image and two
 * text views. Either inflate overload inflates the layout and passes the root to bind. bind looks
 * up the four ids in order: btnHowUsedFreeBet, ivChip, tvFreebetSum, tvTitle. It stops at the
 * first one missing and throws a NullPointerException whose message contains that id's resource
 * name, so a binding is only built when all four exist.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Instances come only from bind through the private constructor, so all four view fields and the
 * root are non-null and never reassigned.
 */
public final class FreebetBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnHowUsedFreeBet;

  @NonNull
  public final ImageView ivChip;

  @NonNull
  public final TextView tvFreebetSum;

  @NonNull
  public final TextView tvTitle;

  private FreebetBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnHowUsedFreeBet, @NonNull ImageView ivChip,
      @NonNull TextView tvFreebetSum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnHowUsedFreeBet = btnHowUsedFreeBet;
    this.ivChip = ivChip;
    this.tvFreebetSum = tvFreebetSum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreebetBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreebetBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false makes inflate return the layout root itself, which bind
    // needs. Attaching is done separately below, and it requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.freebet_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreebetBannerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btnHowUsedFreeBet;
      // The generic lookup casts at this assignment, so a view with this id that is not an
      // AppCompatButton throws ClassCastException rather than being reported as missing.
      AppCompatButton btnHowUsedFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (btnHowUsedFreeBet == null) {
        break missingId;
      }

      id = R.id.ivChip;
      ImageView ivChip = ViewBindings.findChildViewById(rootView, id);
      if (ivChip == null) {
        break missingId;
      }

      id = R.id.tvFreebetSum;
      TextView tvFreebetSum = ViewBindings.findChildViewById(rootView, id);
      if (tvFreebetSum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, and a root of any other type throws
      // ClassCastException after all four lookups have already succeeded.
      return new FreebetBannerBinding((ConstraintLayout) rootView, btnHowUsedFreeBet, ivChip,
          tvFreebetSum, tvTitle);
    }
    // Reached only through a break, so id still holds the failed lookup. For example, if
    // btnHowUsedFreeBet and ivChip are found but tvFreebetSum is not, the message names
    // id/tvFreebetSum and tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
