/*
 * Sends a click on the login button to LoginFragment.submitLogin. onClick does not read kind, so
 * every click submits.
 */
package app.core;

import android.view.View;

import com.braredor.tv.ui.login.LoginFragment;

/**
 * Kind 2: LoginFragment's login button submits the form.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final LoginFragment fragment;

    public ClickHandler(int kind, LoginFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.submitLogin();
    }
}
