/*
 * Wraps the video lite layout together with its text view and download button; the LinearLayout
 * root also serves as the vgLiteRoot field. inflate builds the tree from
 * R.layout.layout_video_lite and passes it to bind. bind looks up the two child views in order and
 * fails with the id of the first one that is absent.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.ButtonDownloadApp;

public final class LayoutVideoLiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLiteText;

  @NonNull
  public final ButtonDownloadApp vgDownloadApp;

  @NonNull
  public final LinearLayout vgLiteRoot;

  private LayoutVideoLiteBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLiteText,
      @NonNull ButtonDownloadApp vgDownloadApp, @NonNull LinearLayout vgLiteRoot) {
    this.rootView = rootView;
    this.tvLiteText = tvLiteText;
    this.vgDownloadApp = vgDownloadApp;
    this.vgLiteRoot = vgLiteRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoLiteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's layout attributes into layout params,
    // so those attributes have no effect until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoLiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_lite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoLiteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvLiteText;
      TextView tvLiteText = ViewBindings.findChildViewById(rootView, id);
      if (tvLiteText == null) {
        break missingId;
      }

      id = R.id.vgDownloadApp;
      ButtonDownloadApp vgDownloadApp = ViewBindings.findChildViewById(rootView, id);
      if (vgDownloadApp == null) {
        break missingId;
      }

      // vgLiteRoot is the root itself rather than a child found by lookup, so it needs no null
      // check and is the same object as rootView. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout vgLiteRoot = (LinearLayout) rootView;

      return new LayoutVideoLiteBinding((LinearLayout) rootView, tvLiteText, vgDownloadApp,
          vgLiteRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
