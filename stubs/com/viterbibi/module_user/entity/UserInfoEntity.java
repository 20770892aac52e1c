// Stand-in for the maker's sign-in module: a signed-in user's data.
package com.viterbibi.module_user.entity;

public class UserInfoEntity {
    private String token;
    private UserInfo userInfo;

    public String getToken() {
        return token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
