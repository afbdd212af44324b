/*
 * Binds the video_line_with_koef_view layout: a FrameLayout root with three VideoLineKoefView
 * buttons, three text views and an overlay view. inflate builds the tree and calls bind. bind
 * finds the seven children by ID and creates the binding only when all of them are found;
 * otherwise it throws with the name of the first missing ID.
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
import biz.cylevik.winline.presentation.views.VideoLineKoefView;

public final class VideoLineWithKoefViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three btnKoef fields are typed as VideoLineKoefView, so each ID must hold that view or a
   * subclass; any other type throws ClassCastException during bind.
   */
  @NonNull
  public final VideoLineKoefView btnKoef1;

  @NonNull
  public final VideoLineKoefView btnKoef2;

  @NonNull
  public final VideoLineKoefView btnKoef3;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitleMarket;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View vOverlay;

  /**
   * Called only from bind once every child was found; it stores the references and does nothing to
   * the views.
   */
  private VideoLineWithKoefViewBinding(@NonNull FrameLayout rootView,
      @NonNull VideoLineKoefView btnKoef1, @NonNull VideoLineKoefView btnKoef2,
      @NonNull VideoLineKoefView btnKoef3, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitleMarket, @NonNull TextView tvValue, @NonNull View vOverlay) {
    this.rootView = rootView;
    this.btnKoef1 = btnKoef1;
    this.btnKoef2 = btnKoef2;
    this.btnKoef3 = btnKoef3;
    this.tvSubTitle = tvSubTitle;
    this.tvTitleMarket = tvTitleMarket;
    this.tvValue = tvValue;
    this.vOverlay = vOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLineWithKoefViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays unattached, so the
    // caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLineWithKoefViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; addView runs only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.video_line_with_koef_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLineWithKoefViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btnKoef1 to vOverlay; for example, if btnKoef2 is absent, id is
    // R.id.btnKoef2 at the break, and btnKoef3 onward are skipped.
    missingId: {
      id = R.id.btnKoef1;
      VideoLineKoefView btnKoef1 = ViewBindings.findChildViewById(rootView, id);
      if (btnKoef1 == null) {
        break missingId;
      }

      id = R.id.btnKoef2;
      VideoLineKoefView btnKoef2 = ViewBindings.findChildViewById(rootView, id);
      if (btnKoef2 == null) {
        break missingId;
      }

      id = R.id.btnKoef3;
      VideoLineKoefView btnKoef3 = ViewBindings.findChildViewById(rootView, id);
      if (btnKoef3 == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleMarket;
      TextView tvTitleMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMarket == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, which fails if the layout's outermost element is another
      // type.
      return new VideoLineWithKoefViewBinding((FrameLayout) rootView, btnKoef1, btnKoef2, btnKoef3,
          tvSubTitle, tvTitleMarket, tvValue, vOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
