/*
 * Shows matches with win, draw and loss odds fetched from a server, split into tabs by match date.
 * onCreateView wires the list, banner ad and tab bar, colours the tabs from saved preferences and,
 * when Wi-Fi or mobile data is connected, starts recuperarApuestas. That task fills the shared
 * datosArray off the main thread, then swaps in a new adapter and calls crearTabs, which records
 * the dates in fechas and filters the list to the first one. Picking a tab filters by the date at
 * the same index in fechas. onDestroyView cancels the task and clears the static tabs field that
 * cambiarColor uses.
 */
package fenrolix.koke.myapplication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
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

public class Comparador extends Fragment {
    AdView mAdView;

    /**
     * Last response array from the server; only the background task writes it.
     */
    private JSONArray json;
    private RecyclerView recyclerView;
    /**
     * Full, unfiltered list of matches; the same list object is handed to each adapter, cleared
     * and refilled by every download, and is the input that filtrar draws subsets from.
     */
    private ArrayList<DatosComparador> datosArray = new ArrayList<>();
    private ProgressDialog pDialog;
    /**
     * The running download, kept so onDestroyView can cancel it.
     */
    private AsyncTask<String, String, String> tarea;
    private AdaptadorComparador mAdapter;
    private LinearLayoutManager layoutManager;
    private DatosComparador datos;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Static so cambiarColor can reach it without an instance; it points at the tab bar of the
     * most recently created view and is null after onDestroyView.
     */
    private static TabLayout tabs;
    /**
     * Dates in tab order: entry i is the date of tab i, which is how onTabSelected turns a tab
     * position into a filter.
     */
    ArrayList<String> fechas = new ArrayList<String>();

    public static Comparador newInstance() {
        return new Comparador();
    }

    InterstitialAd mInterstitialAd;
    AdRequest adRequest;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.tabla, container, false);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView = view.findViewById(R.id.recyMyActivity);
        mAdapter = new AdaptadorComparador(datosArray,getActivity());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout = view.findViewById(R.id.refres);
        mAdView = view.findViewById(R.id.adView);
        tabs = view.findViewById(R.id.tlUserProfileTabs);


        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        // The saved colour is read from the "guardar" preferences under "color"; when nothing is
        // saved, the hex default is used.
        SharedPreferences mPrefs = getActivity().getSharedPreferences("guardar", Context.MODE_PRIVATE);
        int mColor = mPrefs.getInt("color", Color.parseColor("#FF3F51B5"));
        tabs.setBackgroundColor(mColor);
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used directly as an index into fechas, which lines up
                // because crearTabs adds tabs in fechas order starting at index 0.
                mAdapter.setFilter(filtrar(datosArray, fechas.get(tab.getPosition())));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The download starts only when Wi-Fi or mobile data reports connected; otherwise a toast
        // is shown and the list keeps its current contents, which is empty on first creation.
        if(conectadoRedWifi()||conectadoRedMovil()){

            tarea = new recuperarApuestas().execute();

        }else{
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
        if (pDialog != null) {
            pDialog.dismiss();
        }
        tabs = null;
    }
    /**
     * True only when the connectivity service exists, has mobile network info and that network is
     * connected; any missing piece gives false.
     */
    public Boolean conectadoRedMovil(){
        ConnectivityManager conectividad = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(conectividad!=null)
        {
            NetworkInfo informacion = conectividad.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if(informacion!=null){
                if(informacion.isConnected()){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Same check as conectadoRedMovil but for the Wi-Fi network, and it fails the same way when
     * the service or info is absent.
     */
    protected Boolean conectadoRedWifi() {
        ConnectivityManager conectividad = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(conectividad!=null)
        {
            NetworkInfo informacion = conectividad.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if(informacion!=null){
                if(informacion.isConnected()){
                    return true;
                }
            }
        }
        return false;

    }
    /**
     * Builds a new list, in original order, of the entries whose fechaPartido contains the
     * lower-cased query; the input list is not changed. Example: query "12-05" keeps entries dated
     * "12-05" and drops "13-05".
     */
    private ArrayList<DatosComparador> filtrar(ArrayList<DatosComparador> models, String query) {
        final String lowerCaseQuery = query.toLowerCase();
        final ArrayList<DatosComparador> filteredModelList = new ArrayList<>();
        for (DatosComparador model : models) {
            final String text = model.fechaPartido;
            if (text.contains(lowerCaseQuery)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }


    /**
     * Download task: shows a dialog before starting, fetches and parses on a background thread,
     * then updates the list on the main thread. The error field carries a background failure over
     * to onPostExecute.
     */
    class recuperarApuestas extends AsyncTask<String, String, String> {
        Exception error = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Conectando...");
            pDialog.setIndeterminate(false);
            // Not cancelable, so the dialog stays until onPostExecute or onDestroyView dismisses
            // it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("", ""));

            try {
                // Cleared before the request, so after a failure the list holds only the entries
                // parsed before the exception.
                datosArray.clear();
                json = JSONparser.makeHttpRequest("http://apuestas-server.example/comparador.php","GET", params);
                   // Each array element becomes one DatosComparador. Index k means the same source
                   // in siGana, siEmpata and siPierde, in the order HolderComparador binds them.
                   // getString throws on any missing key, which ends the loop and lands in the
                   // catch.
                   for (int i = 0; i < json.length(); i++) {
                        JSONObject c = json.getJSONObject( i );
                        datos = new DatosComparador();

                       datos.hora =  c.getString( "hora" );
                       datos.partido1 =  c.getString("partido1" );
                       datos.partido2 =  c.getString( "partido2" );
                       datos.fechaPartido =  c.getString( "fechaPartido" );
                       datos.siGana[0]=  c.getString( "siGanabet365" );
                       datos.siGana[1] =  c.getString( "siGanabwin" );
                       datos.siGana[2]=  c.getString( "siGanamarcaApuestas" );
                       datos.siGana[3]=  c.getString( "siGanapof" );
                       datos.siGana[4]=  c.getString( "siGanainterwetten" );
                       datos.siGana[5] =  c.getString( "siGanawilliamhill" );
                       datos.siGana[6] =  c.getString( "siGanaluckia" );
                       datos.siGana[7] =  c.getString( "siGana888" );
                       datos.siGana[8] =  c.getString( "siGanabetfair" );
                       datos.siGana[9] =  c.getString( "siGanasportium5" );

                       datos.siEmpata[0]=  c.getString( "siEmpatabet365" );
                       datos.siEmpata[1]=  c.getString( "siEmpatabwin" );
                       datos.siEmpata[2] =  c.getString( "siEmpatamarcaApuestas" );
                       datos.siEmpata[3] =  c.getString( "siEmpatapof" );
                       datos.siEmpata[4] =  c.getString( "siEmpatainterwetten" );
                       datos.siEmpata[5] =  c.getString( "siEmpatawilliamhill" );
                       datos.siEmpata[6] =  c.getString( "siEmpataluckia" );
                       datos.siEmpata[7] =  c.getString( "siEmpata888" );
                       datos.siEmpata[8] =  c.getString( "siEmpatabetfair" );
                       datos.siEmpata[9] =  c.getString( "siEmpatasportium" );

                       datos.siPierde[0] =  c.getString( "siPierdebet365" );
                       datos.siPierde[1] =  c.getString( "siPierdebwin" );
                       datos.siPierde[2] =  c.getString( "siPierdemarcaApuestas" );
                       datos.siPierde[3] =  c.getString( "siPierdepof" );
                       datos.siPierde[4] =  c.getString( "siPierdeinterwetten" );
                       datos.siPierde[5] =  c.getString( "siPierdewilliamhill" );
                       datos.siPierde[6] =  c.getString( "siPierdeluckia" );
                       datos.siPierde[7] =  c.getString( "siPierde888" );
                       datos.siPierde[8] =  c.getString( "siPierdebetfair" );
                       datos.siPierde[9] =  c.getString( "siPierdesportium" );
                       datosArray.add(datos);

                    }

            } catch (Exception e) {
                e.printStackTrace();
                // Recorded so onPostExecute shows the server-error toast instead of rebuilding the
                // list. If the request yields a null array, json.length() throws and also ends up
                // here.
                error = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String resultado) {

            // On success a fresh adapter wraps the same datosArray, the dialog closes and the date
            // tabs are rebuilt; on error only the toast and dismissal happen.
            if(error == null) {
                mAdapter = new AdaptadorComparador(datosArray, getActivity());
                recyclerView.setAdapter(mAdapter);
                recyclerView.setLayoutManager(layoutManager);
                pDialog.dismiss();
                crearTabs(datosArray);

            }else{
                 Toast.makeText(getActivity(), "Error en el servidor intentelo mas tarde", Toast.LENGTH_LONG).show();
                pDialog.dismiss();
            }
        }
    }
    // Collects one date per run of consecutive matches and shows up to five of them as tabs.
    private void crearTabs(ArrayList<DatosComparador> models) {
        fechas.clear();
        fechas = new ArrayList<String>();
        // A date is added when it differs from the next one, and the last entry is always added.
        // Example: A, A, B, B, C gives A, B, C; A, B, A gives A, B, A. An empty list gives no
        // dates.
        for(int i = 0; i<models.size();i++){
            if(i!=models.size()-1){
                if(!models.get(i).fechaPartido.equals(models.get(i+1).fechaPartido)){
                    fechas.add(models.get(i).fechaPartido);
                }
            }else{
                fechas.add(models.get(i).fechaPartido);
            }
        }
        // Old tabs are removed first so repeated downloads do not pile up tabs.
        tabs.removeAllTabs();

        // Sizes 1 to 4 add that many tabs; 5 or more add only the first five, so later dates get
        // no tab. With no dates, no tab is added and the list is not filtered.
        if(fechas.size()!=0){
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
            // Height zero hides the selected-tab underline.
            tabs.setSelectedTabIndicatorHeight(0);
            // Shows only the matches of the first date once the tabs exist.
            mAdapter.setFilter(filtrar(datosArray,fechas.get(0)));
        }
    }

    /**
     * Recolours the current tab bar from outside the fragment. When tabs is null, the
     * NullPointerException is caught, so the call does nothing.
     */
    public static void cambiarColor(int color){
        try{
            tabs.setBackgroundColor(color);
        }catch (Exception e){

        }
    }
}
