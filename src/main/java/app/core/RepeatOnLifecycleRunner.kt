package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Library copy, left out of the build: lifecycle's repeatOnLifecycle entry as the decompiler left
 * it beside AppCoroutines' bodies; nothing in the app calls it.
 */
suspend fun CoroutineScope.runLoadFavorites(owner: LifecycleHost, target: HostAction) {
    withContext(Dispatchers.Main.immediate, HostActionRunner(owner, this, target, null))
}
