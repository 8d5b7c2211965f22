package fenrolix.koke.myapplication;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Clase utilizada para cargar partidos en el recycler view
 */

public class Adaptador extends RecyclerView.Adapter {

    private ArrayList<DatosPartidos> datos;
    Context context;
    int alto;
    int ancho;

    public Adaptador(ArrayList<DatosPartidos> datos, Context context){

        this.datos = datos;

        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_apuesta, parent, false);
        return new HolderPartidos(v, context);
    }



    /**
     * Unimos informacion del holder con la del objeto si es que tiene
     */

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast below holds because onCreateViewHolder only ever creates HolderPartidos.
        DatosPartidos item = datos.get(position);
        ((HolderPartidos)holder).bind(item);

    }

    @Override
    public int getItemCount() {
        return datos.size();
    }

    /**
     * Agregamos los datos de otro source y actualizamos el adapter
     * @param datosNuevos
     */

    public void setFilter(ArrayList<DatosPartidos> datosNuevos){
        // A fresh list is made so the adapter no longer shares the caller's list, and later edits
        // to datosNuevos do not reach the rows.
        datos = new ArrayList<>();
        datos.addAll(datosNuevos);
        // Every row is redrawn, since no finer change is tracked.
        notifyDataSetChanged();
    }



}
