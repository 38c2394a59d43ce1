package com.zenvafen;

import static com.zenvafen.ChargeTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import catalogue.CatalogueServer;
import charge.R;
import com.airbnb.lottie.LottieAnimationView;
import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.FirstActivity;
import com.zenvafen.activity.ChargingActivity;
import com.zenvafen.service.ChargeService;
import util.AppConfig;
import util.ImageSaver;
import util.PrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class ChargingScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<ChargeService> service;

    @Before
    public void startService() {
        service = Robolectric.buildService(ChargeService.class).create();
    }

    /** The broadcast the system sends, handled by whatever the app has registered for it. */
    private Intent broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void plugInShowsTheSavedBackgroundChosenAnimationAndBatteryLevel() throws Exception {
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        CatalogueServer.ensureStarted();
        AtomicBoolean saved = new AtomicBoolean();
        ImageSaver.INSTANCE.save(app, AppConfig.INSTANCE.getBaseUrl() + "files/charging/navy.png", () -> {
            saved.set(true);
            return kotlin.Unit.INSTANCE;
        });
        await(saved::get);
        new PrefHelper(app).setPosition(1);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 45).putExtra("scale", 100).putExtra("status", 2));

        Intent shown = broadcast(Intent.ACTION_POWER_CONNECTED);
        assertEquals(ChargingActivity.class.getName(), shown.getComponent().getClassName());
        ChargingActivity screen = Robolectric.buildActivity(ChargingActivity.class, shown).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Charging: %45", ((TextView) screen.findViewById(R.id.batteryText)).getText().toString());
        LottieAnimationView animation = screen.findViewById(R.id.chargingAnimation);
        await(() -> animation.getComposition() != null);
        assertEquals(45, Math.round(animation.getComposition().getEndFrame())); // charge/spin.json
        ImageView background = screen.findViewById(R.id.backgroundImage);
        await(() -> background.getDrawable() != null);

        screen.findViewById(R.id.openAppButton).performClick();
        Intent launcher = shadowOf(screen).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, launcher.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        screen.findViewById(R.id.closeButton).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unplugClosesTheRunningScreenAndOpensNone() {
        ActivityController<ChargingActivity> running = Robolectric.buildActivity(ChargingActivity.class,
                broadcast(Intent.ACTION_POWER_CONNECTED)).setup();
        Intent dismiss = broadcast(Intent.ACTION_POWER_DISCONNECTED);
        assertFalse(running.get().isFinishing());
        running.newIntent(dismiss);
        assertTrue(running.get().isFinishing());

        // With no screen running, the same intent starts one that closes at once.
        assertTrue(Robolectric.buildActivity(ChargingActivity.class, dismiss).create().get().isFinishing());
    }

    @Test
    public void stoppedServiceNoLongerReactsToTheCharger() {
        service.destroy();
        assertNull(broadcast(Intent.ACTION_POWER_CONNECTED));
    }
}
