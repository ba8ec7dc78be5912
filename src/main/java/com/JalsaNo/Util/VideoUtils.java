/*
 * Compresses videos with FFmpegKit before handing them to the MediaUtils upload paths, and builds
 * capture file locations and type checks for videos. Both send paths derive an output path in the
 * compressImg folder, give up if that output is already being compressed, pick FFmpeg arguments by
 * extension and height, then either upload at once (unsupported type or already compressed) or run
 * FFmpeg asynchronously and upload from the completion callback. The chat path reports progress
 * through updateMediaStatus and registers the job in compressTasks so its failure callback can
 * tell a user cancel apart; the attachment path reports errors to MTService instead. One shared
 * instance comes from getInstance.
 */
package com.JalsaNo.Util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Main.IM.RowIMData;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.JalsaNo.Main.WrapperFFTask;
import com.JalsaNo.permission.MTPermissionManager;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.SessionState;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class VideoUtils extends MediaUtils {
   /**
    * Prefix "PTT " plus the canonical class name, used for most log lines here.
    */
   private static final String TAG = "PTT " + VideoUtils.class.getCanonicalName();

   static public String getTag() {
      return TAG;
   }

   /**
    * Compresses one chat video and uploads it for message; the status for message's identifier is
    * set to 1 when FFmpeg starts and to 3 on any failure, and message.msg_id is the key into
    * compressTasks.
    */
   @TargetApi(16)
   private void executeBinaryFFmpeg(AppCompatActivity activity, String rawVideoPath, int spreadId, int groupId, RowIMData message) {
      final String working_id = message.getIdentifier();
      // Output folder compressImg under the app's external files dir for type "JalsaNo"; mkdirs
      // runs on every call, so a deleted folder is recreated.
      File folder = new File(JalsaNoApplication.getAppContext().getExternalFilesDir("JalsaNo"), "compressImg");
      if (!folder.exists()) {
         folder.mkdirs();
      }

      final File rawVideoFile = new File(rawVideoPath);
      // The output keeps the input's file name, so /x/clip.mp4 and /y/clip.mp4 both map to
      // compressImg/clip.mp4.
      File videoOutFile = new File(folder + "/" + rawVideoFile.getName());
      // If a job is already writing this output path, the call stops with a toast and status 3
      // instead of starting a second FFmpeg run on the same file.
      boolean result = this.isCompressing(videoOutFile);
      if (result) {
         Toast.makeText(activity.getApplicationContext(), "Failed compress Video File, please try later", 0).show();
         MediaUtils.updateMediaStatus(activity, working_id, 3);
      } else {
         // The extension is the text after the last dot: "clip.MP4" gives "MP4", which the
         // case-sensitive checks below do not match, so that file is uploaded as is. A path with
         // no dot yields the whole path.
         String currentExtension = rawVideoPath.substring(rawVideoPath.lastIndexOf(".") + 1);
         MediaMetadataRetriever retriever = new MediaMetadataRetriever();
         retriever.setDataSource(activity, Uri.fromFile(rawVideoFile));
         // The value read with key 19 is parsed as the height; parseInt throws on a null value,
         // which compressAndSend catches and turns into status 3.
         int videoHeight = Integer.parseInt(retriever.extractMetadata(19));
         // release is declared to throw IOException; a failure there is only logged and does not
         // stop compression.
         try {
            retriever.release();
         } catch (IOException ex) {
            Log.e("PTT", "executeBinaryFFmpeg " + ex.getMessage());
            ex.printStackTrace();
         }

         // job holds the quoted command text, used only for the log and as the "nothing to do"
         // flag when empty; FFmpeg itself receives args, so paths with spaces need no quoting
         // there.
         String job = "";
         String[] args = null;
         if (!currentExtension.equals("mov") && !currentExtension.equals("mp4") && !currentExtension.equals("m4a") && !currentExtension.equals("3gp") && !currentExtension.equals("3g2") && !currentExtension.equals("mj2")) {
            job = "";
         } else if(videoHeight > 1080) {
            job =  "-i '" + rawVideoPath +"' -vf scale=-1:1080 -b:v 4M -b:a 64k '" + videoOutFile.getAbsolutePath() + "'";
            args = new String[] {"-i", rawVideoPath, "-vf", "scale=-1:1080", "-b:v", "4M", "-b:a", "64k", videoOutFile.getAbsolutePath()};
         } else {
            job =  "-i '" + rawVideoPath + "' -b:v 4M -b:a 64k " +
                  "'" + videoOutFile.getAbsolutePath() + "'";
            args = new String[] {"-i", rawVideoPath, "-b:v", "4M", "-b:a", "64k", videoOutFile.getAbsolutePath()};
         }
         // An empty job uploads the raw file; when isFileCompressed is true the existing output in
         // compressImg is uploaded without running FFmpeg again.
         if (job.equals("") || isFileCompressed(rawVideoFile)) {
            Log.v(TAG, "compressed video already exist, uploading..");
            this.uploadMediaToArchiver(activity, rawVideoPath, job.equals("") ? rawVideoPath : videoOutFile.getAbsolutePath(),  MediaUtils.MediaType.VIDEO, spreadId, groupId, message);
         } else {
            Log.d(TAG, "FFmpeg: Command " + job);

            // Status 1 is set before the async run starts, so it is already in place when the
            // callback sets its final value.
            MediaUtils.updateMediaStatus(activity, working_id, 1);
            // executeWithArgumentsAsync returns at once; the callback below runs when the session
            // ends, on an FFmpegKit thread, which is why the failure toast is posted through
            // runOnUiThread.
            FFmpegSession ffmpegSession = FFmpegKit.executeWithArgumentsAsync(args, new FFmpegSessionCompleteCallback() {
               public void apply(FFmpegSession session) {
                  SessionState state = session.getState();
                  com.arthenica.ffmpegkit.ReturnCode returnCode = session.getReturnCode();
                  int wsReturnCode = returnCode.getValue();
                  String stackTrace = session.getFailStackTrace();
                  Log.d("PTT", "FFmpeg: process exited with state " + state + " and rc " + wsReturnCode + "." + stackTrace);
                  // Success needs both a SUCCESS return code and the COMPLETED state; anything
                  // else, a cancelled session included, takes the failure branch.
                  if (returnCode.getValue() == ReturnCode.SUCCESS && state == SessionState.COMPLETED) {
                     Log.d(VideoUtils.getTag(), "FFmpeg: onSuccess compressed video file");
                     compressTasks.remove(message.msg_id);
                     // Uploads whichever file is smaller: a raw 10 MB file with a 12 MB output
                     // sends the raw path, and equal sizes send the output.
                     String fileToUpload = rawVideoFile.length() < videoOutFile.length() ? rawVideoPath : videoOutFile.getAbsolutePath();
                     VideoUtils.this.uploadMediaToArchiver(activity, rawVideoPath, fileToUpload, MediaType.VIDEO, spreadId, groupId, message);
                  } else {
                     Log.e(VideoUtils.getTag(), "FFmpeg: onFailure when execute FFmpeg command, message:" + state);
                     // The task registered below is looked up to tell a user cancel from a real
                     // failure; a cancelled job gets no toast but still ends with status 3.
                     WrapperFFTask task = (WrapperFFTask)compressTasks.get(message.msg_id);
                     if (task == null || !task.isCanceledByUser()) {
                        activity.runOnUiThread(new Runnable() {
                           public void run() {
                              Toast.makeText(activity.getApplicationContext(), "Failed compress Video File", 0).show();
                           }
                        });
                     }

                     // The partial output is deleted through the task and its compressTasks entry
                     // removed; without a registered task nothing is deleted.
                     if (task != null) {
                        boolean success = task.deleteTargetFile();
                        Log.v(VideoUtils.getTag(), "compress item: success delete? " + success);
                        compressTasks.remove(message.msg_id);
                     }

                     MediaUtils.updateMediaStatus(activity, working_id, 3);
                  }

               }
            }, null, null);
            // Registration needs the session object, so it follows the start call; it ties msg_id
            // to the session and output file for the lookup in the failure branch.
            this.registerCompressTask(message.msg_id, ffmpegSession, videoOutFile);
         }
      }
   }

   /**
    * Shows the generic failure toast with the application context; compressAttachmentSend calls it
    * on the UI thread.
    */
   public static void showCompressFailedToast(Context context) {
      Toast.makeText(context.getApplicationContext(), "Failed compress Video File", 0).show();
   }

   /**
    * Shared instance, created lazily by getInstance.
    */
   private static VideoUtils inst;

   /**
    * Returns the one VideoUtils, creating it on the first call; the checks run under a lock, so
    * concurrent first calls still yield a single instance.
    */
   static public synchronized VideoUtils getInstance() {
      if (inst == null) {
         synchronized (VideoUtils.class) {
            if (inst == null) {
               inst = new VideoUtils();
            }
         }
      }
      return inst;
   }

   /**
    * Run as UtilsTaskAction with a non-zero kind after a permission request: on kiosk builds it
    * sets the static JalsaNoMain.enableSetting flag, and the null return only fills MTAction's
    * Object result.
    */
   static public Object enableSettingIfKiosk() {
      if (UtilFunation.isKioskVersion()) {
         JalsaNoMain.enableSetting = true;
      }
      return null;
   }

   /**
    * GIFs skip FFmpeg and upload the raw path; every other file goes through executeBinaryFFmpeg,
    * whose synchronous exceptions become status 3. The casts require the context to be an
    * AppCompatActivity.
    */
   @Override
   public void compressAndSend(Context activity, String rawVideoPath, int spreadId, int groupId, RowIMData message) {
      String extension = MediaUtils.getFileExtension(rawVideoPath);
      if (!extension.equalsIgnoreCase("gif")) {
         try {
            executeBinaryFFmpeg((AppCompatActivity) activity, rawVideoPath, spreadId, groupId, message);
         } catch (Exception ex) {
            ex.printStackTrace();
            MediaUtils.updateMediaStatus((AppCompatActivity) activity, message.getIdentifier(), 3);
         }
      } else {
         uploadMediaToArchiver((AppCompatActivity) activity, rawVideoPath, rawVideoPath, MediaType.VIDEO, spreadId, groupId, message);
      }
   }

   /**
    * Same compression for attachments, but with no status updates and no compressTasks entry; a
    * busy output, an FFmpeg failure and any thrown exception are reported to MTService as
    * FailedToCompress, UploadFailed and UploadError.
    */
   @Override
   public void compressAttachmentSend(Context activity, String rawVideoPath, final String param, final String attachment, final Boolean isExtraFile, final String customData, final Long chatId, final long xy) {
      try {
         File folder = new File(JalsaNoApplication.getAppContext().getExternalFilesDir("JalsaNo"), "compressImg");
         if (!folder.exists()) {
            folder.mkdirs();
         }

         final File rawVideoFile = new File(rawVideoPath);
         final File videoOutFile = new File(folder + "/" + rawVideoFile.getName());
         boolean result = this.isCompressing(videoOutFile);
         if (result) {
            Toast.makeText(activity.getApplicationContext(), "Failed compress Video File, please try later", 0).show();
            // The enum ordinal is sent to the server; a busy output ends here with no upload.
            MTService.theInst.reportCameraErrorToServer(RemoteCamera.EErrorReasons.FailedToCompress.ordinal());
         } else {
            String currentExtension = rawVideoPath.substring(rawVideoPath.lastIndexOf(".") + 1);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(activity, Uri.fromFile(rawVideoFile));
            // Any exception from here on, a missing height value included, lands in the outer
            // catch and is reported as UploadError.
            int videoHeight = Integer.parseInt(retriever.extractMetadata(19));
            try {
               retriever.release();
            } catch (IOException ex) {
               Log.e("PTT", "compressAttachmentSend executeBinaryFFmpeg " + ex.getMessage());
               ex.printStackTrace();
            }

            String job = "";
            String[] args = null;
            if (!currentExtension.equals("mov") && !currentExtension.equals("mp4") && !currentExtension.equals("m4a") && !currentExtension.equals("3gp") && !currentExtension.equals("3g2") && !currentExtension.equals("mj2")) {
               job = "";
            } else {
               String cmd2;
               if (videoHeight <= 1080) {
                  // For 3GP up to 1080 lines the streams are copied without re-encoding, so only
                  // the container is rewritten; other supported types get the 4M/64k caps.
                  if (currentExtension.equals("3gp")) {
                     cmd2 = "-i '" + rawVideoPath + "'" +" -c:v copy -c:a copy " + "'" + videoOutFile.getAbsolutePath() + "'";
                     args = new String[] {"-i", rawVideoPath, "-c:v", "copy", "-c:a", "copy", videoOutFile.getAbsolutePath()};
                  } else {
                     cmd2 = "-i '" + rawVideoPath + "' -b:v 4M -b:a 64k "+
                           "'" + videoOutFile.getAbsolutePath() + "'";
                     args = new String[] {"-i", rawVideoPath, "-b:v", "4M", "-b:a", "64k", videoOutFile.getAbsolutePath()};
                  }
               } else {
                  // Taller sources are scaled to 1080 lines and re-encoded, 3GP included.
                  cmd2 = "-i '" + rawVideoPath +"' -vf scale=-1:1080 -b:v 4M -b:a 64k " +
                        "'" + videoOutFile.getAbsolutePath() + "'";
                  args = new String[] {"-i", rawVideoPath, "-vf", "scale=-1:1080", "-b:v", "4M", "-b:a", "64k", videoOutFile.getAbsolutePath()};
               }

               job = cmd2;
            }
            // As in the chat path, unsupported types upload the raw file and already compressed
            // ones upload the existing output; param, attachment, customData, chatId and xy pass
            // through unchanged.
            if (job.equals("") || isFileCompressed(rawVideoFile)) {
               Log.v(TAG, "compressAttachmentSend compressed video already exist, uploading..");
               this.uploadAttachmentToArchiver((AppCompatActivity) activity, job.equals("") ? rawVideoPath : videoOutFile.getAbsolutePath(),  param, attachment, isExtraFile, customData,chatId, xy);
            } else {
               Log.d(TAG, "FFmpeg: Command " + job);

               FFmpegKit.executeWithArgumentsAsync(args, new FFmpegSessionCompleteCallback() {
                  public void apply(FFmpegSession session) {
                     SessionState state = session.getState();
                     com.arthenica.ffmpegkit.ReturnCode returnCode = session.getReturnCode();
                     int wsReturnCode = returnCode.getValue();
                     String stackTrace = session.getFailStackTrace();
                     Log.d("PTT", "compressAttachmentSend FFmpeg: process exited with state " + state + " and rc " + wsReturnCode + "." + stackTrace);
                     if (returnCode.getValue() == ReturnCode.SUCCESS && state == SessionState.COMPLETED) {
                        Log.d(VideoUtils.TAG, "compressAttachmentSend FFmpeg: onSuccess compressed video file");
                        // Same smaller-file choice as the chat path.
                        String fileToUpload = rawVideoFile.length() < videoOutFile.length() ? rawVideoPath : videoOutFile.getAbsolutePath();
                        VideoUtils.this.uploadAttachmentToArchiver((AppCompatActivity) activity, fileToUpload, param, attachment, isExtraFile, customData,chatId, xy);
                     } else {
                        // The toast is posted to the UI thread because this callback runs on an
                        // FFmpegKit thread.
                        Log.e(VideoUtils.TAG, "c FFmpeg: onFailure when execute FFmpeg command, message:" + state);
                        ((Activity)activity).runOnUiThread(() -> showCompressFailedToast(activity));
                        MTService.theInst.reportCameraErrorToServer(RemoteCamera.EErrorReasons.UploadFailed.ordinal());
                     }

                  }
               }, null, null);
            }
         }
      } catch (Exception ex) {
         ex.printStackTrace();
         Log.e("PTT", "upload Attachment -video exception : " + ex);
         MTService.theInst.reportCameraErrorToServer(RemoteCamera.EErrorReasons.UploadError.ordinal());
      }

   }

   /**
    * Builds a Uri for a new .mp4 capture; null means low memory, a missing permission or an
    * exception. When storage or camera permission is missing it starts a request whose follow-up
    * action is UtilsTaskAction(1), and the caller gets null and has to ask again.
    */
   @Override
   @Nullable
   public Uri generateTempFileWithPermissionCheck(@NonNull Context context, @Nullable File storageDirectory, @Nullable String prefix)  {
      // Memory is checked before permissions, so a full device shows the memory toast even when
      // permissions are also missing.
      if(!checkAvailibleMemory()) {
         Toast.makeText(context, R.string.no_memory_warning, Toast.LENGTH_SHORT).show();
         return null;
      }

      MTPermissionManager permissionManager = MTPermissionManager.INSTANCE;
      if(!permissionManager.checkStoragePermission() || !permissionManager.checkCameraPermission()) {
         Toast.makeText(context, R.string.required_necessary_permission_allow, Toast.LENGTH_SHORT).show();
         JalsaNoMain instance = JalsaNoMain.getInstance();
         permissionManager.callPermissionManager( instance.permissionlistener, new UtilsTaskAction(1), "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
         return null;
      }
      try {
         Uri result = null;
         // The default folder is DCIM/Camera in public external storage.
         if(storageDirectory == null)
            storageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera");
         if (!storageDirectory.exists()) {
            storageDirectory.mkdirs();
         }
         if(prefix == null)
            prefix = "VIDEO_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + "_";
         // Only the path is built here; this method writes nothing to the file.
         File mediafile = new File(storageDirectory, prefix + ".mp4");
         result = getUriFromFile(mediafile);
         return result;
      } catch(Exception ex ) {
         ex.printStackTrace();
      }
      return null;
   }

   /**
    * The video file behind uri for a WFM report, or null when uri has no file; the compress worker
    * shrinks it later (getCommandStr, getCompressedPath).
    */
   @Nullable
   public String Compress_VideoFromPath(Context context, Uri uri) {
      return getExistingFilePath(context, uri);
   }

   /** Copies the video behind uri into the WFM folder for a report. */
   @Nullable
   public String Compress_Video(Context context, Uri uri) {
      // A copy of zero length gives null, so callers never receive an empty file's path.
      File copy = copyToWfmSentDir(context, uri);
      return copy.length() == 0 ? null : copy.getAbsolutePath();
   }

   /**
    * Builds the quoted FFmpeg command text for rawVideoPath with getCompressedPath as the output;
    * unsupported extensions give "". Unlike the send paths it never scales, so a 2160-line video
    * keeps its height and gets only the bitrate caps.
    */
   public String getCommandStr(String rawVideoPath){
      File rawVideoFile = new File(rawVideoPath);
      String currentExtension = rawVideoPath.substring(rawVideoPath.lastIndexOf(".") + 1);
      String cmd = "";
      String job = "";
      if (!currentExtension.equals("mov") && !currentExtension.equals("mp4") && !currentExtension.equals("m4a") && !currentExtension.equals("3gp") && !currentExtension.equals("3g2") && !currentExtension.equals("mj2")) {
         job = "";
      } else {
         if (currentExtension.equals("3gp")) {
            // 3GP is stream-copied; the single quotes around the paths matter here because the
            // result is one string, not an argument array.
            job =  "-i '" + rawVideoPath +"' -c:v copy -c:a copy " +
                  "'" + getCompressedPath(rawVideoPath) + "'";
         } else {
            job =  "-i '" + rawVideoPath +"' -b:v 4M -b:a 64k " +
                  "'" + getCompressedPath(rawVideoPath) + "'";
         }
      }
      cmd = job;
      // The compressed check only logs; the command is returned either way.
      if (job.equals("") || isFileCompressed(rawVideoFile)) {
         Log.v(TAG, "compressed video already exist, uploading..");
      }
      return  cmd;
   }

   /**
    * The output path for rawVideoPath is its file name inside compressImg, the same path the send
    * methods write; the folder is created as a side effect.
    */
   public String getCompressedPath(String rawVideoPath){
      File folder = new File(JalsaNoApplication.getAppContext().getExternalFilesDir("JalsaNo"), "compressImg");
      if (!folder.exists()) {
         folder.mkdirs();
      }
      final File rawVideoFile = new File(rawVideoPath);
      File videoOutFile = new File(folder + "/" + rawVideoFile.getName());
      return videoOutFile.getAbsolutePath();
   }

   /**
    * Launches the system video capture for a new .mp4 under Downloads/JalsaNo/Camera in public
    * storage, passing cameraCode on; any exception is printed and nothing is launched or reported.
    */
   @Override
   public void openCamera(@NotNull  Context context,int cameraCode , MediaUtils.MediaType mType)
   {
      try {
         File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + File.separator +"JalsaNo/Camera");

         if (!storageDir.exists()) {
            storageDir.mkdirs();
         }

         // This timestamp uses the default locale, unlike the Locale.ENGLISH one in
         // generateTempFileWithPermissionCheck.
         String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
         String prefix = "VIDEO_" + timeStamp + "_";
         File file = new File(storageDir, prefix + ".mp4");
         launchCaptureIntent(context, MediaStore.ACTION_VIDEO_CAPTURE, file, cameraCode);
      }catch (Exception ex){
         ex.printStackTrace();
      }
   }

   /**
    * Checks the first 8 bytes for known video signatures; returns true if any matches, false on no
    * match or on any read error such as a missing file.
    */
   @Override
   public boolean verifyMagicNum(String filePath) {
      boolean isVideo = false;
      try (InputStream ins = new FileInputStream(filePath)) {
         // Read the first 8 bytes in the file
         byte[] mbyte = new byte[8];
         // One read may return fewer than 8 bytes; unread slots stay 0, so a very short file can
         // match only the leading-byte tests.
         ins.read(mbyte, 0, mbyte.length);
         Log.v(TAG, "Video"+"magic number: " + Arrays.toString(mbyte));
         // Masking with 0xFF turns each signed byte into 0..255 so it compares with the hex
         // constants; the ftyp tag sits at offset 4, after the 4-byte box size.
         if((mbyte[4] & 0xFF) == 0x66 && (mbyte[5] & 0xFF) == 0x74 && (mbyte[6] & 0xFF) == 0x79 && (mbyte[7] & 0xFF) == 0x70) // "ftyp" box (MP4/MOV/3GP)
            isVideo = true;
         else if(((mbyte[0] & 0xFF) == 0x00 && (mbyte[1] & 0xFF) == 0x00 && (mbyte[2] & 0xFF) == 0x01) || ((mbyte[0] & 0xFF) == 0x47))
            isVideo = true;
         else if((mbyte[0] & 0xFF) == 0x52 && (mbyte[1] & 0xFF) == 0x49 && (mbyte[2] & 0xFF) == 0x46) // "RIF" of a RIFF container
            isVideo = true;
      }  catch (Exception e) {
         e.printStackTrace();
      }
      return  isVideo;
   }

}
