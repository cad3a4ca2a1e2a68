/*
 * Declares an empty public class with no fields or methods.
 */
package com.calnodex.edgeaction.retrofit.football.team;

public class FootballTeam {
}
