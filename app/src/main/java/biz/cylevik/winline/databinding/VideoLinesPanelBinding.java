/*
 * Wraps the inflated video_lines_panel layout, whose root is a FrameLayout, and exposes the
 * layout's views as final fields. These are a bet view, a horizontal scroll view, a linear
 * container and five VideoLineWithCoefficient panels. The inflate overloads build the view tree
 * and pass it to bind. bind looks up each child by id in a fixed order, then builds the binding
 * through the private constructor, so every instance comes from bind. If any child is absent, bind
 * throws rather than return a partly filled binding.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.detailed.header.custom_view.VideoLineBetView;
import biz.cylevik.winline.presentation.detailed.header.custom_view.VideoLineWithCoefficient;

public final class VideoLinesPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoLineBetView betView;

  @NonNull
  public final FrameLayout flVideoPanel;

  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final HorizontalScrollView llHorizScroll;

  /**
   * The five panels are separate fields, each bound to its own id from vlLinePanel1 to
   * vlLinePanel5, and none of them is optional.
   */
  @NonNull
  public final VideoLineWithCoefficient vlLinePanel1;

  @NonNull
  public final VideoLineWithCoefficient vlLinePanel2;

  @NonNull
  public final VideoLineWithCoefficient vlLinePanel3;

  @NonNull
  public final VideoLineWithCoefficient vlLinePanel4;

  @NonNull
  public final VideoLineWithCoefficient vlLinePanel5;

  private VideoLinesPanelBinding(@NonNull FrameLayout rootView, @NonNull VideoLineBetView betView,
      @NonNull FrameLayout flVideoPanel, @NonNull LinearLayoutCompat llContainer,
      @NonNull HorizontalScrollView llHorizScroll, @NonNull VideoLineWithCoefficient vlLinePanel1,
      @NonNull VideoLineWithCoefficient vlLinePanel2, @NonNull VideoLineWithCoefficient vlLinePanel3,
      @NonNull VideoLineWithCoefficient vlLinePanel4, @NonNull VideoLineWithCoefficient vlLinePanel5) {
    this.rootView = rootView;
    this.betView = betView;
    this.flVideoPanel = flVideoPanel;
    this.llContainer = llContainer;
    this.llHorizScroll = llHorizScroll;
    this.vlLinePanel1 = vlLinePanel1;
    this.vlLinePanel2 = vlLinePanel2;
    this.vlLinePanel3 = vlLinePanel3;
    this.vlLinePanel4 = vlLinePanel4;
    this.vlLinePanel5 = vlLinePanel5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLinesPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLinesPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies the root's layout params,
    // and addView below does any attaching. A true attachToParent needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.video_lines_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLinesPanelBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view for the error message.
    int id;
    missingId: {
      id = R.id.betView;
      // findChildViewById searches only the root's children and their descendants, not the root
      // itself, and returns null when rootView is not a ViewGroup. The result is cast to the
      // declared type, so a view of another class under this id throws ClassCastException instead
      // of the missing-id error.
      VideoLineBetView betView = ViewBindings.findChildViewById(rootView, id);
      if (betView == null) {
        break missingId;
      }

      // flVideoPanel is taken from the root by cast because the child search never includes the
      // root. A root that is not a FrameLayout throws ClassCastException here, before any of the
      // lookups after betView run.
      FrameLayout flVideoPanel = (FrameLayout) rootView;

      id = R.id.llContainer;
      LinearLayoutCompat llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llHorizScroll;
      HorizontalScrollView llHorizScroll = ViewBindings.findChildViewById(rootView, id);
      if (llHorizScroll == null) {
        break missingId;
      }

      id = R.id.vlLinePanel1;
      VideoLineWithCoefficient vlLinePanel1 = ViewBindings.findChildViewById(rootView, id);
      if (vlLinePanel1 == null) {
        break missingId;
      }

      id = R.id.vlLinePanel2;
      VideoLineWithCoefficient vlLinePanel2 = ViewBindings.findChildViewById(rootView, id);
      if (vlLinePanel2 == null) {
        break missingId;
      }

      id = R.id.vlLinePanel3;
      VideoLineWithCoefficient vlLinePanel3 = ViewBindings.findChildViewById(rootView, id);
      if (vlLinePanel3 == null) {
        break missingId;
      }

      id = R.id.vlLinePanel4;
      VideoLineWithCoefficient vlLinePanel4 = ViewBindings.findChildViewById(rootView, id);
      if (vlLinePanel4 == null) {
        break missingId;
      }

      id = R.id.vlLinePanel5;
      VideoLineWithCoefficient vlLinePanel5 = ViewBindings.findChildViewById(rootView, id);
      if (vlLinePanel5 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root is cast to FrameLayout once more for
      // the private field.
      return new VideoLinesPanelBinding((FrameLayout) rootView, betView, flVideoPanel, llContainer,
          llHorizScroll, vlLinePanel1, vlLinePanel2, vlLinePanel3, vlLinePanel4, vlLinePanel5);
    }
    // Reached only through a break, with id still holding the first id that failed. For example,
    // if vlLinePanel3 is missing, id equals R.id.vlLinePanel3 and panels 4 and 5 are never
    // searched. getResourceName turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
