/*
 * Shows up to six football tip buttons filled live from Firebase Realtime Database, with a
 * headline text, an image and a banner ad. onCreate hides all slots and the channel button, then
 * per slot attaches a title listener that writes onto the button and a link listener that stores
 * into fhclink; the "football-Total" value decides how many buttons are shown and takes down the
 * progress bar. A tap on a slot forwards that slot's stored link to linkk. All listeners are
 * registered through listeners and released together in onDestroy.
 */
package co.lorrora.dream11team;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

public class football extends AppCompatActivity {
    /**
     * Default database instance; all references below come from it.
     */
    FirebaseDatabase database;
    // Removed when the screen is destroyed, so a finished screen gets no more updates.
    Listeners listeners = new Listeners();
    //link part
    DatabaseReference[] fhctitle = new DatabaseReference[6];
    /**
     * Entry i refers to the link key ending in i+1.
     */
    DatabaseReference[] fhlink_crick = new DatabaseReference[6];
    DatabaseReference fhcrick_tot,fhcctext,fhmainimage;
    /**
     * Slot buttons, 0-based, in the same order as fhclink and both reference arrays.
     */
    Button[] fhcrick = new Button[6];
    Button tele;
    /**
     * Visible until a usable total is read.
     */
    ProgressBar load;
    /**
     * Most recent link per slot; an entry remains null until its listener first delivers a value.
     */
    String[] fhclink = new String[6];
    TextView fhctext;
    ImageView fhmimage;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.football);

        //ids setting from xml
        fhcrick[0]  = findViewById(R.id.crick1);
        fhcrick[1] = findViewById(R.id.crick2);
        fhcrick[2] = findViewById(R.id.crick3);
        fhcrick[3] = findViewById(R.id.crick4);
        fhcrick[4] = findViewById(R.id.crick5);
        fhcrick[5] = findViewById(R.id.crick6);
        fhmimage = findViewById(R.id.image);
        fhctext = findViewById(R.id.text);
        tele = findViewById(R.id.tele);
        load = findViewById(R.id.progressBar2);

        //database reference
        database = FirebaseDatabase.getInstance();
        fhcctext = database.getReference("text-football");
        //banner id
        mAdView = findViewById(R.id.adviewmatchone);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is requested once per creation of this screen, with a plain request.
        mAdView.loadAd(adRequest);
        //extracting text
        listeners.add(fhcctext, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String t = dataSnapshot.getValue(String.class);
                // Replaced again whenever "text-football" changes.
                fhctext.setText(t);
            }

            // Only logs; the headline keeps its last text.
            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("ContentValues", "Failed to read value.", error.toException());
            }
        });
        //extracting image
        fhmainimage = database.getReference("image-football");
        listeners.add(fhmainimage, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                String i = dataSnapshot.getValue(String.class);

                // Picasso fetches the URL asynchronously and sets it into fhmimage; every new
                // value triggers another load into the same view.
                Picasso.with(getBaseContext()).load(i).into(fhmimage);

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("ContentValues", "Failed to read value.", error.toException());
            }
        });
        //link part
        for(int i=0;i<=5;i++)
        {
            // All slots start hidden so none appears before the total is known.
            fhcrick[i].setVisibility(View.GONE);
        }
        // The channel button waits for a usable total as well.
        tele.setVisibility(View.GONE);
        for(int i=0;i<=5;i++)
        {
            // The loop index is copied because anonymous listeners can capture only effectively
            // final locals.
            int finalI = i;
            // Keys are 1-based: index 0 reads "football-1", index 5 reads "football-6".
            fhctitle[i] = database.getReference("football-" +(i+1));
            fhlink_crick[i] = database.getReference("link-football-" +(i+1));
            listeners.add(fhlink_crick[i], new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // This method is called once with the initial value and again
                    // whenever data at this location is updated.
                    String l = dataSnapshot.getValue(String.class);
                    // Just stored; the button handler reads it on tap, so the newest value is
                    // used.
                    fhclink[finalI] =l ;
                }
                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                    Log.w("ContentValues", "Failed to read value.", error.toException());
                }
            });
            listeners.add(fhctitle[i], new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // This method is called once with the initial value and again
                    // whenever data at this location is updated.
                    String t = dataSnapshot.getValue(String.class);
                    // Set even on a hidden button, so the title is ready once the total shows it.
                    fhcrick[finalI].setText(t);
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                    Log.w("ContentValues", "Failed to read value.", error.toException());
                }
            });
            fhcrick_tot = database.getReference("football-Total");
            listeners.add(fhcrick_tot, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String  t= dataSnapshot.getValue(String.class);
                    // Zero or more is used as the number of visible slots.
                    int n = TipCount.parse(t);
                    if (n < 0) {
                        // A missing or non-numeric count is no count: everything stays as it is.
                        return;
                    }
                    // Loading ends on the first usable total and stays ended afterwards.
                    load.setVisibility(View.GONE);
                    tele.setVisibility(View.VISIBLE);
                    // With a count of "2", buttons 0-1 show and 2-5 are hidden. A count above 6
                    // shows all six.
                    for(int i=1;i<=n;i++)
                    {
                        // i runs 1..n over a 0-based array, hence i-1.
                        fhcrick[i-1].setVisibility(View.VISIBLE);
                    }
                    // With "6" the first loop shows all six and this loop does not run, since i
                    // starts at 6; with "3" slots 0-2 show and 3-5 are hidden.
                    for(int i=n;i<=5;i++)
                    {
                        fhcrick[i].setVisibility(View.GONE);
                    }
                }
                // Only logs; without an earlier total the slots stay hidden and the progress bar
                // remains.
                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                    Log.w("ContentValues", "Failed to read value.", error.toException());
                }
            });
        }

    }
    /**
     * Passes a store listing URL to any app that handles ACTION_VIEW for it.
     */
    public void share(View view) {
        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.tipsapp"));
        startActivity(intent);
    }

    /**
     * Slot 1 forwards fhclink[0], null if "link-football-1" has not been received.
     */
    public void crick1(View view) {
        transfer(fhclink[0]);
    }

    public void crick2(View view) {
        transfer(fhclink[1]);
    }

    public void crick3(View view) {
        transfer(fhclink[2]);
    }

    public void crick4(View view) {
        transfer(fhclink[3]);
    }

    public void crick5(View view) {
        transfer(fhclink[4]);
    }

    public void crick6(View view) {
        transfer(fhclink[5]);
    }

    /**
     * Starts linkk with the link under the "link" extra; a null link is passed on unchanged.
     */
    private void transfer(String c) {
        Intent intent=new Intent(this,linkk.class);
        intent.putExtra("link",c);
        startActivity(intent);
    }
    /**
     * Opens this app's store listing through ACTION_VIEW.
     */
    public void star(View view) {
        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=co.lorrora.dream11team"));
        startActivity(intent);
    }

    /**
     * Sends the channel link to whatever app handles it.
     */
    public void tele(View view) {

        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel"));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // All listeners from onCreate were added through listeners, so this single call releases
        // every one of them.
        listeners.removeAll();
        super.onDestroy();
    }
}
