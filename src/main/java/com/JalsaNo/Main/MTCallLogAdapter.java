/*
 * Binds call-log rows (CallLogRowData) to recycled call_log_entry views and sends taps on them to
 * the owning MTController. getView stores one CallLogViewHolder as the tag of the row, its audio
 * button and its avatar. It also refreshes the holder's position (i), id (a) and logSessionType on
 * each bind, so the three listeners read the current row from whichever view was tapped. A tap
 * opens the action menu and a long tap may start a PTT session. A tap on the audio button or
 * avatar opens the player when a recording file longer than 10 bytes exists. sort puts the rows in
 * the reverse of their natural order.
 */
package com.JalsaNo.Main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Util.Log;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Vector;

public class MTCallLogAdapter extends ArrayAdapter<CallLogRowData> {

	/**
	 * The context must also be the MTController, because it is cast and kept in controller. The
	 * six session-type bitmaps are decoded once here, so each getView call only assigns them.
	 */
	public MTCallLogAdapter(Context context, int textViewResourceId, int list, Vector<CallLogRowData> vec) {
		super(context, textViewResourceId, list, vec);
		this.controller = (MTController)context;
		mInflater = LayoutInflater.from(context);
		incomingIcon = BitmapFactory.decodeResource(context.getResources(),R.drawable.incoming);
		missedIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.missed);
		outgoingIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.outgoing);
		
		incomingAlertIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.incoming_alert);
		outgoingAlertIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.outgoing_alert);
		missedAlertIcon   = BitmapFactory.decodeResource(context.getResources(), R.drawable.missed_alert);
		
	}

	private LayoutInflater mInflater;
	public final Bitmap incomingIcon;
	public final Bitmap outgoingIcon;
	public final Bitmap missedIcon;
	public final Bitmap incomingAlertIcon;
	public final Bitmap outgoingAlertIcon;
	public final Bitmap missedAlertIcon;
	
	/**
	 * These are resource ids, not bitmaps: getView shows oneToOneIcon for logSessionType 6 or 7
	 * and oneToManyIcon for every other value.
	 */
	public final int oneToOneIcon = R.drawable.one_to_one;
	public final int oneToManyIcon = R.drawable.one_to_many;
	public final MTController controller;	
	
	
	/**
	 * Reads the row through the holder's position, then tests the file named by audioPath inside
	 * callLogDirectoryPath. doesRecordingExists ends true for a null or blank path, a missing
	 * file, or a file of 10 bytes or less, and the player opens only when it is false. Unlike
	 * getView, this handler applies no talker-name test.
	 */
	private final View.OnClickListener mMessageAudioPlayerClickHandler = new View.OnClickListener(){
		public void onClick(View view) {
			CallLogViewHolder holder = (CallLogViewHolder) view.getTag();
			CallLogRowData row = getItem(holder.i);
			boolean isFileBlank = row == null || isBlank(row.audioPath);
			boolean doesRecordingExists;
			if(!isFileBlank) {
				File file = new File(BurstOperations.callLogDirectoryPath,row.audioPath);
				if(file.exists() && file.length() > 10) { //a check to see if file is truly a audio file
					doesRecordingExists = false;
				} else {
					doesRecordingExists = true;
				}
				
			} else {
				doesRecordingExists = true;
			}
			if(!doesRecordingExists) {
				controller.showCallLogAudioPlayer(row);
			} 
			
			
		}

        
    };
    
    /**
     * Passes the row position, not the row id, so the controller gets the index as the adapter
     * currently orders it, including after sort.
     */
    private final View.OnClickListener mMessageClickedHandler = new View.OnClickListener(){
        public void onClick(View view) { 
        	MTCallLogAdapter adapter = MTCallLogAdapter.this;
    		CallLogViewHolder holder = (CallLogViewHolder) view.getTag();
        	AudioHelper.appendIntAndLog(new StringBuilder("MTCallAdapter ").append(getClass().getSimpleName())
        			.append(" onClick holder.index="), "PTT", holder.i);
        	adapter.controller.showCallLogActionMenu(holder.i);
        	
         }
    };    
    /**
     * Always returns true, which consumes the long press so the regular click listener does not
     * also fire. With no network or an unreachable service it does nothing, and if JalsaNoMain has
     * no instance that check is skipped. A logSessionType of 7 always calls
     * establishPTTFromCallLog with the row id; any other type does so only when multi-channel is
     * not allowed.
     */
    private final View.OnLongClickListener mMessageLongClickedHandler = new View.OnLongClickListener(){
        public boolean onLongClick(View view) { 

    		if (JalsaNoMain.getInstance() != null
    				&& (!JalsaNoMain.getInstance().isNetworkAvailable()
    				|| !JalsaNoMain.getInstance().isServiceReceachable())) {
    			return true;
    		}

    		Log.v("PTT", getClass().getSimpleName() + "onLongClick ");
    		CallLogViewHolder holder = (CallLogViewHolder) view.getTag();
    		
    		MTCallLogAdapter adapter = MTCallLogAdapter.this;
    		if(holder.logSessionType == 7) {
    			adapter.controller.establishPTTFromCallLog(holder.a, holder.logSessionType);

    		} else if (!UserAccessRightsProvider.getMultiChannel()
    				.isMultiChannelAllowed()) {
    			adapter.controller.establishPTTFromCallLog(holder.a, 
    					holder.logSessionType);
    		}
    		return true;
         }
    };    
	
    
	@Override
	@NonNull
	public View getView(int position, View convertView, @NonNull ViewGroup parent) {		
        CallLogViewHolder holder;
		CallLogRowData callLogRowData = getItem(position);	
        // A new view gets its holder and all listeners once; a recycled view keeps them, so only
        // the fields below are rebound on each call.
        if (convertView == null) { 
            convertView = mInflater.inflate(R.layout.call_log_entry, parent,false);
            holder = new CallLogViewHolder(convertView);
            convertView.setTag(holder);
            convertView.setOnClickListener(mMessageClickedHandler);
            convertView.setOnLongClickListener(mMessageLongClickedHandler);
            holder.getAudioButton().setTag(holder);
            holder.getAvatarImage().setTag(holder);
            
            holder.getAudioButton().setOnClickListener(mMessageAudioPlayerClickHandler);
            holder.getAvatarImage().setOnClickListener(mMessageAudioPlayerClickHandler);
        } else { 
            holder = (CallLogViewHolder) convertView.getTag();
        }
        holder.a = callLogRowData.id;
        // Must be refreshed on every bind, because the click handlers look up the row by this
        // position and a recycled view would otherwise point at its earlier row.
        holder.i = position;
        
        holder.logSessionType = callLogRowData.logSessionType;
        
        // Id 0 shows the ad_hoc label. When the display name is just the id as text, for example
        // id 1234 with displayName "1234", the saved nick_name from PTT_PREFS is shown instead, or
        // an empty string if none is saved.
        if(holder.a == 0)
        	holder.getDisplayNameTextItem().setText(JalsaNoMain.getInstance().getResources().getString(R.string.ad_hoc));
        else {
        	if(String.valueOf(holder.a).equals(callLogRowData.displayName)) {
        		if(JalsaNoMain.sharedPreferences == null) {
    				JalsaNoMain.sharedPreferences = (JalsaNoMain.getInstance()).getSharedPreferences("PTT_PREFS",Context.MODE_PRIVATE);
        		}
        		String myName = JalsaNoMain.sharedPreferences.getString("nick_name", "");
        		holder.getDisplayNameTextItem().setText(myName);
        	} else { 
        		holder.getDisplayNameTextItem().setText(callLogRowData.displayName);
        	}
        	holder.getCallerNameTextItem().setSelected(true);
        }
        holder.getCallerNameTextItem().setText(callLogRowData.talkerName);
        holder.getCallerNameTextItem().setSelected(true);
        
           
        // Uses the same file test as the audio click handler, and also keeps the button hidden
        // when talkerName contains the you_are_talking string. INVISIBLE rather than GONE keeps
        // the row layout from shifting.
        boolean isFileBlank = isBlank(callLogRowData.audioPath);
        boolean doesRecordingExists;
		if(isFileBlank) {
			doesRecordingExists = true;
		} else {
			File file = new File(BurstOperations.callLogDirectoryPath,callLogRowData.audioPath);
			if(file.exists() && (file.length() > 10) && !callLogRowData.talkerName.contains(JalsaNoMain.getInstance().getResources().getString(R.string.you_are_talking)) ) { //a check to see if file is truly a audio file
				doesRecordingExists =false;
			} else {
				doesRecordingExists =true;
			}
			
		}
        if(doesRecordingExists) { 
        	holder.getAudioButton().setVisibility(View.INVISIBLE);
        } else {             
        	holder.getAudioButton().setVisibility(View.VISIBLE);
        }  
        
        // The formatters are built on every bind and give day-month-year and 24-hour time in the
        // default locale.
        DateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        DateFormat timeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        
        holder.getDateTextItem().setText(dateFormatter.format(callLogRowData.date));
        holder.getTimeTextItem().setText(timeFormatter.format(callLogRowData.date));
        
        // sessionType values 1 to 6 pick an icon. Any other value sets nothing, so a recycled view
        // keeps the icon of the row it showed before.
        switch(callLogRowData.sessionType) {
        case 1:
        	holder.getSessionTypeImageItem().setImageBitmap(incomingIcon);
        break;
        case 2:
        	holder.getSessionTypeImageItem().setImageBitmap(missedIcon);
        break;
        case 3:
        	holder.getSessionTypeImageItem().setImageBitmap(outgoingIcon);
        break;
        case 4:
        	holder.getSessionTypeImageItem().setImageBitmap(incomingAlertIcon);
        break;
        case 5:
        	holder.getSessionTypeImageItem().setImageBitmap(outgoingAlertIcon);
        break;
        case 6:
        	holder.getSessionTypeImageItem().setImageBitmap(missedAlertIcon);
        break;
        }
        if(callLogRowData.logSessionType == 6 || callLogRowData.logSessionType == 7) {
        	holder.getAvatarImage().setImageResource(oneToOneIcon);
        } else {
        	holder.getAvatarImage().setImageResource(oneToManyIcon);
        }
        return convertView;
	}
	
	
	/**
	 * Sorts the backing list in place through ArrayAdapter.sort, which also notifies the list view
	 * when notify-on-change is on.
	 */
	public void sort() {
		sort(MTCallLogAdapter::compareDescending);
	}

	
	public static int compareDescending(CallLogRowData dialog1,
			CallLogRowData dialog2) {
		return compareRows(dialog1, dialog2);
	}

	private static int compareRows(CallLogRowData dialog1,
			CallLogRowData dialog2) {
		// The arguments are swapped, so if a.compareTo(b) is negative, compareRows(a, b) returns
		// b.compareTo(a), which is positive for a consistent compareTo, and a moves behind b.
		return dialog2.compareTo(dialog1); 
	}

	// True when the text is null or holds only whitespace.
	private static boolean isBlank(String text) {
		if (text != null) {
			int length = text.length();
			int codePoint;
			// Steps by Character.charCount so that a supplementary character, which takes two
			// chars, is tested as one code point. An empty string skips the loop and counts as
			// blank.
			for (int offset = 0; offset < length; offset += Character.charCount(codePoint)) {
				codePoint = text.codePointAt(offset);
				if (!Character.isWhitespace(codePoint)) {
					return false;
				}
			}
		}
		return true;
	}

	
	private Bitmap getCircularBitmap(Bitmap icon) {
		Bitmap output = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(),Bitmap.Config.ARGB_8888);	
		Shader shader = new BitmapShader(icon,Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);	
		Paint paint = new Paint();
		paint.setShader(shader);	
		paint.setAntiAlias(true);

		Canvas canvas = new Canvas(output);
		canvas.drawCircle(icon.getWidth() / 2, icon.getHeight() / 2,icon.getWidth() / 2, paint);
		return output;
	}
}
