// Stand-in for Kakao's sign-in SDK (no registry serves it).
package com.kakao.usermgmt.callback;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;

public abstract class MeV2ResponseCallback extends ApiResponseCallback<MeV2Response> {
    @Override
    public void onNotSignedUp() {
    }
}
