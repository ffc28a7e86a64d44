/*
 * Each static setter does one plain field write on the activity with no checks, so a second call
 * replaces the earlier object and a null argument leaves the field null.
 */
package com.braredor.tv.ui.details;

import com.braredor.tv.data.repository.ContinueWatchingRepository;
import com.braredor.tv.data.repository.FavoritesRepository;
import com.braredor.tv.data.repository.VixSrcRepository;

/**
 * Sets DetailsActivity's three injected fields; the activity component calls these setters.
 */
public final class DetailsActivity_MembersInjector {
  /**
   * No instances are made; only the static setters are used.
   */
  private DetailsActivity_MembersInjector() {
  }

  /**
   * The three setters are independent of each other, so the order they run in does not matter.
   */
  public static void injectVixSrcRepository(DetailsActivity instance,
      VixSrcRepository vixSrcRepository) {
    instance.vixSrcRepository = vixSrcRepository;
  }

  public static void injectFavoritesRepository(DetailsActivity instance,
      FavoritesRepository favoritesRepository) {
    instance.favoritesRepository = favoritesRepository;
  }

  public static void injectContinueWatchingRepository(DetailsActivity instance,
      ContinueWatchingRepository continueWatchingRepository) {
    instance.continueWatchingRepository = continueWatchingRepository;
  }
}
