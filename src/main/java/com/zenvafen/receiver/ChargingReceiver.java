/*
 * Opens the charging screen when external power is connected and sends it a dismiss when power is
 * disconnected. Any other action is ignored, and a null context or intent is only logged.
 */
package com.zenvafen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenvafen.activity.ChargingActivity;

public final class ChargingReceiver extends BroadcastReceiver {

    public ChargingReceiver() {
        super();
    }

    @Override
    public void onReceive(Context c, Intent i) {
        if (c != null && i != null) {
            if ("android.intent.action.ACTION_POWER_CONNECTED".equals(i.getAction())) {
                Log.d("TAG2", "ChargingReceiver onReceive: CONNECTED");
                ChargingActivity.Companion.show(c);
            } else if ("android.intent.action.ACTION_POWER_DISCONNECTED".equals(i.getAction())) {
                Log.d("TAG2", "ChargingReceiver onReceive: DISCONNECTED");
                ChargingActivity.Companion.dismiss(c);
            }
            return;
        }
        Log.d("TAG2", "ChargingReceiver c or i null");
    }
}
