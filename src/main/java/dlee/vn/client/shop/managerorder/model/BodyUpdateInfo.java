/*
 * Request body carrying an access token with name, shop, contact and address fields and three int
 * ids. Every field is set once by the single constructor, which takes them in declaration order.
 * Only the token has a getter here.
 */
package dlee.vn.client.shop.managerorder.model;

public class BodyUpdateInfo {

    private String access_token;


    private String fullname;
    private String shop_name;
    private String email;
    private String phone;
    private String address;
    private String address_desc;
    private int province_id;
    private int district_id;
    private int phoenix_id;

    public BodyUpdateInfo(String access_token,String fullname, String shop_name, String email, String phone, String address, String address_desc, int province_id, int district_id, int phoenix_id) {
        this.access_token = access_token;
        this.fullname = fullname;
        this.shop_name = shop_name;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.address_desc = address_desc;
        this.province_id = province_id;
        this.district_id = district_id;
        this.phoenix_id = phoenix_id;
    }

    public String getAccess_token() {
        return access_token;
    }
}
