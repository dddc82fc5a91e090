/*
 * Holds one order's data read-only: shop-side address and product details, receiver address and
 * contact, fees, voucher, status, shipper ids and a qrcode string. Every field is private and no
 * method here assigns one, so values come only from field initializers or from code that sets
 * private fields by reflection. It implements Serializable, so a whole order can be written with
 * Java serialization, for example as an Intent extra. Only getTotal_ship_fee transforms its value;
 * every other getter returns the field unchanged.
 */
package dlee.vn.client.shop.managerorder.model;

import dlee.vn.client.base.model.Utils;

import java.io.Serializable;

public class OrderModel implements Serializable{

    /**
     * Starts false and nothing here changes it, so isHeader is false unless the field is written
     * from outside the accessors.
     */
    private boolean header = false;
    public String getCancel_desc() {
        return cancel_desc;
    }

    public String getShip_again_desc() {
        return ship_again_desc;
    }
    /**
     * Starts as an empty string, unlike most String fields here, which start null.
     * getShop_province therefore gives an empty string when nothing overwrites it.
     */
    private String shop_province="";

    private int id;
    private int created_by;
    private int updated_by;
    /**
     * created_at is a long while updated_at is a String, so callers must handle the two fields
     * differently.
     */
    private long created_at;
    private String updated_at;

    public String getReceiver_province() {
        return receiver_province;
    }

    private String shop_address;
    private String shop_phoenix;
    private String shop_district;
    private String shop_address_desc;
    private String shop_phone;
    private String shop_product_type;
    /**
     * Product dimensions and weight are kept as Strings, so callers must parse them before doing
     * any arithmetic.
     */
    private String shop_product_width;
    private String shop_product_height;
    private String shop_product_high;
    private String shop_product_weight;
    private String shop_product_images;
    private String shop_product_note;

    private String cancel_desc;
    private String ship_again_desc;
    private String pay_ship_desc;
    private int pay_ship;
    private String receiver_address;
    private int ship_time_type;
    private String receiver_phoenix;
    private String receiver_district;
    private String receiver_address_desc;
    private String receiver_phone;
    private String receiver_note;
    private String receiver_name;
    /**
     * Fees and the overweight amount are floats, while voucher_amount and order_amount are ints.
     */
    private float ship_fee;
    private String voucher_code;
    private String voucher_id;
    private int voucher_amount;
    private int order_amount;
    private String shipper1_id;
    private String shipper2_id;
    private int order_status;
    private int shop_province_id;
    private int shop_district_id;
    private int shop_phoenix_id;
    private int receiver_district_id;
    private int receiver_province_id;
    private int receiver_phoenix_id;
    /**
     * Read only through getTotal_ship_fee, which returns it formatted rather than as a number.
     */
    private float total_ship_fee;
    private float over_weight_amount;
    private String qrcode;
    /**
     * Also starts as an empty string, matching shop_province.
     */
    private String receiver_province="";
    public int getPay_ship() {
        return pay_ship;
    }

    public String getPay_ship_desc() {
        return pay_ship_desc;
    }

    public String getShop_province() {
        return shop_province;
    }

    public boolean isHeader() {
        return header;
    }

    public int getId() {
        return id;
    }

    public int getCreated_by() {
        return created_by;
    }

    public int getUpdated_by() {
        return updated_by;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getShop_phoenix() {
        return shop_phoenix;
    }

    public String getShop_district() {
        return shop_district;
    }

    public String getShop_address_desc() {
        return shop_address_desc;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public String getShop_product_type() {
        return shop_product_type;
    }

    public String getShop_product_width() {
        return shop_product_width;
    }

    public String getShop_product_height() {
        return shop_product_height;
    }

    public String getShop_product_high() {
        return shop_product_high;
    }

    public String getShop_product_weight() {
        return shop_product_weight;
    }

    public String getShop_product_images() {
        return shop_product_images;
    }

    public String getShop_product_note() {
        return shop_product_note;
    }




    public String getReceiver_address() {
        return receiver_address;
    }

    public String getReceiver_phoenix() {
        return receiver_phoenix;
    }

    public String getReceiver_district() {
        return receiver_district;
    }

    public String getReceiver_address_desc() {
        return receiver_address_desc;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public String getReceiver_note() {
        return receiver_note;
    }

    public float getShip_fee() {
        return ship_fee;
    }

    public String getVoucher_code() {
        return voucher_code;
    }

    public String getVoucher_id() {
        return voucher_id;
    }

    public int getVoucher_amount() {
        return voucher_amount;
    }

    public int getOrder_amount() {
        return order_amount;
    }

    public String getShipper1_id() {
        return shipper1_id;
    }

    public String getShipper2_id() {
        return shipper2_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getQrcode() {
        return qrcode;
    }

    public int getShip_time_type() {
        return ship_time_type;
    }

    public int getShop_province_id() {
        return shop_province_id;
    }

    public int getShop_district_id() {
        return shop_district_id;
    }

    public int getShop_phoenix_id() {
        return shop_phoenix_id;
    }

    public int getReceiver_province_id() {
        return receiver_province_id;
    }

    public int getReceiver_district_id() {
        return receiver_district_id;
    }

    public int getReceiver_phoenix_id() {
        return receiver_phoenix_id;
    }

    public float getOver_weight_amount() {
        return over_weight_amount;
    }

    /**
     * The cast to long drops the fraction toward zero before formatting: 15000.9f becomes 15000
     * before Utils.formatMoneyVND sees it.
     */
    public String getTotal_ship_fee() {
        return Utils.formatMoneyVND((long) total_ship_fee);
    }
    /**
     * receiver_name has no shop-side counterpart field in this class.
     */
    public String getReceiver_name() {
        return receiver_name;
    }
}
