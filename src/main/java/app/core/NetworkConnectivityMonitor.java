/*
 * One class serving three unrelated roles, each selected by a constructor that decides what the
 * three Object fields hold. With a ServiceSupplier it tracks network connectivity through register
 * and unregister. With a table count it keeps per-table observer counts, which addTables and
 * removeTables adjust and getTableStateChanges reports. With a DiskCache and CacheEntry it acts as
 * the entry's editor through abort and getFile. Calling a method from another role throws
 * ClassCastException.
 */
package app.core;

import android.net.ConnectivityManager;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Shared holder whose fields depend on the constructor used: a network connectivity monitor, a
 * disk cache editor, or a per-table observer counter.
 */
public final class NetworkConnectivityMonitor
		implements ConnectivityMonitor {
	public final Object context;
	/**
	 * In the connectivity role it records whether an active network existed at register time. In
	 * the table role it is the pending-change flag, set by add or remove and cleared by
	 * getTableStateChanges.
	 */
	public boolean isConnected;
	public final Object pluginRegistry;
	public final Object networkCallback;

	public NetworkConnectivityMonitor(
			ServiceSupplier context,
			ChangeListener pluginRegistry
	) {
		// The callback is given this monitor so that network changes can reach it; register and
		// unregister must receive this same instance.
		this.networkCallback = new NetworkCallbackRegistry(this);
		this.context = context;
		this.pluginRegistry = pluginRegistry;
	}

	public NetworkConnectivityMonitor(int tableCount) {
		this.pluginRegistry = new long[tableCount];
		this.context = new boolean[tableCount];
		this.networkCallback = new int[tableCount];
	}

	public NetworkConnectivityMonitor(DiskCache cache, CacheEntry entry) {
		this.networkCallback = cache;
		this.pluginRegistry = entry;
		// A readable entry needs no written-flags array, so context stays null. Otherwise it gets
		// one flag per cache value.
		this.context = entry.readable ? null : new boolean[cache.valueCount];
	}

	@Override
	public boolean register() {
		ServiceSupplier supplier = (ServiceSupplier) this.context;
		boolean connected = true;
		// Connected is assumed unless getActiveNetwork returns null, and it is set before the
		// callback is registered.
		if (((ConnectivityManager) supplier.get()).getActiveNetwork() == null) {
			connected = false;
		}
		this.isConnected = connected;
		try {
			ConnectivityCompat.registerNetworkCallback(
					(ConnectivityManager) supplier.get(), (NetworkCallbackRegistry) this.networkCallback);
			return true;
		} catch (
				RuntimeException e) {
			Log.isLoggable("ConnectivityMonitor", 5);
			return false;
		}
	}

	@Override
	public void unregister() {
		((ConnectivityManager) ((ServiceSupplier) this.context).get())
				.unregisterNetworkCallback((NetworkCallbackRegistry) this.networkCallback);
	}

	/** Ends this edit without committing it. */
	public void abort() throws IOException {
		// Passing false to completeEdit finishes this edit without committing its files.
		DiskCache.completeEdit((DiskCache) networkCallback, this, false);
	}

	public File getFile() {
		File file;
		synchronized ((DiskCache) networkCallback) {
			CacheEntry entry = (CacheEntry) this.pluginRegistry;
			// Only the entry's current editor may obtain the file; a stale or replaced editor
			// throws IllegalStateException.
			if (entry.currentEditor != this) {
				throw new IllegalStateException();
			}
			if (!entry.readable) {
				((boolean[]) context)[0] = true;
			}
			// Always hands out the first dirty file. It marks index 0 as written for an entry that
			// is not yet readable, and it creates the cache directory so the caller can write the
			// file.
			file = entry.dirtyFiles[0];
			((DiskCache) networkCallback).directory.mkdirs();
		}
		return file;
	}

	/**
	 * Returns per-table changes since the last call (0 unchanged, 1 now observed, 2 no longer
	 * observed), or null when nothing changed.
	 */
	public int[] getTableStateChanges() {
		synchronized (this) {
			if (isConnected) {
				long[] counts = (long[]) this.pluginRegistry;
				int index = 0;
				// Example: counts {2, 0} with previous states {false, true} yield changes {1, 2},
				// and the states become {true, false}.
				for (long count : counts) {
					int next = index + 1;
					int state = 1;
					boolean observed = count > 0L;
					boolean[] states = (boolean[]) this.context;
					if (observed != states[index]) {
						int[] changes = (int[]) this.networkCallback;
						if (!observed) {
							state = 2;
						}
						changes[index] = state;
					} else {
						((int[]) this.networkCallback)[index] = 0;
					}
					states[index] = observed;
					index = next;
				}
				isConnected = false;
				// A copy is returned so callers cannot alter the shared change buffer that later
				// calls overwrite.
				return (int[]) ((int[]) this.networkCallback).clone();
			}
		}
		return null;
	}

	public boolean addTables(int... tableIds) {
		NullChecks.checkNotNullParameter(tableIds, "tableIds");
		boolean changed;
		synchronized (this) {
			changed = false;
			for (int tableId : tableIds) {
				// Post-increment: only a count going from 0 to 1 reports a change. A table listed
				// twice in one call is counted twice, and an ID outside 0 to tableCount-1 throws
				// ArrayIndexOutOfBoundsException.
				if (((long[]) pluginRegistry)[tableId]++ == 0L) {
					changed = true;
					isConnected = true;
				}
			}
		}
		return changed;
	}

	public boolean removeTables(int... tableIds) {
		NullChecks.checkNotNullParameter(tableIds, "tableIds");
		boolean changed;
		synchronized (this) {
			changed = false;
			for (int tableId : tableIds) {
				// Only a count dropping from 1 to 0 reports a change. Removing a table whose count
				// is already 0 drives the count negative.
				if (((long[]) pluginRegistry)[tableId]-- == 1L) {
					changed = true;
					isConnected = true;
				}
			}
		}
		return changed;
	}
}
