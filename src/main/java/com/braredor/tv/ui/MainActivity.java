package com.braredor.tv.ui;

import ApplicazioniCR0.ApplicazioniCR;
import ApplicazioniCR0.hidden.Hidden0;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.a;

import com.braredor.tv.data.repository.AuthRepository;
import com.braredor.tv.service.ProfileManager;
import com.braredor.tv.service.SessionManager;
import com.braredor.tv.service.UpdateService;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import app.core.ContinuationImpl;
import core.StartupState;

@AndroidEntryPoint
public final class MainActivity extends Hilt_MainActivity {
    public static final int START_TAB;
    public StartupState startupState;

    @Inject
    public AuthRepository authRepository;

    @Inject
    public ProfileManager profileManager;

    @Inject
    public SessionManager sessionManager;

    @Inject
    public UpdateService updateService;
    public View rootView;

    static {
        // START_TAB is fixed at 0 here, before this class's native methods are registered.
        START_TAB = 0;
        ApplicazioniCR.registerNativesForClass(1, MainActivity.class);
        Hidden0.special_clinit_1_90(MainActivity.class);
    }

    public static final native Object q(MainActivity activity, ContinuationImpl continuation);

    @Override
    public final native void attachBaseContext(Context newBase);

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    public final native ProfileManager r();

    public final native void s();

    public final native void t(View clickedView);

    public final native void u();

    public final native void v(a transaction);
}
