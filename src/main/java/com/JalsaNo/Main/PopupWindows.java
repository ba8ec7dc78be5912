/*
 * Wraps a PopupWindow built on the given context and forwards dismissal, the dismiss listener and
 * content setup to it. A touch interceptor closes the popup when a touch lands outside it. Content
 * can be given as a view or as a layout resource that is inflated first.
 */
package com.JalsaNo.Main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindows {

    public final Context context;
    public final PopupWindow popupWindow;

    public PopupWindows(Context context) {
        this.context = context;

        popupWindow = new PopupWindow(context);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Outside touches are consumed and close the popup; returning false for all other
                // events leaves them to the popup's normal handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }


    public void setContentView(View root) {
        popupWindow.setContentView(root);
    }

    public void setContentView(int layoutResID) {
        LayoutInflater inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated with no parent, so its root is not attached to any container
        // before being handed to the popup.
        setContentView(inflator.inflate(layoutResID, null));
    }

    public void setBackgroundDrawable(Drawable drawable) {
    }

}
