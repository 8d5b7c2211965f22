/*
 * Shows football match results in a scrolling list, with one tab per league name. When the view is
 * created, it reads a saved tab colour, loads a banner ad and fills the list of league names. If
 * Wi-Fi or mobile data is connected, it then starts a background download of the results as JSON.
 * The download parses every match into the shared datosArray list. On success, the main thread
 * rebuilds the adapter, builds the tabs from fechas and shows only the first league's matches.
 * Selecting a tab filters that same list by the name at the tab's position, so tab order must
 * follow fechas order.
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
import android.support.v4.widget.SwipeRefreshLayout;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose list and tabs are rebuilt after each successful download. The static tab bar lets
 * other code recolour it through cambiarColor.
 */
public class tablaResultados extends Fragment {
    /**
     * Modal progress dialog shown while a download runs. onPostExecute dismisses it in both
     * outcomes, and onDestroyView dismisses it if the view goes away first.
     */
    private ProgressDialog pDialog;
    /**
     * The running download task, kept so it can be cancelled when the view is destroyed.
     */
    private AsyncTask<String, String, String> tarea;
    private JSONObject json;
    private JSONArray partidosJson = null;
    private JSONArray ligaJson = null;
    private DatosPartidosResultados datos;

    /**
     * Every match from the last download, unfiltered. Each tab filters this list instead of
     * downloading again.
     */
    private ArrayList<DatosPartidosResultados> datosArray = new ArrayList<DatosPartidosResultados>();
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private AdaptadorPartidoResultado mAdapter;

    private FloatingActionButton buttonRecargar;

    AlarmManager alarmManager;
    PendingIntent pendingIntent;
    BroadcastReceiver mReceiver;

    AdRequest adRequest;
    AdView mAdView;
    InterstitialAd mInterstitialAd;

    /**
     * Static so that cambiarColor can reach it without an instance. It holds the current view's
     * tab bar and is set to null in onDestroyView.
     */
    private static TabLayout tabs;

    /**
     * League names in tab order. Index i is both the label of tab i and the text that tab filters
     * by.
     */
    ArrayList<String> fechas = new ArrayList<>();

    private SwipeRefreshLayout swipeRefreshLayout;

    public static tablaResultados newInstance() {
        return new tablaResultados();
    }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
       final View view = inflater.inflate(R.layout.resultados, container, false);
       layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);

       recyclerView = view.findViewById(R.id.recyMyActivity);
       mAdapter = new AdaptadorPartidoResultado(datosArray,getActivity());
       recyclerView.setAdapter(mAdapter);
       recyclerView.setLayoutManager(layoutManager);

       tabs = view.findViewById(R.id.tlUserProfileTabs);

       // The colour comes from the preferences file guardar under the key color, with a fixed
       // default when nothing has been saved.
       SharedPreferences mPrefs = getActivity().getSharedPreferences("guardar", Context.MODE_PRIVATE);
       int mColor = mPrefs.getInt("color",Color.parseColor("#FF3F51B5"));
       tabs.setBackgroundColor(mColor);

       mAdView = view.findViewById(R.id.adView);

       // Creamos la peticion de publicidad
       AdRequest adRequest = new AdRequest.Builder().build();

       // Cargamos el anuncio
       mAdView.loadAd(adRequest);

       //al seleccionar un tab
       tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
           @Override
           public void onTabSelected(TabLayout.Tab tab) {
              // The tab position picks a league name from fechas, and only the matches whose
              // league contains that name are handed to the adapter's setFilter.
              mAdapter.setFilter( filtrar(datosArray,fechas.get(tab.getPosition())));
           }

           @Override
           public void onTabUnselected(TabLayout.Tab tab) {

           }

           @Override
           public void onTabReselected(TabLayout.Tab tab) {

           }
       });

       // Cleared first so that recreating the view on the same fragment instance does not append
       // the eleven names a second time.
       fechas.clear();
       fechas.add("Primera Division");
       fechas.add("Liga Adelante");
       fechas.add("Premier League");
       fechas.add("Champions League");
       fechas.add("1. Bundesliga");
       fechas.add("2. Bundesliga");
       fechas.add("Eredivisie");
       fechas.add("Ligue 1");
       fechas.add("Ligue 2");
       fechas.add("Serie A");
       fechas.add("Primeira Liga");

       // Either connection type is enough. With neither, only a toast is shown, and the list stays
       // empty with no tabs.
       if (conectadoRedWifi()|| (conectadoRedMovil())) {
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
            tarea.cancel(true);
        }
        // A cancelled AsyncTask never reaches onPostExecute, so the non-cancelable dialog has to
        // be dismissed here instead.
        if (pDialog != null) {
            pDialog.dismiss();
        }
        tabs = null;
    }

    /**
     * Returns true only when the mobile network reports itself connected. A missing
     * ConnectivityManager or missing mobile network info gives false. It calls getActivity(), so
     * the fragment must be attached.
     */
    public Boolean conectadoRedMovil() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (activeNetwork != null && activeNetwork.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same check as conectadoRedMovil, but for the Wi-Fi network type.
     */
    protected Boolean conectadoRedWifi() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (activeNetwork != null && activeNetwork.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Downloads and parses the results off the main thread, then updates the list and tabs on the
     * main thread. Both failure paths report through the error field, because doInBackground
     * always returns null.
     */
    class recuperarApuestas extends AsyncTask<String, String, String> {
        /**
         * Set by doInBackground when the request or the parsing throws. onPostExecute reads it to
         * choose between showing the results and showing the server error toast.
         */
        Exception error = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Conectando...");
            pDialog.setIndeterminate(false);
            // Not cancelable, so the back button cannot close it; it stays open until code
            // dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("", ""));
            try {
                // The shared list is emptied before parsing so that repeated downloads do not pile
                // up duplicate matches.
                datosArray.clear();
                json = JSONparserObject.makeHttpRequest("http://apuestas.example/phplib-football-data-master/index.php", "GET", params);
                try {
                    // Expected shape: an object with a partidos array, where each element holds a
                    // liga array of match objects. For example, two partidos entries with three
                    // and four liga entries add seven matches. getString throws on a missing key,
                    // which stops the parse and leaves the list holding only the matches read so
                    // far.
                    partidosJson = json.getJSONArray("partidos");
                    for (int i = 0; i < partidosJson.length(); i++) {
                        JSONObject c = partidosJson.getJSONObject(i);
                        ligaJson = c.getJSONArray("liga");
                        for (int k = 0; k < ligaJson.length(); k++) {
                            JSONObject z = ligaJson.getJSONObject(k);
                            datos = new DatosPartidosResultados();
                            datos.liga = z.getString("Liga");
                            datos.partido1 = z.getString("equipo1");
                            datos.partido2 = z.getString("equipo2");
                            datos.fechaPartido = z.getString("date");
                            datos.resultado1 = z.getString("equipo1goles");
                            datos.resultado2 = z.getString("equipo2goles");
                            datosArray.add(datos);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    error = e;
                }
            } catch (Exception e) {
                e.printStackTrace();
                error = e;
            }
            return null;
        }

        /**
         * Runs on the main thread. On success, it attaches a fresh adapter over datosArray and
         * builds the tabs. On error, it shows a toast. In both cases the dialog is dismissed.
         */
        protected void onPostExecute(final String resultado) {
            if (error == null) {
                mAdapter = new AdaptadorPartidoResultado(datosArray,getActivity());
                recyclerView.setAdapter(mAdapter);
                recyclerView.setLayoutManager(layoutManager);
                pDialog.dismiss();
               crearTabs(datosArray);
            } else {
                Toast.makeText(getActivity(), "Error en el servidor intentelo mas tarde", Toast.LENGTH_LONG).show();
                pDialog.dismiss();
            }
        }
    }

   /**
    * Rebuilds the tab bar from fechas and then shows the first league's matches.
    */
   private void crearTabs(ArrayList<DatosPartidosResultados> models) {
       // Removing the existing tabs first stops a second download from doubling the tab set.
       tabs.removeAllTabs();

       // The case is the number of league names, and sizes 1 to 9 add that many tabs in order.
       // With the eleven names set in onCreateView, the default branch runs and adds tabs for
       // indexes 0 to 10, so that branch needs at least eleven names.
       switch (fechas.size()){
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
               tabs.addTab(tabs.newTab().setText(fechas.get(10).toString()));
               break;
       }

        // A height of zero hides the underline under the selected tab.
        tabs.setSelectedTabIndicatorHeight(0);

       // Filters explicitly so the list starts out matching tab 0, the first league in fechas.
       mAdapter.setFilter(filtrar(datosArray, fechas.get(0)));
   }

    /**
     * Recolours the current tab bar from anywhere in the app. When no view exists, tabs is null,
     * the call throws and the empty catch swallows the exception, so the call then has no effect.
     */
    public static void cambiarColor(int color){
        try {
            tabs.setBackgroundColor(color);
        }catch (Exception e){
        }
    }

    /**
     * Returns a new list of the matches whose liga contains query, in their original order; models
     * itself is left unchanged. For example, a match with liga Ligue 2 is kept for the query Ligue
     * 2 and dropped for the query Ligue 1.
     */
    private ArrayList<DatosPartidosResultados> filtrar(ArrayList<DatosPartidosResultados> models, String query) {

        final ArrayList<DatosPartidosResultados> filteredModelList = new ArrayList<>();
        for (DatosPartidosResultados model : models) {
            final String text = model.liga;
            // Uses contains rather than equals, so a longer league name that includes the tab text
            // also matches.
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

}
