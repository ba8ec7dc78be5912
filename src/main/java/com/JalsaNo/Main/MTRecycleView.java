package com.JalsaNo.Main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets MTController see keys and touches first, and reports the long-pressed row as context menu
 * info.
 */
public class MTRecycleView extends RecyclerView
{
	/**
	 * Extra menu information provided to the
	 * { android.view.View.OnCreateContextMenuListener#onCreateContextMenu(android.view.ContextMenu, android.view.View,android.view.ContextMenu.ContextMenuInfo) }
	 * callback when a context menu is brought up for this view.
	 *  
	 */
	public static class RecyclerViewContextMenuInfo implements ContextMenu.ContextMenuInfo {

		public RecyclerViewContextMenuInfo(int position, long id) {
			this.position = position;
			this.id = id;
		}

		/**
		 * The position in the adapter for which the context menu is being
		 * displayed.
		 */
		public final int position;

		/**
		 * The row id of the item for which the context menu is being displayed.
		 */
		public final long id;
	}
	
	/**
	 * The context must implement MTController, or the cast throws ClassCastException.
	 */
	public MTRecycleView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs,defStyle); 
		controller = (MTController)context; // cast to the app
	}

	
	public MTController controller;
	public MTRecycleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if (isInEditMode()) return;
		controller = (MTController)context; // cast to the app
	}

	public MTRecycleView(Context context)
	{
		super(context); 
		if(!isInEditMode())
			controller = (MTController)context; // cast to the app
	}
	
	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// Null until showContextMenuForChild has found a valid position; afterwards it holds the
		// last long-pressed row.
		return mContextMenuInfo;
	}

	private RecyclerViewContextMenuInfo mContextMenuInfo;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A true result from the controller consumes the key.
		if (controller.onKeyPressed(keyCode, event))
			return true;
		return super.onKeyDown(keyCode, event);
	}	
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (controller.onKeyReleased(keyCode, event))
			return true;
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public boolean onTouchEvent(android.view.MotionEvent ev) {
		// Moves are left out so that a drag does not call onUIKeepOnEvent at every step.
		if(ev.getAction()!=MotionEvent.ACTION_MOVE){
			controller.onUIKeepOnEvent();
		}
		return super.onTouchEvent(ev);
	}
	
	@Override
	public boolean showContextMenuForChild(View originalView) {
		// Find the adapter position of the long-pressed view, falling back to its grandparent,
		// and remember it for getContextMenuInfo()
		int longPressPosition;
		try{
			longPressPosition = getChildAdapterPosition(originalView);
		}catch (Exception e) {
			// getChildAdapterPosition throws when the view is not a direct child, so a view nested
			// two levels inside the row is resolved through its grandparent.
			longPressPosition = getChildAdapterPosition((View) originalView.getParent().getParent());
		}
		// NO_POSITION (-1) means there is no adapter row, so no menu is shown and false is
		// returned.
		if (longPressPosition >= 0) {
			final long longPressId = getAdapter().getItemId(longPressPosition);
			mContextMenuInfo = new RecyclerViewContextMenuInfo(longPressPosition,
					longPressId);
			return super.showContextMenuForChild(originalView);
		}
		return false;
	}	
}
