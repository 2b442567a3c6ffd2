/*
 * Computes a room's floor area and volume from width, length and height fields, and lets the user
 * pick an entry from a spinner filled from a CSV file in app storage. onCreate finds the views,
 * shows the results for the default sizes, loads the CSV into two parallel lists and attaches the
 * listeners. The text watchers and the step buttons both lead into izracunaj_volumen, which writes
 * the rounded area and volume into the result views. The calculate button reads those views back
 * and passes the volume, the chosen value and the editable flag to kalkulator_izolacija, then
 * closes this screen.
 */
package com.example.kevin.work;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class kalkulator extends AppCompatActivity {

    ImageButton button;
    ImageButton button2;
    ImageButton button3;
    ImageButton button4;
    ImageButton button8;
    ImageButton button12;
    EditText dolzina;
    EditText vis;
    EditText pov;
    /**
     * Holds the selected spinner value as text; the calculate button parses it back with
     * Integer.parseInt.
     */
    TextView izbira;
    TextView povrsina_;
    /**
     * Shows the rounded volume; the calculate button reads this text back rather than recomputing
     * it.
     */
    TextView volumen;
    Button izracun;
    TextView textView44;
    TextView textView45;
    TextView textView2;
    TextView textView7;
    Spinner spin;
    /**
     * Whether the height field is in use; cleared when the selected label contains "zunaj", and
     * passed on as the "editable" extra.
     */
    public boolean editable = true;
    /**
     * Spinner labels, filled by napolni in step with vrednost so that one index gives both a label
     * and its value.
     */
    public List<String> spinnerArray;
    /**
     * Integer values from column 6 of each kept CSV row; the selected one is shown in izbira and
     * sent as "poraba".
     */
    public List<Integer> vrednost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_kalkulator);
        button = (ImageButton)findViewById (R.id.button);
        button2 = (ImageButton)findViewById (R.id.button2);
        button3 = (ImageButton)findViewById (R.id.button3);
        button4 = (ImageButton)findViewById (R.id.button4);
        button8 = (ImageButton)findViewById (R.id.button8);
        button12 = (ImageButton)findViewById (R.id.button12);
        izracun = (Button)findViewById (R.id.izracun);
        // Each step button's background is multiplied by the same colour, so all six share one
        // tint.
        button.getBackground().setColorFilter(0xFFF5F5F5, PorterDuff.Mode.MULTIPLY);
        button2.getBackground().setColorFilter(0xFFF5F5F5, PorterDuff.Mode.MULTIPLY);
        button3.getBackground().setColorFilter(0xFFF5F5F5, PorterDuff.Mode.MULTIPLY);
        button4.getBackground().setColorFilter(0xFFF5F5F5, PorterDuff.Mode.MULTIPLY);
        button8.getBackground().setColorFilter(0xFFF5F5F5, PorterDuff.Mode.MULTIPLY);
        button12.getBackground().setColorFilter(0xFFF5F5F5, PorterDuff.Mode.MULTIPLY);
        vis = (EditText)findViewById(R.id.vis);
        pov = (EditText)findViewById(R.id.pov);
        dolzina = (EditText)findViewById(R.id.dolzina);
        izbira = (TextView)findViewById(R.id.izbira);
        povrsina_ = (TextView)findViewById(R.id.povrsina_);
        volumen = (TextView)findViewById(R.id.volumen);
        textView44 = (TextView)findViewById(R.id.textView44);
        textView45 = (TextView)findViewById(R.id.textView45);
        textView2 = (TextView)findViewById(R.id.textView2);
        textView7 = (TextView)findViewById(R.id.textView7);
        // Html.fromHtml renders the sup tags as superscripts in the unit labels.
        textView44.setText(Html.fromHtml("POVR\u0160INA V (m<sup>2</sup>)"));
        textView45.setText(Html.fromHtml("PROSTORNINA V (m<sup>3</sup>)"));
        textView2.setText(Html.fromHtml("OGREVALI BOSTE (W/m<sup>2</sup>K)"));

        // These setText calls run before any TextWatcher is attached, so they trigger no
        // recalculation; the explicit call below fills the results instead, giving area 25.0 and
        // volume 50.0.
        vis.setText("2.0");
        pov.setText("5.0");
        dolzina.setText("5.0");
        izracunaj_volumen(Double.parseDouble(vis.getText().toString()), Double.parseDouble(pov.getText().toString()), Double.parseDouble(dolzina.getText().toString()));

        new File(getApplicationContext().getFilesDir(), "data1");
        // Both lists must exist before napolni runs, because it appends to them.
        vrednost = new ArrayList<Integer>();
        spinnerArray = new ArrayList<String>();
        try {
            napolni();
        } catch (IOException e) {
            e.printStackTrace();
        }
        spin = (Spinner) findViewById(R.id.spinner);

        // The adapter wraps spinnerArray itself, so a spinner position is also an index into
        // vrednost.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerArray);

        adapter.setDropDownViewResource(android.support.v7.appcompat.R.layout.support_simple_spinner_dropdown_item);
        spin.setAdapter(adapter);

        vis.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the edited field is checked for emptiness; an empty or unfinished number in
                // one of the other two fields leaves the area and volume as they were.
                if (vis.getText().length() != 0) {
                    // While the edited text is not yet a number, such as "." or "-", parsing
                    // throws and the previous results stay on screen.
                    try {
                        double visina = Double.parseDouble(vis.getText().toString());
                        double sirina = Double.parseDouble(pov.getText().toString());
                        Double dolz = Double.parseDouble(dolzina.getText().toString());
                        izracunaj_volumen(visina, sirina, dolz);
                    } catch (NumberFormatException e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same recalculation as for height; it also fires when povecaj or zmanjsaj set this field,
        // so the step buttons update the results through these watchers.
        pov.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (pov.getText().length() != 0) {
                    try {
                        double visina = Double.parseDouble(vis.getText().toString());
                        double sirina = Double.parseDouble(pov.getText().toString());
                        Double dolz = Double.parseDouble(dolzina.getText().toString());
                        izracunaj_volumen(visina, sirina, dolz);
                    } catch (NumberFormatException e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Length follows the same rule; an empty length field skips the recalculation.
        dolzina.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (dolzina.getText().length() != 0) {
                    try {
                        double visina = Double.parseDouble(vis.getText().toString());
                        double sirina = Double.parseDouble(pov.getText().toString());
                        Double dolz = Double.parseDouble(dolzina.getText().toString());
                        izracunaj_volumen(visina, sirina, dolz);
                    } catch (NumberFormatException e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        izracun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both views hold text this class wrote: volumen from round(), izbira from an
                // Integer in vrednost.
                double vol = Double.parseDouble(volumen.getText().toString());
                int mojaizbira = Integer.parseInt(izbira.getText().toString());
                Intent intent = new Intent(getApplicationContext(), kalkulator_izolacija.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("editable", editable);
                bundle.putInt("poraba", mojaizbira);
                bundle.putDouble("volumen", vol);
                intent.putExtras(bundle);
                startActivity(intent);
                // finish() removes this screen, so going back from the next one does not return
                // here.
                finish();
            }
        });
        spin.setSelection(0);
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Colours the view showing the current choice, copies the matching vrednost entry into
            // izbira and, for labels containing "zunaj", hides and disables the height field and
            // its two buttons.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            ((TextView) parent.getChildAt(0)).setTextColor(Color. parseColor("#ffb500"));
                izbira.setText(String.valueOf(vrednost.get(position)));
                if (spinnerArray.get(position).contains("zunaj")) {
                    editable = false;
                    vis.setEnabled(editable);
                    vis.setVisibility(View.INVISIBLE);
                    button3.setVisibility(View.INVISIBLE);
                    button4.setVisibility(View.INVISIBLE);
                    // Setting height to 1 fires the height watcher, so the volume becomes the area
                    // times 1; with 5.0 by 5.0 it reads 25.0.
                    vis.setText("1");
                } else {
                    // Choosing another entry shows the height controls again, but the height stays
                    // at 1 until the user changes it.
                    editable = true;
                    vis.setEnabled(editable);
                    vis.setVisibility(View.VISIBLE);
                    button3.setVisibility(View.VISIBLE);
                    button4.setVisibility(View.VISIBLE);

                }

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        button.setOnClickListener(spremeni);
        button2.setOnClickListener(spremeni);
        button3.setOnClickListener(spremeni);
        button4.setOnClickListener(spremeni);
        button8.setOnClickListener(spremeni);
        button12.setOnClickListener(spremeni);

    }

    /**
     * Dispatches the six step buttons by view id: button lowers and button2 raises pov, button3
     * and button4 do the same for vis, and button12 and button8 for dolzina; codes 0, 1 and 5
     * select the field.
     */
    View.OnClickListener spremeni = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.button:
                    zmanjsaj(0);
                    break;
                case R.id.button2:
                    povecaj(0);
                    break;
                case R.id.button3:
                    zmanjsaj(1);
                    break;
                case R.id.button4:
                    povecaj(1);
                    break;
                case R.id.button8:
                    povecaj(5);
                    break;
                case R.id.button12:
                    zmanjsaj(5);
                    break;
            }
        }
    };

    /**
     * Raises the field chosen by id by 0.5 using BigDecimal, so 2.5 becomes exactly 3.0 and the
     * text shows "3.0"; ids other than 0, 1 and 5 change nothing, and empty text is left alone.
     */
    public void povecaj(int id) {
        switch (id) {
            case 0:
                if (pov.getText().length() != 0) {
                    // compareTo returning 1 means strictly above the cap, so 49.5 steps to exactly
                    // 50.0 through the else branch, while 49.8 is pinned to 50.0.
                    if (BigDecimal.valueOf(Double.parseDouble(pov.getText().toString())).add(BigDecimal.valueOf(0.5)).compareTo(BigDecimal.valueOf(50.0)) == 1) {
                        pov.setText("50.0");
                    } else {
                        pov.setText(String.valueOf(BigDecimal.valueOf(Double.parseDouble(pov.getText().toString())).add(BigDecimal.valueOf(0.5))));
                    }
                }
                break;
            case 1:
                if (vis.getText().length() != 0) {
                    // Height is capped at 5.0: 4.7 becomes 5.0 through this branch, and 4.5
                    // reaches 5.0 by plain addition.
                    if (BigDecimal.valueOf(Double.parseDouble(vis.getText().toString())).add(BigDecimal.valueOf(0.5)).compareTo(BigDecimal.valueOf(5.0)) == 1) {
                        vis.setText("5.0");
                    } else {
                        vis.setText(String.valueOf(BigDecimal.valueOf(Double.parseDouble(vis.getText().toString())).add(BigDecimal.valueOf(0.5))));
                    }
                }
                break;

        }
        // Id 5 is handled in a second switch that shares no case with the first, so each id
        // changes at most one field.
        switch(id) {
            case 5:
                if (dolzina.getText().length() != 0) {
                    // A step that would pass 50 pins the length to 50.0, so 49.8 becomes 50.0.
                    if (BigDecimal.valueOf(Double.parseDouble(dolzina.getText().toString())).add(BigDecimal.valueOf(0.5)).compareTo(BigDecimal.valueOf(50)) == 1) {
                        dolzina.setText("50.0");
                    } else {
                        dolzina.setText(String.valueOf(BigDecimal.valueOf(Double.parseDouble(dolzina.getText().toString())).add(BigDecimal.valueOf(0.5))));
                    }
                }
                break;
        }
    }

    /**
     * Lowers the chosen field by 0.5 with the same BigDecimal arithmetic and id codes as povecaj,
     * but against lower floors instead of caps.
     */
    public void zmanjsaj(int id) {
        switch(id) {
            case 0:
                if (pov.getText().length() != 0) {
                    // Any result under 1 sets the width to 0.5; from 1.0 the result is 0.5, from
                    // 1.5 it is 1.0.
                    if (BigDecimal.valueOf(Double.parseDouble(pov.getText().toString())).subtract(BigDecimal.valueOf(0.5)).compareTo(BigDecimal.valueOf(1)) == -1) {
                        pov.setText("0.5");
                    } else {
                        pov.setText(String.valueOf(BigDecimal.valueOf(Double.parseDouble(pov.getText().toString())).subtract(BigDecimal.valueOf(0.5))));
                    }
                }
                break;
            case 1:
                if (vis.getText().length() != 0) {
                    // Any result under 2.0 sets the height to 2.0; from 4.0 the result is 3.5.
                    if (BigDecimal.valueOf(Double.parseDouble(vis.getText().toString())).subtract(BigDecimal.valueOf(0.5)).compareTo(BigDecimal.valueOf(2.0)) == -1) {
                        vis.setText("2.0");
                    } else {
                        vis.setText(String.valueOf(BigDecimal.valueOf(Double.parseDouble(vis.getText().toString())).subtract(BigDecimal.valueOf(0.5))));
                    }
                }
                break;

        }
        switch(id) {
            case 5:
                if (dolzina.getText().length() != 0) {
                    // Length has a floor of 1.0: from 1.2 the result 0.7 is under 1, giving 1.0,
                    // and from 1.0 it stays at 1.0.
                    if (BigDecimal.valueOf(Double.parseDouble(dolzina.getText().toString())).subtract(BigDecimal.valueOf(0.5)).compareTo(BigDecimal.valueOf(1)) == -1) {
                        dolzina.setText("1.0");
                    } else {
                        dolzina.setText(String.valueOf(BigDecimal.valueOf(Double.parseDouble(dolzina.getText().toString())).subtract(BigDecimal.valueOf(0.5))));
                    }
                }
                break;
        }
    }

    /**
     * Multiplies all three sizes for the volume and only width by length for the area. The
     * parameter dolzina shadows the EditText field of the same name, so here it is a number.
     * Example: 2.5, 4.0, 3.3 gives area 13.2 and volume 33.0.
     */
    protected double izracunaj_volumen(double visina, double sirina, double dolzina) {
        double vol = visina*sirina*dolzina;
        double pova = dolzina*sirina;
        povrsina_.setText(String.valueOf(round(pova, 2)));
        // Only the rounded values reach the views, so the calculate button later reads a volume
        // with at most two decimals.
        volumen.setText(String.valueOf(round(vol, 2)));
        return vol/2.05;
    }

    public static double round(double value, int places) {
        // A negative scale is rejected before any rounding.
        if (places < 0) throw new IllegalArgumentException();

        // BigDecimal.valueOf takes the double's shortest decimal form, so 1.005 becomes 1.01.
        BigDecimal bd = BigDecimal.valueOf(value);
        // HALF_UP sends ties away from zero: 2.675 gives 2.68 and -2.675 gives -2.68.
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Reads vrednosti.csv from the CalcVendor folder under the app files directory; a missing file
     * throws FileNotFoundException out to the caller.
     */
    public void napolni() throws IOException {

        // Opening happens before the try below, so a failure here skips both the loop and the
        // close.
        InputStream inputStream = new FileInputStream(getFilesDir().getAbsolutePath() + File.separator + "CalcVendor" + File.separator + "vrednosti.csv");
        // InputStreamReader here uses the platform default charset.
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);
        String line = "";
        Boolean first = true;
        try {
            while ((line = buffreader.readLine()) != null) {
                // split drops trailing empty strings, so a row like x,x,x,R,x,x,3,x, with an empty
                // last column yields eight elements and is skipped.
                String[] nextLine = line.split(",");
                if (first) {
                    // skip the CSV header row
                    first = false;
                } else {
                    // A blank line or a row with fewer than nine columns is skipped.
                    if (nextLine.length >= 9) {
                        // Only rows with R in column 3 are kept; column 8 becomes the label and
                        // column 6 the value, which must be a whole number for Integer.parseInt,
                        // and both are appended together so the indexes stay aligned.
                        if (nextLine[3].equals("R")) {
                                spinnerArray.add(nextLine[8]);
                                vrednost.add(Integer.parseInt(nextLine[6]));


                        }
                    }
                }
            }
        } catch (IOException e) {
        }
        // A read error part way through ends the loop silently and keeps the rows already added
        // before the reader is closed here.
        buffreader.close();
    }
}
