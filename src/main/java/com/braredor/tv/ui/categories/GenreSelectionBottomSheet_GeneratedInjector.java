/*
 * Hilt entry point installed in the fragment component; its single method injects a
 * GenreSelectionBottomSheet and is called once from Hilt_GenreSelectionBottomSheet's onAttach.
 */
package com.braredor.tv.ui.categories;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = GenreSelectionBottomSheet.class
)
@GeneratedEntryPoint
public interface GenreSelectionBottomSheet_GeneratedInjector {
  void injectGenreSelectionBottomSheet(GenreSelectionBottomSheet genreSelectionBottomSheet);
}
