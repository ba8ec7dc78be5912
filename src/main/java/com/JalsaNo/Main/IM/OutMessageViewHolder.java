/*
 * Binds one outgoing chat row. It builds styled text from RowIMData.message, shows at most one
 * delivery-status icon from iMessageStatus, and shows either a text bubble or a media block sized
 * from the adapter's screen dimensions. For media rows, the text after the first newline is the
 * file path; the file is loaded into mediaImage and media_status decides which progress, cancel
 * and upload controls are visible. Binding also starts compress-and-upload when the row's msg_id
 * is in the adapter's shared pending list, and consumes that entry first. The cancel and upload
 * buttons and the image use this holder as their click listener, and setProgress receives payload
 * progress from the adapter.
 */
package com.JalsaNo.Main.IM;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Main.ArchiverPackage.DisposableWrapper;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MediaUtils;
import com.JalsaNo.Util.TextViewLinkHandler;

import java.io.File;
import java.text.Bidi;

public class OutMessageViewHolder extends BaseMessageViewHolder {
    public final TextView outMessageText;
    public final ImageView sentStatusIcon;
    public final ImageView deliveredStatusIcon;
    public final ImageView readStatusIcon;
    public final ImageView waitingStatusIcon;
    public final LinearLayout rightLinearLayout;
    public final ImageView mediaImage;
    public final ImageView mediaIcon;
    public final TextView mediaCaptionText;
    public final RelativeLayout mediaWrapper;
    public final ImageButton cancelButton;
    public final ImageButton uploadButton;
    public final ProgressBar customProgressBar;
    public final ProgressBar uploadProgressBar;
    public final ImageView videoIcon;
    public final ImageView failedStatusIcon;
    public final ImageView resendIcon;

    public OutMessageViewHolder(View itemView , MessagesAdapter adapter, Context context) {
        super(itemView, adapter, context);

        outMessageText = itemView.findViewById(R.id.OutmessegeId);
        sentStatusIcon = itemView.findViewById(R.id.OutImageSentId);
        deliveredStatusIcon = itemView.findViewById(R.id.OutImageDeliverId);
        readStatusIcon = itemView.findViewById(R.id.OutImageReadId);
        waitingStatusIcon = itemView.findViewById(R.id.OutImageWaitingId);
        failedStatusIcon = itemView.findViewById(R.id.OutImageFailedId);
        rightLinearLayout = itemView.findViewById(R.id.linearLayoutRight);
        itemView.findViewById(R.id.relativeLayoutRight);
        resendIcon = itemView.findViewById(R.id.resendIcon);
        mediaImage = itemView.findViewById(R.id.OutImageId);
        mediaIcon = itemView.findViewById(R.id.outMediaIcon);
        mediaCaptionText = itemView.findViewById(R.id.OutTextImageId);
        videoIcon = itemView.findViewById(R.id.out_video_ic);
        customProgressBar = itemView.findViewById(R.id.outCustomProgress);
        uploadProgressBar = itemView.findViewById(R.id.outProgress);
        cancelButton = itemView.findViewById(R.id.outCancel);
        uploadButton = itemView.findViewById(R.id.outUpload);
        mediaWrapper = itemView.findViewById(R.id.outRLMediaWrapper);
        // The tag lets a click handler get this holder back from the clicked button.
        cancelButton.setTag(this);
        uploadButton.setTag(this);

        cancelButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        mediaImage.setOnClickListener(this);
    }

    @Override
    public void bind(RowIMData item) {
        // The current adapter position is passed on so an upload can report which row it belongs
        // to.
        bind(item , getAdapterPosition());
    }

    /**
     * Binds the item to the views.
     * @param position the position of the item at adapter
     */
    private void bind(RowIMData item , int position) {
        SpannableStringBuilder mymessage;
        if (item.isFilePath) {
            String stringBuilderText = item.message;

            // For file rows only the header up to and including "):" is kept, e.g. "Bob
            // (x):\n/sdcard/a.jpg" keeps "Bob (x):"; if "):" is absent, idx is 1 and only the
            // first character is kept.
            int idx = stringBuilderText.indexOf("):") + 2;
            mymessage = new SpannableStringBuilder(stringBuilderText.substring(0, idx));
            mymessage.setSpan(new RelativeSizeSpan(0.7f), 0, mymessage.length(), 0);
            mymessage.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, mymessage.length(), 0);
        } else {
            // Text rows keep the whole message plus two spaces, and only the header up to "):" is
            // shrunk to 70% and made bold italic; without "):" just the first character is styled.
            mymessage = new SpannableStringBuilder(item.message + "  ");
            int idx = mymessage.toString().indexOf("):") + 2;
            mymessage.setSpan(new RelativeSizeSpan(0.7f), 0, idx, 0);
            mymessage.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, idx, 0);


            // Bidi finds the base direction, defaulting to left-to-right; every text bubble gets
            // twelve trailing no-break spaces, and right-to-left text under 42 characters gets a
            // U+200E left-to-right mark before them instead of a plain space.
            Bidi mBidi = new Bidi(mymessage.toString(), Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
            if (!mBidi.baseIsLeftToRight()) {
                Log.v("PTT", "message.text.length getchats sss " + mymessage.length());
                if (mymessage.length() >= 42)
                    mymessage.append(" \u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0");
                else if (mymessage.length() < 42)
                    mymessage.append("\u200E\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0");

            } else
                mymessage.append(" \u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0");
        }

        int iMessageStatus = item.iMessageStatus;
        // Holders are recycled, so every status icon is hidden first; otherwise a reused view
        // could keep the previous row's icon, and a status outside 0 to 4 leaves them all hidden.
        sentStatusIcon.setVisibility(View.GONE);
        deliveredStatusIcon.setVisibility(View.GONE);
        readStatusIcon.setVisibility(View.GONE);
        waitingStatusIcon.setVisibility(View.GONE);
        failedStatusIcon.setVisibility(View.GONE);
        resendIcon.setVisibility(View.GONE);

        switch (iMessageStatus) {
            case 0: // Waiting for sending
                waitingStatusIcon.setVisibility(View.VISIBLE);

                break;

            case 1: // Sending failed
                // A failed row that was resent shows the resend icon in place of the failed icon.
                boolean isResend = item.isResent;
                failedStatusIcon.setVisibility(isResend ? View.GONE : View.VISIBLE);
                resendIcon.setVisibility(isResend ? View.VISIBLE : View.GONE);

                break;

            case 2: // The message was sent to the TORNADO server.
                sentStatusIcon.setVisibility(View.VISIBLE);
                break;

            case 3: // The message was delivered to the user's mobile device.
                deliveredStatusIcon.setVisibility(View.VISIBLE);
                break;

            case 4: // The message was read by the user.
                readStatusIcon.setVisibility(View.VISIBLE);
                break;
        }

        rightLinearLayout.setVisibility(View.VISIBLE);
        boolean isFilePath = item.isFilePath;
        // The media block is used only for file rows on devices other than E880; an E880 shows a
        // not-supported text instead.
        if (isFilePath && !DeviceModel.isE880Device()) {
            outMessageText.setVisibility(View.GONE);
            // The image takes two thirds of the screen width and a third of its height, e.g. 1080
            // by 1920 gives 720 by 640.
            mediaImage.getLayoutParams().width = (int) (adapter.getScreenWidth() / 1.5);
            mediaImage.getLayoutParams().height = (int) (adapter.getScreenHeight() / 3);
            mediaCaptionText.getLayoutParams().width = (int) (adapter.getScreenWidth() / 1.5);
            mediaWrapper.setVisibility(View.VISIBLE);
            mediaCaptionText.setText(mymessage);
            // The path is everything after the first newline, or the whole message if there is
            // none, and mediaName is the part after the last slash.
            String stringBuilderPath = item.message.substring(item.message.indexOf("\n") + 1);
            String mediaName = stringBuilderPath.substring(stringBuilderPath.lastIndexOf("/") + 1);
            File file = new File(stringBuilderPath);
            // A missing file under /hs/ falls back to the same name under the app's
            // JalsaNo/ss folder.
            if (!file.exists() && stringBuilderPath.contains("/hs/")) {
                String s = JalsaNoApplication.getAppContext().getExternalFilesDir("JalsaNo").getAbsolutePath() + "/ss/" + mediaName;
                file = new File(s);
            }
            // The guessed type sets the wrapper size; a type outside audio, file, image and video
            // leaves the wrapper with the layout params of its previous binding.
            MediaUtils.MediaType mediaType = MediaUtils.guessType(file.getPath());
            if (mediaType == MediaUtils.MediaType.AUDIO) {
                if (JalsaNoMain.screenSizeMeasure.getDensitySize() < 1.5) {
                    // Audio takes the width divided by 1.3, e.g. 830 of 1080, and the height
                    // divided by 5 below density 1.5 or by 8.5 otherwise, e.g. 384 or 225 of 1920.
                    mediaWrapper.getLayoutParams().width = (int) (adapter.getScreenWidth() / 1.3);
                    mediaWrapper.getLayoutParams().height = (int) (adapter.getScreenHeight() / 5);
                } else {
                    mediaWrapper.getLayoutParams().width = (int) (adapter.getScreenWidth() / 1.3);
                    mediaWrapper.getLayoutParams().height = (int) (adapter.getScreenHeight() / 8.5);
                }
                mediaImage.setScaleType(ImageView.ScaleType.FIT_XY);
            }else if (mediaType == MediaUtils.MediaType.FILE) {
                if (JalsaNoMain.screenSizeMeasure.getDensitySize() < 1.5) {
                    // Files take the width divided by 2.5, e.g. 432 of 1080, and the height
                    // divided by 4 or 6 depending on density.
                    mediaWrapper.getLayoutParams().width = (int) (adapter.getScreenWidth() / 2.5);
                    mediaWrapper.getLayoutParams().height = (int) (adapter.getScreenHeight() / 4);
                } else {
                    mediaWrapper.getLayoutParams().width = (int) (adapter.getScreenWidth() / 2.5);
                    mediaWrapper.getLayoutParams().height = (int) (adapter.getScreenHeight() / 6);
                }
                mediaImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            else if (mediaType == MediaUtils.MediaType.IMAGE || mediaType == MediaUtils.MediaType.VIDEO) {
                mediaWrapper.getLayoutParams().width = (int) (adapter.getScreenWidth() / 1.5);
                mediaWrapper.getLayoutParams().height = (int) (adapter.getScreenHeight() / 3);
                mediaImage.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // Loading uses the resolved file, which may be the ss fallback, while the upload below
            // still gets the path taken from the message.
            MediaUtils.loadMedia(context, file, mediaImage);
            updateMediaLayouts(item.media_status, mediaName);
            tryCompressAndUploadMedia(stringBuilderPath, item, position);
        } else {
            // The text branch hides the media views a recycled holder may still show.
            mediaWrapper.setVisibility(View.GONE);
            videoIcon.setVisibility(View.GONE);
            outMessageText.setVisibility(View.VISIBLE);
            if (DeviceModel.isE880Device() && item.isFilePath) outMessageText.setText(context.getString(R.string.multimedia_not_supported));
            else outMessageText.setText(mymessage);
            // The bubble tint is set in both branches so a recycled red emergency bubble does not
            // carry over to a normal message.
            if (mymessage.toString().contains("\u26a0Emergency!\n")) outMessageText.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
            else  outMessageText.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#2199D2")));
        }


        // Linkify marks web URLs, and the movement method set next receives their clicks.
        Linkify.addLinks(outMessageText, Linkify.WEB_URLS); // Put HTTP to open the web site in a browser.
        outMessageText.setMovementMethod(new TextViewLinkHandler() {
            @Override
            public void onLinkClick(String url) {
                {
                    Log.d("PTT", "list Right view clicked message=" + url);
                    // The static flag is set before the activity is launched.
                    MTService.isMediaSelectionAndViewOn = true;

                    try {
                        boolean isEmergency = mymessage.toString().contains("\u26a0Emergency!\n");
                        // Any exception while building or starting the intent, such as no matching
                        // activity, ends in the not_allowed toast.
                        Intent intent = getMapMarkerIntent(context , url , isEmergency);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(context, R.string.not_allowed, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    @Override
    public void setProgress(int progress) {
        // Only the compression bar receives progress; the upload bar is shown without a value.
        customProgressBar.setProgress(progress);
    }

    @Override
    public void updateMediaLayouts(int mediaStatus , String mediaName) {
        // The overlay icon depends only on the type guessed from the file name.
        MediaUtils.MediaType mediaType = MediaUtils.guessType(mediaName);
        if (mediaType == MediaUtils.MediaType.AUDIO) {
            videoIcon.setImageResource(R.drawable.ic_audio_mic);
            videoIcon.setVisibility(View.VISIBLE);
        } else if (mediaType == MediaUtils.MediaType.VIDEO) {
            videoIcon.setImageResource(R.drawable.ic_videocamera);
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }

        // Status 0 is no media, 1 uploading, 2 compressing, 3 upload error and 4 confirmed; any
        // other value leaves the controls as the previous binding set them.
        switch (mediaStatus) {
            case 0: // No media
                uploadProgressBar.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                customProgressBar.setVisibility(View.GONE);
                mediaIcon.setVisibility(View.GONE);
                uploadButton.setVisibility(View.GONE);
                break;

            case 4: // Confirmed
                // The media icon shows for confirmed audio or video, except names ending in .gif.
                if ((mediaType == MediaUtils.MediaType.AUDIO || mediaType == MediaUtils.MediaType.VIDEO) && !mediaName.toLowerCase().endsWith(".gif")) {
                    mediaIcon.setVisibility(View.VISIBLE);
                } else {
                    mediaIcon.setVisibility(View.GONE);
                }
                customProgressBar.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                uploadButton.setVisibility(View.GONE);
                uploadProgressBar.setVisibility(View.GONE);
                break;

            case 1: // Uploading
                uploadProgressBar.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                customProgressBar.setVisibility(View.GONE);
                mediaIcon.setVisibility(View.GONE);
                uploadButton.setVisibility(View.GONE);
                break;

            case 2: // Compressing
                customProgressBar.setVisibility(View.VISIBLE);
                uploadProgressBar.setVisibility(View.GONE);
                cancelButton.setVisibility(View.VISIBLE);
                mediaIcon.setVisibility(View.GONE);
                uploadButton.setVisibility(View.GONE);
                break;

            case 3: // Upload error
                uploadButton.setVisibility(View.VISIBLE);
                customProgressBar.setVisibility(View.GONE);
                uploadProgressBar.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                mediaIcon.setVisibility(View.GONE);
                break;
        }
    }

    private void tryCompressAndUploadMedia(String mediaPath, RowIMData item, int mediaPosition) {
        // When getInstance returns null for this type, nothing is compressed or uploaded.
        MediaUtils mediaUtils = MediaUtils.getInstance(MediaUtils.guessType(mediaPath));
        if (mediaUtils == null)
            return;

        if (adapter.idContainsInPendingList(item.msg_id)) {
            // Removing the id before starting keeps a later rebind from starting a second upload;
            // Long.valueOf makes this remove by value rather than by index.
            adapter.getListPendingUploadItems().remove(Long.valueOf(item.msg_id));
            // The text after the first newline, the same value used as the media path in bind, is
            // what gets passed here.
            String mediaCaption = item.message.substring(item.message.indexOf("\n") + 1);
            // When canUploadMedia refuses, the row is marked as an upload error, the upload button
            // appears and the listener is told the new state.
            if (canUploadMedia(mediaUtils)) {
                mediaUtils.compressAndSend(getViewContext(outMessageText), mediaCaption, adapter.getTextDialogID(), mediaPosition, item);
            } else {
                item.media_status = 3;
                uploadButton.setVisibility(View.VISIBLE);
                adapter.getMessageListener().onMediaStateChanged(item.getIdentifier(), item.media_status);
                Toast.makeText(getViewContext(outMessageText), "Only 3 items can be upload parallel", Toast.LENGTH_SHORT).show();
            }
        } else {
            // If the recyclerView is constantly rebinding, disposable upload item must be check first!
            if (adapter.getMessageListener().getDisposableItemsMap().containsKey(item.getIdentifier())) {
                // On a rebind during an upload, the tracked progress is put back on the
                // compression bar.
                DisposableWrapper disposableWrapper = (DisposableWrapper) adapter.getMessageListener().getDisposableItemsMap().get(item.getIdentifier());
                customProgressBar.setProgress(disposableWrapper.getProgress());
            }
        }
    }

}
