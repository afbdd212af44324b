/*
 * Wraps a LinearLayout-rooted layout holding an EditText, two ImageViews, two TextViews and two
 * FrameLayouts, exposing seven children as final fields. The inflate overloads build the view
 * tree, optionally add it to a parent, then delegate to bind. bind looks the children up one by
 * one and stops at the first that is absent, throwing with that view's resource name. A returned
 * holder always has every field filled, so callers never null-check them.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class LayoutInputPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnVisibilityPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivPasswordLock;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvPasswordHint;

  @NonNull
  public final FrameLayout vgBackgroundActive;

  @NonNull
  public final FrameLayout vgPassword;

  /**
   * Private and reached only from bind, so each argument has already passed its null check.
   */
  private LayoutInputPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnVisibilityPassword, @NonNull EditText etPassword,
      @NonNull ImageView ivPasswordLock, @NonNull TextView tvError,
      @NonNull TextView tvPasswordHint, @NonNull FrameLayout vgBackgroundActive,
      @NonNull FrameLayout vgPassword) {
    this.rootView = rootView;
    this.btnVisibilityPassword = btnVisibilityPassword;
    this.etPassword = etPassword;
    this.ivPasswordLock = ivPasswordLock;
    this.tvError = tvError;
    this.tvPasswordHint = tvPasswordHint;
    this.vgBackgroundActive = vgBackgroundActive;
    this.vgPassword = vgPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; the parent, when present,
    // only supplies layout parameters here.
    View root = inflater.inflate(R.layout.layout_input_password, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputPasswordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // The labelled block gives all seven lookups one shared failure path; id is reassigned before
    // each lookup so it always holds the id last tried.
    missingId: {
      id = R.id.btnVisibilityPassword;
      ImageView btnVisibilityPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnVisibilityPassword == null) {
        break missingId;
      }

      // Example: if btnVisibilityPassword is found but etPassword is not, id equals
      // R.id.etPassword at the break, so the message names etPassword and the remaining five
      // lookups are skipped.
      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivPasswordLock;
      ImageView ivPasswordLock = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordLock == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvPasswordHint;
      TextView tvPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordHint == null) {
        break missingId;
      }

      id = R.id.vgBackgroundActive;
      FrameLayout vgBackgroundActive = ViewBindings.findChildViewById(rootView, id);
      if (vgBackgroundActive == null) {
        break missingId;
      }

      id = R.id.vgPassword;
      FrameLayout vgPassword = ViewBindings.findChildViewById(rootView, id);
      if (vgPassword == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if it is not a LinearLayout, even after
      // all seven children were found.
      return new LayoutInputPasswordBinding((LinearLayout) rootView, btnVisibilityPassword,
          etPassword, ivPasswordLock, tvError, tvPasswordHint, vgBackgroundActive, vgPassword);
    }
    // Only the first missing view in lookup order is reported; other views missing further down
    // are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
