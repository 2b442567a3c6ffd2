/*
 * Collects building details, turns them into a power estimate in watts, and hands that figure to
 * prikaz_porabe under the key "poraba". onCreate reads a base value, a volume and an editable flag
 * from the launching intent. It then fills the spinner lists from a CSV file through napolni and
 * wires the step buttons through spremeni to povecaj and zmanjsaj. The window spinner rewrites a
 * label, and izracunaj_porabo later parses its leading number back, so that label is shared state
 * between the two.
 */
package com.example.kevin.work;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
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
import java.util.ArrayList;
import java.util.List;

public class kalkulator_izolacija extends AppCompatActivity {

    ImageButton button5;
    ImageButton button7;
    ImageButton button9;
    ImageButton button10;
    ImageButton button11;
    ImageButton button6;
    EditText pov_oken ;
    EditText zun_sten ;
    EditText izo ;
    Button vrni;
    Button izracunaj;
    TextView text10;
    TextView izolacija_oken;
    /**
     * spin2 shows spinnerArray and spin4 shows izolacija_stavbe, while izo_oken and izo_stavbe
     * hold the numbers for the same positions, so a selected spinner position is used directly as
     * an index into them.
     */
    List<String> spinnerArray;
    List<String> izolacija_stavbe;
    List<Integer> izo_stavbe;
    List<Double> izo_oken;
    Spinner spin;
    Spinner spin2;

    Spinner spin4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_kalkulator_izolacija);
        // getExtras returns null when the intent carries no extras. Missing keys read as 0, 0.0
        // and false, and false hides the inputs further down.
        Bundle bundle = getIntent().getExtras();
        int por = bundle.getInt("poraba");
        double volumen = bundle.getDouble("volumen");
        boolean editable = bundle.getBoolean("editable");
        button5 = (ImageButton)findViewById(R.id.button5);
        button7 = (ImageButton)findViewById(R.id.button7);
        button9 = (ImageButton)findViewById(R.id.button9);
        button11 = (ImageButton)findViewById(R.id.button11);
        button5.getBackground().setColorFilter(0xFFF5F5F5, PorterDuff.Mode.MULTIPLY);
        button7.getBackground().setColorFilter(0xFFF5F5F5, PorterDuff.Mode.MULTIPLY);
        button9.getBackground().setColorFilter(0xFFF5F5F5, PorterDuff.Mode.MULTIPLY);
        button11.getBackground().setColorFilter(0xFFF5F5F5, PorterDuff.Mode.MULTIPLY);
        vrni = (Button)findViewById(R.id.vrni);
        izracunaj = (Button)findViewById(R.id.izracun);

        vrni.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), kalkulator.class);
                startActivity(intent);
                finish();
            }
        });
        // por and volumen are captured from onCreate, and prikaz_porabe reads the result with
        // getInt under the same "poraba" key.
        izracunaj.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), prikaz_porabe.class);
                Bundle bundle = new Bundle();
                bundle.putInt("poraba",izracunaj_porabo(por ,volumen));
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });

        text10 = (TextView)findViewById(R.id.textView10);
        izolacija_oken = (TextView)findViewById(R.id.izolacija_oken);
        text10.setText(Html.fromHtml("KOLIKŠNA JE POVRŠINA OKEN V (m<sup>2</sup>)"));
        zun_sten = (EditText) findViewById(R.id.zun_sten) ;
        pov_oken = (EditText) findViewById(R.id.pov_oken) ;
        // These defaults of one exterior wall and no window area are also the values used when
        // editable is false and the fields are hidden.
        zun_sten.setText(String.valueOf(1));
        pov_oken.setText("0");
        spinnerArray = new ArrayList<String>();
        izolacija_stavbe = new ArrayList<String>();
        izo_stavbe = new ArrayList<Integer>();
        izo_oken = new ArrayList<Double>();
        // napolni must run before the adapters below wrap these lists. If the file cannot be
        // opened, the lists stay empty, both spinners show nothing and the window label shows 0.
        try {
            napolni();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The label starts with the first window value to match spin2's initial position 0.
        // izracunaj_porabo takes the text before the first space as the number, so the value must
        // stay first and be followed by a space.
        if (izo_oken.size() == 0 ){
            izolacija_oken.setText(Html.fromHtml("0 (W/(m<sup>2</sup>K)"));
        }else{
            izolacija_oken.setText(Html.fromHtml(String.valueOf(izo_oken.get(0)) + " (W/(m<sup>2</sup>K)"));
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin2 = (Spinner)findViewById(R.id.spinner2);
        spin2.setAdapter(adapter);

        ArrayAdapter<String> adapter_izolacija = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, izolacija_stavbe);
        adapter_izolacija.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin4 = (Spinner)findViewById(R.id.spinner4);
        spin4.setAdapter(adapter_izolacija);

        List<String> spinnerArray2 = new ArrayList<String>();
        spinnerArray2.add("Paneli bodo nameščeni na strop");
        spinnerArray2.add("Paneli bodo nameščeni na steno");
        spinnerArray2.add("Paneli bodo prenosni");
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerArray2);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin = (Spinner)findViewById(R.id.spinner3);
        spin.setAdapter(adapter2);
        // Hiding the inputs leaves the calculation running on the defaults above, spin4's initial
        // row and the window value already in the hidden label.
        if (!editable){
            pov_oken.setVisibility(EditText.INVISIBLE);
            zun_sten.setVisibility(EditText.INVISIBLE);
            button11.setVisibility(ImageButton.INVISIBLE);
            button7.setVisibility(ImageButton.INVISIBLE);
            button5.setVisibility(ImageButton.INVISIBLE);
            button9.setVisibility(ImageButton.INVISIBLE);
            izolacija_oken.setVisibility(TextView.INVISIBLE);
            spin2.setVisibility(Spinner.INVISIBLE);
            spin4.setVisibility(Spinner.INVISIBLE);
        }
        spin4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                ((TextView)parent.getChildAt(0)).setTextColor(Color.parseColor("#ffb500"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView)
            {
            }

        });
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                ((TextView)parent.getChildAt(0)).setTextColor(Color.parseColor("#ffb500"));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView)
            {
            }

        });
        spin2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                ((TextView)parent.getChildAt(0)).setTextColor(Color.parseColor("#ffb500"));
                // position indexes izo_oken directly, which holds because napolni adds to
                // spinnerArray and izo_oken in the same step.
                izolacija_oken.setText(Html.fromHtml(String.valueOf(izo_oken.get(position)) + " (W/(m<sup>2</sup>K)"));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView)
            {
            }

        });

        button5.setOnClickListener(spremeni);
        button7.setOnClickListener(spremeni);
        button9.setOnClickListener(spremeni);
        button11.setOnClickListener(spremeni);
    }
    /**
     * Buttons 5 and 9 step the exterior-wall count (code 2), and buttons 7 and 11 step the window
     * area (code 4).
     */
    View.OnClickListener spremeni = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.button11:
                    zmanjsaj(4);
                    break;
                case R.id.button7:
                    povecaj(4);
                    break;
                case R.id.button9:
                    zmanjsaj(2);
                    break;
                case R.id.button5:
                    povecaj(2);
                    break;

            }
        }
    };
    /**
     * The wall count wraps from 4 to 0. The window area rises by 0.5 and wraps to 0 once it would
     * pass 30, so 29.5 goes to 30.0 and 30.0 goes to 0. An empty field is left empty, and code 3
     * falls through to the window-area branch.
     */
    public void povecaj(int id)
    {
        switch (id) {

            case 2 :

                if (zun_sten.getText().length() == 0){

                }else if(Integer.parseInt(zun_sten.getText().toString()) + 1  > 4) {
                    zun_sten.setText("0");
                }else{
                    zun_sten.setText(String.valueOf(Integer.parseInt(zun_sten.getText().toString()) + 1));
                }


                break;


            case 3 :



            case 4 :
                if (pov_oken.getText().length() == 0){

                }else if(Double.parseDouble(pov_oken.getText().toString()) + 0.5  > 30) {

                    pov_oken.setText("0");
                }else{

                    pov_oken.setText(String.valueOf(Double.parseDouble(pov_oken.getText().toString()) + 0.5));
                }


                break;

        }
    }

    /**
     * This mirrors povecaj: the wall count wraps from 0 to 4, and the window area wraps to 30.0
     * when a step would go negative. For example, 0.3 becomes 30.0 because 0.3 − 0.5 is below 0.
     */
    public void zmanjsaj(int id)
    {
        switch (id) {
            case 2 :

                if (zun_sten.getText().length() == 0){


                }else if(Integer.parseInt(zun_sten.getText().toString()) - 1  < 0) {
                    zun_sten.setText("4");
                }else{
                    zun_sten.setText(String.valueOf(Integer.parseInt(zun_sten.getText().toString()) - 1));
                }
                break;

            case 3 :

            case 4 :

                if (pov_oken.getText().length() == 0){

                }else if( Double.parseDouble(pov_oken.getText().toString()) - 0.5  < 0) {
                    pov_oken.setText("30.0");
                }else{

                    pov_oken.setText(String.valueOf(Double.parseDouble(pov_oken.getText().toString()) - 0.5));
                }
                break;

        }
    }
    protected int izracunaj_porabo(int mojaizbira , double vol){
        // Empty fields are refilled with a default before parsing, so the screen shows the value
        // that was actually used.
        if (zun_sten.getText().length() == 0){
            zun_sten.setText("1");
        }
        // poraba = (izolacija * V * faktor sten * mojaizbira + povrsina oken * izolacija oken * mojaizbira) / 1.4
        int stZunanjihSten_int = Integer.parseInt(zun_sten.getText().toString());
        BigDecimal stZunanjihSten = BigDecimal.valueOf(0);
        // Only counts 0 to 4 have a factor. Any other count leaves it at 0, so the volume term
        // then contributes nothing.
        if (stZunanjihSten_int == 0){
            stZunanjihSten = BigDecimal.valueOf(1);

        }else if(stZunanjihSten_int == 1){
            stZunanjihSten = BigDecimal.valueOf(1.1);
        }else if(stZunanjihSten_int == 2){
            stZunanjihSten = BigDecimal.valueOf(1.2);
        }else if(stZunanjihSten_int == 3){
            stZunanjihSten = BigDecimal.valueOf(1.3);
        }else if(stZunanjihSten_int == 4){
            stZunanjihSten = BigDecimal.valueOf(1.5);
        }
        // Falls back to 12, which maps to factor 0.90, when no row is selected (an empty list) or
        // the selected position is past the end of the list.
        double izolacija =  12;
        if (spin4.getSelectedItemPosition() >= 0 && izo_stavbe.size()-1 >= spin4.getSelectedItemPosition()){
            izolacija = izo_stavbe.get(spin4.getSelectedItemPosition());
        }
        // The selected row's value is banded into a multiplier: below 2.5 gives 1.3, the next
        // bands of width 5 give 1.12, 0.90 and 0.70, and 17.5 and above gives 0.50.
        if (izolacija < 2.5){
            izolacija = 1.3;
        }else if(izolacija >= 2.5 && izolacija < 7.5){
            izolacija = 1.12;
        }else if(izolacija >= 7.5 && izolacija < 12.5){
            izolacija = 0.90;
        }else if(izolacija >= 12.5 && izolacija < 17.5 ){
            izolacija = 0.70;
        }else if(izolacija >= 17.5){
            izolacija = 0.50;
        }

        if (pov_oken.getText().length() == 0){
            pov_oken.setText("1.0");
        }
        Double povrsina_oken = Double.parseDouble(pov_oken.getText().toString());
        // The window value is read back from the label rather than from izo_oken, taking
        // everything before the first space.
        Double izo_oken = Double.valueOf(izolacija_oken.getText().toString().split(" ")[0]);
        // Example: base 40, volume 50, one wall (1.1), insulation value 10 (0.90), and a window
        // area of 2 with a window value of 1.1. That gives (0.9 × 50 × 1.1 × 40 + 2 × 1.1 × 40) /
        // 1.4 = 2068 / 1.4, which rounds to 1477.
        double konc = Math.round(((izolacija * vol * stZunanjihSten.doubleValue() * mojaizbira+ povrsina_oken.doubleValue() * izo_oken * mojaizbira)/1.4));
        // Positions 1 and 2 of spin, the second and third entries of spinnerArray2, add 20% to the
        // rounded figure, so 1477 becomes 1772.
        if (spin.getSelectedItemPosition() == 2 ||spin.getSelectedItemPosition()== 1 ) {
            konc = Math.round(konc * 1.2);
        }

        // konc is a double, so konc / 100 keeps its fraction and ceil rounds up to the next
        // hundred. 1772 gives 17.72, then 18.0, and 1800 is returned, while an exact 1800 stays
        // 1800.
        return (int)(Math.ceil(konc / 100)*100);

    }

    /**
     * Reads CalcVendor/vrednosti.csv from the app's files directory. Rows of type "I" fill the
     * building insulation lists, with integer values. Rows of type "O" fill the window lists, with
     * decimal values. Each pair of lists gets one entry per row, so the pairs stay index-aligned.
     */
    public void napolni() throws IOException {

        // If the file cannot be opened, the exception leaves here before any reader exists and is
        // caught in onCreate.
        InputStream inputStream =new FileInputStream(getFilesDir().getAbsolutePath() + File.separator + "CalcVendor" + File.separator + "vrednosti.csv");

        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);
        String line;
        Boolean first = true;

        /*
           3 - Tip ("I" = izolacija stavbe, "O" = okna)
           6 - Vrednost
           8 - Naziv
        */
        try {
            // An IOException during reading is swallowed, keeping the rows already read, and the
            // reader is still closed afterwards.
            while (( line = buffreader.readLine()) != null) {
                String[] nextLine = line.split(",");
                if (first){
                    first = false;
                    continue;
                }
                // A blank line or a row with fewer than nine fields is skipped.
                if (nextLine.length < 9){
                    continue;
                }
                else if(nextLine[3].equals("I")) {
                    izolacija_stavbe.add(nextLine[8]);
                    izo_stavbe.add(Integer.parseInt(nextLine[6]));
                }else if(nextLine[3].equals("O")) {
                    spinnerArray.add(nextLine[8]);
                    izo_oken.add(Double.parseDouble(nextLine[6]));
                }
            }
        } catch (IOException e) {
        }
        buffreader.close();
    }

}
