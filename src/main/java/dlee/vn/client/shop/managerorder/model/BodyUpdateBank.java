/*
 * Request body carrying an access token and bank account details. All five fields are set only by
 * the constructor, and only the token has a getter here.
 */
package dlee.vn.client.shop.managerorder.model;

public class BodyUpdateBank {

    private String access_token;
    private String bank_number;
    private String bank_name;
    private String bank_branch;
    private String bank_account_name;

    public BodyUpdateBank(String access_token,String bank_number, String bank_name, String bank_branch, String bank_account_name) {
        this.access_token = access_token;
        this.bank_number = bank_number;
        this.bank_name = bank_name;
        this.bank_branch = bank_branch;
        this.bank_account_name = bank_account_name;
    }

    public String getAccess_token() {
        return access_token;
    }
}
