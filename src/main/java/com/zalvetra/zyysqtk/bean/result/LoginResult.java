/*
 * Holds a login reply. The status fields come from BaseResult, and Info is one nested object with
 * the user's identifiers, auth key, nickname, VIP flag, image URL and mobile number, each stored
 * exactly as given to its setter.
 */
package com.zalvetra.zyysqtk.bean.result;

public class LoginResult extends BaseResult {


    /**
     * Null until setInfo is called, so callers must check it before reading any user field.
     */
    private InfoBean Info;

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    public static class InfoBean {

        private String UserTableId;
        private String UserId;
        private String AuthKey;
        private String NickName;
        /**
         * IsVIP is an int, not a boolean; it reads 0 when never set, and this class gives no
         * meaning to any other value.
         */
        private int IsVIP;
        private String ImgUrl;
        private String Mobile;

        public String getUserTableId() {
            return UserTableId;
        }

        public void setUserTableId(String UserTableId) {
            this.UserTableId = UserTableId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getAuthKey() {
            return AuthKey;
        }

        public void setAuthKey(String AuthKey) {
            this.AuthKey = AuthKey;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public int getIsVIP() {
            return IsVIP;
        }

        public void setIsVIP(int IsVIP) {
            this.IsVIP = IsVIP;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }
    }


}
