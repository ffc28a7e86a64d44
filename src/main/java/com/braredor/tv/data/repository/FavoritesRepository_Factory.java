/*
 * Builds FavoritesRepository objects from a favorites DAO and a ProfileManager, each held as a
 * provider. create and the constructor only store the two providers; get() pulls one value from
 * each and hands them to newInstance, which calls the repository constructor directly.
 */
package com.braredor.tv.data.repository;

import com.braredor.tv.data.database.FavoritesDao;
import com.braredor.tv.service.ProfileManager;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FavoritesRepository_Factory implements Factory<FavoritesRepository> {
  private final Provider<FavoritesDao> favoritesDaoProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public FavoritesRepository_Factory(Provider<FavoritesDao> favoritesDaoProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.favoritesDaoProvider = favoritesDaoProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public FavoritesRepository get() {
    // The providers are read only here, so neither dependency is resolved until get() runs, and
    // each call builds a new repository from whatever the providers return at that moment.
    return newInstance(favoritesDaoProvider.get(), profileManagerProvider.get());
  }

  public static FavoritesRepository_Factory create(Provider<FavoritesDao> favoritesDaoProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new FavoritesRepository_Factory(favoritesDaoProvider, profileManagerProvider);
  }

  public static FavoritesRepository newInstance(FavoritesDao favoritesDao,
      ProfileManager profileManager) {
    return new FavoritesRepository(favoritesDao, profileManager);
  }
}
