/*
 * Stand-in for the maker's libsafec64: the client calls nothing of it; it exists so that the load succeeds.
 */
