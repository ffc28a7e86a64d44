package app.core

import com.braredor.tv.data.database.ProfileEntity

// Results ProfileMenuViewModel posts after its LoadingState.

class ProfilesLoaded(@JvmField val profiles: List<ProfileEntity>)

/** The chosen profile is now the current one; the start runs again with it. */
object ProfileSwitched

class ProfileMenuError(@JvmField val message: String)
