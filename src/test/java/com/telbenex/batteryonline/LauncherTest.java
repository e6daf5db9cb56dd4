package com.telbenex.batteryonline;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.telbenex.batteryonline.server.BackendServer;
import com.telbenex.tester.Tester;

import org.devio.hi.library.util.DataStoreUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README): the host's part only. A phone with Bluetooth and location on, where the user
 * has already granted the app's permissions (so its permission step has stored "isopenble"), the
 * tester switched on and the vendor's server up; the launcher activity runs for a few seconds and
 * what the screen shows is saved to target/launcher/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LauncherTest {
    @Test
    public void start() throws Exception {
        Tester tester = new Tester();
        BackendServer server = HomeTest.phone(tester, true);
        DataStoreUtils.INSTANCE.putSyncData("isopenble", true);
        ActivityController<MainActivityNew> home = Robolectric.buildActivity(MainActivityNew.class).setup();
        HomeTest.idle(6);

        View screen = home.get().getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File file = new File("target/launcher/home.png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        home.pause().stop().destroy();
        HomeTest.endProcess(server);
        assertTrue(file.length() > 0);
    }
}
