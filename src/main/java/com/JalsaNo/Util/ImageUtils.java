/*
 * Handles pictures for chat sends and attachments through one lazily created shared instance. It
 * checks image signatures, shrinks large pictures into a compressImg folder under the app's
 * external files directory before upload, starts camera captures, prepares capture file URIs after
 * storage and permission checks, and stamps a date and optional coordinates onto photos.
 * Compressed copies are looked up by file name alone, so a later send of a same-named file reuses
 * the existing copy. Stamping takes rotation and position from EXIF, falls back to the live
 * position provider, writes the coordinates back into the source's EXIF, then draws text and
 * re-encodes the bitmap as JPEG. Plain Log calls go to the package's Log class, which prints
 * nothing; real output needs android.util.Log, written out in full.
 */
package com.JalsaNo.Util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;

import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Main.IM.RowIMData;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.JalsaNo.Position.PositionProvider;
import com.JalsaNo.permission.MTPermissionManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class ImageUtils extends MediaUtils {



    private static ImageUtils inst;

    private static final String TAG = "PTT " + ImageUtils.class.getCanonicalName();




    /**
     * Uses the same lazily created shared instance as the document helper: the check and the
     * creation both run under the class lock.
     */
    public static ImageUtils getInstance() {
        synchronized (ImageUtils.class) {
            if(inst == null){
                synchronized (ImageUtils.class) {
                    inst = new ImageUtils();
                }
            }
        }
        return inst;
    }



    /**
     * @return true if supported magic num image found which means file is image otherwise false.
     */
    @Override
    public boolean verifyMagicNum(String path) {
        // Reads four header bytes. An open or read failure prints the stack trace and falls
        // through to false.
        try (InputStream fis = new FileInputStream(path)) {
            byte[] pdfInput = new byte[4];
            fis.read(pdfInput, 0, 4);
            Log.v(TAG,"Imagemagic number: "+Arrays.toString(pdfInput));
            // check png
            if ((pdfInput[0]&0xFF) ==0x89 && (pdfInput[1]&0xFF)==0x50 ){
                return true;
            }

            // Each remaining check compares two, three or four leading bytes as written, and any
            // match accepts the file. A file shorter than the compared bytes has zeros in those
            // positions.
            if ((pdfInput[0]&0xFF) ==0x42 && (pdfInput[1]&0xFF)==0x4D ){
                return true;
            }
            if ((pdfInput[0]&0xFF) ==0xFF && (pdfInput[1]&0xFF)==0xD8&& (pdfInput[2]&0xFF)==0xFF ){
                return true;
            }
            if ((pdfInput[0]&0xFF) ==0x47 && (pdfInput[1]&0xFF)==0x49&& (pdfInput[2]&0xFF)==0x46&& (pdfInput[3]&0xFF)==0x38 ){
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void compressAndSend(Context context, String path, int intType, int ordinal, RowIMData imData) {
        try {
            // Files whose getFileSize exceeds 150 are compressed before upload; smaller ones go
            // out as they are.
            int size = getFileSize(path);
            String filenamePath = path.substring(path.lastIndexOf("/") + 1);
            File compressImg = new File(JalsaNoApplication.getAppContext().getExternalFilesDir("JalsaNo"), "compressImg");

            // A copy already in compressImg under this file name is reused and skips the size
            // test, even if it was made from a same-named file in another folder.
            File fileName = new File(compressImg, filenamePath);
            String file = path;
            if (fileName.exists()) {
                file = fileName.getAbsolutePath();
            } else if (size > 150) {

                // compressImage gives back the original path when compression fails, so the upload
                // still goes ahead with the uncompressed file.
                file = compressImage(compressImg, path);
                MediaUtils.refreshMedia(context, path);

            }
            // Both the original path and the file to upload are passed. The context must be an
            // AppCompatActivity, or the cast throws and the error is only printed.
            uploadMediaToArchiver((AppCompatActivity) context,path,file, MediaType.IMAGE,intType, ordinal,imData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void compressAttachmentSend(Context context, String path, String title, String description,Boolean isFixedLocation,String fileName, Long activationTime,long userRoleID ) {
        // Makes the same reuse-or-compress choice as compressAndSend, but uploads the result as an
        // attachment with its title, description, location flag, name, activation time and role.
        try {
                int size = getFileSize(path);
                String filenamePath = path.substring(path.lastIndexOf("/") + 1);
                File compressImg = new File(JalsaNoApplication.getAppContext().getExternalFilesDir("JalsaNo"), "compressImg");

                File fileName2 = new File(compressImg, filenamePath);
                String file = path;
                if (fileName2.exists()) {
                    file = fileName2.getAbsolutePath();
                } else if (size > 150) {

                    file = compressImage(compressImg, path);
                    MediaUtils.refreshMedia(context, path);

                }
               uploadAttachmentToArchiver((AppCompatActivity) context,file,title, description,isFixedLocation, fileName, activationTime,userRoleID);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("PTT","upload Attachment -image exception : "+e );
            // Any failure, including a bad cast, is also reported to the server as an upload error
            // through the service's static instance.
            MTService.theInst.reportCameraErrorToServer(RemoteCamera.EErrorReasons.UploadError.ordinal());
            }
    }

    /**
     * Returns compressImg + "/" + the original file name, or the original path when compression
     * throws. An existing copy at that name is returned without being recompressed.
     */
    public static String compressImage(File compressImg, String path) {

        String filenamePath ="";
        String mFilePathCompress="";


        try{
            filenamePath = path.substring(path.lastIndexOf("/") + 1);

            mFilePathCompress = compressImg.getAbsolutePath();

            // The folder is created on every call, before anything is written there. The result of
            // mkdirs is not checked.
            compressImg.mkdirs();

            File file = new File(mFilePathCompress + "/" + filenamePath);
            // doCompress names its output after the source file, matching the path returned at the
            // end, so an existing copy is returned without work.
            if (!file.exists()) {
                try {

                    // The longer side is capped at 1024 and the aspect ratio is kept. A 4000×3000
                    // landscape gives a ratio of 0.75, so the bounds are 1024 wide and 768 high. A
                    // 3000×4000 portrait gives 1.33, so 768 wide and 1024 high. Both start at
                    // quality 80.
                    double imgRatio = getImgRatio(path);
                    int defaultHeight = 1024;
                    if (imgRatio > 1) {
                        doCompress(compressImg.getAbsolutePath(), path, Bitmap.CompressFormat.JPEG, 80, 0, (int) (defaultHeight / imgRatio), defaultHeight);
                    } else {
                        doCompress(compressImg.getAbsolutePath(), path, Bitmap.CompressFormat.JPEG, 80, 0, defaultHeight, (int) (defaultHeight * imgRatio));
                    }


                } catch (IOException e) {
                    Log.e(TAG, "Failed to compress image");

                    e.printStackTrace();
                    return path;
                }
            }
    }catch (Exception e){
            e.printStackTrace();
            return path;
        }
        return mFilePathCompress + "/" + filenamePath;
    }

    /**
     * Decodes only the bounds, without pixels, and returns height over width (h holds the width
     * and w the height). An undecodable file gives 1 and is treated as square.
     */
    private static double getImgRatio(String path) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int h = options.outWidth;
        int w = options.outHeight;
        return h == 0 || w == 0 ? 1 : (double) w / (double) h;
    }
    /**
     * Encodes with the compressor, then retries with quality 10 lower when the result exceeds 150
     * KB, or 10 higher when it is under 80 KB. i counts attempts, and the call with i equal to 2
     * returns at once, so at most two encodes run. Example: at quality 80 a 200 KB result retries
     * at 70, and that second file is kept whatever its size.
     */
    private static void doCompress(String compressImg, String path, Bitmap.CompressFormat format, int quality, int i, int val, int val2) throws IOException {
        if (i == 2) {
            return;
        }

        File origin = new File(path); //get src file
        File file = new File(compressImg+"/" + (origin.getName()));
        if (file.exists()) {
            // The earlier attempt is removed so the retry's output replaces it under the same
            // name.
            file.delete();
        }

         // The compressor's context comes from the main activity instance, not from the caller.
         File newFile  = new Compressor(JalsaNoMain.getInstance())
            .setMaxWidth(val)
            .setMaxHeight(val2)
            .setQuality(quality)
            .setCompressFormat(format)
            .setDestinationDirectoryPath(compressImg)
            .compressToFile(origin);

        // Size is counted in whole KB by integer division, so 153,599 bytes count as 149 KB and
        // stop the retries.
        int file_size = Integer.parseInt(String.valueOf(newFile.length() / 1024));
        if (file_size > 150) {
            doCompress(compressImg, path, format, quality - 10, i + 1, val, val2);
        } else if (file_size < 80) {
            doCompress(compressImg, path, format, quality + 10, i + 1, val, val2);
        }
    }

    @Override
    public void openCamera(@NotNull Context context, int imageCaptureRequestCode,MediaType mediaType) {
        try
        {
                // Files go to Downloads/JalsaNo/Camera as IMG_<yyyyMMdd_HHmmss>_.jpg, so two
                // captures in the same second get the same name. Failures are only printed.
                File cameraPicturePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + File.separator + "JalsaNo/Camera");
                if (!cameraPicturePath.exists()) {
                    cameraPicturePath.mkdirs();
                }
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String imageFileName = "IMG_" + timeStamp + "_";
                File image = new File(cameraPicturePath, imageFileName + ".jpg");
                launchCaptureIntent(context,MediaStore.ACTION_IMAGE_CAPTURE,image,imageCaptureRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Play services count as usable when they are available or only need an update. This gates
     * drawing coordinates on stamped photos.
     */
    private boolean isGoogleApiSupported(Context context){
        int resultCode = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context);
        Log.v("PTT", "Google play services resultcode " + resultCode);
        return (resultCode == ConnectionResult.SUCCESS ||resultCode==ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED);
    }

    @Nullable
    @Override
    public Uri  generateTempFileWithPermissionCheck(@NonNull Context context, @Nullable File dir, @Nullable String filename) {
        // Low free storage stops here with a toast, before any folder is made or permission
        // requested.
        if (!checkAvailibleMemory()) {
            Toast.makeText(context, R.string.no_memory_warning, Toast.LENGTH_SHORT).show();
            return null;
        }
        MTPermissionManager permissionManager = MTPermissionManager.INSTANCE;
        // Both storage and camera permission are required. Without them the user sees a toast, a
        // request for both starts with the main activity's listener, and null is returned, so the
        // caller must ask again after the grant.
        if (permissionManager.checkStoragePermission() && permissionManager.checkCameraPermission()) {
            try {
                // With no folder given, DCIM/Camera is used and created if absent.
                if(dir == null){
                    dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM+"/Camera");
                }
                if(!dir.exists()) {
                    dir.mkdirs();
                }
                // The default name is IMG_ plus an English-locale timestamp and an underscore,
                // with .jpg added below. Two calls in the same second yield the same file.
                if(filename == null){
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                    filename = "IMG_" + timeStamp + "_";
                }
                File file =  new File(dir, filename + ".jpg");
                return getUriFromFile(file);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        } else {
            Toast.makeText(context, R.string.required_necessary_permission_allow, Toast.LENGTH_SHORT).show();
            permissionManager.callPermissionManager(JalsaNoMain.getInstance().permissionlistener, new UtilsTaskAction(0), Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA);
            return null;
        }
    }

    /**
     * Sets the main screen's enableSetting flag only when the kiosk build check passes, and
     * returns null in either case.
     */
    static public Object enableKioskSetting() {
        if(UtilFunation.isKioskVersion()) {
            JalsaNoMain.enableSetting = true;
        }
        return null;
    }

    /** The file path of a picked or captured picture. */
    public String getImagePath(Uri uri) {
        return getRealPathFromURI(JalsaNoApplication.getAppContext(), uri);
    }

    /** A compressed copy of the picture file behind uri for a WFM report, or null when uri has no file. */
    @Nullable
    public String Compress_ImageFromPath(Context context, Uri uri) {
        String path = getExistingFilePath(context, uri);
        // A uri with no existing file gives null. Otherwise the copy lands in the WFM compressed
        // folder, and on compression failure the original path comes back.
        return path == null ? null : compressImage(getWfmCompressedDir(context), path);
    }

    /** Copies the picture behind uri into the WFM folder and returns a compressed copy of it. */
    @Nullable
    public String Compress_Image(Context context, Uri uri) {
        File copy = copyToWfmSentDir(context, uri);
        // A zero-length copy returns null instead of being compressed.
        return copy.length() == 0 ? null : compressImage(getWfmCompressedDir(context), copy.getAbsolutePath());
    }




    /**
     * Returns {latitude, longitude} as strings (GetPositionData(2) is the longitude, so the local
     * names are swapped). Returns null when location permission or the provider is missing, when
     * no position is available, or when anything throws.
     */
    private String[] getGpsLocation(Context context) {
        String[]gps=new String[2];

        PositionProvider positionProvider = PositionProvider.getPositionProvider();
        try {
            if(PositionProvider.checkAllLocationPermissions()) {
                if (!positionProvider.isProviderAvailable()) {
                    return  null;
                }
                positionProvider.RetrievePosition();

                // Raw position values are divided by one million, with the float cast applied
                // before the division.
                String latitude = "" + (float) positionProvider.GetPositionData(2) / 1E06;
                String longitude = "" + (float) positionProvider.GetPositionData(3) / 1E06;

                String lati = "" + positionProvider.GetPositionData(2);
                String longi = "" + positionProvider.GetPositionData(3);

                positionProvider.GetPositionData(5);
                positionProvider.GetPositionData(7);
                // Integer.MAX_VALUE in both raw values is read as no position, and null is
                // returned.
                if (lati.equals(String.valueOf(Integer.MAX_VALUE)) && longi.equals(String.valueOf(Integer.MAX_VALUE))) {
                    android.util.Log.d("PTT", "getGpsLocation: location not available" + context.getString(R.string.location_not_available));

                    return null;
                } else {
                    gps[0] = longitude;
                    gps[1] = latitude;
                    return gps;
                }
            }else {
                Log.e("PTT","getGpsLocation: Location not available");


            }
        }catch (Exception e){
            Log.e("PTT","Exception "+e);


        }
        return null;

    }

    public void addTextToBitmap(Context context, @NonNull String sourceFilePath, @Nullable String destFilePath, @Nullable Long timestamp) {
        File source = new File(sourceFilePath);
        // A null destination makes the stamped picture overwrite the source file.
        File dest = destFilePath == null ? null : new File(destFilePath);
        addTextToBitmap(context, source, dest, timestamp);
    }

    @SuppressLint("RestrictedApi")
    public void addTextToBitmap(Context context, @NonNull File source, @Nullable File dest, @Nullable Long timestamp) {
        Bitmap originalBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bitmap is decoded mutable so the Canvas can still draw on it when the rotation step
        // below fails.
        options.inMutable=true;
        originalBitmap = BitmapFactory.decodeFile(source.getPath(), options);
        int orientation = 0;
        String [] gpsloc=null;

        double [] exifLoc;
        ExifInterface exifInterface;
        try {
            // The EXIF reader is opened on the source. An IOException is rethrown unchecked
            // through sneakyThrow, so callers get it without a throws clause.
            exifInterface = new ExifInterface(source);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        try {
            // A missing orientation tag reads as 0 and produces an unrotated mutable copy. A
            // failure here is only logged, and the decoded bitmap is kept.
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,0);
            originalBitmap = createBitmapBasedOnOrientation(originalBitmap, orientation);
        } catch (Exception e) {

            Log.e("PTT", "addTextToBitmap: Exception " + e);
        }

        exifLoc = exifInterface.getLatLong();
        android.util.Log.d("PTT", "addTextToBitmap: "+(exifLoc!=null? exifLoc[0]:"0.0")+" ,"+(exifLoc!=null? exifLoc[1]:"0.0"));
        // The EXIF position is used only when it is present with both coordinates nonzero.
        // Otherwise the live position provider is asked, which may give null.
        if(exifLoc!=null && exifLoc[0] != 0.0 && exifLoc[1] != 0.0) {
            gpsloc=new String[2];
            gpsloc[0]=String.valueOf(exifLoc[0]);
            gpsloc[1]=String.valueOf(exifLoc[1]);
        }else {
            gpsloc = getGpsLocation(context);
        }
        if (gpsloc!=null && (!gpsloc[0].equals("0.0") || !gpsloc[1].equals("0.0"))) {

            // The coordinates are written into the source file's EXIF, so the source changes even
            // when a separate destination is given.
            saveNewExifFile(gpsloc, exifInterface);

        }

        // Missing coordinates become an array of two nulls, and a null or zero timestamp becomes
        // 0, which the drawing overload treats as now.
        addTextToBitmap(context, originalBitmap, dest == null ? source : dest, gpsloc !=null? gpsloc : new String[2], timestamp != null && timestamp != 0 ? timestamp : 0);
    }


    public void addTextToBitmap(Context context, @NonNull Bitmap originalBitmap, @NonNull File outputFile, @NonNull  String[] gps, Long fileCreationDate) {
        try {

            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
            // The year-first English pattern is used only when the default locale is Locale.US.
            // Any other locale gets day-first order in that locale.
            if (Locale.getDefault() == Locale.US) {
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
            }
            String date;
            if (fileCreationDate == 0) {
                Calendar now = Calendar.getInstance();
                date = formatter.format(now.getTime());
            } else {
                // A nonzero timestamp is formatted as milliseconds since the epoch.
                date = formatter.format(fileCreationDate);
                Log.d("PTT", "addTextToBitmap: timestamp " + date);

            }

            Canvas cs = new Canvas(originalBitmap);
            float theSizeBasedOnPictureWidth = getTheSizeBasedOnWidthPicture(originalBitmap.getWidth());
            android.util.Log.d("PTT", "addTextToBitmap: " + theSizeBasedOnPictureWidth);
            Paint tPaint = new Paint();
            tPaint.setTextSize((int) theSizeBasedOnPictureWidth);
            tPaint.setColor(Color.WHITE);
            tPaint.setShadowLayer(1, 2, 2, Color.GRAY);
            tPaint.setStyle(Paint.Style.FILL);
            // The text origin is converted from sp with the screen's metrics, so it shifts with
            // device density rather than image size. height is used as x and width as the baseline
            // y.
            float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, context.getResources().getDisplayMetrics());
            float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 200, context.getResources().getDisplayMetrics());
            // Opening the stream truncates the output file, but the pixels are already in memory,
            // so writing over the source works.
            try (FileOutputStream fOut = new FileOutputStream(outputFile)) {
            cs.drawText(date, height, width, tPaint);



            // The coordinate line needs Play services, a non-null first value and not both values
            // 0.0. It is drawn 300 pixels below the date at the same size.
            if (isGoogleApiSupported(context) && gps.length > 0 && gps[0]!=null && !(gps[0].equals("0.0") && gps[1].equals("0.0"))) {
                float theSizeSmallBasedOnPictureWidth = getTheSizeBasedOnWidthPicture(originalBitmap.getWidth());
                android.util.Log.d("PTT", "addTextToBitmap: theSizeSmallBasedOnWidthPicture " + theSizeSmallBasedOnPictureWidth);
                tPaint.setTextSize((int) theSizeSmallBasedOnPictureWidth);
                cs.drawText(gps[0] + " , " + gps[1], height, width + 300, tPaint);

            }

            // Encoded as JPEG at quality 100. The stream is closed explicitly and again by
            // try-with-resources, which FileOutputStream tolerates.
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            }
            android.util.Log.d("PTT", "addTextToBitmap: " + originalBitmap.getWidth() + " y " + originalBitmap.getHeight() + " " + outputFile);

        } catch (Throwable t) {
            // Every failure, including out-of-memory errors, is rethrown unchecked as it is.
            throw sneakyThrow(t);
        }
    }

    /**
     * Thresholds are checked from largest down. For example, a 4000 px wide picture fails 4500 but
     * passes 3000, giving 130. Widths of 889 or less get 80, which is more than the 71 of the band
     * just above.
     */
    private float getTheSizeBasedOnWidthPicture(int widthPicture) {
        if (widthPicture > 5000 * 2.025) {
            return 229;
        } else if (widthPicture > 3000 * 2.25) {
            return 176;
        } else if (widthPicture > 3000 * 1.5) {
            return 150;
        } else if (widthPicture > 2000 * 1.5) {
            return 130;
        } else if (widthPicture > 2000) {
            return 105;
        } else if (widthPicture > 889 * 1.5) {
            return 92;
        } else if (widthPicture > 889) {
            return 71;
        } else {
            return 80;
        }
    }
    /**
     * EXIF orientation values 6, 3 and 8 rotate by 90, 180 and 270 degrees; any other value keeps
     * the image as decoded. The rotated result is copied to a mutable ARGB_8888 bitmap so the
     * Canvas can draw on it.
     */
    private Bitmap createBitmapBasedOnOrientation(Bitmap bitmap, int Orientation) {

        Matrix matrix = new Matrix();
        switch (Orientation) {
            case 6:
                matrix.postRotate(90);
                break;
            case 3:
                matrix.postRotate(180);
                break;
            case 8:
                matrix.postRotate(270);
                break;
        }
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return rotatedBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
    /**
     * Fills a circle of radius half the width, centred in a transparent bitmap of the source's
     * size, using a clamped shader over the source. A 200×300 source gives radius 100 at
     * (100,150), leaving the bands above and below empty.
     */
    public static Bitmap createCircleBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAntiAlias(true);

        Canvas c = new Canvas(output);
        c.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
                bitmap.getWidth() / 2, paint);

        return output;
    }


    /**
     * Parses the pair as latitude then longitude and saves them into the file behind the EXIF
     * reader. Unparseable text is logged and rethrown wrapped, and write failures propagate
     * unchecked.
     */
    private void saveNewExifFile(String[] gps, ExifInterface dist) {
        try {

            Log.d("PTT", "saveNewExifFile: "+gps[0]+" "+gps[1]);
            dist.setLatLong(Double.parseDouble(gps[0]), Double.parseDouble(gps[1]));
            dist.saveAttributes();

        } catch (NumberFormatException e) {
            Log.e("PTT", "saveNewExifFile: NumberFormatException " + e.getMessage());
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
