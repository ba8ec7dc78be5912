/*
 * Defers one of two static calls so it can be posted and run later; the kind picked at
 * construction selects the call, and the captured target, position and payload are forwarded
 * unchanged.
 */
package androidx.profileinstaller;

import com.JalsaNo.Main.ui.calenderview.model.CalendarDay;
import com.JalsaNo.Main.ui.calenderview.ui.CalendarLayoutManager;

public final class ActionRunnable implements Runnable {

    public final Object target;
    public final Object payload;
    public final int position;
    public final int kind;

    public ActionRunnable(Object target, int position, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind 0 reports a profile writer result, any other kind scrolls the calendar
        switch (this.kind) {
            case 0:
                DeviceProfileWriter.reportResult((DeviceProfileWriter) this.target, this.position, this.payload);
                return;
            default:
                // The casts happen only here, so a target or payload of the wrong type for its
                // kind throws ClassCastException when run() executes, not at construction.
                CalendarLayoutManager.scrollToDay((CalendarLayoutManager) this.target, this.position, (CalendarDay) this.payload);
                return;
        }
    }
}
