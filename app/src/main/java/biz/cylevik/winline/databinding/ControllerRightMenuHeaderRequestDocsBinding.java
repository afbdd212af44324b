/*
 * Binds the request-docs header layout, a ConstraintLayout root with a request-docs button and a
 * short-name text view, to final fields. Inflation and binding are split: inflate creates the view
 * tree, and bind finds the two children by id. A binding is built only after both lookups succeed,
 * so its fields are never null.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ControllerRightMenuHeaderRequestDocsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRequestDocs;

  @NonNull
  public final TextView tvShortName;

  private ControllerRightMenuHeaderRequestDocsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRequestDocs, @NonNull TextView tvShortName) {
    this.rootView = rootView;
    this.btnRequestDocs = btnRequestDocs;
    this.tvShortName = tvShortName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerRightMenuHeaderRequestDocsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload gives the root no container layout params; choose the three-argument form if
    // it will sit inside a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerRightMenuHeaderRequestDocsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; the separate addView below handles it, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.controller_right_menu_header_request_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerRightMenuHeaderRequestDocsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups sets which id is reported: if both views are absent, btnRequestDocs
      // is named because it is checked first.
      id = R.id.btnRequestDocs;
      Button btnRequestDocs = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestDocs == null) {
        break missingId;
      }

      id = R.id.tvShortName;
      TextView tvShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvShortName == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout throws ClassCastException here.
      return new ControllerRightMenuHeaderRequestDocsBinding((ConstraintLayout) rootView,
          btnRequestDocs, tvShortName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
