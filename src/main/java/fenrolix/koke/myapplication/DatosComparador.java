/*
 * One match with teams, date, time and ten win, draw, loss odds.
 */
package fenrolix.koke.myapplication;

public class DatosComparador {


    String partido1;
    String partido2;
    String fechaPartido;
    String hora;
    String[] siGana = new String[10];
    String[] siEmpata = new String[10];
    String[] siPierde = new String[10];

}
