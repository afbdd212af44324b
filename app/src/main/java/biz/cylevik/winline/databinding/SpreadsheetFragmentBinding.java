/*
 * Binds the spreadsheet_fragment layout, a ConstraintLayout root with two image views, a
 * FrameLayout, a RecyclerView, two text views and a LinearLayout. Each child gets a final field.
 * Both inflate methods lead to bind, which resolves the seven children in a fixed order and throws
 * a NullPointerException naming the first absent id. One child has the id rootView, which forces
 * the binding's own root into a field named rootView_. Keep the two apart when changing this
 * class.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class SpreadsheetFragmentBinding implements ViewBinding {
  /**
   * The name rootView is taken by the public field for the child with that id, so the root is held
   * here and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivBear;

  @NonNull
  public final ImageView ivQuestion;

  /**
   * This is the FrameLayout child whose id is rootView, not the root of the binding.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final LinearLayout vgType;

  private SpreadsheetFragmentBinding(@NonNull ConstraintLayout rootView_, @NonNull ImageView ivBear,
      @NonNull ImageView ivQuestion, @NonNull FrameLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull LinearLayout vgType) {
    this.rootView_ = rootView_;
    this.ivBear = ivBear;
    this.ivQuestion = ivQuestion;
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.vgType = vgType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SpreadsheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreadsheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; the parent, if given, only lends
    // layout parameters.
    View root = inflater.inflate(R.layout.spreadsheet_fragment, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreadsheetFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Order decides the error: with ivBear and tvType both absent, only ivBear is named.
      id = R.id.ivBear;
      ImageView ivBear = ViewBindings.findChildViewById(rootView, id);
      if (ivBear == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      // Inside bind the names are swapped: the parameter rootView is the layout root, while the
      // local rootView_ is the FrameLayout child.
      id = R.id.rootView;
      FrameLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.vgType;
      LinearLayout vgType = ViewBindings.findChildViewById(rootView, id);
      if (vgType == null) {
        break missingId;
      }

      // The cast parameter becomes the private rootView_ root, and the local rootView_ child
      // becomes the public rootView field. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SpreadsheetFragmentBinding((ConstraintLayout) rootView, ivBear, ivQuestion,
          rootView_, rvContent, tvTitle, tvType, vgType);
    }
    // id still holds the failing lookup, so the message ends in a name of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
