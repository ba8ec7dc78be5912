package com.JalsaNo.Main;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;

/**
 * Passes a loaded Drawable to one MTGroupsAdapter icon setter and returns the setter's result.
 */
public final class GroupsDrawableFunction implements Function1 {
    public final int bridgeLogCallbackSwitch;
    public final MTGroupsAdapter adapter;

    public GroupsDrawableFunction(MTGroupsAdapter adapter, int bridgeLogCallbackSwitch) {
        this.bridgeLogCallbackSwitch = bridgeLogCallbackSwitch;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object obj) {
        Drawable drawable = (Drawable) obj;
        // 0 to 11 each map to a fixed chat, conference or private group icon. Any other value sets
        // the private offline icon. Renumbering cases changes which icon every existing caller
        // fills.
        switch (bridgeLogCallbackSwitch) {
            case 0:
                return MTGroupsAdapter.setChatGroupOnline(adapter, drawable);
            case 1:
                return MTGroupsAdapter.setConfGroupLarge(adapter, drawable);
            case 2:
                return MTGroupsAdapter.setChatGroupLarge(adapter, drawable);
            case 3:
                return MTGroupsAdapter.setConfGroupMute(adapter, drawable);
            case 4:
                return MTGroupsAdapter.setConfGroupLargeMute(adapter, drawable);
            case 5:
                return MTGroupsAdapter.setChatGroupLargeMute(adapter, drawable);
            case 6:
                return MTGroupsAdapter.setChatGroupMute(adapter, drawable);
            case 7:
                return MTGroupsAdapter.setChatGroupOffline(adapter, drawable);
            case 8:
                return MTGroupsAdapter.setConfGroupOnline(adapter, drawable);
            case 9:
                return MTGroupsAdapter.setChatGroupOnlineAlt(adapter, drawable);
            case 10:
                return MTGroupsAdapter.setConfGroupOffline(adapter, drawable);
            case 11:
                return MTGroupsAdapter.setPrivateGroupOnline(adapter, drawable);
            default:
                return MTGroupsAdapter.setPrivateGroupOffline(adapter, drawable);
        }
    }
}
