package com.spotify.protocol.types;

/** Stand-in for the Spotify App Remote SDK's Empty: the answer of a call that returns nothing. */
public class Empty {
}
