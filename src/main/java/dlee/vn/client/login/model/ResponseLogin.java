/*
 * Holds the server's reply to a login, plus fields the app can set: username, password and the
 * kind of login. The nested Data object carries the account profile, such as shop, address, bank
 * details, balance, account type and access token. Data exposes its fields only through getters.
 * LoginPresenter sets the login kind, saves the whole object under DATA_LOGIN and decides from
 * Data's type whether the user may enter.
 */
package dlee.vn.client.login.model;

import dlee.vn.client.base.model.BaseDataResponse;

public class ResponseLogin extends BaseDataResponse {
    private Data data;
    private String userName;
    private String passWord;
    private int typeLogin;//0: account login, otherwise the social login type

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    /**
     * LoginPresenter sets this before saving: 0 after an account login, or the provider type after
     * a social login.
     */
    public void setTypeLogin(int typeLogin) {
        this.typeLogin = typeLogin;
    }

    public int getTypeLogin() {
        return typeLogin;
    }

    /**
     * Non-static inner class, so each Data instance is tied to an enclosing ResponseLogin; it has
     * getters but no setters.
     */
    public class Data {
        /**
         * username and phone start as empty strings rather than null when nothing else sets them;
         * the other strings start as null.
         */
        private String username = "";
        private String shop_name;
        private String city;		//thành phố
        private String district;	//quận (huyện)
        private String phoenix;		//phường(xã)
        private String fullname;
        private String address_desc;//Địa chỉ chi tiết
        private String address;
        private String phone = "";
        private String email;
        private String avatar;
        private int province_id;	//tỉnh thành phố
        private int district_id;	//quận (huyện)
        private int phoenix_id;		//phường (xã)
        /**
         * LoginPresenter lets only type 1 into the shop screen; any other value leaves the user on
         * the login screen with a message.
         */
        private int type;       //1 bên bán hàng
        private String bank_number;     //Số
        private String bank_name;       //Tên ngân hàng
        private String bank_branch;     //Chi nhánh ngân hàng
        private String bank_account_name;   //Chủ tài khoản
        private String access_token;
        private int balance;    //Tổng Tiền

        public String getFullname() {
            return fullname;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getPhoenix() {
            return phoenix;
        }

        public String getAddress_desc() {
            return address_desc;
        }

        public String getAddress() {
            return address;
        }

        public int getProvince_id() {
            return province_id;
        }

        public int getDistrict_id() {
            return district_id;
        }

        public int getPhoenix_id() {
            return phoenix_id;
        }

        public String getBank_number() {
            return bank_number;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_branch() {
            return bank_branch;
        }

        public String getBank_account_name() {
            return bank_account_name;
        }

        public int getBalance() {
            return balance;
        }

        public int getType() {
            return type;
        }

        public String getAccess_token() {
            return access_token;
        }

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
