/*
 * Gives typed access to the button and label of the item_freebet layout, whose root is a
 * ConstraintLayout. inflate creates the view tree and passes it to bind, which finds btnFreeBet
 * and then tvVirtualFreeBetLabel by id. If either is absent, bind throws a NullPointerException
 * naming the first one missing, so no binding exists with a null field.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemFreebetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnFreeBet;

  @NonNull
  public final AppCompatTextView tvVirtualFreeBetLabel;

  private ItemFreebetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnFreeBet,
      @NonNull AppCompatTextView tvVirtualFreeBetLabel) {
    this.rootView = rootView;
    this.btnFreeBet = btnFreeBet;
    this.tvVirtualFreeBetLabel = tvVirtualFreeBetLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreebetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root-level layout_ attributes are not turned into layout params and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreebetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate returns the new view itself; attaching happens only through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_freebet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreebetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnFreeBet;
      AppCompatButton btnFreeBet = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeBet == null) {
        break missingId;
      }

      id = R.id.tvVirtualFreeBetLabel;
      AppCompatTextView tvVirtualFreeBetLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualFreeBetLabel == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new ItemFreebetBinding((ConstraintLayout) rootView, btnFreeBet, tvVirtualFreeBetLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
