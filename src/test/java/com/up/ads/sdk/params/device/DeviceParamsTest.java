/*
 * Drives one DeviceParams through uninitialized, initialized, device-id-set and retry-exhausted
 * states in a Robolectric activity, checking map values, the permission request and the app and
 * network names.
 */
package com.up.ads.sdk.params.device;

import static com.up.ads.sdk.keys.ParamKeys.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import com.up.ads.sdk.context.ContextHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DeviceParamsTest {
    Activity activity = Robolectric.buildActivity(Activity.class).get();
    ContextHolder.Config config = new ContextHolder.Config();
    DeviceParams params = new DeviceParams();

    @Test
    public void runsEachJob() {
        assertFalse(params.isValid());
        config.appKey = "k";
        config.channel = "c";
        ContextHolder.getInstance().init(activity, config);
        var v = params.getValues();
        // The expected text joins, in order: k_c from the joined key, platform 0 from the unset
        // int, app key k, the app id, the __ placeholder because permission is not granted, a null
        // GAID, and true because the encrypted key is present.
        assertEquals("k_c0k3206__nulltrue", "" + v.get(CHANNEL_KEY) + v.get(PLATFORM) + v.get(APP_KEY)
                + v.get(APP_ID) + v.get(DEVICE_ID) + v.get(GAID) + v.containsKey(ENCRYPTED));
        assertEquals("android.permission.READ_PHONE_STATE",
                Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Once the shadow telephony manager holds a device id, the next getValues reads it instead
        // of the placeholder.
        Shadows.shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("9");
        assertEquals("9", params.getValues().get(DEVICE_ID));
        // Even with collection disabled, a fresh instance still carries an encrypted entry.
        config.disableCollect = true;
        assertNotNull(new DeviceParams().getValues().get(ENCRYPTED));
        activity.getApplicationInfo().nonLocalizedLabel = "A";
        org.robolectric.util.ReflectionHelpers.setField(activity.getSystemService(ConnectivityManager.class)
                .getActiveNetworkInfo(), "mTypeName", "W");
        assertEquals("AW", params.getAppName() + params.getNetworkName());
        assertTrue(params.isValid());
        for (int i = 0; i < 6; i++) {
            params.addRetryCount();
        }
        assertFalse(params.isValid());
    }
}
