/*
 * Binds the input_email_view layout: a LinearLayoutCompat root with an EditText, two ImageViews, a
 * TextView and a plain View. inflate builds the tree and passes its root to bind. bind checks five
 * IDs in field order and either returns a binding exposing them or throws a NullPointerException
 * naming the first one it did not find.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class InputEmailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final TextView tvDangerLabel;

  @NonNull
  public final View vBorder;

  private InputEmailViewBinding(@NonNull LinearLayoutCompat rootView, @NonNull EditText etEmail,
      @NonNull ImageView ivClear, @NonNull ImageView ivPhone, @NonNull TextView tvDangerLabel,
      @NonNull View vBorder) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.ivClear = ivClear;
    this.ivPhone = ivPhone;
    this.tvDangerLabel = tvDangerLabel;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static InputEmailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputEmailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the returned value the layout's root, which is what bind
    // must search and cast; addView attaches it afterwards when requested.
    View root = inflater.inflate(R.layout.input_email_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputEmailViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned ahead of every lookup so the error path after the block can name whichever
    // view was missing. If etEmail and ivClear exist but ivPhone does not, the message names
    // ivPhone and the last two views are skipped.
    missingId: {
      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.tvDangerLabel;
      TextView tvDangerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDangerLabel == null) {
        break missingId;
      }

      id = R.id.vBorder;
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      // Reached only when none of the five lookups returned null; the root must be a
      // LinearLayoutCompat for the cast to succeed.
      return new InputEmailViewBinding((LinearLayoutCompat) rootView, etEmail, ivClear, ivPhone,
          tvDangerLabel, vBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
