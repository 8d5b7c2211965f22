/*
 * Binds one prediction row of a RecyclerView. The constructor looks up the row's child views once.
 * Each time the row is reused for another item, bind copies a DatosPartidos into those views,
 * picks one of three outcome icons, loads the flag image from a URL with Glide and keeps the
 * item's index in indice.
 */
package fenrolix.koke.myapplication;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class HolderPartidos extends RecyclerView.ViewHolder {
    private TextView equipo1, equipo2, hora, tipoApuesta, tipoPartido, cuota,fecha;
    CircleImageView btnComentario;
    private ImageView ganadoperdido,bandera;
    Context context;
    /**
     * Index of the item last bound to this row; each call to bind replaces it.
     */
    String indice;


    public HolderPartidos(View itemView, Context c) {

        super(itemView);
        context=c;

        equipo1 = itemView.findViewById(R.id.equipo1);
        equipo2 = itemView.findViewById(R.id.equipo2);
        hora = itemView.findViewById(R.id.hora);
         fecha= itemView.findViewById(R.id.fecha);
        tipoApuesta = itemView.findViewById(R.id.tipoApuesta);
        ganadoperdido = itemView.findViewById(R.id.ganadoPerdido);
        tipoPartido = itemView.findViewById(R.id.liga);
        cuota = itemView.findViewById(R.id.cuota);
        bandera= itemView.findViewById(R.id.bandera);



    }

    public void bind(DatosPartidos enity) {

        equipo1.setText(enity.equipo1);
        equipo2.setText(enity.equipo2);
        // The time is shown with one trailing space.
        hora.setText(enity.hora+" ");
        tipoApuesta.setText(enity.tipoApuesta);
        System.out.println(enity.equipo2.toLowerCase());

        // The comparison ignores case, so "Ganado" and "GANADO" both show the won icon. Any value
        // other than won or lost, including an empty string, shows the pending icon.
        if (enity.ganadoPerdido.toLowerCase().equals("ganado")) {
            ganadoperdido.setImageResource(R.drawable.imagen_ganado);

        } else if (enity.ganadoPerdido.toLowerCase().equals("perdido")) {
            ganadoperdido.setImageResource(R.drawable.imagen_perdido);

        } else {
            ganadoperdido.setImageResource(R.drawable.imagen_pendiente);

        }

        tipoPartido.setText(enity.getTipoPartido());
        cuota.setText(enity.cuota);
        indice=enity.getIndice();
        fecha.setText(enity.getFechaPartido());

        // Glide loads the image in the background and sets it on bandera when it is ready, using
        // the context passed to the constructor.
        Glide.with(context).load(enity.getBandera()).into(bandera);

    }
}
