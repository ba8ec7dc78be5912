/*
 * Renders group rows for a list: getView builds or reuses a contact_entry row through a ViewHolder
 * and binds each RowData (name, notification count, selection, status, type, mute and large flags)
 * to the row's text style, priority label, background, icon and IM sliding drawer. The constructor
 * hands group icons to ImageUtil callbacks that store them in fields, and getView reads those
 * fields later. SOS icons are read directly and depend on the branding class. Tapping a row's more
 * image makes that group active and opens an action menu. Opening a row's drawer sends an IM to
 * the group and closes the drawer again.
 */
package com.JalsaNo.Main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SlidingDrawer;

import androidx.core.content.ContextCompat;

import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.UI.iprs_ui;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.ImageUtil;
import com.JalsaNo.Util.Log;
import com.JalsaNo.branding.BrandingManager;

import java.util.Vector;

import kotlin.Unit;

/**
 * Row styling depends on entry.type (2 chat, 1 conference, 3 personal, anything else generic) and
 * on entry.status, where 0 and 1 pick the offline look.
 */
public class MTGroupsAdapter extends MTContactsAdapter {
	/** The inflater used to turn XML layouts into actual views */
	private final LayoutInflater mInflater;

	 /**
	  * Each icon field stays null until its load callback runs; setImageDrawable(null) then shows
	  * no image for that row.
	  */
	 private Drawable chat_group_large;
	 private Drawable chat_group_large_mute;
	 private Drawable chat_group_mute;
	 private Drawable chat_group_offline;
	 private Drawable chat_group_online;
	 private Drawable conf_group_large;
	 private Drawable conf_group_large_mute;
	 private Drawable conf_group_mute;
	 private Drawable conf_group_offline;
	 private Drawable conf_group_online;
	 private Drawable private_group_offline;
	 private Drawable private_group_online;
	 
	 /**
	  * Read synchronously in the constructor, so unlike the other icons these are set before any
	  * row is bound.
	  */
	 private Drawable sos_group_online;
	 private Drawable sos_group_offline;

    /**
     * Fixed at construction; when true, getView hides every row whose name equals "sos" ignoring
     * case.
     */
    private final boolean isTelcelAndSpecialSos;


	//Handler: show the Action Menu when an item on the list has been clicked
	private final View.OnClickListener mGroupClickedHandler = new View.OnClickListener() {
    	@Override
        public void onClick(View v)
        {
            // getView tags the more image with the row's ViewHolder, so the tag here is always
            // that holder and reflects the last entry bound to the recycled row.
            final ViewHolder holder = (ViewHolder) v.getTag();

            // The controller gets the entry index plus one, so a row holding index 4 activates
            // group 5, and the same value goes to the action menu.
            controller.setActiveGroup(holder.index+1);
            if(holder.type == 3) {
            	// personal group
            	controller.showPrivateGroupActionMenu(holder.index+1);
            } else {
            	controller.showGroupActionMenu(holder.index+1);
            }
        }

    };
    
    //Handler: logs touches on the item's icon
    private final View.OnTouchListener mGroupTouchHandler = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			// Only logs; the ACTION_UP check below does nothing.
			Log.v("PTT", this.getClass().getSimpleName().concat(" onTouch "));
			if(event.getAction() == MotionEvent.ACTION_UP){
			}
			// Returning false leaves the touch unconsumed, so the click listener on the same view
			// still fires.
			return false;
		}
	};
	
	public MTGroupsAdapter(Context context, int textViewResourceId,
			int textViewResourceId2, Vector<RowData> objects) {
		super(context, textViewResourceId,
				textViewResourceId2,objects,true);
		// Row views are inflated with this inflater in getView when no recycled view is supplied.
		mInflater = LayoutInflater.from(context);
		
        // Each call supplies a callback that stores the loaded drawable in a field and returns
        // Unit.INSTANCE, which the Kotlin function type requires.
        ImageUtil.loadDrawableWithGlide(
            getContext(),
            R.drawable.chat_group_online,
            (v) -> {
                chat_group_online = v;
                return Unit.INSTANCE;
            }
        );
        ImageUtil.loadDrawableWithGlide(
            getContext(),
            R.drawable.chat_group_offline,
            (v) -> {
                chat_group_offline = v;
                return Unit.INSTANCE;
            }
        );
        ImageUtil.loadDrawableWithGlide(
            getContext(),
            R.drawable.chat_group_online,
            (v) -> {
                chat_group_online = v;
                return Unit.INSTANCE;
            }
        );
        ImageUtil.loadDrawableWithGlide(
            getContext(),
            R.drawable.conf_group_online,
            (v) -> {
                conf_group_online = v;
                return Unit.INSTANCE;
            }
        );
        ImageUtil.loadDrawableWithGlide(
                getContext(),
                R.drawable.conf_group_offline,
                (v) -> {
                    conf_group_offline = v;
                    return Unit.INSTANCE;
                }
        );
        ImageUtil.loadDrawableWithGlide(
            getContext(),
            R.drawable.private_group_online,
            (v) -> {
                private_group_online = v;
                return Unit.INSTANCE;
            }
        );
        ImageUtil.loadDrawableWithGlide(
            getContext(),
            R.drawable.private_group_offline,
            (v) -> {
                private_group_offline = v;
                return Unit.INSTANCE;
            }
        );
        ImageUtil.loadDrawableWithGlide(
            getContext(),
            R.drawable.conf_group_large,
            (v) -> {
                conf_group_large = v;
                return Unit.INSTANCE;
            }
        );
        ImageUtil.loadDrawableWithGlide(
                getContext(),
                R.drawable.chat_group_large,
                (v) -> {
                    chat_group_large = v;
                    return Unit.INSTANCE;
                }
        );
        ImageUtil.loadDrawableWithGlide(
            getContext(),
            R.drawable.ic_conf_group_online_mute,
            (v) -> {
                conf_group_mute = v;
                return Unit.INSTANCE;
            }
        );
        ImageUtil.loadDrawableWithGlide(
            getContext(),
            R.drawable.ic_conf_group_large_mute,
            (v) -> {
                conf_group_large_mute = v;
                return Unit.INSTANCE;
            }
        );
        ImageUtil.loadDrawableWithGlide(
            getContext(),
            R.drawable.ic_chat_group_large_mute,
            (v) -> {
                chat_group_large_mute = v;
                return Unit.INSTANCE;
            }
        );
        ImageUtil.loadDrawableWithGlide(
            getContext(),
            R.drawable.ic_chat_group_online_mute,
            (v) -> {
                chat_group_mute = v;
                return Unit.INSTANCE;
            }
        );
        // The branding class is compared by its fully qualified name; for that class SOS rows
        // reuse the private group icons instead of the SOS ones.
        if(branding.getClass().getName().equalsIgnoreCase("com.JalsaNo.branding.Orange")) {
        	sos_group_online = ContextCompat.getDrawable(getContext(), R.drawable.private_group_online);
        	sos_group_offline = ContextCompat.getDrawable(getContext(), R.drawable.private_group_offline);
        } else {
        	sos_group_online = ContextCompat.getDrawable(getContext(), R.drawable.sos_group_online);
        	sos_group_offline = ContextCompat.getDrawable(getContext(), R.drawable.sos_group_offline);
        }
        // True only when the branding does not treat the SOS group as special and the app package
        // name matches, ignoring case.
        isTelcelAndSpecialSos = !BrandingManager.getBranding().isSosGroupSpecial() && JalsaNoMain.packageName.equalsIgnoreCase("com.PushTelcel.Main");
    }
	
	/**
	 * Clears the selected flag on every row in the given list; notifyDataSetChanged then rebinds
	 * the visible rows so they redraw with the unselected background and icon.
	 */
	public void DeSelecetAll(Vector<RowData> dataList)
	{
		for(RowData rd : dataList)
		{
	        rd.selected = false;
		}
		notifyDataSetChanged();
	}
	/**
	 * Sets a new open listener on every call, replacing the one set before, so a recycled row
	 * sends its IM to the group it was bound to last. getView passes entry.index here, not the
	 * list position.
	 */
	public SlidingDrawer getIMSlidingDrawer(ViewHolder holder, int position) {
		SlidingDrawer groupImSlidingDrawer = (SlidingDrawer) holder.itemView.findViewById(R.id.IMSlidingDrawer);
		groupImSlidingDrawer.setOnDrawerOpenListener(new ImDrawerOpenListener(groupImSlidingDrawer, position));
		return groupImSlidingDrawer;
	}
	
	/**
	 * Gives callers the base adapter's row view, skipping the group styling in this class's
	 * getView.
	 */
	public View getViewOfContactsAdapter(final int position, View convertView, ViewGroup parent) {
		 return super.getView(position, convertView, parent);
	}

	// Sends an IM to the group when the drawer is opened, then closes it again
	@SuppressLint("ResourceAsColor")
	public class ImDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener{
		
		/**
		 * The value getView passed in, entry.index, which goes to sendIm unchanged, unlike the
		 * click handler's index plus one.
		 */
		private final int groupIndx;
		private final SlidingDrawer imSlidingDrawer;
		
		public ImDrawerOpenListener(SlidingDrawer groupImSlidingDrawer,  int groupIndx) {
			super();
			this.imSlidingDrawer = groupImSlidingDrawer;
			this.groupIndx = groupIndx;
		}

		@Override
		public void onDrawerOpened() {
			// Closing right after sending resets the drawer, so the next open sends another IM.
			controller.sendIm(groupIndx);
			imSlidingDrawer.close();
		}
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MTController controller = this.controller;
        
		View convertedView = convertView;
		ViewHolder holder;
		
		// When convertView is not null, we can reuse it directly, just reset the content inside the View
		if(convertedView == null)
		{
			// Inflated without a parent, then tagged with its holder so later calls with this view
			// can reuse it.
			convertedView = mInflater.inflate(R.layout.contact_entry, null);
			
			holder = new ViewHolder(convertedView, controller, 1);
				
			convertedView.setTag(holder);
			// The click handler reads the holder from this tag, so the tag has to be set before
			// the listener can fire.
			holder.getMoreImageItem()
					.setTag(holder);
			
			holder.getMoreImageItem().setOnClickListener(mGroupClickedHandler);
			holder.getMoreImageItem().setOnTouchListener(mGroupTouchHandler);
			
		}
		else{
			// A recycled view already carries its holder from the inflate branch above.
			holder = (ViewHolder)convertedView.getTag();
		}
		
		/* bind the data to the views */
		
        final RowData entry = this.getItem(position);

		// Hiding the inner layout keeps the row in the adapter but shows nothing for it.
		if(isTelcelAndSpecialSos && entry.name.equalsIgnoreCase("sos")) {
			convertedView.findViewById(R.id.contactEntryLinearLayout).setVisibility(View.GONE);
		} else {
			convertedView.findViewById(R.id.contactEntryLinearLayout).setVisibility(View.VISIBLE);
		}

        holder.getInnerRelative().setEnabled(true);
        holder.mode = 1;
        holder.getStatusIconImageView().setImageDrawable(redDotIcon);
        // The drawer is fetched in both branches because later steps call setVisibility on it and
        // would fail on null.
        SlidingDrawer groupImSlidingDrawer = null;
        if(BrandingManager.getBranding().isGroupImSliderEnbaled() && !(entry.type == 3)) {
            groupImSlidingDrawer = getIMSlidingDrawer(holder, entry.index);
            groupImSlidingDrawer.setVisibility(View.VISIBLE);
        }else {
            groupImSlidingDrawer = getIMSlidingDrawer(holder, entry.index);
            groupImSlidingDrawer.setVisibility(View.GONE);
        }
        // Because && binds tighter than ||, the manufacturer-certificate test is one clause: a
        // certified device whose density value is at most 1.5. Any clause that holds hides the
        // drawer.
        if (Build.MODEL.toLowerCase().contains("rg310")
                || DeviceModel.isSonimXp5Device()
                || JalsaNoMain.IsFlipNonTouchKeypadDevice()
                || DeviceModel.isManufacturerCertificate() && JalsaNoMain.screenSizeMeasure.getDensityName() <= 1.5 && DeviceModel.isManufacturerCertificate()
                || DeviceModel.isRuggedDevice()
        ) {
            groupImSlidingDrawer.setVisibility(View.GONE);
        }
        /*fill in the data */
        holder.contactId = entry.id;
        holder.index = entry.index;
        holder.getTextItem().setText(entry.name);
        
		// A positive count makes the name bold and, when multi-channel is allowed, fills the
		// priority label with the count; for example, 3 shows "3".
		int groupUserNotify = controller.needToShowGroupInBold(holder.contactId);
		if (groupUserNotify > 0) {
			holder.getTextItem().setTypeface(null, Typeface.BOLD);
			holder.getTextItemPriority().setVisibility(View.VISIBLE);
			if(UserAccessRightsProvider.getMultiChannel().isMultiChannelAllowed()) {
				holder.getTextItemPriority().setText(groupUserNotify+"");
			} else {
				holder.getTextItemPriority().setText("");
			}
		} else {
			holder.getTextItem().setTypeface(null, Typeface.NORMAL);
			// The priority label stays visible but empty, so a recycled row drops a count left
			// from an earlier entry.
			holder.getTextItemPriority().setVisibility(View.VISIBLE);
			holder.getTextItemPriority().setText("");
		}
		
		// With multi-channel allowed, a selected chat group (type 2) shows its priority number in
		// place of the notification count.
		if (entry.selected) {
			
			if(UserAccessRightsProvider.getMultiChannel().isMultiChannelAllowed()) {
				if (entry.type == 2) {
					holder.getTextItemPriority().setVisibility(View.VISIBLE);
					holder.getTextItemPriority().setText(entry.priority + "");
				} else {
					holder.getTextItemPriority().setText("");
				}
			}
			// Rows with id 99 never get the green background or check icon, even when selected.
			if (entry.id != 99L) {
				holder.getInnerRelative().setBackgroundColor(Color.GREEN);
				holder.getCheckBoxImageItem().setImageDrawable(checkIcon);
			}

		} else {
			// Resetting background and icon here clears the selection look a recycled row may
			// carry.
			holder.getInnerRelative().setBackgroundColor(Color.WHITE);
			holder.getCheckBoxImageItem().setImageDrawable(uncheckIcon);
			if(UserAccessRightsProvider.getMultiChannel().isMultiChannelAllowed())
				holder.getTextItemPriority().setVisibility(View.VISIBLE);
		}
		
		// Runs after the notification styling; the default PTT contact is always bold, other rows
		// are bold only when they have a positive notification count.
		if (holder.contactId == JalsaNoMain.getDefaultPTTContactId()) {
			holder.getTextItem().setTypeface(null, Typeface.BOLD);
		} else {
			holder.getTextItem().setTypeface(null, groupUserNotify > 0 ? Typeface.BOLD : Typeface.NORMAL);
		}
		
		// columnIndex holds the entry status.
		holder.columnIndex = entry.status;
		// Status 0 or 1 counts as offline: only large groups keep an enabled check box, and the
		// drawer is hidden in the other branches.
		if( (entry.status == 0) 
			||
			(entry.status == 1)){
				if(entry.isLarge == 1){
					// the check box stays disabled while a group call is in states 9 and 10
					int state = iprs_ui.state;
					// With iprs_ui.state at 9 or 10 the check box is disabled and the drawer
					// hidden, even for a large group.
					if (state != 9 && state != 10) {
						holder.getCheckBoxImageItem().setEnabled(true);
						holder.getCheckBoxImageItem().setVisibility(View.VISIBLE);
					} else {
						holder.getCheckBoxImageItem().setEnabled(false);
						groupImSlidingDrawer.setVisibility(View.GONE);
					}
				}else{
					holder.getCheckBoxImageItem().setEnabled(false);
					holder.getCheckBoxImageItem().setVisibility(View.INVISIBLE);
					groupImSlidingDrawer.setVisibility(View.GONE);
				}
		}else{
			// Any other status enables the check box and the address book image.
			holder.getCheckBoxImageItem().setVisibility(View.VISIBLE);
			holder.getCheckBoxImageItem().setEnabled(true);
			holder.getAddressBookImage().setEnabled(true);
		}
		
		
		holder.type = entry.type;
		
		// Large chat and conference groups always use the large icon, muted or not, with the
		// online background whatever their status.
		switch (entry.type) {
		
		case 2:
				controller.getString(R.string.EGroupType_EGT_CHATROOM);
				if(entry.isLarge != 0){
					holder.getAddressBookImage().setImageDrawable(entry.isMute?chat_group_large_mute:chat_group_large);
					holder.getAddressBookImage().setBackgroundResource(R.drawable.group_bg_online);
				}else{
					if (entry.status == 1 
							|| entry.status == 0)
					{
						holder.getAddressBookImage().setImageDrawable(chat_group_offline);
						holder.getAddressBookImage().setBackgroundResource(R.drawable.group_bg_offline);
					}
					else{
						holder.getAddressBookImage().setImageDrawable(entry.isMute?chat_group_mute:chat_group_online);
						holder.getAddressBookImage().setBackgroundResource(R.drawable.group_bg_online);
					}
				}
				break;
			case 1:
				controller.getString(R.string.EGroupType_EGT_CONFERENCE);
				if(entry.isLarge != 0){
					holder.getAddressBookImage().setImageDrawable(entry.isMute?conf_group_large_mute:conf_group_large);
					holder.getAddressBookImage().setBackgroundResource(R.drawable.group_bg_online);
				}else{
					if (entry.status == 1
							|| entry.status == 0)
					{
						holder.getAddressBookImage().setImageDrawable(conf_group_offline);
						holder.getAddressBookImage().setBackgroundResource(R.drawable.group_bg_offline);
					}
					else{
						holder.getAddressBookImage().setImageDrawable(entry.isMute?conf_group_mute:conf_group_online);
						holder.getAddressBookImage().setBackgroundResource(R.drawable.group_bg_online);
					}
				}
				break;
			case 3:
				controller.getString(R.string.EGroupType_EGT_PERSONAL);
				if (entry.status == 1 
						|| entry.status == 0)
				{
					// The SOS test compares the name, ignoring case, with the localized sos
					// string, so the outcome depends on the device language.
					if (entry.name.equalsIgnoreCase(controller.getString(R.string.sos))) {
						holder.getAddressBookImage().setImageDrawable(sos_group_offline);
						holder.getAddressBookImage().setBackgroundResource(R.drawable.group_bg_offline);
					} else {
						holder.getAddressBookImage().setImageDrawable(private_group_offline);
						holder.getAddressBookImage().setBackgroundResource(R.drawable.group_bg_offline);
					}
				}
				else{
					if (entry.name.equalsIgnoreCase(controller.getString(R.string.sos))) {
						holder.getAddressBookImage().setImageDrawable(sos_group_online);
						holder.getAddressBookImage().setBackgroundResource(R.drawable.group_bg_online);
					} else {
						holder.getAddressBookImage().setImageDrawable(private_group_online);
						holder.getAddressBookImage().setBackgroundResource(R.drawable.group_bg_online);
					}
				}
				break;
			default:
				if (entry.status != 1 && entry.status != 0) {
					// Unknown types use the shared group icon when online and no image when
					// offline.
					holder.getAddressBookImage().setImageDrawable(MTContactsAdapter.groupIcon);
					holder.getAddressBookImage().setBackgroundResource(R.drawable.group_bg_online);
				} else {
					holder.getAddressBookImage().setImageDrawable(null);
					holder.getAddressBookImage().setBackgroundResource(R.drawable.group_bg_offline);
				}
				break;
		}

		// Sets the name again after styling; the text is the same as the one set earlier.
		holder.getTextItem().setText(entry.name);
		
		// Remove the check
		holder.getCheckBoxImageItem().setVisibility(View.GONE);
		
        // Hides the address book image view only when the holder returns no view for it.
        if (holder.getAddressBookImage()==null) {
                    convertedView.findViewById(R.id.mainUserABImage).setVisibility(View.GONE);
        }
        // The returned view keeps its holder tag so a later call can recycle it.
        return convertedView;
	}
}
