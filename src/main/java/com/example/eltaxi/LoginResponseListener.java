/*
 * Bundles Volley success and error callbacks with an SMS code callback for Login. Each callback
 * forwards to a static Login method along with the instance, and each mode picks one handler per
 * callback kind.
 */
package com.example.eltaxi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LoginResponseListener implements Response.ErrorListener, Response.Listener, SmsReceiver.SmsListener {
    public final int mode;
    public final Login login;

    public LoginResponseListener(Login login, int mode) {
        this.mode = mode;
        this.login = login;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Error cases: modes 0, 3 and 6 have their own handlers. Every other mode, 1, 2, 5 and 7
        // included, reports to onCityRequestError.
        switch (mode) {
            case 0:
                Login.onCheckUserError(login, error);
                break;
            case 3:
                Login.onSendVerificationCodeError(login, error);
                break;
            case 6:
                Login.onRegisterUserError(login, error);
                break;
            default:
                Login.onCityRequestError(login, error);
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        // Success cases use modes 1, 2, 5 and 7. Every other mode, 0, 3 and 6 included, goes to
        // onCheckUserResponse, and every branch casts the response to String.
        switch (mode) {
            case 1:
                Login.onCityResponse(login, (String) response);
                break;
            case 2:
                Login.onNominatimResponse(login, (String) response);
                break;
            case 5:
                Login.onRegisterUserResponse(login, (String) response);
                break;
            case 7:
                Login.onSendVerificationCodeResponse(login, (String) response);
                break;
            default:
                Login.onCheckUserResponse(login, (String) response);
                break;
        }
    }

    @Override
    public void onCodeReceived(String code) {
        // Ignores the mode, so every instance forwards a received code the same way.
        Login.onSmsReceived(login, code);
    }
}
