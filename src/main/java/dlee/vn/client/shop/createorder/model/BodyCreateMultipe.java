/*
 * Holds a single count passed in when the object is built.
 */
package dlee.vn.client.shop.createorder.model;

public class BodyCreateMultipe {

    public int getNumber() {
        return number;
    }

    private int number;

    public BodyCreateMultipe(int number) {
        this.number = number;
    }
}
