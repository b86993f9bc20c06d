// Stand-in for Kakao's sign-in SDK (no registry serves it).
package com.kakao.usermgmt.response.model;

public enum Gender {
    MALE, FEMALE
}
