/*
 * Inflates item_profile and finds its name text and its edit and delete buttons. The private
 * constructor makes inflate the only way to get one.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredor.tv.R;

/**
 * Views of one item_profile row.
 */
public final class ProfileItemBinding {
    public final LinearLayout root;
    public final TextView profileName;
    public final Button editButton;
    public final Button deleteButton;

    private ProfileItemBinding(LinearLayout root) {
        this.root = root;
        this.profileName = root.findViewById(R.id.profile_name);
        this.editButton = root.findViewById(R.id.edit_button);
        this.deleteButton = root.findViewById(R.id.delete_button);
    }

    public static ProfileItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast needs item_profile's root to be a LinearLayout. With attachToParent true the
        // inflater would return the parent, so ProfileMenuAdapter passes false.
        return new ProfileItemBinding((LinearLayout) inflater.inflate(R.layout.item_profile, parent, attachToParent));
    }
}
