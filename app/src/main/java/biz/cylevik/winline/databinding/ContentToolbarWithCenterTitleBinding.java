/*
 * Binds the content_toolbar_with_center_title layout, whose root is a Toolbar holding one title
 * TextView. bind casts the root to get the toolbar, then looks up the title by id and throws with
 * its resource name if it is absent.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ContentToolbarWithCenterTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  private ContentToolbarWithCenterTitleBinding(@NonNull Toolbar rootView,
      @NonNull Toolbar toolbar, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentToolbarWithCenterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentToolbarWithCenterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_toolbar_with_center_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentToolbarWithCenterTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is the root itself, so this cast runs before id is set and cannot take the
      // missing-view path; a root that is not a Toolbar throws ClassCastException instead.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new ContentToolbarWithCenterTitleBinding((Toolbar) rootView, toolbar, tvToolbarTitle);
    }
    // Reached only by the break, which runs after id was set to tvToolbarTitle, so that is the
    // only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
