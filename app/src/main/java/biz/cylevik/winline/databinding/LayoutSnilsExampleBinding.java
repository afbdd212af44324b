/*
 * Binds a SNILS example panel: a RelativeLayout root holding a CardView photo, a close icon, an OK
 * text, a title and a subtitle. inflate creates the tree from the layout resource and hands it to
 * bind. bind looks up the five children by ID, reuses the root as vgExample, and throws an
 * exception naming the first missing ID. getRoot and vgExample return the same object.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutSnilsExampleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvExamplePhoto;

  @NonNull
  public final ImageView ivExampleClose;

  @NonNull
  public final TextView tvExampleOk;

  @NonNull
  public final AppCompatTextView tvExampleSubTitle;

  @NonNull
  public final AppCompatTextView tvExampleTitle;

  /**
   * Refers to the same RelativeLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout vgExample;

  private LayoutSnilsExampleBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvExamplePhoto, @NonNull ImageView ivExampleClose,
      @NonNull TextView tvExampleOk, @NonNull AppCompatTextView tvExampleSubTitle,
      @NonNull AppCompatTextView tvExampleTitle, @NonNull RelativeLayout vgExample) {
    this.rootView = rootView;
    this.cvExamplePhoto = cvExamplePhoto;
    this.ivExampleClose = ivExampleClose;
    this.tvExampleOk = tvExampleOk;
    this.tvExampleSubTitle = tvExampleSubTitle;
    this.tvExampleTitle = tvExampleTitle;
    this.vgExample = vgExample;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnilsExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root that carries no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnilsExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attachment is left to addView, which throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_snils_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnilsExampleBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path can report which view was not found.
    int id;
    missingId: {
      id = R.id.cvExamplePhoto;
      // A view with this ID that is not a CardView throws ClassCastException on assignment.
      CardView cvExamplePhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvExamplePhoto == null) {
        break missingId;
      }

      id = R.id.ivExampleClose;
      ImageView ivExampleClose = ViewBindings.findChildViewById(rootView, id);
      if (ivExampleClose == null) {
        break missingId;
      }

      id = R.id.tvExampleOk;
      TextView tvExampleOk = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleOk == null) {
        break missingId;
      }

      id = R.id.tvExampleSubTitle;
      // The title and subtitle share the type AppCompatTextView, so only their IDs tell them
      // apart.
      AppCompatTextView tvExampleSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleSubTitle == null) {
        break missingId;
      }

      id = R.id.tvExampleTitle;
      AppCompatTextView tvExampleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleTitle == null) {
        break missingId;
      }

      // findChildViewById does not return the root itself, so the root is cast. A root of another
      // type throws ClassCastException here.
      RelativeLayout vgExample = (RelativeLayout) rootView;

      return new LayoutSnilsExampleBinding((RelativeLayout) rootView, cvExamplePhoto, ivExampleClose,
          tvExampleOk, tvExampleSubTitle, tvExampleTitle, vgExample);
    }
    // Example: if tvExampleOk is absent, id holds R.id.tvExampleOk, and the subtitle and title are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
