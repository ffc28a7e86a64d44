/*
 * Submits the login form from the password field's keyboard action. Neither actionId nor the event
 * is checked, so every action submits.
 */
package app.core;

import android.view.KeyEvent;
import android.widget.TextView;

import com.braredor.tv.ui.login.LoginFragment;

/**
 * Kind 0: the keyboard action of LoginFragment's password field submits the form.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int kind;
    public final LoginFragment fragment;

    public EditorActionHandler(int kind, LoginFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        fragment.submitLogin();
        // Returning true marks the action as handled, so the editor does not run its default
        // action.
        return true;
    }
}
