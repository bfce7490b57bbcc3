package co.lorrora.dream11team;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

/**
 * Home screen: shows a banner ad, a headline and image read live from the realtime database, and
 * buttons that open the sport screens or outside links.
 */
public class MainActivity extends AppCompatActivity {

    FirebaseDatabase database;
    // Removed when the screen is destroyed, so a finished screen gets no more updates.
    Listeners listeners = new Listeners();
    TextView mtext;
    DatabaseReference maintext,mainimage;
    ImageView mimage;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mimage = findViewById(R.id.image);
        mtext = findViewById(R.id.text);

        mAdView = findViewById(R.id.adviewmatchone);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //firebase configuration
        database = FirebaseDatabase.getInstance();
// extracting text

        maintext = database.getReference("text-main");
        // The listener stays attached until this screen is destroyed, so every later edit of
        // "text-main" replaces the text while this screen exists.
        listeners.add(maintext, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                String t = dataSnapshot.getValue(String.class);
                // A missing node gives a null value, which leaves the view with no text.
                mtext.setText(t);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("ContentValues", "Failed to read value.", error.toException());
            }
        });
//extracting image
        mainimage = database.getReference("image-main");
        listeners.add(mainimage, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                String i = dataSnapshot.getValue(String.class);
                // Picasso loads the image off the main thread; the base context is used, so the
                // load is not tied to this activity's lifecycle.
                Picasso.with(getBaseContext()).load(i).into(mimage);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("ContentValues", "Failed to read value.", error.toException());
            }
        });
    }
    /**
     * Opens the store page of another listed app in whatever app handles the link.
     */
    public void share(View view) {
        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.tipsapp"));
        startActivity(intent);
    }

    public void poli(View view) {
        Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("https://policy.example/privacy-policy.html"));
        startActivity(intent);
    }

    /**
     * These handlers are bound by name from the layout's onClick attributes, so renaming one
     * breaks its button at click time.
     */
    public void kab(View view) {
        startActivity(new Intent(this,kabaddi.class));

    }

    public void hoc(View view) {
        startActivity(new Intent(this,hockey.class));
    }

    public void foo(View view) {
        startActivity(new Intent(this,football.class));
    }

    public void nba(View view) {
        startActivity(new Intent(this,nba.class));
    }

    public void crick(View view) {
        startActivity(new Intent(this,cricket.class));
    }

    /**
     * Opens this app's own store page, matching the package name, so users can rate it.
     */
    public void star(View view) {
        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=co.lorrora.dream11team"));
        startActivity(intent);
    }

    public void tele(View view) {

        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel"));
        startActivity(intent);
    }

    /**
     * Only defers to the default behaviour, which finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        listeners.removeAll();
        super.onDestroy();
    }
}
