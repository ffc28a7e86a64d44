/*
 * Installed in FragmentComponent, so the fragment component implements it; Hilt_HomeFragment casts
 * its component to this type on the first attach to inject HomeFragment.
 */
package com.braredor.tv.ui.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = HomeFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment fragment);
}
