// Stand-in for Kakao's sign-in SDK (no registry serves it).
package com.kakao.auth;

import android.content.Intent;

import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.List;

/** The one Kakao session; open(...) plays Kakao's own login screen. */
public class Session {
    private static final Session current = new Session();
    private final List<ISessionCallback> callbacks = new ArrayList<>();
    private MeV2Response account;

    public static Session getCurrentSession() {
        return current;
    }

    public void addCallback(ISessionCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    /** The login screen's answer: an account signs in, or none when the user cancelled. */
    public void open(MeV2Response account) {
        this.account = account;
        for (ISessionCallback callback : new ArrayList<>(callbacks)) {
            if (account != null) callback.onSessionOpened();
            else callback.onSessionOpenFailed(new KakaoException("login cancelled"));
        }
    }

    public void close() {
        account = null;
    }

    public MeV2Response getAccount() {
        return account;
    }

    public boolean checkAndImplicitOpen() {
        if (account == null) return false;
        for (ISessionCallback callback : new ArrayList<>(callbacks)) callback.onSessionOpened();
        return true;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
