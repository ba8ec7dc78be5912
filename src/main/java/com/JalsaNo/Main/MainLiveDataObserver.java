/*
 * Routes LiveData updates to one of seven static JalsaNoMain handlers chosen by caseId. Each value
 * is cast to the type its handler takes: WorkInfo, Event, Unit, a kotlin Pair, MissionObject or
 * Boolean, along with the stored activity.
 */
package com.JalsaNo.Main;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.JalsaNo.DB.ptt_new.dao.MissionObject;
import com.JalsaNo.Main.ArchiverPackage.Event;

import kotlin.Pair;
import kotlin.Unit;

public final class MainLiveDataObserver implements Observer {
    public final int caseId;
    public final JalsaNoMain main;

    public MainLiveDataObserver(int i, JalsaNoMain jalsaNoMain) {
        this.caseId = i;
        this.main = jalsaNoMain;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // caseId 5 goes to onFirstFlagChanged, and any unlisted id goes to onSecondFlagChanged,
        // both with a Boolean. Because the raw Observer receives an Object, pairing an id with the
        // wrong LiveData type fails with ClassCastException at the cast.
        switch (this.caseId) {
            case 0:
                JalsaNoMain.onWorkInfoChanged(this.main, (WorkInfo) obj);
                return;
            case 1:
                JalsaNoMain.onArchiverEvent(this.main, (Event) obj);
                return;
            case 2:
                JalsaNoMain.onUnitSignal(this.main, (Unit) obj);
                return;
            case 3:
                JalsaNoMain.onPairChanged(this.main, (Pair) obj);
                return;
            case 4:
                JalsaNoMain.onMissionChanged(this.main, (MissionObject) obj);
                return;
            case 5:
                JalsaNoMain.onFirstFlagChanged(this.main, (Boolean) obj);
                return;
            default:
                JalsaNoMain.onSecondFlagChanged(this.main, (Boolean) obj);
                return;
        }
    }
}
