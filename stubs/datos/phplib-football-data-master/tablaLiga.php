{
 "partidos": [
  {
   "liga": [
    {
     "Liga": "Primera Division",
     "posicion": "1",
     "teamName": "Real Madrid",
     "playedGames": "15",
     "points": "36",
     "goals": "35",
     "wins": "11",
     "draws": "3",
     "losses": "1"
    },
    {
     "Liga": "Primera Division",
     "posicion": "2",
     "teamName": "Barcelona",
     "playedGames": "15",
     "points": "33",
     "goals": "38",
     "wins": "10",
     "draws": "3",
     "losses": "2"
    },
    {
     "Liga": "Primera Division",
     "posicion": "3",
     "teamName": "Atletico de Madrid",
     "playedGames": "15",
     "points": "31",
     "goals": "26",
     "wins": "9",
     "draws": "4",
     "losses": "2"
    }
   ]
  },
  {
   "liga": [
    {
     "Liga": "Liga Adelante",
     "posicion": "1",
     "teamName": "Racing",
     "playedGames": "17",
     "points": "34",
     "goals": "30",
     "wins": "10",
     "draws": "4",
     "losses": "3"
    },
    {
     "Liga": "Liga Adelante",
     "posicion": "2",
     "teamName": "Deportivo",
     "playedGames": "17",
     "points": "32",
     "goals": "25",
     "wins": "9",
     "draws": "5",
     "losses": "3"
    }
   ]
  },
  {
   "liga": [
    {
     "Liga": "Premier League",
     "posicion": "1",
     "teamName": "Arsenal",
     "playedGames": "15",
     "points": "35",
     "goals": "30",
     "wins": "11",
     "draws": "2",
     "losses": "2"
    },
    {
     "Liga": "Premier League",
     "posicion": "2",
     "teamName": "Liverpool",
     "playedGames": "15",
     "points": "32",
     "goals": "33",
     "wins": "10",
     "draws": "2",
     "losses": "3"
    }
   ]
  }
 ]
}
