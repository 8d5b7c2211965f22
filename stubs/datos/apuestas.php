[
 {
  "Indice": "1",
  "Equipo1": "Real Madrid",
  "Equipo2": "Sevilla",
  "HoraPartido": "20:45",
  "GandoPerdido": "Ganado",
  "FechaPartido": "08/12/2026",
  "TipoApuesta": "1",
  "TipoPartido": "Primera Division",
  "cuota": "1.55",
  "urlBandera": "http://pronosticos.example/banderas/espana.png"
 },
 {
  "Indice": "2",
  "Equipo1": "Arsenal",
  "Equipo2": "Chelsea",
  "HoraPartido": "18:30",
  "GandoPerdido": "Perdido",
  "FechaPartido": "08/12/2026",
  "TipoApuesta": "Mas de 2.5",
  "TipoPartido": "Premier League",
  "cuota": "1.90",
  "urlBandera": "http://pronosticos.example/banderas/inglaterra.png"
 },
 {
  "Indice": "3",
  "Equipo1": "Valencia",
  "Equipo2": "Betis",
  "HoraPartido": "21:00",
  "GandoPerdido": "Pendiente",
  "FechaPartido": "10/12/2026",
  "TipoApuesta": "X",
  "TipoPartido": "Primera Division",
  "cuota": "3.20",
  "urlBandera": "http://pronosticos.example/banderas/espana.png"
 },
 {
  "Indice": "4",
  "Equipo1": "Milan",
  "Equipo2": "Napoli",
  "HoraPartido": "20:45",
  "GandoPerdido": "Pendiente",
  "FechaPartido": "10/12/2026",
  "TipoApuesta": "2",
  "TipoPartido": "Serie A",
  "cuota": "2.75",
  "urlBandera": "http://pronosticos.example/banderas/italia.png"
 },
 {
  "Indice": "5",
  "Equipo1": "Ajax",
  "Equipo2": "PSV",
  "HoraPartido": "16:30",
  "GandoPerdido": "Pendiente",
  "FechaPartido": "11/12/2026",
  "TipoApuesta": "1",
  "TipoPartido": "Eredivisie",
  "cuota": "2.10",
  "urlBandera": "http://pronosticos.example/banderas/holanda.png"
 }
]
