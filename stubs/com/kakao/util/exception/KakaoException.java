// Stand-in for Kakao's sign-in SDK (no registry serves it).
package com.kakao.util.exception;

public class KakaoException extends RuntimeException {
    public KakaoException(String message) {
        super(message);
    }
}
