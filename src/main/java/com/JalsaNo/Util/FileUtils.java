/*
 * Accepts document files and forwards them for chat upload through the inherited media helpers,
 * using one lazily created shared instance. The acceptance check compares the first eight bytes
 * with three signatures that its log messages label as PDF, older Office and zipped Office
 * formats, then falls back to the extensions txt, odp, ods and odt. Chat sends pass the path
 * unchanged to the archiver upload. The attachment, camera and temp-file overrides do nothing, and
 * the temp-file one returns null. Log here resolves to the package's own Log class.
 */
package com.JalsaNo.Util;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.JalsaNo.Main.IM.RowIMData;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;

public class FileUtils extends MediaUtils {

    private static final String TAG = "PTT " + FileUtils.class.getCanonicalName();
    private static FileUtils inst;

    /**
     * Creation and the null check both run under the class lock, so concurrent first callers get
     * the same object.
     */
    public static FileUtils getInstance() {
        synchronized (FileUtils.class) {
            if(inst == null){
                synchronized (FileUtils.class) {
                    inst = new FileUtils();
                }
            }
        }
        return inst;
    }


    @Override
    public boolean verifyMagicNum(String path) {
        try (InputStream fis = new FileInputStream(path)) {
            byte[] pdfInput = new byte[8];
            // A file shorter than eight bytes leaves the rest of the array zero, so it fails every
            // signature and is judged by its extension alone.
            fis.read(pdfInput, 0, 8);
            Log.v(TAG,"Filemagic number:"+Arrays.toString(pdfInput));
            if ((pdfInput[0]&0xFF)== 0x25&&(pdfInput[1]&0xFF)==0x50&& (pdfInput[2]&0xFF)==0x44&& (pdfInput[3]&0xFF)==0x46){
                Log.v(TAG,"Filemagic number: PDF");
                return true;
            }

            if ((pdfInput[0]&0xFF)== 0xD0&&(pdfInput[1]&0xFF)==0xCF&& (pdfInput[2]&0xFF)==0x11){
                Log.v(TAG,"Filemagic number: dox,xls,ppt");
                return true;
            }

            if ((pdfInput[0]&0xFF)== 0x50&&(pdfInput[1]&0xFF)==0x4B&& (pdfInput[2]&0xFF)==0x03){
                Log.v(TAG,"Filemagic number: docx,xlsx,pptx");
                return true;
            }
            // With no dot, lastIndexOf gives -1 and the whole path is compared. Matching is
            // case-sensitive, so report.TXT is rejected.
            String extension = path.substring(path.lastIndexOf(".") + 1);
            if (extension.equals("txt")){
                Log.v(TAG,"Filemagic number: allow txt path="+path+" and extension="+extension);
                return true;
            }

            if (extension.equals("odp")||extension.equals("ods")||extension.equals("odt")){
                Log.v(TAG,"Filemagic number: allow  path="+path+" and extension="+extension);
                return true;
            }
                Log.v(TAG,"Filemagic number:not allow invalid txt path="+path+" and extension="+extension);

        }
        catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    @Override
    public void compressAttachmentSend(Context context, String filePath, String title, String description,Boolean isFixedLocation,String fileName, Long activationTime,long userRoleID ) {


    }

    @Override
    public void compressAndSend(Context context, String filePath, int intType, int ordinal, RowIMData imData) {

        Log.d("PTT","compressAndSend file ");
        // The same path is both the source and the upload file because documents are sent
        // uncompressed. A context that is not an AppCompatActivity makes the cast throw.
        uploadImImageToArchiver((AppCompatActivity) context,filePath, filePath, MediaType.FILE, intType,ordinal,imData);
    }

    @Override
    public void openCamera(@NonNull Context context, int intent,MediaType mediaType) {

    }

    @Nullable
    @Override
    public Uri generateTempFileWithPermissionCheck(@NonNull Context context, @Nullable File dir, @Nullable String filename) {
        return null;
    }
}
