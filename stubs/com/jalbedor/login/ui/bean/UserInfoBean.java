// Stand-in for the maker's sign-in library: the user-info answer of the user service,
// {"detail":{"TokenExpired":"yyyy/MM/dd HH:mm:ss","VIPExpired":"yyyy/MM/dd HH:mm:ss"}}.
package com.jalbedor.login.ui.bean;

public class UserInfoBean {
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    public static class Detail {
        private String TokenExpired;
        private String VIPExpired;

        public String getTokenExpired() {
            return TokenExpired;
        }

        public String getVIPExpired() {
            return VIPExpired;
        }
    }
}
