/*
 * Holds typed references to one image view and three text views of a single item layout, found
 * under the layout's LinearLayout root. inflate builds the R.layout.item_team_fund_state_4 tree
 * and hands its root to bind, and bind can also wrap a view inflated elsewhere. bind looks the
 * four ids up in a fixed order. It stops at the first one it cannot find and throws a
 * NullPointerException naming that id, so a layout edit that drops or renames one of them fails at
 * bind time instead of leaving a null field.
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

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemTeamFundState4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvTitle;

  private ItemTeamFundState4Binding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivImage, @NonNull TextView tvDescription,
      @NonNull TextView tvSum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvDescription = tvDescription;
    this.tvSum = tvSum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamFundState4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamFundState4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching is done
    // separately with addView, so bind always receives the layout's own root and never the parent.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_team_fund_state_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamFundState4Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ItemTeamFundState4Binding((LinearLayout) rootView, ivImage, tvDescription, tvSum,
          tvTitle);
    }
    // id still holds the lookup that failed, for example R.id.tvSum if the first two were found.
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
