package com.JalsaNo.Main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView that sends key and touch events to the hosting MTController before its own handling.
 */
public class MTListView extends ListView {
	public MTController controller;
    public MTListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    	// Unlike the other constructors, this one casts even in edit mode. A context that is not
    	// an MTController throws ClassCastException.
    	controller = (MTController) context;
    }
    
	private int getPreferedPTTKeyFromController() {
		return controller.getPreferedPTTKey();
	}

	/**
	 * Lets the controller handle the key press first; falls back to the list's own handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// True means the controller consumed the key.
		if (controller.onKeyPressed(keyCode, event)) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Lets the controller handle the key release first; falls back to the list's own handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (controller.onKeyReleased(keyCode, event)) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public boolean onTouchEvent (MotionEvent event) {
		// Every touch except a move counts as user activity for the controller.
		if(event.getAction() != MotionEvent.ACTION_MOVE ){
			controller.onUIKeepOnEvent();
		}
		return super.onTouchEvent(event);
	}
	
    public MTListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor the context is not an MTController, so controller stays null.
        if(!isInEditMode()){
        	controller = (MTController) context;
        }
    }
    
    public MTListView(Context context) {
        super(context);
        if(!isInEditMode()){
        	controller = (MTController) context;
        }
    }


}
