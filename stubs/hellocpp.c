/* Stand-in for the game's native library: the C++ side is not in this project. */
