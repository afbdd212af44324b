/*
 * Binds the view_doc_identification layout, a CardView root holding three image views, a title, a
 * button label and a LinearLayout button group. bind resolves the six children by id, reuses the
 * root as mainContainer, then builds the binding through the private constructor. The inflate
 * overloads only create the tree and delegate to bind. A missing child stops binding with an
 * exception naming its id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.SizeAwareTextView;
import biz.cylevik.winline.R;

public final class ViewDocIdentificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivDoc;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final CardView mainContainer;

  @NonNull
  public final AppCompatTextView tvBtnText;

  /**
   * tvTitle is typed as SizeAwareTextView, so the view under that id must be of that class for the
   * cast in bind to pass.
   */
  @NonNull
  public final SizeAwareTextView tvTitle;

  @NonNull
  public final LinearLayout vgBtnDownload;

  private ViewDocIdentificationBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivDoc, @NonNull AppCompatImageView ivDownload,
      @NonNull AppCompatImageView ivStatus, @NonNull CardView mainContainer,
      @NonNull AppCompatTextView tvBtnText, @NonNull SizeAwareTextView tvTitle,
      @NonNull LinearLayout vgBtnDownload) {
    this.rootView = rootView;
    this.ivDoc = ivDoc;
    this.ivDownload = ivDownload;
    this.ivStatus = ivStatus;
    this.mainContainer = mainContainer;
    this.tvBtnText = tvBtnText;
    this.tvTitle = tvTitle;
    this.vgBtnDownload = vgBtnDownload;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDocIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached card that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDocIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params, because the inflater is told not to attach. addView
    // attaches the card afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_doc_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDocIdentificationBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view for the error message.
    int id;
    missingId: {
      id = R.id.ivDoc;
      AppCompatImageView ivDoc = ViewBindings.findChildViewById(rootView, id);
      if (ivDoc == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // mainContainer comes from the root by cast because the child search skips the root. The
      // cast sits between lookups, so a root that is not a CardView throws ClassCastException only
      // after ivDoc, ivDownload and ivStatus were found.
      CardView mainContainer = (CardView) rootView;

      id = R.id.tvBtnText;
      AppCompatTextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SizeAwareTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgBtnDownload;
      LinearLayout vgBtnDownload = ViewBindings.findChildViewById(rootView, id);
      if (vgBtnDownload == null) {
        break missingId;
      }

      return new ViewDocIdentificationBinding((CardView) rootView, ivDoc, ivDownload, ivStatus,
          mainContainer, tvBtnText, tvTitle, vgBtnDownload);
    }
    // Reached only by a break. For example, with tvBtnText missing, id is R.id.tvBtnText, and
    // tvTitle and vgBtnDownload are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
