// Stand-in for the maker's sign-in module: there is no sign-in server, so requests fail.
package com.viterbibi.module_user.model;

import android.content.Context;

import com.viterbi.modulenet.listener.TokenErrorBackListener;
import com.viterbibi.module_user.entity.UserInfoEntity;

public class RequestInfoModel {

    public static void getUserInfo(Context context, String token, TokenErrorBackListener<UserInfoEntity> listener) {
        listener.onFailed("no sign-in server");
    }
}
