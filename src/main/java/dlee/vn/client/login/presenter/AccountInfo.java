package dlee.vn.client.login.presenter;

/**
 * The username and password of a plain log-in, saved for auto-login.
 */
public class AccountInfo {
    private String username;
    private String password;

    public AccountInfo(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
