package com.JalsaNo.Main.ui.wfmdialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.JalsaNo.Main.ui.fragments.WFMMissionDetailFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;


/**
 * The map of a mission's location (W15): on the mission page of the stand-in's "Patrol" (area
 * "Perimeter", three points) the map icon opens WFMMapDialog, which tells whether the user's
 * position lies in the area.
 */
@RunWith(RobolectricTestRunner.class)
public class WFMMapDialogTest {
    private JalsaNoMain main;

    @After
    public void tearDown() throws Exception {
        com.JalsaNo.Main.ui.fragments.WfmScreensTest.stop(main);
    }

    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        com.JalsaNo.Main.SignedInMain.waitFor("the map's work", cond);
    }

    public static Fragment page(JalsaNoMain main) {
        return main.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    public static View missionRow(JalsaNoMain main, String name) {
        Fragment list = page(main).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.JalsaNo.Main.ui.fragments.WFMMissionListFragment).findFirst().orElse(null);
        if (list == null) return null;
        androidx.recyclerview.widget.RecyclerView rv = list.requireView().findViewById(R.id.recyclerViewMissions);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        for (int i = 0; i < rv.getChildCount(); i++) if (ShadowView.innerText(rv.getChildAt(i)).contains(name)) return rv.getChildAt(i);
        return null;
    }

    static Location at(double lat, double lng) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    /** The main screen signed in to the WFM stand-in from the menu and clocked in (the logbook shows). */
    public static JalsaNoMain clockedIn() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        JalsaNoMain main = com.JalsaNo.Main.ui.fragments.WfmScreensTest.start();

        // Sign in from the menu and clock in.
        assertTrue(shadowOf(main).clickMenuItem(18));
        ShadowLooper.idleMainLooper();
        page(main).requireView().findViewById(R.id.btSignIn).performClick();
        waitFor(() -> page(main).getView() != null && page(main).requireView().findViewById(R.id.btnClock) != null
                && page(main).requireView().findViewById(R.id.btnClock).getVisibility() == View.VISIBLE);
        page(main).requireView().findViewById(R.id.btnClock).performClick();
        waitFor(() -> page(main) instanceof com.JalsaNo.Main.ui.fragments.WFMLogbookDashboardFragment);
        return main;
    }

    @Test
    public void mapOfAMissionTellsWhetherTheUserIsInItsArea() throws Exception {
        main = clockedIn();
        waitFor(() -> missionRow(main, "Patrol") != null);
        missionRow(main, "Patrol").performClick();
        waitFor(() -> page(main) instanceof WFMMissionDetailFragment);
        View mapIcon = page(main).requireView().findViewById(R.id.ivMap);
        waitFor(mapIcon::isEnabled); // the mission has a location

        com.JalsaNo.Main.SignedInMain.finger(mapIcon);
        WFMMapDialog[] dialog = new WFMMapDialog[1];
        waitFor(() -> (dialog[0] = (WFMMapDialog) main.getSupportFragmentManager().findFragmentByTag("WFMMapDialog")) != null
                && dialog[0].getView() != null);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) dialog[0].getChildFragmentManager().findFragmentById(R.id.mapview)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null && map[0].isMyLocationEnabled());
        View outside = dialog[0].requireView().findViewById(R.id.tvLocationError);

        map[0].onLocation(at(52.5208, 13.4052)); // inside the three points
        ShadowLooper.idleMainLooper();
        assertEquals(1, map[0].getMarkers().size()); // the user's own marker
        assertEquals(View.GONE, outside.getVisibility());
        map[0].onLocation(at(52.5300, 13.4200));
        ShadowLooper.idleMainLooper();
        assertEquals(1, map[0].getMarkers().size());
        assertEquals(View.VISIBLE, outside.getVisibility());
        assertEquals(main.getString(R.string.wfm_outside_area), ((android.widget.TextView) outside).getText().toString());
    }
}
