/*
 * Lists DatosPartidosResultados in a RecyclerView, inflating item_partidoresultado and binding
 * each row through HolderPartidosResultado. Unlike the other adapters, setFilter never leaves the
 * list empty: when the new data has no rows it adds one placeholder item, so the screen shows a
 * message instead of nothing.
 */
package fenrolix.koke.myapplication;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class AdaptadorPartidoResultado extends RecyclerView.Adapter {

    private ArrayList<DatosPartidosResultados> datos;
    Context context;
    int alto;
    int ancho;

    public AdaptadorPartidoResultado(ArrayList<DatosPartidosResultados> datos, Context context){

        this.datos = datos;

        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_partidoresultado, parent, false);
        return new HolderPartidosResultado(v, context);
    }



    /**
     * Unimos informacion del holder con la del objeto si es que tiene
     */

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DatosPartidosResultados item = datos.get(position);
        ((HolderPartidosResultado)holder).bind(item);

    }

    @Override
    public int getItemCount() {
        return datos.size();
    }

    /**
     * Agregamos los datos de otro source y actualizamos el adapter
     * @param datosNuevos
     */

    public void setFilter(ArrayList<DatosPartidosResultados> datosNuevos){
        datos = new ArrayList<>();
        datos.addAll(datosNuevos);

        // For example, setFilter(new ArrayList<>()) ends with one row, so getItemCount returns 1,
        // not 0.
        if (datos.isEmpty()){
            // The placeholder carries the message in both languages, dashes for results and fixed
            // date and hora values, and is passed to the holder as if it were a match.
            DatosPartidosResultados liga = new DatosPartidosResultados();
            liga.partido1 = "No hay partidos en los prozimos 7 dias";
            liga.partido2 = "No matches in the next 7 days";
            liga.fechaPartido = "0000-00-00T14:00:00Z";
            liga.resultado1 = "-";
            liga.resultado2 = "-";
            liga.hora = "-1";
            datos.add(liga);

        }

        notifyDataSetChanged();
    }



}
