/*
 * Connects the fragment_auth2 layout to typed fields: an included toolbar, tabs, text labels,
 * input views and a login button. inflate builds the tree and calls bind, which resolves the
 * included toolbar first and then the other ids in a fixed order, throwing at the first one that
 * is absent. The layout's top LinearLayout is stored twice, once as the private rootView_ returned
 * by getRoot and once as the public rootView. Both references point to the same object.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.auth.registration2.view.ButtonRegistrationView;
import biz.cylevik.winline.presentation.auth.registration2.view.InputLoginView;
import biz.cylevik.winline.presentation.auth.registration2.view.InputPasswordView;
import biz.cylevik.winline.presentation.auth.registration2.view.InputPhoneView;

public final class FragmentAuth2Binding implements ViewBinding {
  /**
   * The trailing underscore keeps this private field apart from the public rootView field below.
   */
  @NonNull
  private final LinearLayout rootView_;

  /**
   * A nested binding over the included toolbar layout, not a View; its views are reached through
   * its own fields.
   */
  @NonNull
  public final ToolbarRegistrationBinding incRegToolbar;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The same LinearLayout as rootView_, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvLoginMethod;

  @NonNull
  public final TextView tvPhoneMethod;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final InputLoginView vInputLogin;

  @NonNull
  public final InputPasswordView vInputPassword;

  @NonNull
  public final InputPhoneView vInputPhone;

  /**
   * Typed as ButtonRegistrationView, so callers get that view's own API instead of a plain
   * Button's.
   */
  @NonNull
  public final ButtonRegistrationView vLoginButton;

  @NonNull
  public final FrameLayout vgContent;

  @NonNull
  public final LinearLayout vgTabs;

  private FragmentAuth2Binding(@NonNull LinearLayout rootView_,
      @NonNull ToolbarRegistrationBinding incRegToolbar, @NonNull LinearLayout llContent,
      @NonNull LinearLayout rootView, @NonNull View statusBar,
      @NonNull TextView tvChangePassword, @NonNull TextView tvLoginMethod,
      @NonNull TextView tvPhoneMethod, @NonNull TextView tvTitle, @NonNull InputLoginView vInputLogin,
      @NonNull InputPasswordView vInputPassword, @NonNull InputPhoneView vInputPhone,
      @NonNull ButtonRegistrationView vLoginButton, @NonNull FrameLayout vgContent,
      @NonNull LinearLayout vgTabs) {
    this.rootView_ = rootView_;
    this.incRegToolbar = incRegToolbar;
    this.llContent = llContent;
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.tvChangePassword = tvChangePassword;
    this.tvLoginMethod = tvLoginMethod;
    this.tvPhoneMethod = tvPhoneMethod;
    this.tvTitle = tvTitle;
    this.vInputLogin = vInputLogin;
    this.vInputPassword = vInputPassword;
    this.vInputPhone = vInputPhone;
    this.vLoginButton = vLoginButton;
    this.vgContent = vgContent;
    this.vgTabs = vgTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns rootView_; the public rootView field gives the same object.
    return rootView_;
  }

  @NonNull
  public static FragmentAuth2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuth2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own LinearLayout root; the attach is done below.
    View root = inflater.inflate(R.layout.fragment_auth2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuth2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.incRegToolbar;
      // Found as a plain View; the next line wraps it in the toolbar's binding, which is what the
      // constructor stores.
      View incRegToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incRegToolbar == null) {
        break missingId;
      }
      ToolbarRegistrationBinding binding_incRegToolbar = ToolbarRegistrationBinding.bind(incRegToolbar);

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The top view is taken by a cast, not a lookup, because findChildViewById never matches the
      // root itself. The cast runs in the middle of the sequence, so a root that is not a
      // LinearLayout throws ClassCastException here, before the remaining ids are checked.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvChangePassword;
      TextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tvLoginMethod;
      TextView tvLoginMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMethod == null) {
        break missingId;
      }

      id = R.id.tvPhoneMethod;
      TextView tvPhoneMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneMethod == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vInputLogin;
      // The three input views are all required, even though the layout also has tab labels for
      // switching between login and phone methods.
      InputLoginView vInputLogin = ViewBindings.findChildViewById(rootView, id);
      if (vInputLogin == null) {
        break missingId;
      }

      id = R.id.vInputPassword;
      InputPasswordView vInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (vInputPassword == null) {
        break missingId;
      }

      id = R.id.vInputPhone;
      InputPhoneView vInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (vInputPhone == null) {
        break missingId;
      }

      id = R.id.vLoginButton;
      ButtonRegistrationView vLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (vLoginButton == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgTabs;
      LinearLayout vgTabs = ViewBindings.findChildViewById(rootView, id);
      if (vgTabs == null) {
        break missingId;
      }

      // Casts the same root again for rootView_, so both root fields hold one object. Arguments
      // follow the constructor's parameter order.
      return new FragmentAuth2Binding((LinearLayout) rootView, binding_incRegToolbar, llContent,
          rootView2, statusBar, tvChangePassword, tvLoginMethod, tvPhoneMethod, tvTitle, vInputLogin,
          vInputPassword, vInputPhone, vLoginButton, vgContent, vgTabs);
    }
    // The message names the first missing id in the order above; a missing vgTabs, for example,
    // ends in :id/vgTabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
