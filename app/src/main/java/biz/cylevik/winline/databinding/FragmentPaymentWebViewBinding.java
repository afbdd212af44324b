/*
 * Holds typed references to the fragment_payment_web_view layout: a ProgressBar, a
 * NonLeakedWebView and the FrameLayout root, which is exposed twice, through getRoot and as
 * vgRoot. inflate builds the layout detached, optionally attaches it and passes the root to bind.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.NonLeakedWebView;
import biz.cylevik.winline.R;

public final class FragmentPaymentWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final FrameLayout vgRoot;

  @NonNull
  public final NonLeakedWebView wvCUPIS;

  private FragmentPaymentWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout vgRoot,
      @NonNull NonLeakedWebView wvCUPIS) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.vgRoot = vgRoot;
    this.wvCUPIS = wvCUPIS;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout's root; a null parent with attachToParent
    // true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_payment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentWebViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // vgRoot is the root view itself, taken by a cast rather than a child lookup; the cast runs
      // before wvCUPIS is checked, so a non-FrameLayout root throws ClassCastException even when
      // the web view is missing.
      FrameLayout vgRoot = (FrameLayout) rootView;

      id = R.id.wvCUPIS;
      NonLeakedWebView wvCUPIS = ViewBindings.findChildViewById(rootView, id);
      if (wvCUPIS == null) {
        break missingId;
      }

      return new FragmentPaymentWebViewBinding((FrameLayout) rootView, progressBar, vgRoot,
          wvCUPIS);
    }
    // Reached only from the two lookups above, so the message names either id/progressBar or
    // id/wvCUPIS.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
