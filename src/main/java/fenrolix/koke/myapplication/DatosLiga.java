/*
 * One league table row with every statistic kept as a String.
 */
package fenrolix.koke.myapplication;

public class DatosLiga {
    String Liga;
    String posicion;
    String teamName;
    String goals;
    String points;
    String wins;
    String pj;
    String losses;
    String draws;
}
