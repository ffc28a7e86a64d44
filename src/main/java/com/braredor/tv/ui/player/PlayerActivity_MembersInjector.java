/*
 * Fills PlayerActivity's dependencies from five providers. injectMembers draws one value from each
 * provider and assigns it straight into the activity's field, in a fixed order. Each static inject
 * method writes exactly one field, so a single dependency can be set without the others.
 */
package com.braredor.tv.ui.player;

import com.braredor.tv.data.repository.AuthRepository;
import com.braredor.tv.data.repository.ContinueWatchingRepository;
import com.braredor.tv.data.repository.MediaRepository;
import com.braredor.tv.data.repository.VixSrcRepository;
import com.braredor.tv.service.SessionManager;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Implements the raw MembersInjector type, which is why an Object overload of injectMembers exists
 * beside the typed one.
 */
public final class PlayerActivity_MembersInjector implements MembersInjector {
  private final Provider<ContinueWatchingRepository> continueWatchingRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<VixSrcRepository> vixSrcRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public PlayerActivity_MembersInjector(
      Provider<ContinueWatchingRepository> continueWatchingRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<VixSrcRepository> vixSrcRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.continueWatchingRepositoryProvider = continueWatchingRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.vixSrcRepositoryProvider = vixSrcRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  /**
   * Only forwards to the constructor; the providers are stored as given.
   */
  public static MembersInjector create(
      Provider<ContinueWatchingRepository> continueWatchingRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<VixSrcRepository> vixSrcRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new PlayerActivity_MembersInjector(continueWatchingRepositoryProvider, mediaRepositoryProvider, vixSrcRepositoryProvider, sessionManagerProvider, authRepositoryProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException when the instance is not a PlayerActivity.
    injectMembers((PlayerActivity) instance);
  }

  public void injectMembers(PlayerActivity instance) {
    // Each get() asks the provider anew, so whether two activities share an instance depends on
    // the scope of that binding, not on this class.
    injectContinueWatchingRepository(instance, continueWatchingRepositoryProvider.get());
    injectMediaRepository(instance, mediaRepositoryProvider.get());
    injectVixSrcRepository(instance, vixSrcRepositoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
  }

  public static void injectContinueWatchingRepository(PlayerActivity instance,
      ContinueWatchingRepository continueWatchingRepository) {
    // A direct field write, so the target field in PlayerActivity must not be private.
    instance.continueWatchingRepository = continueWatchingRepository;
  }

  public static void injectMediaRepository(PlayerActivity instance,
      MediaRepository mediaRepository) {
    instance.mediaRepository = mediaRepository;
  }

  public static void injectVixSrcRepository(PlayerActivity instance,
      VixSrcRepository vixSrcRepository) {
    instance.vixSrcRepository = vixSrcRepository;
  }

  public static void injectSessionManager(PlayerActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectAuthRepository(PlayerActivity instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }
}
