/*
 * Shared helpers for the Robolectric tests. servir points the JVM HTTP proxy at a local server
 * that serves files from a folder, and escribir puts response bodies there by path. abrir, menu
 * and elegirPestana drive the UI and then idle the main looper, so results are shown before a test
 * reads them. Background tasks run at once by default; retener and soltar hold them so a test can
 * act while work is still pending.
 */
package fenrolix.koke.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import servidor.Servidor;

/** Abre la app bajo Robolectric contra el servidor de datos de stubs/ y lee lo que muestra. */
final class Pruebas {
    /**
     * One server for the whole JVM, replaced on each servir call.
     */
    private static HttpServer servidor;

    private Pruebas() {
    }

    /** Los servidores de la app pasan a ser esta carpeta, por el proxy HTTP de la JVM. */
    static void servir(Path carpeta) throws IOException {
        // Stops the previous server without delay. The new one is started on port 0, so the system
        // picks a free port.
        if (servidor != null) {
            servidor.stop(0);
        }
        servidor = Servidor.iniciar(carpeta, 0);
        // With these properties, HttpURLConnection sends every plain http URL to the local server,
        // whatever host the app names. https requests do not use http.proxyHost.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(servidor.getAddress().getPort()));
        // las tareas de fondo corren al pedirlas; su resultado llega al vaciar la cola principal
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Las descargas que se pidan desde ahora esperan a soltar(): aun no han terminado. */
    static List<Runnable> retener() {
        List<Runnable> descargas = new ArrayList<>();
        // Each task is added to the list instead of run, so nothing executes until soltar.
        ShadowPausedAsyncTask.overrideExecutor(descargas::add);
        return descargas;
    }

    static void soltar(List<Runnable> descargas) {
        // Immediate execution is restored first, so any task started while the held ones finish
        // runs at once instead of being queued again.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (Runnable descarga : descargas) {
            descarga.run();
        }
        // Results posted to the main thread appear only once the looper is idled.
        esperar();
    }

    static void escribir(Path carpeta, String ruta, String cuerpo) throws IOException {
        Path archivo = carpeta.resolve(ruta);
        Files.createDirectories(archivo.getParent());
        Files.write(archivo, cuerpo.getBytes(StandardCharsets.UTF_8));
    }

    static MyActivity abrir() {
        MyActivity actividad = Robolectric.buildActivity(MyActivity.class).setup().get();
        esperar();
        return actividad;
    }

    static void menu(MyActivity actividad, int id) {
        shadowOf(actividad).clickMenuItem(id);
        esperar();
    }

    static void esperar() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<View> filas(MyActivity actividad) {
        // Rows are read as the children of recyMyActivity's first child, and pestanas reads tabs
        // the same way. The TabLayout stub adds its LinearLayout row as that first child.
        return hijos((ViewGroup) ((ViewGroup) actividad.findViewById(R.id.recyMyActivity)).getChildAt(0));
    }

    static List<View> pestanas(MyActivity actividad) {
        return hijos((ViewGroup) ((ViewGroup) actividad.findViewById(R.id.tlUserProfileTabs)).getChildAt(0));
    }

    static void elegirPestana(MyActivity actividad, int posicion) {
        // The click reaches the listener that the tab bar set on each tab view in addTab, which
        // selects the tab.
        pestanas(actividad).get(posicion).performClick();
        esperar();
    }

    static String texto(View vista, int id) {
        return ((TextView) vista.findViewById(id)).getText().toString();
    }

    static List<String> textos(List<View> vistas) {
        List<String> textos = new ArrayList<>();
        for (View vista : vistas) {
            textos.add(((TextView) vista).getText().toString());
        }
        return textos;
    }

    private static List<View> hijos(ViewGroup grupo) {
        List<View> hijos = new ArrayList<>();
        for (int i = 0; i < grupo.getChildCount(); i++) {
            hijos.add(grupo.getChildAt(i));
        }
        return hijos;
    }
}
