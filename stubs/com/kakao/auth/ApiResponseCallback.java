// Stand-in for Kakao's sign-in SDK (no registry serves it).
package com.kakao.auth;

import com.kakao.network.ErrorResult;

public abstract class ApiResponseCallback<T> {
    public abstract void onNotSignedUp();

    public abstract void onSuccess(T result);

    public abstract void onFailure(ErrorResult errorResult);

    public abstract void onSessionClosed(ErrorResult errorResult);
}
