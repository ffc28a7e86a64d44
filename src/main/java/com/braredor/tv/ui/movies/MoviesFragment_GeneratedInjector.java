/*
 * Hilt entry point in FragmentComponent. Hilt_MoviesFragment casts its component to this type and
 * calls injectMoviesFragment on attach.
 */
package com.braredor.tv.ui.movies;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = MoviesFragment.class)
@GeneratedEntryPoint
public interface MoviesFragment_GeneratedInjector {

  void injectMoviesFragment(MoviesFragment fragment);
}
