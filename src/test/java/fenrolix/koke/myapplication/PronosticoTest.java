/*
 * Exercises the forecast screen, which MyActivity shows on start, against apuestas.php served from
 * a temporary folder. It covers grouping rows by date into tabs, the won/lost/pending icon on each
 * row, and pull-to-refresh. It also covers keeping the old list when a refresh fails, leaving the
 * screen mid-refresh, and the no-network and server-error toasts. Most tests write the JSON before
 * opening the activity, because the first download runs during setup.
 */
package fenrolix.koke.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PronosticoTest {
    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();
    private Path datos;

    /**
     * A fresh folder for each test, so files written by one test never reach another.
     */
    @Before
    public void servir() throws Exception {
        datos = carpeta.getRoot().toPath();
        Pruebas.servir(datos);
    }

    /**
     * Builds one row using the server's field names. Only the teams, date, result word and odds
     * vary; GandoPerdido takes Ganado, Perdido or Pendiente in these tests.
     */
    private static String apuesta(String equipo1, String equipo2, String fecha, String resultado, String cuota) {
        return "{\"Indice\":\"1\",\"Equipo1\":\"" + equipo1 + "\",\"Equipo2\":\"" + equipo2
                + "\",\"HoraPartido\":\"20:45\",\"GandoPerdido\":\"" + resultado + "\",\"FechaPartido\":\"" + fecha
                + "\",\"TipoApuesta\":\"1\",\"TipoPartido\":\"Liga\",\"cuota\":\"" + cuota
                + "\",\"urlBandera\":\"http://pronosticos.example/bandera.png\"}";
    }

    /**
     * Reads the resource id that the row's ganadoPerdido drawable was created from, using
     * Robolectric's shadow. Icons are compared by resource rather than by pixels.
     */
    private static int icono(View fila) {
        return shadowOf(((ImageView) fila.findViewById(R.id.ganadoPerdido)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Fakes a pull: press at y=10, move to y=200 after 50 ms, release at 100 ms. The tests rely on
     * this 190-pixel downward drag starting the refresh layout's reload, and on idling afterwards
     * to show its result.
     */
    private static void tirarHaciaAbajo(View vista) {
        long ahora = SystemClock.uptimeMillis();
        vista.dispatchTouchEvent(MotionEvent.obtain(ahora, ahora, MotionEvent.ACTION_DOWN, 100, 10, 0));
        vista.dispatchTouchEvent(MotionEvent.obtain(ahora, ahora + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        vista.dispatchTouchEvent(MotionEvent.obtain(ahora, ahora + 100, MotionEvent.ACTION_UP, 100, 200, 0));
        Pruebas.esperar();
    }

    @Test
    public void unaPestanaPorFechaYCadaFilaConSuIcono() throws Exception {
        Pruebas.escribir(datos, "apuestas.php", "[" + apuesta("Betis", "Sevilla", "01/12/2026", "Ganado", "1.50") + ","
                + apuesta("Eibar", "Getafe", "01/12/2026", "Perdido", "2.10") + ","
                + apuesta("Ajax", "PSV", "02/12/2026", "Pendiente", "3.25") + "]");
        MyActivity actividad = Pruebas.abrir();

        // Two rows on 01/12/2026 and one on 02/12/2026 give two tabs. The first tab is selected
        // and shows its two rows in served order.
        assertEquals(Arrays.asList("01/12/2026", "02/12/2026"), Pruebas.textos(Pruebas.pestanas(actividad)));
        List<View> filas = Pruebas.filas(actividad);
        assertEquals(2, filas.size());
        assertEquals("Betis", Pruebas.texto(filas.get(0), R.id.equipo1));
        assertEquals("Sevilla", Pruebas.texto(filas.get(0), R.id.equipo2));
        assertEquals("1.50", Pruebas.texto(filas.get(0), R.id.cuota));
        // Ganado maps to imagen_ganado and Perdido to imagen_perdido; Pendiente is checked on the
        // second tab.
        assertEquals(R.drawable.imagen_ganado, icono(filas.get(0)));
        assertEquals(R.drawable.imagen_perdido, icono(filas.get(1)));

        Pruebas.elegirPestana(actividad, 1);
        filas = Pruebas.filas(actividad);
        assertEquals(1, filas.size());
        assertEquals("Ajax", Pruebas.texto(filas.get(0), R.id.equipo1));
        assertEquals(R.drawable.imagen_pendiente, icono(filas.get(0)));
    }

    @Test
    public void tirarHaciaAbajoRecargaLaLista() throws Exception {
        Pruebas.escribir(datos, "apuestas.php", "[" + apuesta("Betis", "Sevilla", "01/12/2026", "Pendiente", "1.50") + "]");
        MyActivity actividad = Pruebas.abrir();
        // The file is replaced after opening, so only the pull can show this second version.
        Pruebas.escribir(datos, "apuestas.php", "[" + apuesta("Betis", "Sevilla", "01/12/2026", "Ganado", "1.50") + ","
                + apuesta("Eibar", "Getafe", "01/12/2026", "Pendiente", "2.10") + "]");

        // refres is the refresh layout. After the pull, the list must show the new file's two
        // rows, with the first now marked as won.
        tirarHaciaAbajo(actividad.findViewById(R.id.refres));

        List<View> filas = Pruebas.filas(actividad);
        assertEquals(2, filas.size());
        assertEquals(R.drawable.imagen_ganado, icono(filas.get(0)));
        assertEquals("Eibar", Pruebas.texto(filas.get(1), R.id.equipo1));
    }

    @Test
    public void unaRecargaFallidaDejaLaListaQueHabia() throws Exception {
        Pruebas.escribir(datos, "apuestas.php", "[" + apuesta("Betis", "Sevilla", "01/12/2026", "Ganado", "1.50") + ","
                + apuesta("Ajax", "PSV", "02/12/2026", "Pendiente", "3.25") + "]");
        MyActivity actividad = Pruebas.abrir();
        // The body is not JSON, so parsing fails and the screen must report a server error.
        Pruebas.escribir(datos, "apuestas.php", "<html>error</html>");

        tirarHaciaAbajo(actividad.findViewById(R.id.refres));
        assertEquals("Error en el servidor intentelo mas tarde", ShadowToast.getTextOfLatestToast());
        // The second tab still holds Ajax from the first load. This shows that the failed refresh
        // kept both the old tabs and the old rows.
        Pruebas.elegirPestana(actividad, 1);
        List<View> filas = Pruebas.filas(actividad);
        assertEquals(1, filas.size());
        assertEquals("Ajax", Pruebas.texto(filas.get(0), R.id.equipo1));
    }

    @Test
    public void salirDuranteLaRecargaNoRompeLaApp() throws Exception {
        Pruebas.escribir(datos, "apuestas.php", "[" + apuesta("Betis", "Sevilla", "01/12/2026", "Ganado", "1.50") + "]");
        MyActivity actividad = Pruebas.abrir();
        // Downloads are held, so the refresh is still pending when the user switches to the
        // comparator.
        List<Runnable> descargas = Pruebas.retener();
        tirarHaciaAbajo(actividad.findViewById(R.id.refres));
        Pruebas.menu(actividad, R.id.comparador);

        // Releasing them runs the two held downloads, the pull's and the comparator's. Comparador
        // must still be the screen shown afterwards.
        Pruebas.soltar(descargas);
        assertEquals(2, descargas.size());
        assertTrue(actividad.getSupportFragmentManager().findFragmentById(R.id.contenedor) instanceof Comparador);
    }

    @Test
    public void sinConexionLoAvisaAlAbrirYAlRecargar() throws Exception {
        Pruebas.escribir(datos, "apuestas.php", "[" + apuesta("Betis", "Sevilla", "01/12/2026", "Ganado", "1.50") + "]");
        // The activity is built but not set up yet, so the network can be cleared before the first
        // download starts.
        ActivityController<MyActivity> controlador = Robolectric.buildActivity(MyActivity.class);
        ShadowConnectivityManager red =
                shadowOf(controlador.get().getSystemService(ConnectivityManager.class));
        // Null info for both wifi and mobile makes the app see no connection.
        red.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        red.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        MyActivity actividad = controlador.setup().get();
        Pruebas.esperar();
        assertEquals("No hay conexion a internet", ShadowToast.getTextOfLatestToast());
        // No rows are shown at all, since nothing was downloaded.
        assertEquals(0, Pruebas.filas(actividad).size());

        // The toast is reset so the next check proves the pull raised the message again, rather
        // than reading the one from opening.
        ShadowToast.reset();
        tirarHaciaAbajo(actividad.findViewById(R.id.refres));
        assertEquals("No hay conexion a internet", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Pruebas.filas(actividad).size());
    }

    @Test
    public void unErrorDelServidorLoAvisa() throws Exception {
        // No apuestas.php is written, so this first open must give the same server error toast as
        // the malformed body below.
        Pruebas.abrir();
        assertEquals("Error en el servidor intentelo mas tarde", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        Pruebas.escribir(datos, "apuestas.php", "<html>error</html>");
        Pruebas.abrir();
        assertEquals("Error en el servidor intentelo mas tarde", ShadowToast.getTextOfLatestToast());
    }
}
