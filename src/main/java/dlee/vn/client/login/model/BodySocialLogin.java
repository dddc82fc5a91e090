/*
 * Request body for a social login: the provider's access token and an int naming the provider
 * type, both readable through getters.
 */
package dlee.vn.client.login.model;

public class BodySocialLogin {
    private String social_access_token;
    private int social;

    public BodySocialLogin(String social_access_token,int social){
        this.social_access_token = social_access_token;
        this.social = social;
    }

    public String getSocial_access_token() {
        return social_access_token;
    }

    public int getSocial() {
        return social;
    }
}
