package fenrolix.koke.myapplication;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Arranque de la app bajo Robolectric contra el servidor de stubs/ con los datos de muestra:
 * abre MyActivity, pasa por las cuatro pantallas con el menu y guarda una captura de cada una.
 * mvn test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

    @Test
    public void abrir() throws Exception {
        Pruebas.servir(Paths.get("stubs/datos"));
        MyActivity actividad = Pruebas.abrir();
        int[] menu = {R.id.pronosticos, R.id.comparador, R.id.clasificacion, R.id.resultados};
        File carpeta = new File("target/capturas");
        // mkdirs gives false when the folder already exists; its result is not needed.
        carpeta.mkdirs();
        for (int id : menu) {
            Pruebas.menu(actividad, id);
            View pantalla = actividad.getWindow().getDecorView();
            // Needs the decor view already laid out: createBitmap throws on a width or height of
            // 0.
            Bitmap captura = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
            pantalla.draw(new Canvas(captura));
            // Named after the menu item's resource entry, e.g. pronosticos.png.
            File archivo = new File(carpeta, actividad.getResources().getResourceEntryName(id) + ".png");
            try (OutputStream salida = new FileOutputStream(archivo)) {
                // PNG is lossless, so the quality 100 is ignored.
                captura.compress(Bitmap.CompressFormat.PNG, 100, salida);
            }
            System.out.println("Captura: " + archivo.getAbsolutePath());
        }
    }
}
