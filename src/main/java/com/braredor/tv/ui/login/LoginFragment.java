/*
 * Drives the login screen. onCreateView binds the required views into binding, and onViewCreated
 * wires the button and input listeners and launches a coroutine on the lifecycle scope.
 * submitLogin trims and checks both fields, then either writes an error state into LoginViewModel
 * or launches the login coroutine in the view model's scope. The view model comes from
 * viewModelDelegate, so it is created on first use and reused after that. setLoading and hideError
 * change the bound views, and like the rest they need binding to be set.
 */
package com.braredor.tv.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import com.braredor.tv.R;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.core.ClickHandler;
import app.core.DefaultFactoryProducer;
import app.core.EditorActionHandler;
import app.core.FocusHandler;
import app.core.LazyHolder;
import app.core.LazyProvider;
import app.core.LoginError;
import app.core.LoginCoroutine;
import app.core.ScreenStateCoroutine;
import app.core.ProviderLambda;
import app.core.FragmentLoginBinding;

/**
 * Login screen. binding is set in onCreateView and cleared in onDestroyView, so every method
 * that reads binding must run between those two.
 */
@AndroidEntryPoint
public final class LoginFragment extends Hilt_LoginFragment {

  public FragmentLoginBinding binding;

  /**
   * Resolved on the first getValue call, then cached by ViewModelLazy for later calls.
   */
  public final ViewModelLazy viewModelDelegate;

  public LoginFragment() {
    LazyProvider ownerProvider = new LazyProvider(11, this);
    Lazy ownerLazy = LazyKt.lazy(new LazyProvider(12, ownerProvider));
    KClass viewModelClass = Reflection.getOrCreateKotlinClass(LoginViewModel.class);
    ProviderLambda storeProducer = new ProviderLambda(ownerLazy, 8);
    ProviderLambda extrasProducer = new ProviderLambda(ownerLazy, 9);
    DefaultFactoryProducer factoryProducer = new DefaultFactoryProducer(this, ownerLazy, 4);
    // ViewModelLazy takes the store, factory and extras producers. All three are built on the same
    // ownerLazy, so the owner is resolved once and shared.
    viewModelDelegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
  }

  /** Shows or hides the loading overlay and disables the inputs while it is shown. */
  public static final void setLoading(LoginFragment fragment, boolean loading) {
    // While loading, the button and both inputs are disabled, so no second submit can start.
    FragmentLoginBinding binding = fragment.binding;
    binding.loadingOverlay.setVisibility(loading ? View.VISIBLE : View.GONE);
    boolean enabled = !loading;
    binding.loginButton.setEnabled(enabled);
    binding.usernameInput.setEnabled(enabled);
    binding.passwordInput.setEnabled(enabled);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    // This needs binding, set once onCreateView has inflated the layout. Both inputs get focus
    // handlers, and the password field also submits from the keyboard action.
    binding.loginButton.setOnClickListener(new ClickHandler(2, this));
    binding.passwordInput.setOnEditorActionListener(new EditorActionHandler(0, this));
    binding.usernameInput.setOnFocusChangeListener(new FocusHandler(this, 0));
    binding.passwordInput.setOnFocusChangeListener(new FocusHandler(this, 1));
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenStateCoroutine(this, 0));
    }

  public final void submitLogin() {
    Editable usernameText = binding.usernameInput.getText();
    String usernameRaw;
    String username;
    // A null Editable falls back to an empty string; otherwise surrounding spaces are stripped, so
    // "  alice " becomes "alice".
    if (usernameText == null || (usernameRaw = usernameText.toString()) == null || (username = StringsKt.trim((CharSequence) usernameRaw).toString()) == null) {
      username = "";
    }
    Editable passwordText = binding.passwordInput.getText();
    String passwordRaw;
    String password;
    // The password is trimmed the same way, so leading or trailing spaces typed into it are
    // dropped before submission.
    if (passwordText == null || (passwordRaw = passwordText.toString()) == null || (password = StringsKt.trim((CharSequence) passwordRaw).toString()) == null) {
      password = "";
    }
    LoginViewModel viewModel = (LoginViewModel) viewModelDelegate.getValue();
    // isBlank holds for empty or whitespace-only text. For example, a username of "   " trims to
    // "" and takes the error branch, so no coroutine starts.
    if (StringsKt.isBlank(username) || StringsKt.isBlank(password)) {
      // The error goes straight into the view model's state flow. stateFlow is the same object, so
      // any collector of either sees the new value.
      viewModel.state.setValue(new LoginError("Inserisci username e password"));
    } else {
      // Launched in the view model's scope rather than the fragment's, so the request is tied to
      // the view model and outlives the view being destroyed.
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginCoroutine(viewModel, username, password, 3));
    }
  }

  public final void hideError() {
    binding.textError.setVisibility(View.GONE);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_login, viewGroup, false);
    // viewId always holds the id currently being looked up, so when a lookup returns null the
    // exception below names the first missing view.
    int viewId = R.id.btn_login;
    Button button = view.findViewById(R.id.btn_login);
    if (button != null) {
      viewId = R.id.input_password;
      EditText editText = view.findViewById(R.id.input_password);
      if (editText != null) {
        viewId = R.id.input_username;
        EditText editText1 = view.findViewById(R.id.input_username);
        if (editText1 != null) {
          viewId = R.id.loading_overlay;
          FrameLayout frameLayout = view.findViewById(R.id.loading_overlay);
          if (frameLayout != null) {
            viewId = R.id.login_card;
            CardView cardView = view.findViewById(R.id.login_card);
            // login_card and login_logo must be present for the binding to succeed, but neither is
            // stored in it.
            if (cardView != null) {
              viewId = R.id.login_logo;
              ImageView imageView = view.findViewById(R.id.login_logo);
              if (imageView != null) {
                viewId = R.id.text_error;
                TextView textView = view.findViewById(R.id.text_error);
                if (textView != null) {
                  // The layout root must be a FrameLayout, or this cast throws; it is the view
                  // handed back to the fragment.
                  FrameLayout frameLayout1 = (FrameLayout) view;
                  FragmentLoginBinding layoutBinding = new FragmentLoginBinding(0);
                  layoutBinding.loginButton = button;
                  layoutBinding.passwordInput = editText;
                  layoutBinding.usernameInput = editText1;
                  layoutBinding.loadingOverlay = frameLayout;
                  layoutBinding.textError = textView;
                  binding = layoutBinding;
                  return frameLayout1;
                }
              }
            }
          }
        }
      }
    }
    // If input_username is absent, for example, viewId equals R.id.input_username here and the
    // message carries its resource name.
    String missingId = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final void onDestroyView() {
    // The superclass call comes first. binding is cleared so the destroyed views
    // are not held. After this, setLoading, submitLogin and hideError would throw.
    super.onDestroyView();
    binding = null;
  }
}
