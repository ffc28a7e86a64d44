/*
 * Handles a profile chosen in the profile menu, typed as a one-argument Kotlin function that takes
 * a ProfileEntity and returns Unit. The kind fixed at construction selects switching, renaming or
 * deleting. Switching and deleting open a confirmation dialog whose positive button runs a
 * ProfileAction, while renaming opens a dialog with a text field. Cancel buttons have no listener,
 * so they only close the dialog.
 */
package app.core;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Toast;

import com.braredor.tv.data.database.ProfileEntity;
import com.braredor.tv.ui.profile.ProfileMenuFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileActionHandler implements Function1 {
   public final int kind;
   public final ProfileMenuFragment fragment;

   public ProfileActionHandler(ProfileMenuFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object o) {
      // Any argument that is not a ProfileEntity fails here with ClassCastException.
      ProfileEntity profile = (ProfileEntity) o;
      switch (this.kind) {
         case 0: {
            // Switch profile, unless the selected one is already active
            String profileId = profile.getProfileId();
            // areEqual treats two null IDs as equal, so no dialog opens in that case.
            if (!Intrinsics.areEqual(profileId, fragment.getViewModel().activeProfileId.getValue())) {
               String profileName = profile.getProfileName();
               // The switch passes ProfileAction kind 1 to DialogActionListener kind 1; the delete
               // path pairs kinds 0 and 2.
               ProfileAction action = new ProfileAction(fragment, profile, 1);
               new AlertDialog.Builder(fragment.requireActivity()).setTitle("Cambia Profilo")
                     .setMessage("Vuoi passare al profilo \"" + profileName
                     + "\"? L'app verr\u00e0 riavviata.").setPositiveButton("Cambia", new DialogActionListener(1, action))
                     .setNegativeButton("Annulla", null).show();
            }
            return Unit.INSTANCE;
         }
         case 1: {
            // Rename profile
            String profileId = profile.getProfileId();
            String profileName = profile.getProfileName();
            EditText input = new EditText(fragment.requireActivity());
            input.setText(profileName);
            // Selecting the prefilled name means typing replaces it rather than appending to it.
            input.selectAll();
            new AlertDialog.Builder(fragment.requireActivity()).setTitle("Modifica Profilo")
                  .setMessage("Modifica il nome del profilo:").setView(input)
                  .setPositiveButton("Salva", new ProfileRenameListener(input, profileName, fragment, profileId))
                  .setNegativeButton("Annulla", null).show();
            return Unit.INSTANCE;
         }
         default: {
            // Delete profile; the default profile cannot be deleted
            boolean isDefault = profile.isDefault();
            // The default profile gets a short toast and no dialog.
            if (isDefault) {
               Toast.makeText(fragment.getContext(), "Non puoi eliminare il profilo predefinito", Toast.LENGTH_SHORT).show();
            } else {
               String profileName = profile.getProfileName();
               ProfileAction action = new ProfileAction(fragment, profile, 0);
               new AlertDialog.Builder(fragment.requireActivity()).setTitle("Elimina Profilo")
                     .setMessage("Sei sicuro di voler eliminare il profilo \"" + profileName
                     + "\"? Questa azione non pu\u00f2 essere annullata.")
                     .setPositiveButton("Elimina", new DialogActionListener(2, action)).setNegativeButton("Annulla", null).show();
            }
            return Unit.INSTANCE;
         }
      }
   }
}
