/*
 * Holds direct references to the views of the fragment_ordering_call layout under a LinearLayout
 * root, including an order-call button, an included light toolbar, a timer image, several text
 * views and three LinearLayout groups. inflate creates the view tree from the layout and hands it
 * to bind, which can also be called on an already inflated tree. bind looks up the ten required
 * views in a fixed order and either returns a fully populated object or throws on the first one
 * absent.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentOrderingCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOrderCall;

  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvDescriptionCallOrdered;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgBottomDialog;

  @NonNull
  public final LinearLayout vgContent;

  @NonNull
  public final LinearLayout vgOrderCall;

  /**
   * Private, so only bind creates instances, after confirming that none of the ten references is
   * null.
   */
  private FragmentOrderingCallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOrderCall, @NonNull ToolbarWithLogoLightBinding incToolbar,
      @NonNull ImageView ivTimer, @NonNull View statusBar,
      @NonNull TextView tvDescriptionCallOrdered, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull LinearLayout vgBottomDialog,
      @NonNull LinearLayout vgContent, @NonNull LinearLayout vgOrderCall) {
    this.rootView = rootView;
    this.btnOrderCall = btnOrderCall;
    this.incToolbar = incToolbar;
    this.ivTimer = ivTimer;
    this.statusBar = statusBar;
    this.tvDescriptionCallOrdered = tvDescriptionCallOrdered;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vgBottomDialog = vgBottomDialog;
    this.vgContent = vgContent;
    this.vgOrderCall = vgOrderCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderingCallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a container, and nothing attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and only then added to parent when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ordering_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderingCallBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break reports the failing view. With only
    // vgOrderCall missing, nine lookups succeed first and the error names vgOrderCall.
    missingId: {
      id = R.id.btnOrderCall;
      TextView btnOrderCall = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderCall == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The include is turned into its nested binding at once, before the timer and text lookups
      // that follow.
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

      id = R.id.ivTimer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvDescriptionCallOrdered;
      TextView tvDescriptionCallOrdered = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionCallOrdered == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgBottomDialog;
      LinearLayout vgBottomDialog = ViewBindings.findChildViewById(rootView, id);
      if (vgBottomDialog == null) {
        break missingId;
      }

      id = R.id.vgContent;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgOrderCall;
      LinearLayout vgOrderCall = ViewBindings.findChildViewById(rootView, id);
      if (vgOrderCall == null) {
        break missingId;
      }

      // Reaching this return means all ten views were found; the root must be a LinearLayout or
      // the cast throws ClassCastException.
      return new FragmentOrderingCallBinding((LinearLayout) rootView, btnOrderCall, binding_incToolbar,
          ivTimer, statusBar, tvDescriptionCallOrdered, tvSubTitle, tvTitle, vgBottomDialog,
          vgContent, vgOrderCall);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
