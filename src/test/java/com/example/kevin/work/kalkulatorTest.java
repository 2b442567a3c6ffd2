/*
 * Robolectric tests of the kalkulator room screen. Each test starts from the table that
 * startup_screen copies, drives the spinner, step buttons and text fields, and checks the derived
 * area and volume and the intent sent to kalkulator_izolacija.
 */
package com.example.kevin.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class kalkulatorTest {

    private kalkulator k;

    @Before
    public void zacni() {
        // startup_screen puts the shipped table where kalkulator reads it
        Robolectric.buildActivity(startup_screen.class).setup();
        k = Robolectric.buildActivity(kalkulator.class).setup().get();
        // Idling the main looper runs the work posted during setup, so the spinner and the
        // computed fields are settled before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void prostori_iz_tabele_in_izracun() {
        assertEquals(Arrays.asList("Dnevna soba", "Spalnica", "Kopalnica", "Pokrit prostor zunaj"), k.spinnerArray);
        assertEquals(4, k.spin.getCount());
        // Area is length times width and volume is area times height; 25.0 and 50.0 are the values
        // before any input.
        assertEquals("25.0", k.povrsina_.getText().toString());
        assertEquals("50.0", k.volumen.getText().toString());

        // Index 2 is Kopalnica. Its table value arrives as the poraba extra, 50, and the volume
        // 50.0 is passed on unchanged.
        k.spin.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        k.izracun.performClick();
        Intent i = shadowOf(k).getNextStartedActivity();
        assertEquals(kalkulator_izolacija.class.getName(), i.getComponent().getClassName());
        assertEquals(50, i.getIntExtra("poraba", 0));
        assertEquals(50.0, i.getDoubleExtra("volumen", 0), 0);
        assertTrue(i.getBooleanExtra("editable", false));
    }

    @Test
    public void zunaj_skrije_visino_in_jo_postavi_na_1() {
        // Index 3, the covered outdoor space, hides the height and forces it to 1, so volume
        // equals the area, 25.0, and the next screen gets editable as false.
        k.spin.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, k.vis.getVisibility());
        assertEquals("1", k.vis.getText().toString());
        assertEquals("25.0", k.volumen.getText().toString());
        k.izracun.performClick();
        assertFalse(shadowOf(k).getNextStartedActivity().getBooleanExtra("editable", true));
    }

    @Test
    public void koraki_in_meje() {
        // Step buttons clamp: from 49.8 the length increase stops at 50.0, and the height decrease
        // goes from 4.0 to 3.5 but not below 2.0. An empty width stays empty.
        k.dolzina.setText("49.8");
        k.button8.performClick();
        assertEquals("50.0", k.dolzina.getText().toString());
        k.vis.setText("4.0");
        k.button3.performClick();
        assertEquals("3.5", k.vis.getText().toString());
        k.vis.setText("2.0");
        k.button3.performClick();
        assertEquals("2.0", k.vis.getText().toString());
        k.pov.setText("");
        k.button2.performClick();
        assertEquals("", k.pov.getText().toString());
    }

    @Test
    public void prazno_ali_nedokoncano_polje_pocaka_na_naslednji_vnos() {
        // A blank field or a lone "." keeps the last result; once all three fields parse, 6.0 ×
        // 5.0 gives 30.0 and 30.0 × 2.0 gives 60.0.
        k.pov.setText("");
        k.dolzina.setText("6.0");
        k.vis.setText(".");
        assertEquals("50.0", k.volumen.getText().toString());
        k.vis.setText("2.0");
        k.pov.setText("5.0");
        assertEquals("30.0", k.povrsina_.getText().toString());
        assertEquals("60.0", k.volumen.getText().toString());
    }
}
