// Stand-in for Kakao's sign-in SDK (no registry serves it).
package com.kakao.util;

public enum OptionalBoolean {
    TRUE, FALSE, NONE
}
