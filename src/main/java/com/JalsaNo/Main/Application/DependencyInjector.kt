package com.JalsaNo.Main.Application

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.work.Configuration

import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.dao.AttachmentsDao
import com.JalsaNo.DB.ptt_new.dao.BreakTimeDao
import com.JalsaNo.DB.ptt_new.dao.CheckListDao
import com.JalsaNo.DB.ptt_new.dao.DataDao
import com.JalsaNo.DB.ptt_new.dao.EventSyncDao
import com.JalsaNo.DB.ptt_new.dao.IncidenceDao
import com.JalsaNo.DB.ptt_new.dao.LWReportDao
import com.JalsaNo.DB.ptt_new.dao.LWReportDataDao
import com.JalsaNo.DB.ptt_new.dao.MissionDao
import com.JalsaNo.DB.ptt_new.dao.QuestionsDao
import com.JalsaNo.DB.ptt_new.dao.ReportDao
import com.JalsaNo.DB.ptt_new.dao.RequestDao
import com.JalsaNo.DB.ptt_new.dao.RequestDataDao
import com.JalsaNo.DB.ptt_new.dao.RequestTypeDao
import com.JalsaNo.DB.ptt_new.dao.ShiftDao
import com.JalsaNo.Main.ArchiverPackage.API
import com.JalsaNo.Repository.attachment.AttachmentRepository
import com.JalsaNo.Repository.breaktime.BreakTimeRepository
import com.JalsaNo.Repository.breaktime.BreakTimeRepositoryImpl
import com.JalsaNo.Repository.calendar.CalendarRepository
import com.JalsaNo.Repository.checklist.ChecklistRepository
import com.JalsaNo.Repository.classifyicons.ClassifyIconsRepository
import com.JalsaNo.Repository.incidence.IncidenceRepository
import com.JalsaNo.Repository.lw.LoneWorkerRepository
import com.JalsaNo.Repository.mission.MissionRepository
import com.JalsaNo.Repository.mission.MissionRepositoryImpl
import com.JalsaNo.Repository.report.LWReportRepository
import com.JalsaNo.Repository.report.ReportRepository
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.Repository.timesheet.TimeSheetRepository
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.graphql_client.UrlInterceptor
import com.JalsaNo.sync.workmanager.WorkManagerServiceBaseFactory
import com.JalsaNo.truetime.TimerTTClient
import com.google.gson.Gson

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The application-wide graph: one database, one preferences store, one HTTP stack and one instance
 * of each repository. The preferences are the "PTT_PREFS" file that the screens open by name, so
 * injected and by-name readers see the same values.
 */
@Module
@InstallIn(SingletonComponent::class)
object DependencyInjector {

    @Provides
    @Singleton
    fun provideWorkerFactoryConfig(workerFactory: WorkManagerServiceBaseFactory): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).build()

    @Provides
    @Singleton
    fun provideDatabase(application: Application): PttNewDatabase = PttNewDatabase.createDB(application)

    @Provides
    @Singleton
    fun provideSharedPreferences(application: Application): SharedPreferences =
        application.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE)

    @Provides
    @Singleton
    @Named("url_interceptor")
    fun provideUrlInterceptor(sharedPreferences: SharedPreferences): UrlInterceptor = UrlInterceptor(sharedPreferences)

    @Provides
    @Singleton
    fun provideHttpLogger(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

    @Provides
    @Singleton
    fun provideOkHttp(
        @Named("url_interceptor") urlInterceptor: UrlInterceptor,
        httpLogger: HttpLoggingInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(urlInterceptor)
        .addInterceptor(httpLogger)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    @Provides
    @Singleton
    fun provideGraphqlClass(
        @Named("url_interceptor") urlInterceptor: UrlInterceptor,
        okHttpClient: OkHttpClient
    ): GraphQLClient = GraphQLClient(okHttpClient, urlInterceptor)

    @Provides
    @Singleton
    fun timerClient(application: Application): TimerTTClient = TimerTTClient.getInstance(application)

    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    @Provides
    @Singleton
    fun provideShiftDao(db: PttNewDatabase): ShiftDao = db.shiftDao()

    @Provides
    @Singleton
    fun provideMissionsDao(db: PttNewDatabase): MissionDao = db.missionDao()

    @Provides
    @Singleton
    fun provideCheckListDao(db: PttNewDatabase): CheckListDao = db.checkListDao()

    @Provides
    @Singleton
    fun provideQuestionsDao(db: PttNewDatabase): QuestionsDao = db.questionsDao()

    @Provides
    @Singleton
    fun provideEventSyncDao(db: PttNewDatabase): EventSyncDao = db.eventSyncDao()

    @Provides
    @Singleton
    fun provideReportDao(db: PttNewDatabase): ReportDao = db.reportDao()

    @Provides
    @Singleton
    fun provideDataDao(db: PttNewDatabase): DataDao = db.dataDao()

    @Provides
    @Singleton
    fun provideAttachmentsDao(db: PttNewDatabase): AttachmentsDao = db.attachmentsDao()

    @Provides
    @Singleton
    fun provideIncidenceDao(db: PttNewDatabase): IncidenceDao = db.incidenceDao()

    @Provides
    @Singleton
    fun provideRequestDao(db: PttNewDatabase): RequestDao = db.requestDao()

    @Provides
    @Singleton
    fun provideRequestDataDao(db: PttNewDatabase): RequestDataDao = db.requestDataDao()

    @Provides
    @Singleton
    fun provideRequestTypeDao(db: PttNewDatabase): RequestTypeDao = db.requestTypeDao()

    @Provides
    @Singleton
    fun provideBreakTimeDao(db: PttNewDatabase): BreakTimeDao = db.breakTimeDao()

    @Provides
    @Singleton
    fun provideLWReportDao(db: PttNewDatabase): LWReportDao = db.lwReportDao()

    @Provides
    @Singleton
    fun provideLWReportDataDao(db: PttNewDatabase): LWReportDataDao = db.lwReportDataDao()

    @Provides
    @Singleton
    fun provideShiftRepository(
        shiftDao: ShiftDao,
        graphQLClient: GraphQLClient,
        missionRepository: MissionRepository,
        application: Application,
        eventSyncDao: EventSyncDao,
        missionDao: MissionDao,
        sharedPreferences: SharedPreferences,
        timerTTClient: TimerTTClient,
        reportDao: ReportDao,
        incidenceDao: IncidenceDao,
        attachmentsDao: AttachmentsDao
    ): ShiftRepository = ShiftRepository(
        application = application,
        shiftDao = shiftDao,
        graphQLClient = graphQLClient,
        missionDao = missionDao,
        reportDao = reportDao,
        missionRepository = missionRepository,
        eventSyncDao = eventSyncDao,
        sharedPreferences = sharedPreferences,
        timerTTClient = timerTTClient,
        incidenceDao = incidenceDao,
        attachmentDao = attachmentsDao
    )

    @Provides
    @Singleton
    fun provideMissionRepository(
        missionDao: MissionDao,
        checkListDao: CheckListDao,
        questionsDao: QuestionsDao,
        application: Application,
        eventSyncDao: EventSyncDao,
        sharedPreferences: SharedPreferences,
        timerTTClient: TimerTTClient,
        gson: Gson,
        reportDao: ReportDao,
        shiftDao: ShiftDao,
        dataDao: DataDao,
        attachmentsDao: AttachmentsDao,
        incidenceDao: IncidenceDao
    ): MissionRepository = MissionRepositoryImpl(
        missionDao, checkListDao, questionsDao, application, eventSyncDao, reportDao, shiftDao,
        dataDao, attachmentsDao, incidenceDao, sharedPreferences, timerTTClient, gson
    )

    @Provides
    @Singleton
    fun provideReportRepository(
        reportDao: ReportDao,
        dataDao: DataDao,
        missionDao: MissionDao,
        application: Application,
        eventSyncDao: EventSyncDao,
        sharedPreferences: SharedPreferences,
        timerTTClient: TimerTTClient,
        db: PttNewDatabase
    ): ReportRepository = ReportRepository(
        reportDao, dataDao, missionDao, application, eventSyncDao, sharedPreferences, timerTTClient, db
    )

    @Provides
    @Singleton
    fun provideTimeSheetRepository(
        application: Application,
        missionDao: MissionDao,
        reportDao: ReportDao
    ): TimeSheetRepository = TimeSheetRepository(application, missionDao, reportDao)

    @Provides
    @Singleton
    fun provideCalendarRepository(
        application: Application,
        missionDao: MissionDao,
        reportDao: ReportDao
    ): CalendarRepository = CalendarRepository(application, missionDao, reportDao)

    @Provides
    @Singleton
    fun provideLoneWorkerRepository(
        application: Application,
        missionDao: MissionDao,
        reportDao: ReportDao
    ): LoneWorkerRepository = LoneWorkerRepository(application, missionDao, reportDao)

    @Provides
    @Singleton
    fun provideClassifyIconsRepository(api: API, application: Application): ClassifyIconsRepository =
        ClassifyIconsRepository(api, application)

    @Provides
    @Singleton
    fun provideChecklistRepository(
        application: Application,
        graphQLClient: GraphQLClient,
        questionsDao: QuestionsDao,
        checkListDao: CheckListDao,
        eventSyncDao: EventSyncDao,
        sharedPreferences: SharedPreferences,
        reportDao: ReportDao,
        missionDao: MissionDao,
        timerTTClient: TimerTTClient
    ): ChecklistRepository = ChecklistRepository(
        application, graphQLClient, questionsDao, checkListDao, eventSyncDao, sharedPreferences,
        reportDao, missionDao, timerTTClient
    )

    @Provides
    @Singleton
    fun provideBreakRepository(
        application: Application,
        breakTimeDao: BreakTimeDao,
        eventSyncDao: EventSyncDao,
        missionDao: MissionDao,
        timerTTClient: TimerTTClient,
        sharedPreferences: SharedPreferences,
        reportDao: ReportDao
    ): BreakTimeRepository = BreakTimeRepositoryImpl(
        application = application,
        breakTimeDao = breakTimeDao,
        eventSyncDao = eventSyncDao,
        missionDao = missionDao,
        reportDao = reportDao,
        sharedPreferences = sharedPreferences,
        timerTTClient = timerTTClient
    )

    @Provides
    @Singleton
    fun provideLWReportRepository(
        lwReportDao: LWReportDao,
        lwReportDataDao: LWReportDataDao,
        reportDao: ReportDao,
        missionDao: MissionDao,
        application: Application,
        sharedPreferences: SharedPreferences,
        timerTTClient: TimerTTClient
    ): LWReportRepository = LWReportRepository(
        lwReportDao, lwReportDataDao, reportDao, missionDao, application, sharedPreferences, timerTTClient
    )

    @Provides
    @Singleton
    fun provideAttachmentRepository(
        application: Application,
        attachmentsDao: AttachmentsDao,
        missionDao: MissionDao,
        reportDao: ReportDao,
        eventSyncDao: EventSyncDao,
        sharedPreferences: SharedPreferences,
        timerTTClient: TimerTTClient
    ): AttachmentRepository = AttachmentRepository(
        application, attachmentsDao, missionDao, reportDao, eventSyncDao, sharedPreferences, timerTTClient
    )

    @Provides
    @Singleton
    fun provideIncienceRepository(
        application: Application,
        incidenceDao: IncidenceDao,
        missionDao: MissionDao,
        reportDao: ReportDao
    ): IncidenceRepository = IncidenceRepository(application, incidenceDao, missionDao, reportDao)
}
