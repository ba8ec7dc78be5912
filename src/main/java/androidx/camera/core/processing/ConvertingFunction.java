/*
 * Supplies four unrelated one-argument conversions through a single Function, chosen by a selector
 * fixed at construction. Selector 0 builds a DefaultSurfaceProcessor from a DynamicRange, 1 and 2
 * delegate to static helpers, and every other value converts a Long through PreferenceUtils. The
 * input is cast per branch, so a mismatched argument throws a ClassCastException.
 */
package androidx.camera.core.processing;

import androidx.arch.core.util.Function;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.impl.EncoderProfilesProxy;
import androidx.camera.video.internal.BackupHdrProfileEncoderProfilesProvider;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.PreferenceUtils;

import java.util.List;

public final class ConvertingFunction implements Function {
    // Selects which conversion apply() performs.
    public final int selector;

    public ConvertingFunction(int i) {
        this.selector = i;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                return new DefaultSurfaceProcessor((DynamicRange) obj);
            case 1:
                return BackupHdrProfileEncoderProfilesProvider.a((EncoderProfilesProxy.VideoProfileProxy) obj);
            case 2:
                return WorkSpec.a((List) obj);
            default:
                return PreferenceUtils.a((Long) obj);
        }
    }
}
