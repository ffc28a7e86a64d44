package com.braredor.tv.ui;

import ApplicazioniCR0.ApplicazioniCR;
import ApplicazioniCR0.hidden.Hidden0;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.core.ContextAvailableListener;
import app.core.ViewModelFactory;

/**
 * Base of MainActivity. componentManager is volatile and is paired with componentManagerLock, and
 * injected starts false.
 */
public abstract class Hilt_MainActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    static {
        // Native methods of this class are registered when the class loads. Every method body
        // below is native, so this must happen before any of them is called.
        ApplicazioniCR.registerNativesForClass(0, Hilt_MainActivity.class);
        Hidden0.special_clinit_0_70(Hilt_MainActivity.class);
    }

    /**
     * The listener is registered in the constructor so it is in place before the activity's
     * context becomes available.
     */
    public Hilt_MainActivity() {
        i(new ContextAvailableListener(this, 2));
    }

    @Override
    public final native ViewModelFactory a();

    @Override
    public final native GeneratedComponentManager componentManager();

    @Override
    public final native Object generatedComponent();

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public final native void onDestroy();

    public final native ActivityComponentManager p();
}
