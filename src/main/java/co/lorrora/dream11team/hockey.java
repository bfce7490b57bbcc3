/*
 * Shows up to six hockey tip buttons whose titles, links and visible count are read live from
 * Firebase Realtime Database, beside a headline text, an image and a banner ad. onCreate hides
 * every slot and the channel button, then for each slot attaches one listener that writes the
 * title onto its button and one that keeps the link in hclink; the "hockey-Total" value sets how
 * many buttons appear and ends loading. A tap on a slot opens linkk with that slot's current link.
 * Every listener is held by listeners and removed in onDestroy.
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

public class hockey extends AppCompatActivity {
    /**
     * Default database instance, source of every reference below.
     */
    FirebaseDatabase database;
    // Removed when the screen is destroyed, so a finished screen gets no more updates.
    Listeners listeners = new Listeners();
    //link part
    DatabaseReference[] hctitle = new DatabaseReference[6];
    /**
     * Entry i refers to the link key ending in i+1.
     */
    DatabaseReference[] hlink_crick = new DatabaseReference[6];
    DatabaseReference hcrick_tot,hcctext,hmainimage;
    /**
     * Slot buttons in the same 0-based order as hclink and the two reference arrays.
     */
    Button[] hcrick = new Button[6];
    Button tele;
    /**
     * Stays up until a usable total is read.
     */
    ProgressBar load;
    /**
     * Latest link per slot; null until that slot's link first arrives.
     */
    String[] hclink = new String[6];
    TextView hctext;
    ImageView hmimage;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hockey);

        //ids setting from xml
        hcrick[0]  = findViewById(R.id.crick1);
        hcrick[1] = findViewById(R.id.crick2);
        hcrick[2] = findViewById(R.id.crick3);
        hcrick[3] = findViewById(R.id.crick4);
        hcrick[4] = findViewById(R.id.crick5);
        hcrick[5] = findViewById(R.id.crick6);
        hmimage = findViewById(R.id.image);
        hctext = findViewById(R.id.text);
        tele = findViewById(R.id.tele);
        load = findViewById(R.id.progressBar2);

        //database reference
        database = FirebaseDatabase.getInstance();
        hcctext = database.getReference("text-hockey");
        //banner id
        mAdView = findViewById(R.id.adviewmatchone);
        AdRequest adRequest = new AdRequest.Builder().build();
        // A plain banner request, made each time the screen is created.
        mAdView.loadAd(adRequest);
        //extracting text
        listeners.add(hcctext, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String t = dataSnapshot.getValue(String.class);
                // Each change of "text-hockey" replaces the headline again.
                hctext.setText(t);
            }

            // Only logs; the headline keeps its last text.
            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("ContentValues", "Failed to read value.", error.toException());
            }
        });
        //extracting image
        hmainimage = database.getReference("image-hockey");
        listeners.add(hmainimage, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                String i = dataSnapshot.getValue(String.class);

                // Picasso loads the URL asynchronously into hmimage; each new value begins another
                // load into that view.
                Picasso.with(getBaseContext()).load(i).into(hmimage);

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
            // Slots start hidden so none shows before the total is known.
            hcrick[i].setVisibility(View.GONE);
        }
        // The channel button likewise waits for a usable total.
        tele.setVisibility(View.GONE);
        for(int i=0;i<=5;i++)
        {
            // A per-pass copy of the index, since anonymous listeners may capture only effectively
            // final locals.
            int finalI = i;
            // Keys are 1-based: index 0 reads "hockey-1", index 5 reads "hockey-6".
            hctitle[i] = database.getReference("hockey-" +(i+1));
            hlink_crick[i] = database.getReference("link-hockey-" +(i+1));
            listeners.add(hlink_crick[i], new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // This method is called once with the initial value and again
                    // whenever data at this location is updated.
                    String l = dataSnapshot.getValue(String.class);
                    // Only stored; the handler reads it on tap, so the latest value is followed.
                    hclink[finalI] =l ;
                }
                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                    Log.w("ContentValues", "Failed to read value.", error.toException());
                }
            });
            listeners.add(hctitle[i], new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // This method is called once with the initial value and again
                    // whenever data at this location is updated.
                    String t = dataSnapshot.getValue(String.class);
                    // Set on the button even while hidden, ready for when the total reveals it.
                    hcrick[finalI].setText(t);
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                    Log.w("ContentValues", "Failed to read value.", error.toException());
                }
            });
            hcrick_tot = database.getReference("hockey-Total");
            listeners.add(hcrick_tot, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String  t= dataSnapshot.getValue(String.class);
                    // A result of zero or more becomes the number of visible slots.
                    int n = TipCount.parse(t);
                    if (n < 0) {
                        // A missing or non-numeric count is no count: everything stays as it is.
                        return;
                    }
                    // Loading ends with the first usable total and does not come back.
                    load.setVisibility(View.GONE);
                    tele.setVisibility(View.VISIBLE);
                    // With a count of "5", buttons 0-4 show and only 5 is hidden. A count above 6
                    // shows all six.
                    for(int i=1;i<=n;i++)
                    {
                        // i counts 1..n over a 0-based array, hence i-1.
                        hcrick[i-1].setVisibility(View.VISIBLE);
                    }
                    // With "3" slots 0-2 are shown and this loop hides 3-5; with "0" it hides all
                    // six while the channel button still appears.
                    for(int i=n;i<=5;i++)
                    {
                        hcrick[i].setVisibility(View.GONE);
                    }
                }
                // Only logs; if no total came earlier, the slots stay hidden and the progress bar
                // stays visible.
                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                    Log.w("ContentValues", "Failed to read value.", error.toException());
                }
            });
        }

    }
    /**
     * Gives a store listing URL to whichever app handles ACTION_VIEW for it.
     */
    public void share(View view) {
        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.tipsapp"));
        startActivity(intent);
    }

    /**
     * Slot 1 forwards hclink[0], which is null until "link-hockey-1" arrives.
     */
    public void crick1(View view) {
        transfer(hclink[0]);
    }

    public void crick2(View view) {
        transfer(hclink[1]);
    }

    public void crick3(View view) {
        transfer(hclink[2]);
    }

    public void crick4(View view) {
        transfer(hclink[3]);
    }

    public void crick5(View view) {
        transfer(hclink[4]);
    }

    public void crick6(View view) {
        transfer(hclink[5]);
    }

    /**
     * Opens linkk with the link as the "link" extra; no check is made, so null is passed on
     * unchanged.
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
     * Hands the channel link to whatever app handles it.
     */
    public void tele(View view) {

        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel"));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Each listener from onCreate was added through listeners, so one call releases them all.
        listeners.removeAll();
        super.onDestroy();
    }
}
