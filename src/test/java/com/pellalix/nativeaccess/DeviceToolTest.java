/*
 * Checks DeviceTool's static device queries against Robolectric's shadows in one pass. The battery
 * level follows ACTION_BATTERY_CHANGED broadcasts, getUUID prefers the telephony device id, and
 * getUniqueID is built from the Android id and the SIM serial.
 */
package com.pellalix.nativeaccess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.pellalix.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.UUID;

/**
 * DeviceTool registers its battery receiver once per JVM, on the activity that exists when the
 * class loads, so this class holds a single test and surefire gives each class its own JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceToolTest {
    @Test
    public void deviceInfo() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context context = activity.getBaseContext();

        // No broadcast has arrived yet, so the level is still 0.
        assertEquals(0, DeviceTool.getBatteryLevel());
        // Level 45 on scale 50 must become the percentage 45 * 100 / 50 = 90.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        // The receiver runs on the main looper, so the broadcast is only delivered once the looper
        // idles.
        ShadowLooper.idleMainLooper();
        assertEquals(90, DeviceTool.getBatteryLevel());
        // A broadcast without a level leaves the earlier 90 in place.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("scale", 50));
        ShadowLooper.idleMainLooper();
        assertEquals(90, DeviceTool.getBatteryLevel());

        ShadowTelephonyManager phone = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("00:11:22:33:44:55");
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        phone.setDeviceId(null);
        // With no device id the result must still parse as a UUID.
        UUID fromBuild = UUID.fromString(DeviceTool.getUUID());
        phone.setDeviceId("dev-1");
        // Once a device id is present, it is returned exactly as given.
        assertEquals("dev-1", DeviceTool.getUUID());

        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        phone.setSimSerialNumber(null);
        // Without a SIM serial the result is an empty string, even though an Android id is set.
        assertEquals("", DeviceTool.getUniqueID());
        phone.setSimSerialNumber("sim-1");
        UUID unique = UUID.fromString(DeviceTool.getUniqueID());
        // The UUID's high 64 bits must equal the Android id's hashCode. The (int) cast below
        // compares only the low 32 bits of the low half, which must equal the SIM serial's
        // hashCode.
        assertEquals("android-1".hashCode(), unique.getMostSignificantBits());
        assertEquals((long) "sim-1".hashCode(), (int) unique.getLeastSignificantBits());
    }
}
