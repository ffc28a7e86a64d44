package app.core;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Views of fragment_login that LoginFragment keeps; it fills the fields in onCreateView.
 */
public final class FragmentLoginBinding {
    public Button loginButton;
    public EditText passwordInput;
    public EditText usernameInput;
    public FrameLayout loadingOverlay;
    public TextView textError;
}
