/*
 * Holds the text views of one league table row and fills them from a DatosLiga. The constructor
 * finds each view by id once, and bind copies position, team, goals, points, played, wins, losses
 * and draws.
 */
package fenrolix.koke.myapplication;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class HolderLiga extends RecyclerView.ViewHolder {
    Context context;
    private TextView posicionEquipo;
    private TextView partidoJugados;
    private TextView equipoCasa1;
    private TextView GolesEquipo1;
    private TextView Perdidos1;
    private TextView GanadosEquipo1;
    private TextView Empatados1;
    private TextView points;

    public HolderLiga(View itemView, Context context) {
        super(itemView);
        this.context = context;

        posicionEquipo= itemView.findViewById(R.id.posicionEquipo);
        equipoCasa1= itemView.findViewById(R.id.equipoCasa1);

        partidoJugados= itemView.findViewById(R.id.partidoJugados);
        GolesEquipo1= itemView.findViewById(R.id.GolesEquipo1);
        Perdidos1= itemView.findViewById(R.id.Perdidos1);

        GanadosEquipo1= itemView.findViewById(R.id.GanadosEquipo1);
        Empatados1= itemView.findViewById(R.id.Empatados1);
        points= itemView.findViewById(R.id.points);

    }

    /**
     * All eight views are rewritten on each call, so recycled rows keep nothing from earlier data.
     * Values are shown as the stored strings with no formatting.
     */
    public void bind(DatosLiga enity) {
       posicionEquipo.setText(enity.posicion);
       equipoCasa1.setText(enity.teamName);
       GolesEquipo1.setText(enity.goals);
       points.setText(enity.points);
       partidoJugados.setText(enity.pj);
       GanadosEquipo1.setText(enity.wins);
       Perdidos1.setText(enity.losses);
       Empatados1.setText(enity.draws);
    }
}
