package com.example.kevin.work;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start (not a test: only `mvn test -Dtest=zagon` runs it). Starts the manifest's MAIN/LAUNCHER
 * activity as a phone does, lets its 5.5 s hand-over pass in real time, so that the update beside
 * it can land, then prints what the kalkulator screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class zagon {

    private static Activity odpri(Intent intent) throws Exception {
        // The launch intent names the activity class, so whatever the manifest declares as
        // launcher is the one started.
        Class<? extends Activity> razred = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(razred, intent).setup().get();
    }

    @Test
    public void pokazi_kalkulator() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity zacetek = odpri(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The real sleep gives the background update time to write the table.
        Thread.sleep(5500);
        // idleFor moves the looper clock past the delayed hand-over, which the real sleep alone
        // does not run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        kalkulator k = (kalkulator) odpri(shadowOf(zacetek).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        // The pov field is printed as the width.
        System.out.println("dolzina: " + k.dolzina.getText() + "  sirina: " + k.pov.getText() + "  visina: " + k.vis.getText());
        System.out.println(k.textView44.getText() + ": " + k.povrsina_.getText());
        System.out.println(k.textView45.getText() + ": " + k.volumen.getText());
        System.out.println(k.textView2.getText() + ":");
        for (int i = 0; i < k.spin.getCount(); i++) {
            System.out.println("  " + k.spin.getItemAtPosition(i));
        }
    }
}
