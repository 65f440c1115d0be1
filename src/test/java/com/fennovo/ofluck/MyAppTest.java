/*
 * Checks that MyApp releases MainActivity.loadEnabled when attribution reports failure or a
 * campaign with no value, and how a campaign name becomes sub parameters.
 */
package com.fennovo.ofluck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.fennovo.ofluck.main.MainActivity;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void startReleasesTheStartPageCheckWhenAttributionFails() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        // Here AppsFlyerLib.start calls onConversionDataFail, so this checks the failure path.
        assertTrue(MainActivity.loadEnabled);
    }

    @Test
    public void campaignWithNoValueKeepsTheParamsAndReleasesTheStartPageCheck() throws Exception {
        // Reads the private listener field by reflection to reach the listener that was passed to
        // init.
        Field listener = AppsFlyerLib.class.getDeclaredField("listener");
        listener.setAccessible(true);
        String before = MainActivity.extraParams;
        // Cleared first so the assertion below shows that this call set it.
        MainActivity.loadEnabled = false;
        ((AppsFlyerConversionListener) listener.get(AppsFlyerLib.getInstance()))
                .onConversionDataSuccess(Collections.singletonMap("campaign", null));
        assertEquals(before, MainActivity.extraParams);
        assertTrue(MainActivity.loadEnabled);
    }

    @Test
    public void campaignPartsBecomeSubParameters() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // The name is split on underscores into sub1, sub2 and so on; an empty middle part stays
        // as sub2=, a trailing empty part is dropped, and an empty name still gives sub1=.
        assertEquals("&sub1=a&sub2=b&sub3=c", app.buildCampaignParams("a_b_c"));
        assertEquals("&sub1=a&sub2=&sub3=b", app.buildCampaignParams("a__b_"));
        assertEquals("&sub1=", app.buildCampaignParams(""));
    }
}
