package android.dream;

/**
 * Stand-in for the vendor radio firmware's hidden framework class behind the
 * "dream_interface_service" system service (not in the Android SDK; absent off the device, where
 * getSystemService returns null for it).
 */
public class DreamInterfaceManager {
    private boolean homeKeyDisabled;

    public void handup_setHomeKeyDisable(boolean disable) {
        homeKeyDisabled = disable;
    }
}
