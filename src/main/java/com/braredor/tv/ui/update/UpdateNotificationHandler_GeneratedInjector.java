/*
 * Declares the Hilt entry point that injects UpdateNotificationHandler's fields from the fragment
 * component. The Hilt base class casts its generated component to this interface on attach.
 */
package com.braredor.tv.ui.update;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = UpdateNotificationHandler.class)
public interface UpdateNotificationHandler_GeneratedInjector {
    // Called at most once per fragment instance, guarded by the base class's injected flag.
    void injectUpdateNotificationHandler(UpdateNotificationHandler updateNotificationHandler);
}
