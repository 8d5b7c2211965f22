/*
 * Checks the league table screen against phplib-football-data-master/tablaLiga.php. The data holds
 * blocks for only three leagues, yet there are ten tabs and Liga Adelante sits at index 1. So the
 * tab names do not come from the served JSON. Each tab must show only the teams of its league.
 */
package fenrolix.koke.myapplication;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TablaLigaTest {
    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    /**
     * Every team gets the same stats, so each cell has its own number to check: 15 played, 11 won,
     * 3 drawn, 1 lost, 35 goals, 36 points.
     */
    private static String equipo(String liga, String posicion, String nombre) {
        return "{\"Liga\":\"" + liga + "\",\"posicion\":\"" + posicion + "\",\"teamName\":\"" + nombre
                + "\",\"playedGames\":\"15\",\"points\":\"36\",\"goals\":\"35\",\"wins\":\"11\",\"draws\":\"3\",\"losses\":\"1\"}";
    }

    @Test
    public void laPestanaDeUnaLigaMuestraSoloSusEquipos() throws Exception {
        Path datos = carpeta.getRoot().toPath();
        Pruebas.servir(datos);
        Pruebas.escribir(datos, "phplib-football-data-master/tablaLiga.php", "{\"partidos\":["
                + "{\"liga\":[" + equipo("Primera Division", "1", "Real Madrid") + "," + equipo("Primera Division", "2", "Barcelona") + "]},"
                + "{\"liga\":[" + equipo("Premier League", "1", "Arsenal") + "]},"
                + "{\"liga\":[" + equipo("Primeira Liga", "1", "Benfica") + "]}]}");
        MyActivity actividad = Pruebas.abrir();
        Pruebas.menu(actividad, R.id.clasificacion);

        List<String> pestanas = Pruebas.textos(Pruebas.pestanas(actividad));
        assertEquals(Arrays.asList("Primera Division", "Liga Adelante", "Premier League"), pestanas.subList(0, 3));
        assertEquals(10, pestanas.size());
        List<View> filas = Pruebas.filas(actividad);
        assertEquals(2, filas.size());
        // The second row of Primera Division is Barcelona, at position 2.
        View fila = filas.get(1);
        assertEquals("2", Pruebas.texto(fila, R.id.posicionEquipo));
        assertEquals("Barcelona", Pruebas.texto(fila, R.id.equipoCasa1));
        assertEquals("15", Pruebas.texto(fila, R.id.partidoJugados));
        assertEquals("11", Pruebas.texto(fila, R.id.GanadosEquipo1));
        assertEquals("3", Pruebas.texto(fila, R.id.Empatados1));
        assertEquals("1", Pruebas.texto(fila, R.id.Perdidos1));
        assertEquals("35", Pruebas.texto(fila, R.id.GolesEquipo1));
        assertEquals("36", Pruebas.texto(fila, R.id.points));

        // Arsenal is in the second block but appears under tab 2, after Liga Adelante. So rows are
        // matched to tabs by league, not by block position.
        Pruebas.elegirPestana(actividad, 2);
        filas = Pruebas.filas(actividad);
        assertEquals(1, filas.size());
        assertEquals("Arsenal", Pruebas.texto(filas.get(0), R.id.equipoCasa1));

        // Tab 9, the last one, must show Benfica from the third block.
        Pruebas.elegirPestana(actividad, 9);
        assertEquals("Benfica", Pruebas.texto(Pruebas.filas(actividad).get(0), R.id.equipoCasa1));
    }
}
