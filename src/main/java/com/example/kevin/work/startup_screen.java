/*
 * Splash screen that makes sure a copy of the values CSV exists in a CalcVendor folder in the
 * app's private files directory. On first run it copies the file from a bundled raw resource. When
 * a network connection is reported, a background thread downloads the CSV again to the same path.
 * Meanwhile a toast is shown, and after a fixed 5.5 second delay the kalkulator activity starts
 * and this one finishes. The download thread and the delayed switch run independently, and neither
 * waits for the other.
 */
package com.example.kevin.work;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.widget.Toast;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class startup_screen extends AppCompatActivity {

    /**
     * Default download address; DownloadFiles first reads the system property "vrednosti.url" and
     * uses this value only when that property is not set.
     */
    private static String file_url = "https://www.calc-vendor.example/vrednosti.csv";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_startup_screen);


        // Ce podatkovni direktorij v ''Files'' ne obstaja se le ta ustvari. Da ni visak direktorijev
        File folder = new File(this.getFilesDir().getAbsolutePath() + File.separator + "CalcVendor");
        if (!folder.exists()) {
            try{
                folder.mkdir();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }


        // Ce neki obstaja ne bo kreiral novega

        File csv_fajl = new File(this.getFilesDir().getAbsolutePath() + File.separator + "CalcVendor" + File.separator + "vrednosti.csv");

        // Seeding only when the file is missing means a previously downloaded file survives
        // restarts instead of being reset to the bundled copy.
        if(!csv_fajl.exists())
        {
            try {
                csv_fajl.createNewFile();
                InputStream inputStream = this.getApplicationContext().getResources().openRawResource(R.raw.vrednosti);
                OutputStream out  = new FileOutputStream(csv_fajl.getAbsolutePath());
                try {
                    byte[] bufer = new byte[1024];
                    int length;
                    // read returns -1 at end of stream, so the loop copies in chunks of up to 1024
                    // bytes until the resource is exhausted.
                    while ((length = inputStream.read(bufer)) > 0) {
                        out.write(bufer, 0, length);
                    }
                } finally {
                    // The nested finally still closes the input stream if closing the output
                    // stream throws.
                    try{ out.close(); } finally { inputStream.close(); }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // isConnectedOrConnecting also counts a connection that is still being set up, so the
        // download may start before the network is fully usable.
        if (isNetworkAvailable()) {
            new Thread(new Runnable() {
                public void run() {
                    DownloadFiles();
                }
            }).start();

        }

        Toast toast = Toast.makeText(getApplicationContext(), "Preverjanje posodobitev...", Toast.LENGTH_LONG);
        // The vertical offset is measured from the top and is three fifths of the screen height,
        // for example 1920 px gives 1152 px.
        toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, Resources.getSystem().getDisplayMetrics().heightPixels*3/5);
        toast.show();

        final Intent intent = new Intent(this, kalkulator.class);
        Handler handler = new Handler();
        // finish after startActivity removes the splash, so pressing back in the calculator does
        // not return here.
        handler.postDelayed(new Runnable() {
            public void run() {
                startActivity(intent);
                finish(); // dont forget this
            }
        }, 5500);
    }

   /**
    * Returns false when there is no active network, because getActiveNetworkInfo then yields null.
    */
   private boolean isNetworkAvailable() {
       ConnectivityManager connectivityManager = (ConnectivityManager)
               getSystemService(Context.CONNECTIVITY_SERVICE);
       NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
       return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
   }

    /**
     * Runs on the worker thread started in onCreate and writes into the same file that onCreate
     * seeds; exceptions are only logged, so the caller never learns that a download failed.
     */
    public void DownloadFiles() {

        try {
            URL u = new URL(System.getProperty("vrednosti.url", file_url));
            InputStream is = u.openStream();

            DataInputStream dis = new DataInputStream(is);

            byte[] buffer = new byte[1024];
            int length;

            FileOutputStream fos = new FileOutputStream(new File(this.getFilesDir().getAbsolutePath() + File.separator + "CalcVendor" + File.separator + "vrednosti.csv"));
            while ((length = dis.read(buffer))>0 ) {
                fos.write(buffer, 0, length);
            }
            fos.close();
            dis.close();

        } catch (MalformedURLException mue) {
            Log.e("SYNC getUpdate", "malformed url error", mue);
        } catch (IOException ioe) {
            Log.e("SYNC getUpdate", "io error", ioe);
        } catch (SecurityException se) {
            Log.e("SYNC getUpdate", "security error", se);
        }
    }
}
