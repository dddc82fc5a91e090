package dlee.vn.client.location.view.adapter;

import java.text.Normalizer;

/**
 * Vietnamese text without its accents, so a search typed without them still matches, e.g.
 * "Hà Nội" gives "Ha Noi".
 */
public class VNCharacterUtils {

    public static String removeAccent(String text) {
        // Decomposed, each accent is a combining mark after its letter; đ and Đ do not decompose.
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                .replace('đ', 'd')
                .replace('Đ', 'D');
    }
}
