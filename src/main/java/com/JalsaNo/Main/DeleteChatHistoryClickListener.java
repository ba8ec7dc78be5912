package com.JalsaNo.Main;

import android.view.View;

import com.JalsaNo.Util.Log;

/**
 * Confirms chat history deletion. wholeHistory chooses between all chats and only the selected
 * one.
 */
class DeleteChatHistoryClickListener  implements View.OnClickListener 
{ 
	final boolean wholeHistory;
	
	final JalsaNoMain activity;
	
	DeleteChatHistoryClickListener(JalsaNoMain activity, boolean wholeHistory)
	{
		this.activity = activity;
		this.wholeHistory = wholeHistory;
	}

	public void onClick( View v )
	{
		// Rows change only if the store erase succeeds. The unread indicator and the dialog close
		// run either way.
		if( JalsaNoMain.getChatStore(activity).eraseChatHistory(JalsaNoMain.getSelectedChatId(activity) ) ) 
		{
			if( wholeHistory ) 
			{
				activity.makeText(R.string.whole_im_history_is_delted, 1 );
				// Each chat is cleared by its ID before the row list is emptied.
				for( int i = 0; i < JalsaNoMain.getChatRows(activity).size(); i++ )
				{
					JalsaNoMain.clearChatById(((RowData) JalsaNoMain.getChatRows(activity).get( i )).id );
				}
				JalsaNoMain.getChatRows(activity).removeAllElements();
				// Tab 7 is hidden when no chat remains, or when the open chat is the one deleted.
				JalsaNoMain.getMainTabHost().getTabWidget().getChildAt( 7 ).setVisibility( View.GONE );
				// -1 is passed in place of a chat ID for the whole-history case.
				activity.onChatDeleted( -1L );
			}
			else
			{
				activity.makeText(R.string.selected_im_history_is_delted, 1 );
				// Needs a valid selected position. The name is read before that row is removed.
				String selectedNumber = ((RowData) JalsaNoMain.getChatRows(activity).get(JalsaNoMain.getSelectedChatPosition(activity))).name;
				if( !JalsaNoMain.isEmptyString(JalsaNoMain.getOpenChatNumber(activity)) && selectedNumber.equalsIgnoreCase(JalsaNoMain.getOpenChatNumber(activity)) )
				{
					JalsaNoMain.getMainTabHost().getTabWidget().getChildAt( 7 ).setVisibility( View.GONE );
				}
				JalsaNoMain.getChatRows(activity).remove(JalsaNoMain.getSelectedChatPosition(activity));
				activity.onChatDeleted(JalsaNoMain.getSelectedChatId(activity));
			}
			JalsaNoMain.refreshChatList(activity);
			JalsaNoMain.resetChatView(activity);
			// Selection is reset to -1 because the remaining rows have shifted.
			JalsaNoMain.setSelectedChatPosition(-1, activity);
			JalsaNoMain.refreshChatTab(activity);
			JalsaNoMain.refreshChatViews(activity);
			Log.w(  "Delete Chat History", "Currently Opened Chat " + JalsaNoMain.getOpenChatNumber(activity) );
		}
		if(JalsaNoMain.getChatStore(activity).getUnReadMsgCount() > 0)
		{
			activity.setUnreadIndicator( true );
		}
		else
		{
			activity.setUnreadIndicator( false );
		}
		activity.removeDialog( 31 );
		activity.activeDialogID = -1;
	}
}
