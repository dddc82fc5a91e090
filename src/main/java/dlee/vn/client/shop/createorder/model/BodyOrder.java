/*
 * Holds order data as paired groups of location and contact fields, package details, and payment
 * values. Being Serializable, it can be placed in a Bundle or Intent extra. Most fields have a
 * getter and a setter. access_token, order_id and pay_ship can only be set.
 */
package dlee.vn.client.shop.createorder.model;

import java.io.Serializable;

public class BodyOrder implements Serializable {
	/**
	 * Write-only: setAccess_token sets it and no getter reads it.
	 */
	private String access_token;

	/**
	 * Stays 0 unless setOrder_id is called; no getter reads it.
	 */
	private int order_id = 0;

	/**
	 * Fields with the s_ prefix hold three int location ids, an address with a description, and a
	 * phone number.
	 */
	private int s_province_id;
	private int s_district_id;
	private int s_phoenix_id;
	private String s_address;
	private String s_address_desc;
	private String s_phone;

	/**
	 * The r_ group repeats the s_ structure and adds a name and a note.
	 */
	private int r_province_id;
	private int r_district_id;
	private int r_phoenix_id;
	private String r_address;
	private String r_address_desc;
	private String r_phone;
	private String r_name;
  private String r_note;

  public void setR_name(String r_name) {
    this.r_name = r_name;
  }

  public String getR_name() {
    return r_name;
  }

  public void setOrder_id(int order_id) {
    this.order_id = order_id;
  }

  public void setAccess_token(String access_token) {
    this.access_token = access_token;
  }

  public String getR_note() {
    return r_note;
  }

  public void setR_note(String r_note) {
    this.r_note = r_note;
  }

  /**
   * The p_ package type is a free string, not a numeric code.
   */
  private String p_type;


	/**
	 * The three dimensions are whole ints. The weight alone is a double, so it can hold fractional
	 * values.
	 */
	private	int p_height;
	private	int p_width;
	private	int p_high;
	private double p_weight;
	private String p_note;

	/**
	 * Voucher code, order amount and ship type each have a getter and a setter.
	 */
	private String voucher_code;
	private int order_amount;
	private int ship_type;
	/**
	 * Like access_token and order_id, pay_ship has only a setter.
	 */
	private int pay_ship;

	public int getS_province_id() {
		return s_province_id;
	}

	public void setS_province_id(int s_province_id) {
		this.s_province_id = s_province_id;
	}

	public int getS_district_id() {
		return s_district_id;
	}

	public void setS_district_id(int s_district_id) {
		this.s_district_id = s_district_id;
	}

	public int getS_phoenix_id() {
		return s_phoenix_id;
	}

	public void setS_phoenix_id(int s_phoenix_id) {
		this.s_phoenix_id = s_phoenix_id;
	}

	public String getS_address() {
		return s_address;
	}

	public void setS_address(String s_address) {
		this.s_address = s_address;
	}

	public String getS_address_desc() {
		return s_address_desc;
	}

	public void setS_address_desc(String s_address_desc) {
		this.s_address_desc = s_address_desc;
	}

	public String getS_phone() {
		return s_phone;
	}

	public void setS_phone(String s_phone) {
		this.s_phone = s_phone;
	}

	public int getR_province_id() {
		return r_province_id;
	}

	public void setR_province_id(int r_province_id) {
		this.r_province_id = r_province_id;
	}

	public int getR_district_id() {
		return r_district_id;
	}

	public void setR_district_id(int r_district_id) {
		this.r_district_id = r_district_id;
	}

	public int getR_phoenix_id() {
		return r_phoenix_id;
	}

	public void setR_phoenix_id(int r_phoenix_id) {
		this.r_phoenix_id = r_phoenix_id;
	}

	public String getR_address() {
		return r_address;
	}

	public void setR_address(String r_address) {
		this.r_address = r_address;
	}

	public String getR_address_desc() {
		return r_address_desc;
	}

	public void setR_address_desc(String r_address_desc) {
		this.r_address_desc = r_address_desc;
	}

	public String getR_phone() {
		return r_phone;
	}

	public void setR_phone(String r_phone) {
		this.r_phone = r_phone;
	}

	public String getP_type() {
		return p_type;
	}

	public void setP_type(String p_type) {
		this.p_type = p_type;
	}

	public int getP_height() {
		return p_height;
	}

	public void setP_height(int p_height) {
		this.p_height = p_height;
	}

	public int getP_width() {
		return p_width;
	}

	public void setP_width(int p_width) {
		this.p_width = p_width;
	}

	public int getP_high() {
		return p_high;
	}

	public void setP_high(int p_high) {
		this.p_high = p_high;
	}

	public double getP_weight() {
		return p_weight;
	}

	public void setP_weight(double p_weight) {
		this.p_weight = p_weight;
	}

	public String getP_note() {
		return p_note;
	}

	public void setP_note(String p_note) {
		this.p_note = p_note;
	}

	public String getVoucher_code() {
		return voucher_code;
	}

	public void setVoucher_code(String voucher_code) {
		this.voucher_code = voucher_code;
	}

	public int getOrder_amount() {
		return order_amount;
	}

	public void setOrder_amount(int order_amount) {
		this.order_amount = order_amount;
	}

	public int getShip_type() {
		return ship_type;
	}

	public void setShip_type(int ship_type) {
		this.ship_type = ship_type;
	}

	public void setPay_ship(int pay_ship) {
		this.pay_ship = pay_ship;
	}
}
