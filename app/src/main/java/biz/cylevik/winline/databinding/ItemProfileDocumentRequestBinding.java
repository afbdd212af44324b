/*
 * Binds an inflated item_profile_document_request layout, a FrameLayout root around one request
 * button. Both inflate overloads end in bind, which looks up the button by id and throws a
 * NullPointerException with its resource name if it is missing, so btnRequestDocs is non-null on
 * every instance.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemProfileDocumentRequestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRequestDocs;

  private ItemProfileDocumentRequestBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnRequestDocs) {
    this.rootView = rootView;
    this.btnRequestDocs = btnRequestDocs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileDocumentRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileDocumentRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the check below does it through addView, which fails on a
    // null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_profile_document_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileDocumentRequestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRequestDocs;
      Button btnRequestDocs = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestDocs == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed, otherwise ClassCastException is
      // thrown.
      return new ItemProfileDocumentRequestBinding((FrameLayout) rootView, btnRequestDocs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
