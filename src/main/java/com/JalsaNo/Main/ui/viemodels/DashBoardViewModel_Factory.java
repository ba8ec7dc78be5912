/*
 * Dagger factory that builds DashBoardViewModel from six providers: the shift, mission, checklist
 * and break-time repositories, the TimerTTClient and the Application. The constructor and create
 * only store the providers, and nothing is resolved until get is called. get pulls one value from
 * each provider in constructor order and hands them to newInstance. Each get call constructs a new
 * view model; whether its dependencies are shared between calls depends on each provider.
 */
package com.JalsaNo.Main.ui.viemodels;

import android.app.Application;

import com.JalsaNo.Repository.breaktime.BreakTimeRepository;
import com.JalsaNo.Repository.checklist.ChecklistRepository;
import com.JalsaNo.Repository.mission.MissionRepository;
import com.JalsaNo.Repository.shift.ShiftRepository;
import com.JalsaNo.truetime.TimerTTClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DashBoardViewModel_Factory implements Factory<DashBoardViewModel> {
    /**
     * Providers are stored instead of values, so resolution is deferred until get and repeated on
     * every call.
     */
    private final Provider<ShiftRepository> shiftRepositoryProvider;
    
    private final Provider<MissionRepository> missionRepositoryProvider;
    
    private final Provider<ChecklistRepository> checklistRepositoryProvider;
    
    private final Provider<BreakTimeRepository> breakTimeRepositoryProvider;
    
    private final Provider<TimerTTClient> timerTTClientProvider;
    
    private final Provider<Application> applicationProvider;
    
    public DashBoardViewModel_Factory(final Provider<ShiftRepository> shiftRepositoryProvider, final Provider<MissionRepository> missionRepositoryProvider, final Provider<ChecklistRepository> checklistRepositoryProvider, final Provider<BreakTimeRepository> breakTimeRepositoryProvider, final Provider<TimerTTClient> timerTTClientProvider, final Provider<Application> applicationProvider) {
        this.shiftRepositoryProvider = shiftRepositoryProvider;
        this.missionRepositoryProvider = missionRepositoryProvider;
        this.checklistRepositoryProvider = checklistRepositoryProvider;
        this.breakTimeRepositoryProvider = breakTimeRepositoryProvider;
        this.timerTTClientProvider = timerTTClientProvider;
        this.applicationProvider = applicationProvider;
    }
    
    /**
     * Builds the view model from dependencies that are already resolved. get delegates here, so
     * both paths share one construction call, and the argument order must match the
     * DashBoardViewModel constructor.
     */
    public static DashBoardViewModel newInstance(final ShiftRepository shiftRepository, final MissionRepository missionRepository, final ChecklistRepository checklistRepository, final BreakTimeRepository breakTimeRepository, final TimerTTClient timerTTClient, final Application application) {
        return new DashBoardViewModel(shiftRepository, missionRepository, checklistRepository, breakTimeRepository, timerTTClient, application);
    }
    
    /**
     * Static counterpart of the constructor, taking the providers in the same positional order:
     * provider is the shift repository and provider6 is the Application.
     */
    public static DashBoardViewModel_Factory create(final Provider<ShiftRepository> provider, final Provider<MissionRepository> provider2, final Provider<ChecklistRepository> provider3, final Provider<BreakTimeRepository> provider4, final Provider<TimerTTClient> provider5, final Provider<Application> provider6) {
        return new DashBoardViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }
    
    @Override
    public DashBoardViewModel get() {
        // Provider.get is called once per dependency on each invocation, in the order shown. If
        // any provider throws, construction stops before the view model is created.
        return newInstance(this.shiftRepositoryProvider.get(), this.missionRepositoryProvider.get(), this.checklistRepositoryProvider.get(), this.breakTimeRepositoryProvider.get(), this.timerTTClientProvider.get(), this.applicationProvider.get());
    }
}
