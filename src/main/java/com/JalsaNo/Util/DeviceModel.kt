/*
 * Identifies the running device by matching lowercased Build.MODEL and Build.MANUFACTURER strings,
 * and parsing Build.DISPLAY, against fixed model and vendor lists, using substring checks in most
 * places and exact equality in a few. The object keeps no state of its own, so every call re-reads
 * the Build fields, and callers may use any method in any order. Many predicates are built from
 * others: isRuggedDevice, isAllScreenLessDevices, isManufacturerCertificate and isCatDevice feed
 * the PTT, delay and Sonim checks. Some answers also depend on JalsaNoMain: its flip-keypad flag,
 * screenSizeMeasure.DensityName compared against 1.5, and getWidthBiggerThanHeight.
 * getDedicatedPTTKey turns the same matching into a key code through a first-match when chain, so
 * the order of its branches decides the result for models that match several patterns.
 */
package com.JalsaNo.Util

import android.content.Context
import android.os.Build
import android.view.ViewConfiguration
import com.JalsaNo.Main.JalsaNoMain
import java.util.Locale
import kotlin.jvm.JvmStatic

object DeviceModel {

    // Key code of the device's dedicated PTT key, or 0 if none is known.
    @JvmStatic
    fun getDedicatedPTTKey(): Int {
        // The when stops at the first true branch, so order matters: a model "rg220ex" gets 181
        // from the rg220ex branch before it can reach the plain "rg220" branch that gives 231.
        return when {
            // The JalsaNoMain flip-keypad check runs before any model test, so when it reports
            // true the result is always 261, whatever the model.
            JalsaNoMain.IsFlipNonTouchKeypadDevice() -> 261
            Build.MODEL.lowercase(Locale.ROOT).contains("rg310") -> 181
            Build.MODEL.lowercase(Locale.ROOT).contains("rg720") -> 181
            Build.MODEL.lowercase(Locale.ROOT).contains("rg730") -> 181
            Build.MODEL.lowercase(Locale.ROOT).contains("ruggear rg730") -> 181
            Build.MODEL.lowercase(Locale.ROOT).contains("rg740a") -> 181
            Build.MODEL.lowercase(Locale.ROOT).contains("rg220ex") -> 181
            Build.MODEL.lowercase(Locale.ROOT).contains("rg500") -> 181
            // Voyager is matched on the manufacturer, ignoring case, not on the model.
            Build.MANUFACTURER.contains("voyager", ignoreCase = true) -> 228
            Build.MODEL.lowercase(Locale.ROOT).contains("cs24") -> 280
            Build.MODEL.lowercase(Locale.ROOT).contains("cs22") -> 280
            Build.MODEL.lowercase(Locale.ROOT).contains("cs28") -> 131
            Build.MODEL.lowercase(Locale.ROOT).contains("bv5900") -> 131
            // Worked cases: model "f25" is not exactly "tvx887" and has no "tvx125", so it gets
            // 266; "tvx887+" also gets 266 because the equality test is exact; only exactly
            // "tvx887", or a model containing "tvx125", goes on to the SDK test, giving 280 on
            // Android N or newer and 266 below it.
            Build.MODEL.lowercase(Locale.ROOT).contains("tvx887") || Build.MODEL.lowercase(Locale.ROOT).contains("f25") ||
             Build.MODEL.lowercase(Locale.ROOT).contains("tvx125") ->
                if (Build.MODEL.lowercase(Locale.ROOT) != "tvx887" && !Build.MODEL.lowercase(Locale.ROOT).contains("tvx125")) 266
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) 280 else 266
            isTelox320Device() -> 141
            Build.MODEL.lowercase(Locale.ROOT).contains("s700") -> 278
            Build.MODEL.lowercase(Locale.ROOT).contains("tvx588d") -> 278
            // Any model containing "inrico" stops here with 230, for example "inrico-tm7plus",
            // before the screen-less exact-name check below.
            Build.MODEL.lowercase(Locale.ROOT).contains("inrico") -> 230
            // Both lists use exact model equality, so a suffixed name such as "telo_te385x" misses
            // this branch and may fall through to 0.
            isScreenLessDevices() || isInricoScreenLessDevices() -> 229
            Build.MODEL.lowercase(Locale.ROOT).contains("xp7700") -> 228
            Build.MODEL.lowercase(Locale.ROOT).contains("smart-ex 01") -> 228
            isXP8800() -> 228
            Build.MODEL.lowercase(Locale.ROOT).contains("ur7_row") -> 228
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("siyata") -> 228
            Build.MODEL.lowercase(Locale.ROOT).contains("tvxbc1") -> 313
            Build.MODEL.lowercase(Locale.ROOT).contains("b8hp") -> 289
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("ulefone") && Build.MODEL.lowercase(Locale.ROOT).contains("armor") -> 301
            // Both helpers are model substring tests, "msm8953" and "pnc380", so every "pnc380…"
            // variant gets 142.
            isHyteraCamera() ||  isPNC380sHyteraDevice() -> 142
            isPNC360sHyteraDevice() -> 1001
            Build.MANUFACTURER.contains("samsung", ignoreCase = true) && Build.MODEL.lowercase(Locale.ROOT).contains("i547") -> 237
            // Only models with "rg220" but without "rg220ex" reach this branch, because "rg220ex"
            // was matched earlier with 181.
            Build.MODEL.lowercase(Locale.ROOT).contains("rg220") -> 231
            // For Galmerio manufacturers, "KC-S701" (case-insensitive) gives 223, the
            // "galmerio-e6560" model gives 261, and any other Galmerio model gives 228.
            Build.MANUFACTURER.contains("galmerio", ignoreCase = true) -> if (Build.MODEL.contains("KC-S701", ignoreCase = true)) 223 else if (isGalmerioDevice()) 261 else 228
            // && binds tighter than ||, so this reads (Samsung and "sm-g870w") or any manufacturer
            // with "sm-g390"; either match then gives 1015 on Android M or newer and 275 below it.
            Build.MANUFACTURER.contains("samsung", ignoreCase = true) && Build.MODEL.lowercase(Locale.ROOT).contains("sm-g870w") ||
             Build.MODEL.lowercase(Locale.ROOT).contains("sm-g390") -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 1015 else 275
            else -> 0
        }
    }

    /**
     * Computed on each access from Build.DISPLAY, and parsed by hasXP880FW and isE980FW.
     */
    private val FWName:String
        private get() = Build.DISPLAY

    @JvmStatic
    fun hasXP880FW(): Boolean {
        val fwName = FWName
        // Only the first "-digits-" match is used: "A-2-7-B" yields "2" and so returns false,
        // because the "-7-" shares its hyphen with the first match and is never found; "ABC-12-X"
        // yields 12, which is above 4, so it returns true.
        val variantPart = Regex("-(\\d+)-").find(fwName)?.groupValues?.get(1) ?: ""

        // With no "-digits-" segment, variantPart is empty and this returns false.
        return (variantPart.toIntOrNull() ?: return false) > 4
    }

    @JvmStatic
    fun hasUlefoneArmorX5(): Boolean{
        // Both the model and the manufacturer must match; an "armor x5" model from another vendor
        // gives false.
        return Build.MODEL.lowercase(Locale.ROOT).contains("armor x5") && Build.MANUFACTURER.lowercase(Locale.ROOT).contains("ulefone")
    }

    @JvmStatic
    fun isAVRDevices(): Boolean {
        // Covers rg720, rg730, rg220ex and rg500 among the 181-key models of getDedicatedPTTKey,
        // but not rg310 or rg740a; a plain "rg220" model is not included.
        return Build.MODEL.lowercase(Locale.ROOT).contains("rg720") || Build.MODEL.lowercase(Locale.ROOT).contains("rg730") || Build.MODEL.lowercase(Locale.ROOT).contains("ruggear rg730") || Build.MODEL.lowercase(Locale.ROOT).contains("rg220ex") || Build.MODEL.lowercase(Locale.ROOT).contains("rg500")
    }

    @JvmStatic
    fun isAllScreenLessDevices(): Boolean {
        // Union of three lists that each use exact, not substring, model comparison.
        return isScreenLessWithLCDDevices() || isScreenLessDevices() || isInricoScreenLessDevices()
    }

    @JvmStatic
    fun isArmorX8(): Boolean {
        return Build.MODEL.lowercase(Locale.ROOT).contains("armor x8")
    }

    @JvmStatic
    fun isCatS42(): Boolean {
        // Requires "cat" in the manufacturer, while isCatDevice tests for "bullittgrouplimited",
        // so the two can give different answers on the same device.
        return Build.MODEL.lowercase(Locale.ROOT).contains("s42") && Build.MANUFACTURER.lowercase(Locale.ROOT).contains("cat")
    }
    @JvmStatic
    fun isCatDevice(): Boolean {
        return Build.MANUFACTURER.lowercase(Locale.ROOT).contains("bullittgrouplimited")
    }
    @JvmStatic
    fun isCyrusDevice(): Boolean {
        // The manufacturer "cyrus" or any of the models cm17, cs24, cs22 and cs28 is enough; the
        // cs2x models also get their own PTT key codes in getDedicatedPTTKey.
        return Build.MANUFACTURER.lowercase(Locale.ROOT).contains("cyrus") || Build.MODEL.lowercase(Locale.ROOT).contains("cm17") ||
         Build.MODEL.lowercase(Locale.ROOT).contains("cs24") || Build.MODEL.lowercase(Locale.ROOT).contains("cs22") || Build.MODEL.lowercase(Locale.ROOT).contains("cs28")
    }

    @JvmStatic
    fun isDeviceRequireDelay(): Boolean {
        // True for xp6700, the XP5 group, rg310, every rugged device and every mobile-car model;
        // all others get false.
        return when {
            Build.MODEL.lowercase(Locale.ROOT).contains("xp6700") -> true
            isSonimXp5Device() -> true
            Build.MODEL.lowercase(Locale.ROOT).contains("rg310") -> true
            isRuggedDevice() -> true
            isMobileCar() -> true
            else ->  false
        }
    }

    @JvmStatic
    fun isE880Device(): Boolean {
        return Build.MODEL.lowercase(Locale.ROOT).contains("e880")
    }

    @JvmStatic
    fun isE980(): Boolean {
        return Build.MODEL.lowercase(Locale.ROOT).contains("e980")
    }

    @JvmStatic
    fun isE980FW(): Boolean {
        val fwName = FWName
        // indexOf is case-sensitive and finds the first "V". With no "V" it returns -1, so the
        // scan starts at index 0: "16_X" then yields "16" and passes.
        val indexStartOfVersion = fwName.indexOf("V")

        // The version digits begin one past the "V"; for "E980V17_A" the "V" is at 4, the digits
        // start at 5, "_" is at 7, so "17" is parsed.
        val endOfVersionCorrected = indexStartOfVersion + 1
        val indexEndOfVersion = fwName.indexOf("_", endOfVersionCorrected)
        // With no "_" after the "V", or non-digits between "V" and "_", this returns false.
        if (indexEndOfVersion < 0) return false
        val versionNumber = fwName.substring(endOfVersionCorrected, indexEndOfVersion).toIntOrNull() ?: return false

        // In the example, 17 >= 16 gives true; "V15_" would give false.
        return versionNumber >= 16
    }

    @JvmStatic
    fun isECOMDevice(): Boolean {
        return Build.MODEL.lowercase(Locale.ROOT).contains("smart-ex02")
    }

    @JvmStatic
    fun isHyteraCamera(): Boolean {
        return Build.MODEL.lowercase(Locale.ROOT).contains("msm8953")
    }

    @JvmStatic
    fun isHyteraDevices(): Boolean {
        return Build.MANUFACTURER.lowercase(Locale.ROOT).contains("hytera")
    }

    @JvmStatic
    fun isInricoIRC380andS380(): Boolean {
        // Matches on the manufacturer "pd03"; isManufacturerCertificate and isRuggedDevice test
        // the same string.
        return Build.MANUFACTURER.lowercase(Locale.ROOT).contains("pd03")
    }

    @JvmStatic
    fun isInricoIRC380(): Boolean {
        return Build.MODEL.lowercase(Locale.ROOT).contains("irc380")
    }

    @JvmStatic
    fun isIRC590InricoDevice(): Boolean {
        return Build.MODEL.lowercase(Locale.ROOT).contains("irc590")
    }

    @JvmStatic
    fun isInricoScreenLessDevices(): Boolean {
        // Exact equality on the lowercased model, unlike the substring checks used elsewhere, so
        // only these five names count.
        return when(Build.MODEL.lowercase(Locale.ROOT)) {
            "irc590" -> true
            "tvxone" -> true
            "t522a" -> true
            "t199-em30" -> true
            "tvh30_39t512" -> true
            else -> false
        }
    }

    @JvmStatic
    fun isKeyPadDevice(context: Context): Boolean {
        // True for rg310, t298s, ur7_row or Voyager models; otherwise it falls back to
        // ViewConfiguration's report of a permanent hardware menu key, which is why a Context is
        // needed.
        return when {
            Build.MODEL.lowercase(Locale.ROOT).contains("rg310") -> true
            Build.MODEL.lowercase(Locale.ROOT).contains("t298s") -> true
            Build.MODEL.lowercase(Locale.ROOT).contains("ur7_row") -> true
            Build.MANUFACTURER.contains("voyager", ignoreCase = true) -> true
            ViewConfiguration.get(context).hasPermanentMenuKey() -> true
            else -> false
        }
    }

    @JvmStatic
    fun isKeypadDeviceWithSmallScreen(): Boolean {
        // Currently the E880 model is the only one treated this way.
        return isE880Device()
    }

    @JvmStatic
    fun isMobileCar(): Boolean {
        val model = Build.MODEL.lowercase(Locale.ROOT)
        return when {
            // any stops at the first list entry found as a substring of the model.
            listOf("cp250", "tm-7", "tvx50m", "inrico-tm7plus", "telo_m5", "m5_mt", "telox_m6", "tvx80m").any { model.contains(it) } -> true
            // r610 only counts when the manufacturer also contains "tokie".
            model.contains("r610") && Build.MANUFACTURER.lowercase(Locale.ROOT).contains("tokie") -> true
            else -> false
        }
    }

    @JvmStatic
    fun isGalmerioDevice(): Boolean {
        return Build.MODEL.lowercase(Locale.ROOT).contains("galmerio-e6560")
    }
    @JvmStatic
    fun isManufacturerCertificate(): Boolean {
        // Mostly manufacturer substring tests, plus a "tvx" model test and several helper
        // predicates; isPTTButtonDevice and isPTTButtonRequiredBasedOnDevice combine it with the
        // density check.
        return when {
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("ruggear") -> true
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("alps") -> true
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("android") -> true
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("telo") -> true
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("tokie") -> true
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("siyata") -> true
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("malata") -> true
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("vertex") -> true
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("britetia") -> true
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("v.photo") -> true
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("droi") -> true
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("rg730") -> true
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("ulefone") -> true
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("pd03") -> true
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("android") -> true
            Build.MODEL.lowercase(Locale.ROOT).contains("tvx") -> true
            isCatDevice() -> true
            isXcoverOrActive() -> true
            isCyrusDevice() -> true
            isRuggedDevice() -> true
            isHyteraCamera() -> true
            isHyteraDevices() -> true
            // These three branches, like the rest of the list, test Build.MANUFACTURER, not the
            // model.
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("s700a") -> true
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("tvx588d") -> true
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("blackview") -> true
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("telox") -> true
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("telosystems") -> true
            Build.MANUFACTURER.lowercase(Locale.ROOT).contains("etera") -> true
            // The helper matches any model containing "t8".
            isTeloT8Device() -> true
            else -> false
        }

    }

    @JvmStatic
    fun isNoEarpieaceDeviceEnabled(): Boolean {
        // True for E880 models and for models containing "t780".
        return isE880Device() ||is780EteraDevice()
    }

    @JvmStatic
    fun isPNC360sHyteraDevice(): Boolean {
        return Build.MODEL.lowercase(Locale.ROOT).contains("pnc360s")
    }

    @JvmStatic
    fun isPNC380sHyteraDevice(): Boolean {
        // The substring "pnc380" also matches "pnc380s" and any longer variant.
        return Build.MODEL.lowercase(Locale.ROOT).contains("pnc380")
    }

    @JvmStatic
    fun isPTTButtonRequiredBasedOnDevice(): Boolean {
        // Returns false for devices handled through hardware keys or without a screen, and true
        // otherwise; the order only decides which branch answers, since every branch before else
        // gives false.
        return when {
            Build.MODEL.lowercase ( Locale.ROOT).contains("xp6700") -> false
            isSonimXp5Device() -> false
            isE880Device() -> false
            Build.MODEL.lowercase ( Locale.ROOT).contains("rg310") -> false
            isRuggedDevice() -> false
            isHyteraCamera() -> false
            isTeloT8Device() -> false
            isAllScreenLessDevices() -> false
            // Worked case: a certified manufacturer with DensityName 1.5 gives false, but a Cat
            // device at the same density skips this branch and, unless it is a flip keypad device,
            // gets true.
            JalsaNoMain.screenSizeMeasure.DensityName <= 1.5 && isManufacturerCertificate() &&
                    !isCatDevice() -> false
            JalsaNoMain.IsFlipNonTouchKeypadDevice() -> false
            else -> true
        }
    }

    @JvmStatic
    fun isPTTButtonDevice(): Boolean {
        // First match wins and every branch before else gives true; the final density branch
        // excludes Xcover and Cat devices even though isManufacturerCertificate counts both.
        return when {
            Build.MODEL.lowercase(Locale.ROOT).contains("xp6700") -> true
            isE880Device() -> true
            isSonimXp5Device() -> true
            JalsaNoMain.IsFlipNonTouchKeypadDevice() -> true
            Build.MODEL.lowercase(Locale.ROOT).contains("ur7_row") -> true
            isMobileCar() -> true
            JalsaNoMain.getWidthBiggerThanHeight() -> true
            Build.MODEL.lowercase(Locale.ROOT).contains("inrico") -> true
            Build.MODEL.lowercase(Locale.ROOT).contains("e980") -> true
            Build.MODEL.lowercase(Locale.ROOT).contains("te580") -> true
            isRuggedDevice() -> true
            isRuggear725() -> true
            isAllScreenLessDevices() -> true
            // For example, a Samsung G390 at DensityName 1.5 passes isManufacturerCertificate but
            // fails !isXcoverOrActive, so unless an earlier branch matched it gets false.
            JalsaNoMain.screenSizeMeasure.DensityName <= 1.5 &&
                    isManufacturerCertificate() && !isXcoverOrActive() && !isCatDevice() -> true
            else -> false
        }
    }

    @JvmStatic
    fun isRG725(): Boolean {
        return Build.MODEL.lowercase(Locale.ROOT).contains("rg725")
    }

    @JvmStatic
    fun isRG750(): Boolean {
        return Build.MODEL.lowercase(Locale.ROOT).contains("rg750")
    }

    @JvmStatic
    fun isRG880(): Boolean {
        return Build.MODEL.lowercase(Locale.ROOT).contains("rg880")
    }

    @JvmStatic
    fun isRugGearPremiumDevice(): Boolean {
        // Exact equality, so "rg740a" counts but an "rg740" model or a suffixed "rg720" name does
        // not.
        return when(Build.MODEL.lowercase(Locale.ROOT)) {
            "ruggear rg730" -> true
            "rg740a" -> true
            "rg720" -> true
            "rg730" -> true
           else -> false
        }
    }

    @JvmStatic
    fun isRuggear725(): Boolean {
        // RG725 models, or any model containing "psm01e".
        return isRG725() || Build.MODEL.lowercase(Locale.ROOT).contains("psm01e")
    }

    @JvmStatic
    fun isRuggedDevice(): Boolean {
        // A broad substring list used by the delay, PTT-button, Sonim and certificate checks; a
        // manufacturer "telox", "telosystems", "etera" or "pd03", or any model containing "te580",
        // "e880" or "e980", is enough.
        return when {
            Build.MODEL.lowercase(Locale.ROOT).contains("rg310") -> true
            Build.MODEL.lowercase(Locale.ROOT).contains("t298s") -> true
            Build.MODEL.lowercase(Locale.ROOT).contains("t320") -> true
            Build.MODEL.lowercase(Locale.ROOT).contains("tk1000") -> true
            Build.MODEL.lowercase(Locale.ROOT).contains("tvx887") -> true
            Build.MODEL.lowercase(Locale.ROOT).contains("tvx887+") -> true
            Build.MODEL.lowercase(Locale.ROOT).contains("telo_te580") -> true
            Build.MODEL.lowercase(Locale.ROOT).contains("te580_mt") -> true
           Build.MODEL.lowercase(Locale.ROOT).contains("te580") -> true
           Build.MODEL.lowercase(Locale.ROOT).contains("telo_te580_ish") -> true
           Build.MODEL.lowercase(Locale.ROOT).contains("te580_b28_mt") -> true
           Build.MODEL.lowercase(Locale.ROOT).contains("te580p") -> true
           Build.MODEL.lowercase(Locale.ROOT).contains("te590") -> true
           Build.MODEL.lowercase(Locale.ROOT).contains("ur7_row") -> true
           Build.MANUFACTURER.contains("voyager", ignoreCase = true) -> true
           Build.MODEL.lowercase(Locale.ROOT).contains("f25") -> true
           Build.MODEL.lowercase(Locale.ROOT).contains("tvx125") -> true
           Build.MODEL.lowercase(Locale.ROOT).contains("rg220") -> true
           Build.MODEL.lowercase(Locale.ROOT).contains("rg230") -> true
           Build.MANUFACTURER.lowercase(Locale.ROOT).contains("telox") -> true
           Build.MANUFACTURER.lowercase(Locale.ROOT).contains("telosystems") -> true
           Build.MANUFACTURER.lowercase(Locale.ROOT).contains("etera") -> true
           Build.MODEL.lowercase(Locale.ROOT).contains("e880") -> true
           Build.MANUFACTURER.lowercase(Locale.ROOT).contains("pd03") -> true
           isPNC380sHyteraDevice() -> true
           Build.MODEL.lowercase(Locale.ROOT).contains("rg500") -> true
           Build.MODEL.lowercase(Locale.ROOT).contains("e980") -> true
           else -> false
       }
    }
    @JvmStatic
    fun isSOSDevices(): Boolean {
        // True for every device except models containing rg220, rg230 or rg500; the "rg220" test
        // also excludes "rg220ex".
        return !Build.MODEL.lowercase(Locale.ROOT).contains("rg220") && !Build.MODEL.lowercase(Locale.ROOT).contains("rg230")
                && !Build.MODEL.lowercase(Locale.ROOT).contains("rg500")
    }

    @JvmStatic
    fun isScreenLessDevices(): Boolean {
        val model = Build.MODEL.lowercase(Locale.ROOT)
        // Exact equality on the lowercased model only.
        return model == "soten_xl01a" || model == "telo_te385"
    }

    @JvmStatic
    fun isScreenLessWithLCDDevices(): Boolean {
        val model = Build.MODEL.lowercase(Locale.ROOT)
        return model == "telo_te390" || model == "te390_mt"
    }

    @JvmStatic
    fun isSonimDevice(): Boolean {
        // Also true for non-Sonim models through the rg310, smart-ex 01, flip-keypad and
        // isRuggedDevice branches; "xp8" matches xp8800 as a substring.
        return when {
            Build.MODEL.lowercase(Locale.ROOT).contains("xp6700") -> true
            Build.MODEL.lowercase(Locale.ROOT).contains("xp7700") -> true
            Build.MODEL.lowercase(Locale.ROOT).contains("xp8") -> true
            isSonimXp5Device() -> true
            Build.MODEL.lowercase(Locale.ROOT).contains("rg310") -> true
            Build.MODEL.lowercase(Locale.ROOT).contains("smart-ex 01") -> true
            JalsaNoMain.IsFlipNonTouchKeypadDevice() -> true
            isRuggedDevice() -> true
            else -> false
        }
    }

    @JvmStatic
    fun isSonimXP10(): Boolean {
        return Build.MODEL.lowercase(Locale.ROOT).contains("xp9900")
    }

    @JvmStatic
    fun isXcoverOrActive(): Boolean {
        val model = Build.MODEL.lowercase(Locale.ROOT)
        // Samsung manufacturer is required in both cases; "g390" as a substring also matches names
        // such as "sm-g390f".
        return (Build.MANUFACTURER.contains("samsung", ignoreCase = true) && model.contains("g390")) ||
                (Build.MANUFACTURER.contains("samsung", ignoreCase = true) && model.contains("sm-g715"))
    }

    @JvmStatic
    fun isSonimXp5Device(): Boolean {
        val xp5700 =  Build.MODEL.lowercase(Locale.ROOT).contains("xp5700")
        val xp5800 =  Build.MODEL.lowercase(Locale.ROOT).contains("xp5800")
        // A "britetia" manufacturer only counts when DensityName is 1.5 or less; xp5700 and xp5800
        // models count at any density.
        val isXP500 = xp5700 || xp5800 ||
                (Build.MANUFACTURER.lowercase(Locale.ROOT).contains("britetia") && JalsaNoMain.screenSizeMeasure.DensityName <= 1.5)
        return isXP500
    }

    @JvmStatic
    fun isSpekerBoostNotNeed(): Boolean {
        // True for rg500, rg220 (including rg220ex), rg230 or any Voyager-manufactured device.
        return Build.MODEL.lowercase(Locale.ROOT).contains("rg500") || Build.MANUFACTURER.contains("voyager", ignoreCase = true)
                || Build.MODEL.lowercase(Locale.ROOT).contains("rg220") || Build.MODEL.lowercase(Locale.ROOT).contains("rg230")
    }

    @JvmStatic
    fun isTeloDeviceForBT(): Boolean {
       // Every model matched here contains "te580" or "te390", so needToStoreBTVol is also true
       // for all of them.
       return Build.MODEL.lowercase(Locale.ROOT).contains("telo_te580") ||
        Build.MODEL.lowercase(Locale.ROOT).contains("te580_mt") ||
        Build.MODEL.lowercase(Locale.ROOT).contains("te580")  ||
        Build.MODEL.lowercase(Locale.ROOT).contains("te580_b28_mt")  ||
        Build.MODEL.lowercase(Locale.ROOT).contains("telo_te580_ish")  ||
        Build.MODEL.lowercase(Locale.ROOT).contains("te390_mt") ||
        Build.MODEL.lowercase(Locale.ROOT).contains("telo_te390")
    }

    @JvmStatic
    fun isTeloT8Device(): Boolean {
        // A plain substring test, so any model containing "t8" matches.
        return Build.MODEL.lowercase(Locale.ROOT).contains("t8")
    }

    @JvmStatic
    fun isTelox320Device(): Boolean {
        return Build.MODEL.lowercase(Locale.ROOT).contains("telox_te320")
    }

     @JvmStatic
    fun isXP8800(): Boolean {
        return Build.MODEL.lowercase(Locale.ROOT).contains("xp8800")
    }

    @JvmStatic
    fun is780EteraDevice(): Boolean {
        return Build.MODEL.lowercase(Locale.ROOT).contains("t780")
    }

    @JvmStatic
    fun needToStoreBTVol(): Boolean {
        // The same Telo set as isTeloDeviceForBT, plus models containing e980, e880 or t780.
        return Build.MODEL.lowercase(Locale.ROOT).contains("telo_te580") ||
                Build.MODEL.lowercase(Locale.ROOT).contains("te580_mt") ||
                Build.MODEL.lowercase(Locale.ROOT).contains("te580")  ||
                Build.MODEL.lowercase(Locale.ROOT).contains("telo_te580_ish")  ||
                Build.MODEL.lowercase(Locale.ROOT).contains("te390_mt") ||
                Build.MODEL.lowercase(Locale.ROOT).contains("telo_te390") ||
                Build.MODEL.lowercase(Locale.ROOT).contains("e980") ||
                Build.MODEL.lowercase(Locale.ROOT).contains("e880") ||
                Build.MODEL.lowercase(Locale.ROOT).contains("t780")
    }

    fun isHyteraPNC550(): Boolean {
        return Build.MODEL.lowercase(Locale.ROOT).contains("pnc550") && Build.MANUFACTURER.lowercase(Locale.ROOT).contains("hytera")
    }


}
