/*
 * Gives typed access to the views of the outright_live_line layout: a LinearLayout root, a
 * description TextView, two LineKoefDescriptionView instances and an inner LinearLayout. inflate
 * builds the tree and passes it to bind. bind looks up four children by id, takes vgContent from
 * the root itself, and builds the binding only when no lookup returns null.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.LineKoefDescriptionView;

public final class OutrightLiveLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvKoefDescription;

  @NonNull
  public final LineKoefDescriptionView vKoef1;

  @NonNull
  public final LineKoefDescriptionView vKoef2;

  /**
   * Same object as rootView, so getRoot and vgContent return one view.
   */
  @NonNull
  public final LinearLayout vgContent;

  @NonNull
  public final LinearLayout vgKoefs;

  private OutrightLiveLineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvKoefDescription, @NonNull LineKoefDescriptionView vKoef1,
      @NonNull LineKoefDescriptionView vKoef2, @NonNull LinearLayout vgContent,
      @NonNull LinearLayout vgKoefs) {
    this.rootView = rootView;
    this.tvKoefDescription = tvKoefDescription;
    this.vKoef1 = vKoef1;
    this.vKoef2 = vKoef2;
    this.vgContent = vgContent;
    this.vgKoefs = vgKoefs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutrightLiveLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutrightLiveLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root, which bind needs. A true
    // attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.outright_live_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutrightLiveLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tvKoefDescription;
      TextView tvKoefDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvKoefDescription == null) {
        break missingId;
      }

      id = R.id.vKoef1;
      LineKoefDescriptionView vKoef1 = ViewBindings.findChildViewById(rootView, id);
      if (vKoef1 == null) {
        break missingId;
      }

      id = R.id.vKoef2;
      LineKoefDescriptionView vKoef2 = ViewBindings.findChildViewById(rootView, id);
      if (vKoef2 == null) {
        break missingId;
      }

      // Cast instead of looked up, since findChildViewById searches only below the root. A root of
      // another type throws ClassCastException here, after the three lookups above have passed.
      LinearLayout vgContent = (LinearLayout) rootView;

      id = R.id.vgKoefs;
      LinearLayout vgKoefs = ViewBindings.findChildViewById(rootView, id);
      if (vgKoefs == null) {
        break missingId;
      }

      return new OutrightLiveLineBinding((LinearLayout) rootView, tvKoefDescription, vKoef1, vKoef2,
          vgContent, vgKoefs);
    }
    // id is the last one assigned before the break. So an absent vKoef2 is reported even if
    // vgKoefs is also absent, because vgKoefs is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
