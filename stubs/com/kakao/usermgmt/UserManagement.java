// Stand-in for Kakao's sign-in SDK (no registry serves it).
package com.kakao.usermgmt;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;

import java.util.Map;

public class UserManagement {
    private static final UserManagement instance = new UserManagement();
    private ErrorResult meFailure;

    public static UserManagement getInstance() {
        return instance;
    }

    /** A test's way to make me() fail with this error; null for none. */
    public void setMeFailure(ErrorResult meFailure) {
        this.meFailure = meFailure;
    }

    /**
     * Kakao's SDK fetches the user from its server; this stub answers at once from the session's
     * stored account.
     */
    public void me(MeV2ResponseCallback callback) {
        MeV2Response account = Session.getCurrentSession().getAccount();
        if (account == null) callback.onSessionClosed(new ErrorResult(-401, "session closed"));
        else if (meFailure != null) callback.onFailure(meFailure);
        else callback.onSuccess(account);
    }

    public void requestLogout(LogoutResponseCallback callback) {
        Session.getCurrentSession().close();
        callback.onCompleteLogout();
    }

    public void requestSignup(ApiResponseCallback<Long> callback, Map<String, String> properties) {
        MeV2Response account = Session.getCurrentSession().getAccount();
        if (account == null) {
            callback.onSessionClosed(new ErrorResult(-401, "session closed"));
            return;
        }
        account.signUp();
        callback.onSuccess(account.getId());
    }
}
