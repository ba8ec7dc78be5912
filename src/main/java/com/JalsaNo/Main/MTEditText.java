/*
 * Reports user activity to the MTController obtained by casting its Context: each text change, key
 * down and touch down calls onUIEvent(0, 0). It also intercepts Back before the soft keyboard sees
 * it, so that while the contact or group tab is open, releasing Back cancels that tab's filter.
 * The two-argument constructor, which XML inflation uses, returns early in the layout editor
 * before it logs or registers the watcher.
 */
package com.JalsaNo.Main;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.JalsaNo.Util.Log;

public class MTEditText extends AppCompatEditText {
    /**
     * Left null when the constructor runs in the layout editor, because the Context is not cast
     * there.
     */
    private MTController controller;

    public MTEditText(Context context) {
        super(context);
        Log.v("PTT", getClass().getSimpleName());
        if (!isInEditMode()) {
            controller = (MTController) context;
        }
        addTextChangedListener();
    }

    /**
     * Each call adds another watcher, so calling this again would make every text change report
     * onUIEvent more than once.
     */
    public void addTextChangedListener() {
        addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                controller.onUIEvent(0, 0);
            }
        });
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        controller.onUIEvent(0, 0);
        return super.onKeyDown(keyCode, event);
    }

    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back is consumed on ACTION_DOWN by returning true. On ACTION_UP the filter is cancelled
        // and false is returned so normal handling continues. The contact-tab test runs first.
        if ((controller.isContactTabOpen()) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                controller.filterCancelClick();
                return false;
            }
            return true;
        } else if ((controller.isGroupTabOpen()) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                controller.filterCancelGroupClick();
                return false;
            }
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN counts, so one tap reports once rather than once for every move event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            controller.onUIEvent(0, 0);
        return super.onTouchEvent(ev);
    }

    public MTEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Returns before the log call and the watcher registration when shown in the layout
        // editor.
        if (isInEditMode())
            return;
        Log.v("PTT", getClass().getSimpleName());
        if (!isInEditMode()) {
            controller = (MTController) context;
        }
        addTextChangedListener();
    }

    public MTEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Log.v("PTT", getClass().getSimpleName());
        if (!isInEditMode()) {
            controller = (MTController) context;
        }
        addTextChangedListener();
    }

}
