/*
 * Builds and holds the app's dependency graph with Dagger Hilt. A Builder takes the
 * ApplicationContextModule and creates SingletonCImpl, which keeps one lazily made instance of
 * each database, DAO, network client, repository and helper. Child components form a chain,
 * ActivityRetainedCImpl then ActivityCImpl then FragmentCImpl and the view components, with
 * ServiceCImpl and ViewModelCImpl alongside; each stores its parents and reaches singletons
 * through SingletonCImpl's provider fields. SwitchingProvider classes choose a constructor or
 * factory call by an integer id. Member injection sets fields on the application, activities,
 * fragments, dialogs and the service from those shared singletons.
 */
package com.JalsaNo.Main.Application;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.Configuration;

import com.JalsaNo.DB.ptt_new.PttNewDatabase;
import com.JalsaNo.DB.ptt_new.dao.AttachmentsDao;
import com.JalsaNo.DB.ptt_new.dao.BreakTimeDao;
import com.JalsaNo.DB.ptt_new.dao.CheckListDao;
import com.JalsaNo.DB.ptt_new.dao.DataDao;
import com.JalsaNo.DB.ptt_new.dao.EventSyncDao;
import com.JalsaNo.DB.ptt_new.dao.IncidenceDao;
import com.JalsaNo.DB.ptt_new.dao.LWReportDao;
import com.JalsaNo.DB.ptt_new.dao.LWReportDataDao;
import com.JalsaNo.DB.ptt_new.dao.MissionDao;
import com.JalsaNo.DB.ptt_new.dao.QuestionsDao;
import com.JalsaNo.DB.ptt_new.dao.ReportDao;
import com.JalsaNo.DB.ptt_new.dao.RequestDao;
import com.JalsaNo.DB.ptt_new.dao.RequestDataDao;
import com.JalsaNo.DB.ptt_new.dao.RequestTypeDao;
import com.JalsaNo.DB.ptt_new.dao.ShiftDao;
import com.JalsaNo.Main.ApkInstallPermissionDialog;
import com.JalsaNo.Main.ApkInstallPermissionDialog_MembersInjector;
import com.JalsaNo.Main.ArchiverPackage.API;
import com.JalsaNo.Main.MTPermissionActivity;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.MTService_MembersInjector;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.JalsaNoMain_MembersInjector;
import com.JalsaNo.Main.TermsAndConditionActivity;
import com.JalsaNo.Main.ui.WFMBurstReportDialog;
import com.JalsaNo.Main.ui.WFMBurstReportDialog_MembersInjector;
import com.JalsaNo.Main.ui.fragments.ClassifyIconDialog;
import com.JalsaNo.Main.ui.fragments.FlicSetUpFragment;
import com.JalsaNo.Main.ui.fragments.LoneWorkerAlertDialog;
import com.JalsaNo.Main.ui.fragments.LoneWorkerFragment;
import com.JalsaNo.Main.ui.fragments.LoneWorkerInfoDialogFragment;
import com.JalsaNo.Main.ui.fragments.LoneWorkerReportDialogFragment;
import com.JalsaNo.Main.ui.fragments.LoneWorkerReportDialogFragment_MembersInjector;
import com.JalsaNo.Main.ui.fragments.MapFragment;
import com.JalsaNo.Main.ui.fragments.MapFragment_MembersInjector;
import com.JalsaNo.Main.ui.fragments.TaskListBottomSheetFragment;
import com.JalsaNo.Main.ui.fragments.TaskListBottomSheetFragment_MembersInjector;
import com.JalsaNo.Main.ui.fragments.WFMClockInOutFragment;
import com.JalsaNo.Main.ui.fragments.WFMClockInOutFragment_MembersInjector;
import com.JalsaNo.Main.ui.fragments.WFMDayViewFragment;
import com.JalsaNo.Main.ui.fragments.WFMDayViewFragment_MembersInjector;
import com.JalsaNo.Main.ui.fragments.WFMLogbookDashboardFragment;
import com.JalsaNo.Main.ui.fragments.WFMLogbookDashboardFragment_MembersInjector;
import com.JalsaNo.Main.ui.fragments.WFMMissionChecklistBottomSheetFragment;
import com.JalsaNo.Main.ui.fragments.WFMMissionDetailFragment;
import com.JalsaNo.Main.ui.fragments.WFMMissionDetailFragment_MembersInjector;
import com.JalsaNo.Main.ui.fragments.WFMMissionListFragment;
import com.JalsaNo.Main.ui.fragments.WFMMissionListFragment_MembersInjector;
import com.JalsaNo.Main.ui.fragments.WFMMonthViewFragment;
import com.JalsaNo.Main.ui.fragments.WFMMonthViewFragment_MembersInjector;
import com.JalsaNo.Main.ui.fragments.WFMReportFragment;
import com.JalsaNo.Main.ui.fragments.WFMReportFragment_MembersInjector;
import com.JalsaNo.Main.ui.fragments.WFMReportListFragment;
import com.JalsaNo.Main.ui.fragments.WFMRequestDetailFragment;
import com.JalsaNo.Main.ui.fragments.WFMRequestDetailFragment_MembersInjector;
import com.JalsaNo.Main.ui.fragments.WFMRequestListFragment;
import com.JalsaNo.Main.ui.fragments.WFMRequestListFragment_MembersInjector;
import com.JalsaNo.Main.ui.fragments.WFMShiftAssignmentBottomSheetFragment;
import com.JalsaNo.Main.ui.fragments.WFMShiftAssignmentBottomSheetFragment_MembersInjector;
import com.JalsaNo.Main.ui.fragments.WFMSignInFragment;
import com.JalsaNo.Main.ui.fragments.WFMSignInFragment_MembersInjector;
import com.JalsaNo.Main.ui.fragments.WFMWeekViewFragment;
import com.JalsaNo.Main.ui.fragments.WFMWeekViewFragment_MembersInjector;
import com.JalsaNo.Main.ui.fragments.WFmTimeSheetDetailFragment;
import com.JalsaNo.Main.ui.fragments.WFmTimeSheetDetailFragment_MembersInjector;
import com.JalsaNo.Main.ui.fragments.WFmTimeSheetFragment;
import com.JalsaNo.Main.ui.model.FlicButtonRepository;
import com.JalsaNo.Main.ui.viemodels.ClassifyIconsViewModel;
import com.JalsaNo.Main.ui.viemodels.ClassifyIconsViewModel_HiltModules;
import com.JalsaNo.Main.ui.viemodels.ClockInOutViewModel;
import com.JalsaNo.Main.ui.viemodels.ClockInOutViewModel_HiltModules;
import com.JalsaNo.Main.ui.viemodels.DashBoardViewModel;
import com.JalsaNo.Main.ui.viemodels.DashBoardViewModel_HiltModules;
import com.JalsaNo.Main.ui.viemodels.FlickButtonViewModel;
import com.JalsaNo.Main.ui.viemodels.FlickButtonViewModel_HiltModules;
import com.JalsaNo.Main.ui.viemodels.LoneWorkerAlertViewModel;
import com.JalsaNo.Main.ui.viemodels.LoneWorkerAlertViewModel_HiltModules;
import com.JalsaNo.Main.ui.viemodels.LoneWorkerInfoViewModel;
import com.JalsaNo.Main.ui.viemodels.LoneWorkerInfoViewModel_HiltModules;
import com.JalsaNo.Main.ui.viemodels.LoneWorkerReportViewModel;
import com.JalsaNo.Main.ui.viemodels.LoneWorkerReportViewModel_HiltModules;
import com.JalsaNo.Main.ui.viemodels.LoneWorkerViewModel;
import com.JalsaNo.Main.ui.viemodels.LoneWorkerViewModel_HiltModules;
import com.JalsaNo.Main.ui.viemodels.MainActivityViewModel;
import com.JalsaNo.Main.ui.viemodels.MainActivityViewModel_HiltModules;
import com.JalsaNo.Main.ui.viemodels.MissionCheckListViewModel;
import com.JalsaNo.Main.ui.viemodels.MissionCheckListViewModel_HiltModules;
import com.JalsaNo.Main.ui.viemodels.MissionDetailViewModel;
import com.JalsaNo.Main.ui.viemodels.MissionDetailViewModel_HiltModules;
import com.JalsaNo.Main.ui.viemodels.MissionListViewModel;
import com.JalsaNo.Main.ui.viemodels.MissionListViewModel_HiltModules;
import com.JalsaNo.Main.ui.viemodels.MonthViewModel;
import com.JalsaNo.Main.ui.viemodels.MonthViewModel_HiltModules;
import com.JalsaNo.Main.ui.viemodels.ReportListViewModel;
import com.JalsaNo.Main.ui.viemodels.ReportListViewModel_HiltModules;
import com.JalsaNo.Main.ui.viemodels.ReportViewModel;
import com.JalsaNo.Main.ui.viemodels.ReportViewModel_HiltModules;
import com.JalsaNo.Main.ui.viemodels.RequestListViewModel;
import com.JalsaNo.Main.ui.viemodels.RequestListViewModel_HiltModules;
import com.JalsaNo.Main.ui.viemodels.RequestViewModel;
import com.JalsaNo.Main.ui.viemodels.RequestViewModel_HiltModules;
import com.JalsaNo.Main.ui.viemodels.SignInViewModel;
import com.JalsaNo.Main.ui.viemodels.SignInViewModel_HiltModules;
import com.JalsaNo.Main.ui.viemodels.TimeSheetViewModel;
import com.JalsaNo.Main.ui.viemodels.TimeSheetViewModel_HiltModules;
import com.JalsaNo.Main.ui.wfmdialogs.WFMAudioDialog;
import com.JalsaNo.Main.ui.wfmdialogs.WFMAudioDialog_MembersInjector;
import com.JalsaNo.Main.ui.wfmdialogs.WFMMapDialog;
import com.JalsaNo.Main.ui.wfmdialogs.WFMMapDialog_MembersInjector;
import com.JalsaNo.Manager.WfmAuthManager;
import com.JalsaNo.Repository.attachment.AttachmentRepository;
import com.JalsaNo.Repository.breaktime.BreakTimeRepository;
import com.JalsaNo.Repository.calendar.CalendarRepository;
import com.JalsaNo.Repository.checklist.ChecklistRepository;
import com.JalsaNo.Repository.classifyicons.ClassifyIconsRepository;
import com.JalsaNo.Repository.incidence.IncidenceRepository;
import com.JalsaNo.Repository.lw.LoneWorkerRepository;
import com.JalsaNo.Repository.mission.MissionRepository;
import com.JalsaNo.Repository.mission.MissionRepositoryImpl;
import com.JalsaNo.Repository.report.LWReportRepository;
import com.JalsaNo.Repository.report.ReportRepository;
import com.JalsaNo.Repository.request.RequestRepository;
import com.JalsaNo.Repository.request.RequestTypeRepository;
import com.JalsaNo.Repository.shift.ShiftRepository;
import com.JalsaNo.Repository.timesheet.TimeSheetRepository;
import com.JalsaNo.camera.fragments.ImageCameraFragment;
import com.JalsaNo.camera.fragments.ImageCameraFragment_MembersInjector;
import com.JalsaNo.camera.fragments.VideoCameraFragment;
import com.JalsaNo.graphql_client.GraphQLClient;
import com.JalsaNo.graphql_client.UrlInterceptor;
import com.JalsaNo.sync.workmanager.WorkManagerServiceBaseFactory;
import com.JalsaNo.truetime.TimerTTClient;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.IdentifierNameString;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * A generated component for Hilt.
 * This class should only be referenced by generated code!
 */
@DaggerGenerated
public final class DaggerJalsaNoApplication_HiltComponents_SingletonC {
  /**
   * Only the nested Builder leads to a component, and the outer class is never instantiated; it
   * serves as a namespace for the component and builder types.
   */
  private DaggerJalsaNoApplication_HiltComponents_SingletonC() {
  }

  /**
   * Entry point for the singleton component. The returned Builder must receive an
   * ApplicationContextModule before build() will succeed.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * One-shot builder for the root component. Its single required input is the module that supplies
   * the Application to every binding below.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule() is called; build() checks it rather than
     * assuming it.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws at once on a null module, so the error points at this call instead of
      // surfacing later inside a provider.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public JalsaNoApplication_HiltComponents.SingletonC build() {
      // Fails if the module was never set. Every binding that needs the Application reads it from
      // this module, so the graph cannot be built without it.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Each build() creates a new SingletonCImpl with its own set of cached providers; objects
      // cached by one component are not held by another built from a second call.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Collects the SavedStateHandleHolder that an activity-retained component needs. The singleton
   * reference arrives through the constructor from SingletonCImpl.retainedComponentBuilder(), so
   * callers supply only the holder.
   */
  public static final class ActivityRetainedCBuilder implements JalsaNoApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder is rejected here rather than at build().
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public JalsaNoApplication_HiltComponents.ActivityRetainedC build() {
      // Refuses to build until savedStateHandleHolder() has been called with a non-null value.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // The holder is passed on to the constructor, and ActivityRetainedCImpl forwards it to
      // initialize(); only the lifecycle provider is set up there.
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builder for the service-scope component; SingletonCImpl.serviceComponentBuilder() creates it
   * with the singleton already attached.
   */
  public static final class ServiceCBuilder implements JalsaNoApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    @SuppressWarnings("NonCanonicalType")
    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // The Service must be non-null; it is checked again in build() in case service() was never
      // called.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public JalsaNoApplication_HiltComponents.ServiceC build() {
      // Fails when no Service has been set, so a ServiceCImpl always exists for a concrete service
      // instance.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Carries the singleton, retained, activity and fragment components, so a view attached to a
   * fragment is linked to every enclosing scope; the caller supplies only the View.
   */
  public static final class ViewWithFragmentCBuilder implements JalsaNoApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // checkNotNull means a view component is never requested for a missing View.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public JalsaNoApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // The View is handed to the component constructor along with all four ancestors;
      // ViewWithFragmentCImpl keeps the ancestors and does not store the View.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builder for fragment components, created by ActivityCImpl.fragmentComponentBuilder(), so each
   * fragment component is tied to one activity and one retained component.
   */
  public static final class FragmentCBuilder implements JalsaNoApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null Fragment fails here; build() checks the same field again for the case where
      // fragment() was skipped.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public JalsaNoApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Each build() yields a new FragmentCImpl; nothing is cached between fragments at this
      // scope.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for views that live directly in an activity; unlike ViewWithFragmentCBuilder it
   * carries no fragment component.
   */
  public static final class ViewCBuilder implements JalsaNoApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // Rejects a null View at once.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public JalsaNoApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // ViewCImpl receives the View but, like the other view component, does not keep it.
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builder for the per-ViewModel component. It holds no activity or fragment reference, so
   * ViewModels built from it can depend only on singleton and activity-retained bindings, which
   * keeps them from outliving an activity through a stored reference.
   */
  public static final class ViewModelCBuilder implements JalsaNoApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Both inputs are checked for null as they arrive, so build() only has to detect a missing
      // call.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public JalsaNoApplication_HiltComponents.ViewModelC build() {
      // The two requirements are checked in this order; if both are missing the error names
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() creates a new ViewModelCImpl with fresh providers for all 19 ViewModels.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builder for activity components, obtained from
   * ActivityRetainedCImpl.activityComponentBuilder(), so every activity component shares the
   * retained component of its owner.
   */
  public static final class ActivityCBuilder implements JalsaNoApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null Activity is rejected here.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public JalsaNoApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The Activity is passed to the constructor, which keeps only the two parent components.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Component for views inside a fragment. It defines no bindings or injection methods of its own,
   * so any dependency such a view needs must be resolved through the ancestor references it
   * stores.
   */
  public static final class ViewWithFragmentCImpl extends JalsaNoApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment-scope component. Its injection helpers set SharedPreferences, TimerTTClient,
   * repositories, GraphQLClient and the Application on fragments and dialogs, taking every value
   * from SingletonCImpl. As a result, all fragments share one instance of each of these objects.
   * The Fragment passed in is not stored.
   */
  public static final class FragmentCImpl extends JalsaNoApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Passed to ViewWithFragmentCBuilder so that view components created inside this fragment keep
     * a link back to it.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity, so a fragment resolves ViewModels through the same 19-entry key
     * map and the same kind of ViewModelCBuilder as its activity; a fragment can obtain exactly
     * the ViewModels the activity can.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Returns a new builder on each call; every view component built from it refers to this same
      // fragment component.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Empty override: FlicSetUpFragment receives no fields from this component, though the
     * interface still requires the method.
     */
    @Override
    public void injectFlicSetUpFragment(FlicSetUpFragment flicSetUpFragment) {
    }

    @Override
    public void injectMapFragment(MapFragment mapFragment) {
      // Forwards to a private helper that sets the fields and returns the instance; the return
      // value is dropped here, which @CanIgnoreReturnValue on the helper allows.
      injectMapFragment2(mapFragment);
    }

    @Override
    public void injectTaskListBottomSheetFragment(
        TaskListBottomSheetFragment taskListBottomSheetFragment) {
      injectTaskListBottomSheetFragment2(taskListBottomSheetFragment);
    }

    @Override
    public void injectImageCameraFragment(ImageCameraFragment imageCameraFragment) {
      // ImageCameraFragment receives only the TimerTTClient; VideoCameraFragment below receives
      // nothing.
      injectImageCameraFragment2(imageCameraFragment);
    }

    /**
     * Empty body: VideoCameraFragment has no fields set by this component.
     */
    @Override
    public void injectVideoCameraFragment(VideoCameraFragment videoCameraFragment) {
    }

    /**
     * LoneWorkerFragment, LoneWorkerAlertDialog and LoneWorkerInfoDialogFragment all have empty
     * bodies here; of the lone-worker screens, only the report dialog receives a field (the
     * TimerTTClient).
     */
    @Override
    public void injectLoneWorkerFragment(LoneWorkerFragment loneWorkerFragment) {
    }

    @Override
    public void injectLoneWorkerAlertDialog(LoneWorkerAlertDialog loneWorkerAlertDialog) {
    }

    @Override
    public void injectLoneWorkerInfoDialogFragment(
        LoneWorkerInfoDialogFragment loneWorkerInfoDialogFragment) {
    }

    @Override
    public void injectLoneWorkerReportDialogFragment(
        LoneWorkerReportDialogFragment loneWorkerReportDialogFragment) {
      // LoneWorkerReportDialogFragment gets only the shared TimerTTClient; its other dependencies,
      // if any, are not set here.
      injectLoneWorkerReportDialogFragment2(loneWorkerReportDialogFragment);
    }

    @Override
    public void injectApkInstallPermissionDialog(
        ApkInstallPermissionDialog apkInstallPermissionDialog) {
      // The dialog gets the same SharedPreferences object as every fragment and the service, so a
      // value written by one is visible to the others through that instance.
      injectApkInstallPermissionDialog2(apkInstallPermissionDialog);
    }

    @Override
    public void injectWFMClockInOutFragment(WFMClockInOutFragment wFMClockInOutFragment) {
      // Clock-in/out needs both the timer client and preferences, set in that order by the helper.
      injectWFMClockInOutFragment2(wFMClockInOutFragment);
    }

    @Override
    public void injectWFMDayViewFragment(WFMDayViewFragment wFMDayViewFragment) {
      injectWFMDayViewFragment2(wFMDayViewFragment);
    }

    @Override
    public void injectWFMLogbookDashboardFragment(
        WFMLogbookDashboardFragment wFMLogbookDashboardFragment) {
      injectWFMLogbookDashboardFragment2(wFMLogbookDashboardFragment);
    }

    /**
     * Empty body: the checklist bottom sheet receives no fields from this component.
     */
    @Override
    public void injectWFMMissionChecklistBottomSheetFragment(
        WFMMissionChecklistBottomSheetFragment wFMMissionChecklistBottomSheetFragment) {
    }

    @Override
    public void injectWFMMissionDetailFragment(WFMMissionDetailFragment wFMMissionDetailFragment) {
      injectWFMMissionDetailFragment2(wFMMissionDetailFragment);
    }

    @Override
    public void injectWFMMissionListFragment(WFMMissionListFragment wFMMissionListFragment) {
      injectWFMMissionListFragment2(wFMMissionListFragment);
    }

    @Override
    public void injectWFMMonthViewFragment(WFMMonthViewFragment wFMMonthViewFragment) {
      injectWFMMonthViewFragment2(wFMMonthViewFragment);
    }

    @Override
    public void injectWFMRequestListFragment(WFMRequestListFragment wFMRequestListFragment) {
      injectWFMRequestListFragment2(wFMRequestListFragment);
    }

    @Override
    public void injectWFMRequestDetailFragment(WFMRequestDetailFragment wFMRequestDetailFragment) {
      injectWFMRequestDetailFragment2(wFMRequestDetailFragment);
    }

    @Override
    public void injectWFMSignInFragment(WFMSignInFragment wFMSignInFragment) {
      injectWFMSignInFragment2(wFMSignInFragment);
    }

    @Override
    public void injectWFMWeekViewFragment(WFMWeekViewFragment wFMWeekViewFragment) {
      injectWFMWeekViewFragment2(wFMWeekViewFragment);
    }

    @Override
    public void injectWFmTimeSheetDetailFragment(
        WFmTimeSheetDetailFragment wFmTimeSheetDetailFragment) {
      injectWFmTimeSheetDetailFragment2(wFmTimeSheetDetailFragment);
    }

    /**
     * Empty body: WFmTimeSheetFragment gets nothing here, while WFmTimeSheetDetailFragment above
     * gets the TimerTTClient.
     */
    @Override
    public void injectWFmTimeSheetFragment(WFmTimeSheetFragment wFmTimeSheetFragment) {
    }

    /**
     * Empty bodies for ClassifyIconDialog and WFMReportListFragment: neither receives fields from
     * this component.
     */
    @Override
    public void injectClassifyIconDialog(ClassifyIconDialog classifyIconDialog) {
    }

    @Override
    public void injectWFMReportListFragment(WFMReportListFragment wFMReportListFragment) {
    }

    @Override
    public void injectWFMShiftAssignmentBottomSheetFragment(
        WFMShiftAssignmentBottomSheetFragment wFMShiftAssignmentBottomSheetFragment) {
      // The shift-assignment sheet is the only fragment here that receives repositories directly
      // rather than through a ViewModel.
      injectWFMShiftAssignmentBottomSheetFragment2(wFMShiftAssignmentBottomSheetFragment);
    }

    @Override
    public void injectWFMReportFragment(WFMReportFragment wFMReportFragment) {
      injectWFMReportFragment2(wFMReportFragment);
    }

    @Override
    public void injectWFMMapDialog(WFMMapDialog wFMMapDialog) {
      injectWFMMapDialog2(wFMMapDialog);
    }

    @Override
    public void injectWFMAudioDialog(WFMAudioDialog wFMAudioDialog) {
      injectWFMAudioDialog2(wFMAudioDialog);
    }

    @Override
    public void injectWFMBurstReportDialog(WFMBurstReportDialog wFMBurstReportDialog) {
      injectWFMBurstReportDialog2(wFMBurstReportDialog);
    }

    /**
     * Sets the single SharedPreferences instance. sharedPreferencesProvider is a DoubleCheck, so
     * the first get() anywhere runs singleton case 5 and later calls return that same object.
     */
    @CanIgnoreReturnValue
    private MapFragment injectMapFragment2(MapFragment instance) {
      MapFragment_MembersInjector.injectSharedPreferences(instance, singletonCImpl.sharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private TaskListBottomSheetFragment injectTaskListBottomSheetFragment2(
        TaskListBottomSheetFragment instance) {
      TaskListBottomSheetFragment_MembersInjector.injectSharedPreferences(instance, singletonCImpl.sharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ImageCameraFragment injectImageCameraFragment2(ImageCameraFragment instance) {
      // On first use, timerClientProvider.get() runs singleton case 15, which builds the
      // TimerTTClient from the Application; after that the cached client is returned to every
      // caller.
      ImageCameraFragment_MembersInjector.injectTimerTTClient(instance, singletonCImpl.timerClientProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LoneWorkerReportDialogFragment injectLoneWorkerReportDialogFragment2(
        LoneWorkerReportDialogFragment instance) {
      LoneWorkerReportDialogFragment_MembersInjector.injectTimerTTClient(instance, singletonCImpl.timerClientProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ApkInstallPermissionDialog injectApkInstallPermissionDialog2(
        ApkInstallPermissionDialog instance) {
      ApkInstallPermissionDialog_MembersInjector.injectSharedPreferences(instance, singletonCImpl.sharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private WFMClockInOutFragment injectWFMClockInOutFragment2(WFMClockInOutFragment instance) {
      // The two fields come from independent singletons, so swapping these lines changes only
      // which object might be created first, not what the fragment receives.
      WFMClockInOutFragment_MembersInjector.injectTimerTTClient(instance, singletonCImpl.timerClientProvider.get());
      WFMClockInOutFragment_MembersInjector.injectSharedPreferences(instance, singletonCImpl.sharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private WFMDayViewFragment injectWFMDayViewFragment2(WFMDayViewFragment instance) {
      // The day, week and month views each receive preferences and the timer client through a
      // setter named injectTtClient rather than injectTimerTTClient; both setters take the same
      // cached TimerTTClient.
      WFMDayViewFragment_MembersInjector.injectSharedPreferences(instance, singletonCImpl.sharedPreferencesProvider.get());
      WFMDayViewFragment_MembersInjector.injectTtClient(instance, singletonCImpl.timerClientProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private WFMLogbookDashboardFragment injectWFMLogbookDashboardFragment2(
        WFMLogbookDashboardFragment instance) {
      WFMLogbookDashboardFragment_MembersInjector.injectSharedPreferences(instance, singletonCImpl.sharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private WFMMissionDetailFragment injectWFMMissionDetailFragment2(
        WFMMissionDetailFragment instance) {
      // Only the timer client is set; the mission detail screen's repositories reach it through
      // MissionDetailViewModel instead.
      WFMMissionDetailFragment_MembersInjector.injectTimerTTClient(instance, singletonCImpl.timerClientProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private WFMMissionListFragment injectWFMMissionListFragment2(WFMMissionListFragment instance) {
      // Same pair of singletons as the clock-in/out fragment, set here with the timer client
      // first.
      WFMMissionListFragment_MembersInjector.injectTimerTTClient(instance, singletonCImpl.timerClientProvider.get());
      WFMMissionListFragment_MembersInjector.injectSharedPreferences(instance, singletonCImpl.sharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private WFMMonthViewFragment injectWFMMonthViewFragment2(WFMMonthViewFragment instance) {
      WFMMonthViewFragment_MembersInjector.injectSharedPreferences(instance, singletonCImpl.sharedPreferencesProvider.get());
      WFMMonthViewFragment_MembersInjector.injectTtClient(instance, singletonCImpl.timerClientProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private WFMRequestListFragment injectWFMRequestListFragment2(WFMRequestListFragment instance) {
      WFMRequestListFragment_MembersInjector.injectSharedPreferences(instance, singletonCImpl.sharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private WFMRequestDetailFragment injectWFMRequestDetailFragment2(
        WFMRequestDetailFragment instance) {
      // The order here is preferences then timer client, the reverse of the mission list helper;
      // the fields are independent, so the order carries no meaning.
      WFMRequestDetailFragment_MembersInjector.injectSharedPreferences(instance, singletonCImpl.sharedPreferencesProvider.get());
      WFMRequestDetailFragment_MembersInjector.injectTimerTTClient(instance, singletonCImpl.timerClientProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private WFMSignInFragment injectWFMSignInFragment2(WFMSignInFragment instance) {
      WFMSignInFragment_MembersInjector.injectSharedPreferences(instance, singletonCImpl.sharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private WFMWeekViewFragment injectWFMWeekViewFragment2(WFMWeekViewFragment instance) {
      WFMWeekViewFragment_MembersInjector.injectSharedPreferences(instance, singletonCImpl.sharedPreferencesProvider.get());
      WFMWeekViewFragment_MembersInjector.injectTtClient(instance, singletonCImpl.timerClientProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private WFmTimeSheetDetailFragment injectWFmTimeSheetDetailFragment2(
        WFmTimeSheetDetailFragment instance) {
      WFmTimeSheetDetailFragment_MembersInjector.injectTimerTTClient(instance, singletonCImpl.timerClientProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private WFMShiftAssignmentBottomSheetFragment injectWFMShiftAssignmentBottomSheetFragment2(
        WFMShiftAssignmentBottomSheetFragment instance) {
      // Fetching ShiftRepository for the first time also builds MissionRepository (singleton case
      // 10), because case 8 needs it. MissionRepositoryImpl comes from its own provider (case 31),
      // so this fragment ends up holding two separate mission objects built from the same DAOs.
      WFMShiftAssignmentBottomSheetFragment_MembersInjector.injectShiftRepository(instance, singletonCImpl.shiftRepositoryProvider.get());
      WFMShiftAssignmentBottomSheetFragment_MembersInjector.injectMissionRepositoryImpl(instance, singletonCImpl.missionRepositoryImplProvider.get());
      // The Application is read from the module through provideApplication on every call rather
      // than held in a provider field of this component.
      WFMShiftAssignmentBottomSheetFragment_MembersInjector.injectApplication(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      return instance;
    }

    @CanIgnoreReturnValue
    private WFMReportFragment injectWFMReportFragment2(WFMReportFragment instance) {
      // Only the timer client is set; the report form's repositories come through ReportViewModel.
      WFMReportFragment_MembersInjector.injectTimerTTClient(instance, singletonCImpl.timerClientProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private WFMMapDialog injectWFMMapDialog2(WFMMapDialog instance) {
      // The map dialog shares the same SharedPreferences instance as MapFragment.
      WFMMapDialog_MembersInjector.injectSharedPreferences(instance, singletonCImpl.sharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private WFMAudioDialog injectWFMAudioDialog2(WFMAudioDialog instance) {
      WFMAudioDialog_MembersInjector.injectTimerTTClient(instance, singletonCImpl.timerClientProvider.get());
      // The audio dialog receives the Application directly, in addition to the timer client.
      WFMAudioDialog_MembersInjector.injectApplication(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      return instance;
    }

    @CanIgnoreReturnValue
    private WFMBurstReportDialog injectWFMBurstReportDialog2(WFMBurstReportDialog instance) {
      // Sets five members, the most of any fragment or dialog here. From a cold graph, the
      // ShiftRepository call builds the database, several DAOs, GraphQLClient and
      // MissionRepository; the GraphQLClient, TimerTTClient and SharedPreferences requests that
      // follow then return objects already made during that step.
      WFMBurstReportDialog_MembersInjector.injectApplication(instance, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
      WFMBurstReportDialog_MembersInjector.injectShiftRepository(instance, singletonCImpl.shiftRepositoryProvider.get());
      WFMBurstReportDialog_MembersInjector.injectGraphQLClient(instance, singletonCImpl.graphqlClassProvider.get());
      WFMBurstReportDialog_MembersInjector.injectTtClient(instance, singletonCImpl.timerClientProvider.get());
      WFMBurstReportDialog_MembersInjector.injectSharedPreferences(instance, singletonCImpl.sharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Component for views attached directly to an activity. It keeps its three ancestors, defines no
   * injections, and does not store the View passed in.
   */
  public static final class ViewCImpl extends JalsaNoApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * An Activity-level component. Its only member injection is for JalsaNoMain; the other
   * Activity inject methods have empty bodies.
   */
  public static final class ActivityCImpl extends JalsaNoApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Handed to FragmentCBuilder and ViewCBuilder so child components keep a link to this activity
     * scope.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new factory on each call. The key map from getViewModelKeys() tells Hilt which
      // ViewModel classes this graph can make, and the wrapped ViewModelCBuilder is what Hilt uses
      // to create a ViewModelCImpl when a ViewModel is created.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Registers the 19 ViewModel classes by name, with each value taken from that ViewModel's
      // KeyModule. LazyClassKeyMap matches lookups by class name, so the classes are not loaded
      // just to build this map. builderWithExpectedSize(19) only sizes the builder; if the same
      // name were listed twice, ImmutableMap's build() would throw. A new ViewModel needs a name
      // constant, an entry here, and a matching provider and map entry in ViewModelCImpl.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(19).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_ClassifyIconsViewModel, ClassifyIconsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_ClockInOutViewModel, ClockInOutViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_DashBoardViewModel, DashBoardViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_FlickButtonViewModel, FlickButtonViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_LoneWorkerAlertViewModel, LoneWorkerAlertViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_LoneWorkerInfoViewModel, LoneWorkerInfoViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_LoneWorkerReportViewModel, LoneWorkerReportViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_LoneWorkerViewModel, LoneWorkerViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_MainActivityViewModel, MainActivityViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_MissionCheckListViewModel, MissionCheckListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_MissionDetailViewModel, MissionDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_MissionListViewModel, MissionListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_MonthViewModel, MonthViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_ReportListViewModel, ReportListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_ReportViewModel, ReportViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_RequestListViewModel, RequestListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_RequestViewModel, RequestViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_SignInViewModel, SignInViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_TimeSheetViewModel, TimeSheetViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A fresh ViewModelCBuilder per call, sharing this activity's singleton and retained
      // components but not the activity itself.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment gets its own FragmentCBuilder; the FragmentCImpl it builds shares this
      // activity component.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectJalsaNoMain(JalsaNoMain jalsaNoMain) {
      // The helper sets one field, described on injectJalsaNoMain2.
      injectJalsaNoMain2(jalsaNoMain);
    }

    /**
     * Empty bodies: MTPermissionActivity and TermsAndConditionActivity receive no fields from this
     * component.
     */
    @Override
    public void injectMTPermissionActivity(MTPermissionActivity mTPermissionActivity) {
    }

    @Override
    public void injectTermsAndConditionActivity(TermsAndConditionActivity termsAndConditionActivity) {
    }

    /**
     * JalsaNoMain receives the one TimerTTClient shared with every fragment, ViewModel and
     * repository.
     */
    @CanIgnoreReturnValue
    private JalsaNoMain injectJalsaNoMain2(JalsaNoMain instance) {
      JalsaNoMain_MembersInjector.injectTimerTTClient(instance, singletonCImpl.timerClientProvider.get());
      return instance;
    }

    @IdentifierNameString
    public static final class LazyClassKeyProvider {
      public static final int MARKER = 0;

      /**
       * Each constant must equal the fully qualified name of a real ViewModel class, or
       * LazyClassKeyMap lookups for that class find nothing.
       */
      static final String com_JalsaNo_Main_ui_viemodels_SignInViewModel = "com.JalsaNo.Main.ui.viemodels.SignInViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_DashBoardViewModel = "com.JalsaNo.Main.ui.viemodels.DashBoardViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_TimeSheetViewModel = "com.JalsaNo.Main.ui.viemodels.TimeSheetViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_MonthViewModel = "com.JalsaNo.Main.ui.viemodels.MonthViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_ClockInOutViewModel = "com.JalsaNo.Main.ui.viemodels.ClockInOutViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_LoneWorkerInfoViewModel = "com.JalsaNo.Main.ui.viemodels.LoneWorkerInfoViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_MissionListViewModel = "com.JalsaNo.Main.ui.viemodels.MissionListViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_ClassifyIconsViewModel = "com.JalsaNo.Main.ui.viemodels.ClassifyIconsViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_FlickButtonViewModel = "com.JalsaNo.Main.ui.viemodels.FlickButtonViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_RequestListViewModel = "com.JalsaNo.Main.ui.viemodels.RequestListViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_MainActivityViewModel = "com.JalsaNo.Main.ui.viemodels.MainActivityViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_LoneWorkerReportViewModel = "com.JalsaNo.Main.ui.viemodels.LoneWorkerReportViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_MissionCheckListViewModel = "com.JalsaNo.Main.ui.viemodels.MissionCheckListViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_RequestViewModel = "com.JalsaNo.Main.ui.viemodels.RequestViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_LoneWorkerViewModel = "com.JalsaNo.Main.ui.viemodels.LoneWorkerViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_ReportListViewModel = "com.JalsaNo.Main.ui.viemodels.ReportListViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_MissionDetailViewModel = "com.JalsaNo.Main.ui.viemodels.MissionDetailViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_ReportViewModel = "com.JalsaNo.Main.ui.viemodels.ReportViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_LoneWorkerAlertViewModel = "com.JalsaNo.Main.ui.viemodels.LoneWorkerAlertViewModel";

      /**
       * Private constructor: the class only carries static constants.
       */
      private LazyClassKeyProvider() {
      }
    }
  }

  /**
   * Built once per ViewModel creation. It sets up providers for all 19 ViewModels, and Hilt picks
   * the one it needs through getHiltViewModelMap(). These providers do not cache, so each get()
   * constructs a new ViewModel; the repositories, DAOs and clients passed in come from
   * SingletonCImpl's cached providers and are therefore shared between ViewModels.
   */
  public static final class ViewModelCImpl extends JalsaNoApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Like the 18 fields below, this is assigned only in initialize(); the constructor calls
     * initialize before returning, so no caller can see a null provider.
     */
    private Provider<ClassifyIconsViewModel> classifyIconsViewModelProvider;

    private Provider<ClockInOutViewModel> clockInOutViewModelProvider;

    private Provider<DashBoardViewModel> dashBoardViewModelProvider;

    private Provider<FlickButtonViewModel> flickButtonViewModelProvider;

    private Provider<LoneWorkerAlertViewModel> loneWorkerAlertViewModelProvider;

    private Provider<LoneWorkerInfoViewModel> loneWorkerInfoViewModelProvider;

    private Provider<LoneWorkerReportViewModel> loneWorkerReportViewModelProvider;

    private Provider<LoneWorkerViewModel> loneWorkerViewModelProvider;

    private Provider<MainActivityViewModel> mainActivityViewModelProvider;

    private Provider<MissionCheckListViewModel> missionCheckListViewModelProvider;

    private Provider<MissionDetailViewModel> missionDetailViewModelProvider;

    private Provider<MissionListViewModel> missionListViewModelProvider;

    private Provider<MonthViewModel> monthViewModelProvider;

    private Provider<ReportListViewModel> reportListViewModelProvider;

    private Provider<ReportViewModel> reportViewModelProvider;

    private Provider<RequestListViewModel> requestListViewModelProvider;

    private Provider<RequestViewModel> requestViewModelProvider;

    private Provider<SignInViewModel> signInViewModelProvider;

    private Provider<TimeSheetViewModel> timeSheetViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // The SavedStateHandle and ViewModelLifecycle reach initialize() as parameters; no field of
      // this class keeps them.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The ids 0 to 18 select the case in SwitchingProvider.get(), which casts its result to T
      // without a check. Each id must therefore match the type of the field it is stored in. For
      // example, giving id 1 to this field would hand a ClockInOutViewModel to code expecting a
      // ClassifyIconsViewModel, and the failure would be a ClassCastException at the point of use.
      this.classifyIconsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.clockInOutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.dashBoardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.flickButtonViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.loneWorkerAlertViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.loneWorkerInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.loneWorkerReportViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.loneWorkerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.mainActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.missionCheckListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.missionDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.missionListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.monthViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.reportListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.reportViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.requestListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.requestViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.signInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.timeSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Builds a new map on each call, keyed by the same class-name strings as the activity's key
      // map and pairing each name with its provider. The raw Provider cast widens Provider<X> to
      // Provider<ViewModel>, which holds because every listed class is a ViewModel.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(19).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_ClassifyIconsViewModel, ((Provider) classifyIconsViewModelProvider)).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_ClockInOutViewModel, ((Provider) clockInOutViewModelProvider)).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_DashBoardViewModel, ((Provider) dashBoardViewModelProvider)).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_FlickButtonViewModel, ((Provider) flickButtonViewModelProvider)).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_LoneWorkerAlertViewModel, ((Provider) loneWorkerAlertViewModelProvider)).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_LoneWorkerInfoViewModel, ((Provider) loneWorkerInfoViewModelProvider)).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_LoneWorkerReportViewModel, ((Provider) loneWorkerReportViewModelProvider)).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_LoneWorkerViewModel, ((Provider) loneWorkerViewModelProvider)).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_MainActivityViewModel, ((Provider) mainActivityViewModelProvider)).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_MissionCheckListViewModel, ((Provider) missionCheckListViewModelProvider)).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_MissionDetailViewModel, ((Provider) missionDetailViewModelProvider)).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_MissionListViewModel, ((Provider) missionListViewModelProvider)).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_MonthViewModel, ((Provider) monthViewModelProvider)).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_ReportListViewModel, ((Provider) reportListViewModelProvider)).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_ReportViewModel, ((Provider) reportViewModelProvider)).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_RequestListViewModel, ((Provider) requestListViewModelProvider)).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_RequestViewModel, ((Provider) requestViewModelProvider)).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_SignInViewModel, ((Provider) signInViewModelProvider)).put(LazyClassKeyProvider.com_JalsaNo_Main_ui_viemodels_TimeSheetViewModel, ((Provider) timeSheetViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Returns an empty map: none of these ViewModels is made through an assisted factory, so
      // Hilt finds every one in getHiltViewModelMap().
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * A second copy of the activity's name table; this class's map reads its own copy, so the two
     * tables must be edited together to stay in step.
     */
    @IdentifierNameString
    public static final class LazyClassKeyProvider {
      public static final int MARKER = 0;

      static final String com_JalsaNo_Main_ui_viemodels_SignInViewModel = "com.JalsaNo.Main.ui.viemodels.SignInViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_DashBoardViewModel = "com.JalsaNo.Main.ui.viemodels.DashBoardViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_TimeSheetViewModel = "com.JalsaNo.Main.ui.viemodels.TimeSheetViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_MonthViewModel = "com.JalsaNo.Main.ui.viemodels.MonthViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_ClockInOutViewModel = "com.JalsaNo.Main.ui.viemodels.ClockInOutViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_LoneWorkerInfoViewModel = "com.JalsaNo.Main.ui.viemodels.LoneWorkerInfoViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_MissionListViewModel = "com.JalsaNo.Main.ui.viemodels.MissionListViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_ClassifyIconsViewModel = "com.JalsaNo.Main.ui.viemodels.ClassifyIconsViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_FlickButtonViewModel = "com.JalsaNo.Main.ui.viemodels.FlickButtonViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_RequestListViewModel = "com.JalsaNo.Main.ui.viemodels.RequestListViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_MainActivityViewModel = "com.JalsaNo.Main.ui.viemodels.MainActivityViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_LoneWorkerReportViewModel = "com.JalsaNo.Main.ui.viemodels.LoneWorkerReportViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_MissionCheckListViewModel = "com.JalsaNo.Main.ui.viemodels.MissionCheckListViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_RequestViewModel = "com.JalsaNo.Main.ui.viemodels.RequestViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_LoneWorkerViewModel = "com.JalsaNo.Main.ui.viemodels.LoneWorkerViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_ReportListViewModel = "com.JalsaNo.Main.ui.viemodels.ReportListViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_MissionDetailViewModel = "com.JalsaNo.Main.ui.viemodels.MissionDetailViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_ReportViewModel = "com.JalsaNo.Main.ui.viemodels.ReportViewModel";

      static final String com_JalsaNo_Main_ui_viemodels_LoneWorkerAlertViewModel = "com.JalsaNo.Main.ui.viemodels.LoneWorkerAlertViewModel";

      private LazyClassKeyProvider() {
      }
    }

    /**
     * One class serves all 19 ViewModel providers. The id fixed at construction picks which
     * constructor runs, which avoids a separate provider class for each ViewModel.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Nothing is cached here, so two calls with the same id return two distinct ViewModels
        // that share the same singleton dependencies.
        switch (id) {
          case 0: // com.JalsaNo.Main.ui.viemodels.ClassifyIconsViewModel 
          // The repository comes from its cached provider, so every ClassifyIconsViewModel shares
          // one ClassifyIconsRepository, while provideApplication is called again each time.
          return (T) new ClassifyIconsViewModel(singletonCImpl.classifyIconsRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 1: // com.JalsaNo.Main.ui.viemodels.ClockInOutViewModel 
          // Clock-in/out uses only ShiftRepository and the Application; building it first may
          // still create the database, GraphQLClient and MissionRepository through
          // ShiftRepository's inputs.
          return (T) new ClockInOutViewModel(singletonCImpl.shiftRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 2: // com.JalsaNo.Main.ui.viemodels.DashBoardViewModel 
          // Java evaluates these arguments left to right, so on a cold graph ShiftRepository (case
          // 8) is built first. It brings MissionRepository with it, so the MissionRepository
          // argument that follows returns from cache; ChecklistRepository and BreakTimeRepository
          // are then built new.
          return (T) new DashBoardViewModel(singletonCImpl.shiftRepositoryProvider.get(), singletonCImpl.missionRepositoryProvider.get(), singletonCImpl.checklistRepositoryProvider.get(), singletonCImpl.breakRepositoryProvider.get(), singletonCImpl.timerClientProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 3: // com.JalsaNo.Main.ui.viemodels.FlickButtonViewModel 
          // FlickButtonViewModel's one dependency, FlicButtonRepository, needs only the
          // Application (singleton case 36), so making it never touches the database.
          return (T) new FlickButtonViewModel(singletonCImpl.flicButtonRepositoryProvider.get());

          case 4: // com.JalsaNo.Main.ui.viemodels.LoneWorkerAlertViewModel 
          // Receives the same SharedPreferences and TimerTTClient instances that the fragments and
          // the service get.
          return (T) new LoneWorkerAlertViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.sharedPreferencesProvider.get(), singletonCImpl.timerClientProvider.get());

          case 5: // com.JalsaNo.Main.ui.viemodels.LoneWorkerInfoViewModel 
          return (T) new LoneWorkerInfoViewModel(singletonCImpl.timerClientProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 6: // com.JalsaNo.Main.ui.viemodels.LoneWorkerReportViewModel 
          // The lone-worker report repository (case 37) is built on first use from its two DAOs
          // plus the report and mission DAOs.
          return (T) new LoneWorkerReportViewModel(singletonCImpl.lWReportRepositoryProvider.get(), singletonCImpl.timerClientProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 7: // com.JalsaNo.Main.ui.viemodels.LoneWorkerViewModel 
          // Builds LoneWorkerRepository (case 27) on first use, from the Application and the
          // mission and report DAOs.
          return (T) new LoneWorkerViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.sharedPreferencesProvider.get(), singletonCImpl.timerClientProvider.get(), singletonCImpl.loneWorkerRepositoryProvider.get());

          case 8: // com.JalsaNo.Main.ui.viemodels.MainActivityViewModel 
          // Besides two repositories, this ViewModel takes three DAOs directly. DAO providers are
          // cached, so these are the same EventSyncDao, ShiftDao and MissionDao objects that
          // ShiftRepository and MissionRepository were built with.
          return (T) new MainActivityViewModel(singletonCImpl.shiftRepositoryProvider.get(), singletonCImpl.timerClientProvider.get(), singletonCImpl.eventSyncDaoProvider.get(), singletonCImpl.shiftDaoProvider.get(), singletonCImpl.missionsDaoProvider.get(), singletonCImpl.missionRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 9: // com.JalsaNo.Main.ui.viemodels.MissionCheckListViewModel 
          // ChecklistRepository (case 33) also needs GraphQLClient, so first use may build the
          // network stack if nothing else has yet.
          return (T) new MissionCheckListViewModel(singletonCImpl.checklistRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 10: // com.JalsaNo.Main.ui.viemodels.MissionDetailViewModel 
          // The five dependencies are all singletons; a second MissionDetailViewModel gets a new
          // object but the same repositories.
          return (T) new MissionDetailViewModel(singletonCImpl.missionRepositoryProvider.get(), singletonCImpl.reportRepositoryProvider.get(), singletonCImpl.shiftRepositoryProvider.get(), singletonCImpl.timerClientProvider.get(), singletonCImpl.attachmentRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 11: // com.JalsaNo.Main.ui.viemodels.MissionListViewModel 
          // The only ViewModel here that takes SharedPreferences together with three repositories
          // and the timer client.
          return (T) new MissionListViewModel(singletonCImpl.shiftRepositoryProvider.get(), singletonCImpl.missionRepositoryProvider.get(), singletonCImpl.reportRepositoryProvider.get(), singletonCImpl.timerClientProvider.get(), singletonCImpl.sharedPreferencesProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 12: // com.JalsaNo.Main.ui.viemodels.MonthViewModel 
          // The Application comes first in this constructor, unlike most others;
          // CalendarRepository (case 26) is built on first use from the mission and report DAOs.
          return (T) new MonthViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.missionRepositoryProvider.get(), singletonCImpl.shiftRepositoryProvider.get(), singletonCImpl.reportRepositoryProvider.get(), singletonCImpl.timerClientProvider.get(), singletonCImpl.calendarRepositoryProvider.get());

          case 13: // com.JalsaNo.Main.ui.viemodels.ReportListViewModel 
          // Uses ShiftRepository, ReportRepository and MissionRepository; ReportRepository (case
          // 24) also holds the database itself along with its DAOs.
          return (T) new ReportListViewModel(singletonCImpl.shiftRepositoryProvider.get(), singletonCImpl.reportRepositoryProvider.get(), singletonCImpl.missionRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 14: // com.JalsaNo.Main.ui.viemodels.ReportViewModel 
          // The incidence repository (case 41) depends only on the Application and three DAOs, so
          // it can be created without the network stack.
          return (T) new ReportViewModel(singletonCImpl.reportRepositoryProvider.get(), singletonCImpl.missionRepositoryProvider.get(), singletonCImpl.shiftRepositoryProvider.get(), singletonCImpl.incienceRepositoryProvider.get(), singletonCImpl.timerClientProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 15: // com.JalsaNo.Main.ui.viemodels.RequestListViewModel 
          // Takes only RequestRepository and the Application; RequestRepository (case 21) is built
          // by a direct constructor call rather than through a DependencyInjector factory.
          return (T) new RequestListViewModel(singletonCImpl.requestRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 16: // com.JalsaNo.Main.ui.viemodels.RequestViewModel 
          // Also needs RequestTypeRepository (case 28), which is first built either here or when
          // the application is injected.
          return (T) new RequestViewModel(singletonCImpl.requestRepositoryProvider.get(), singletonCImpl.requestTypeRepositoryProvider.get(), singletonCImpl.shiftRepositoryProvider.get(), singletonCImpl.timerClientProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 17: // com.JalsaNo.Main.ui.viemodels.SignInViewModel 
          // Sign-in needs ShiftRepository, the Application and preferences, in that argument
          // order.
          return (T) new SignInViewModel(singletonCImpl.shiftRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.sharedPreferencesProvider.get());

          case 18: // com.JalsaNo.Main.ui.viemodels.TimeSheetViewModel 
          // TimeSheetRepository (case 25) is usually already cached, since
          // WorkManagerServiceBaseFactory asks for it during application injection.
          return (T) new TimeSheetViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.timeSheetRepositoryProvider.get());

          // Reached only for an id outside 0 to 18; initialize() passes only those ids, so hitting
          // this means ids and cases no longer match.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Sits between the singleton and each activity. Hilt keeps one instance across activity
   * recreation, so its cached ActivityRetainedLifecycle persists while ActivityCImpl instances
   * come and go.
   */
  public static final class ActivityRetainedCImpl extends JalsaNoApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self reference passed to SwitchingProvider and ActivityCBuilder, so children link to this
     * retained component.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck ensures the lifecycle factory runs at most once per retained component, so
      // every caller of getActivityRetainedLifecycle() receives the same object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call creates a new ActivityCBuilder; all activity components built from it share this
      // retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle object through case 0 and later calls return the
      // cached one.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Provider for the one binding in this scope; the id is always 0, so get() has a single live
     * case.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        // With a single binding, the id is fixed here instead of being passed in as in the other
        // SwitchingProvider classes.
        this.id = 0;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Unreachable with the constructor above, which always sets id to 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-scope component. Only MTService receives fields, all of them singletons, so the
   * service shares its ShiftRepository, preferences, timer client and Gson with the rest of the
   * app.
   */
  public static final class ServiceCImpl extends JalsaNoApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self reference, unused by the injection helper, which reads everything from SingletonCImpl.
     */
    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectMTService(MTService mTService) {
      injectMTService2(mTService);
    }

    @CanIgnoreReturnValue
    private MTService injectMTService2(MTService instance) {
      // On a cold graph, the UrlInterceptor request builds SharedPreferences first (case 4 needs
      // case 5), so the injectPrefs call that follows returns that cached instance.
      MTService_MembersInjector.injectWfmURLInterceptor(instance, singletonCImpl.urlInterceptorProvider.get());
      MTService_MembersInjector.injectShiftRepository(instance, singletonCImpl.shiftRepositoryProvider.get());
      MTService_MembersInjector.injectPrefs(instance, singletonCImpl.sharedPreferencesProvider.get());
      MTService_MembersInjector.injectTimerTTClient(instance, singletonCImpl.timerClientProvider.get());
      // The Gson instance is the same one that MissionRepository, MissionRepositoryImpl and
      // WorkManagerServiceBaseFactory receive.
      MTService_MembersInjector.injectGson(instance, singletonCImpl.gsonProvider.get());
      return instance;
    }
  }

  /**
   * Root component. It holds one DoubleCheck provider for each of its 42 app-wide bindings, with
   * ids 0 to 41, and wires them together through a single SwitchingProvider class. Every child
   * component reaches these bindings through its singletonCImpl reference, so each cached object
   * exists once per SingletonCImpl.
   */
  public static final class SingletonCImpl extends JalsaNoApplication_HiltComponents.SingletonC {
    /**
     * The source of the Application for every binding; provideApplication reads from this module
     * on each use instead of caching the result in a provider.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self reference handed to each SwitchingProvider and child builder so they can call back into
     * these provider fields.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Like every provider field below, this is set in initialize(). Until then it is null, which
     * is why the constructor runs initialize before the component is handed out.
     */
    private Provider<PttNewDatabase> databaseProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<UrlInterceptor> urlInterceptorProvider;

    private Provider<HttpLoggingInterceptor> httpLoggerProvider;

    private Provider<OkHttpClient> okHttpProvider;

    private Provider<GraphQLClient> graphqlClassProvider;

    private Provider<ShiftDao> shiftDaoProvider;

    private Provider<MissionDao> missionsDaoProvider;

    private Provider<CheckListDao> checkListDaoProvider;

    private Provider<QuestionsDao> questionsDaoProvider;

    private Provider<EventSyncDao> eventSyncDaoProvider;

    private Provider<TimerTTClient> timerClientProvider;

    private Provider<Gson> gsonProvider;

    private Provider<ReportDao> reportDaoProvider;

    private Provider<DataDao> dataDaoProvider;

    private Provider<AttachmentsDao> attachmentsDaoProvider;

    private Provider<IncidenceDao> incidenceDaoProvider;

    private Provider<MissionRepository> missionRepositoryProvider;

    private Provider<ShiftRepository> shiftRepositoryProvider;

    private Provider<RequestDao> requestDaoProvider;

    private Provider<RequestDataDao> requestDataDaoProvider;

    private Provider<RequestRepository> requestRepositoryProvider;

    private Provider<ReportRepository> reportRepositoryProvider;

    private Provider<TimeSheetRepository> timeSheetRepositoryProvider;

    private Provider<CalendarRepository> calendarRepositoryProvider;

    private Provider<LoneWorkerRepository> loneWorkerRepositoryProvider;

    private Provider<Configuration> workerFactoryConfigProvider;

    private Provider<WorkManagerServiceBaseFactory> workManagerServiceBaseFactoryProvider;

    private Provider<RequestTypeDao> requestTypeDaoProvider;

    private Provider<RequestTypeRepository> requestTypeRepositoryProvider;

    private Provider<WfmAuthManager> wfmAuthManagerProvider;

    private Provider<MissionRepositoryImpl> missionRepositoryImplProvider;

    private Provider<ClassifyIconsRepository> classifyIconsRepositoryProvider;

    private Provider<ChecklistRepository> checklistRepositoryProvider;

    private Provider<BreakTimeDao> breakTimeDaoProvider;

    private Provider<BreakTimeRepository> breakRepositoryProvider;

    private Provider<FlicButtonRepository> flicButtonRepositoryProvider;

    private Provider<LWReportDao> lwReportDaoProvider;

    private Provider<LWReportDataDao> lwReportDataDaoProvider;

    private Provider<LWReportRepository> lWReportRepositoryProvider;

    private Provider<AttachmentRepository> attachmentRepositoryProvider;

    private Provider<IncidenceRepository> incienceRepositoryProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // All providers are assigned here before any can be read, so later get() calls always find
      // their dependencies' fields set.
      initialize(applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // The assignment order differs from the id order (databaseProvider has id 2,
      // workerFactoryConfigProvider has id 0), and it does not matter. DoubleCheck wraps each
      // SwitchingProvider lazily, so nothing is built during initialize; the id alone decides what
      // a provider builds.
      this.databaseProvider = DoubleCheck.provider(new SwitchingProvider<PttNewDatabase>(singletonCImpl, 2));
      this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 5));
      this.urlInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<UrlInterceptor>(singletonCImpl, 4));
      this.httpLoggerProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 7));
      this.okHttpProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 6));
      this.graphqlClassProvider = DoubleCheck.provider(new SwitchingProvider<GraphQLClient>(singletonCImpl, 3));
      this.shiftDaoProvider = DoubleCheck.provider(new SwitchingProvider<ShiftDao>(singletonCImpl, 9));
      this.missionsDaoProvider = DoubleCheck.provider(new SwitchingProvider<MissionDao>(singletonCImpl, 11));
      this.checkListDaoProvider = DoubleCheck.provider(new SwitchingProvider<CheckListDao>(singletonCImpl, 12));
      this.questionsDaoProvider = DoubleCheck.provider(new SwitchingProvider<QuestionsDao>(singletonCImpl, 13));
      this.eventSyncDaoProvider = DoubleCheck.provider(new SwitchingProvider<EventSyncDao>(singletonCImpl, 14));
      this.timerClientProvider = DoubleCheck.provider(new SwitchingProvider<TimerTTClient>(singletonCImpl, 15));
      this.gsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 16));
      this.reportDaoProvider = DoubleCheck.provider(new SwitchingProvider<ReportDao>(singletonCImpl, 17));
      this.dataDaoProvider = DoubleCheck.provider(new SwitchingProvider<DataDao>(singletonCImpl, 18));
      this.attachmentsDaoProvider = DoubleCheck.provider(new SwitchingProvider<AttachmentsDao>(singletonCImpl, 19));
      this.incidenceDaoProvider = DoubleCheck.provider(new SwitchingProvider<IncidenceDao>(singletonCImpl, 20));
      // MissionRepository (id 10) is assigned before ShiftRepository (id 8), though
      // ShiftRepository is the one that depends on it. Since creation waits until get(), either
      // order works.
      this.missionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MissionRepository>(singletonCImpl, 10));
      this.shiftRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ShiftRepository>(singletonCImpl, 8));
      this.requestDaoProvider = DoubleCheck.provider(new SwitchingProvider<RequestDao>(singletonCImpl, 22));
      this.requestDataDaoProvider = DoubleCheck.provider(new SwitchingProvider<RequestDataDao>(singletonCImpl, 23));
      this.requestRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RequestRepository>(singletonCImpl, 21));
      this.reportRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ReportRepository>(singletonCImpl, 24));
      this.timeSheetRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TimeSheetRepository>(singletonCImpl, 25));
      this.calendarRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CalendarRepository>(singletonCImpl, 26));
      this.loneWorkerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LoneWorkerRepository>(singletonCImpl, 27));
      // The Configuration built by id 0 reads the factory through this field at get() time, not at
      // assignment time.
      this.workManagerServiceBaseFactoryProvider = DoubleCheck.provider(new SwitchingProvider<WorkManagerServiceBaseFactory>(singletonCImpl, 1));
      this.workerFactoryConfigProvider = DoubleCheck.provider(new SwitchingProvider<Configuration>(singletonCImpl, 0));
      this.requestTypeDaoProvider = DoubleCheck.provider(new SwitchingProvider<RequestTypeDao>(singletonCImpl, 29));
      this.requestTypeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RequestTypeRepository>(singletonCImpl, 28));
      this.wfmAuthManagerProvider = DoubleCheck.provider(new SwitchingProvider<WfmAuthManager>(singletonCImpl, 30));
      // MissionRepositoryImpl has its own DoubleCheck apart from missionRepositoryProvider, so
      // code asking for MissionRepositoryImpl gets the object cached here, not the one held as
      // MissionRepository.
      this.missionRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<MissionRepositoryImpl>(singletonCImpl, 31));
      this.classifyIconsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ClassifyIconsRepository>(singletonCImpl, 32));
      this.checklistRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ChecklistRepository>(singletonCImpl, 33));
      this.breakTimeDaoProvider = DoubleCheck.provider(new SwitchingProvider<BreakTimeDao>(singletonCImpl, 35));
      this.breakRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BreakTimeRepository>(singletonCImpl, 34));
      // FlicButtonRepository (id 36) needs only the Application.
      this.flicButtonRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FlicButtonRepository>(singletonCImpl, 36));
      this.lwReportDaoProvider = DoubleCheck.provider(new SwitchingProvider<LWReportDao>(singletonCImpl, 38));
      this.lwReportDataDaoProvider = DoubleCheck.provider(new SwitchingProvider<LWReportDataDao>(singletonCImpl, 39));
      this.lWReportRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LWReportRepository>(singletonCImpl, 37));
      this.attachmentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AttachmentRepository>(singletonCImpl, 40));
      // The last of the 42 fields; id 41 is the highest case in SwitchingProvider.get().
      this.incienceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IncidenceRepository>(singletonCImpl, 41));
    }

    /**
     * Called with the Application instance. The members it sets are listed in
     * injectJalsaNoApplication2.
     */
    @Override
    public void injectJalsaNoApplication(JalsaNoApplication jalsaNoApplication) {
      injectJalsaNoApplication2(jalsaNoApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so no module adds a value to this multibinding and Hilt uses its
      // default setting.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call makes a new builder; the retained components it yields share this singleton.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each service gets its own builder and component, all sharing this singleton.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Sets eight fields, and the first line does most of the work; see the first statement below.
     */
    @CanIgnoreReturnValue
    private JalsaNoApplication injectJalsaNoApplication2(
        JalsaNoApplication instance) {
      // This call pulls in most of the graph. Configuration (id 0) needs
      // WorkManagerServiceBaseFactory (id 1), whose constructor asks for the database (2),
      // GraphQLClient (3, which needs UrlInterceptor 4, SharedPreferences 5, OkHttpClient 6 and
      // HttpLoggingInterceptor 7), ShiftRepository (8), RequestRepository (21), and the
      // repositories up to LoneWorkerRepository (27). The lines that follow then mostly read from
      // cache; only RequestTypeRepository and WfmAuthManager are new.
      JalsaNoApplication_MembersInjector.injectWorkerConfiguration(instance, workerFactoryConfigProvider.get());
      JalsaNoApplication_MembersInjector.injectShiftRepository(instance, shiftRepositoryProvider.get());
      JalsaNoApplication_MembersInjector.injectRequestRepository(instance, requestRepositoryProvider.get());
      // Building RequestTypeRepository (28) first builds RequestTypeDao (29) from the already
      // opened database.
      JalsaNoApplication_MembersInjector.injectRequestTypeRepository(instance, requestTypeRepositoryProvider.get());
      JalsaNoApplication_MembersInjector.injectGraphQLClient(instance, graphqlClassProvider.get());
      JalsaNoApplication_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
      // WfmAuthManager (30) needs only SharedPreferences, which exists by now, and the
      // Application.
      JalsaNoApplication_MembersInjector.injectWfmAuthManager(instance, wfmAuthManagerProvider.get());
      JalsaNoApplication_MembersInjector.injectTimerTTClient(instance, timerClientProvider.get());
      return instance;
    }

    /**
     * One provider class for all 42 singleton bindings; the id picks the case, and DoubleCheck
     * around each instance ensures a case runs at most once per component.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case builds one binding by asking other provider fields for its inputs, so the
        // first get() of a binding may build its whole dependency subtree. Since every field is a
        // DoubleCheck, each node in that subtree is built at most once.
        switch (id) {
          case 0: // androidx.work.Configuration 
          // The WorkManager Configuration is built from the factory, so that factory's thirteen
          // constructor dependencies are created when the Configuration is first requested.
          return (T) DependencyInjector_ProvideWorkerFactoryConfigFactory.provideWorkerFactoryConfig(singletonCImpl.workManagerServiceBaseFactoryProvider.get());

          case 1: // com.JalsaNo.sync.workmanager.WorkManagerServiceBaseFactory 
          // Takes the database itself together with six repositories. Asking for the database
          // first means it is already open when ShiftRepository's DAOs ask for it.
          return (T) new WorkManagerServiceBaseFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.databaseProvider.get(), singletonCImpl.graphqlClassProvider.get(), singletonCImpl.shiftRepositoryProvider.get(), singletonCImpl.requestRepositoryProvider.get(), singletonCImpl.gsonProvider.get(), singletonCImpl.sharedPreferencesProvider.get(), singletonCImpl.timerClientProvider.get(), singletonCImpl.missionRepositoryProvider.get(), singletonCImpl.reportRepositoryProvider.get(), singletonCImpl.timeSheetRepositoryProvider.get(), singletonCImpl.calendarRepositoryProvider.get(), singletonCImpl.loneWorkerRepositoryProvider.get());

          case 2: // com.JalsaNo.DB.ptt_new.PttNewDatabase 
          // Every DAO case below calls databaseProvider.get(), so all DAOs come from this one
          // PttNewDatabase instance.
          return (T) DependencyInjector_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 3: // com.JalsaNo.graphql_client.GraphQLClient 
          // Both GraphQLClient and OkHttpClient (case 6) take the UrlInterceptor. Since that
          // provider is cached, the client and the interceptor inside OkHttp are the same object.
          return (T) DependencyInjector_ProvideGraphqlClassFactory.provideGraphqlClass(singletonCImpl.urlInterceptorProvider.get(), singletonCImpl.okHttpProvider.get());

          case 4: // com.JalsaNo.graphql_client.UrlInterceptor 
          // The interceptor is built from SharedPreferences, so creating it forces case 5 first.
          return (T) DependencyInjector_ProvideUrlInterceptorFactory.provideUrlInterceptor(singletonCImpl.sharedPreferencesProvider.get());

          case 5: // android.content.SharedPreferences 
          // The only input is the Application; every consumer of SharedPreferences receives this
          // one instance.
          return (T) DependencyInjector_ProvideSharedPreferencesFactory.provideSharedPreferences(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 6: // okhttp3.OkHttpClient 
          // Receives the cached UrlInterceptor along with the logger from case 7.
          return (T) DependencyInjector_ProvideOkHttpFactory.provideOkHttp(singletonCImpl.urlInterceptorProvider.get(), singletonCImpl.httpLoggerProvider.get());

          case 7: // okhttp3.logging.HttpLoggingInterceptor 
          // The logger has no inputs and is created once, on the first OkHttpClient build.
          return (T) DependencyInjector_ProvideHttpLoggerFactory.provideHttpLogger();

          case 8: // com.JalsaNo.Repository.shift.ShiftRepository 
          // Traced from a cold graph, shiftDao (9) opens the database (2) and graphql (3) builds
          // the network stack. missionRepositoryProvider (10) then builds MissionRepository with
          // its nine DAOs, preferences, timer and Gson, and the remaining arguments come from
          // cache. MissionRepository does not ask for ShiftRepository, so this nesting terminates.
          return (T) DependencyInjector_ProvideShiftRepositoryFactory.provideShiftRepository(singletonCImpl.shiftDaoProvider.get(), singletonCImpl.graphqlClassProvider.get(), singletonCImpl.missionRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.eventSyncDaoProvider.get(), singletonCImpl.missionsDaoProvider.get(), singletonCImpl.sharedPreferencesProvider.get(), singletonCImpl.timerClientProvider.get(), singletonCImpl.reportDaoProvider.get(), singletonCImpl.incidenceDaoProvider.get(), singletonCImpl.attachmentsDaoProvider.get());

          case 9: // com.JalsaNo.DB.ptt_new.dao.ShiftDao 
          // Each DAO case follows the same pattern: one factory call on the shared database,
          // cached by its own DoubleCheck.
          return (T) DependencyInjector_ProvideShiftDaoFactory.provideShiftDao(singletonCImpl.databaseProvider.get());

          case 10: // com.JalsaNo.Repository.mission.MissionRepository 
          // Takes nine DAOs plus the Application, preferences, timer client and Gson. None of its
          // inputs is a repository, so building it never recurses into another repository case.
          return (T) DependencyInjector_ProvideMissionRepositoryFactory.provideMissionRepository(singletonCImpl.missionsDaoProvider.get(), singletonCImpl.checkListDaoProvider.get(), singletonCImpl.questionsDaoProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.eventSyncDaoProvider.get(), singletonCImpl.sharedPreferencesProvider.get(), singletonCImpl.timerClientProvider.get(), singletonCImpl.gsonProvider.get(), singletonCImpl.reportDaoProvider.get(), singletonCImpl.shiftDaoProvider.get(), singletonCImpl.dataDaoProvider.get(), singletonCImpl.attachmentsDaoProvider.get(), singletonCImpl.incidenceDaoProvider.get());

          case 11: // com.JalsaNo.DB.ptt_new.dao.MissionDao 
          return (T) DependencyInjector_ProvideMissionsDaoFactory.provideMissionsDao(singletonCImpl.databaseProvider.get());

          case 12: // com.JalsaNo.DB.ptt_new.dao.CheckListDao 
          return (T) DependencyInjector_ProvideCheckListDaoFactory.provideCheckListDao(singletonCImpl.databaseProvider.get());

          case 13: // com.JalsaNo.DB.ptt_new.dao.QuestionsDao 
          return (T) DependencyInjector_ProvideQuestionsDaoFactory.provideQuestionsDao(singletonCImpl.databaseProvider.get());

          case 14: // com.JalsaNo.DB.ptt_new.dao.EventSyncDao 
          return (T) DependencyInjector_ProvideEventSyncDaoFactory.provideEventSyncDao(singletonCImpl.databaseProvider.get());

          case 15: // com.JalsaNo.truetime.TimerTTClient 
          // The TimerTTClient is created from the Application alone, so it can be built before the
          // database or network stack exists.
          return (T) DependencyInjector_TimerClientFactory.timerClient(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 16: // com.google.gson.Gson 
          // Gson has no inputs; one instance is shared by all its consumers.
          return (T) DependencyInjector_ProvideGsonFactory.provideGson();

          case 17: // com.JalsaNo.DB.ptt_new.dao.ReportDao 
          return (T) DependencyInjector_ProvideReportDaoFactory.provideReportDao(singletonCImpl.databaseProvider.get());

          case 18: // com.JalsaNo.DB.ptt_new.dao.DataDao 
          return (T) DependencyInjector_ProvideDataDaoFactory.provideDataDao(singletonCImpl.databaseProvider.get());

          case 19: // com.JalsaNo.DB.ptt_new.dao.AttachmentsDao 
          return (T) DependencyInjector_ProvideAttachmentsDaoFactory.provideAttachmentsDao(singletonCImpl.databaseProvider.get());

          case 20: // com.JalsaNo.DB.ptt_new.dao.IncidenceDao 
          // IncidenceDao is the last DAO that ShiftRepository and MissionRepository both receive.
          return (T) DependencyInjector_ProvideIncidenceDaoFactory.provideIncidenceDao(singletonCImpl.databaseProvider.get());

          case 21: // com.JalsaNo.Repository.request.RequestRepository 
          // Built by a direct constructor call rather than a DependencyInjector factory. It needs
          // its own two DAOs (cases 22 and 23) plus shared EventSyncDao, preferences and timer.
          return (T) new RequestRepository(singletonCImpl.requestDaoProvider.get(), singletonCImpl.requestDataDaoProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.eventSyncDaoProvider.get(), singletonCImpl.sharedPreferencesProvider.get(), singletonCImpl.timerClientProvider.get());

          case 22: // com.JalsaNo.DB.ptt_new.dao.RequestDao 
          return (T) DependencyInjector_ProvideRequestDaoFactory.provideRequestDao(singletonCImpl.databaseProvider.get());

          case 23: // com.JalsaNo.DB.ptt_new.dao.RequestDataDao 
          return (T) DependencyInjector_ProvideRequestDataDaoFactory.provideRequestDataDao(singletonCImpl.databaseProvider.get());

          case 24: // com.JalsaNo.Repository.report.ReportRepository 
          // Gets the database itself as its last argument, besides three DAOs taken from it.
          return (T) DependencyInjector_ProvideReportRepositoryFactory.provideReportRepository(singletonCImpl.reportDaoProvider.get(), singletonCImpl.dataDaoProvider.get(), singletonCImpl.missionsDaoProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.eventSyncDaoProvider.get(), singletonCImpl.sharedPreferencesProvider.get(), singletonCImpl.timerClientProvider.get(), singletonCImpl.databaseProvider.get());

          case 25: // com.JalsaNo.Repository.timesheet.TimeSheetRepository 
          // TimeSheetRepository, CalendarRepository (26) and LoneWorkerRepository (27) take the
          // same three inputs: the Application and the mission and report DAOs.
          return (T) DependencyInjector_ProvideTimeSheetRepositoryFactory.provideTimeSheetRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.missionsDaoProvider.get(), singletonCImpl.reportDaoProvider.get());

          case 26: // com.JalsaNo.Repository.calendar.CalendarRepository 
          return (T) DependencyInjector_ProvideCalendarRepositoryFactory.provideCalendarRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.missionsDaoProvider.get(), singletonCImpl.reportDaoProvider.get());

          case 27: // com.JalsaNo.Repository.lw.LoneWorkerRepository 
          return (T) DependencyInjector_ProvideLoneWorkerRepositoryFactory.provideLoneWorkerRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.missionsDaoProvider.get(), singletonCImpl.reportDaoProvider.get());

          case 28: // com.JalsaNo.Repository.request.RequestTypeRepository 
          // Built directly; RequestTypeDao (case 29) is its only DAO.
          return (T) new RequestTypeRepository(singletonCImpl.requestTypeDaoProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 29: // com.JalsaNo.DB.ptt_new.dao.RequestTypeDao 
          return (T) DependencyInjector_ProvideRequestTypeDaoFactory.provideRequestTypeDao(singletonCImpl.databaseProvider.get());

          case 30: // com.JalsaNo.Manager.WfmAuthManager 
          // Depends on SharedPreferences and the Application only, so it does not touch the
          // network stack or the database.
          return (T) new WfmAuthManager(singletonCImpl.sharedPreferencesProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 31: // com.JalsaNo.Repository.mission.MissionRepositoryImpl 
          // Receives the same DAO, preferences, timer and Gson instances as MissionRepository
          // (case 10), in a different argument order, but is a separate object cached in its own
          // field.
          return (T) new MissionRepositoryImpl(singletonCImpl.missionsDaoProvider.get(), singletonCImpl.checkListDaoProvider.get(), singletonCImpl.questionsDaoProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.eventSyncDaoProvider.get(), singletonCImpl.reportDaoProvider.get(), singletonCImpl.shiftDaoProvider.get(), singletonCImpl.dataDaoProvider.get(), singletonCImpl.attachmentsDaoProvider.get(), singletonCImpl.incidenceDaoProvider.get(), singletonCImpl.sharedPreferencesProvider.get(), singletonCImpl.timerClientProvider.get(), singletonCImpl.gsonProvider.get());

          case 32: // com.JalsaNo.Repository.classifyicons.ClassifyIconsRepository 
          // new API() runs only when this case runs, which DoubleCheck limits to once per
          // component, so one API object backs the cached ClassifyIconsRepository.
          return (T) DependencyInjector_ProvideClassifyIconsRepositoryFactory.provideClassifyIconsRepository(new API(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 33: // com.JalsaNo.Repository.checklist.ChecklistRepository 
          // The only repository case here besides ShiftRepository that takes GraphQLClient
          // directly, so its first use can create the network stack.
          return (T) DependencyInjector_ProvideChecklistRepositoryFactory.provideChecklistRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.graphqlClassProvider.get(), singletonCImpl.questionsDaoProvider.get(), singletonCImpl.checkListDaoProvider.get(), singletonCImpl.eventSyncDaoProvider.get(), singletonCImpl.sharedPreferencesProvider.get(), singletonCImpl.reportDaoProvider.get(), singletonCImpl.missionsDaoProvider.get(), singletonCImpl.timerClientProvider.get());

          case 34: // com.JalsaNo.Repository.breaktime.BreakTimeRepository 
          // Needs BreakTimeDao (case 35), created from the shared database on first use.
          return (T) DependencyInjector_ProvideBreakRepositoryFactory.provideBreakRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.breakTimeDaoProvider.get(), singletonCImpl.eventSyncDaoProvider.get(), singletonCImpl.missionsDaoProvider.get(), singletonCImpl.timerClientProvider.get(), singletonCImpl.sharedPreferencesProvider.get(), singletonCImpl.reportDaoProvider.get());

          case 35: // com.JalsaNo.DB.ptt_new.dao.BreakTimeDao 
          return (T) DependencyInjector_ProvideBreakTimeDaoFactory.provideBreakTimeDao(singletonCImpl.databaseProvider.get());

          case 36: // com.JalsaNo.Main.ui.model.FlicButtonRepository 
          // Built from the Application alone, with no DAO or network input.
          return (T) new FlicButtonRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 37: // com.JalsaNo.Repository.report.LWReportRepository 
          // Uses its own two DAOs (cases 38 and 39) plus the shared report and mission DAOs.
          return (T) DependencyInjector_ProvideLWReportRepositoryFactory.provideLWReportRepository(singletonCImpl.lwReportDaoProvider.get(), singletonCImpl.lwReportDataDaoProvider.get(), singletonCImpl.reportDaoProvider.get(), singletonCImpl.missionsDaoProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.sharedPreferencesProvider.get(), singletonCImpl.timerClientProvider.get());

          case 38: // com.JalsaNo.DB.ptt_new.dao.LWReportDao 
          return (T) DependencyInjector_ProvideLWReportDaoFactory.provideLWReportDao(singletonCImpl.databaseProvider.get());

          case 39: // com.JalsaNo.DB.ptt_new.dao.LWReportDataDao 
          return (T) DependencyInjector_ProvideLWReportDataDaoFactory.provideLWReportDataDao(singletonCImpl.databaseProvider.get());

          case 40: // com.JalsaNo.Repository.attachment.AttachmentRepository 
          // Receives the attachments, mission, report and event-sync DAOs together with
          // preferences and the timer client.
          return (T) DependencyInjector_ProvideAttachmentRepositoryFactory.provideAttachmentRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.attachmentsDaoProvider.get(), singletonCImpl.missionsDaoProvider.get(), singletonCImpl.reportDaoProvider.get(), singletonCImpl.eventSyncDaoProvider.get(), singletonCImpl.sharedPreferencesProvider.get(), singletonCImpl.timerClientProvider.get());

          case 41: // com.JalsaNo.Repository.incidence.IncidenceRepository 
          // Needs the Application and three DAOs; it is reached only through the ReportViewModel
          // case.
          return (T) DependencyInjector_ProvideIncienceRepositoryFactory.provideIncienceRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.incidenceDaoProvider.get(), singletonCImpl.missionsDaoProvider.get(), singletonCImpl.reportDaoProvider.get());

          // Reached only for an id outside 0 to 41; initialize() passes none, so this signals a
          // field whose id has no case.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
