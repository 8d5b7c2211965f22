package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's three data servers (pronosticos.example, apuestas-server.example,
 * apuestas.example): for any host it answers with the file at the request's path in a data
 * folder, and 404 when there is none. The app reaches it through the JVM's proxy setting
 * (http.proxyHost, http.proxyPort).
 * Uso: java servidor.Servidor CARPETA PUERTO
 */
public class Servidor {

    public static HttpServer iniciar(final Path carpeta, int puerto) throws IOException {
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        servidor.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange peticion) throws IOException {
                Path archivo = carpeta.resolve(peticion.getRequestURI().getPath().substring(1));
                if (Files.isRegularFile(archivo)) {
                    byte[] cuerpo = Files.readAllBytes(archivo);
                    peticion.sendResponseHeaders(200, cuerpo.length);
                    try (OutputStream salida = peticion.getResponseBody()) {
                        salida.write(cuerpo);
                    }
                } else {
                    peticion.sendResponseHeaders(404, -1);
                }
                peticion.close();
            }
        });
        servidor.start();
        return servidor;
    }

    public static void main(String[] args) throws IOException {
        HttpServer servidor = iniciar(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("Sirviendo " + args[0] + " en 127.0.0.1:" + servidor.getAddress().getPort());
    }
}
