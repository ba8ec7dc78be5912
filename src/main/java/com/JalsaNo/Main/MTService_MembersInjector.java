/*
 * Dagger members injector that fills five injected fields of an MTService. It holds one Provider
 * per field. injectMembers pulls a value from each provider and hands it to a static setter that
 * assigns the field directly. The static setters can also be called alone to set a single field.
 * The URL interceptor field carries the @Named("url_interceptor") qualifier, so it receives that
 * named binding.
 */
package com.JalsaNo.Main;

import android.content.SharedPreferences;

import com.JalsaNo.Repository.shift.ShiftRepository;
import com.JalsaNo.graphql_client.UrlInterceptor;
import com.JalsaNo.truetime.TimerTTClient;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MTService_MembersInjector implements MembersInjector<MTService> {
  private final Provider<UrlInterceptor> wfmURLInterceptorProvider;

  private final Provider<ShiftRepository> shiftRepositoryProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<TimerTTClient> timerTTClientProvider;

  private final Provider<Gson> gsonProvider;

  public MTService_MembersInjector(
      Provider<UrlInterceptor> wfmURLInterceptorProvider,
      Provider<ShiftRepository> shiftRepositoryProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<TimerTTClient> timerTTClientProvider, Provider<Gson> gsonProvider) {
    this.wfmURLInterceptorProvider = wfmURLInterceptorProvider;
    this.shiftRepositoryProvider = shiftRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.timerTTClientProvider = timerTTClientProvider;
    this.gsonProvider = gsonProvider;
  }

  // Static factory that only forwards to the constructor. The providers are stored but not
  // queried, so nothing is resolved until injectMembers runs.
  public static MembersInjector<MTService> create(
      Provider<UrlInterceptor> wfmURLInterceptorProvider,
      Provider<ShiftRepository> shiftRepositoryProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<TimerTTClient> timerTTClientProvider, Provider<Gson> gsonProvider) {
    return new MTService_MembersInjector(wfmURLInterceptorProvider, shiftRepositoryProvider, prefsProvider, timerTTClientProvider, gsonProvider);
  }

  // Calls get() on every provider once per injection, in field order. Each call may therefore
  // yield a fresh instance unless the binding is scoped. A provider that throws leaves the later
  // fields unset.
  @Override
  public void injectMembers(MTService instance) {
    injectWfmURLInterceptor(instance, wfmURLInterceptorProvider.get());
    injectShiftRepository(instance, shiftRepositoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectTimerTTClient(instance, timerTTClientProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  @Named("url_interceptor")
  @InjectedFieldSignature("com.JalsaNo.Main.MTService.wfmURLInterceptor")
  public static void injectWfmURLInterceptor(MTService instance,
      UrlInterceptor wfmURLInterceptor) {
    // Plain field assignment, so the MTService fields must be visible to this package and must not
    // be final.
    instance.wfmURLInterceptor = wfmURLInterceptor;
  }

  @InjectedFieldSignature("com.JalsaNo.Main.MTService.shiftRepository")
  public static void injectShiftRepository(MTService instance,
      ShiftRepository shiftRepository) {
    instance.shiftRepository = shiftRepository;
  }

  @InjectedFieldSignature("com.JalsaNo.Main.MTService.prefs")
  public static void injectPrefs(MTService instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  @InjectedFieldSignature("com.JalsaNo.Main.MTService.timerTTClient")
  public static void injectTimerTTClient(MTService instance, TimerTTClient timerTTClient) {
    instance.timerTTClient = timerTTClient;
  }

  @InjectedFieldSignature("com.JalsaNo.Main.MTService.gson")
  public static void injectGson(MTService instance, Gson gson) {
    instance.gson = gson;
  }
}
