/*
 * One finished match: league, date, time, both teams and their scores.
 */
package fenrolix.koke.myapplication;

public class DatosPartidosResultados {

    String liga;
    String fechaPartido;
    String hora;
    String partido1;
    String partido2;
    String resultado1;
    String resultado2;
}
