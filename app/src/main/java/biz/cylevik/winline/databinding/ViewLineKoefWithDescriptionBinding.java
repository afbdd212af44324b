/*
 * Wraps the view_line_koef_with_description layout in an object whose public fields point at its
 * required child views. Either inflate overload inflates the layout, optionally attaches it, and
 * then delegates to bind. bind searches rootView for nine ids one after another and builds the
 * binding only when all of them are present. The root is reused as both rootView and vgRoot. A
 * missing child ends in a NullPointerException naming that id.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ViewLineKoefWithDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View ivKoefDown;

  @NonNull
  public final View ivKoefUp;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvKoef;

  @NonNull
  public final TextView tvKoefDescription;

  @NonNull
  public final TextView tvKoefOutrightDescription;

  @NonNull
  public final View vKoefLeftMargin;

  @NonNull
  public final View vKoefRightMargin;

  @NonNull
  public final FrameLayout vgBlock;

  /**
   * The same instance as rootView, obtained by casting rather than by an id search, unlike
   * vgBlock.
   */
  @NonNull
  public final FrameLayout vgRoot;

  /**
   * Private, so only bind in this class creates instances, and it does so only after every lookup
   * has succeeded. No checks are repeated here.
   */
  private ViewLineKoefWithDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull View ivKoefDown, @NonNull View ivKoefUp, @NonNull TextView tvBlock,
      @NonNull TextView tvKoef, @NonNull TextView tvKoefDescription,
      @NonNull TextView tvKoefOutrightDescription, @NonNull View vKoefLeftMargin,
      @NonNull View vKoefRightMargin, @NonNull FrameLayout vgBlock,
      @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.ivKoefDown = ivKoefDown;
    this.ivKoefUp = ivKoefUp;
    this.tvBlock = tvBlock;
    this.tvKoef = tvKoef;
    this.tvKoefDescription = tvKoefDescription;
    this.tvKoefOutrightDescription = tvKoefOutrightDescription;
    this.vKoefLeftMargin = vKoefLeftMargin;
    this.vKoefRightMargin = vKoefRightMargin;
    this.vgBlock = vgBlock;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLineKoefWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root view receives no layout params from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLineKoefWithDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded to false, so the result is always the inflated root, even when
    // the caller asks to attach. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_line_koef_with_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLineKoefWithDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup. For example, if tvKoef is
    // absent, the first three lookups succeed, id is left at R.id.tvKoef, and the break skips
    // straight to the throw.
    missingId: {
      id = R.id.ivKoefDown;
      View ivKoefDown = ViewBindings.findChildViewById(rootView, id);
      if (ivKoefDown == null) {
        break missingId;
      }

      id = R.id.ivKoefUp;
      View ivKoefUp = ViewBindings.findChildViewById(rootView, id);
      if (ivKoefUp == null) {
        break missingId;
      }

      id = R.id.tvBlock;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tvKoef;
      TextView tvKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvKoef == null) {
        break missingId;
      }

      id = R.id.tvKoefDescription;
      TextView tvKoefDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvKoefDescription == null) {
        break missingId;
      }

      id = R.id.tvKoefOutrightDescription;
      TextView tvKoefOutrightDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvKoefOutrightDescription == null) {
        break missingId;
      }

      id = R.id.vKoefLeftMargin;
      View vKoefLeftMargin = ViewBindings.findChildViewById(rootView, id);
      if (vKoefLeftMargin == null) {
        break missingId;
      }

      id = R.id.vKoefRightMargin;
      View vKoefRightMargin = ViewBindings.findChildViewById(rootView, id);
      if (vKoefRightMargin == null) {
        break missingId;
      }

      // vgBlock is a nested FrameLayout that has to be found by id, and it is the last check. Any
      // earlier missing view is therefore reported before this one.
      id = R.id.vgBlock;
      FrameLayout vgBlock = ViewBindings.findChildViewById(rootView, id);
      if (vgBlock == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException after all the
      // lookups have passed.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new ViewLineKoefWithDescriptionBinding((FrameLayout) rootView, ivKoefDown, ivKoefUp,
          tvBlock, tvKoef, tvKoefDescription, tvKoefOutrightDescription, vKoefLeftMargin,
          vKoefRightMargin, vgBlock, vgRoot);
    }
    // getResourceName turns the numeric id left in id into a readable resource name, so the
    // message points at the exact view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
