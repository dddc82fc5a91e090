/*
 * Holds a single player id string, set once through the constructor.
 */
package dlee.vn.client.notification.model;

public class BodyUpdatePlayer {

    private String player_id;

    public BodyUpdatePlayer(String player_id) {
        this.player_id = player_id;
    }

}
