/*
 * Checks the results screen against phplib-football-data-master/index.php. A kick-off time is
 * shown one hour after the timestamp, and a null goal count shows "-". A league with no fixtures
 * gets one filler row, and the screen has eleven tabs.
 */
package fenrolix.koke.myapplication;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.nio.file.Path;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TablaResultadosTest {
    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    @Test
    public void horaMasUnaGuionSinGolesYFilaDeRellenoSinPartidos() throws Exception {
        Path datos = carpeta.getRoot().toPath();
        Pruebas.servir(datos);
        // In Betis-Sevilla only the home goals are set (2). In Benfica-Porto both goal counts are
        // null.
        Pruebas.escribir(datos, "phplib-football-data-master/index.php", "{\"partidos\":[{\"liga\":[{\"Liga\":\"Primera Division\","
                + "\"equipo1\":\"Betis\",\"equipo2\":\"Sevilla\",\"date\":\"2026-12-08T19:45:00Z\",\"equipo1goles\":\"2\",\"equipo2goles\":null}]},{\"liga\":[{\"Liga\":\"Primeira Liga\","
                + "\"equipo1\":\"Benfica\",\"equipo2\":\"Porto\",\"date\":\"2026-12-09T20:00:00Z\",\"equipo1goles\":null,\"equipo2goles\":null}]}]}");
        MyActivity actividad = Pruebas.abrir();
        Pruebas.menu(actividad, R.id.resultados);

        List<View> filas = Pruebas.filas(actividad);
        assertEquals(1, filas.size());
        View fila = filas.get(0);
        assertEquals("Betis", Pruebas.texto(fila, R.id.Equipo1Resultado));
        assertEquals("Sevilla", Pruebas.texto(fila, R.id.Equipo2Resultado));
        // 19:45 becomes "20:45 ", with a trailing space, and the date keeps the yyyy-MM-dd part of
        // the timestamp.
        assertEquals("20:45 ", Pruebas.texto(fila, R.id.hora));
        assertEquals("2026-12-08", Pruebas.texto(fila, R.id.fecha));
        assertEquals("2", Pruebas.texto(fila, R.id.equipo1Resultado));
        assertEquals("-", Pruebas.texto(fila, R.id.equipo2Resultado));

        // No data is served for tab 1, so it shows a single filler row with the no-matches message
        // and "-" as the score.
        Pruebas.elegirPestana(actividad, 1);
        filas = Pruebas.filas(actividad);
        assertEquals(1, filas.size());
        assertEquals("No hay partidos en los prozimos 7 dias", Pruebas.texto(filas.get(0), R.id.Equipo1Resultado));
        assertEquals("-", Pruebas.texto(filas.get(0), R.id.equipo1Resultado));

        // Eleven tabs here, against ten on the league table. The last one, index 10, holds the
        // Primeira Liga match.
        assertEquals(11, Pruebas.pestanas(actividad).size());
        Pruebas.elegirPestana(actividad, 10);
        assertEquals("Benfica", Pruebas.texto(Pruebas.filas(actividad).get(0), R.id.Equipo1Resultado));
    }
}
