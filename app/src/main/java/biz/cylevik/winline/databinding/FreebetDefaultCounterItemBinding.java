/*
 * Wraps a layout rooted in a LinearLayout that has an icon child and a sum text child. bind checks
 * for each required child in turn and only then builds the immutable binding. A layout edit that
 * drops or renames either id therefore makes every inflate call fail at once, rather than later on
 * first use.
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

public final class FreebetDefaultCounterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFreeBetIcon;

  @NonNull
  public final TextView tvSum;

  private FreebetDefaultCounterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFreeBetIcon, @NonNull TextView tvSum) {
    this.rootView = rootView;
    this.ivFreeBetIcon = ivFreeBetIcon;
    this.tvSum = tvSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreebetDefaultCounterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreebetDefaultCounterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater size the root with the
    // parent's layout params without adding it. The addView below attaches it only on request, and
    // a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.freebet_default_counter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreebetDefaultCounterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivFreeBetIcon;
      ImageView ivFreeBetIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeBetIcon == null) {
        break missingId;
      }

      // Example: the icon is found and the sum is missing, so id is R.id.tvSum when the block
      // breaks. The thrown message then carries that id's resource name.
      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      return new FreebetDefaultCounterItemBinding((LinearLayout) rootView, ivFreeBetIcon, tvSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
