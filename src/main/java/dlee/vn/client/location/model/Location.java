package dlee.vn.client.location.model;

import java.io.Serializable;

/**
 * A province, district or ward as the server lists it: {id, name}.
 */
public class Location implements Serializable {
    private int id;
    private String name;

    public Location(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
