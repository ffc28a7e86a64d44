/*
 * Builds ProfileRepository objects from one ProfileDao provider: create stores the provider, and
 * get() reads it and passes the DAO to newInstance, which calls the constructor.
 */
package com.braredor.tv.data.repository;

import com.braredor.tv.data.database.ProfileDao;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<ProfileDao> profileDaoProvider;

  public ProfileRepository_Factory(Provider<ProfileDao> profileDaoProvider) {
    this.profileDaoProvider = profileDaoProvider;
  }

  @Override
  public ProfileRepository get() {
    // The DAO is fetched only on this call, so each get() yields a new repository over the DAO the
    // provider returns now.
    return newInstance(profileDaoProvider.get());
  }

  public static ProfileRepository_Factory create(Provider<ProfileDao> profileDaoProvider) {
    return new ProfileRepository_Factory(profileDaoProvider);
  }

  public static ProfileRepository newInstance(ProfileDao profileDao) {
    return new ProfileRepository(profileDao);
  }
}
