/*
 * Checks the charging module opened from the menu's CHARGING tile. ChargeMainActivity lists the
 * content key's three images, and a tap navigates to the detail with that image's ChargeModel. A
 * refused request leaves the list empty and shows an error toast. Both tests start from the tile's
 * intent; the second only overrides apiKeyValue.
 */
package com.zenvafen;

import static com.zenvafen.ChargeTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.themes.ThemeCategory;
import catalogue.CatalogueServer;
import charge.R;
import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.SecondActivity;
import com.zenvafen.model.ChargeModel;
import detail.DetailViewModel;
import util.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChargeCatalogueTest {

    @Before
    public void startServer() throws Exception {
        CatalogueServer.ensureStarted();
    }

    /**
     * Builds the menu, presses the CHARGING tile and returns the intent it started, with every
     * extra the tile sets.
     */
    private static Intent tileIntent() {
        SecondActivity menu = Robolectric.buildActivity(SecondActivity.class).setup().get();
        menu.open(ThemeCategory.CHARGING);
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void chargingTileListsTheKeysImagesAndATapOpensTheDetail() throws Exception {
        ChargeMainActivity activity = Robolectric.buildActivity(ChargeMainActivity.class, tileIntent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter fills once the catalogue answers. The extra idle lays the rows out so
        // findViewHolderForAdapterPosition returns a holder.
        await(() -> list.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        NavController nav = Navigation.findNavController(activity, R.id.chargeNavHost);
        assertEquals(R.id.detailFragment, nav.getCurrentDestination().getId());
        // Any trailing slash is stripped so the expected URL has a single slash, for example base
        // + "/files/charging/yellow.png".
        String base = AppConfig.INSTANCE.getBaseUrl().replaceAll("/$", "");
        // Position 1, the second row, carries id 2, key "fener" and the yellow image.
        assertEquals(new ChargeModel(2, "fener", base + "/files/charging/yellow.png"),
                DetailViewModel.fromBundle(nav.getCurrentBackStackEntry().getArguments()).getCharge());
    }

    @Test
    public void aRefusedCatalogueRequestShowsTheError() throws Exception {
        Intent intent = tileIntent().putExtra("apiKeyValue", "wrong");
        ChargeMainActivity activity = Robolectric.buildActivity(ChargeMainActivity.class, intent).setup().get();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast starts with "error message: " followed by the failure's text, and the adapter
        // stays at zero items.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("error message: "));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
