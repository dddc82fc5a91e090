/*
 * Builds LocationActivity directly with TYPE 2 and checks that its search box narrows the 21-row
 * list regardless of case and Vietnamese accents. It then checks that tapping a row finishes the
 * activity with the chosen Location and the same TYPE in the result. Clearing the search brings
 * back all rows.
 */
package dlee.vn.client.location.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import dlee.vn.client.AppTestCase;
import dlee.vn.client.R;
import dlee.vn.client.location.model.Location;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The full-screen location picker, started on its own as nothing in the app starts it.
 */
public class LocationActivityTest extends AppTestCase {

    @Test
    public void filtersWithoutAccentsAndReturnsThePick() {
        Intent start = new Intent(app(), LocationActivity.class).putExtra("TYPE", 2);
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class, start).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        TextView search = activity.findViewById(R.id.edKeySearch);
        assertEquals(21, list.getAdapter().getItemCount());

        search.setText("HA NOI2");
        // The counts fit substring matching over names like Hà Nội20: HA NOI2 gives Hà Nội2 and Hà
        // Nội20; nội1 gives Hà Nội1 and Hà Nội10 to Hà Nội19, eleven in all.
        assertEquals(2, list.getAdapter().getItemCount());
        search.setText("nội1");
        assertEquals(11, list.getAdapter().getItemCount());
        search.setText("Ha Noi20");
        assertEquals(1, list.getAdapter().getItemCount());
        // The filtered list is laid out on the main looper; until it is idled, there is no view
        // holder at position 0 to click.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Location pick = (Location) shadow.getResultIntent().getSerializableExtra("LOCATION");
        assertEquals(20, pick.getId());
        assertEquals("Hà Nội20", pick.getName());
        // The TYPE given at start comes back unchanged in the result intent.
        assertEquals(2, shadow.getResultIntent().getIntExtra("TYPE", 0));

        search.setText("");
        assertEquals(21, list.getAdapter().getItemCount());
    }
}
