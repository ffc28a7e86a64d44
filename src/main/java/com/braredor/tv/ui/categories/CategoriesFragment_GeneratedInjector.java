/*
 * Entry point installed in the fragment component; the component implements
 * injectCategoriesFragment to supply a CategoriesFragment's injected members.
 */
package com.braredor.tv.ui.categories;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CategoriesFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface CategoriesFragment_GeneratedInjector {
  void injectCategoriesFragment(CategoriesFragment categoriesFragment);
}
