// Stand-in for Kakao's sign-in SDK (no registry serves it).
package com.kakao.usermgmt.callback;

public abstract class LogoutResponseCallback {
    public abstract void onCompleteLogout();
}
