/*
 * Settings screen with a traffic switch, persisted through ValueSaver under the key "traffic", and
 * a confirmation dialog that deletes every saved favorite station.
 */
package com.lornerel.mohsenraeisi.lornerel.Activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.lornerel.mohsenraeisi.lornerel.Models.FavoritStation;
import com.lornerel.mohsenraeisi.lornerel.R;
import com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryImpl.FavoritStationsRepo;
import com.lornerel.mohsenraeisi.lornerel.Utils.ValueSaver;

public class ParametresActivity extends AppCompatActivity {

    Switch traficSwitch;
    TextView effacerTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parametres);

        traficSwitch= (Switch) findViewById(R.id.switchTrafic);
        effacerTextView = (TextView) findViewById(R.id.textViewEffacerTous);

        // The switch is checked only when the stored value is exactly "true"; any other string
        // leaves it unchecked.
        if(ValueSaver.getValue("traffic").equals("true"))
        {
            traficSwitch.setChecked(true);
        }else{
            traficSwitch.setChecked(false);
        }



        // The listener is attached after the initial setChecked, so restoring the saved state does
        // not write it back.
        traficSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The state is stored as the string "true" or "false", the same form that is
                // compared against when the screen opens.
                ValueSaver.saveValue("traffic", isChecked+"");
                String savedValue= ValueSaver.getValue("traffic");
                Log.e("result",savedValue);
            }
        });

        // One repository instance is created here and used by the dialog's confirm callback.
        final FavoritStationsRepo favoritStationsRepo= new FavoritStationsRepo();

        effacerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new AlertDialogWrapper.Builder(ParametresActivity.this)
                        .setTitle("Effacer les données")
                        .setMessage("Êtes vous sûr de vouloir supprimer tous vos favoris ?")
                        .setPositiveButton("Oui", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the "Oui" button clears the FavoritStation records; "Non"
                                // just dismisses the dialog.
                                favoritStationsRepo.clear(FavoritStation.class);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("Non", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();

            }
        });



    }
}
