/*
 * Holds one list row's views for a contact or a group and looks up each child view only on first
 * access. Clicks on the avatar, status icon, check box and inner layout share one handler. That
 * handler reads the row's index fields and the session state at click time, then selects through
 * the controller or, for a waiting call, through JalsaNoMain. Opening the IM drawer sends an IM
 * for the row and closes the drawer again.
 */
package com.JalsaNo.Main;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint("ResourceAsColor")
class ViewHolder {

	public final View itemView;
	public final MTController controller;
	/**
	 * The id and index fields are public and are read only when a click or drawer event fires. The
	 * code binding the row must update them whenever the row is reused.
	 */
	public long  contactId;
	public int  index;
	public int  groupIndex;
	public int  sessionIndex;
	public int  columnIndex;
	public TextView  textView;
	public int type;
	/**
	 * Mode 0 selects contact handling on click, and any other value selects group handling. Only
	 * modes 0 and 1 give the row an address book image.
	 */
	public int mode;
	private TextView tv_priority;
	private ImageView statusIconImageView;
	private ImageView AddressBookImage;
	private ImageView selectionCheckBox;
	private ImageView moreImage;
	private RelativeLayout innerRelative;
	private SlidingDrawer imSlidingDrawer;


	public ViewHolder(final View itemView, final MTController controller, final int mode) {
		this.itemView = itemView;
		this.controller = controller;
		this.mode = mode;
	}

	/**
	 * Opening the drawer sends an IM for groupIndex and sessionIndex, then closes the drawer at
	 * once, so the drawer acts as a one-shot trigger. imSlidingDrawer is assigned before this
	 * listener is attached, so getSlidingDrawer has a value here.
	 */
	private SlidingDrawer.OnDrawerOpenListener imDrawerOpenListener = new SlidingDrawer.OnDrawerOpenListener() {
		@Override
		public void onDrawerOpened() {
			controller.sendIm(groupIndex,sessionIndex);
			getSlidingDrawer(ViewHolder.this).close();

		}
	};

	public RelativeLayout getInnerRelative(){
		// The click handler is attached only on the first lookup, so it is added once per holder.
		if(innerRelative == null) {
			innerRelative = itemView.findViewById(R.id.innerRelative);
			innerRelative.setOnClickListener(mMessageClickedHandler);
		}
		return innerRelative;
	}


	public ImageView getMoreImageItem() {
		if(moreImage == null) {
			moreImage = itemView.findViewById(R.id.moreImage);
		}
		return moreImage;
	}

	public SlidingDrawer getIMSlidingDrawer() {
		if(imSlidingDrawer == null) {
			imSlidingDrawer = itemView.findViewById(R.id.IMSlidingDrawer);

		}
		// Unlike the other getters, this reattaches the open listener on every call; setting the
		// same listener again changes nothing.
		imSlidingDrawer.setOnDrawerOpenListener(imDrawerOpenListener);

		return imSlidingDrawer;
	}

	/**
	 * Returns the cached field without a lookup; it stays null until getIMSlidingDrawer has run.
	 */
	public static SlidingDrawer getSlidingDrawer(ViewHolder holder) {
		return holder.imSlidingDrawer;
	}

	public ImageView getAddressBookImage() {
		// Rows in any other mode have no avatar, and callers get null.
		if(mode == 0 || mode == 1){
			if(AddressBookImage == null) {
				AddressBookImage = itemView.findViewById(R.id.avatarImageView);
				AddressBookImage.setBackgroundResource(R.drawable.bluegradient_test);
				AddressBookImage.setOnClickListener(mMessageClickedHandler);
			}
			return AddressBookImage;
		}
		return null;
	}
	public ImageView getCheckBoxImageItem() {
		if(selectionCheckBox == null) {
			selectionCheckBox = itemView.findViewById(R.id.selectedCheckBox);
			selectionCheckBox.setOnClickListener(mMessageClickedHandler);
		}
		return selectionCheckBox;
	}

	 private View.OnClickListener mMessageClickedHandler = new
			 View.OnClickListener() {
				 public void onClick(View v) {
				 	// While the controller blocks group selection, every click is ignored.
				 	if(controller.getIsGroupSelectionBlocked()){
				 		return;
					}

				 	// session types 10 and 11 mean a broadcast is going on
				 	if((JalsaNoMain.mCurrentSessionType == 10) || (JalsaNoMain.mCurrentSessionType == 11)){
				 		JalsaNoMain.getInstance().makeText(R.string.broadcast_onGoing, Toast.LENGTH_SHORT);
				 		return;
					}

					// In contact mode, a click made while not talking and in a session type other
					// than 0 or 2 goes to callSelectionForwait and stops there; otherwise the
					// contact selection changes directly. For example, type 3 with isMeTalking
					// false goes to callSelectionForwait, while type 2, type 0 or talking goes to
					// on_contact_select_changed.
					if (mode == 0)
					{
						if (!MTService.isMeTalking && (JalsaNoMain.mCurrentSessionType != 2)){

							JalsaNoMain.getInstance();
							if(JalsaNoMain.mCurrentSessionType != 0){
								JalsaNoMain.getInstance().callSelectionForwait(groupIndex, index, sessionIndex, contactId);
								return;
							}
						}

						controller.on_contact_select_changed(groupIndex, index, sessionIndex);
					}else{
							// Group rows pass only index.
							controller.on_group_select_changed(index);
					}
				 }

 			};

	public ImageView getStatusIconImageView() {
		if(statusIconImageView == null) {
			statusIconImageView = itemView.findViewById(R.id.statusIconImageView);
			statusIconImageView.setOnClickListener(mMessageClickedHandler);
		}
		return statusIconImageView;
	}


	public TextView getTextItem() {
		// The text view is public and may be set directly; the lookup runs only while it is null.
		if(textView == null) {
			textView = itemView.findViewById(R.id.contactNameTextView);
		}
		return textView;
	}

	public TextView getTextItemPriority() {
		if(tv_priority == null) {
			tv_priority = itemView.findViewById(R.id.tv_priority);
		}
		return tv_priority;
	}

}
