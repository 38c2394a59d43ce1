/*
 * Checks the charging detail screen, reached by navigating to it directly with a ChargeModel
 * instead of through the list. openDetail stores animation position 2 before the activity starts,
 * so the preview begins on that entry, and the tests tell animations apart by their end frame.
 * Enable saves the model's image to the file BackgroundProvider reports and starts ChargeService.
 * Change steps the stored position and reloads the preview.
 */
package com.zenvafen;

import static com.zenvafen.ChargeTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.navigation.Navigation;

import catalogue.CatalogueServer;
import charge.R;
import com.airbnb.lottie.LottieAnimationView;
import com.zenvafen.model.ChargeModel;
import com.zenvafen.service.ChargeService;
import com.zenvafen.ui.home.HomeFragmentDirections;
import util.AppConfig;
import util.BackgroundProvider;
import util.PrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ChargeDetailTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ChargeMainActivity activity;

    @Before
    public void openDetail() throws Exception {
        CatalogueServer.ensureStarted();
        // The position is stored before the activity exists, so the detail starts from it.
        new PrefHelper(app).setPosition(2);
        Intent intent = new Intent(app, ChargeMainActivity.class).putExtra("key", "none")
                .putExtra("apiKeyValue", AppConfig.INSTANCE.getApiKey());
        activity = Robolectric.buildActivity(ChargeMainActivity.class, intent).setup().get();
        // The relative path is appended with no slash, so getBaseUrl is expected to end with one
        // here.
        String url = AppConfig.INSTANCE.getBaseUrl() + "files/charging/yellow.png";
        Navigation.findNavController(activity, R.id.chargeNavHost)
                .navigate(HomeFragmentDirections.actionHomeFragmentToDetailFragment(new ChargeModel(2, "fener", url)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the preview plays the animation with the given number of frames. */
    private void awaitAnimation(int frames) throws Exception {
        LottieAnimationView lottie = activity.findViewById(R.id.lottieView);
        // The end frame is a float, so it is rounded before being compared with the expected frame
        // count.
        await(() -> lottie.getComposition() != null && Math.round(lottie.getComposition().getEndFrame()) == frames);
    }

    @Test
    public void previewShowsTheStoredAnimationAndEnableSavesTheImageAndStartsTheService() throws Exception {
        awaitAnimation(90); // charge/fill.json, index 2
        View enable = activity.findViewById(R.id.btnEnable);
        enable.performClick();
        // The button turning disabled is taken as the end of the enable work, after which the
        // saved image and the started service are checked.
        await(() -> !enable.isEnabled());

        // getBackground returns an Object; here it must be a File holding exactly the yellow.png
        // bytes.
        Object background = BackgroundProvider.INSTANCE.getBackground(app);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/catalogue/files/charging/yellow.png")),
                Files.readAllBytes(((File) background).toPath()));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ChargeService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void changeCyclesTheAnimationsAndWrapsToTheFirst() throws Exception {
        View change = activity.findViewById(R.id.btnChange);
        change.performClick();
        assertEquals(0, new PrefHelper(app).getPosition());
        awaitAnimation(60); // charge/pulse.json
        change.performClick();
        assertEquals(1, new PrefHelper(app).getPosition());
        awaitAnimation(45); // charge/spin.json
        assertFalse(activity.isFinishing());
    }
}
