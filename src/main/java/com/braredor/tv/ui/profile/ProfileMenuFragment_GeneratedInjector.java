/*
 * Hilt entry point in the fragment component; generated code casts the component to it to inject
 * ProfileMenuFragment.
 */
package com.braredor.tv.ui.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ProfileMenuFragment.class
)
public interface ProfileMenuFragment_GeneratedInjector {
  /**
   * Fills the fragment's injected fields, if it has any.
   */
  void injectProfileMenuFragment(ProfileMenuFragment profileMenuFragment);
}
