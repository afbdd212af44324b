/*
 * Wraps a LinearLayout-rooted layout holding an EditText, an ImageView, a TextView and two
 * FrameLayouts, exposing each as a final field. inflate creates the view tree and passes its root
 * to bind. bind resolves the five children by id in declaration order and either returns a holder
 * with all of them or throws. The holder only stores references: it adds no listeners and changes
 * no view state.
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

public final class LayoutInputLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLogin;

  @NonNull
  public final ImageView ivLoginLock;

  @NonNull
  public final TextView tvLoginHint;

  @NonNull
  public final FrameLayout vgBackgroundActive;

  @NonNull
  public final FrameLayout vgLogin;

  /**
   * Only bind calls this, after every lookup succeeded, so no field can be null.
   */
  private LayoutInputLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etLogin,
      @NonNull ImageView ivLoginLock, @NonNull TextView tvLoginHint,
      @NonNull FrameLayout vgBackgroundActive, @NonNull FrameLayout vgLogin) {
    this.rootView = rootView;
    this.etLogin = etLogin;
    this.ivLoginLock = ivLoginLock;
    this.tvLoginHint = tvLoginHint;
    this.vgBackgroundActive = vgBackgroundActive;
    this.vgLogin = vgLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent: the root gets no parent-derived
    // layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's root, not the parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_input_login, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // A break leaves id set to the view that was not found, so the code after the block can name
    // it; success returns from inside the block.
    missingId: {
      id = R.id.etLogin;
      EditText etLogin = ViewBindings.findChildViewById(rootView, id);
      if (etLogin == null) {
        break missingId;
      }

      id = R.id.ivLoginLock;
      ImageView ivLoginLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLock == null) {
        break missingId;
      }

      id = R.id.tvLoginHint;
      TextView tvLoginHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginHint == null) {
        break missingId;
      }

      id = R.id.vgBackgroundActive;
      FrameLayout vgBackgroundActive = ViewBindings.findChildViewById(rootView, id);
      if (vgBackgroundActive == null) {
        break missingId;
      }

      id = R.id.vgLogin;
      FrameLayout vgLogin = ViewBindings.findChildViewById(rootView, id);
      if (vgLogin == null) {
        break missingId;
      }

      // The root itself is cast, not looked up; a root of another class causes a
      // ClassCastException instead of the missing-view error.
      return new LayoutInputLoginBinding((LinearLayout) rootView, etLogin, ivLoginLock, tvLoginHint,
          vgBackgroundActive, vgLogin);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so a
    // layout mismatch fails loudly instead of returning a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
