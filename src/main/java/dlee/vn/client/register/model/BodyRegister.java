/*
 * The username, password, phone and email of a sign-up, set once by the constructor; no getter
 * reads them.
 */
package dlee.vn.client.register.model;

public class BodyRegister {
    private String username;
    private String password;
    private String phone;
    private String email;

    public BodyRegister(String username, String password, String phone, String email) {
        this.username = username;
        this.password = password;
        this.phone = phone;
        this.email = email;
    }
}
