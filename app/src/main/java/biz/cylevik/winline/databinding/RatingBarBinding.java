/*
 * Wraps the rating bar layout, a LinearLayout holding a RatingBar and a Button, in typed, final
 * references. Both inflate overloads end in bind, which finds the two children by id, or throws a
 * NullPointerException naming the first absent one.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

/**
 * Each field is non-null once constructed, because bind calls the private constructor only after
 * both lookups succeed.
 */
public final class RatingBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final Button ratingBarButton;

  private RatingBarBinding(@NonNull LinearLayout rootView, @NonNull RatingBar ratingBar,
      @NonNull Button ratingBarButton) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.ratingBarButton = ratingBarButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is the separate addView step, and a null
    // parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.rating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingBarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      // ratingBar is looked up before ratingBarButton, so it is the id reported when both are
      // absent.
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingBarButton;
      Button ratingBarButton = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarButton == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new RatingBarBinding((LinearLayout) rootView, ratingBar, ratingBarButton);
    }
    // getResourceName expands the saved id to its full name, so the message reads, for example,
    // with id/ratingBarButton at the end when only the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
