{
 "partidos": [
  {
   "liga": [
    {
     "Liga": "Primera Division",
     "equipo1": "Real Madrid",
     "equipo2": "Sevilla",
     "date": "2026-12-08T19:45:00Z",
     "equipo1goles": "2",
     "equipo2goles": "1"
    },
    {
     "Liga": "Primera Division",
     "equipo1": "Valencia",
     "equipo2": "Betis",
     "date": "2026-12-13T20:00:00Z",
     "equipo1goles": null,
     "equipo2goles": null
    }
   ]
  },
  {
   "liga": [
    {
     "Liga": "Premier League",
     "equipo1": "Arsenal",
     "equipo2": "Chelsea",
     "date": "2026-12-08T17:30:00Z",
     "equipo1goles": "0",
     "equipo2goles": "0"
    }
   ]
  }
 ]
}
