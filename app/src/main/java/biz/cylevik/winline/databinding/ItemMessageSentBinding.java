/*
 * Turns the item_message_sent layout into an object holding typed, final references to its root
 * LinearLayoutCompat and 32 descendant views. Control runs one way: either inflate overload
 * inflates the layout, adds it to a parent only when asked, and hands the root to bind. bind looks
 * up every required id in a fixed order and calls the private constructor only after all of them
 * are found. A binding therefore exists only when every lookup succeeded, so each public field can
 * be read without a null check. A missing view, or a root of the wrong class, makes bind throw
 * instead.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.base.SwipeLayout;
import biz.cylevik.winline.R;

public final class ItemMessageSentBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. bind fills it by casting the view it was given, so
   * it is the same object that was inflated or passed in.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public field is set once in the constructor and read directly by callers. There are no
   * setters, so pointing the fields at another view means calling bind again.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clQuotedImage;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout fileImageConst;

  @NonNull
  public final LinearLayout fileProperty;

  @NonNull
  public final FrameLayout flDate;

  @NonNull
  public final ImageView ivAttachedImage;

  @NonNull
  public final AppCompatImageView ivFileImage;

  @NonNull
  public final ImageView ivQuotedImage;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final ImageView ivTickImage;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llDateImage;

  @NonNull
  public final LinearLayout llMessageBody;

  @NonNull
  public final LinearLayout llQuoteBody;

  @NonNull
  public final LinearLayout message;

  @NonNull
  public final ProgressBar pbSendingMessage;

  @NonNull
  public final ProgressBar progressFileUpload;

  @NonNull
  public final RelativeLayout rlAttachedFile;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final RelativeLayout rlQuoteMessage;

  @NonNull
  public final SwipeLayout slMessage;

  @NonNull
  public final TextView tvFileError;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvQuoteSenderName;

  @NonNull
  public final TextView tvQuoteText;

  @NonNull
  public final TextView tvTextEdited;

  @NonNull
  public final TextView tvTextMessageBody;

  @NonNull
  public final TextView tvTextMessageDate;

  @NonNull
  public final TextView tvTextMessageTime;

  @NonNull
  public final TextView tvTextMessageTimeImage;

  /**
   * Private, so bind is the only caller, and every child view argument has already been checked
   * for null by then. Many parameters share a type (ten are TextViews), so swapping two arguments
   * here or at the call in bind still compiles but ties fields to the wrong views. Keep both lists
   * in the same order.
   */
  private ItemMessageSentBinding(@NonNull LinearLayoutCompat rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clQuotedImage, @NonNull View divider,
      @NonNull ConstraintLayout fileImageConst, @NonNull LinearLayout fileProperty,
      @NonNull FrameLayout flDate, @NonNull ImageView ivAttachedImage,
      @NonNull AppCompatImageView ivFileImage, @NonNull ImageView ivQuotedImage,
      @NonNull ImageView ivTick, @NonNull ImageView ivTickImage, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llDateImage, @NonNull LinearLayout llMessageBody,
      @NonNull LinearLayout llQuoteBody, @NonNull LinearLayout message,
      @NonNull ProgressBar pbSendingMessage, @NonNull ProgressBar progressFileUpload,
      @NonNull RelativeLayout rlAttachedFile, @NonNull RelativeLayout rlMessage,
      @NonNull RelativeLayout rlQuoteMessage, @NonNull SwipeLayout slMessage,
      @NonNull TextView tvFileError, @NonNull TextView tvFileName, @NonNull TextView tvFileSize,
      @NonNull TextView tvQuoteSenderName, @NonNull TextView tvQuoteText,
      @NonNull TextView tvTextEdited, @NonNull TextView tvTextMessageBody,
      @NonNull TextView tvTextMessageDate, @NonNull TextView tvTextMessageTime,
      @NonNull TextView tvTextMessageTimeImage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clQuotedImage = clQuotedImage;
    this.divider = divider;
    this.fileImageConst = fileImageConst;
    this.fileProperty = fileProperty;
    this.flDate = flDate;
    this.ivAttachedImage = ivAttachedImage;
    this.ivFileImage = ivFileImage;
    this.ivQuotedImage = ivQuotedImage;
    this.ivTick = ivTick;
    this.ivTickImage = ivTickImage;
    this.llDate = llDate;
    this.llDateImage = llDateImage;
    this.llMessageBody = llMessageBody;
    this.llQuoteBody = llQuoteBody;
    this.message = message;
    this.pbSendingMessage = pbSendingMessage;
    this.progressFileUpload = progressFileUpload;
    this.rlAttachedFile = rlAttachedFile;
    this.rlMessage = rlMessage;
    this.rlQuoteMessage = rlQuoteMessage;
    this.slMessage = slMessage;
    this.tvFileError = tvFileError;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvQuoteSenderName = tvQuoteSenderName;
    this.tvQuoteText = tvQuoteText;
    this.tvTextEdited = tvTextEdited;
    this.tvTextMessageBody = tvTextMessageBody;
    this.tvTextMessageDate = tvTextMessageDate;
    this.tvTextMessageTime = tvTextMessageTime;
    this.tvTextMessageTimeImage = tvTextMessageTimeImage;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayoutCompat, the class bind cast the root to, so
   * callers need no cast of their own.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. The root is created detached, and since the inflater
   * has no parent to build layout parameters from, those declared on the layout's root element are
   * not applied.
   */
  @NonNull
  public static ItemMessageSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout parameters of the parent's type, but
    // attachToRoot is always false here. With true, inflate would return the parent instead of the
    // layout root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_message_sent, parent, false);
    if (attachToParent) {
      // Adding the view by hand keeps root pointing at the layout root. A null parent with
      // attachToParent set to true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every child id under rootView in the order below and constructs the binding only if
   * all of them are found. The order decides what is reported: if both card_view and divider were
   * absent, the exception names card_view, because the first break leaves the block.
   */
  @NonNull
  public static ItemMessageSentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block either returns the binding or is left by a break, so the code after it
    // handles only the missing-view case.
    missingId: {
      id = R.id.card_view;
      // findChildViewById is generic and its result is assigned to a typed local. A view with this
      // id but of an unrelated class therefore fails here with ClassCastException rather than
      // returning null.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clQuotedImage;
      ConstraintLayout clQuotedImage = ViewBindings.findChildViewById(rootView, id);
      if (clQuotedImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.file_image_const;
      ConstraintLayout fileImageConst = ViewBindings.findChildViewById(rootView, id);
      if (fileImageConst == null) {
        break missingId;
      }

      id = R.id.file_property;
      LinearLayout fileProperty = ViewBindings.findChildViewById(rootView, id);
      if (fileProperty == null) {
        break missingId;
      }

      id = R.id.flDate;
      FrameLayout flDate = ViewBindings.findChildViewById(rootView, id);
      if (flDate == null) {
        break missingId;
      }

      id = R.id.ivAttachedImage;
      ImageView ivAttachedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachedImage == null) {
        break missingId;
      }

      id = R.id.ivFileImage;
      AppCompatImageView ivFileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFileImage == null) {
        break missingId;
      }

      id = R.id.ivQuotedImage;
      ImageView ivQuotedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivQuotedImage == null) {
        break missingId;
      }

      id = R.id.ivTick;
      ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.ivTickImage;
      ImageView ivTickImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTickImage == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.llDateImage;
      LinearLayout llDateImage = ViewBindings.findChildViewById(rootView, id);
      if (llDateImage == null) {
        break missingId;
      }

      id = R.id.llMessageBody;
      LinearLayout llMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (llMessageBody == null) {
        break missingId;
      }

      id = R.id.llQuoteBody;
      LinearLayout llQuoteBody = ViewBindings.findChildViewById(rootView, id);
      if (llQuoteBody == null) {
        break missingId;
      }

      id = R.id.message;
      LinearLayout message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.pbSendingMessage;
      ProgressBar pbSendingMessage = ViewBindings.findChildViewById(rootView, id);
      if (pbSendingMessage == null) {
        break missingId;
      }

      id = R.id.progress_file_upload;
      ProgressBar progressFileUpload = ViewBindings.findChildViewById(rootView, id);
      if (progressFileUpload == null) {
        break missingId;
      }

      id = R.id.rlAttachedFile;
      RelativeLayout rlAttachedFile = ViewBindings.findChildViewById(rootView, id);
      if (rlAttachedFile == null) {
        break missingId;
      }

      id = R.id.rlMessage;
      RelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.rlQuoteMessage;
      RelativeLayout rlQuoteMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlQuoteMessage == null) {
        break missingId;
      }

      id = R.id.slMessage;
      SwipeLayout slMessage = ViewBindings.findChildViewById(rootView, id);
      if (slMessage == null) {
        break missingId;
      }

      id = R.id.tvFileError;
      TextView tvFileError = ViewBindings.findChildViewById(rootView, id);
      if (tvFileError == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvQuoteSenderName;
      TextView tvQuoteSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteSenderName == null) {
        break missingId;
      }

      id = R.id.tvQuoteText;
      TextView tvQuoteText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteText == null) {
        break missingId;
      }

      id = R.id.tvTextEdited;
      TextView tvTextEdited = ViewBindings.findChildViewById(rootView, id);
      if (tvTextEdited == null) {
        break missingId;
      }

      id = R.id.tvTextMessageBody;
      TextView tvTextMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (tvTextMessageBody == null) {
        break missingId;
      }

      id = R.id.tvTextMessageDate;
      TextView tvTextMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTextMessageDate == null) {
        break missingId;
      }

      id = R.id.tvTextMessageTime;
      TextView tvTextMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTextMessageTime == null) {
        break missingId;
      }

      id = R.id.tvTextMessageTimeImage;
      TextView tvTextMessageTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (tvTextMessageTimeImage == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayoutCompat, for example when bind is handed some inner view of the layout
      // instead of its root.
      return new ItemMessageSentBinding((LinearLayoutCompat) rootView, cardView, clQuotedImage,
          divider, fileImageConst, fileProperty, flDate, ivAttachedImage, ivFileImage,
          ivQuotedImage, ivTick, ivTickImage, llDate, llDateImage, llMessageBody, llQuoteBody,
          message, pbSendingMessage, progressFileUpload, rlAttachedFile, rlMessage, rlQuoteMessage,
          slMessage, tvFileError, tvFileName, tvFileSize, tvQuoteSenderName, tvQuoteText,
          tvTextEdited, tvTextMessageBody, tvTextMessageDate, tvTextMessageTime,
          tvTextMessageTimeImage);
    }
    // Only reached through a break, so id still holds the id that failed. getResourceName turns it
    // into a package:type/entry name, for example one ending in :id/tvFileName, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch a different exception type will not
    // intercept this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
