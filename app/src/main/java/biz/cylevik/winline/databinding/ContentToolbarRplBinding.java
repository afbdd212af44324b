/*
 * Binds the content_toolbar_rpl layout: a ConstraintLayout root holding two text views and a
 * divider view. Both inflate overloads end in bind, which finds the three children by id in order
 * and throws, naming the first absent one, before any binding is built.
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

public final class ContentToolbarRplBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvStatisticsXG;

  @NonNull
  public final TextView tvTablesRPL;

  @NonNull
  public final View vDivider;

  private ContentToolbarRplBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvStatisticsXG, @NonNull TextView tvTablesRPL, @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvStatisticsXG = tvStatisticsXG;
    this.tvTablesRPL = tvTablesRPL;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentToolbarRplBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentToolbarRplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params; attaching is done
    // afterwards by addView when asked.
    View root = inflater.inflate(R.layout.content_toolbar_rpl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentToolbarRplBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // If tvTablesRPL and vDivider are both absent, the block exits at tvTablesRPL because id was
    // last set to it before the break, and vDivider is never searched.
    missingId: {
      id = R.id.tvStatisticsXG;
      TextView tvStatisticsXG = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsXG == null) {
        break missingId;
      }

      id = R.id.tvTablesRPL;
      TextView tvTablesRPL = ViewBindings.findChildViewById(rootView, id);
      if (tvTablesRPL == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ContentToolbarRplBinding((ConstraintLayout) rootView, tvStatisticsXG, tvTablesRPL,
          vDivider);
    }
    // The exception names the missing view by its full resource name; the label and this String
    // can share the name missingId because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
