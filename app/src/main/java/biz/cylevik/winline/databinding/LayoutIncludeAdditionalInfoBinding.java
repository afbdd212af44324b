/*
 * Binds a ConstraintLayout-rooted layout with one TextView, tvAdditionalInfo. inflate builds the
 * tree and passes the root to bind, which returns a holder with both fields set or throws a
 * NullPointerException naming the missing view.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutIncludeAdditionalInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAdditionalInfo;

  private LayoutIncludeAdditionalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAdditionalInfo) {
    this.rootView = rootView;
    this.tvAdditionalInfo = tvAdditionalInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludeAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so bind receives the inflated root; if attaching were left to the
    // inflater, it would return the parent instead.
    View root = inflater.inflate(R.layout.layout_include_additional_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeAdditionalInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the error below.
    int id;
    missingId: {
      id = R.id.tvAdditionalInfo;
      // The only required child; without it control leaves the labeled block and the id's resource
      // name is thrown.
      TextView tvAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalInfo == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; anything else throws
      // ClassCastException.
      return new LayoutIncludeAdditionalInfoBinding((ConstraintLayout) rootView, tvAdditionalInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
