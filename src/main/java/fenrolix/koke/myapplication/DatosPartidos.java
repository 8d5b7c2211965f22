/*
 * Plain mutable record of one match bet: teams, date, time, bet type, match type, result, odds and
 * a flag, all kept as strings. The fields are package-visible as well as exposed through getters
 * and setters, so code in this package can read or write them either way. Setters store values
 * exactly as given, with no checks.
 */
package fenrolix.koke.myapplication;

public class DatosPartidos {
    /**
     * Numeric-looking values such as indice and cuota are strings; any arithmetic or numeric
     * ordering needs parsing first.
     */
    String indice;
    String tipoApuesta;
    String tipoPartido;
    String fechaPartido;
    String hora;
    String equipo1;
    String equipo2;
    String ganadoPerdido;
    String cuota;
    String bandera;

    public String getIndice() {
        return indice;
    }

    public void setIndice(String indice) {
        this.indice = indice;
    }

    public String getBandera() {
        return bandera;
    }

    public void setBandera(String bandera) {
        this.bandera = bandera;
    }

    public String getCuota() {
        return cuota;
    }

    public void setCuota(String cuota) {
        this.cuota = cuota;
    }

    public String getTipoPartido() {
        return tipoPartido;
    }

    public void setTipoPartido(String tipoPartido) {
        this.tipoPartido = tipoPartido;
    }

    public String getEquipo1() {
        return equipo1;
    }

    public void setEquipo1(String equipo1) {
        this.equipo1 = equipo1;
    }

    public String getEquipo2() {
        return equipo2;
    }

    public void setEquipo2(String equipo2) {
        this.equipo2 = equipo2;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getGanadoPerdido() {
        return ganadoPerdido;
    }

    public void setGanadoPerdido(String ganadoPerdido) {
        this.ganadoPerdido = ganadoPerdido;
    }

    public String getFechaPartido() {
        return fechaPartido;
    }

    public void setFechaPartido(String fechaPartido) {
        this.fechaPartido = fechaPartido;
    }

    public String getTipoApuesta() {
        return tipoApuesta;
    }

    public void setTipoApuesta(String tipoApuesta) {
        this.tipoApuesta = tipoApuesta;
    }


}
