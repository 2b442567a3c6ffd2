/*
 * Robolectric tests of prikaz_porabe, opened with a power of 2000 W. They check that the hourly,
 * daily and yearly cost estimates follow the price, hours and days fields, that the plus and minus
 * buttons keep within their limits, and where nazaj and koncaj lead.
 */
package com.example.kevin.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class prikaz_porabeTest {

    private prikaz_porabe p;

    @Before
    public void zacni() {
        p = Robolectric.buildActivity(prikaz_porabe.class, new Intent().putExtra("poraba", 2000)).setup().get();
    }

    /**
     * In every case shown the yearly figure is three times the sum of the other two: 3 × (72.0 +
     * 45.0) = 351.0 and 3 × (96.0 + 360.0) = 1368.0.
     */
    private void ocene(String ura, String dan, String leto) {
        assertEquals(ura, p.cena_ogr_ura.getText().toString());
        assertEquals(dan, p.cena_ogr_dan.getText().toString());
        assertEquals(leto, p.cena_ogr_leto.getText().toString());
    }

    @Test
    public void moc_in_ocene_se_preracunajo() {
        assertEquals("2000 Wattov", p.poraba.getText().toString());
        ocene("€ 72.0", "€ 45.0", "cca. € 351.0");
        // Days scale only the daily figure: 30 days turn 45.0 into 270.0, six times as much, while
        // the hourly figure stays 72.0.
        p.ogr_dni.setText("30");
        ocene("€ 72.0", "€ 270.0", "cca. € 1026.0");
        // Price scales both figures: 0.2 turns 72.0 into 96.0 and 270.0 into 360.0, a factor of
        // four thirds.
        p.cena.setText("0.2");
        ocene("€ 96.0", "€ 360.0", "cca. € 1368.0");
    }

    @Test
    public void gumbi_in_meje() {
        p.im2.performClick();
        assertEquals("0.16", p.cena.getText().toString());
        p.cena.setText("5.0");
        p.im2.performClick();
        assertEquals("0.15", p.cena.getText().toString());
        // im at 0.0 gives 0.01, the lowest price. Hours stay within 0 to 24 and days within 0 to
        // 365 when the buttons push past either end.
        p.cena.setText("0.0");
        p.im.performClick();
        assertEquals("0.01", p.cena.getText().toString());
        p.ogr_ure.setText("24");
        p.im4.performClick();
        assertEquals("24", p.ogr_ure.getText().toString());
        p.ogr_ure.setText("0");
        p.im3.performClick();
        assertEquals("0", p.ogr_ure.getText().toString());
        p.ogr_dni.setText("365");
        p.im6.performClick();
        assertEquals("365", p.ogr_dni.getText().toString());
        p.ogr_dni.setText("0");
        p.im5.performClick();
        assertEquals("0", p.ogr_dni.getText().toString());
    }

    @Test
    public void nazaj_in_koncaj() {
        p.nazaj.performClick();
        assertEquals(kalkulator.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        p.koncaj.performClick();
        assertEquals(zadnja.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void prazno_ali_nedokoncano_polje_pusti_ocene() {
        // With all three fields empty every button leaves them empty. A lone "." as the price
        // keeps the earlier estimates until a number is entered.
        p.cena.setText("");
        p.ogr_ure.setText("");
        p.ogr_dni.setText("");
        for (View gumb : new View[] {p.im, p.im2, p.im3, p.im4, p.im5, p.im6}) {
            gumb.performClick();
        }
        assertEquals("", p.cena.getText().toString() + p.ogr_ure.getText() + p.ogr_dni.getText());
        p.cena.setText(".");
        ocene("€ 72.0", "€ 45.0", "cca. € 351.0");
        p.ogr_ure.setText("8");
        p.ogr_dni.setText("5");
        p.cena.setText("0.2");
        ocene("€ 96.0", "€ 60.0", "cca. € 468.0");
    }
}
