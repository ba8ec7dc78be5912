package com.JalsaNo.UI;

/**
 * Contract between the UI and the core. The show calls take string resource ids. The contact
 * callback takes plain ints that are matched against the IPRS_OBJECT_, IPRS_NOTIFY_ and
 * IPRS_STATE_ constants. Every method reports its outcome as a boolean.
 */
public interface Iiprs_ui {
	/**
	 * @design Request to core
	 * @param id
	 *            : String resource id
	 */
	public boolean iprs_ui_show_message(int id);

	/**
	 * @design Request to core
	 * @param id
	 *            : String resource id
	 */
	public boolean iprs_ui_show_brief_message(int id);

	/**
	 * @design Request to core
	 * @param name
	 *            : CPM - Contacts PM Group - Group Name
	 */
	public boolean iprs_ui_set_my_name(String name);

	/**
	 * @design Request to core, Updates the state
	 * @param state
	 *            : System state see IPRS_STATE_xx
	 */
	public boolean iprs_ui_set_state(int state);

	/**
	 * @design Request from core, Whenever the contact state Added Removed
	 *         Changed status busy
	 * @param type
	 *            : IPRS_OBJECT_CONTACT or IPRS_OBJECT_GROUP
	 * @param id
	 *            : contact,group id
	 * @param what
	 *            : IPRS_NOTIFY_ADDED, IPRS_NOTIFY_REMOVED, IPRS_NOTIFY_CHANGED,
	 *            IPRS_NOTIFY_STATUS_CHANGED, IPRS_NOTIFY_BUSY
	 * @param subject
	 *            : A bit mask, the entries may be divided into categories, the
	 *            major two categories are: Configuration Related entries A Call
	 *            call parameters such as call destination, call type
	 *            (basic/full), Privacy, Service Type, Configure of All super
	 *            Groups History Related entries
	 */
	public boolean iprs_ui_contact_state_changed(int type, int id, int what,
			int subject);

}
