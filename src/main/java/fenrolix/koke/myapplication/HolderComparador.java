/*
 * Holds the views of one comparison row and copies a DatosComparador into them. The constructor
 * looks up every view by id once, and bind is then called for each row shown, setting teams, time,
 * date and the three groups of odds. Array slot k of siGana, siEmpata and siPierde goes to the
 * view whose field name carries the same suffix, so the slot order filled in Comparador must match
 * the order used here.
 */
package fenrolix.koke.myapplication;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class HolderComparador extends RecyclerView.ViewHolder {
    Context context;
    private TextView equipo1;
    private TextView equipo2;
    private TextView hora;
    /**
     * One view per odds source for a win; the draw and loss groups below use the same source
     * order.
     */
    private TextView siGanabet365;
    private TextView siGanabwin;
    private TextView siGanamarcaApuestas;
    private TextView siGanapof;
    private TextView siGanainterwetten;
    private TextView siGanawilliamhill;
    private TextView siGanaluckia;
    private TextView siGana888;
    private TextView siGanabetfair;
    private TextView siGanasportium;

    private TextView siEmpatabet365;
    private TextView siEmpatabwin;
    private TextView siEmpatamarcaApuestas;
    private TextView siEmpatapof;
    private TextView siEmpatainterwetten;
    private TextView siEmpatawilliamhill;
    private TextView siEmpataluckia;
    private TextView siEmpata888;
    private TextView siEmpatabetfair;
    private TextView siEmpatasportium;

    private TextView siPierdebet365;
    private TextView siPierdebwin;
    private TextView siPierdemarcaApuestas;
    private TextView siPierdepof;
    private TextView siPierdeinterwetten;
    private TextView siPierdewilliamhill;
    private TextView siPierdeluckia;
    private TextView siPierde888;
    private TextView siPierdebetfair;
    private TextView siPierdesportium;
    private TextView fecha;
    private TextView tipoApuesta;

    /**
     * itemView must be the inflated row layout holding all these ids; a missing id leaves its
     * field null, and bind then throws a NullPointerException on that view.
     */
    public HolderComparador(View itemView, Context context) {
        super(itemView);
        this.context = context;

        equipo1 = itemView.findViewById(R.id.equipo1);
        equipo2 = itemView.findViewById(R.id.equipo2);
        hora = itemView.findViewById(R.id.hora);
        fecha = itemView.findViewById(R.id.fecha);

        // Win odds views in slots 0 to 9.
        siGanabet365 = itemView.findViewById(R.id.siGanabet365);
        siGanabwin = itemView.findViewById(R.id.siGanabwin);
        siGanamarcaApuestas = itemView.findViewById(R.id.siGanamarcaApuestas);
        siGanapof = itemView.findViewById(R.id.siGanapof);
        siGanainterwetten = itemView.findViewById(R.id.siGanainterwetten);
        siGanawilliamhill = itemView.findViewById(R.id.siGanawilliamhill);
        siGanaluckia = itemView.findViewById(R.id.siGanaluckia);
        siGana888 = itemView.findViewById(R.id.siGana888);
        siGanabetfair = itemView.findViewById(R.id.siGanabetfair);
        siGanasportium = itemView.findViewById(R.id.siGanasportium);

        // Draw odds views, same slot order as the win group.
        siEmpatabet365 = itemView.findViewById(R.id.siEmpabet365);
        siEmpatabwin = itemView.findViewById(R.id.siEmpatabwin);
        siEmpatamarcaApuestas = itemView.findViewById(R.id.siEmpatamarcaApuestas);
        siEmpatapof = itemView.findViewById(R.id.siEmpatapof);
        siEmpatainterwetten = itemView.findViewById(R.id.siEmpatainterwetten);
        siEmpatawilliamhill = itemView.findViewById(R.id.siEmpatawilliamhill);
        siEmpataluckia = itemView.findViewById(R.id.siEmpataluckia);
        siEmpata888 = itemView.findViewById(R.id.siEmpata888);
        siEmpatabetfair = itemView.findViewById(R.id.siEmpatabetfair);
        siEmpatasportium = itemView.findViewById(R.id.siEmpatasportium);

        // Loss odds views, same slot order as the win group.
        siPierdebet365 = itemView.findViewById(R.id.siPierdebet365);
        siPierdebwin = itemView.findViewById(R.id.siPierdebwin);
        siPierdemarcaApuestas = itemView.findViewById(R.id.siPierdemarcaApuestas);
        siPierdepof = itemView.findViewById(R.id.siPierdepof);
        siPierdeinterwetten = itemView.findViewById(R.id.siPierdeinterwetten);
        siPierdewilliamhill = itemView.findViewById(R.id.siPierdewilliamhill);
        siPierdeluckia = itemView.findViewById(R.id.siPierdeluckia);
        siPierde888 = itemView.findViewById(R.id.siPierde888);
        siPierdebetfair = itemView.findViewById(R.id.siPierbetfair);
        siPierdesportium = itemView.findViewById(R.id.siPierdesportium);
    }

    /**
     * Rewrites every view on each call, so a recycled holder keeps nothing from the row it showed
     * before. Each odds array needs at least ten slots, which DatosComparador provides.
     */
    public void bind(DatosComparador enity) {
       equipo1.setText(enity.partido1);
       equipo2.setText(enity.partido2);
       hora.setText(enity.hora);
       fecha.setText(enity.fechaPartido);

       // Index k here must match the key read into slot k when Comparador parses the response.
       siGanabet365.setText(enity.siGana[0]);
       siGanabwin.setText(enity.siGana[1]);
       siGanamarcaApuestas.setText(enity.siGana[2]);
       siGanapof.setText(enity.siGana[3]);
       siGanainterwetten.setText(enity.siGana[4]);
       siGanawilliamhill.setText(enity.siGana[5]);
       siGanaluckia.setText(enity.siGana[6]);
       siGana888.setText(enity.siGana[7]);
       siGanabetfair.setText(enity.siGana[8]);
       siGanasportium.setText(enity.siGana[9]);

       siEmpatabet365.setText(enity.siEmpata[0]);
       siEmpatabwin.setText(enity.siEmpata[1]);
       siEmpatamarcaApuestas.setText(enity.siEmpata[2]);
       siEmpatapof.setText(enity.siEmpata[3]);
       siEmpatainterwetten.setText(enity.siEmpata[4]);
       siEmpatawilliamhill.setText(enity.siEmpata[5]);
       siEmpataluckia.setText(enity.siEmpata[6]);
       siEmpata888.setText(enity.siEmpata[7]);
       siEmpatabetfair.setText(enity.siEmpata[8]);
       siEmpatasportium.setText(enity.siEmpata[9]);
        
       siPierdebet365.setText(enity.siPierde[0]);
       siPierdebwin.setText(enity.siPierde[1]);
       siPierdemarcaApuestas.setText(enity.siPierde[2]);
       siPierdepof.setText(enity.siPierde[3]);
       siPierdeinterwetten.setText(enity.siPierde[4]);
       siPierdewilliamhill.setText(enity.siPierde[5]);
       siPierdeluckia.setText(enity.siPierde[6]);
       siPierde888.setText(enity.siPierde[7]);
       siPierdebetfair.setText(enity.siPierde[8]);
       siPierdesportium.setText(enity.siPierde[9]);

    }
}
