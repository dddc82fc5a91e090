package me.dm7.barcodescanner.zbar;

/**
 * Stand-in for a code read by the ZBar scanner: its text.
 */
public class Result {
    private final String contents;

    public Result(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }
}
