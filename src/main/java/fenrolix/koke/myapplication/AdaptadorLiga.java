/*
 * Shows DatosLiga rows in a RecyclerView through item_tabla views bound by HolderLiga. The adapter
 * reads rows from the constructor's list by reference, so the row count follows that list until
 * setFilter replaces it with a copy and notifies the view.
 */
package fenrolix.koke.myapplication;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class AdaptadorLiga extends RecyclerView.Adapter {

    private ArrayList<DatosLiga> datos;
    Context context;
    int alto;
    int ancho;

    public AdaptadorLiga(ArrayList<DatosLiga> datos, Context context){

        this.datos = datos;

        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tabla, parent, false);
        return new HolderLiga(v, context);
    }



    /**
     * Unimos informacion del holder con la del objeto si es que tiene
     */

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder builds only HolderLiga objects; a position
        // outside the list would throw from get.
        DatosLiga item = datos.get(position);
        ((HolderLiga)holder).bind(item);

    }

    @Override
    public int getItemCount() {
        return datos.size();
    }

    /**
     * Agregamos los datos de otro source y actualizamos el adapter
     * @param datosNuevos
     */

    public void setFilter(ArrayList<DatosLiga> datosNuevos){
        // notifyDataSetChanged redraws every row, since no per-item change is tracked.
        datos = new ArrayList<>();
        datos.addAll(datosNuevos);
        notifyDataSetChanged();
    }



}
