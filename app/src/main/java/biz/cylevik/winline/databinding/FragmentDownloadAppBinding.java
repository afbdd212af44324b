/*
 * Gives typed access to the download app screen, whose root is a RelativeLayout holding a logo
 * block, a title, four numbered text lines, a divider, a download button view and a light logo
 * toolbar include. inflate builds the view tree and delegates to bind. bind fetches twelve
 * children by id in the same order the fields are declared and wraps the include in its own
 * binding, then either builds the holder or throws naming the first id it could not find. All
 * fields are final and set once in the private constructor, so a binding never changes after bind
 * returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.ButtonDownloadApp;

public final class FragmentDownloadAppBinding implements ViewBinding {
  /**
   * getRoot returns this field, and because it is typed RelativeLayout, bind's cast requires the
   * layout's top element to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This holds the nested binding built over the include in bind, not the include's view itself.
   */
  @NonNull
  public final ToolbarWithLogoLightBinding incToolbar;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvLogoHeader;

  @NonNull
  public final TextView tvLogoSubHeader;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final View vLogoDivider;

  @NonNull
  public final ButtonDownloadApp vgDownloadApp;

  private FragmentDownloadAppBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarWithLogoLightBinding incToolbar, @NonNull ImageView ivLogo,
      @NonNull View statusBar, @NonNull TextView tvFour, @NonNull TextView tvLogoHeader,
      @NonNull TextView tvLogoSubHeader, @NonNull TextView tvOne, @NonNull TextView tvThree,
      @NonNull TextView tvTitle, @NonNull TextView tvTwo, @NonNull View vLogoDivider,
      @NonNull ButtonDownloadApp vgDownloadApp) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.ivLogo = ivLogo;
    this.statusBar = statusBar;
    this.tvFour = tvFour;
    this.tvLogoHeader = tvLogoHeader;
    this.tvLogoSubHeader = tvLogoSubHeader;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTitle = tvTitle;
    this.tvTwo = tvTwo;
    this.vLogoDivider = vLogoDivider;
    this.vgDownloadApp = vgDownloadApp;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, so callers get the layout class
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, and attaching happens below, so attachToParent
    // true with a null parent cannot work.
    View root = inflater.inflate(R.layout.fragment_download_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order, which is alphabetical rather than numeric: if tvOne and tvFour
    // are both missing, the break happens at tvFour and the message names that id.
    missingId: {
      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The include is bound before the eleven remaining ids are checked, so a failure inside the
      // toolbar is reported first.
      ToolbarWithLogoLightBinding binding_incToolbar = ToolbarWithLogoLightBinding.bind(incToolbar);

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvFour;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tvLogoHeader;
      TextView tvLogoHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoHeader == null) {
        break missingId;
      }

      id = R.id.tvLogoSubHeader;
      TextView tvLogoSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoSubHeader == null) {
        break missingId;
      }

      id = R.id.tvOne;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tvThree;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTwo;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.vLogoDivider;
      View vLogoDivider = ViewBindings.findChildViewById(rootView, id);
      if (vLogoDivider == null) {
        break missingId;
      }

      id = R.id.vgDownloadApp;
      ButtonDownloadApp vgDownloadApp = ViewBindings.findChildViewById(rootView, id);
      if (vgDownloadApp == null) {
        break missingId;
      }

      // The twelve children and the cast root are passed by position, so the argument order must
      // match the constructor's parameters. Seven of them share the TextView type, so a swap would
      // still compile and would bind the wrong text views.
      return new FragmentDownloadAppBinding((RelativeLayout) rootView, binding_incToolbar, ivLogo,
          statusBar, tvFour, tvLogoHeader, tvLogoSubHeader, tvOne, tvThree, tvTitle, tvTwo,
          vLogoDivider, vgDownloadApp);
    }
    // The id left in place at the break names the missing view, as in id/vgDownloadApp when only
    // the download button view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
