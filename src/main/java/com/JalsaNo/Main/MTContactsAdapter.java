/*
 * Binds contact rows (RowData) to recycled contact_entry views, setting each row's name, picture,
 * presence icons, selection look and sliding-drawer visibility from its status. The constructor
 * decides once whether sliders may show, and it loads drawables, several into static fields that
 * each new instance overwrites and other adapters read. Only the "more" image gets a click
 * listener; through the controller it sets the active group, sends UI event 6 and opens one of
 * three action menus. Text width limits come from two screen widths that are computed on first use
 * and then cached.
 */
package com.JalsaNo.Main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;
import com.JalsaNo.branding.Brand;
import com.JalsaNo.branding.BrandingManager;
import com.JalsaNo.branding.FlashCom;

import java.util.Vector;

public class MTContactsAdapter extends ArrayAdapter<RowData> {

	private LayoutInflater mInflater;
	public final MTController controller;
	public static Drawable unknownIcon;
	public static Drawable busyIcon ;
	public final Drawable redDotIcon;
	public final Drawable greenDotIcon;
	public final Drawable checkIcon;
	public final Drawable uncheckIcon;
	public static Drawable onlineIcon ;
	public static Drawable contactIcon;
	/** The icon of a group row whose type has no icon of its own (MTGroupsAdapter). */
	public static Drawable groupIcon;

	private final boolean canShowSliders;
	private float screenWidthDp2 = 0;
	private float screenWidthDp = 0;
	public final Brand branding;

	/**
	 * groupIndex 0 leads to the contact menus. There, columnIndex, which getView copies from the
	 * row status, picks the offline menu for status 0 and the regular menu otherwise. Any other
	 * group opens the group member menu, and the onUIEvent result is only logged.
	 */
	private View.OnClickListener mMessageClickedHandler = new View.OnClickListener() {
		public void onClick(View view) {
			MTContactsAdapter adapter = MTContactsAdapter.this;
			ViewHolder holder = (ViewHolder) view.getTag();
			AudioHelper.appendIntAndLog(new StringBuilder().append(getClass().getSimpleName())
					.append(" onClick holder.index=").append(holder.index)
					.append(" holder.groupIndex="), "PTT", holder.groupIndex);
			adapter.controller.setActiveGroup(holder.groupIndex);
			// 6: UIE_MOVE_TO_CONTACT
			boolean b = adapter.controller
					.onUIEvent(6, holder.sessionIndex);
			Log.v("PTT", "" + getClass().getSimpleName()
					+ " coreOnUIEvent(UIE_MOVE_TO_CONTACT) returned " + b);
			if ((holder.groupIndex == 0)) {

				if (holder.columnIndex == 0) {
					adapter.controller
							.showOfflineContactActionMenu(holder.sessionIndex);
				} else {
					adapter.controller
							.showContactActionMenu(holder.sessionIndex);
				}
			} else {
				adapter.controller
						.showGroupMemberActionMenu(holder.sessionIndex);
			}

		}
	};

	/**
	 * Computed once from widthPixels and cached, with 0 meaning not yet computed, so it stays
	 * fixed for the adapter's life. It leaves room for two contact-icon widths, or three when
	 * sliders show, plus 10. With widthPixels 720 and a 48-pixel icon, that is 720 - (48 * 3 + 10)
	 * = 566 with sliders or 720 - 106 = 614 without. It needs contactIcon, which the constructor
	 * sets.
	 */
	private float getScreenWidth4Text() {
		if (screenWidthDp == 0) {
			final float scale = ((Context) controller).getResources()
					.getDisplayMetrics().widthPixels;
			screenWidthDp = scale;
			int divider = 2;
			if (canShowSliders)
				divider = 3;
			screenWidthDp -= (contactIcon.getIntrinsicWidth() * divider) + 10;

		}

		return screenWidthDp;
	}

	/**
	 * Uses the same caching but subtracts only one icon width plus 5, so status 0 rows get more
	 * room: 720 - (48 + 5) = 667 in the example above.
	 */
	private float getScreenWidth4TextNotOnline() {
		if (screenWidthDp2 == 0) {
			final float scale2 = ((Context) controller).getResources()
					.getDisplayMetrics().widthPixels;
			screenWidthDp2 = scale2;
			screenWidthDp2 -= (contactIcon.getIntrinsicWidth() + 5);
		}

		return screenWidthDp2;
	}

	public MTContactsAdapter(Context context, int textViewResourceId,
			int list, Vector<RowData> vec, boolean canShowSliders) {
		// canShowSliders is forced false for an rg310 model, a flip keypad device without touch, a
		// manufacturer-certified device with density name 1.5 or lower, a rugged device, or lite
		// mode with hide-all or messaging. Otherwise the caller's value is kept.
		super(context, textViewResourceId, list, vec);
		controller = (MTController) context;

		String model = Build.MODEL.toLowerCase();
		if (model.contains("rg310")
				|| JalsaNoMain.IsFlipNonTouchKeypadDevice()) {
			this.canShowSliders = false;

		} else if (DeviceModel.isManufacturerCertificate()
				&& JalsaNoMain.screenSizeMeasure.getDensityName() <= 1.5
				&& DeviceModel.isManufacturerCertificate()) // density <= 1.5
			this.canShowSliders = false;
		else if (DeviceModel.isRuggedDevice())
			this.canShowSliders = false;
		else {
			boolean isHideAll = UserAccessRightsProvider.getLiteAppMode()
					.isHideAll();
			boolean isEnableMsg = UserAccessRightsProvider.getLiteAppMode()
					.isEnableMessagingMode();
			if (isHideAll || isEnableMsg) {
				this.canShowSliders = false;
			} else
				this.canShowSliders = canShowSliders;

		}
		// Return the active brand from branding manager
		branding = BrandingManager.getBranding();

		mInflater = LayoutInflater.from(context);
		// The static icons are replaced by each new adapter, so all instances and other classes
		// that read them share the latest drawables.
		unknownIcon = ContextCompat.getDrawable(getContext(),
				R.drawable.unknown_new);
		contactIcon = ContextCompat.getDrawable(getContext(),
				R.drawable.contact);
		checkIcon = ContextCompat.getDrawable(getContext(), R.drawable.check);
		uncheckIcon = ContextCompat.getDrawable(getContext(),
				R.drawable.uncheck);
		redDotIcon = ContextCompat.getDrawable(getContext(), R.drawable.red_dot);
		greenDotIcon = ContextCompat.getDrawable(getContext(),
				R.drawable.green_dot);
		onlineIcon = ContextCompat.getDrawable(getContext(),
				R.drawable.online_icon);
		busyIcon = ContextCompat.getDrawable(getContext(), R.drawable.busy_icon);
		groupIcon = ContextCompat.getDrawable(getContext(), R.drawable.conf_group_online);

		ContextCompat.getDrawable(getContext(), R.drawable.page_me_icon);

		ContextCompat.getDrawable(getContext(), R.drawable.avater_bg_online);
		ContextCompat.getDrawable(getContext(), R.drawable.avater_bg_offline);
		ContextCompat.getDrawable(getContext(), R.drawable.avater_bg_dnd);
		ContextCompat.getDrawable(getContext(), R.drawable.avater_bg_page_me);
		ContextCompat.getDrawable(getContext(), R.drawable.avater_bg_unknown);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			RowData rowData = getItem(position);
			// Only a freshly inflated view gets a holder and the click listener; a recycled one
			// keeps both. The fields below are rebound every time so that the listener sees the
			// current row.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.contact_entry, null);
				ViewHolder holder = new ViewHolder(convertView, controller, 0);
				convertView.setTag(holder);
				holder.getMoreImageItem().setTag(holder);
				holder.getMoreImageItem().setOnClickListener(
						mMessageClickedHandler);

			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.contactId = rowData.id;
			holder.index = rowData.index;
			holder.sessionIndex = rowData.coreIndex;
			holder.groupIndex = rowData.groupIndex;
			holder.mode = 0;

			holder.getTextItem().setText(rowData.name);
			holder.getInnerRelative().setEnabled(true);
			// The default PTT contact is shown bold, and every other row is reset to normal
			// because the view may be recycled.
			if (holder.contactId == (JalsaNoMain.getDefaultPTTContactId()))
				holder.getTextItem().setTypeface(null, Typeface.BOLD);
			else
				holder.getTextItem().setTypeface(null, Typeface.NORMAL);

			float screenWidth = getScreenWidth4Text();
			// The limit is applied only when the computed width is above 10 pixels, and status 0
			// rows take the wider limit.
			if (screenWidth > 10) {
				holder.getTextItem()
						.setMaxWidth(
								(int) (rowData.status == 0 ? getScreenWidth4TextNotOnline()
										: getScreenWidth4Text()));
			}
			// Kept so that the click listener can choose between the offline and the regular
			// contact menu.
			holder.columnIndex = rowData.status;
			holder.getCheckBoxImageItem().setSelected(rowData.selected);
			// Selection sets the background colour and the icon together: green with check, or
			// white with uncheck.
			if (rowData.selected) {
				holder.getInnerRelative().setBackgroundColor(Color.GREEN);
				holder.getCheckBoxImageItem().setImageDrawable(checkIcon);
			} else {
				holder.getInnerRelative().setBackgroundColor(Color.WHITE);
				holder.getCheckBoxImageItem().setImageDrawable(uncheckIcon);
			}
			if (rowData.name.contains("Jane Doe"))
				Log.d("JalsaNoMain", "Jane has arrived");

			if (rowData.contactImage != null) {
				Bitmap bitmap = rowData.contactImage;
				BitmapDrawable contactPic = new BitmapDrawable(getContext()
						.getResources(), bitmap);
				holder.getAddressBookImage().setImageDrawable(contactPic);
			} else {
				holder.getAddressBookImage().setImageDrawable(contactIcon);
			}
			holder.getAddressBookImage().refreshDrawableState();
			holder.getAddressBookImage().setEnabled(true);
			holder.getStatusIconImageView().setEnabled(true);

			 // Status picks the avatar background, the status icon and whether the checkbox is
			 // enabled, and for statuses 1 to 4 it sets drawer visibility from canShowSliders.
			 // Status 3 also disables the avatar and status icon. The default case covers status 0
			 // and any unlisted value.
			 switch (rowData.status) {
			 case 1:
			 holder.getAddressBookImage().setBackgroundResource(
					 R.drawable.avater_bg_online);
			 if (BrandingManager.getBranding() instanceof FlashCom)
					holder.getStatusIconImageView().setImageDrawable(onlineIcon);
			 else
			 holder.getStatusIconImageView().setImageDrawable(greenDotIcon);
			 holder.getCheckBoxImageItem().setEnabled(true);
			 if (canShowSliders)
			 holder.getIMSlidingDrawer().setVisibility(View.VISIBLE);
			 else
			 holder.getIMSlidingDrawer().setVisibility(View.GONE);
			 break;
			 case 3:
			 holder.getAddressBookImage().setBackgroundResource(
			 R.drawable.avater_bg_dnd);
					holder.getStatusIconImageView().setImageDrawable(busyIcon);

			 holder.getAddressBookImage().setEnabled(false);
			 holder.getStatusIconImageView().setEnabled(false);
			 holder.getCheckBoxImageItem().setEnabled(false);

			 if (canShowSliders)
			 holder.getIMSlidingDrawer().setVisibility(View.VISIBLE);
			 else
			 holder.getIMSlidingDrawer().setVisibility(View.GONE);
			 break;
			 case 2:
			 holder.getAddressBookImage().setBackgroundResource(
			 R.drawable.avater_bg_page_me);
			 holder.getStatusIconImageView().setImageResource(
			 R.drawable.page_me_icon);
			 holder.getCheckBoxImageItem().setEnabled(true);
			 if (canShowSliders)
			 holder.getIMSlidingDrawer().setVisibility(View.VISIBLE);
			 else
			 holder.getIMSlidingDrawer().setVisibility(View.GONE);
			 break;
			 case 4:
			 holder.getAddressBookImage().setBackgroundResource(
			 R.drawable.avater_bg_unknown);
			 holder.getStatusIconImageView().setImageDrawable(unknownIcon);
			 holder.getCheckBoxImageItem().setEnabled(false);
			 if (canShowSliders)
			 holder.getIMSlidingDrawer().setVisibility(View.VISIBLE);
			 else
			 holder.getIMSlidingDrawer().setVisibility(View.GONE);
			 break;
			 default:
			 holder.getAddressBookImage().setBackgroundResource(
			 R.drawable.avater_bg_offline);
			 holder.getStatusIconImageView().setImageDrawable(redDotIcon);
			 holder.getCheckBoxImageItem().setEnabled(false);

			 // With that package name the drawer is hidden. Otherwise only status 0 can show it,
			 // and unlisted statuses such as 5 hide it.
			 if (JalsaNoMain.packageName
			 .equalsIgnoreCase("com.PushTelcel.Main")) {
			 holder.getIMSlidingDrawer().setVisibility(View.GONE);
			 } else if (rowData.status == 0) {
			 if (canShowSliders)
			 holder.getIMSlidingDrawer().setVisibility(
			 View.VISIBLE);
			 else
			 holder.getIMSlidingDrawer().setVisibility(
			 View.GONE);
			 }

			 else
			 holder.getIMSlidingDrawer().setVisibility(View.GONE);
			 break;
			 }

			// A PTT block overrides every drawer choice above.
			if (JalsaNoMain.isPttBlock()) {
				holder.getIMSlidingDrawer().setVisibility(View.GONE);
			}

			holder.getStatusIconImageView().refreshDrawableState();

			if ((rowData.status == 0)) {
				holder.getCheckBoxImageItem().setVisibility(View.INVISIBLE);
			} else {
				holder.getCheckBoxImageItem().setVisibility(View.VISIBLE);
			}

			if ((rowData.status == 0)) {
				holder.getCheckBoxImageItem().setVisibility(View.INVISIBLE);
			} else {
				holder.getCheckBoxImageItem().setVisibility(View.VISIBLE);
			}
			// Hide the Checkbox from UI if custom value is set.
			if ((rowData.hideMask & RowData.HIDESEL) == RowData.HIDESEL) {
				holder.getCheckBoxImageItem().setVisibility(View.GONE);
			}

			holder.getCheckBoxImageItem().setVisibility(View.GONE);

			// The checkbox is disabled for the contact in the current call and enabled for every
			// other row.
			if (rowData.id == MTService.mCurrentCallId)
				holder.getCheckBoxImageItem().setEnabled(false);
			else
				holder.getCheckBoxImageItem().setEnabled(true);

		} catch (ArrayIndexOutOfBoundsException e) {
			// An index error is logged, with an extra note when the adapter is empty, and other
			// exceptions are printed. In both cases the method still returns convertView, which
			// stays null if the failure came before inflation.
			Log.w("PTT", "" + e);
			if (this.getCount() <= 0)
				Log.w("PTT", "Empty collection");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return convertView;
	}

}
