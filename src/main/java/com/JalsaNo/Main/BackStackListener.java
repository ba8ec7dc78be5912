/*
 * Receives fragment back-stack events and forwards the back-stack-changed event to JalsaNoMain,
 * together with the activity and FragmentManager captured at construction.
 */
package com.JalsaNo.Main;

import androidx.activity.BackEventCompat;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
   
    public final JalsaNoMain activity;
    public final FragmentManager fragmentManager;

    public BackStackListener(final JalsaNoMain activity, final FragmentManager supportFragmentManager) {
        this.activity = activity;
        this.fragmentManager = supportFragmentManager;
    }

	/**
	 * Each of the four in-progress callbacks passes its arguments unchanged to a static helper in
	 * androidx.fragment.app.j_2, one helper per callback.
	 */
	@Override
	public void onBackStackChangeCancelled() {
		androidx.fragment.app.j_2.a(this);
	}

	@Override
	public void onBackStackChangeCommitted(@NonNull Fragment fragment, boolean pop) {
		androidx.fragment.app.j_2.b(this, fragment, pop);
	}

	@Override
	public void onBackStackChangeProgressed(@NonNull BackEventCompat backEventCompat) {
		androidx.fragment.app.j_2.c(this, backEventCompat);
	}

	@Override
	public void onBackStackChangeStarted(@NonNull Fragment fragment, boolean pop) {
		androidx.fragment.app.j_2.d(this, fragment, pop);
	}

	@Override
    public void onBackStackChanged() {
        // Both captured references are passed, so the handler works on the manager given at
        // construction rather than looking one up again.
        JalsaNoMain.onFragmentBackStackChanged(this.activity, this.fragmentManager);
    }
}
