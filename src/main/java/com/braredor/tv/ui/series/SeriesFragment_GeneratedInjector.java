/*
 * Declares the one method that Hilt's fragment component implements to inject members into a
 * SeriesFragment instance.
 */
package com.braredor.tv.ui.series;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SeriesFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SeriesFragment_GeneratedInjector {
  void injectSeriesFragment(SeriesFragment seriesFragment);
}
