/*
 * Robolectric tests of kalkulator_izolacija, which opens with the poraba, volumen and editable
 * extras, fills its insulation and glazing spinners from the copied table, and sends a rounded
 * power figure to prikaz_porabe. The tests also cover the wrapping wall and window counters, the
 * read-only mode and a hand-written table with malformed rows.
 */
package com.example.kevin.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class kalkulator_izolacijaTest {

    @Before
    public void zacni() {
        // startup_screen puts the shipped table where kalkulator_izolacija reads it
        Robolectric.buildActivity(startup_screen.class).setup();
    }

    /**
     * Builds the screen from an intent with the three extras the room screen sends, then idles the
     * main looper so spinner selections and labels are applied before the test reads them.
     */
    private static kalkulator_izolacija odpri(int poraba, double volumen, boolean editable) {
        Intent intent = new Intent().putExtra("poraba", poraba).putExtra("volumen", volumen).putExtra("editable", editable);
        kalkulator_izolacija k = Robolectric.buildActivity(kalkulator_izolacija.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return k;
    }

    @Test
    public void izracunaj_poslje_moc_iz_izracunaj_porabo() {
        kalkulator_izolacija k = odpri(10, 100, true);
        assertEquals(Arrays.asList("Brez izolacije", "5 cm izolacije", "10 cm izolacije", "20 cm izolacije"), k.izolacija_stavbe);
        assertEquals(Arrays.asList("Enojna zasteklitev", "Dvojna zasteklitev", "Trojna zasteklitev"), k.spinnerArray);

        // izracunaj_porabo's example: 10 cm (0.90), 2 walls (1.2), 5 m2 of windows at 1.1
        k.spin4.setSelection(2);
        k.spin2.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The window label shows the table value of the selected glazing together with its unit.
        assertEquals("1.1 (W/(m2K)", k.izolacija_oken.getText().toString());
        k.zun_sten.setText("2");
        k.pov_oken.setText("5");
        k.izracunaj.performClick();
        Intent i = shadowOf(k).getNextStartedActivity();
        assertEquals(prikaz_porabe.class.getName(), i.getComponent().getClassName());
        // (1080 + 55) / 1.4 gives 811, up to 900
        assertEquals(900, i.getIntExtra("poraba", 0));

        // wall mounting adds 20%: 973, up to 1000
        k.spin.setSelection(1);
        // Calling izracunaj_porabo directly with poraba and volume checks the mounting choice
        // without another click and another started intent.
        assertEquals(1000, k.izracunaj_porabo(10, 100));
    }

    @Test
    public void stene_in_okna_se_zavrtijo() {
        kalkulator_izolacija k = odpri(40, 50, true);
        k.zun_sten.setText("4");
        // The wall counter wraps: increasing from 4 gives 0 and decreasing from 0 gives 4. Window
        // area wraps the same way between 0 and 30.0, and 29.5 first rises to 30.0.
        k.button5.performClick();
        assertEquals("0", k.zun_sten.getText().toString());
        k.button9.performClick();
        assertEquals("4", k.zun_sten.getText().toString());
        k.pov_oken.setText("29.5");
        k.button7.performClick();
        assertEquals("30.0", k.pov_oken.getText().toString());
        k.button7.performClick();
        assertEquals("0", k.pov_oken.getText().toString());
        k.button11.performClick();
        assertEquals("30.0", k.pov_oken.getText().toString());
    }

    @Test
    public void brez_urejanja_so_stene_in_okna_skrite_vrni_odpre_kalkulator() {
        // With editable false every wall, window and glazing control is invisible, and vrni goes
        // back to kalkulator.
        kalkulator_izolacija k = odpri(80, 25, false);
        for (View v : new View[] {k.zun_sten, k.pov_oken, k.button5, k.button7, k.button9, k.button11, k.izolacija_oken, k.spin2, k.spin4}) {
            assertEquals(View.INVISIBLE, v.getVisibility());
        }
        k.vrni.performClick();
        assertEquals(kalkulator.class.getName(), shadowOf(k).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void prazna_in_kratka_vrstica_ter_tabela_brez_izolacije() throws Exception {
        // The table is overwritten after startup_screen has copied it. A header, an empty line and
        // a four-field row come before the valid rows, and only the full rows reach the spinner
        // lists of both screens.
        File tabela = new File(RuntimeEnvironment.getApplication().getFilesDir(), "CalcVendor/vrednosti.csv");
        Files.write(tabela.toPath(), ("glava\n\n1,1,prostor,R\n1,1,prostor,R,-,-,40,W/m3,Dnevna soba\n"
                + "9,1,okno,O,-,steklo,1.1,W/m2K,Trojna zasteklitev\n").getBytes("UTF-8"));
        kalkulator r = Robolectric.buildActivity(kalkulator.class).setup().get();
        assertEquals(Arrays.asList("Dnevna soba"), r.spinnerArray);

        kalkulator_izolacija k = odpri(10, 100, true);
        assertEquals(Arrays.asList("Trojna zasteklitev"), k.spinnerArray);
        // With no insulation rows the insulation spinner is empty, yet the calculation still runs
        // and sends a result.
        assertEquals(0, k.spin4.getCount());
        k.izracunaj.performClick();
        // no insulation row: factor 0.90, 1 wall (1.1), no windows: 990 / 1.4 gives 707, up to 800
        assertEquals(800, shadowOf(k).getNextStartedActivity().getIntExtra("poraba", 0));
    }
}
