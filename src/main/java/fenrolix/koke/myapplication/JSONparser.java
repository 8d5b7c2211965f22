package fenrolix.koke.myapplication;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.utils.URLEncodedUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Clase utilizada para pedir al servidor una lista en JSON
 */

public class JSONparser {

    public static JSONArray makeHttpRequest(String url, String method, List<NameValuePair> params)
            throws IOException, JSONException {
        return new JSONArray(leer(url, method, params));
    }

    /**
     * Envia la peticion con los parametros en la url y devuelve el cuerpo de la respuesta;
     * un codigo de error HTTP lanza una IOException
     */
    static String leer(String url, String method, List<NameValuePair> params) throws IOException {
        HttpURLConnection conexion = (HttpURLConnection) new URL(url + "?" + URLEncodedUtils.format(params, "UTF-8")).openConnection();
        try {
            conexion.setRequestMethod(method);
            try (InputStream cuerpo = conexion.getInputStream()) {
                return new String(cuerpo.readAllBytes(), "UTF-8");
            }
        } finally {
            conexion.disconnect();
        }
    }
}
