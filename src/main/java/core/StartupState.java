package core;

/**
 * Where MainActivity's start has got to.
 */
public enum StartupState {
    LOADING,
    LOGIN_REQUIRED,
    PROFILE_REQUIRED,
    READY
}
