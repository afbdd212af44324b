/*
 * Holds typed references to the views of this registration layout, and instances are obtained
 * through inflate or bind. inflate builds the tree detached and, if asked, adds it to the parent
 * before binding. bind checks thirteen ids in a fixed order and throws with the name of the first
 * one absent, so a returned object never holds a null field. Unlike the passport binding, it has
 * no included sub-layouts: every field is a view found directly.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentRegistrationPpsEurosetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContact;

  @NonNull
  public final Button btnPps;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivPps;

  @NonNull
  public final View statusBar;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar. A layout that places the
   * platform class under this id fails the typed assignment in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContactText;

  @NonNull
  public final TextView tvContactTitle;

  @NonNull
  public final TextView tvHeaderLimit;

  @NonNull
  public final TextView tvHeaderText;

  @NonNull
  public final TextView tvPpsText;

  @NonNull
  public final TextView tvPpsTitle;

  @NonNull
  public final LinearLayout vgHeaderLimit;

  /**
   * Private, and called only by bind, which passes arguments in field order. Six TextView
   * parameters sit side by side, so swapping two of them would compile and bind the wrong text
   * views.
   */
  private FragmentRegistrationPpsEurosetBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContact, @NonNull Button btnPps, @NonNull ImageView ivContact,
      @NonNull ImageView ivPps, @NonNull View statusBar, @NonNull Toolbar toolbar,
      @NonNull TextView tvContactText, @NonNull TextView tvContactTitle,
      @NonNull TextView tvHeaderLimit, @NonNull TextView tvHeaderText, @NonNull TextView tvPpsText,
      @NonNull TextView tvPpsTitle, @NonNull LinearLayout vgHeaderLimit) {
    this.rootView = rootView;
    this.btnContact = btnContact;
    this.btnPps = btnPps;
    this.ivContact = ivContact;
    this.ivPps = ivPps;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvContactText = tvContactText;
    this.tvContactTitle = tvContactTitle;
    this.tvHeaderLimit = tvHeaderLimit;
    this.tvHeaderText = tvHeaderText;
    this.tvPpsText = tvPpsText;
    this.tvPpsTitle = tvPpsTitle;
    this.vgHeaderLimit = vgHeaderLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationPpsEurosetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationPpsEurosetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root; parent, when given,
    // only shapes that root's layout params.
    View root = inflater.inflate(R.layout.fragment_registration_pps_euroset, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that holds all thirteen ids among its descendants.
   */
  @NonNull
  public static FragmentRegistrationPpsEurosetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // Lookups run in field order, and id is updated first so that a break leaves it naming the
      // failed view. For example, if btnContact through statusBar are found but toolbar is not, id
      // holds R.id.toolbar.
      id = R.id.btnContact;
      Button btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btnPps;
      Button btnPps = ViewBindings.findChildViewById(rootView, id);
      if (btnPps == null) {
        break missingId;
      }

      id = R.id.ivContact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.ivPps;
      ImageView ivPps = ViewBindings.findChildViewById(rootView, id);
      if (ivPps == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContactText;
      TextView tvContactText = ViewBindings.findChildViewById(rootView, id);
      if (tvContactText == null) {
        break missingId;
      }

      id = R.id.tvContactTitle;
      TextView tvContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderLimit;
      TextView tvHeaderLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderLimit == null) {
        break missingId;
      }

      id = R.id.tvHeaderText;
      TextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      id = R.id.tvPpsText;
      TextView tvPpsText = ViewBindings.findChildViewById(rootView, id);
      if (tvPpsText == null) {
        break missingId;
      }

      id = R.id.tvPpsTitle;
      TextView tvPpsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPpsTitle == null) {
        break missingId;
      }

      id = R.id.vgHeaderLimit;
      LinearLayout vgHeaderLimit = ViewBindings.findChildViewById(rootView, id);
      if (vgHeaderLimit == null) {
        break missingId;
      }

      // Reached only with all thirteen views non-null. The LinearLayout cast is the last check and
      // throws a ClassCastException for any other root type.
      return new FragmentRegistrationPpsEurosetBinding((LinearLayout) rootView, btnContact, btnPps,
          ivContact, ivPps, statusBar, toolbar, tvContactText, tvContactTitle, tvHeaderLimit,
          tvHeaderText, tvPpsText, tvPpsTitle, vgHeaderLimit);
    }
    // Produces a name such as package:id/tvPpsTitle, so the message names the view. Only the first
    // missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
