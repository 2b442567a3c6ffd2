/*
 * Receives a watt figure under the key "poraba" from the launching intent and turns it into cost
 * estimates from a price, an hour count and a day count entered in three fields. The figure is
 * kept in a final local, so every listener can pass it to izracun. izracun is the only place that
 * reads the three fields and writes the three result labels. Six step buttons move the price,
 * hours and days within fixed bounds, and nazaj restarts kalkulator while koncaj opens zadnja,
 * both finishing this screen.
 */
package com.example.kevin.work;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Shows the power in watts and the cost estimates. Every button press or text edit recomputes the
 * estimates from the current fields; a button whose field is empty does nothing.
 */
public class prikaz_porabe extends AppCompatActivity {

    EditText cena ;
    EditText ogr_ure;
    EditText ogr_dni;
    Button  koncaj;
    Button nazaj;
    TextView poraba;
    TextView cena_ogr_ura;
    TextView cena_ogr_dan;
    TextView cena_ogr_leto;
    ImageButton im;
    ImageButton im2;
    ImageButton im3;
    ImageButton im4;
    ImageButton im5;
    ImageButton im6;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_prikaz_porabe);
        poraba = (TextView)findViewById(R.id.poraba);
        cena_ogr_ura = (TextView)findViewById(R.id.cena_ogr_ura);
        cena_ogr_dan = (TextView)findViewById(R.id.cena_ogr_dan);
        cena_ogr_leto = (TextView)findViewById(R.id.cena_ogr_leto);
        cena = (EditText)findViewById(R.id.cena);
        ogr_ure = (EditText)findViewById(R.id.ogr_ure);
        ogr_dni = (EditText)findViewById(R.id.ogr_dni);
        im = (ImageButton)findViewById(R.id.imageButton);
        im2 = (ImageButton)findViewById(R.id.imageButton2);
        im3 = (ImageButton)findViewById(R.id.imageButton3);
        im4 = (ImageButton)findViewById(R.id.imageButton4);
        im5 = (ImageButton)findViewById(R.id.imageButton5);
        im6 = (ImageButton)findViewById(R.id.imageButton6);
        nazaj = (Button)findViewById(R.id.nazaj);
        koncaj = (Button)findViewById(R.id.koncaj);

        Bundle bundle = getIntent().getExtras();
        // final lets the anonymous listeners capture it. A missing key reads as 0, which makes
        // every estimate 0.
        final int por = bundle.getInt("poraba");
        poraba.setText(String.valueOf(por)  + " Wattov");

        // Runs once on whatever text the layout puts in the three fields. If any of them is empty
        // or not a number, the result labels keep their layout text.
        izracun(por);
        nazaj.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), kalkulator.class);
                startActivity(intent);
                finish();
            }
        });

        im.getBackground().setColorFilter(0xFFF5F5F5, PorterDuff.Mode.MULTIPLY);
        im2.getBackground().setColorFilter(0xFFF5F5F5, PorterDuff.Mode.MULTIPLY);
        im3.getBackground().setColorFilter(0xFFF5F5F5, PorterDuff.Mode.MULTIPLY);
        im4.getBackground().setColorFilter(0xFFF5F5F5, PorterDuff.Mode.MULTIPLY);
        im5.getBackground().setColorFilter(0xFFF5F5F5, PorterDuff.Mode.MULTIPLY);
        im6.getBackground().setColorFilter(0xFFF5F5F5, PorterDuff.Mode.MULTIPLY);
        // Opens zadnja and finishes this screen; none of the figures computed here are passed
        // along.
        koncaj.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), zadnja.class);
                startActivity(intent);
                finish();
            }
        });
        // Raises the price by 0.01 in BigDecimal so the text stays exact, for example 0.15 becomes
        // "0.16". A result above 5 wraps to 0.15, while 4.99 still reaches 5.00.
        im2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cena.getText().length() == 0) return;
                BigDecimal b1 = BigDecimal.valueOf(Double.parseDouble(cena.getText().toString()));
                BigDecimal b2 = BigDecimal.valueOf(0.01);
                BigDecimal b3 = b1.add(b2);
                if (b3.compareTo(BigDecimal.valueOf(5)) == 1){
                    cena.setText("0.15");
                }else {
                    cena.setText(String.valueOf(BigDecimal.valueOf(Double.parseDouble(cena.getText().toString())).add(BigDecimal.valueOf(0.01))));
                }
                // setText already fires the cena TextWatcher, which runs izracun too, and this
                // call gives the same result.
                izracun(por);
            }
        });
        // Lowers the price by 0.01, and going below 0 resets it to 0.01. From 0.01 itself,
        // however, the step gives 0.00, which is accepted and makes every cost 0.
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cena.getText().length() == 0) return;
                BigDecimal b1 = BigDecimal.valueOf(Double.parseDouble(cena.getText().toString()));
                BigDecimal b2 = BigDecimal.valueOf(0.01);
                BigDecimal b3 = b1.subtract(b2);
                if (b3.compareTo(BigDecimal.valueOf(0)) == -1){
                    cena.setText("0.01");
                }else {
                    cena.setText(String.valueOf(BigDecimal.valueOf(Double.parseDouble(cena.getText().toString())).subtract(BigDecimal.valueOf(0.01))));
                }
                izracun(por);
            }
        });
        // Hours step down by one and stop at 0.
        im3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ogr_ure.getText().length() == 0) return;
                if (Integer.parseInt(ogr_ure.getText().toString()) - 1 < 0 ){
                    ogr_ure.setText("0");
                }else{
                    ogr_ure.setText(String.valueOf(Integer.parseInt(ogr_ure.getText().toString()) - 1));
                }
                izracun(por);
            }
        });
        // Hours step up and stop at 24. A typed value above 24 snaps to 24 here, while im3 only
        // lowers it by one.
        im4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ogr_ure.getText().length() == 0) return;
                if (Integer.parseInt(ogr_ure.getText().toString()) + 1 > 24 ){
                    ogr_ure.setText("24");
                }else{
                    ogr_ure.setText(String.valueOf(Integer.parseInt(ogr_ure.getText().toString()) + 1));
                }
                izracun(por);
            }
        });
        // Days step down by one and stop at 0, and im6 steps them up to at most 365.
        im5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ogr_dni.getText().length() == 0) return;
                if (Integer.parseInt(ogr_dni.getText().toString()) - 1 < 0 ){
                    ogr_dni.setText("0");
                }else{
                    ogr_dni.setText(String.valueOf(Integer.parseInt(ogr_dni.getText().toString()) - 1));
                }
                izracun(por);
            }
        });
        im6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ogr_dni.getText().length() == 0) return;
                if (Integer.parseInt(ogr_dni.getText().toString()) + 1 > 365 ){
                    ogr_dni.setText("365");
                }else{
                    ogr_dni.setText(String.valueOf(Integer.parseInt(ogr_dni.getText().toString()) + 1));
                }
                izracun(por);
            }
        });
        // Each keystroke triggers a recalculation; while a field is empty or holds an unfinished
        // number, izracun leaves the estimates as they were.
        cena.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                izracun(por);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ogr_dni.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                izracun(por);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ogr_ure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                izracun(por);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }
    /**
     * Hours are clamped to 0 to 24, and days to 0 to 365 in this method. Example: 2000 W at 0.15
     * per kWh gives 0.30 per hour. Then 8 hours gives 8 × 0.30 × 30 = 72, and 5 days gives 5 ×
     * 0.30 × 30 = 45. The total is 3 × 72 + 3 × 45 = 351.
     */
    private void izracun(int poraba) {
        try {
            // All three fields are parsed before any label is written, so a failed parse leaves
            // all three labels unchanged together.
            double ogr_c = Double.parseDouble(cena.getText().toString());
            int ure = Integer.parseInt(ogr_ure.getText().toString());
            if (ure > 24){
                ure = 24;
            }
            if (ure < 0 ){
                ure = 0;
            }
            int dni = Integer.parseInt(ogr_dni.getText().toString());
            if (dni > 365 ){
                dni = 365;
            }
            if            (dni < 0 ){
                dni = 0;
            }
            // The price for one hour at this power is rounded to cents before it is multiplied, so
            // every later figure carries that rounding. For example, 1000 W at 0.125 gives 0.13,
            // and one hour then gives 3.9 rather than 3.75.
            double cena_kw =round(poraba / 1000.0 * ogr_c,2);
            double cena_ura = round(ure * cena_kw * 30,2);
            // String.valueOf uses Java's double formatting, so 72 shows as "€ 72.0" and 3.9 as "€
            // 3.9", not with two fixed decimals.
            cena_ogr_ura.setText("€ "+String.valueOf(cena_ura));
            double cena_dan =round(dni * cena_kw * 30,2);
            cena_ogr_dan.setText("€ "+String.valueOf(cena_dan));
            // The total is built from the already rounded parts. For one hour and zero days at
            // 0.13, it is 3 × 3.9 + 3 × 0 = 11.7.
            double skupna = round(3 * cena_ura + 3 * cena_dan,2);
            cena_ogr_leto.setText("cca. " + "€ "+String.valueOf(skupna));
        } catch (NumberFormatException e) {
            // an empty or unfinished number leaves the estimates as they were
        }
    }

    /**
     * BigDecimal.valueOf takes the double's shortest decimal form, so 0.015 rounds up to 0.02.
     * Negative places are rejected.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        BigDecimal bd = BigDecimal.valueOf(value);
        // HALF_UP rounds a tie away from zero, so -0.125 gives -0.13.
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }



}
