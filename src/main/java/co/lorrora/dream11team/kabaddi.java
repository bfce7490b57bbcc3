/*
 * Builds a screen of up to six kabaddi tip buttons from Firebase Realtime Database values, and
 * hands the tapped button's link to linkk. onCreate binds the views, hides every button and the
 * tele button, and loads a banner ad. It then registers listeners through Listeners for a text
 * key, an image key, a title key and a link key for each slot, and kabaddi-Total. Callbacks fill
 * the views and kclink, and the total callback alone decides how many buttons appear. The crick
 * handlers read kclink only at tap time, and onDestroy removes the listeners.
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

public class kabaddi extends AppCompatActivity {

    //admob
    private AdView mAdView;
    //firebase
    FirebaseDatabase database;
    // Removed when the screen is destroyed, so a finished screen gets no more updates.
    Listeners listeners = new Listeners();
    /**
     * Index c of each six-slot array pairs with the database keys ending in c+1, so kctitle[0]
     * reads kabaddi-1 and its title goes to kcrick[0].
     */
    DatabaseReference kctitle[] = new DatabaseReference[6];
    DatabaseReference kcctext, kmainimage, kcrick_tot, klink_crick[] = new DatabaseReference[6];

    ImageView kmimage;
    TextView kctext;
    Button kcrick[] = new Button[6], tele;
    /**
     * kclink[i] holds the latest value read from link-kabaddi-(i+1); it stays null until that
     * listener first delivers, and every later change replaces it.
     */
    String kclink[] = new String[6];

    ProgressBar load;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kabaddi);

        // The buttons go into an array so the loops below can reach slot c by index; this order
        // matches the fixed indices the crick1 to crick6 handlers pass on.
        kcrick[0] = findViewById(R.id.crick1);
        kcrick[1] = findViewById(R.id.crick2);
        kcrick[2] = findViewById(R.id.crick3);
        kcrick[3] = findViewById(R.id.crick4);
        kcrick[4] = findViewById(R.id.crick5);
        kcrick[5] = findViewById(R.id.crick6);
        kmimage = findViewById(R.id.image);
        kctext = findViewById(R.id.text);
        tele = findViewById(R.id.tele);

        load = findViewById(R.id.progressBar2);


        //set firebase database
        database = FirebaseDatabase.getInstance();
        kcctext = database.getReference("text-kabaddi");
        //ads
        mAdView = findViewById(R.id.adviewmatchone);
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        // The banner ad loads on its own, apart from the database reads, once each time the screen
        // is created.
        mAdView.loadAd(adRequest);
        //get kctext
        listeners.add(kcctext, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getValue gives null when the key holds no data, and that null is passed to
                // setText unchanged.
                String text = dataSnapshot.getValue(String.class);
                kctext.setText(text);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("ContentValues", "Failed to read value.", error.toException());
            }
        });
        //get image
        kmainimage = database.getReference("image-kabaddi");
        listeners.add(kmainimage, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String image = dataSnapshot.getValue(String.class);
                // Picasso fetches the image asynchronously, so each new value at image-kabaddi
                // starts a fresh load into the same kmimage view.
                Picasso.with(getBaseContext()).load(image).into(kmimage);

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("ContentValues", "Failed to read value.", error.toException());
            }
        });
        // All six buttons start hidden and stay hidden until a usable total arrives; titles and
        // links may arrive before or after that total.
        for (int i = 0; i <= 5; i++) {
            kcrick[i].setVisibility(View.GONE);
        }
        //match titles
        tele.setVisibility(View.GONE);
        // For slot c the loop builds references to kabaddi-(c+1) and link-kabaddi-(c+1). finalC
        // copies c because the anonymous listeners need an effectively final value and run after
        // the loop has moved on. Each callback writes only its own slot.
        for (int c = 0; c <= 5; c++) {
            kctitle[c] = database.getReference("kabaddi-" + (c + 1));
            klink_crick[c] = database.getReference("link-kabaddi-" + (c + 1));
            final int finalC = c;
            listeners.add(klink_crick[c], new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String link = dataSnapshot.getValue(String.class);
                    kclink[finalC] = link;
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                    Log.w("ContentValues", "Failed to read value.", error.toException());
                }
            });
            listeners.add(kctitle[c], new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String title = dataSnapshot.getValue(String.class);
                    // The title is set even while the button is hidden, so a later total that
                    // reveals the slot shows a title that has already arrived.
                    kcrick[finalC].setText(title);
                }


                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                    Log.w("ContentValues", "Failed to read value.", error.toException());
                }
            });
            //match total
            kcrick_tot = database.getReference("kabaddi-Total");
            listeners.add(kcrick_tot, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String tot = dataSnapshot.getValue(String.class);
                    int n = TipCount.parse(tot);
                    if (n < 0) {
                        // A missing or non-numeric total is no total: everything stays as it is.
                        return;
                    }
                    // The progress bar and the tele button change only after a usable total, so
                    // while no total has arrived the screen keeps its loading state.
                    load.setVisibility(View.GONE);
                    tele.setVisibility(View.VISIBLE);
                    // The total must be stored as a numeric string from 0 to 6; one outside that
                    // range is kept to it. For example, "4" shows kcrick[0] to kcrick[3]
                    // and hides kcrick[4] and kcrick[5].
                    for (int x = 1; x <= n; x++) {
                        kcrick[x - 1].setVisibility(View.VISIBLE);
                    }
                    // This loop starts at n, not n+1, because button index n is slot n+1. With n
                    // of 0 the first loop does nothing and this one hides all six buttons. A
                    // later, smaller total hides buttons that an earlier total showed.
                    for (int y = n; y <= 5; y++) {
                        kcrick[y].setVisibility(View.GONE);
                    }
                }


                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                    Log.w("ContentValues", "Failed to read value.", error.toException());
                }
            });
        }
    }

    /**
     * Opens a fixed store listing with ACTION_VIEW and leaves the choice of app to the system.
     */
    public void share(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.sportsapp"));
        startActivity(browserIntent);
    }

    /**
     * Each crickN handler passes kclink[N-1] to transfer, so crick1 sends kclink[0].
     */
    public void crick1(View view) {
        transfer(kclink[0]);
    }

    public void crick2(View view) {
        transfer(kclink[1]);
    }

    public void crick3(View view) {
        transfer(kclink[2]);
    }

    public void crick4(View view) {
        transfer(kclink[3]);
    }

    public void crick5(View view) {
        transfer(kclink[4]);
    }

    public void crick6(View view) {
        transfer(kclink[5]);
    }

    /**
     * Starts linkk with the link stored under the extra key link, which linkk reads back with the
     * same key; a null link is put in as is.
     */
    private void transfer(String link) {
        Intent intent = new Intent(this, linkk.class);
        intent.putExtra("link", link);
        startActivity(intent);
    }

    public void star(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.teamapp"));
        startActivity(browserIntent);

    }

    /**
     * Opens a fixed external channel link through ACTION_VIEW.
     */
    public void tele(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/examplechannel"));
        startActivity(browserIntent);
    }

    @Override
    protected void onDestroy() {
        // removeAll runs before super.onDestroy, so the callbacks registered in onCreate are
        // detached while the activity is still being torn down.
        listeners.removeAll();
        super.onDestroy();
    }
}
