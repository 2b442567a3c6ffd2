/*
 * Robolectric tests of what startup_screen does at start-up. It copies the shipped raw table into
 * the app's files directory only when no copy exists, shows a toast, and starts kalkulator after a
 * delay. It also replaces the copy with a download from the address in the vrednosti.url system
 * property.
 */
package com.example.kevin.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class startup_screenTest {

    /**
     * Reads a whole file as UTF-8 so that tables can be compared as text.
     */
    private static String beri(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    private static File tabela() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "CalcVendor/vrednosti.csv");
    }

    @Test
    public void prvi_zagon_kopira_tabelo_in_po_zamiku_odpre_kalkulator() throws Exception {
        startup_screen s = Robolectric.buildActivity(startup_screen.class).setup().get();
        assertEquals(beri(new File("src/main/res/raw/vrednosti.csv")), beri(tabela()));
        assertEquals("Preverjanje posodobitev...", ShadowToast.getTextOfLatestToast());

        // Nothing has started at 5400 ms, but 100 ms later kalkulator has started and the start
        // screen is finishing, which pins the hand-over at 5.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5400));
        assertNull(shadowOf(s).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(kalkulator.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    @Test
    public void obstojece_kopije_ne_prepise() throws Exception {
        tabela().getParentFile().mkdirs();
        Files.write(tabela().toPath(), "star".getBytes("UTF-8"));
        Robolectric.buildActivity(startup_screen.class).setup();
        assertEquals("star", beri(tabela()));
    }

    @Test
    public void posodobitev_prepise_kopijo_s_streznika() throws Exception {
        File streznik = new File("stubs/streznik/vrednosti.csv");
        String prej = System.getProperty("vrednosti.url");
        // A file: URI makes the download read a local file. The loop waits up to 100 × 50 ms, that
        // is 5 s, because the copy is replaced in the background and not during setup.
        System.setProperty("vrednosti.url", streznik.toURI().toString());
        try {
            Robolectric.buildActivity(startup_screen.class).setup();
            for (int i = 0; i < 100 && !beri(tabela()).equals(beri(streznik)); i++) {
                Thread.sleep(50);
            }
            assertEquals(beri(streznik), beri(tabela()));
        } finally {
            // Restoring the property keeps the changed address away from later tests.
            System.setProperty("vrednosti.url", prej);
        }
    }

    @Test
    public void neodziven_streznik_pusti_kopijo() throws Exception {
        startup_screen s = Robolectric.buildActivity(startup_screen.class).setup().get();
        // After a direct DownloadFiles call the copy still matches the shipped table.
        s.DownloadFiles();
        assertEquals(beri(new File("src/main/res/raw/vrednosti.csv")), beri(tabela()));
    }
}
