/*
 * Fills an nba tip screen from Firebase Realtime Database keys with the nba prefix, and passes the
 * tapped button's link to linkk. onCreate binds the views and hides all six buttons and the tele
 * button. It then registers listeners through Listeners for the text, the image, each slot's title
 * and link, and nba-Total. The total callback alone decides which buttons appear and ends the
 * loading state, while the crick handlers read nlink at tap time. onDestroy removes the listeners.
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

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

public class nba extends AppCompatActivity {

    //firebase
    FirebaseDatabase database;
    // Removed when the screen is destroyed, so a finished screen gets no more updates.
    Listeners listeners = new Listeners();
    /**
     * Slot c of nctitle, nlink_crick, ncrick and nlink pairs with the keys nba-(c+1) and
     * link-nba-(c+1).
     */
    DatabaseReference nctitle[] = new DatabaseReference[6];
    DatabaseReference ncctext,nmainimage,ncrick_tot, nlink_crick[] = new DatabaseReference[6];

    ImageView nmimage;
    TextView nctext;
    Button ncrick[] = new Button[6],tele;
    /**
     * Each nlink entry is null until its listener first fires, and every later change to the key
     * replaces it.
     */
    String nlink[] = new String[6];

    ProgressBar load;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nba);

        // The order here fixes which button each slot's title and visibility go to, and it matches
        // the indices the crick handlers use.
        ncrick[0] = findViewById(R.id.crick1);
        ncrick[1] = findViewById(R.id.crick2);
        ncrick[2] = findViewById(R.id.crick3);
        ncrick[3] = findViewById(R.id.crick4);
        ncrick[4] = findViewById(R.id.crick5);
        ncrick[5] = findViewById(R.id.crick6);
        nmimage = findViewById(R.id.image);
        nctext = findViewById(R.id.text);
        tele=findViewById(R.id.tele);

        load=findViewById(R.id.progressBar2);


        //set firebase database
        database = FirebaseDatabase.getInstance();
        ncctext = database.getReference("text-nba");
        //get nctext
        listeners.add(ncctext, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A key with no data gives null from getValue, which is handed to setText
                // unchanged.
                String text = dataSnapshot.getValue(String.class);
                nctext.setText(text);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("ContentValues", "Failed to read value.", error.toException());
            }
        });
        //get image
        nmainimage = database.getReference("image-nba");
        listeners.add(nmainimage, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String image = dataSnapshot.getValue(String.class);
                // Picasso fetches asynchronously with the base context, and each new URL starts a
                // new load into nmimage.
                Picasso.with(getBaseContext()).load(image).into(nmimage);

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("ContentValues", "Failed to read value.", error.toException());
            }
        });
        // The buttons begin hidden and stay that way until nba-Total yields a usable count.
        for(int i=0;i<=5;i++){
            ncrick[i].setVisibility(View.GONE);
        }
        //match titles
        tele.setVisibility(View.GONE);
        // finalC fixes c for the anonymous listeners, which run later when c has moved on; each
        // listener writes only its own slot.
        for(int c = 0; c<=5; c++){
            nctitle[c] = database.getReference("nba-"+(c+1));
            nlink_crick[c] = database.getReference("link-nba-"+(c+1));
            final int finalC = c;
            listeners.add(nlink_crick[c], new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String link = dataSnapshot.getValue(String.class);
                    nlink[finalC]=link;
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                    Log.w("ContentValues", "Failed to read value.", error.toException());
                }
            });
            listeners.add(nctitle[c], new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String title = dataSnapshot.getValue(String.class);
                    // The title lands even on a hidden button, so revealing the button later needs
                    // no new read.
                    ncrick[finalC].setText(title);
                }


                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                    Log.w("ContentValues", "Failed to read value.", error.toException());
                }
            });
            //match total
            ncrick_tot = database.getReference("nba-Total");
            listeners.add(ncrick_tot, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String tot = dataSnapshot.getValue(String.class);
                    int n = TipCount.parse(tot);
                    if (n < 0) {
                        // A missing or non-numeric total is no total: everything stays as it is.
                        return;
                    }
                    // The progress bar and tele change only after a usable total, so the first
                    // such value ends the loading state.
                    load.setVisibility(View.GONE);
                    tele.setVisibility(View.VISIBLE);
                    // For a total of 3, x runs from 1 to 3 and shows ncrick[0] to ncrick[2]; the
                    // next loop then hides ncrick[3] to ncrick[5].
                    for(int x=1;x<=n;x++){
                        ncrick[x-1].setVisibility(View.VISIBLE);
                    }
                    // Starting at n hides exactly the buttons past the count, so a smaller later
                    // total hides buttons that were shown before.
                    for(int y=n;y<=5;y++){
                        ncrick[y].setVisibility(View.GONE);
                    }
                }


                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                    Log.w("ContentValues", "Failed to read value.", error.toException());
                }
            });
        }}
    /**
     * Opens a fixed store listing through ACTION_VIEW.
     */
    public void share(View v){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.sportsapp"));
        startActivity(browserIntent);
    }
    /**
     * Each crickN handler passes nlink[N-1] through transfer.
     */
    public void crick1(View view) {
        transfer(nlink[0]);
    }

    public void crick2(View view) {
        transfer(nlink[1]);
    }
    public void crick3(View view) {
        transfer(nlink[2]);
    }
    public void crick4(View view) {
        transfer(nlink[3]);
    }
    public void crick5(View view) {
        transfer(nlink[4]);
    }
    public void crick6(View view) {
        transfer(nlink[5]);
    }

    /**
     * linkk reads the value back under the same link key; a null entry is passed as is.
     */
    private void transfer(String link) {
        Intent intent=new Intent(this, linkk.class);
        intent.putExtra("link",link);
        startActivity(intent);
    }

    public void star(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.teamapp"));
        startActivity(browserIntent);

    }

    /**
     * Opens a fixed external channel link with ACTION_VIEW.
     */
    public void tele(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/examplechannel"));
        startActivity(browserIntent);
    }

    @Override
    protected void onDestroy() {
        // The listeners come off before super.onDestroy, so no database callback reaches this
        // screen once teardown completes.
        listeners.removeAll();
        super.onDestroy();
    }
}
