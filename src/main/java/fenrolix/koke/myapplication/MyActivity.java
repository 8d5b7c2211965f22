/*
 * Shows one screen at a time in the contenedor view and swaps it from the options menu. It calls
 * Alarma.getInstance on each creation, and MyActivityTest expects that call to leave a repeating
 * daily alarm at 02:50. The colour picker stores the chosen colour under "color" in the "guardar"
 * preferences. It then passes the colour to the static cambiarColor of Pronostico, Comparador,
 * tablaLiga and tablaResultados.
 */
package fenrolix.koke.myapplication;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Actividad principal: muestra las pantallas, programa la alarma diaria y cambia el color de los tabs
 */

public class MyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        // This runs only on a fresh start. After a rotation the fragment manager restores the
        // shown fragment itself, and adding Pronostico here would replace the restored screen.
        if (savedInstanceState == null) {
            mostrar(Pronostico.newInstance());
        }
        // The returned instance is not kept, so the call matters only for its side effect.
        Alarma.getInstance(this);
    }

    private void mostrar(Fragment fragment) {
        // replace removes whatever fragment was in contenedor, so only one screen lives there.
        // commit runs later on the main thread, which is why the tests idle the main looper after
        // each menu click.
        getSupportFragmentManager().beginTransaction().replace(R.id.contenedor, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.pronosticos:
                mostrar(Pronostico.newInstance());
                return true;
            case R.id.comparador:
                mostrar(Comparador.newInstance());
                return true;
            case R.id.clasificacion:
                mostrar(tablaLiga.newInstance());
                return true;
            case R.id.resultados:
                mostrar(tablaResultados.newInstance());
                return true;
            case R.id.color:
                elegirColor();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void elegirColor() {
        // colores_valores is read by the index the user picks in colores_nombres, so the two
        // arrays must keep the same order and length. Each value must be a string Color.parseColor
        // accepts, or the click throws.
        final String[] colores = getResources().getStringArray(R.array.colores_valores);
        new AlertDialog.Builder(this)
                .setTitle(R.string.color)
                .setItems(R.array.colores_nombres, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int color = Color.parseColor(colores[which]);
                        // The colour is saved before the screens are repainted, so a screen built
                        // later can read it from the same key.
                        getSharedPreferences("guardar", MODE_PRIVATE).edit().putInt("color", color).apply();
                        Pronostico.cambiarColor(color);
                        Comparador.cambiarColor(color);
                        tablaLiga.cambiarColor(color);
                        tablaResultados.cambiarColor(color);
                    }
                })
                .show();
    }
}
