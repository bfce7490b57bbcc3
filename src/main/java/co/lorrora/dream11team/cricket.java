/*
 * Shows up to six cricket tip buttons whose titles, target links and visible count all come live
 * from Firebase Realtime Database, next to a headline text, an image and a banner ad. onCreate
 * hides every slot and the channel button, then attaches listeners per slot: titles go straight
 * onto the buttons, links are kept in clink, and the "cricket-Total" value decides how many
 * buttons appear and ends the loading state. Tapping a slot opens linkk with that slot's stored
 * link. Every listener is registered through the shared listeners holder and released in
 * onDestroy.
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
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

public class cricket extends AppCompatActivity {
    /**
     * Default database instance from getInstance; every reference below is taken from it.
     */
    FirebaseDatabase database;
    // Removed when the screen is destroyed, so a finished screen gets no more updates.
    Listeners listeners = new Listeners();
    //link part
    DatabaseReference[] ctitle = new DatabaseReference[6];
    /**
     * Indexed like the buttons: entry i points at the link key ending in i+1.
     */
    DatabaseReference[] link_crick = new DatabaseReference[6];
    DatabaseReference crick_tot,cctext,mainimage;
    /**
     * Slot buttons in the same 0-based order as clink and both reference arrays.
     */
    Button[] crick = new Button[6];
    Button tele;
    /**
     * Stays visible until the first usable total arrives.
     */
    ProgressBar load;
    /**
     * Latest link per slot, written only by the link listeners; an entry is null until its value
     * first arrives.
     */
    String[] clink = new String[6];
    TextView ctext;
    ImageView mimage;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cricket);

        //ids setting from xml
        crick[0]  = findViewById(R.id.crick1);
        crick[1] = findViewById(R.id.crick2);
        crick[2] = findViewById(R.id.crick3);
        crick[3] = findViewById(R.id.crick4);
        crick[4] = findViewById(R.id.crick5);
        crick[5] = findViewById(R.id.crick6);
        mimage = findViewById(R.id.image);
        ctext = findViewById(R.id.text);
        tele = findViewById(R.id.tele);
        load = findViewById(R.id.progressBar2);
        //database reference
        database = FirebaseDatabase.getInstance();
        cctext = database.getReference("text-cri");
        //ad banner
        mAdView = findViewById(R.id.adviewmatchone);
        AdRequest adRequest = new AdRequest.Builder().build();
        // One banner request with no extra targeting, made each time the screen is created.
        mAdView.loadAd(adRequest);
        //extracting text
        listeners.add(cctext, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String t = dataSnapshot.getValue(String.class);
                // Each later change of the value replaces the headline again.
                ctext.setText(t);
            }

            // Only logs; the headline keeps whatever it last showed.
            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("ContentValues", "Failed to read value.", error.toException());
            }
        });
        //extracting image
        mainimage = database.getReference("image-Cir");
        listeners.add(mainimage, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                String i = dataSnapshot.getValue(String.class);

                // Picasso loads the URL asynchronously into mimage; each new value starts a fresh
                // load into the same view.
                Picasso.with(getBaseContext()).load(i).into(mimage);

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
            // Every slot starts hidden so none shows before the total says how many exist.
            crick[i].setVisibility(View.GONE);
        }
        // The channel button is held back the same way, until a usable total arrives.
        tele.setVisibility(View.GONE);
        for(int i=0;i<=5;i++)
        {
            // Anonymous listeners may capture only effectively final locals, so the loop index is
            // copied on each pass.
            int finalI = i;
            // Keys are 1-based: index 0 reads "cricket-1" and index 5 reads "cricket-6".
            ctitle[i] = database.getReference("cricket-" +(i+1));
            link_crick[i] = database.getReference("link-cricket-" +(i+1));
            listeners.add(link_crick[i], new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // This method is called once with the initial value and again
                    // whenever data at this location is updated.
                    String l = dataSnapshot.getValue(String.class);
                    // Only stored; it is read when the matching button is tapped, so the most
                    // recent edit is the one followed.
                    clink[finalI] =l ;
                }
                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                    Log.w("ContentValues", "Failed to read value.", error.toException());
                }
            });
            listeners.add(ctitle[i], new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // This method is called once with the initial value and again
                    // whenever data at this location is updated.
                    String t = dataSnapshot.getValue(String.class);
                    // The title is set even while the button is hidden, so it is already in place
                    // when the total reveals it.
                    crick[finalI].setText(t);
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                    Log.w("ContentValues", "Failed to read value.", error.toException());
                }
            });
            crick_tot = database.getReference("cricket-Total");
            listeners.add(crick_tot, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String  t= dataSnapshot.getValue(String.class);
                    // Any result of zero or more is taken as the number of slots to show.
                    int n = TipCount.parse(t);
                    if (n < 0) {
                        // A missing or non-numeric count is no count: everything stays as it is.
                        return;
                    }
                    // The first usable total ends the loading state; later totals leave it hidden.
                    load.setVisibility(View.GONE);
                    tele.setVisibility(View.VISIBLE);
                    // The count is stored as a string; with "4", buttons 0-3 show and 4-5 are
                    // hidden. A count above 6 shows all six.
                    for(int i=1;i<=n;i++)
                    {
                        // i counts 1..n but the array is 0-based, hence i-1.
                        crick[i-1].setVisibility(View.VISIBLE);
                    }
                    // Starting at n hides every slot past the count. With "0" the first loop does
                    // nothing and this one hides all six, yet the progress bar still goes and the
                    // channel button still appears.
                    for(int i=n;i<=5;i++)
                    {
                        crick[i].setVisibility(View.GONE);
                    }
                }
                // Only logs, so if no total came before, the slots stay hidden and the progress
                // bar stays up.
                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                    Log.w("ContentValues", "Failed to read value.", error.toException());
                }
            });
        }

    }
    /**
     * Hands a store listing URL to whichever app handles ACTION_VIEW for it.
     */
    public void share(View view) {
        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.tipsapp"));
        startActivity(intent);
    }

    /**
     * Slot 1 passes clink[0], which is null if "link-cricket-1" has not arrived yet.
     */
    public void crick1(View view) {
        transfer(clink[0]);
    }

    public void crick2(View view) {
        transfer(clink[1]);
    }

    public void crick3(View view) {
        transfer(clink[2]);
    }

    public void crick4(View view) {
        transfer(clink[3]);
    }

    public void crick5(View view) {
        transfer(clink[4]);
    }

    public void crick6(View view) {
        transfer(clink[5]);
    }

    /**
     * Opens linkk with the chosen link under the "link" extra; nothing is checked here, so a null
     * link is passed on as it is.
     */
    private void transfer(String c) {
        Intent intent=new Intent(this,linkk.class);
        intent.putExtra("link",c);
        startActivity(intent);
    }
    /**
     * Opens this app's own store listing through ACTION_VIEW.
     */
    public void star(View view) {
        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=co.lorrora.dream11team"));
        startActivity(intent);
    }

    /**
     * Opens the channel link in whatever app handles it.
     */
    public void tele(View view) {

        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel"));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Every listener added in onCreate went through listeners, so this one call covers the
        // title, link, total, text and image listeners alike.
        listeners.removeAll();
        super.onDestroy();
    }
}
