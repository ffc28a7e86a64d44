package app.core;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Views of fragment_login that LoginFragment keeps; it fills the fields in onCreateView. kind is 0,
 * the login layout.
 */
public final class FragmentLoginBinding {
    public final int kind;
    public Button loginButton;
    public EditText passwordInput;
    public EditText usernameInput;
    public FrameLayout loadingOverlay;
    public TextView textError;

    public FragmentLoginBinding(int kind) {
        this.kind = kind;
    }
}
