package com.braredor.tv.ui.search;

import com.braredor.tv.data.repository.MediaRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.core.BF;
import app.core.Do;
import app.core.Gg;
import app.core.InstallCoroutine;
import app.core.QF;
import app.core.SuccessState;
import app.core.gK;
import app.core.uc;
import app.core.uz;
import app.core.yw;

@HiltViewModel
public final class SearchViewModel extends gK {
    public final MediaRepository repository;
    public final BF searchState;
    public final uz uiState;

    @Inject
    public SearchViewModel(MediaRepository repository) {
        Do.i(repository, "repository");
        this.repository = repository;
        // This initial value is also what search() restores for queries that QF.f0 accepts.
        this.searchState = uc.e(new SuccessState(Gg.b, null));
        this.uiState = new uz(this.searchState);
    }

    public final void search(String query) {
        // When QF.f0 accepts the query, state resets directly and no coroutine starts.
        if (QF.f0(query)) {
            SuccessState newValue = new SuccessState(Gg.b, null);
            this.searchState.h(newValue);
            return;
        }
        // All other queries launch work in the yw.z(this) scope.
        uc.I(
                yw.z(this),
                null,
                new InstallCoroutine(this, query, null, 9),
                3);
    }
}
