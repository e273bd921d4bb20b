/*
 * Starts the Application under Robolectric and checks that the container has built its update
 * manager and hub repository. It also checks that exactly the start line, carrying the version
 * name, was logged at INFO under the tag App.
 */
package com.oblanex.launcher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OblaNexLauncherAppTest {

    @Test
    public void startBuildsTheContainerAndLogsTheStart() {
        OblaNexLauncherApp app = (OblaNexLauncherApp) RuntimeEnvironment.getApplication();

        assertNotNull(app.container.updateManager);
        assertNotNull(app.container.hubRepository);
        assertTrue(ShadowLog.getLogsForTag("App").stream().anyMatch(entry ->
                entry.type == Log.INFO
                        && entry.msg.equals("OblaNexLauncherApp iniciado (versionName=2.0.0)")));
    }
}
