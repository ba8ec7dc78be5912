package app.calllog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.e_2;

import com.JalsaNo.Main.CallLogRowData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Reads typed extras with the class-checked getters and registers back callbacks.
 */
public abstract class BundleExtras {

    /**
     * The class-checked getter yields null when the key is missing or holds another type, and
     * exists only on newer platform levels.
     */
    public static Serializable getCallLogEntity(Bundle bundle) {
        return bundle.getSerializable("call_log_entity", CallLogRowData.class);
    }

    public static Object getClientCallbackMessenger(Intent intent) {
        Object clientCallbackMessenger = intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);

        return clientCallbackMessenger;
    }

    public static Serializable getPermissionMap(Bundle bundle) {
        // Only the HashMap class is checked; key and value types are not, so callers must check
        // them on use.
        return bundle.getSerializable("permissionMap", HashMap.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher compat, e_2 callback) {
        // Overlay priority lets this callback see back before callbacks at default priority.
        compat.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }
}
