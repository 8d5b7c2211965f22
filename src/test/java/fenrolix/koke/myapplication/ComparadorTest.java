/*
 * Checks the comparator screen against a served comparador.php. Each of the 30 odds cells must
 * show the value of its own JSON key, and match dates must become tabs, each listing only its own
 * matches. Three matches on two dates give two tabs: one row on the first tab and two on the
 * second.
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
public class ComparadorTest {
    /**
     * The order of bookmakers sets the column c used in partido(). CUOTAS lists the view ids in
     * the same order, ten per result.
     */
    private static final String[] CASAS = {"bet365", "bwin", "marcaApuestas", "pof", "interwetten",
            "williamhill", "luckia", "888", "betfair", "sportium"};
    /**
     * Entries are indexed as result*10 + bookmaker, so index 23 is pof under siPierde and must
     * show "3.3". Some ids break the siX+name pattern (siEmpabet365, siPierbetfair); they are used
     * exactly as the layout names them.
     */
    private static final int[] CUOTAS = {
            R.id.siGanabet365, R.id.siGanabwin, R.id.siGanamarcaApuestas, R.id.siGanapof, R.id.siGanainterwetten,
            R.id.siGanawilliamhill, R.id.siGanaluckia, R.id.siGana888, R.id.siGanabetfair, R.id.siGanasportium,
            R.id.siEmpabet365, R.id.siEmpatabwin, R.id.siEmpatamarcaApuestas, R.id.siEmpatapof, R.id.siEmpatainterwetten,
            R.id.siEmpatawilliamhill, R.id.siEmpataluckia, R.id.siEmpata888, R.id.siEmpatabetfair, R.id.siEmpatasportium,
            R.id.siPierdebet365, R.id.siPierdebwin, R.id.siPierdemarcaApuestas, R.id.siPierdepof, R.id.siPierdeinterwetten,
            R.id.siPierdewilliamhill, R.id.siPierdeluckia, R.id.siPierde888, R.id.siPierbetfair, R.id.siPierdesportium};

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    /** Cuotas distintas en cada casilla: la del resultado r y la casa c vale "r.c". */
    private static String partido(String equipo1, String equipo2, String fecha) {
        StringBuilder json = new StringBuilder("{\"hora\":\"20:45\",\"partido1\":\"" + equipo1
                + "\",\"partido2\":\"" + equipo2 + "\",\"fechaPartido\":\"" + fecha + "\"");
        String[] resultados = {"siGana", "siEmpata", "siPierde"};
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < CASAS.length; c++) {
                // The home-win key for the tenth bookmaker gets a trailing 5, so the JSON sends
                // siGanasportium5 while the cell id stays siGanasportium. The test therefore
                // checks that the screen reads that key.
                String clave = resultados[r] + CASAS[c] + (r == 0 && c == 9 ? "5" : "");
                // Each value is "(r+1).c". For example, a draw at bet365 is "2.0" and an away win
                // at sportium is "3.9".
                json.append(",\"").append(clave).append("\":\"").append(r + 1).append('.').append(c).append('"');
            }
        }
        return json.append('}').toString();
    }

    @Test
    public void cadaCuotaEnSuSitioYUnaPestanaPorFecha() throws Exception {
        Path datos = carpeta.getRoot().toPath();
        Pruebas.servir(datos);
        Pruebas.escribir(datos, "comparador.php", "[" + partido("Betis", "Sevilla", "01/12/2026") + ","
                + partido("Eibar", "Getafe", "02/12/2026") + "," + partido("Ajax", "PSV", "02/12/2026") + "]");
        MyActivity actividad = Pruebas.abrir();
        Pruebas.menu(actividad, R.id.comparador);

        assertEquals(Arrays.asList("01/12/2026", "02/12/2026"), Pruebas.textos(Pruebas.pestanas(actividad)));
        List<View> filas = Pruebas.filas(actividad);
        assertEquals(1, filas.size());
        assertEquals("Betis", Pruebas.texto(filas.get(0), R.id.equipo1));
        assertEquals("Sevilla", Pruebas.texto(filas.get(0), R.id.equipo2));
        for (int i = 0; i < CUOTAS.length; i++) {
            // i / 10 + 1 gives back the result and i % 10 the bookmaker, so i = 19 expects "2.9",
            // the draw at sportium.
            assertEquals((i / 10 + 1) + "." + (i % 10), Pruebas.texto(filas.get(0), CUOTAS[i]));
        }

        // The second tab is 02/12/2026. It holds Eibar-Getafe and then Ajax-PSV, in served order,
        // which is why row 1 carries that date.
        Pruebas.elegirPestana(actividad, 1);
        filas = Pruebas.filas(actividad);
        assertEquals(2, filas.size());
        assertEquals("Getafe", Pruebas.texto(filas.get(0), R.id.equipo2));
        assertEquals("02/12/2026", Pruebas.texto(filas.get(1), R.id.fecha));
    }
}
