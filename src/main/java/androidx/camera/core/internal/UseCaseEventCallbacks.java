/*
 * Reads the use-case event callback option from a UseCaseEventConfig. The one-argument form reads
 * it directly, and the two-argument form returns the supplied default when the option is not set.
 */
package androidx.camera.core.internal;

import androidx.camera.core.UseCase;

public abstract class UseCaseEventCallbacks {
    public static UseCase.EventCallback getEventCallback(UseCaseEventConfig useCaseEventConfig) {
        return useCaseEventConfig.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK);
    }

    public static UseCase.EventCallback getEventCallback(UseCaseEventConfig useCaseEventConfig, UseCase.EventCallback eventCallback) {
        return useCaseEventConfig.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK, eventCallback);
    }
}
