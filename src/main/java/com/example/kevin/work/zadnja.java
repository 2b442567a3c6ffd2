/*
 * Final screen locked to portrait orientation, with two buttons. One closes the activity and ends
 * the process; the other opens a web page through an ACTION_VIEW intent. The background image is
 * stretched to the display's pixel size in the AsyncTask's onPreExecute. That method runs on the
 * UI thread while execute is being called, so setContentView has to come before execute.
 */
package com.example.kevin.work;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class zadnja extends AppCompatActivity{
    Button nazaj;
    Button splet;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_zadnja);
        new LongOperation().execute();

        nazaj = (Button) findViewById(R.id.button10);
        splet = (Button) findViewById(R.id.button6);

        nazaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Terminates the whole process after finishing, not just this activity.
                System.exit(0);
            }
        });

        splet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.calc-vendor.example/"));
                startActivity(browserIntent);

            }
        });

    }
    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // No background work is done, and onPostExecute ignores the result, so the task only
            // serves to run onPreExecute.
            return "Done";
        }

        @Override
        protected void onPostExecute(String result) {

        }

        @Override
        protected void onPreExecute() {


            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.zadnja);
            // Scales to the exact display size without keeping the aspect ratio, so a 1080x1920
            // display always gets a 1080x1920 bitmap, whatever the source size.
            bmp = Bitmap.createScaledBitmap(bmp, size.x, size.y, true);
            ImageView iv_background = (ImageView) findViewById(R.id.iv_background);
            iv_background.setImageBitmap(bmp);

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
}
