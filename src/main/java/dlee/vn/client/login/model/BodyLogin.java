/*
 * Request body with the username and password for an account login.
 */
package dlee.vn.client.login.model;

public class BodyLogin {
    private String username;
    private String password;

    public BodyLogin(String username,String password){
        this.username = username;
        this.password = password;

    }
}
