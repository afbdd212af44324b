/*
 * Binds the call-ordered screen, whose LinearLayout root holds a registration button, an included
 * registration toolbar, an image, a status bar view, two texts and a content container. The
 * included toolbar is found as a plain View and wrapped by ToolbarRegistrationBinding.bind, so
 * this binding holds a nested binding rather than the raw view. inflate delegates to bind, which
 * stops at the first absent id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.auth.registration2.view.ButtonRegistrationView;

public final class CallOrderedFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonRegistrationView btnAction;

  @NonNull
  public final ToolbarRegistrationBinding incRegToolbar;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vgContent;

  private CallOrderedFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonRegistrationView btnAction,
      @NonNull ToolbarRegistrationBinding incRegToolbar, @NonNull ImageView ivContact,
      @NonNull View statusBar, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull FrameLayout vgContent) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.incRegToolbar = incRegToolbar;
    this.ivContact = ivContact;
    this.statusBar = statusBar;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallOrderedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallOrderedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens through addView, which throws
    // if the flag is true and the parent is null.
    View root = inflater.inflate(R.layout.call_ordered_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallOrderedFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnAction;
      ButtonRegistrationView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.incRegToolbar;
      // The toolbar is looked up as a plain View because the field stores another binding type;
      // the null check here covers only the include itself, not its inner views.
      View incRegToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incRegToolbar == null) {
        break missingId;
      }
      // If ToolbarRegistrationBinding.bind throws, the exception leaves this method directly,
      // bypassing the message built below, and the lookups for ivContact through vgContent never
      // run.
      ToolbarRegistrationBinding binding_incRegToolbar = ToolbarRegistrationBinding.bind(incRegToolbar);

      id = R.id.ivContact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and the nested toolbar binding, not the toolbar view, is
      // what gets stored.
      return new CallOrderedFragmentBinding((LinearLayout) rootView, btnAction, binding_incRegToolbar,
          ivContact, statusBar, tvDesc, tvTitle, vgContent);
    }
    // The lookups run in a fixed order, so a missing btnAction is reported even when later views
    // are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
