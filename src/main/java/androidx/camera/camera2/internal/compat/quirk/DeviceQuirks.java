package androidx.camera.camera2.internal.compat.quirk;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A quirk indicates that the device has certain behaviors that must be handled differently or must
 * activate certain workarounds to operate properly.
 *
 * <p>This class keeps all quirks information of the device.
 *
 * @see Quirk
 */
@RequiresApi(21)
public class DeviceQuirks {

    /**
     * Built once when the class loads, so every call sees the same quirk set.
     */
    @NonNull
    private static final Quirks QUIRKS;

    static {
        ArrayList<Quirk> quirks = new ArrayList<>();
        // The model match is exact and case-sensitive, unlike the upper- and lower-cased matches
        // below.
        if (ImageCapturePixelHDRPlusQuirk.BUILD_MODELS.contains(Build.MODEL)
                && "Google".equals(Build.MANUFACTURER)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            quirks.add(new ImageCapturePixelHDRPlusQuirk());
        }

        if (ExtraCroppingQuirk.load()) {
                quirks.add(new ExtraCroppingQuirk());
        }

        if (Nexus4AndroidLTargetAspectRatioQuirk.load()) {
            quirks.add(new Nexus4AndroidLTargetAspectRatioQuirk());
        }

        if (ExcludedSupportedSizesQuirk.load()) {
            quirks.add(new ExcludedSupportedSizesQuirk());
        }

        // Locale.US keeps case conversion from depending on the device's default locale, such as
        // Turkish dotted and dotless i.
        if (CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.AFFECTED_MODELS.contains(
                Build.MODEL.toUpperCase(Locale.US))) {
            quirks.add(new CrashWhenTakingPhotoWithAutoFlashAEModeQuirk());
        }

        if (PreviewPixelHDRnetQuirk.load()) {
            quirks.add(new PreviewPixelHDRnetQuirk());
        }

        // The prefix match covers every model string beginning with SM-A716, whatever suffix
        // follows.
        if (Build.MANUFACTURER.toUpperCase(Locale.US).equals("SAMSUNG")
                && Build.MODEL.toUpperCase(Locale.US).startsWith("SM-A716")) {
            quirks.add(new StillCaptureFlashStopRepeatingQuirk());
        }

        if (ExtraSupportedSurfaceCombinationsQuirk.load()) {
            quirks.add(new ExtraSupportedSurfaceCombinationsQuirk());
        }

        if (FlashAvailabilityBufferUnderflowQuirk.load()) {
            quirks.add(new FlashAvailabilityBufferUnderflowQuirk());
        }

        if (RepeatingStreamConstraintForVideoRecordingQuirk.isHuaweiMate9()) {
            quirks.add(new RepeatingStreamConstraintForVideoRecordingQuirk());
        }


        // This bound includes level 23, while the next one excludes it.
        if (Build.VERSION.SDK_INT <= 23) {
            quirks.add(new TextureViewIsClosedQuirk());
        }


        if (Build.VERSION.SDK_INT < 23) {
            quirks.add(new CaptureSessionOnClosedNotCalledQuirk());
        }

        // The model is lower-cased here, so BUILD_MODELS entries must be lower case to match.
        if (TorchIsClosedAfterImageCapturingQuirk.BUILD_MODELS.contains(
                Build.MODEL.toLowerCase(Locale.US))) {
            quirks.add(new TorchIsClosedAfterImageCapturingQuirk());
        }

        if (ZslDisablerQuirk.load()) {
            quirks.add(new ZslDisablerQuirk());
        }

        if (ExtraSupportedOutputSizeQuirk.load()) {
            quirks.add(new ExtraSupportedOutputSizeQuirk());
        }



        if (InvalidVideoProfilesQuirk.load()) {
            quirks.add(new InvalidVideoProfilesQuirk());
        }

        if (SmallDisplaySizeQuirk.load()) {
            quirks.add(new SmallDisplaySizeQuirk());
        }

        // Only quirks added above can be found; the list is not changed after this.
        QUIRKS = new Quirks(quirks);
    }

    private DeviceQuirks() {
    }

    /**
     * Null when this device did not get the requested quirk, so callers must check for it.
     */
    @Nullable
    public static <T extends Quirk> T get(@NonNull Class<T> quirkClass) {
        return QUIRKS.get(quirkClass);
    }

    /**
     * Returns all quirks of the device.
     */
    @NonNull
    public static Quirks getAll() {
        return QUIRKS;
    }
}
