package com.JalsaNo.Main.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.JalsaNo.Main.R;
import com.JalsaNo.sync.WfmJobs;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.wfm.WfmServer;

/** W11: leave requests, through the list and detail pages, sent by the request worker to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WFMRequestListFragmentTest {
    private FragmentActivity main;
    private RecyclerView rows;

    @After
    public void tearDown() {
        WfmServer.stop();
    }

    private void openList() throws Exception {
        WfmJobs.startServerAndSignIn();
        WFMRequestListFragment list = new WFMRequestListFragment();
        main = WfmJobs.show(list);
        list.setListener(WfmJobs.host(main));
        rows = main.findViewById(R.id.recyclerViewRequests);
        WfmJobs.awaitWork("GET_REQUEST");
    }

    private WFMRequestDetailFragment detail() {
        List<Fragment> all = main.getSupportFragmentManager().getFragments();
        return (WFMRequestDetailFragment) all.get(all.size() - 1);
    }

    /** Opens a page and waits for its request and the request types (Submit or Edit shown). */
    private WFMRequestDetailFragment awaitDetail(int buttonText) {
        WFMRequestDetailFragment d = detail();
        Spinner types = d.requireView().findViewById(R.id.spinnerRequestType);
        Button submit = d.requireView().findViewById(R.id.submitRequest);
        WfmJobs.await(() -> types.getCount() > 1 && submit.getText().toString().equals(main.getString(buttonText)));
        return d;
    }

    private void pickDate(int field, int year, int month, int day) {
        detail().requireView().findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void submitAndConfirm(String text) {
        WFMRequestDetailFragment d = detail();
        EditText details = d.requireView().findViewById(R.id.etReport);
        details.setText(text);
        d.requireView().findViewById(R.id.submitRequest).performClick();
        WfmJobs.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The index of the first list row showing all the texts, or -1. */
    private int row(String... texts) {
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 1280);
        for (int i = 0; i < rows.getChildCount(); i++) {
            String shown = ((TextView) rows.getChildAt(i).findViewById(R.id.tvTitle)).getText() + " | "
                    + ((TextView) rows.getChildAt(i).findViewById(R.id.tvDescription)).getText();
            if (java.util.Arrays.stream(texts).allMatch(shown::contains)) return i;
        }
        return -1;
    }

    @Test
    public void leaveRequestIsAddedListedUpdatedAndCancelled() throws Exception {
        openList();
        main.findViewById(R.id.btnNewRequest).performClick();
        Spinner types = awaitDetail(R.string.wfm_submit).requireView().findViewById(R.id.spinnerRequestType);
        types.setSelection(1);
        String type = ((com.JalsaNo.Main.adapter.RequestTypeSpinnerAdapter.RequestType) types.getSelectedItem()).getTypeName();
        pickDate(R.id.etFromDate, 2026, 11, 20);
        pickDate(R.id.etToDate, 2026, 11, 22);
        submitAndConfirm("family visit");
        WfmJobs.awaitWork("SEND_REQUEST");
        WfmJobs.await(() -> row(type + ": 2026-12-20 - 2026-12-22 | family visit · PENDING · SUBMITTED") == 0);
        rows.requestLayout();
        com.JalsaNo.Main.StartAppTest.screenshot(main, "wfm_requests");

        // an edit is sent as an update of the same request on the server
        rows.getChildAt(0).performClick();
        awaitDetail(R.string.wfm_edit).requireView().findViewById(R.id.submitRequest).performClick();
        awaitDetail(R.string.wfm_submit);
        submitAndConfirm("family visit, two days");
        WfmJobs.awaitWork("UPDATE_REQUEST");
        // one row: the edit replaces the row it was made from
        WfmJobs.await(() -> row("two days · PENDING · SUBMITTED") == 0 && rows.getAdapter().getItemCount() == 1);

        rows.getChildAt(row("two days")).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WfmJobs.awaitWork("CANCEL_REQUEST");
        WfmJobs.await(() -> row("two days · CANCELLED") == 0 && rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void anEndDateBeforeTheStartAndEmptyDetailsAreRefused() throws Exception {
        openList();
        main.findViewById(R.id.btnNewRequest).performClick();
        WFMRequestDetailFragment d = awaitDetail(R.string.wfm_submit);
        pickDate(R.id.etFromDate, 2026, 11, 20);
        pickDate(R.id.etToDate, 2026, 11, 18);
        assertEquals(main.getString(R.string.wfm_end_date_before_start), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) d.requireView().findViewById(R.id.etToDate)).getText().toString());
        // submitting without a to date asks for it
        d.requireView().findViewById(R.id.submitRequest).performClick();
        WfmJobs.await(() -> main.getString(R.string.wfm_to_date_missing).equals(ShadowToast.getTextOfLatestToast()));

        pickDate(R.id.etToDate, 2026, 11, 21);
        d.requireView().findViewById(R.id.submitRequest).performClick();
        WfmJobs.await(() -> main.getString(R.string.provide_request_details_alert).equals(ShadowToast.getTextOfLatestToast()));
    }
}
