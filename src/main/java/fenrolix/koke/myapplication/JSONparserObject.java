package fenrolix.koke.myapplication;

import cz.msebera.android.httpclient.NameValuePair;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clase utilizada para pedir al servidor un objeto en JSON
 */

public class JSONparserObject {

    public static JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params)
            throws IOException, JSONException {
        return new JSONObject(JSONparser.leer(url, method, params));
    }
}
