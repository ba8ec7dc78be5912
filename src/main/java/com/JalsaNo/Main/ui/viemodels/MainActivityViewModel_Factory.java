/*
 * Dagger factory that assembles MainActivityViewModel from seven providers: the shift and mission
 * repositories, the TimerTTClient, three DAOs and the Application. Providers are stored at
 * construction and resolved only when get runs, with one get per provider per call. The results
 * are handed to newInstance in the view model's constructor order. Callers that already have the
 * values can skip the providers by calling newInstance directly.
 */
package com.JalsaNo.Main.ui.viemodels;

import android.app.Application;

import com.JalsaNo.DB.ptt_new.dao.EventSyncDao;
import com.JalsaNo.DB.ptt_new.dao.MissionDao;
import com.JalsaNo.DB.ptt_new.dao.ShiftDao;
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
public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
    /**
     * These provider fields are final and set once, and the factory itself never holds a
     * view-model instance.
     */
    private final Provider<ShiftRepository> shiftRepositoryProvider;
    
    private final Provider<TimerTTClient> timerTTClientProvider;
    
    private final Provider<EventSyncDao> eventSyncDaoProvider;
    
    private final Provider<ShiftDao> shiftDaoProvider;
    
    private final Provider<MissionDao> missionDaoProvider;
    
    private final Provider<MissionRepository> missionRepositoryProvider;
    
    private final Provider<Application> applicationProvider;
    
    /**
     * Repositories and DAOs are interleaved in this parameter list, so the constructor and create
     * must be called in exactly the positional order shown.
     */
    public MainActivityViewModel_Factory(final Provider<ShiftRepository> shiftRepositoryProvider, final Provider<TimerTTClient> timerTTClientProvider, final Provider<EventSyncDao> eventSyncDaoProvider, final Provider<ShiftDao> shiftDaoProvider, final Provider<MissionDao> missionDaoProvider, final Provider<MissionRepository> missionRepositoryProvider, final Provider<Application> applicationProvider) {
        this.shiftRepositoryProvider = shiftRepositoryProvider;
        this.timerTTClientProvider = timerTTClientProvider;
        this.eventSyncDaoProvider = eventSyncDaoProvider;
        this.shiftDaoProvider = shiftDaoProvider;
        this.missionDaoProvider = missionDaoProvider;
        this.missionRepositoryProvider = missionRepositoryProvider;
        this.applicationProvider = applicationProvider;
    }
    
    public static MainActivityViewModel newInstance(final ShiftRepository shiftRepository, final TimerTTClient timerTTClient, final EventSyncDao eventSyncDao, final ShiftDao shiftDao, final MissionDao missionDao, final MissionRepository missionRepository, final Application application) {
        return new MainActivityViewModel(shiftRepository, timerTTClient, eventSyncDao, shiftDao, missionDao, missionRepository, application);
    }
    
    /**
     * provider through provider7 map by position to shiftRepository, timerTTClient, eventSyncDao,
     * shiftDao, missionDao, missionRepository and application.
     */
    public static MainActivityViewModel_Factory create(final Provider<ShiftRepository> provider, final Provider<TimerTTClient> provider2, final Provider<EventSyncDao> provider3, final Provider<ShiftDao> provider4, final Provider<MissionDao> provider5, final Provider<MissionRepository> provider6, final Provider<Application> provider7) {
        return new MainActivityViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }
    
    @Override
    public MainActivityViewModel get() {
        // Every call resolves all seven dependencies again and builds a new MainActivityViewModel.
        return newInstance(this.shiftRepositoryProvider.get(), this.timerTTClientProvider.get(), this.eventSyncDaoProvider.get(), this.shiftDaoProvider.get(), this.missionDaoProvider.get(), this.missionRepositoryProvider.get(), this.applicationProvider.get());
    }
}
