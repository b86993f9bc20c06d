// Stand-in for Kakao's sign-in SDK (no registry serves it).
package com.kakao.usermgmt.response.model;

public class UserAccount {
    private final String email;
    private final String phoneNumber;
    private final Gender gender;
    private final String birthday;
    private final String birthyear;

    /**
     * Kakao fills this from its server's reply; this stub takes the fields directly.
     */
    public UserAccount(String email, String phoneNumber, Gender gender, String birthday, String birthyear) {
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.gender = gender;
        this.birthday = birthday;
        this.birthyear = birthyear;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Gender getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBirthyear() {
        return birthyear;
    }
}
