/*
 * Full-screen charging screen that shows over the lock screen, displays live battery state with an
 * animation, and starts the charge service. The Launcher starts it through show or dismiss. A
 * dismiss carries a finish extra, which onCreate and onNewIntent check before anything else, so it
 * closes either the running instance or a new one at once. The battery receiver is registered only
 * after binding is set, and onDestroy treats a non-null binding as the sign that it must
 * unregister.
 */
package com.zenvafen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvafen.service.ChargeService;

import charge.R;
import databinding.ActivityChargingBinding;
import util.AnimationList;
import util.BackgroundProvider;
import util.ChargePreferences;

public final class ChargingActivity extends AppCompatActivity {
    private ActivityChargingBinding binding;
    /**
     * Receives the sticky ACTION_BATTERY_CHANGED broadcast on registration and each later change.
     * It writes to binding, so it must be registered only after inflation.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Level times 100 over scale gives a percent: level 45 with scale 50 gives 90.0. If
            // both extras are missing, -100 / -1 gives 100.0.
            float percentage = (float) (intent.getIntExtra("level", -1) * 100) / intent.getIntExtra("scale", -1);
            int status = intent.getIntExtra("status", -1);
            // 2 = charging, 5 = full
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            // The cast truncates, so 99.6 shows as 99 and the animation keeps looping; only an
            // exact 100 stops the loop.
            int level = (int) percentage;
            binding.chargingAnimation.loop(level != 100);
            String label = getString(isCharging ? R.string.charge_charging : R.string.not_charging);
            String text = label + ": %" + level;
            binding.batteryText.setText(text);
        }
    };
    public static final Launcher Companion = new Launcher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("TAG2", "ChargingActivity: started");
        // Returning here skips inflation, so binding stays null and onDestroy does not unregister
        // a receiver that was never registered.
        if (handleFinishExtra(getIntent())) {
            return;
        }
        // From API 27 the activity methods replace the window flags used on older versions.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            // FLAG_SHOW_WHEN_LOCKED | FLAG_TURN_SCREEN_ON | FLAG_DISMISS_KEYGUARD
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        binding = ActivityChargingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        RequestBuilder<Drawable> request = Glide.with(this)
                .load(BackgroundProvider.INSTANCE.getBackground(this))
                .listener(new ChargingGlideListener())
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        request.into(binding.backgroundImage);
        ChargePreferences preferences = new ChargePreferences(this);
        // The stored selection is the key into AnimationList's animation files.
        binding.chargingAnimation.setAnimation(AnimationList.INSTANCE.getAnimationFiles().get(preferences.getSelectedAnimation()));
        binding.closeButton.setOnClickListener(view -> finish());
        binding.openAppButton.setOnClickListener(view -> {
            // getLaunchIntentForPackage may return null, so the flags are set only on a real
            // intent. The clear-task flags open the app's launch screen in a fresh task.
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launchIntent != null) {
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_CLEAR_TASK
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startActivity(launchIntent);
        });
        // The charge service is started on every creation that is not a dismiss.
        ChargeService.Companion.start(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent with the finish extra closes this instance; any other new intent leaves it as
        // it is.
        handleFinishExtra(intent);
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            unregisterReceiver(batteryReceiver);
        }
        super.onDestroy();
    }

    /**
     * A dismiss intent closes a running instance here, and one that it starts in onCreate.
     */
    private boolean handleFinishExtra(Intent intent) {
        if (intent.getBooleanExtra("finish", false)) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Stretches the window to fill the screen each time the activity starts.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        // API 30 and later hide the navigation bar through the insets controller, and a swipe
        // shows it briefly. Older versions only let the window extend past the screen limits.
        if (Build.VERSION.SDK_INT >= 30) {
            getWindow().setDecorFitsSystemWindows(false);
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.navigationBars());
            }
            WindowInsetsController behaviorController = getWindow().getInsetsController();
            if (behaviorController != null) {
                // show transient bars by swipe
                behaviorController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            // FLAG_LAYOUT_NO_LIMITS
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public static final class Launcher {

        private Launcher() {
        }

        public final void show(Context context) {
            startChargingActivity(context, false);
        }

        /**
         * Show and dismiss both launch a new intent. Only show adds the single-top and
         * multiple-task flags, and the finish extra tells the started instance whether to stay or
         * close.
         */
        private final void startChargingActivity(Context context, boolean finish) {
            Intent intent = new Intent(context, ChargingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            if (!finish) {
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            }
            intent.putExtra("finish", finish);
            context.startActivity(intent);
        }

        public final void dismiss(Context context) {
            startChargingActivity(context, true);
        }
    }
}
