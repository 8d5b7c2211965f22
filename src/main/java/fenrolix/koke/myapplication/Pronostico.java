/*
 * Lists match predictions fetched as JSON, with one tab per match date. onCreateView sets up the
 * RecyclerView, ad banner, tab listener, saved tab colour and pull-to-refresh. If Wi-Fi or mobile
 * data is connected, it then runs recuperarApuestas behind a progress dialog; pulling down the
 * list runs recuperarApuestas2 instead. Either task turns each JSON object into a DatosPartidos on
 * a worker thread. On success it puts a new Adaptador over the list and calls crearTabs, which
 * builds the date tabs and shows the first date's matches. The tabs bar is static so that
 * cambiarColor can recolour it from outside the fragment.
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
import org.json.JSONObject;

public class Pronostico extends Fragment{
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FloatingActionButton buttonRecargar;
    private LinearLayoutManager layoutManager;
    private Adaptador mAdapter;


    /**
     * Full list of loaded matches; each tab shows the adapter a filtered subset of it.
     */
    private ArrayList<DatosPartidos> datosArray = new ArrayList<DatosPartidos>();
    /**
     * json and datos are written by the tasks' doInBackground on a worker thread.
     */
    private JSONArray json;
    private DatosPartidos datos;
    private ProgressDialog pDialog;
    private AsyncTask<String, String, String> tarea;
    /**
     * Static so that the static cambiarColor can reach it. It is set in onCreateView and cleared
     * in onDestroyView, so it refers to the last view created.
     */
    private static TabLayout tabs;
    /**
     * Tab texts in tab order: fechas.get(i) is the date of tab i, which the tab listener depends
     * on. crearTabs rebuilds it.
     */
    ArrayList<String> fechas= new ArrayList<String>();
    AlarmManager alarmManager;
    PendingIntent pendingIntent;
    BroadcastReceiver mReceiver;
    AdView mAdView;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;


   public static Pronostico newInstance() {
        return new Pronostico();
    }



    public Pronostico(){


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.pronostico, container, false);

        layoutManager= new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView = view.findViewById(R.id.recyMyActivity);
        // The adapter starts over the still-empty list so the RecyclerView has one before data
        // arrives; each successful task replaces it.
        mAdapter = new Adaptador(datosArray,getActivity().getApplicationContext());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout = view.findViewById(R.id.refres) ;
        mAdView = view.findViewById(R.id.adView);


        tabs = view.findViewById(R.id.tlUserProfileTabs);


        AdRequest adRequest = new AdRequest.Builder().build();

// Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {



                // A tab's position indexes fechas because crearTabs adds the tabs in the same
                // order as fechas.
                mAdapter.setFilter(filtrar(datosArray,fechas.get(tab.getPosition())));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        SharedPreferences mPrefs = getActivity().getSharedPreferences("guardar", Context.MODE_PRIVATE);
        // The tab colour is saved under "color" in the "guardar" preferences; an opaque default is
        // used when none has been saved.
        int mColor = mPrefs.getInt("color", Color.parseColor("#FF3F51B5"));
      tabs.setBackgroundColor(mColor);

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // When there is no network no task runs, so this branch has to stop the
                    // refresh spinner itself.
                    if (conectadoRedWifi() || conectadoRedMovil()){
                        // Refresh uses the task without a progress dialog, because the swipe
                        // spinner already shows progress.
                        tarea = new recuperarApuestas2().execute();
                    }else{
                        Toast.makeText(getActivity().getApplicationContext(),"No hay conexion a internet",Toast.LENGTH_SHORT).show();

                        swipeRefreshLayout.setRefreshing(false);

                    }

                }
            });

            if(conectadoRedWifi() || conectadoRedMovil()){
                tarea = new recuperarApuestas().execute();
            }
            else {
                Toast.makeText(getActivity().getApplicationContext(),"No hay conexion a internet",Toast.LENGTH_SHORT).show();

            }

            return view;
        }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // al irse la vista se cancela su descarga, se cierra su dialogo y se suelta la barra de tabs
        if (tarea != null) {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute. This keeps
            // callbacks that use getActivity, recyclerView and tabs from running after the view is
            // gone.
            tarea.cancel(true);
        }
        if (pDialog != null) {
            pDialog.dismiss();
        }
        tabs = null;
    }

    /**
     * Keeps, in their original order, the models whose lowercased match date contains the
     * lowercased query. Tab texts are full lowercased dates, so each tab keeps its own date's
     * matches. An empty query keeps all of them.
     */
    private ArrayList<DatosPartidos> filtrar(ArrayList<DatosPartidos> models, String query) {
        query = query.toLowerCase();

        final ArrayList<DatosPartidos> filteredModelList = new ArrayList<>();

        for (DatosPartidos model : models) {
            final String text = model.getFechaPartido().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    /**
     * getNetworkInfo returns null when the device has no network of that type, so this returns
     * true only when such a network exists and is connected.
     */
    public Boolean conectadoRedMovil() {
        ConnectivityManager connec = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connec != null) {
            NetworkInfo info = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (info != null && info.isConnected()) {
                return true;

            }
        }
        return false;
    }
    /**
     * Same check as conectadoRedMovil, for Wi-Fi.
     */
    protected Boolean conectadoRedWifi(){
        ConnectivityManager connec = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connec != null) {
            NetworkInfo info = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (info != null && info.isConnected()) {
                return true;

            }
        }
        return false;
    }
    /**
     * Rebuilds fechas and the tabs from the loaded list, then filters the adapter to the first
     * date.
     */
    private void crearTabs(ArrayList<DatosPartidos> models) {

        fechas.clear();
        fechas= new ArrayList<String>();
        // collects each date once, at the last match of its group
        for(int z=0;z<models.size();z++){

            if (z == models.size()-1){
                fechas.add(models.get(z).getFechaPartido().toLowerCase());
            }else{
                // A date is added where it differs from the next item's date, so this depends on
                // the list being grouped by date. Dates A,A,B,B,C give A,B,C, but A,B,A gives
                // A,B,A with A twice.
                if (!models.get(z).getFechaPartido().toLowerCase().equals(models.get(z+1).getFechaPartido().toLowerCase())){


                    fechas.add(models.get(z).getFechaPartido().toLowerCase());
                }
            }

        }

        // Old tabs are removed first so that a refresh does not append to them.
        tabs.removeAllTabs();

        // Returning here avoids fechas.get(0) below, which would throw on an empty list.
        if (fechas.isEmpty()) {
            return;
        }

        // Adds one tab per date, up to five. With six or more dates only the first five get tabs,
        // and the remaining dates have no tab.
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
            default:
                tabs.addTab(tabs.newTab().setText(fechas.get(0).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(1).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(2).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(3).toString()));
                tabs.addTab(tabs.newTab().setText(fechas.get(4).toString()));
                break;

        }
        // A height of 0 hides the underline under the selected tab.
        tabs.setSelectedTabIndicatorHeight(0);
        // Shows the first date's matches so the list agrees with the first tab.
        mAdapter.setFilter(filtrar(datosArray,fechas.get(0)));

    }

    /**
     * Lets other screens recolour the tabs. Any exception is swallowed, such as the
     * NullPointerException thrown when tabs is null after onDestroyView.
     */
    public static void cambiarColor(int color) {
        try {
            tabs.setBackgroundColor(color);
        }catch (Exception e){


        }
    }

    /**
     * Refresh task: it builds a new list on the worker thread and swaps it in only on success. On
     * failure, the current list and adapter stay as they were.
     */
    class recuperarApuestas2 extends AsyncTask<String, String, String> {
        Exception error=null;
        // la lista nueva se llena aqui y pasa a la pantalla en onPostExecute
        ArrayList<DatosPartidos> datosNuevos;
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("", ""));

            try{
                datosNuevos = new ArrayList<DatosPartidos>();
                json = JSONparser.makeHttpRequest("http://pronosticos.example/apuestas.php",
                        "GET", params);

                for (int i = 0; i < json.length(); i++) {
                    JSONObject c = json.getJSONObject(i);
                    datos= new DatosPartidos();
                    datos.setEquipo1(c.getString("Equipo1"));
                    datos.setEquipo2(c.getString("Equipo2"));
                    datos.setHora(c.getString("HoraPartido"));
                    datos.setGanadoPerdido(c.getString("GandoPerdido"));
                    datos.setFechaPartido(c.getString("FechaPartido"));
                    datos.setTipoApuesta(c.getString("TipoApuesta"));
                    datos.setTipoPartido(c.getString("TipoPartido"));
                    datos.setCuota(c.getString("cuota"));
                    datos.setIndice(c.getString("Indice"));
                    datos.setBandera(c.getString("urlBandera"));


                    datosNuevos.add(datos);
                }
            }catch(Exception e){

                e.printStackTrace();
                error=e;

            }
            return null;
        }
        @Override
        protected void onPostExecute(String resultado) {
            if (error == null)
            {
                // The list field is replaced before the adapter is built, so crearTabs and later
                // tab filters work on the new data.
                datosArray = datosNuevos;
                mAdapter= new Adaptador(datosArray,getActivity().getApplicationContext());
                recyclerView.setAdapter(mAdapter);
                recyclerView.setLayoutManager(layoutManager);

               // Stops the swipe spinner that the pull gesture started.
               swipeRefreshLayout.setRefreshing(false);

                crearTabs(datosArray);

            }
            else {
                Toast.makeText(getActivity().getApplicationContext(), "Error en el servidor intentelo mas tarde", Toast.LENGTH_LONG).show();
                swipeRefreshLayout.setRefreshing(false);
            }
        }

    }
    /**
     * First-load task: it shows a progress dialog the user can't cancel and fills datosArray in
     * place.
     */
    class recuperarApuestas extends AsyncTask<String, String, String> {
        Exception error=null;
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            // The dialog is kept in a field so that onDestroyView can dismiss it if the view goes
            // away during loading.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Conectando...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
        @Override
        protected String doInBackground(String... args){
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("", ""));

            try{
                // The shared list is cleared on the worker thread. If the request or parsing
                // fails, the list keeps whatever was added before the error.
                datosArray.clear();
                json = JSONparser.makeHttpRequest("http://pronosticos.example/apuestas.php",
                        "GET", params);

                // getString throws JSONException when a key is missing. That ends the loop and
                // sends onPostExecute to the error branch.
                for (int i = 0; i < json.length(); i++) {
                    JSONObject c = json.getJSONObject(i);
                    datos= new DatosPartidos();
                    datos.setEquipo1(c.getString("Equipo1"));
                    datos.setEquipo2(c.getString("Equipo2"));
                    datos.setHora(c.getString("HoraPartido"));
                    datos.setGanadoPerdido(c.getString("GandoPerdido"));
                    datos.setFechaPartido(c.getString("FechaPartido"));
                    datos.setTipoApuesta(c.getString("TipoApuesta"));
                    datos.setTipoPartido(c.getString("TipoPartido"));
                    datos.setCuota(c.getString("cuota"));
                    datos.setIndice(c.getString("Indice"));
                    datos.setBandera(c.getString("urlBandera"));



                    datosArray.add(datos);
                }
            }catch(Exception e){
                e.printStackTrace();
                error=e;

            }
            return null;
        }
        @Override
        protected void onPostExecute(String resultado) {
            if (error == null )
            {

                mAdapter= new Adaptador(datosArray,getActivity().getApplicationContext());
                recyclerView.setAdapter(mAdapter);
                recyclerView.setLayoutManager(layoutManager);
                // The dialog is dismissed in both branches so it never stays on screen.
                pDialog.dismiss();
                crearTabs(datosArray);


            }
            else {
                Toast.makeText(getActivity().getApplicationContext(), "Error en el servidor intentelo mas tarde", Toast.LENGTH_LONG).show();
                pDialog.dismiss();
            }
        }



    }

}
