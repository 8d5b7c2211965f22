/*
 * Shows football league standings in a list, fetched as JSON over HTTP in the background and split
 * into tabs by league name. onCreateView wires a RecyclerView to an adapter over datosArray, loads
 * a banner ad, registers a tab listener, fills fechas with ten league names and, if Wi-Fi or
 * mobile data is connected, starts recuperarApuestas. The task refills datosArray off the main
 * thread. On success, onPostExecute replaces the adapter and calls crearTabs, which builds the
 * tabs and filters the rows to the first league. Selecting a tab filters datosArray by the name at
 * the same index in fechas. The static tabs field lets cambiarColor recolour the bar from outside,
 * and onDestroyView cancels the task and clears that field.
 */
package fenrolix.koke.myapplication;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class tablaLiga extends Fragment {

    BroadcastReceiver mReceiver;
    PendingIntent pendingIntent;
    AlarmManager alarmManager;
    private ProgressDialog pDialog;
    private AsyncTask<String, String, String> tarea;
    InterstitialAd mInterstitialAd;
    /**
     * Handed to the adapter at creation, then cleared and filled in doInBackground on a worker
     * thread. It always holds every league's rows; filtering builds separate lists.
     */
    private ArrayList<DatosLiga> datosArray = new ArrayList<DatosLiga>();
    private JSONObject json;
    private DatosLiga datos;
    private AdaptadorLiga mAdapter;
     private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private JSONArray partidosJson;
    private JSONArray ligaJson;
    /**
     * League names whose index matches the tab position. Each name is matched as a substring of a
     * row's Liga value, so it must appear in the server's text exactly.
     */
    ArrayList<String> fechas = new ArrayList<String>();
    /**
     * Static so cambiarColor can reach it without an instance. It refers to the bar of the most
     * recently created view, and is null before that and after onDestroyView.
     */
    private static TabLayout tabs;
    AdView mAdView;
    AdRequest adRequest;
    private FloatingActionButton buttonRecargar;

    public static tablaLiga newInstance() {
        return new tablaLiga();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.tabla, container, false);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView = view.findViewById(R.id.recyMyActivity);
        mAdapter = new AdaptadorLiga(datosArray, getActivity());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(layoutManager);
        tabs = view.findViewById(R.id.tlUserProfileTabs);
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        tabs.setOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Tab position maps straight into fechas: tab 2 gives "Premier League",
                        // and only rows whose Liga contains it are shown.
                        mAdapter.setFilter(filtrar(datosArray, fechas.get(tab.getPosition())));
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                }
        );

        // The fragment instance can outlive its view, so onCreateView may run again. Clearing
        // first stops the names from being appended a second time.
        fechas.clear();
        fechas.add("Primera Division");
        fechas.add("Liga Adelante");
        fechas.add("Premier League");
        fechas.add("1. Bundesliga");
        fechas.add("2. Bundesliga");
        fechas.add("Eredivisie");
        fechas.add("Ligue 1");
        fechas.add("Ligue 2");
        fechas.add("Serie A");
        fechas.add("Primeira Liga");
        // Uses the colour saved under "color" in the "guardar" preferences, or the fixed ARGB
        // value if none was saved.
        SharedPreferences mPrefs = getActivity().getSharedPreferences("guardar", Context.MODE_PRIVATE);
        int mColor = mPrefs.getInt("color", Color.parseColor("#FF3F51B5"));
        tabs.setBackgroundColor(mColor);

        // Conexion a internet
        if (conectadoRedWifi() || conectadoRedMovil()) {
            tarea = new recuperarApuestas().execute();
        } else {
            Toast.makeText(getActivity(), "No hay conexion a internet", Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // al irse la vista se cancela su descarga, se cierra su dialogo y se suelta la barra de tabs
        if (tarea != null) {
            // Once cancelled, AsyncTask skips onPostExecute, so crearTabs never runs against a
            // view that is gone.
            tarea.cancel(true);
        }
        if (pDialog != null) {
            pDialog.dismiss();
        }
        // Releases the destroyed view's bar; later cambiarColor calls then fail inside its try and
        // are ignored.
        tabs = null;
    }

    /**
     * Checks only the mobile network type. It returns false when the service is unavailable, no
     * such network exists, or it is not connected.
     */
    public Boolean conectadoRedMovil() {
        // conexion a internet
        ConnectivityManager conMan
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan != null) {
            NetworkInfo netInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null && netInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same check as conectadoRedMovil but for Wi-Fi; onCreateView accepts either.
     */
    protected Boolean conectadoRedWifi() {
        // conexion a internet
        ConnectivityManager conMan
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan != null) {
            NetworkInfo netInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (netInfo != null && netInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the bar from scratch with one tab per name in fechas, in order. Sizes 1 to 9 add
     * that many tabs; any other size takes the default branch, which adds exactly ten. With the
     * ten names set in onCreateView, the default branch is the one taken.
     */
    private void crearTabs(ArrayList<DatosLiga> models) {
        tabs.removeAllTabs();
        switch (fechas.size()) {
            case 1:
                tabs.addTab(tabs.newTab().setText(fechas.get(0).toString()));
                break;
            case 2:
                tabs.addTab(tabs.newTab().setText(fechas.get(0).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(1).toString()));
                break;
            case 3:
                tabs.addTab(tabs.newTab().setText(fechas.get(0).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(1).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(2).toString()));
                break;
            case 4:
                tabs.addTab(tabs.newTab().setText(fechas.get(0).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(1).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(2).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(3).toString()));
                break;
            case 5:
                tabs.addTab(tabs.newTab().setText(fechas.get(0).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(1).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(2).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(3).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(4).toString()));
                break;
            case 6:
                tabs.addTab(tabs.newTab().setText(fechas.get(0).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(1).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(2).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(3).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(4).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(5).toString()));
                break;
            case 7:
                tabs.addTab(tabs.newTab().setText(fechas.get(0).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(1).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(2).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(3).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(4).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(5).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(6).toString()));
                break;
            case 8:
                tabs.addTab(tabs.newTab().setText(fechas.get(0).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(1).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(2).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(3).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(4).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(5).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(6).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(7).toString()));
                break;
            case 9:
                tabs.addTab(tabs.newTab().setText(fechas.get(0).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(1).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(2).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(3).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(4).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(5).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(6).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(7).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(8).toString()));
                break;
            default:
                tabs.addTab(tabs.newTab().setText(fechas.get(0).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(1).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(2).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(3).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(4).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(5).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(6).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(7).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(8).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(9).toString()));
                break;
        }
        tabs.setSelectedTabIndicatorHeight(0); // eliminar linea de los tabs
        // The first tab added is the one shown as selected, so the list is filtered to
        // fechas.get(0) to match it.
        mAdapter.setFilter(filtrar(datosArray, fechas.get(0)));
    }

    /**
     * Any exception is swallowed, including a null tabs field, so calls made while no view exists
     * do nothing.
     */
    public static void cambiarColor(int color) {
        try {
            tabs.setBackgroundColor(color);
        } catch (Exception e) {

        }
    }

    /**
     * Linear scan that keeps rows whose Liga contains query, case-sensitive, and returns them in a
     * new list. For example, query "Ligue 1" keeps a row with Liga "Ligue 1" but not one with
     * "Ligue 2". No match gives an empty list.
     */
    private ArrayList<DatosLiga> filtrar(ArrayList<DatosLiga> models, String query) {

        final ArrayList<DatosLiga> filteredModelList = new ArrayList<>();
        for (DatosLiga model : models) {
            final String text = model.Liga;
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    class recuperarApuestas extends AsyncTask<String, String, String> {

        /**
         * Set by either catch in doInBackground; onPostExecute reads it to choose between showing
         * data and showing the error toast.
         */
        Exception error = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it on either
            // branch.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Conectando...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }// fin onPreExecute

        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("", ""));
            try {
                // Cleared before the request, so a failed fetch leaves no old rows. If parsing
                // fails midway, the rows read so far remain, but error is set and no new adapter
                // is built.
                datosArray.clear();
                json = JSONparserObject.makeHttpRequest("http://apuestas.example/phplib-football-data-master/tablaLiga.php", "GET", params);

                try {
                    // Expected shape is an object with a "partidos" array whose entries each hold
                    // a "liga" array of row objects. Every field is read as a string, and a
                    // missing key throws into the inner catch.
                    partidosJson = json.getJSONArray("partidos");

                    for (int i = 0; i < partidosJson.length(); i++) {

                        JSONObject c = partidosJson.getJSONObject(i);
                        ligaJson = c.getJSONArray("liga");


                        for (int k = 0; k < ligaJson.length(); k++) {

                            JSONObject z = ligaJson.getJSONObject(k);
                            // A fresh DatosLiga per row is required; reusing one object would make
                            // every list entry the same row.
                            datos = new DatosLiga();
                            datos.Liga = z.getString("Liga");
                            datos.posicion = z.getString("posicion");
                            datos.teamName = z.getString("teamName");
                            datos.pj = z.getString("playedGames");
                            datos.points = z.getString("points");
                            datos.goals = z.getString("goals");
                            datos.wins = z.getString("wins");
                            datos.draws = z.getString("draws");
                            datos.losses = z.getString("losses");
                            datosArray.add(datos);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    error = e;
                }

            } catch (Exception e) {

                e.printStackTrace();

                error = e;
            }

            return null;
        }// fin doInBackground

        /**
         * Runs on the main thread after doInBackground, so views and the dialog can be touched
         * here.
         */
        protected void onPostExecute(String resultado) {

            if (error == null) {
                // A new adapter is bound to the refilled list so the RecyclerView rebinds every
                // row from scratch.
                mAdapter = new AdaptadorLiga(datosArray, getActivity());
                recyclerView.setAdapter(mAdapter);
                recyclerView.setLayoutManager(layoutManager);
                pDialog.dismiss();
                // Runs last so the tabs and the first-league filter are applied to the adapter
                // just installed.
                crearTabs(datosArray);
            } else {
                Toast.makeText(getActivity(), "Error en el servidor intentelo mas tarde", Toast.LENGTH_LONG).show();
                pDialog.dismiss();
            }

        }// fin onPostExecute
    }// fin recuperarApuestas clase
}
