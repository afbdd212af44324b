/*
 * Wraps the item_identification_docs_footer layout, whose LinearLayout root must contain a Button
 * with id btnConfirm and a TextView with id tvPhotoExample. inflate builds the tree, and bind
 * checks both ids in that order before creating the binding. If either is absent, bind throws a
 * NullPointerException that names the first missing id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemIdentificationDocsFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvPhotoExample;

  private ItemIdentificationDocsFooterBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull TextView tvPhotoExample) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvPhotoExample = tvPhotoExample;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdentificationDocsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdentificationDocsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the item root rather than parent. Attaching is
    // done by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_identification_docs_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdentificationDocsFooterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If both views are missing, btnConfirm is the one reported, because it is looked up first.
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvPhotoExample;
      TextView tvPhotoExample = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoExample == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups pass, and it throws a
      // ClassCastException for any other root class.
      return new ItemIdentificationDocsFooterBinding((LinearLayout) rootView, btnConfirm,
          tvPhotoExample);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
