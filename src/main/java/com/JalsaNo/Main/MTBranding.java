/*
 * Keeps the organization branding config as a JSON file and decides when to rewrite it. It
 * compares two sources: the bundled raw org_config resource, read by getLocalJson, and the stored
 * file, read by getExternalJson. checkForLocalReplace and replaceJsonFile copy the resource in
 * only when no file exists yet. setBrandingFromServer merges server client info with the stored or
 * bundled values and writes the result. After either path, OrganizationBranding is re-initialised
 * and JalsaNoMain applies the branding. One shared instance keeps the Context from the most recent
 * getInstance call, and the raw-resource reads use that Context.
 */
package com.JalsaNo.Main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Main.ArchiverPackage.Model.ClientInfo;
import com.JalsaNo.Main.ui.LocalImage;
import com.JalsaNo.Util.Log;
import com.JalsaNo.branding.OrganizationBranding;
import com.JalsaNo.permission.MTPermissionManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the organization branding config as org_config.json in the app's external "JalsaNo"
 * directory. The file is seeded from the bundled raw resource and rewritten from server client
 * info.
 */
public class MTBranding {
    private static final String FILE_NAME = "org_config.json";
    private static MTBranding mtBranding;
    private static Context mContext;

    public static boolean allowBranding = true;

    /**
     * The colour resource id is passed to getString, which is why the resource-type lint check is
     * suppressed; the value comes back as text. It returns null when no JalsaNoMain instance
     * exists, and setBrandingFromServer treats that null as a cue to fall back to the merged
     * value.
     */
    @SuppressLint("ResourceType")
    private String getHexFromInt(int colourInt) {
        if (JalsaNoMain.getInstance() != null)
            return JalsaNoMain.getInstance().getResources().getString(colourInt);
        else
            return null;

    }

    /**
     * Lazily creates the single shared instance. Every call, including later ones, replaces the
     * stored Context, so getLocalJson and the resource copies use whichever Context was passed
     * last.
     */
    public static MTBranding getInstance(Context context) {
        mContext = context;
        if (mtBranding == null) {
            mtBranding = new MTBranding();
        }
        return mtBranding;
    }

    /**
     * Builds an android.resource URI from the package of the generated R class and the numeric
     * resource id.
     */
    private String getURLForResource(int resourceId) {
        return Uri.parse("android.resource://" + R.class.getPackage().getName() + "/" + resourceId)
                .toString();
    }

    /**
     * Does nothing without storage permission. A missing or unparsable config on either side also
     * makes isNeedToReplaceJson return true. IOExceptions from reading the stored file are printed
     * and swallowed.
     */
    public void checkForLocalReplace() {
        if (MTPermissionManager.INSTANCE.checkStoragePermission()) {
            try {
                JSONObject local = null;
                JSONObject external = null;

                local = getLocalJson();
                external = getExternalJson();

                if (isNeedToReplaceJson(local,external)) {
                    replaceJsonFile(true);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing file is skipped. If getExternalFilesDir returns null, the exists call throws, and
     * the catch only logs it, like any other failure.
     */
    public void deleteOldUserBrandingData() {
        File file = JalsaNoApplication.getAppContext().getExternalFilesDir("JalsaNo");
        try {

            if (file.exists()) {
                File fileToDelete = new File(file.getPath(), "org_config.json");
                if (fileToDelete.exists()) {
                    fileToDelete.delete();
                }

                File splashFile = new File(file.getPath(), "splash.png");
                if (splashFile.exists()) {
                    splashFile.delete();
                }
            }
        } catch (Exception e) {
            Log.e("PTT", "Exception while deleting file " + e);
        }
    }


    /**
     * Returns null when the file is absent or its text is not valid JSON; the parse error is
     * printed. Open and map failures propagate as IOException.
     */
    public JSONObject getExternalJson() throws IOException {
        File rootDir = JalsaNoApplication.getAppContext().getExternalFilesDir("JalsaNo");

        File file = new File(rootDir.getPath(), FILE_NAME);
        String jsonData=null;
        JSONObject jsonObject = null;
        if (!file.exists()) {
            return null;
        }
        FileInputStream stream = new FileInputStream(file);
        try {
            FileChannel fc = stream.getChannel();
            // Maps the whole file read-only and decodes it in one step with the platform default
            // charset.
            MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
            jsonData = Charset.defaultCharset().decode(bb).toString();
        } finally {
            stream.close();
        }

        try {
            jsonObject = new JSONObject(jsonData);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Reads the bundled resource as UTF-8 in 1024-char chunks. Any failure, including malformed
     * JSON, is printed and yields null.
     */
    public JSONObject getLocalJson() {
        String jsonData;
        JSONObject jsonObject=null;
        //get config JSON
        try {

            InputStream inputStream = mContext.getResources().openRawResource(R.raw.org_config);

            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(
                        new InputStreamReader(inputStream, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                inputStream.close();
            }

            jsonData = writer.toString();
            jsonObject = new JSONObject(jsonData);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    // The stored config is kept only when its update time and primary colour are unchanged
    public boolean isNeedToReplaceJson(JSONObject local, JSONObject external) {
        // Returns true whenever either object is null, either lacks last_updated or color, no
        // OrganizationBranding config is loaded, or the dates or colours differ. The colour is
        // compared with the loaded config, not with the second argument. Case is ignored: equal
        // dates with color #FF0000 against a loaded #ff0000 return false.
        try {
            if (local != null && external != null) {
                String localUpdateDate = local.getString("last_updated");
                String externalUpdateDate = external.getString("last_updated");

                if (localUpdateDate.equalsIgnoreCase(externalUpdateDate) && OrganizationBranding.getInstance().getConfig() != null) {
                    String localColorData = local.getString("color");
                    String webColorData = OrganizationBranding.getInstance().getConfig().getColor();
                    if (localColorData.equalsIgnoreCase(webColorData)) {
                        Log.v("PTT", "update time is same so no need to replace json");
                        return false;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * isBrandingChanged only decides whether JalsaNoMain.setBranding runs after
     * OrganizationBranding is re-initialised. Without an external files directory the method
     * returns silently.
     */
    public void replaceJsonFile(boolean isBrandingChanged) throws IOException {
        File rootDir = JalsaNoApplication.getAppContext().getExternalFilesDir("JalsaNo");
        if(rootDir == null){
            return;
        }
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        String outputFilePath = rootDir.getPath() +"/"+ FILE_NAME;
        // The resource is copied byte for byte only when no file exists, so an existing stored
        // config is never overwritten here.
        if(!new File(outputFilePath).exists())
        {
            InputStream inputStream = mContext.getResources().openRawResource(R.raw.org_config);
            FileOutputStream outputStream = new FileOutputStream(outputFilePath);
            byte[] buffer = new byte[1024];
            int length;
            try {
                // Both a zero and a -1 read end the copy loop.
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
            } finally {
                inputStream.close();
                outputStream.close();
            }
        }
        // Without a JalsaNoMain instance the file may still be written, but nothing is
        // re-initialised.
        if(JalsaNoMain.getInstance()!=null) {
            OrganizationBranding.getInstance().init(JalsaNoMain.getInstance().getApplication());
            if (isBrandingChanged) {
                JalsaNoMain.getInstance().setBranding();
            }
        }
    }

    /**
     * Each of color, sec_color and name comes from the server when its trimmed value is non-empty.
     * Otherwise it comes from the stored file, or from the bundled resource when the stored file
     * is absent or unparsable. Any exception ends in the catches below and is only logged, leaving
     * the file untouched.
     */
    public void setBrandingFromServer(ClientInfo data)
    {
        try {
            JSONObject externalJson = getExternalJson();
            // If both sources are null, the first fallback read throws, so nothing is written.
            if(externalJson == null){
                externalJson = getLocalJson();
            }
            JSONObject jsonObject = new JSONObject();
            String color="", sec_color="", last_updated="";
            String name = "";
            if(data.getColor().trim().length() > 0)
            {
                color = data.getColor();
            }
            else{
                 color = externalJson.optString("color");
            }

            if(data.getSec_color().trim().length() > 0)
            {
                sec_color= data.getSec_color();
            }
            else{
                sec_color = externalJson.optString("sec_color");
            }
            if(data.getName().trim().length() > 0)
            {
                name=data.getName();
            }
            else{
                name = externalJson.optString("name");
            }

                last_updated=data.getLast_updated();

            boolean override_branding_name = data.override_branding_name;
            boolean override_branding_color1 = data.override_branding_color1;
            boolean override_branding_color2 = data.override_branding_color2;
            boolean override_branding_image = data.override_branding_image;
            // The image override flag is handed to LocalImage before the change check, so this
            // happens even when the method later returns without writing.
            LocalImage data2 = new LocalImage(mContext);
            data2.setValue(override_branding_image);
            if(override_branding_color1)
            {
                jsonObject.put("color",color);
            }
            else
            {
                // With the override off, the app's own colour resource wins. The merged colour is
                // used only when getHexFromInt yields null because no JalsaNoMain instance exists.
                jsonObject.put("color",(getHexFromInt(R.color.actionBarTitleBGColor)!=null)?getHexFromInt(R.color.actionBarTitleBGColor):color);
            }

            if(override_branding_color2)
            {
                jsonObject.put("sec_color",sec_color);
            }
            else
            {
                jsonObject.put("sec_color",(getHexFromInt(R.color.new_design_bold)!=null)?getHexFromInt(R.color.new_design_bold):sec_color);
            }
            if(override_branding_name)
            {
                jsonObject.put("name",name);
            }
            else
            {
                // With the name override off, the app_name string is written regardless of the
                // server value.
                jsonObject.put("name",mContext.getString(R.string.app_name));
            }
            // last_updated is taken from the server as is, with no fallback.
            jsonObject.put("last_updated",last_updated);

            // An unchanged date plus a colour equal to the loaded config skips the write and the
            // re-initialisation.
            if(!isNeedToReplaceJson(jsonObject,externalJson))
            {
                return;
            }
            String jsonData=jsonObject.toString();

            File rootDir = JalsaNoApplication.getAppContext().getExternalFilesDir("JalsaNo");
            if (!rootDir.exists()) {
                boolean res = rootDir.mkdirs();
                if(!res){
                    Log.v("PTT", "Archiver Not able to create the file");
                }
            }

            String outputFilePath = rootDir.getPath() +"/"+ FILE_NAME;

            FileOutputStream fOut = null;
            // Truncates and overwrites any existing file. String.getBytes encodes with the
            // platform default charset.
            fOut = new FileOutputStream(outputFilePath);
            if(jsonData!=null)
                fOut.write(jsonData.getBytes());
            fOut.close();

            // init runs before the JalsaNoMain null check. With no instance, this line throws into
            // the generic catch after the file has already been written.
            OrganizationBranding.getInstance().init(JalsaNoMain.getInstance().getApplication());
            if(JalsaNoMain.getInstance()!=null) {
                JalsaNoMain.getInstance().setBranding();
            }
        }
        catch (FileNotFoundException e) {
            Log.v("PTT", "Archiver Exception "+e.toString());
        } catch (Exception e) {
            Log.v("PTT", "Archiver Exception "+e.toString());
        }
    }
}
