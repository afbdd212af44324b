/*
 * Binds the input_email_fragment layout. Its LinearLayout root carries a ButtonRegistrationView,
 * an InputEmailView, a nested LinearLayout, a FrameLayout, two TextViews, a ProgressBar, a plain
 * View and an included layout exposed as a ToolbarRegistrationBinding. inflate creates the tree
 * and hands its root to bind. bind looks up the nine IDs in declaration order and builds the
 * nested toolbar binding as soon as its root is found. It either returns the populated binding or
 * throws a NullPointerException naming the first ID it could not find.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.auth.registration2.view.ButtonRegistrationView;
import biz.cylevik.winline.presentation.auth.registration2.view.InputEmailView;

public final class InputEmailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonRegistrationView btnContinue;

  /**
   * Nested binding for the included subtree rather than the subtree's root view; the included
   * layout's views are reached through it.
   */
  @NonNull
  public final ToolbarRegistrationBinding incRegToolbar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final InputEmailView vInputEmail;

  @NonNull
  public final FrameLayout vgContent;

  private InputEmailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonRegistrationView btnContinue, @NonNull ToolbarRegistrationBinding incRegToolbar,
      @NonNull LinearLayout llContent, @NonNull ProgressBar progressBar, @NonNull View statusBar,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull InputEmailView vInputEmail,
      @NonNull FrameLayout vgContent) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.incRegToolbar = incRegToolbar;
    this.llContent = llContent;
    this.progressBar = progressBar;
    this.statusBar = statusBar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vInputEmail = vInputEmail;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching by hand afterwards keeps root as the
    // inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.input_email_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputEmailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path below while id keeps the ID
    // being searched. For example, if every view up to tvTitle is present but vInputEmail is
    // absent, the message names vInputEmail and vgContent is not searched.
    missingId: {
      id = R.id.btnContinue;
      ButtonRegistrationView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.incRegToolbar;
      View incRegToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incRegToolbar == null) {
        break missingId;
      }
      // Binding the include here, before the later lookups, means any exception from
      // ToolbarRegistrationBinding.bind is thrown before a missing llContent or later view could
      // be reported.
      ToolbarRegistrationBinding binding_incRegToolbar = ToolbarRegistrationBinding.bind(incRegToolbar);

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vInputEmail;
      InputEmailView vInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (vInputEmail == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root cast requires a LinearLayout root, otherwise
      // ClassCastException is thrown.
      return new InputEmailFragmentBinding((LinearLayout) rootView, btnContinue,
          binding_incRegToolbar, llContent, progressBar, statusBar, tvSubtitle, tvTitle,
          vInputEmail, vgContent);
    }
    // Only reached by a break, so id is the first absent ID in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
