package callatix.skyweather;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.android.vending.billing.StoreBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import weather.WeatherServer;

/**
 * Starts the app as its host does: the weather stand-in serves the shipped data, the store offers
 * its billing service, and MainActivity comes up. Prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Null until the first call; later calls reuse it.
     */
    private static File weatherFolder;

    /** The folder the weather stand-in serves; started once, with the two URL settings pointed at it. */
    static File weatherFolder() throws IOException {
        if (weatherFolder == null) {
            weatherFolder = Files.createTempDirectory("weather").toFile();
            WeatherServer server = WeatherServer.start(weatherFolder);
            // Set before AppConstants initializes, since it reads both properties only in its
            // field initializers.
            System.setProperty("forecastUrl", server.forecastUrl());
            System.setProperty("windDataUrl", server.windDataUrl());
        }
        return weatherFolder;
    }

    /** Offers the store's billing service to the app, as a device's store does. */
    static void registerBilling() {
        Application app = RuntimeEnvironment.getApplication();
        // Resolving and binding this intent reaches the test's StoreBillingService, as on a device
        // with the store installed.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = StoreBillingService.class.getName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), new StoreBillingService());
    }

    /** Runs the main looper until the condition holds, while background work finishes. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about 5 s: idling runs posted main-thread work, and the sleep
        // lets background threads finish.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void start() throws Exception {
        // Relative to the working directory; shipped files overwrite anything earlier tests wrote
        // there.
        for (File file : new File("stubs/weather/data").listFiles()) {
            Files.copy(file.toPath(), new File(weatherFolder(), file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        registerBilling();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.dropZoneChanged);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("Dialog: " + (dialog == null ? "none" : shadowOf(dialog).getTitle()));
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }
}
