/*
 * Supplies the FlashCom brand's settings by overriding selected answers of GeneralAvailability and
 * inheriting the rest. Most members return fixed values. isMenuShown and defaultPttButton decide
 * at run time: the first partly by calling other brand methods, the second by reading the device's
 * manufacturer and model.
 */
package com.JalsaNo.branding;

import android.os.Build;

import com.JalsaNo.Main.R;
import com.JalsaNo.Util.Log;

public class FlashCom extends GeneralAvailability {

	 @Override
    public ContactAddingOptions getContactAddOptions() {
        return ContactAddingOptions.BOTH ;
    }

    public String getPrivacyPolicyLink() {
        return "";
    }

    @Override
    public String getNotificationTitle() {
        return "PTT";
    }

    public String getAppName() {
        return "FlashCom";
    }

    /**
     * Returning false hides an item, and cases that break fall through to the final true.
     * Check4Update goes through the inherited isCheckForUpdatesAvailable, which tests
     * getDownloadUrl; that returns null here, so the item is hidden. Presence sharing stays
     * visible because allowPresenceSharing returns true. The contact filter is hidden through the
     * inherited false from isContactFilterAvailable. Ids not listed, such as add_new_contact and
     * my_sos, which the parent hides, reach true here.
     */
    @Override
    public boolean isMenuShown(int menuId) {
        switch (menuId) {
            case R.id.Check4Update:
                if(!isCheckForUpdatesAvailable())
                return false;
            break;
            case R.id.send_presence_sharing_request:
                if(!allowPresenceSharing())
                    return false;
                break;
            case R.id.subscriptionStatus:
            case R.id.deactivateSubscription:
                return false;
            case R.id.SendPasswordViaSMS:
                return false;
            case R.id.inviteContacts:
                return false;
            case R.id.ViewcontactRequests:
                return false;
            case R.id.speaker:
                return false;
                case R.id.filter_contact_menu:
                    if(!isContactFilterAvailable())
                        return false;
                    break;
        }
        return true;
    }

    public String getAboutData() {
        return "FlashCom";
    }

    @Override
    public boolean isSosGroupSpecial() {
        return true;
    }

    @Override
    public boolean showCountryList() {
        return true;
    }

    @Override
    public boolean isCountryCodeFromList() {
        return true;
    }
	
	public int countryCode() {
		return 144;
	}

    @Override
    public String getPhoneNumValidationDefaultPrefix() {
        return "mx";
    }

    public boolean isSilentSoSShown() {
		return false;
	}

	public boolean isRoamingShown() {
		return false;
	}

    public String getDefaultServerAddress() {
        return "ptt-mx.cloud.example";
    }

    public boolean isNormalizeRequiredForSearch() {
        return true;
    }
	
	/**
	 * Together with getMinimumIdLength (10), this narrows the inherited ID length bounds of 11 to
	 * 18 down to 10 to 13 for this brand.
	 */
	public int getMaximumIdLength() {
		return 13;
	}
	
	public boolean allowAddContactByName()
	{
		return true;
	}

    @Override
    public boolean isAddByName() {
        return true;
    }
	
	public String getHeaderBrandName()
	{
		return "FLASHCOM";
	}

    @Override
    public boolean canShowUsername() {
        return false;
    }

    @Override
    public boolean canSetSosShortcut() {
        return false;
    }

    @Override
    public boolean allowPresenceSharing() {
        return true;
    }

    public boolean showLastCallerName() {
        return false;
    }

    @Override
    public boolean isCallSliderEnabled() {
        return false;
    }

    public int getMinimumIdLength() {
        return 10;
    }

    public boolean isGroupImSliderEnbaled() {
        return true;
    }

    public boolean inSessionEndToneOn() {
        return true;
    }

    /**
     * Logs both Build values under the PTT tag, then returns 2 for Samsung handsets whose model
     * contains i547 (any case) or the digits 5690 or 7710, and 1 otherwise; the parent's fallback
     * is 0. For example, manufacturer SAMSUNG with model X-I547 gives 2, while the same model from
     * another manufacturer gives 1. No other device families are checked here.
     */
    public int defaultPttButton() {
        String Manufacturer = android.os.Build.MANUFACTURER;
        Log.v("PTT", this.getClass().getSimpleName() + "defaultPttButton " + Manufacturer);
        String Model = android.os.Build.MODEL;
        Log.v("PTT", this.getClass().getSimpleName() + "defaultPttButton " + Model);

        if(Manufacturer.equalsIgnoreCase("samsung")){
            if(Model.toLowerCase().contains("i547")
                    || Model.contains("5690")
                    || Model.contains("7710"))
            return 2;
        }

        return 1;
    }

    @Override
    public boolean canCheckSimForServerAddress() {
        return false;
    }

    @Override
    public int getSilentStatus() {
        return 2;
    }

    @Override
    public boolean isCredentialReadFromInbox() {
        return false;
    }

    @Override
    public boolean canVibrateOnPTTIncoming() {
        return true;
    }

    @Override
    public boolean isPttErrorToneWOContact() {
        return false;
    }

    /**
     * A null URL makes the inherited isCheckForUpdatesAvailable return false, which is what hides
     * Check4Update in isMenuShown above.
     */
    @Override
    public String getDownloadUrl()
    {
        return null;
    }

    @Override
    public boolean isCanOnScreenPTTButtonDisable() {
        return false;
    }

    @Override
    public boolean isNatShown() {
        return false;
    }

    @Override
    public boolean isSpeakerNotificationVisible() {
        return false;
    }
}
