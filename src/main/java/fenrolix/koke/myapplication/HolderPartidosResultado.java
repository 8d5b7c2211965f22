/*
 * Binds one result row. The constructor finds the team name, time, date and score views, and bind
 * fills them from a DatosPartidosResultados. The match timestamp is split on "T" into a date and a
 * time and shown one hour later, with the date moved forward when that hour passes midnight. A
 * score held as the text "null" is shown as "-".
 */
package fenrolix.koke.myapplication;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class HolderPartidosResultado extends RecyclerView.ViewHolder {
    private TextView equipo1, equipo2, hora, tipoPartido,fecha,equipoResultado1,equipoResultado2;

    private ImageView ganadoperdido,bandera;
    Context context;




    public HolderPartidosResultado(View itemView, Context c) {

        super(itemView);
        context=c;

        equipo1 = itemView.findViewById(R.id.Equipo1Resultado);
        equipo2 = itemView.findViewById(R.id.Equipo2Resultado);
        hora = itemView.findViewById(R.id.hora);
        fecha= itemView.findViewById(R.id.fecha);



        // These ids differ from the ones used for equipo1 and equipo2 only in letter case, so they
        // name separate views.
        equipoResultado1= itemView.findViewById(R.id.equipo1Resultado);
        equipoResultado2= itemView.findViewById(R.id.equipo2Resultado);


    }

    public void bind(DatosPartidosResultados enity) {

        equipo1.setText(enity.partido1);
        equipo2.setText(enity.partido2);
        // Takes the hour after "T" and adds one, so "23:45" gives 24 and "09:30" gives 10. The
        // minutes are reused as text and the hour loses its leading zero, so "07:05" shows as
        // "8:05 ". An hour of 24 is shown as "0:45" through the % 24.
        int horaLocal = Integer.parseInt(enity.fechaPartido.split("T")[1].split(":")[0])+1;
        hora.setText(horaLocal%24+":"+enity.fechaPartido.split("T")[1].split(":")[1]+" ");

        fecha.setText(enity.fechaPartido.split("T")[0]);
        if (horaLocal == 24) {
            // las 23 y pico pasan a las 0 del dia siguiente
            Calendar siguiente = Calendar.getInstance();
            // java.sql.Date.valueOf needs the date part as yyyy-mm-dd and throws
            // IllegalArgumentException otherwise. The %tF format then writes the next day back in
            // yyyy-MM-dd form.
            siguiente.setTime(java.sql.Date.valueOf(enity.fechaPartido.split("T")[0]));
            siguiente.add(Calendar.DATE, 1);
            fecha.setText(String.format(Locale.US, "%tF", siguiente));
        }


       if (enity.resultado1.equals("null")){
           equipoResultado1.setText("-");
       }else{

           equipoResultado1.setText(enity.resultado1);
       }

        if (enity.resultado2.equals("null")){
            equipoResultado2.setText("-");
        }else{

            equipoResultado2.setText(enity.resultado2);
        }
    }
}
