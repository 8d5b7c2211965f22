/*
 * Covers MyActivity as a whole. The menu must reach each screen, and the daily alarm must post a
 * notification that opens the app. Recreating the activity while a download is pending must leave
 * no dialog showing, and the picked colour must be saved and painted on the tab bar. Each test
 * serves an empty temporary folder, so a screen that loads data gets the server error toast unless
 * the test writes a file first.
 */
package fenrolix.koke.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    @Rule
    public TemporaryFolder datos = new TemporaryFolder();

    @Before
    public void servir() throws Exception {
        // This runs before each test, so every test gets its own empty data folder behind the
        // proxy.
        Pruebas.servir(datos.getRoot().toPath());
    }

    /**
     * Returns whichever fragment currently sits in contenedor, the container that
     * MyActivity.mostrar replaces.
     */
    private static Object pantalla(MyActivity actividad) {
        return actividad.getSupportFragmentManager().findFragmentById(R.id.contenedor);
    }

    @Test
    public void abreEnPronosticosYElMenuLlevaACadaPantalla() {
        MyActivity actividad = Pruebas.abrir();
        assertTrue(pantalla(actividad) instanceof Pronostico);

        Pruebas.menu(actividad, R.id.comparador);
        assertTrue(pantalla(actividad) instanceof Comparador);
        Pruebas.menu(actividad, R.id.clasificacion);
        assertTrue(pantalla(actividad) instanceof tablaLiga);
        Pruebas.menu(actividad, R.id.resultados);
        assertTrue(pantalla(actividad) instanceof tablaResultados);
        Pruebas.menu(actividad, R.id.pronosticos);
        assertTrue(pantalla(actividad) instanceof Pronostico);
    }

    @Test
    public void elRecordatorioDiarioAvisaYAbreLaApp() throws Exception {
        // Sets Alarma's static field alarma to null by reflection before opening. getInstance then
        // starts with no instance left by an earlier test in the same JVM.
        Field unica = Alarma.class.getDeclaredField("alarma");
        unica.setAccessible(true);
        unica.set(null, null);
        MyActivity actividad = Pruebas.abrir();

        ShadowAlarmManager.ScheduledAlarm alarma =
                shadowOf(actividad.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Calendar hora = Calendar.getInstance();
        hora.setTimeInMillis(alarma.getTriggerAtMs());
        // The first trigger must fall at 02:50 local time and repeat every
        // AlarmManager.INTERVAL_DAY.
        assertEquals(2, hora.get(Calendar.HOUR_OF_DAY));
        assertEquals(50, hora.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarma.getIntervalMs());

        // Fires the pending intent by hand. It must start SimpleWakefulService, which the test
        // then runs through handleIntent so the notification gets posted.
        alarma.operation.send();
        Intent servicio = shadowOf(actividad).getNextStartedService();
        assertEquals(SimpleWakefulService.class.getName(), servicio.getComponent().getClassName());
        Robolectric.buildIntentService(SimpleWakefulService.class, servicio).create().handleIntent();

        // The notification is looked up by id 0, and its content intent must target MyActivity.
        Notification aviso = shadowOf(actividad.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Mira los pronosticos para hoy", aviso.extras.getString(Notification.EXTRA_TITLE));
        Intent abre = shadowOf(aviso.contentIntent).getSavedIntent();
        assertEquals(MyActivity.class.getName(), abre.getComponent().getClassName());
    }

    @Test
    public void girarLaPantallaMientrasCargaCierraElDialogoYNoRompeLaApp() {
        // The test repeats for the three screens that download when chosen from the menu.
        // Pronostico already finished its load during setup and esperar.
        for (int id : new int[] {R.id.comparador, R.id.clasificacion, R.id.resultados}) {
            ActivityController<MyActivity> controlador = Robolectric.buildActivity(MyActivity.class).setup();
            Pruebas.esperar();
            // From here on, downloads are queued instead of run, so the screen is still loading
            // when recreate destroys and rebuilds the activity.
            List<Runnable> descargas = Pruebas.retener();
            Pruebas.menu(controlador.get(), id);
            controlador.recreate();

            // The held downloads run only after the recreation. Exactly two must have been held
            // across the menu choice and the rebuild, and they must end with the server error
            // toast and no dialog left showing.
            Pruebas.soltar(descargas);
            assertEquals(2, descargas.size());
            assertEquals("Error en el servidor intentelo mas tarde", ShadowToast.getTextOfLatestToast());
            for (Dialog dialogo : ShadowDialog.getShownDialogs()) {
                assertFalse(dialogo.isShowing());
            }
        }
    }

    @Test
    public void elColorElegidoSeGuardaYPintaLosTabs() {
        MyActivity actividad = Pruebas.abrir();
        Pruebas.menu(actividad, R.id.color);
        // Picks the second entry. The expected colour is parsed from the same index of
        // colores_valores, so the test never hard-codes a colour value.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        int rojo = Color.parseColor(actividad.getResources().getStringArray(R.array.colores_valores)[1]);

        assertEquals(rojo, actividad.getSharedPreferences("guardar", 0).getInt("color", 0));
        // The tab bar must take the colour at once and keep it after switching to the results
        // screen.
        assertEquals(rojo, ((ColorDrawable) actividad.findViewById(R.id.tlUserProfileTabs).getBackground()).getColor());
        Pruebas.menu(actividad, R.id.resultados);
        assertEquals(rojo, ((ColorDrawable) actividad.findViewById(R.id.tlUserProfileTabs).getBackground()).getColor());
    }
}
