/*
 * Turns the received-message list item layout into one object that holds a typed, final reference
 * to each of its views. Callers use inflate to build the view tree from
 * R.layout.item_message_received, or hand an existing tree to bind. The bind method looks up every
 * child id in a fixed order and passes all the results to the private constructor. If any id is
 * missing, it throws a NullPointerException that names the first one not found. The root has to be
 * a LinearLayoutCompat because bind casts it. Every field is assigned once and never changes
 * afterwards.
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

public final class ItemMessageReceivedBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is LinearLayoutCompat because bind
   * casts the view it receives to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Looked up under the id card_view rather than a camel-case id. The fields fileImageConst,
   * fileProperty and progressFileUpload also come from snake-case ids.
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
  public final ImageView ivSenderPhoto;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llDateImage;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llMessageBody;

  @NonNull
  public final LinearLayout llQuoteBody;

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

  /**
   * Its type must match the SwipeLayout type that bind assigns, so changing either one means
   * changing the other.
   */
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
   * Only bind calls this constructor, so the non-null annotations hold: bind reaches it only after
   * every lookup has returned a view. Many neighbouring parameters share a type, such as the nine
   * TextViews. Reordering parameters here without the same change at the call in bind would
   * compile but put views in the wrong fields.
   */
  private ItemMessageReceivedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clQuotedImage, @NonNull View divider,
      @NonNull ConstraintLayout fileImageConst, @NonNull LinearLayout fileProperty,
      @NonNull FrameLayout flDate, @NonNull ImageView ivAttachedImage,
      @NonNull AppCompatImageView ivFileImage, @NonNull ImageView ivQuotedImage,
      @NonNull ImageView ivSenderPhoto, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llDateImage, @NonNull LinearLayout llMessage,
      @NonNull LinearLayout llMessageBody, @NonNull LinearLayout llQuoteBody,
      @NonNull ProgressBar pbSendingMessage, @NonNull ProgressBar progressFileUpload,
      @NonNull RelativeLayout rlAttachedFile, @NonNull RelativeLayout rlMessage,
      @NonNull RelativeLayout rlQuoteMessage, @NonNull SwipeLayout slMessage,
      @NonNull TextView tvFileError, @NonNull TextView tvFileName, @NonNull TextView tvFileSize,
      @NonNull TextView tvQuoteSenderName, @NonNull TextView tvQuoteText,
      @NonNull TextView tvTextEdited, @NonNull TextView tvTextMessageBody,
      @NonNull TextView tvTextMessageDate, @NonNull TextView tvTextMessageTime,
      @NonNull TextView tvTextMessageTimeImage) {
    // Assignment is one-to-one. No view is checked, copied or configured here.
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
    this.ivSenderPhoto = ivSenderPhoto;
    this.llDate = llDate;
    this.llDateImage = llDateImage;
    this.llMessage = llMessage;
    this.llMessageBody = llMessageBody;
    this.llQuoteBody = llQuoteBody;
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
   * The return type is narrowed from View to LinearLayoutCompat, so callers get the concrete root
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment. The layout parameters of the root are therefore not
   * resolved against any container.
   */
  @NonNull
  public static ItemMessageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, so the returned view is the item root rather than the
    // parent, which LayoutInflater would return if it attached the view itself. The parent is
    // still passed so that the root's layout parameters can be generated from it.
    View root = inflater.inflate(R.layout.item_message_received, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView call, but the lookups start from root, so attaching does
    // not change what is found.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayoutCompat and whose descendants carry all 31
   * listed ids, no matter how the tree was built.
   */
  @NonNull
  public static ItemMessageReceivedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and leads to the
    // error code below it. At that point id still holds the id that was not found.
    missingId: {
      // findChildViewById returns null when no view with the id is found. Its generic result is
      // cast implicitly at the assignment, so a view of the wrong class causes a
      // ClassCastException rather than the missing-view error.
      id = R.id.card_view;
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

      // The lookup order only decides which id gets reported when several are missing. For
      // example, if both flDate and tvFileName are absent, only flDate is named, because its
      // lookup comes first.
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

      id = R.id.ivSenderPhoto;
      ImageView ivSenderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSenderPhoto == null) {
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

      id = R.id.llMessage;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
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

      id = R.id.pbSendingMessage;
      ProgressBar pbSendingMessage = ViewBindings.findChildViewById(rootView, id);
      if (pbSendingMessage == null) {
        break missingId;
      }

      // The field is progressFileUpload, but the lookup uses the id progress_file_upload, so
      // renaming the id in the layout means changing it here too.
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
      // SwipeLayout comes from biz.cylevik.base. The layout's element for this id must be that
      // class or a subclass, because the assignment casts the found view to it.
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

      // If a layout change drops this id, every bind fails from here on, even though the lookups
      // before it succeeded.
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

      // The root is cast only here, after all lookups have passed. A root of any other class gets
      // through every lookup and then fails with a ClassCastException.
      return new ItemMessageReceivedBinding((LinearLayoutCompat) rootView, cardView, clQuotedImage,
          divider, fileImageConst, fileProperty, flDate, ivAttachedImage, ivFileImage,
          ivQuotedImage, ivSenderPhoto, llDate, llDateImage, llMessage, llMessageBody, llQuoteBody,
          pbSendingMessage, progressFileUpload, rlAttachedFile, rlMessage, rlQuoteMessage,
          slMessage, tvFileError, tvFileName, tvFileSize, tvQuoteSenderName, tvQuoteText,
          tvTextEdited, tvTextMessageBody, tvTextMessageDate, tvTextMessageTime,
          tvTextMessageTimeImage);
    }
    // Converts the numeric id to its full resource name, in the form package:type/entry. For
    // example, a missing tvFileName is reported as the winline package's id/tvFileName entry
    // instead of as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, so callers see which
    // required view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
