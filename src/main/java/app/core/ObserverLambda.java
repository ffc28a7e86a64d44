/*
 * Applies each ProfileMenuViewModel result to ProfileMenuFragment's binding. The spinner follows
 * LoadingState. A loaded list goes to the menu adapter together with the current profile id. A
 * switch restarts the startup through MainActivity, and an error appears as a long toast.
 */
package app.core;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.braredor.tv.data.database.ProfileEntity;
import com.braredor.tv.ui.MainActivity;
import com.braredor.tv.ui.profile.ProfileMenuFragment;

import java.util.List;

/**
 * Kind 9: renders ProfileMenuViewModel's result in ProfileMenuFragment.
 */
public final class ObserverLambda implements Observer<Object> {
    public final int kind;
    public final ProfileMenuFragment fragment;

    public ObserverLambda(int kind, ProfileMenuFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object result) {
        FragmentProfileMenuBinding binding = fragment.binding;
        // The progress shows only while loading.
        binding.loadingProgressBar.setVisibility(result instanceof LoadingState ? View.VISIBLE : View.GONE);
        if (result instanceof ProfilesLoaded) {
            List<ProfileEntity> profiles = ((ProfilesLoaded) result).profiles;
            String currentProfileId = fragment.getViewModel().activeProfileId.getValue();
            // currentProfileId is set before submitList, so rows bound from this list already mark
            // the current profile.
            fragment.profileMenuAdapter.currentProfileId = currentProfileId;
            fragment.profileMenuAdapter.submitList(profiles);
            // Every profile with a matching id sets the name, so with duplicate ids the last one
            // wins. With no match, or a null current id, the name shown stays as it was.
            for (ProfileEntity profile : profiles) {
                if (profile.getProfileId().equals(currentProfileId)) {
                    binding.currentProfileName.setText(profile.getProfileName());
                }
            }
        } else if (result instanceof ProfileSwitched) {
            // The cast requires the fragment to be hosted in MainActivity.
            AppCoroutinesKt.restartStartup((MainActivity) fragment.requireActivity());
        } else if (result instanceof ProfileMenuError) {
            Toast.makeText(fragment.requireContext(), ((ProfileMenuError) result).message, Toast.LENGTH_LONG).show();
        }
    }
}
