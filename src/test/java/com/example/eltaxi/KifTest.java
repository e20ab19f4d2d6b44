package com.example.eltaxi;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class KifTest extends AppTest {

    private void showsBalanceOf(String phone) {
        signIn(phone);
        Kif kif = Robolectric.buildActivity(Kif.class).setup().get();
        assertShows(Backend.store().user(phone).s("balance"), kif.findViewById(R.id.txtmojodi));
    }

    @Test
    public void showsTheBalanceTheBackendHoldsForTheSignedInUser() {
        showsBalanceOf("09120000001");
        showsBalanceOf("09120000002");
    }
}
