/*
 * Robolectric test of zadnja. The background image is a bitmap exactly the size of the display,
 * and the splet button opens the vendor's web page with an ACTION_VIEW intent.
 */
package com.example.kevin.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class zadnjaTest {

    @Test
    public void ozadje_in_spletna_stran() {
        zadnja z = Robolectric.buildActivity(zadnja.class).setup().get();
        // The background is read back as a bitmap from the iv_background image view so that its
        // pixel size can be compared with the display metrics.
        Bitmap ozadje = ((BitmapDrawable) ((ImageView) z.findViewById(R.id.iv_background)).getDrawable()).getBitmap();
        DisplayMetrics zaslon = z.getResources().getDisplayMetrics();
        assertEquals(zaslon.widthPixels, ozadje.getWidth());
        assertEquals(zaslon.heightPixels, ozadje.getHeight());

        z.splet.performClick();
        Intent i = shadowOf(z).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://www.calc-vendor.example/", i.getDataString());
    }
}
