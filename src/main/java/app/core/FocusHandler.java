package app.core;

import android.view.View;

import com.braredor.tv.ui.login.LoginFragment;

/**
 * Kind 0 (username) and 1 (password): focusing a field of LoginFragment hides the last error.
 */
public final class FocusHandler implements View.OnFocusChangeListener {
    public final LoginFragment fragment;
    public final int kind;

    public FocusHandler(LoginFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            fragment.hideError();
        }
    }
}
