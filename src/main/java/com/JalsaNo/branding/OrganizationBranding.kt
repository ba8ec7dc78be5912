/*
 * Keeps an organization's branding config as a lazily created singleton. init stores the
 * Application and reads a JSON file from the app's external files folder with Gson into config,
 * then posts it to a private LiveData. The public LiveData fields derive the primary color,
 * secondary color, splash URL and name from that LiveData through switchMap. The changeColor
 * methods and the color getters read config directly, so until init has loaded a file they either
 * do nothing or fall back to resource colors.
 */
package com.JalsaNo.branding

import android.annotation.SuppressLint
import android.app.Application
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.R
import com.JalsaNo.Util.Log
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson

import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

import kotlin.jvm.JvmOverloads

class OrganizationBranding private constructor() {
    /**
     * Stays null until a config file is parsed, and keeps its previous value if the file is
     * missing or parsing fails.
     */
    var config: JSONData? = null
        private set
    /**
     * Seeded with config while it is still null, so observers first receive the null branch of
     * each mapping.
     */
    private val brandingLiveData: MutableLiveData<JSONData?> = MutableLiveData(config)
    /**
     * Null or empty color falls back to primaryColorInt; config is assigned before the post, so
     * that getter reads the same data.
     */
    val getPrimaryColorLiveData: LiveData<Int> =
        brandingLiveData.switchMap { data: JSONData? -> mapPrimaryColorLiveData(this, data) }
    val getSplashURLLiveData: LiveData<String> =
        brandingLiveData.switchMap { data: JSONData? ->
            if (data == null) {
                MutableLiveData("")
            } else {
                MutableLiveData(data.splash_image?:"")
            }
        }
    /**
     * Null, empty or absent data gives the actionBarTitleBGColor resource; otherwise the string
     * goes through Color.parseColor, e.g. "#00FF00".
     */
    val getSecondaryColorLiveData: LiveData<Int> =
        brandingLiveData.switchMap { data: JSONData? ->
            if (data == null) {
                MutableLiveData(ContextCompat.getColor(JalsaNoApplication.appContext,R.color.actionBarTitleBGColor))
            } else {
                if (data.sec_color.isNullOrEmpty()) {
                    MutableLiveData(ContextCompat.getColor(JalsaNoApplication.appContext,R.color.actionBarTitleBGColor))
                } else {
                    MutableLiveData(Color.parseColor(data.sec_color))
                }
            }
        }

    val getAppNameLiveData: LiveData<String> =
        brandingLiveData.switchMap { data: JSONData? ->
        if (data == null) {
            MutableLiveData("")
        } else {
            MutableLiveData(data.name?:"")
        }
    }
    /**
     * Set by init and used only by secondaryColorInt as the context for resolving its fallback
     * resource color.
     */
    private var app: Application? = null

    // Reads the branding config from the app's external files folder and publishes it
    private fun getJsonData() {
        // getExternalFilesDir returns null when external storage is unavailable; the path then
        // becomes "/" followed by CONFIG_FILE_NAME.
        val dir = JalsaNoApplication.appContext.getExternalFilesDir("JalsaNo")
        if (dir != null) {
            // The mkdirs result is not checked; a freshly created folder holds no config, so the
            // exists check below fails.
            if (!dir.exists()) {
                //If directory not exist
                dir.mkdirs()
            }
        }
        var jsonPath = ""
        if (dir != null) {
            jsonPath = dir.path
        }
        jsonPath = "$jsonPath/$CONFIG_FILE_NAME"
        val f = File(jsonPath)
        Log.v("PTT", "OrganizationBranding json path : " + f.absolutePath)
        // With no file, nothing is posted and observers keep their current values.
        if (f.exists()) {
            val gson = Gson()
            var fooFilereader: FileInputStream? = null
            try {
                fooFilereader = FileInputStream(f)
                // Gson fills JSONData fields by matching key names, e.g.
                // {"color":"#FF0000","sec_color":"#0000FF"} sets color and sec_color and leaves
                // the rest null.
                config = gson.fromJson(
                    InputStreamReader(fooFilereader),
                    JSONData::class.java
                )
                Log.v("PTT", " OrganizationBranding config : ${config!!}")
                // postValue may be called off the main thread; observers receive the value later
                // on the main thread.
                brandingLiveData.postValue(config)
            } catch (ex: Exception) {
                // On any failure, the error is printed and nothing is posted.
                ex.printStackTrace()
            }
            // Runs after both success and failure so the stream is closed either way; errors from
            // close are ignored.
            try {
                fooFilereader?.close()
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Applies the primary color by runtime type, and the first matching branch wins. The order
     * matters: FloatingActionButton is an ImageView and Toolbar is a ViewGroup, and both are
     * Views. With the flag set, TextView gets a text color and ImageView a color filter instead of
     * a background. Types that match no branch are left unchanged.
     */
    @JvmOverloads
    fun changeColor(obj: Any,setColorFilterinsteadOfBackGround:Boolean=false) {
        if (config == null) return
        if (config!!.color.isNullOrEmpty()) return
        if (obj is FloatingActionButton) obj.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(config!!.color)) else if (obj is Toolbar) obj.setBackgroundColor(
            Color.parseColor(
                config!!.color
            )
        ) else if (obj is ActionBar) obj.setBackgroundDrawable(
            ColorDrawable(
                Color.parseColor(
                    config!!.color
                )
            )
        ) else if (obj is ViewGroup) obj.setBackgroundColor(Color.parseColor(config!!.color)) else if (obj is TextView) {
            if(setColorFilterinsteadOfBackGround){
                obj.setTextColor(Color.parseColor(config!!.color))
            }
            else {
                obj.setBackgroundColor(Color.parseColor(config!!.color))
            }
        } else if (obj is ImageView) {
            if(setColorFilterinsteadOfBackGround){
                obj.setColorFilter(Color.parseColor(config!!.color))
            }
            else {
                obj.setBackgroundColor(Color.parseColor(config!!.color))
            }
        } else if (obj is View) obj.setBackgroundColor(Color.parseColor(config!!.color))
    }

    /**
     * Same dispatch as changeColor without the FloatingActionButton and ActionBar branches. A
     * floating button therefore falls into the ImageView branch and gets a color filter or
     * background instead of a tint, and an ActionBar is ignored.
     */
    @JvmOverloads
    fun changeColorFotToolbar(obj: Any,setColorFilterinsteadOfBackGround:Boolean=false) {
        if (config == null) return
        if (config!!.color.isNullOrEmpty()) return
        Log.d("PTT","changeColorFotToolbar object $obj $setColorFilterinsteadOfBackGround")
        if (obj is Toolbar) {
            Log.d("PTT","changeColorFotToolbar object $obj $config color ${config!!.color}")
            obj.setBackgroundColor(
            Color.parseColor(
                config!!.color
            )
        ) } else if (obj is ViewGroup) obj.setBackgroundColor(Color.parseColor(config!!.color)) else if (obj is TextView) {
            if(setColorFilterinsteadOfBackGround){
                obj.setTextColor(Color.parseColor(config!!.color))
            }
            else {
                obj.setBackgroundColor(Color.parseColor(config!!.color))
            }
        } else if (obj is ImageView) {
            if(setColorFilterinsteadOfBackGround){
                obj.setColorFilter(Color.parseColor(config!!.color))
            }
            else {
                obj.setBackgroundColor(Color.parseColor(config!!.color))
            }
        } else if (obj is View) obj.setBackgroundColor(Color.parseColor(config!!.color))
    }

    @SuppressLint("ResourceType")
    fun changeColorPrimaryDark(activity: AppCompatActivity) {
        if (config != null && !config!!.color.isNullOrEmpty()) {
            // Passes the parsed primary color and 12 to ColorUtils.darken for the status bar.
            activity.window.statusBarColor = ColorUtils.darken(Color.parseColor(config!!.color), 12)
        }
    }

    /**
     * A null color makes the !! throw, and that is caught like a parse error; both cases fall back
     * to colorAccent, e.g. "#3F51B5" is parsed and "" returns colorAccent.
     */
    val primaryColorInt: Int
        get() {
            try {
                if (config != null) {
                    if (config!!.color!!.isNotEmpty()) return Color.parseColor(config!!.color)
                }
            } catch (e: Exception) {
                Log.v("PTT", "getPrimaryColorInt : $e")
            }
            return ContextCompat.getColor(JalsaNoApplication.appContext, R.color.colorAccent)
        }

    /**
     * Resolves the fallback through the stored Application when init has run, otherwise through
     * the global app context.
     */
    val secondaryColorInt: Int
        get() {
            try {
                if (config != null) {
                    if (config!!.sec_color!!.isNotEmpty()) return Color.parseColor(config!!.sec_color)
                }
            } catch (e: Exception) {
                Log.v("PTT", "getPrimaryColorInt : $e")
            }
            return ContextCompat.getColor(app?:JalsaNoApplication.appContext,R.color.actionBarTitleBGColor)
        }
    /**
     * Returns "" when config is null but null when config exists without a splash_image.
     */
    val splashUrl:String?
        get()
        {
            var url: String? = ""
            try {
                if (config != null) {
                    url= config!!.splash_image
                }
            } catch (e: Exception) {
                Log.v("PTT", "getPrimaryColorInt : $e")
            }
            return url
        }

    /**
     * Field names must match the JSON keys exactly, because Gson maps them by name.
     */
    class JSONData {
        var color: String? = null
        var last_updated: String? = null
        var splash_image: String? = null
        var name: String? = null
        var sec_color : String? =null


        override fun toString(): String {
            return "JSONData{" +
                    "color='" + color + '\'' +
                    ", splash_image='" + splash_image + '\'' +
                    ", name='" + name + '\'' +
                    ", sec_color='" + sec_color + '\'' +
                    ", last_updated='" + last_updated + '\'' +
                    '}'
        }
    }

    /**
     * Must run before the getters and LiveData reflect the file; calling it again rereads the file
     * and posts again.
     */
    fun init(app:Application)
    {
        this.app = app
        getJsonData()
    }
    companion object {
        @JvmStatic
        fun mapPrimaryColorLiveData(branding: OrganizationBranding, data: JSONData?): LiveData<Int> =
            if (data == null || data.color.isNullOrEmpty()) {
                MutableLiveData(branding.primaryColorInt)
            } else {
                MutableLiveData(Color.parseColor(data.color))
            }

        @JvmStatic
        var CONFIG_FILE_NAME: String = "org_config.json"
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var branding: OrganizationBranding? = null
        @JvmStatic
        fun getInstance(): OrganizationBranding {
            // Double-checked locking: the outer check skips the lock once created, and the inner
            // check stops two racing threads from each creating an instance; @Volatile makes the
            // published instance visible across threads.
            if (branding == null) {
                synchronized(OrganizationBranding::class.java) {
                    if (branding == null) {
                        branding = OrganizationBranding()
                    }
                }
            }
            return branding!!
        }
    }
}
